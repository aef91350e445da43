/*
 * Runs a trick-taking round on screen by turning touches, tween callbacks and dialog choices into
 * messages for a gdx-ai state machine whose states call back into this class. Touch handlers
 * unproject screen points into world coordinates and dispatch them on codes 300, 400 and 500;
 * finished tweens carrying an integer go out on code 100; game events go out on code 200 through
 * postEvent. The coordinator holds the rules and scores, the hud holds widgets and sprites, and
 * cardAnimator runs the card tweens. update drives the dispatcher, state machine, tweens and stage
 * only while inputLocked is false, and the dialogs set and clear that flag.
 */
package app.game.assets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import platform.AppInfo;
import app.util.DialogListener;
import app.game.MainGame;
import app.game.actor.BaseSprite;
import app.game.actor.CardSprite;
import app.game.actor.TrickPanel;
import app.table.anim.CardAnimations;
import app.table.anim.TweenController;
import app.game.dialog.DialogManager;
import app.game.dialog.GameDialog;
import app.game.dialog.TrickHistoryDialog;
import app.game.dialog.TrumpDialog;
import app.tricks.engine.Deal;
import app.tricks.engine.GameRound;
import app.tricks.engine.MoveResult;
import app.tricks.engine.Tally;
import app.tricks.engine.Trick;
import app.tricks.engine.TrickGame;
import app.tricks.engine.TurnPlayer;
import app.bot.AiPlayer;
import app.bot.Seat;
import game.cards.Card;
import game.cards.Suit;
import app.bridge.logic.CardSets;
import app.bridge.logic.HandEvaluator;
import app.state.BaseState;
import app.state.States;
import app.screens.ScreenFactory;
import app.screens.ScreenManager;
import app.core.Logger;
import app.core.AdsManager;
import app.core.SoundManager;
import app.core.Viewports;
import app.core.ActorUtils;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import com.badlogic.gdx.ai.fsm.StateMachine;
import com.badlogic.gdx.ai.msg.MessageDispatcher;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Gameplay Screen
 */
public class GameScreen extends InputAdapter implements Disposable
{
	private static final String logTag = "b";


	// card outline used for hit testing
	private static Polygon hitPolygon = new Polygon();

	static {
		hitPolygon.setVertices(new float[]{
				0, 0,
				115, 0,
				115, 160,
				0, 160
		});
		// rotate around center
		hitPolygon.setOrigin(115 / 2f, 160 / 2f);
	}

	/**
	 * Owned by this screen; it receives every message code registered in init.
	 */
	public StateMachine<GameScreen, BaseState> stateMachine;
	private MessageDispatcher eventBus;

	// table layout for this screen
	public TableLayout tableLayout;

	// root application object
	public MainGame game;

	// delegate for card dealers, removers and others
	public TweenController cardAnimator;

	// picture and scene actors references
	public GameHud hud;

	public GameRound coordinator;

	/**
	 * While true, update skips everything, stage actions included, so the table freezes behind a
	 * dialog.
	 */
	public boolean inputLocked;

	public TurnPlayer solver;

	private Deal deal;

	public Stage stage;

	/**
	 * Tweens with Integer user data trigger a local step first: 104 returns the table sprites to
	 * the pool and 101 hides the card back. Any other user data is only logged.
	 */
	private TweenCallback tweenListener = new TweenCallback()
	{
		@Override
		public void onEvent(int i, BaseTween<?> tween)
		{
			if (tween.getUserData() instanceof Integer)
			{
				int code = (Integer) tween.getUserData();
				switch (code)
				{
					case 104:
						hud.freeTableCards();
						break;
					case 101:
						hud.cardBack.active = false;
						break;
				}

				// Every integer code is forwarded on channel 100, including codes with no local
				// step, so states can react to any finished animation.
				eventBus.dispatchMessage(100, Integer.valueOf(code));

			} else
			{
				if (Logger.enabled)
				{
					Logger.info(logTag, "Tween callback does not have any animation code");
				}
			}

		}
	};

