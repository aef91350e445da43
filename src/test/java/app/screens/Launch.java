package app.screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.solbevo.omithetrumps.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.game.MainGame;

/** Starts AndroidLauncher under Robolectric, runs frames and taps actors on the game's view. */
public final class Launch {
	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	public final View view;
	public final MainGame game;

	private Launch() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		game = (MainGame) activity.getApplicationListener();
		frames(2);
	}

	/** A run after an earlier one stored this consent answer. */
	public static Launch start(Boolean storedConsent) {
		if (storedConsent != null) {
			prefs().edit().putBoolean("consentObtained", true).putBoolean("consentValue", storedConsent).commit();
		}
		return new Launch();
	}

	/** A later run (consent stored as accepted) run up to the menu. */
	public static Launch menu() {
		Launch app = start(true);
		app.until(MenuScreen.class);
		return app;
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("omithetrumps-game.prefs", 0);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
	}

	/** Runs frames until the screen is of the given type (the splash loads the assets meanwhile). */
	public <T extends Screen> T until(Class<T> type) {
		// The asset loader decodes on its own thread, so wait in wall-clock time too.
		long deadline = System.currentTimeMillis() + 30000;
		while (!type.isInstance(game.getScreen()) && System.currentTimeMillis() < deadline) {
			frames(1);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		if (!type.isInstance(game.getScreen())) {
			fail("expected " + type.getSimpleName() + " but showing " + game.getScreen());
		}
		frames(2);
		return type.cast(game.getScreen());
	}

	public Stage stage() {
		InputProcessor p = ((BaseScreen) game.getScreen()).getStage();
		return (Stage) (p instanceof InputMultiplexer ? ((InputMultiplexer) p).getProcessors().get(0) : p);
	}

	public Array<Actor> actors() {
		Array<Actor> all = new Array<>();
		collect(stage().getRoot(), all);
		return all;
	}

	private static void collect(Actor actor, Array<Actor> all) {
		all.add(actor);
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, all);
			}
		}
	}

	public Array<String> buttonTexts() {
		Array<String> texts = new Array<>();
		for (TextButton b : all(TextButton.class)) {
			texts.add(b.getText().toString());
		}
		return texts;
	}

	public Actor text(String text) {
		for (Actor a : actors()) {
			if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return a;
			if (a instanceof Label && ((Label) a).getText().toString().equals(text)) return a;
		}
		return null;
	}

	/** Taps the centre of the actor with the given text. */
	public void tap(String text) {
		Actor actor = text(text);
		assertNotNull("no actor shows \"" + text + "\"", actor);
		tap(actor);
	}

	/** Sends a touch down and up at the actor's centre to the game's view. */
	public void tap(Actor actor) {
		drag(actor, 0);
	}

	/** Touches the actor's centre on screen (from its stage coordinates), moves by dy pixels and lifts. */
	public void drag(Actor actor, float dy) {
		Vector2 pos = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pos.x, pos.y, 0));
		for (int i = 1; dy != 0 && i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, pos.x, pos.y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, pos.x, pos.y + dy, 0));
		frames(2);
	}

	public <T extends Actor> Array<T> all(Class<T> type) {
		Array<T> found = new Array<>();
		for (Actor a : actors()) {
			if (type.isInstance(a)) found.add(type.cast(a));
		}
		return found;
	}

	/** The intent of the last activity the game started (a link, a store page, a share sheet). */
	public Intent started() {
		Intent last = null;
		for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) last = i;
		return last;
	}

	public View banner() {
		return ((ViewGroup) view.getParent()).getChildAt(1);
	}

	public void back() {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(1, android.view.KeyEvent.KEYCODE_BACK));
		frames(2);
	}
}
