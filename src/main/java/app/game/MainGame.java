/*
 * Runs the libGDX application lifecycle. create builds the shared batch, camera and viewport,
 * starts the app-wide managers and opens the splash screen. render advances the tween timelines,
 * draws the current screen and then the dialog layer. dispose releases those managers. Screens
 * reach shared objects through the public fields, and each screen switch rebuilds input routing so
 * that dialogs see events before the screen manager and the screen's stage.
 */
package app.game;

import app.table.anim.CardTweenAccessor;
import app.table.anim.TimelineHolder;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.badlogic.gdx.graphics.OrthographicCamera;

import aurelienribon.tweenengine.Tween;

import app.screens.BaseScreen;
import app.screens.ScreenManager;
import app.screens.SplashScreen;

import app.core.AdsManager;
import app.core.GamePreferences;
import app.core.Logger;
import app.core.SoundManager;

import app.screens2.ConsentPrefs;

import app.util.Validation;

import app.api.AdsApi;

import app.game.dialog.DialogManager;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Gdx;

import game.Assets;

import app.locale.LocaleManager;

import com.badlogic.gdx.assets.AssetManager;

import platform.AppInfo;

import app.game.actor.BaseSprite;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class MainGame extends Game {

	private static final String TAG = "a";

	private TimelineHolder world;
	public ConsentPrefs consentPrefs;
	public SpriteBatch batch;
	public TimelineHolder timelines;
	public Viewport viewport;
	public OrthographicCamera camera;
	public AdsApi adsApi;

	public MainGame(AdsApi adsApi){
		// A null ads bridge is rejected here because create later hands it to AdsManager.init.
		Validation.checkNotNull(adsApi);
		this.adsApi = adsApi;
		if (AppInfo.tracker != null) AppInfo.tracker.log(TAG, "Construct");
	}

	private void registerTweenAccessors(){
		Tween.setWaypointsLimit(10);
		Tween.setCombinedAttributesLimit(2);
		// Accessors must be registered before any BaseSprite is tweened, so this runs before the
		// first screen is set.
		Tween.registerAccessor(BaseSprite.class, new CardTweenAccessor());
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, true);
		DialogManager.instance.resize(width, height);
		super.resize(width, height);
	}

	@Override
	public void create() {
		Logger.info(TAG, "Creating game");
		if (AppInfo.tracker != null) AppInfo.tracker.log(TAG, "Create");

		world = new TimelineHolder();
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// Keeps at least 450 by 800 world units and stretches one axis to match the screen's
		// aspect. On a 1080 by 2400 screen the scale is min(2.4, 3) = 2.4, which gives a 450 by
		// 1000 world.
		viewport = new ExtendViewport(450f, 800f, camera);
		Gdx.input.setCatchBackKey(true);
		GamePreferences.initialize();
		LocaleManager.setFallbackLocale(R.locale.defaultLocale);
		// Preferences are initialized first because the current locale is read from them.
		LocaleManager.setCurrentLocale(GamePreferences.instance.locale);
		consentPrefs = new ConsentPrefs();
		Assets.create(new AssetManager());
		DialogManager.create();
		AdsManager.init(adsApi);
		timelines = new TimelineHolder();
		registerTweenAccessors();
		// ScreenManager and DialogManager must exist before setScreen, which adds both to the
		// input multiplexer.
		ScreenManager.create(this);
		this.setScreen(new SplashScreen(this));
	}

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		// Timelines advance before the screen draws, so tweened values are current this frame.
		// Dialogs render afterwards so they appear on top.
		timelines.update(deltaTime);
		super.render();
		DialogManager.instance.render(deltaTime);
	}

	@Override
	public void dispose() {
		Logger.info(TAG, "Disposing game");
		if (AppInfo.tracker != null) AppInfo.tracker.log(TAG, "Dispose");
		Gdx.input.setCatchBackKey(false);
		// super.dispose lets the current screen hide before the shared batch is released.
		super.dispose();
		batch.dispose();
		AdsManager.dispose();
		Assets.disposeInstance();
		ScreenManager.disposeInstance();
		GamePreferences.releaseInstance();
		SoundManager.dispose();
		DialogManager.disposeInstance();
	}

	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
		if (screen != null) {
			// A fresh multiplexer on each switch drops the previous stage. Processors are asked in
			// insertion order, so dialogs get input first. The cast requires every non-null screen
			// passed here to be a BaseScreen.
			InputMultiplexer multiplexer = new InputMultiplexer();
			multiplexer.addProcessor(DialogManager.instance.getInputProcessor());
			multiplexer.addProcessor(ScreenManager.instance);
			multiplexer.addProcessor(((BaseScreen) screen).getStage());
			Gdx.input.setInputProcessor(multiplexer);
		}
		Logger.info(TAG, "Setting screen: " + (screen != null ? screen.getClass().getSimpleName() : "null"));
	}

	@Override
	public void pause() {
		super.pause();
		Logger.info(TAG, "Pausing game");
	}

	@Override
	public void resume() {
		super.resume();
		Logger.info(TAG, "Resuming game");
	}

}