	public GameScreen(MainGame game, GameHud hud, Deal deal)
	{

		this.deal = deal;
		this.game = game;
		this.hud = hud;

		cardAnimator = new TweenController();
		cardAnimator.setListener(tweenListener);
		tableLayout = TableLayout.INSTANCE;
		solver = new TurnPlayer();

		stateMachine = new DefaultStateMachine<>(this);
		eventBus = new MessageDispatcher();

		stage = new Stage(game.viewport);

		// init needs the dispatcher, state machine, controller and stage created above, so it must
		// stay last.
		init();
	}

	private void addListeners()
	{
		hud.undoButton.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeEvent event, Actor actor)
			{
				SoundManager.instance.playSound(R.sound.buttonClick);
				onUndo();
			}
		});

		hud.showButton.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeEvent event, Actor actor)
			{
				SoundManager.instance.playSound(R.sound.buttonClick);
				// An empty history is only logged; the dialog is still built and shown.
				if (coordinator.getCompletedTricks().size == 0)
				{
					AppInfo.logger.log(logTag, "Trick history is empty");
				}
				TrickHistoryDialog dialog = DialogManager.instance.createTrickHistoryDialog(coordinator.getCompletedTricks());
				DialogManager.instance.showDialogAt(dialog, tableLayout.pilePos);
			}
		});

		hud.pauseButton.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeEvent event, Actor actor)
			{
				SoundManager.instance.playSound(R.sound.buttonClick);
				openPauseMenu();
			}
		});
	}

	private void init()
	{
		// All five channels go to the state machine, which is the only listener.
		eventBus.addListeners(stateMachine,
				100,
				200,
				300,
				400,
				500);

		// hud.load must come first: startGame writes to the score labels and buttons, and
		// addListeners attaches to buttons that exist only after loading.
		hud.load(deal);
		startGame();

		registerStageActors();
		layoutWidgets();
		addListeners();
	}

	/**
	 * Input is locked before the menu shows. Option 1 unlocks it, option 3 leaves it locked until
	 * the restart dialog is answered, and option 2 switches to ScreenFactory.game.
	 */
	private void openPauseMenu()
	{
		GameDialog dialog = DialogManager.instance.createMenuDialog();
		dialog.setListener(new DialogListener()
		{
			@Override
			public void onOptionSelected(int option)
			{
				switch (option)
				{
					case 1:
						inputLocked = false;
						break;
					case 3:
						showRestartDialog();
						break;
					case 2:
						ScreenManager.instance.setScreen(ScreenFactory.game);
						break;
				}
			}
		});

		inputLocked = true;
		DialogManager.instance.showDialogAt(dialog, tableLayout.pilePos);

	}

	/**
	 * Takes the coordinator's result, frees the table sprites, adds sprites for south cards that
	 * have none, and lays the hand out again. It then rebuilds the table sprites from the returned
	 * trick, refreshes the pile counts and picks the next state.
	 */
	private void onUndo()
	{
		MoveResult undoResult = coordinator.advance();
		hud.freeTableCards();

		Array remaining = coordinator.getSouthHand();

		// This copy is edited so the hand array itself stays unchanged. Each hand sprite removes
		// one equal entry. Whatever is left, e.g. 2 of 5 cards, gets new sprites that start at the
		// south seat.
		Array visibleCardsCopy = new Array(remaining);

		for (CardSprite card : hud.handCards)
		{
			if (visibleCardsCopy.contains(card.card, false))
			{
				visibleCardsCopy.removeValue(card.card, false);
			}
		}

		Array<CardSprite> newCards = hud.obtainCards(visibleCardsCopy);
		for (CardSprite c: newCards){
			c.setPosition(CardAnimations.getCardPosition(Seat.SOUTH));
		}

		hud.handCards.addAll(newCards);
		hud.handCards.sort();

		animateRemaining();

		// Follow-suit limits apply only when south must still play into an unfinished trick;
		// otherwise every hand card is made playable.
		if (coordinator.isHumanTurn() && !coordinator.getCurrentTrick().isComplete())
		{
			updatePlayableCards();
		} else
		{
			enableAllCards();
		}

		// Each seat-to-card entry of the trick gets a fresh sprite placed at that seat, so the
		// table shows the trick as it stood.
		ObjectMap.Entries iterator = undoResult.currentTrick.cards.entries();
		iterator.iterator();

		while (iterator.hasNext())
		{
			 ObjectMap.Entry pair = (ObjectMap.Entry) iterator.next();
			 BaseSprite sprite = hud.obtainCard(((Card) pair.value).key);
			 Seat position = (Seat) pair.key;
			 sprite.setPosition(CardAnimations.getCardPosition(position));
			 ((Array) hud.tableCards).add(sprite);
		 }

		updatePileCounts();
		// A complete trick goes to tableClearedState so it can be collected; otherwise play
		// resumes from idleState.
		if (undoResult.currentTrick.isComplete())
		{
			 stateMachine.changeState(States.tableClearedState);
		 } else
		{
			 stateMachine.changeState(States.idleState);
		 }

	}

	/**
	 * Reads the current tableLayout positions, so resize calls it again after the bounds change.
	 */
	private void layoutWidgets()
	{
		ActorUtils.centerActor(hud.pauseButton, tableLayout.upperRightPos.x, tableLayout.upperRightPos.y);
		ActorUtils.centerActor(hud.undoButton, tableLayout.upperLeftPos.x, tableLayout.upperLeftPos.y);
		ActorUtils.centerActor(hud.showButton, tableLayout.lowerRightPos.x, tableLayout.lowerRightPos.y);
		ActorUtils.centerActor(hud.trumpPanel, tableLayout.lowerLeftPos.x, tableLayout.lowerLeftPos.y);
		ActorUtils.centerActor(hud.weLabel, tableLayout.topLeftPos.x, tableLayout.topLeftPos.y);
		ActorUtils.centerActor(hud.weScoreLabel, tableLayout.topLeftScorePos.x, tableLayout.topLeftScorePos.y);
		ActorUtils.centerActor(hud.theyLabel, tableLayout.topRightPos.x, tableLayout.topRightPos.y);
		ActorUtils.centerActor(hud.theyScoreLabel, tableLayout.topRightScorePos.x, tableLayout.topRightScorePos.y);

		ActorUtils.centerActor(hud.northPile, tableLayout.topHandPos.x, tableLayout.topHandPos.y);
		ActorUtils.centerActor(hud.westPile, tableLayout.leftHandPos.x, tableLayout.leftHandPos.y);
		ActorUtils.centerActor(hud.eastPile, tableLayout.rightHandPos.x, tableLayout.rightHandPos.y);
		ActorUtils.centerActor(hud.southPile, tableLayout.bottomHandPos.x, tableLayout.bottomHandPos.y);

		ActorUtils.centerActorAt(hud.startLabel, tableLayout.pilePos);
	}

	/**
	 * The stage is cleared first, so calling this again does not add duplicates; startLabel goes
	 * last so it draws over the other actors.
	 */
	private void registerStageActors()
	{
		stage.clear();

		stage.addActor(hud.pauseButton);
		stage.addActor(hud.undoButton);
		stage.addActor(hud.showButton);
		stage.addActor(hud.trumpPanel);

		stage.addActor(hud.weLabel);
		stage.addActor(hud.weScoreLabel);
		stage.addActor(hud.theyLabel);
		stage.addActor(hud.theyScoreLabel);

		stage.addActor(hud.northPile);
		stage.addActor(hud.westPile);
		stage.addActor(hud.eastPile);
		stage.addActor(hud.southPile);

		stage.addActor(hud.startLabel);

		stage.setDebugAll(false);
	}

	/**
	 * Option 1 leaves the screen and shows an interstitial ad; any other option unlocks input.
	 */
	private void showRestartDialog()
	{
		GameDialog dialog = DialogManager.instance.createExitDialog();
		dialog.setListener(new DialogListener()
		{
			@Override
			public void onOptionSelected(int option)
			{
				if (option == 1)
				{
					ScreenManager.instance.popScreen();
					AdsManager.instance.showInterstitial(true);
				} else
				{
					inputLocked = false;
				}

			}
		});
		DialogManager.instance.showDialogAt(dialog, tableLayout.pilePos);
	}

	/**
	 * The chosen suit becomes the contract, then event 201 is posted, the same path pickTrump
	 * takes for a bot's choice.
	 */
	private void showTrumpDialog()
	{
		TrumpDialog dialog = DialogManager.instance.createTrumpDialog();
		dialog.setSuitListener(new TrumpDialog.SuitListener()
		{
			@Override
			public void onSuitSelected(final Suit suit)
			{
				coordinator.setContract(suit);
				postEvent(201);
			}
		});

		DialogManager.instance.showDialogAt(dialog, tableLayout.pilePos);
	}

	/**
	 * Sets each pile's trick count from the coordinator; every Seat value must have a panel in
	 * pilesByDirection.
	 */
	public void updatePileCounts()
	{
		for (Seat seat : Seat.values())
		{
			int pileTricks = coordinator.getTrickWins(seat);
			hud.pilesByDirection.get(seat).setTricks(pileTricks);
		}
	}

	/**
	 * The trump panel pulses five times: it scales to 1.3 by 1.2 in 0.2 s and back in 0.5 s, 3.5 s
	 * in all. Only the seat after the dealer shows the suit; every other pile hides it.
	 */
	public void showTrump()
	{
		Suit topSuit = coordinator.getContract();
		Seat firstPlayer = coordinator.getDealer().next();
		hud.trumpPanel.showSuit(topSuit);
		hud.trumpPanel.addAction(Actions.repeat(5,
				Actions.sequence(Actions.scaleTo(1.3F, 1.2F, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.5F))));

		for (Seat seat : Seat.values())
		{
			TrickPanel panel = hud.pilesByDirection.get(seat);
			if (seat == firstPlayer)
			{
				panel.showSuit(topSuit);
			} else
			{
				panel.hideSuit();
			}
		}
	}

	/**
	 * An empty hand starts no tween; otherwise the hand is fanned between angleL and angleR around
	 * dealerPos.
	 */
	public void animateRemaining()
	{
		if ( hud.handCards.size > 0){
			cardAnimator.applyTo(CardAnimations.layoutCards(
					hud.handCards, tableLayout.angleL, tableLayout.angleR, tableLayout.dealerPos));
		}
	}

	public void clearPiles()
	{

		hud.trumpPanel.clearSuit();
		for (Seat seat : Seat.values())
		{
			hud.pilesByDirection.get(seat).hideSuit();
		}
	}

	public void enableAllCards()
	{
		for (CardSprite card : hud.handCards)
		{
			card.playable = true;
		}
	}

	/**
	 * Does nothing unless the current trick is complete. The winner is read from the trick before
	 * finishTrick runs, and the table sprites are animated toward that seat.
	 */
	public void collectTrick()
	{
		Trick trick = coordinator.getCurrentTrick();

		if (trick != null && trick.isComplete())
		{
			Seat target = trick.winner;

			coordinator.finishTrick();

			cardAnimator.applyTo(CardAnimations.collectTrick(target, hud.tableCards.items));
			SoundManager.instance.playSound(R.sound.clearTable);
		}
	}

	/**
	 * Replaces the whole hand: old sprites go back to the pool, a new sprite is obtained for each
	 * south card, and the deal animation starts from the card back.
	 */
	public void onShuffle()
	{

		coordinator.dealHands();
		hud.releaseHandCards();
		hud.handCards.addAll(hud.obtainCards(coordinator.getSouthHand()));
		hud.handCards.sort();
		SoundManager.instance.playSound(R.sound.shuffle);
		cardAnimator.applyTo(CardAnimations.dealCards(
				hud.cardBack,
				coordinator.getDealer()));
	}

	/**
	 * Keeps the existing hand sprites and adds sprites only for unmatched cards; each sprite
	 * cancels one equal card, so 8 cards with 5 matching sprites give 3 new sprites.
	 */
	public void onRedeal()
	{
		coordinator.dealHands();

		Array remaining = coordinator.getSouthHand();

		Array visibleCardsCopy = new Array(remaining);

		for (CardSprite card : hud.handCards)
		{
			if (visibleCardsCopy.contains(card.card, false))
			{
				visibleCardsCopy.removeValue(card.card, false);
			}
		}

		hud.handCards.addAll(hud.obtainCards(visibleCardsCopy));
		hud.handCards.sort();

		cardAnimator.applyTo(CardAnimations.dealCards(
				hud.cardBack,
				coordinator.getDealer()));
	}

	/**
	 * Always returns true, so the back action is consumed and only opens the pause menu.
	 */
	public boolean onBack()
	{
		openPauseMenu();
		return true;
	}

	/**
	 * A human turn opens the dialog and waits; otherwise the solver picks a suit from the current
	 * player's cards at once. Both paths post event 201.
	 */
	public void pickTrump()
	{

		if (coordinator.isHumanTurn())
		{
			showTrumpDialog();
		} else
		{
			// compute the move and raise an event
			Suit move = solver.evaluate(coordinator.getCurrentPlayer().cards);
			coordinator.setContract(move);
			postEvent(201);
		}

	}

	/**
	 * The solver chooses a card for the current player from the game state, and a new pooled
	 * sprite is obtained for it instead of being taken from handCards.
	 */
	public void onSolve()
	{
		AiPlayer player = coordinator.getCurrentPlayer();
		Card move = solver.chooseCard(player, coordinator.getGameState());

		Logger.infof(logTag, "Last Search Time = %d ms", solver.lastDecisionMillis);

		CardSprite card = hud.obtainCard(move.key);

		playCard(player, card);
	}

	/**
	 * North-south gets the win sound on a tie because the test is >=. Option 1 shows an ad and
	 * posts 202, option 2 leaves the screen with an ad, and any other option does nothing.
	 */
	public void showGameOver()
	{
		Tally result = coordinator.getScores();

		if (result.scoreNorthSouth >= result.scoreEastWest)
		{
			SoundManager.instance.playSound(R.sound.win);
		} else
		{
			SoundManager.instance.playSound(R.sound.lost);
		}

		// create game over dialog
		GameDialog dialog = DialogManager.instance.createGameOverDialog(result);
		dialog.setListener(new DialogListener()
		{
			@Override
			public void onOptionSelected(int option)
			{
				if (option == 1)
				{
					AdsManager.instance.showInterstitial(true);
					postEvent(202);
				} else if (option == 2)
				{
					ScreenManager.instance.popScreen();
					AdsManager.instance.showInterstitial(true);
				}
			}
		});

		DialogManager.instance.showDialogAt(dialog, tableLayout.pilePos);
	}

	/**
	 * The sound follows the hand evaluation, not the running scores. Unlike the other dialogs,
	 * this one opens at centerPos, and only option 1 posts event 203.
	 */
	public void showRoundOverDialog()
	{
		final HandEvaluator.Evaluation evaluation = HandEvaluator.evaluate(coordinator.getGameState());

		// play sound
		if (evaluation.northSouth >= evaluation.eastWest)
		{
			SoundManager.instance.playSound(R.sound.win);
		} else
		{
			SoundManager.instance.playSound(R.sound.lost);
		}

		if (coordinator.getCompletedTricks().size == 0)
		{
			AppInfo.logger.log(logTag, "Trick history is empty");
		}

		GameDialog dialog = DialogManager.instance.createRoundOverDialog(
				coordinator.getScores(),
				evaluation,
				coordinator.getCompletedTricks());


		dialog.setListener(new DialogListener()
		{
			@Override
			public void onOptionSelected(int option)
			{
				if (option == 1)
				{
					postEvent(203);
				}
			}
		});

		DialogManager.instance.showDialogAt(dialog, tableLayout.centerPos);
	}

	/**
	 * Each call replaces the coordinator with a new TrickGame dealt from the same deal. All
	 * buttons start disabled, and touchUpState is the initial state.
	 */
	public void startGame()
	{
		coordinator = new TrickGame();

		coordinator.dealCards(deal);
		updateCounters();
		setButtonsEnabled(false);
		stateMachine.setInitialState(States.touchUpState);
	}

	/**
	 * Restricts play only when a lead suit exists and south holds it. E.g. with hearts led and a
	 * heart in hand, every non-heart sprite becomes unplayable; with no hearts, nothing changes.
	 * It never sets a flag back to true.
	 */
	public void updatePlayableCards()
	{
		Suit leadSuit = coordinator.getCurrentTrick().getLeadSuit();

		Array<Card> suitCards = coordinator.getSouthHand();

		if (leadSuit != null && CardSets.containsSuit(suitCards, leadSuit))
		{
			for (CardSprite card : hud.handCards)
			{
				if (card.card.suit != leadSuit)
				{
					card.playable = false;
				}
			}
		}

	}

	/**
	 * North-south scores go to the "we" label and east-west scores to "they".
	 */
	public void updateCounters()
	{
		Tally result = coordinator.getScores();
		hud.weScoreLabel.setText(String.valueOf(result.scoreNorthSouth));
		hud.theyScoreLabel.setText(String.valueOf(result.scoreEastWest));
	}

	/**
	 * Every game event shares channel 200, and the event number travels as the message's extra
	 * info.
	 */
	private void postEvent(int event)
	{
		eventBus.dispatchMessage(200, Integer.valueOf(event));
	}

	public void update(float delta)
	{
		if (!inputLocked)
		{
			eventBus.update();
			stateMachine.update();
			cardAnimator.update(delta);
			stage.act(delta);
		}
	}

	/**
	 * Pause follows the flag alone. Show also needs at least one completed trick. Undo also needs
	 * cards in the trick plus a completed trick or a complete current trick, e.g. two cards into
	 * the first trick leave undo disabled.
	 */
	public void setButtonsEnabled(final boolean enabled)
	{
		boolean isInteractive = enabled;
		int tricksCompleted = coordinator.getCompletedTricks().size;
		isInteractive = isInteractive && tricksCompleted > 0;

		boolean canUndo = enabled && coordinator.getCardsInTrick() > 0 &&
				(tricksCompleted > 0 || coordinator.getCurrentTrick().isComplete());

		hud.undoButton.setDisabled(!canUndo);
		hud.pauseButton.setDisabled(!enabled);
		hud.showButton.setDisabled(!isInteractive);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		// The vector and array come from pools and are freed right after the immediate dispatch,
		// so listeners must copy the values instead of keeping the array.
		Vector2 touchPos = Pools.obtain(Vector2.class);
		IntArray touchEvent = Pools.obtain(IntArray.class);

		touchPos.x = screenX;
		touchPos.y = screenY;
		// apply transform to touch position
		game.viewport.unproject(touchPos);
		touchEvent.clear();
		// Packed as x, y, pointer, button in world coordinates and sent on channel 400.
		touchEvent.add((int) touchPos.x,
				(int) touchPos.y, pointer, button);

		eventBus.dispatchMessage(400, touchEvent);

		Pools.free(touchPos);
		Pools.free(touchEvent);

		// Returns true on every call, so the touch is always consumed.
		return true;
	}

	@Override
	public void dispose()
	{
		stage.dispose();

	}

	public void setState(BaseState state)
	{
		stateMachine.changeState(state);
	}

	/**
	 * Game state is updated first. The sprite then joins the table sprites, which freeTableCards
	 * later returns to the pool. The last flag is true only for south.
	 */
	private void playCard(AiPlayer player, CardSprite card)
	{

		if (Logger.enabled)
		{
			Logger.infof(logTag, "Player %s => %s", player.seat, card.card);
		}

		coordinator.playCard(card.card);
		hud.tableCards.add(card);

		cardAnimator.applyTo(CardAnimations.playCard(
				player.seat,
				card,
				player.seat == Seat.SOUTH));
	}

	// topmost hand card under the point, if it can be selected
	public CardSprite findCardAt(float screenX, float screenY)
	{
		// The hand is walked from last to first so the topmost card wins. Before each test the
		// shared outline is offset by half the card size from its x,y and rotated to match the
		// card. An unplayable hit returns null rather than testing the cards below it.
		CardSprite result = null;

		for (int i = hud.handCards.size - 1; i >= 0; i--)
		{
			CardSprite currentCard = hud.handCards.get(i);
			hitPolygon.setPosition(
					currentCard.x - currentCard.width / 2f,
					currentCard.y - currentCard.height / 2f);

			hitPolygon.setRotation(currentCard.rotation);
			// Offsets 0 to 8 cover the four x,y vertex pairs of the rotated outline.
			if (Intersector.isPointInPolygon(hitPolygon.getTransformedVertices(),0,8, screenX, screenY))
			{
				result = currentCard;
				break;
			}
		}

		return result == null || !result.playable ? null : result;
	}

	public void resize(int width, int height)
	{
		Viewport viewport = game.viewport;
		viewport.update(width, height, true);

		// World units per screen pixel, used to turn the pixel gutters into world units. E.g. a
		// 720-wide world on a 1440-pixel screen gives 0.5, so a 100-pixel left gutter puts the
		// left bound at -50.
		float aspectRatio = viewport.getWorldWidth() / viewport.getScreenWidth();
		tableLayout.bannerHeight = Viewports.getBannerHeight(viewport);
		tableLayout.setBounds(
				(0 - viewport.getLeftGutterWidth()) * aspectRatio,
				(viewport.getScreenHeight() + viewport.getTopGutterHeight()) * aspectRatio,
				(viewport.getScreenWidth() + viewport.getRightGutterWidth()) * aspectRatio,
				(0 - viewport.getBottomGutterHeight()) * aspectRatio
		);

		// Widgets and the hand are placed again because both read positions from the new bounds.
		layoutWidgets();
		animateRemaining();
	}

	public void onCardClicked(CardSprite card)
	{
		// The sprite leaves the hand before playCard adds it to tableCards, so the new fan
		// excludes it and only freeTableCards returns it to the pool.
		hud.handCards.removeValue(card, false);
		playCard(coordinator.getCurrentPlayer(), card);

		animateRemaining();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		Vector2 touchPos = Pools.obtain(Vector2.class);
		IntArray touchEvent = Pools.obtain(IntArray.class);

		touchPos.x = screenX;
		touchPos.y = screenY;
		// apply transform to touch position
		game.viewport.unproject(touchPos);
		touchEvent.clear();
		// Same packing as touchUp (x, y, pointer, button) but sent on channel 300.
		touchEvent.add((int) touchPos.x,
				(int) touchPos.y, pointer, button);

		eventBus.dispatchMessage(300, touchEvent);

		Pools.free(touchPos);
		Pools.free(touchEvent);

		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{

		Vector2 touchPos = Pools.obtain(Vector2.class);
		IntArray touchEvent = Pools.obtain(IntArray.class);

		touchPos.x = screenX;
		touchPos.y = screenY;
		// apply transform to touch position
		game.viewport.unproject(touchPos);
		touchEvent.clear();
		// A drag carries only x, y and pointer, with no button, and is sent on channel 500.
		touchEvent.addAll(new int[]{
				(int) touchPos.x,
				(int) touchPos.y,
				pointer}
		);

		eventBus.dispatchMessage(500, touchEvent);

		Pools.free(touchPos);
		Pools.free(touchEvent);

		return true;
	}
}
