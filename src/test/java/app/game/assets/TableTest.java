/*
 * Plays the real game under Robolectric as a user would, through touches and back presses on the
 * launcher's view, then checks the coordinator, the HUD and the state machine. Each test calls
 * openTable first: it stores a consent answer, starts AndroidLauncher, waits for the menu, presses
 * Play twice and takes the game world from the screen's input multiplexer into the shared fields.
 * The step, tap, back and press helpers send input and then advance the main looper by fixed
 * times, so timers and animations move on between checks. close tears the activity down after each
 * test.
 */
package app.game.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.solbevo.omithetrumps.android.AndroidLauncher;
import com.solbevo.omithetrumps.resources.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.bot.Seat;
import app.bridge.logic.CardSets;
import app.bridge.logic.HandEvaluator;
import app.game.MainGame;
import app.game.actor.CardSprite;
import app.game.dialog.DialogManager;
import app.game.dialog.GameDialog;
import app.game.dialog.GameOverDialog;
import app.game.dialog.MenuDialog;
import app.game.dialog.RoundOverDialog;
import app.game.dialog.TrickHistoryDialog;
import app.game.dialog.TrumpDialog;
import app.screens.BaseScreen;
import app.screens.HowToPlayScreen;
import app.screens.LobbyScreen;
import app.screens.MenuScreen;
import app.state.States;
import app.tricks.engine.Tally;
import game.cards.Card;
import game.cards.Suit;

/** The table as a user meets it: launcher, menu, lobby, Play, then touches on the game's view. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
	/**
	 * openTable sets all five fields and close uses the controller, so any test that skips
	 * openTable fails in close with a null controller.
	 */
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher activity;
	private MainGame mainGame;
	private View view;
	/**
	 * The game world is the second processor of the game screen's input multiplexer. It gives
	 * access to the coordinator, the HUD, the state machine, the stage and the table layout.
	 */
	private GameScreen world;

	@After
	public void close() {
		// The life cycle runs in Android's order, pause then stop then destroy, so the next test
		// starts a fresh activity.
		controller.pause().stop().destroy();
	}

	// ---- the user's jobs

	@Test
	public void aWholeGameIsPlayedToGameOverAndNewGameRequestsAnInterstitial() {
		openTable();
		assertTrue(world.hud.startLabel.isVisible());
		int rounds = 0;
		// The loop stops as soon as a GameOverDialog is on top. The cap of 6000 iterations, each
		// advancing the looper by at least 250 ms, ends a game that never finishes.
		for (int i = 0; i < 6000 && !(topDialog() instanceof GameOverDialog); i++) {
			if (topDialog() instanceof RoundOverDialog) {
				rounds++;
				// Scores and dealer are copied before Continue because pressing Continue changes
				// both.
				Tally before = new Tally();
				before.scoreNorthSouth = world.coordinator.getScores().scoreNorthSouth;
				before.scoreEastWest = world.coordinator.getScores().scoreEastWest;
				Seat dealer = world.coordinator.getDealer();
				// The round is evaluated from the game state while the summary is still open, so
				// the expected score uses the tricks just played.
				HandEvaluator.Evaluation e = HandEvaluator.evaluate(world.coordinator.getGameState());
				if (rounds == 1) {
					// "Show tricks" opens the round's eight tricks over the summary.
					press("game.dialog.roundover.showtricks");
					assertTrue(topDialog() instanceof TrickHistoryDialog);
					// After a full round the history opens on the last trick, so the label reads
					// 8, the separator, then 8.
					assertTrue(hasLabel(topDialog(), 8 + text("game.dialog.history.separtor") + 8));
					press("game.dialog.history.close");
				}
				press("game.dialog.roundover.continue");
				// Continue scores the round once, shows it on We/They and moves the dealer on.
				Tally after = world.coordinator.getScores();
				// Only the side with more tricks adds its tricks plus its bonus. For example, with
				// northSouth 5 and eastWest 3, north-south gain nsTricks + nsBonus and east-west
				// gain 0. A 4–4 tie adds nothing to either side.
				assertEquals(before.scoreNorthSouth + (e.northSouth > e.eastWest ? e.nsTricks + e.nsBonus : 0), after.scoreNorthSouth);
				assertEquals(before.scoreEastWest + (e.eastWest > e.northSouth ? e.ewTricks + e.ewBonus : 0), after.scoreEastWest);
				assertEquals(String.valueOf(after.scoreNorthSouth), world.hud.weScoreLabel.getText().toString());
				assertEquals(String.valueOf(after.scoreEastWest), world.hud.theyScoreLabel.getText().toString());
				// The move to the next dealer is checked only when the game goes on after this
				// round.
				if (!world.coordinator.isGameOver()) {
					assertEquals(dealer.next(), world.coordinator.getDealer());
				}
			} else {
				step();
			}
		}
		Tally scores = world.coordinator.getScores();
		assertTrue(topDialog() instanceof GameOverDialog);
		assertTrue(rounds >= 3);
		// The loop ended on game over, so at least three rounds were played and one side reached
		// 10.
		assertTrue(scores.scoreNorthSouth >= 10 || scores.scoreEastWest >= 10);
		assertTrue(hasLabel(topDialog(), text(scores.scoreNorthSouth > scores.scoreEastWest
				? "game.dialog.gameover.won" : "game.dialog.gameover.lost")));
		// The interstitial counter is read just before New Game, so the press must raise it by
		// exactly one.
		int shown = InterstitialAd.shown;
		press("game.dialog.gameover.newgame");
		assertEquals(shown + 1, InterstitialAd.shown);
		// New Game clears both scores and returns to the touch-to-start state with the start label
		// shown.
		assertEquals(0, world.coordinator.getScores().scoreNorthSouth + world.coordinator.getScores().scoreEastWest);
		assertEquals("0", world.hud.weScoreLabel.getText().toString());
		assertTrue(world.hud.startLabel.isVisible());
		assertSame(States.touchUpState, world.stateMachine.getCurrentState());
	}

	@Test
	public void southChoosesTrumpInTheDialogAndBackDoesNotCancelIt() {
		openTable();
		tapTable();
		// The 4000 ms lets the first four cards be dealt and the trump dialog open.
		run(4000);
		// The first dealer is west, so south picks trump from its first four cards.
		assertTrue(topDialog() instanceof TrumpDialog);
		// Only four cards are in hand while trump is chosen. The other four come after the choice.
		assertEquals(4, world.hud.handCards.size);
		TrumpDialog trump = (TrumpDialog) topDialog();
		// Back with the trump dialog open leaves that same dialog on top, so the choice can't be
		// skipped.
		back();
		assertSame(trump, topDialog());
		// find returns the first visible ImageButton in depth-first order. The CLUBS check below
		// relies on that button being clubs.
		tap(dialogStage(), find(trump, ImageButton.class, null));
		press("game.dialog.select");
		run(4000);
		assertEquals(Suit.CLUBS, world.coordinator.getContract());
		assertTrue(world.hud.trumpPanel.hasChildren());
		// After Select the rest of the deal arrives, giving eight cards, and play passes to south.
		assertEquals(8, world.hud.handCards.size);
		assertSame(States.humanPlayState, world.stateMachine.getCurrentState());
	}

	@Test
	public void undoTakesBackSouthsCardFromTheTrickOnTheTable() {
		openTable();
		// Steps run until the table-cleared state with no dialog open, which is the moment south's
		// card is lying in the trick. The loop is capped at 200 steps.
		for (int i = 0; i < 200 && (world.stateMachine.getCurrentState() != States.tableClearedState || topDialog() != null); i++)
			step();
		Card played = world.coordinator.getCurrentTrick().cards.get(Seat.SOUTH);
		assertFalse(world.coordinator.getSouthHand().contains(played, true));
		tap(world.stage, world.hud.undoButton);
		// The 1500 ms gives the card time to return to the hand.
		run(1500);
		assertTrue(world.coordinator.getSouthHand().contains(played, true));
		// The hand sprites are rebuilt to match the hand, one sprite per card.
		assertEquals(world.coordinator.getSouthHand().size, world.hud.handCards.size);
		assertTrue(world.coordinator.isHumanTurn());
		assertSame(States.humanPlayState, world.stateMachine.getCurrentState());
	}

	@Test
	public void pauseHelpAndLeave() {
		openTable();
		// Back with no dialog open pauses; back again closes the menu (resume).
		back();
		assertTrue(topDialog() instanceof MenuDialog);
		// While the menu is open, input to the table is locked.
		assertTrue(world.inputLocked);
		back();
		assertEquals(null, topDialog());
		assertFalse(world.inputLocked);
		// Escape closes the menu as back does.
		back();
		// Escape goes straight to libGDX's current input processor rather than through the
		// activity, and it must close the menu just as back does.
		Gdx.input.getInputProcessor().keyUp(Input.Keys.ESCAPE);
		run(600);
		assertEquals(null, topDialog());
		// Help shows how to play; back returns to the game.
		back();
		press("game.dialog.menu.help");
		assertTrue(screen() instanceof HowToPlayScreen);
		back();
		// The name is written in full because GameScreen in this package means the type of world,
		// not the screen.
		assertTrue(screen() instanceof app.screens.GameScreen);
		// Leave asks first: No stays, Yes leaves to the lobby the game came from.
		back();
		press("game.dialog.menu.leave");
		press("game.dialog.exit.no");
		assertTrue(screen() instanceof app.screens.GameScreen);
		back();
		press("game.dialog.menu.leave");
		press("game.dialog.exit.yes");
		assertTrue(screen() instanceof LobbyScreen);
	}

	@Test
	public void trickHistoryShowsEachTrickAndWhoWonIt() {
		openTable();
		// The test waits until at least two tricks are done and south is to play with no dialog
		// open, so the history has a previous trick to go back to.
		for (int i = 0; i < 300 && (world.coordinator.getCompletedTricks().size < 2 || topDialog() != null
				|| world.stateMachine.getCurrentState() != States.humanPlayState); i++)
			step();
		int n = world.coordinator.getCompletedTricks().size;
		String separator = text("game.dialog.history.separtor");
		tap(world.stage, world.hud.showButton);
		TrickHistoryDialog history = (TrickHistoryDialog) topDialog();
		// The history opens on the newest trick, shown as n, the separator, then n.
		assertTrue(hasLabel(history, n + separator + n));
		Seat winner = world.coordinator.getCompletedTricks().peek().winner;
		// South and north form "we", so their wins show the we-won text.
		assertTrue(hasLabel(history, text(winner == Seat.SOUTH || winner == Seat.NORTH
				? "game.dialog.history.wewon" : "game.dialog.history.theywon")));
		// The first visible ImageButton steps back one trick, so the label then reads n − 1 of n.
		ImageButton previous = find(history, ImageButton.class, null);
		tap(dialogStage(), previous);
		assertTrue(hasLabel(history, (n - 1) + separator + n));
		// Each collected trick went to its winner's pile on the HUD.
		for (Seat seat : Seat.values())
			assertTrue(hasLabel(world.hud.pilesByDirection.get(seat),
					text("game.trickswon") + " " + world.coordinator.getTrickWins(seat)));
		press("game.dialog.history.close");
		assertEquals(null, topDialog());
	}

	// ---- the branches they rest on

	@Test
	public void southMayPlayOnlyTheLeadSuitWhileHoldingIt() {
		openTable();
		int checked = 0;
		// The test needs three separate moments when south must follow a lead suit it holds. It
		// gives up after 3000 steps, and then the count check fails.
		for (int i = 0; i < 3000 && checked < 3; i++) {
			if (world.stateMachine.getCurrentState() == States.humanPlayState && world.coordinator.isHumanTurn()
					&& topDialog() == null && world.coordinator.getCardsInTrick() > 0
					&& world.coordinator.getCurrentTrick().cards.size > 0) {
				Suit lead = world.coordinator.getCurrentTrick().getLeadSuit();
				if (CardSets.containsSuit(world.coordinator.getSouthHand(), lead)) {
					checked++;
					CardSprite off = null;
					for (CardSprite card : world.hud.handCards) {
						// A sprite is playable exactly when its suit matches the lead, because
						// south holds that suit.
						assertEquals(card.card.suit == lead, card.playable);
						if (card.card.suit != lead) off = card;
					}
					if (off != null) {
						// The grey tint is taken off the batch after each greyed card.
						assertEquals(Color.WHITE, ((SpriteBatch) ReflectionHelpers.getField(screen(), "batch")).getColor());
						// A greyed card does not play.
						int before = world.hud.handCards.size;
						// The flag is raised only while a hit point is searched. The tap itself
						// then meets the card greyed.
						off.playable = true;
						Vector2 p = hitPoint(off);
						off.playable = false;
						tapWorld(p.x, p.y);
						// An unchanged hand size and state show that the greyed card was not
						// played.
						assertEquals(before, world.hud.handCards.size);
						assertSame(States.humanPlayState, world.stateMachine.getCurrentState());
					}
				}
			}
			step();
		}
		assertEquals(3, checked);
	}

	@Test
	public void aTiedRoundShowsTheTieAndTheBonusItCarries() {
		openTable();
		// A 4–4 evaluation and a 3–5 tally are built by hand, so the tie view is checked without
		// playing a round.
		HandEvaluator.Evaluation tie = new HandEvaluator.Evaluation();
		tie.northSouth = 4;
		tie.eastWest = 4;
		Tally tally = new Tally();
		tally.scoreNorthSouth = 3;
		tally.scoreEastWest = 5;
		RoundOverDialog dialog = DialogManager.instance.createRoundOverDialog(tally, tie, new Array<>());
		assertTrue(hasLabel(dialog, text("game.dialog.roundover.tie")));
		assertTrue(hasLabel(dialog, text("game.dialog.roundover.tiebonus")));
		assertFalse(hasLabel(dialog, text("game.dialog.roundover.won")));
		// The dialog shows both totals from the tally as labels.
		assertTrue(hasLabel(dialog, "3"));
		assertTrue(hasLabel(dialog, "5"));
	}

	// ---- driving the app

	private void openTable() {
		// The consent answer is stored under the game's preference names, so the launch runs as a
		// later run that goes straight to the menu.
		RuntimeEnvironment.getApplication().getSharedPreferences("omithetrumps-game.prefs", 0).edit()
				.putBoolean("consentObtained", true).putBoolean("consentValue", true).commit();
		// setup takes the activity through create, start and resume, so the game's view exists
		// when the test continues.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		mainGame = (MainGame) activity.getApplicationListener();
		// Touches go to the first child of the content view, which is the game's view.
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The splash polls the asset manager, which loads on its own thread in real time.
		for (int i = 0; i < 2000 && !(screen() instanceof MenuScreen); i++) {
			run(50);
			try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
		press("menu.play");
		press("lobby.play");
		// The game screen's input is a multiplexer whose second processor is the world. The cast
		// depends on that order.
		InputMultiplexer input = (InputMultiplexer) screen().getStage();
		world = (GameScreen) input.getProcessors().get(1);
	}

	/** One user step: answers the trump dialog, taps to start or collect, or plays a legal card. */
	private void step() {
		// A dialog on top is answered first. Otherwise the state decides between tapping the table
		// and playing a card. When nothing applies, time still passes.
		GameDialog top = topDialog();
		Object state = world.stateMachine.getCurrentState();
		if (top instanceof RoundOverDialog) {
			press("game.dialog.roundover.continue");
		} else if (top instanceof TrumpDialog) {
			tap(dialogStage(), find(top, ImageButton.class, null));
			press("game.dialog.select");
		} else if (top == null && (state == States.touchUpState
				|| state == States.tableClearedState && world.coordinator.isTrickComplete())) {
			tapTable();
		} else if (top == null && state == States.humanPlayState && world.coordinator.isHumanTurn()) {
			// The trump panel shows the trump whoever chose it, and the start label is gone.
			assertTrue(world.hud.trumpPanel.hasChildren());
			assertFalse(world.hud.startLabel.isVisible());
			// The first playable sprite must belong to CardSets.suitOrAll for south's hand and the
			// lead suit, and it must leave the hand once tapped.
			Array<Card> legal = CardSets.suitOrAll(world.coordinator.getSouthHand(),
					world.coordinator.getCurrentTrick().getLeadSuit());
			for (CardSprite card : world.hud.handCards) {
				if (card.playable) {
					assertTrue(legal.contains(card.card, true));
					tapCard(card);
					assertFalse(world.coordinator.getSouthHand().contains(card.card, true));
					break;
				}
			}
		}
		// Every step advances 250 ms so that bots and animations move on even when no input was
		// sent.
		run(250);
	}

	private void tapTable() {
		// Tapping the pile position starts a deal or collects a finished trick.
		tapWorld(world.tableLayout.pilePos.x, world.tableLayout.pilePos.y);
	}

	private void tapCard(CardSprite card) {
		Vector2 p = hitPoint(card);
		tapWorld(p.x, p.y);
	}

	/** A point of the card that the table's own hit test gives to this card. */
	private Vector2 hitPoint(CardSprite card) {
		Array<Vector2> hits = new Array<>();
		// The scan covers a grid in the card's own frame, 23 columns from −55 to 55 and 31 rows
		// from −75 to 75 in steps of 5. Each point is rotated by the card's angle and moved to its
		// centre, and it is kept only where the table's hit test picks this card, which leaves out
		// parts hidden under other cards.
		for (int u = -55; u <= 55; u += 5) {
			for (int v = -75; v <= 75; v += 5) {
				Vector2 p = new Vector2(u, v).rotateDeg(card.rotation).add(card.x, card.y);
				if (world.findCardAt(p.x, p.y) == card) hits.add(p);
			}
		}
		assertTrue(hits.size > 0);
		// The test fails when no point hits the card. Otherwise it takes the middle entry of the
		// hits in scan order.
		return hits.get(hits.size / 2);
	}

	private void tapWorld(float x, float y) {
		// World coordinates are turned into screen pixels because the view's motion events use
		// pixels.
		Vector2 p = world.stage.stageToScreenCoordinates(new Vector2(x, y));
		tap(p.x, p.y);
	}

	private void tap(Stage stage, Actor actor) {
		// The actor's centre goes from local to stage coordinates, then to screen pixels.
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage.stageToScreenCoordinates(p);
		tap(p.x, p.y);
	}

	private void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down and up are 30 ms apart, and the following 600 ms lets the tap's effects and
		// animations finish.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		run(30);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
		run(600);
	}

	private void back() {
		// Back is sent as a key down then a key up to the activity, followed by 600 ms.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(600);
	}

	/** Taps the button with this bundle text in the top dialog, else on the screen. */
	private void press(String key) {
		// Running 100 ms first lets a dialog opened by the previous input appear.
		run(100);
		GameDialog top = topDialog();
		// The button is looked up in the top dialog first and then on the screen's stage. If
		// neither has it, the assertion fails with the key as its message.
		TextButton button = top == null ? null : find(top, TextButton.class, text(key));
		if (button != null) {
			tap(dialogStage(), button);
		} else {
			Stage stage = (Stage) screen().getStage();
			button = find(stage.getRoot(), TextButton.class, text(key));
			assertNotNull(key, button);
			tap(stage, button);
		}
	}

	private static <T extends Actor> T find(Group group, Class<T> type, String text) {
		for (Actor actor : group.getChildren()) {
			// When text is given, the actor is cast to TextButton, so text only works with that
			// type. Hidden actors are skipped, but their children are still searched.
			if (type.isInstance(actor) && actor.isVisible() && (text == null
					|| text.equals(((TextButton) actor).getText().toString())))
				return type.cast(actor);
			if (actor instanceof Group) {
				T found = find((Group) actor, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static boolean hasLabel(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			// Labels match on exact text at any depth, whether visible or not.
			if (actor instanceof Label && text.equals(((Label) actor).getText().toString())) return true;
			if (actor instanceof Group && hasLabel((Group) actor, text)) return true;
		}
		return false;
	}

	private static Stage dialogStage() {
		// The dialogs' stage is the second processor of DialogManager's multiplexer.
		return (Stage) ((InputMultiplexer) DialogManager.instance.getInputProcessor()).getProcessors().get(1);
	}

	private static GameDialog topDialog() {
		Array<Actor> actors = dialogStage().getActors();
		// Actors added later draw above earlier ones, so the last GameDialog found is the one on
		// top. An empty stage gives null.
		for (int i = actors.size - 1; i >= 0; i--)
			if (actors.get(i) instanceof GameDialog) return (GameDialog) actors.get(i);
		return null;
	}

	private static String text(String key) {
		// Texts come from the loaded bundle, so expected strings follow whatever language the game
		// loaded.
		return game.Assets.instance.getStore().get(R.text.bundle).get(key);
	}

	private BaseScreen screen() {
		return (BaseScreen) mainGame.getScreen();
	}

	private static void run(long ms) {
		// Only the looper's clock moves, and the game's frames and timers run on it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
