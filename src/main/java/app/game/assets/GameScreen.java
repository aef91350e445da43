package app.game.assets;

import b.a.f;

import app.core.base.AppInfo;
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
import app.screen.ScreenFactory;
import app.screen.ScreenManager;
import app.util2.Log2;
import app.util2.ServiceHolder;
import app.util2.SoundManager;
import app.util2.ViewportUtils;
import app.util2.WidgetUtils;

import c.b.a.i;
import c.b.a.u.a.h;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.math.o;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.w;

/**
 * Gameplay Screen
 */
public class GameScreen extends i implements Disposable
{
	/**
	 * Log tag for messages from this screen.
	 */
	private static final String logTag = "b";


	// card outline used for hit testing
	private static j hitPolygon = new j();

	static {
		// Corners of a 115 x 160 card outline as four x,y pairs. findCardAt passes these 8 floats
		// to the point-in-polygon test.
		hitPolygon.a(new float[]{
				0, 0,
				115, 0,
				115, 160,
				0, 160
		});
		// rotate around center
		hitPolygon.a(115 / 2f, 160 / 2f);
	}

	public c.b.a.p.k.c_2<GameScreen, BaseState> stateMachine;
	private c.b.a.p.l.a_2 eventBus;

	// table layout for this screen
	public TableLayout level;

	// root application object
	public MainGame game;

	// delegate for card dealers, removers and others
	public TweenController cardAnimator;

	// picture and scene actors references
	public GameHud hud;

	public GameRound coordinator;

	public boolean inputLocked;

	public TurnPlayer solver;

	private Deal layout;

	public h stage;

	/**
	 * Tween callback. Only Integer user data counts as an animation code: 104 returns the table
	 * sprites to the pool and 101 hides the card back. Every code is then forwarded as message
	 * 100. Any other user data is only logged.
	 */
	private f tweenListener = new f()
	{
		@Override
		public void a(int i, b.a.a_2<?> tween)
		{
			if (tween.i() instanceof Integer)
			{
				int code = (Integer) tween.i();
				switch (code)
				{
					case 104:
						hud.freeActiveCards();
						break;
					case 101:
						hud.cardBack.active = false;
						break;
				}

				eventBus.a(100, Integer.valueOf(code));

			} else
			{
				if (Log2.enabled)
				{
					Log2.log(logTag, "Tween callback does not have any animation code");
				}
			}

		}
	};

	/**
	 * The state machine and message bus are created before init, because init subscribes the
	 * machine to the bus.
	 */
	public GameScreen(MainGame game, GameHud hud, Deal layout)
	{

		this.layout = layout;
		this.game = game;
		this.hud = hud;

		com.badlogic.gdx.graphics.j camera = game.camera;

		cardAnimator = new TweenController();
		cardAnimator.setListener(tweenListener);
		level = TableLayout.INSTANCE;
		solver = new TurnPlayer();

		stateMachine = new c.b.a.p.k.a_2<>(this);
		eventBus = new c.b.a.p.l.a_2();

		stage = new h(game.viewport);

		init();
	}

	private void addListeners()
	{
		hud.undoButton.addListener(new c.b.a.u.a.k.d_2()
		{
			@Override
			public void changed(a_2 event, c.b.a.u.a.b_2 actor)
			{
				SoundManager.instance.play2(R.sound.ButtonClick);
				onCardsMoved();
			}
		});

		hud.showButton.addListener(new c.b.a.u.a.k.d_2()
		{
			@Override
			public void changed(a_2 event, c.b.a.u.a.b_2 actor)
			{
				SoundManager.instance.play2(R.sound.ButtonClick);
				if (coordinator.getCompletedTricks().size == 0)
				{
					AppInfo.logger.log(logTag, "Trick history is empty");
				}
				TrickHistoryDialog dialog = DialogManager.instance.createPlayerList(coordinator.getCompletedTricks());
				DialogManager.instance.showDialogAt(dialog, level.pilePos);
			}
		});

		hud.pauseButton.addListener(new c.b.a.u.a.k.d_2()
		{
			@Override
			public void changed(a_2 event, c.b.a.u.a.b_2 actor)
			{
				SoundManager.instance.play2(R.sound.ButtonClick);
				openPauseMenu();
			}
		});
	}

	private void init()
	{
		// The state machine receives 100 (tween codes), 200 (game events from postEvent), and 300,
		// 400 and 500 (touch events).
		eventBus.a(stateMachine,
				100,
				200,
				300,
				400,
				500);

		// hud.load must run before startGame. startGame writes the score labels and button states
		// that load creates.
		hud.load(layout);
		startGame();

		registerStageActors();
		layoutWidgets();
		addListeners();
	}

	/**
	 * While the menu is open, update() does nothing. Option 1 clears inputLocked. Option 3 hands
	 * that to the restart dialog. Option 2 switches to the about screen without clearing it.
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
						ScreenManager.instance.setScreen(ScreenFactory.aboutFactory);
						break;
				}
			}
		});

		inputLocked = true;
		DialogManager.instance.showDialogAt(dialog, level.pilePos);

	}

	/**
	 * Called by the undo button. It advances the coordinator, adds sprites for hand cards that
	 * have none, and rebuilds the table sprites from the trick in the result.
	 */
	private void onCardsMoved()
	{
		MoveResult cardsToHide = coordinator.advance();
		hud.freeActiveCards();

		Array remaining = coordinator.getSouthHand();

		// This copy is edited so the hand array itself stays unchanged. Each hint sprite removes
		// one equal entry. Whatever is left, e.g. 2 of 5 cards, gets new sprites that start at the
		// south seat.
		Array visibleCardsCopy = new Array(remaining);

		for (CardSprite card : hud.hintCards)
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

		hud.hintCards.addAll(newCards);
		hud.hintCards.i();

		animateRemaining();

		// Suit limits apply only while south plays into an unfinished trick. Otherwise every hand
		// card is made selectable again.
		if (coordinator.isHumanTurn() && !coordinator.getCurrentTrick().isComplete())
		{
			updateFreeCards();
		} else
		{
			enableAllCards();
		}

		// Each entry pairs a seat with the card it played. The card's sprite is placed at that
		// seat's table spot.
		w.a_2 iterator = cardsToHide.trick.cards.e();
		iterator.iterator_2();

		while (iterator.hasNext())
		{
			 w.b_2 pair = (w.b_2) iterator.next();
			 BaseSprite sprite = hud.obtainCard(((Card) pair.b).code);
			 Seat position = (Seat) pair.a;
			 sprite.setPosition(CardAnimations.getCardPosition(position));
			 ((Array) hud.activeCards).add(sprite);
		 }

		updatePileCounts();
		if (cardsToHide.trick.isComplete())
		{
			 stateMachine.b(States.TRICK_COMPLETE);
		 } else
		{
			 stateMachine.b(States.PLAYING);
		 }

	}

	private void layoutWidgets()
	{
		WidgetUtils.centerAt(hud.pauseButton, level.rightSeatPos.a, level.rightSeatPos.b);
		WidgetUtils.centerAt(hud.undoButton, level.rightUpperPos.a, level.rightUpperPos.b);
		WidgetUtils.centerAt(hud.showButton, level.rightLowerPos.a, level.rightLowerPos.b);
		WidgetUtils.centerAt(hud.deckView, level.leftSeatPos.a, level.leftSeatPos.b);
		WidgetUtils.centerAt(hud.weLabel, level.bottomLeftPos.a, level.bottomLeftPos.b);
		WidgetUtils.centerAt(hud.weScoreLabel, level.bottomLeftCornerPos.a, level.bottomLeftCornerPos.b);
		WidgetUtils.centerAt(hud.theyLabel, level.bottomRightPos.a, level.bottomRightPos.b);
		WidgetUtils.centerAt(hud.theyScoreLabel, level.bottomRightCornerPos.a, level.bottomRightCornerPos.b);

		WidgetUtils.centerAt(hud.northPile, level.topHandPos.a, level.topHandPos.b);
		WidgetUtils.centerAt(hud.westPile, level.leftHandPos.a, level.leftHandPos.b);
		WidgetUtils.centerAt(hud.eastPile, level.rightHandPos.a, level.rightHandPos.b);
		WidgetUtils.centerAt(hud.southPile, level.bottomHandPos.a, level.bottomHandPos.b);

		WidgetUtils.centerAt(hud.startLabel, level.pilePos);
	}

	private void registerStageActors()
	{
		stage.n();

		stage.a(hud.pauseButton);
		stage.a(hud.undoButton);
		stage.a(hud.showButton);
		stage.a(hud.deckView);

		stage.a(hud.weLabel);
		stage.a(hud.weScoreLabel);
		stage.a(hud.theyLabel);
		stage.a(hud.theyScoreLabel);

		stage.a(hud.northPile);
		stage.a(hud.westPile);
		stage.a(hud.eastPile);
		stage.a(hud.southPile);

		stage.a(hud.startLabel);

		stage.a(false);
	}

	/**
	 * Option 1 leaves the screen and re-enables the service. Any other option clears inputLocked
	 * and resumes.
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
					ScreenManager.instance.goBack();
					ServiceHolder.instance.setEnabled(true);
				} else
				{
					inputLocked = false;
				}

			}
		});
		DialogManager.instance.showDialogAt(dialog, level.pilePos);
	}

	private void showContinueDialog()
	{
		TrumpDialog dialog = DialogManager.instance.createHelpDialog();
		dialog.setSuitListener(new TrumpDialog.SuitListener()
		{
			@Override
			public void onSuitSelected(final Suit suit)
			{
				coordinator.setContract(suit);
				postEvent(201);
			}
		});

		DialogManager.instance.showDialogAt(dialog, level.pilePos);
	}

	public void updatePileCounts()
	{
		for (Seat seat : Seat.values())
		{
			int pileTricks = coordinator.getTrickWins(seat);
			hud.pilesByDirection.b(seat).setTricks(pileTricks);
		}
	}

	public void refreshTopCard()
	{
		Suit topSuit = coordinator.getContract();
		// Only the panel of the seat after the dealer shows the suit. All other panels hide
		// theirs.
		Seat firstPlayer = coordinator.getDealer().next();
		hud.deckView.showSuit(topSuit);
		hud.deckView.addAction(c.b.a.u.a.j.a_2.a(5,
				c.b.a.u.a.j.a_2.b(c.b.a.u.a.j.a_2.a(1.3F, 1.2F, 0.2F), c.b.a.u.a.j.a_2.a(1.0F, 1.0F, 0.5F))));

		for (Seat seat : Seat.values())
		{
			TrickPanel panel = hud.pilesByDirection.b(seat);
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
	 * Skipped when the hand is empty.
	 */
	public void animateRemaining()
	{
		if ( hud.hintCards.size > 0){
			cardAnimator.applyTo(CardAnimations.layoutCards(
					hud.hintCards, level.angleL, level.angleR, level.dealerPos));
		}
	}

	public void clearPiles()
	{

		hud.deckView.clearSuit();
		for (Seat seat : Seat.values())
		{
			hud.pilesByDirection.b(seat).hideSuit();
		}
	}

	public void enableAllCards()
	{
		for (CardSprite card : hud.hintCards)
		{
			card.faceUp = true;
		}
	}

	/**
	 * Acts only on a completed trick. The winner is read before finishTrick, and the table sprites
	 * are animated toward that seat.
	 */
	public void collectCompletedSuit()
	{
		Trick cardsCollected = coordinator.getCurrentTrick();

		if (cardsCollected != null && cardsCollected.isComplete())
		{
			Seat target = cardsCollected.winner;

			coordinator.finishTrick();

			cardAnimator.applyTo(CardAnimations.dealHands(target, hud.activeCards.items));
			SoundManager.instance.play2(R.sound.ClearTable);
		}
	}

	/**
	 * Old hand sprites go back to the pool before sprites for the new hand are obtained.
	 */
	public void onShuffle()
	{

		coordinator.dealHands();
		hud.releaseHintCards();
		hud.hintCards.addAll(hud.obtainCards(coordinator.getSouthHand()));
		hud.hintCards.i();
		SoundManager.instance.play2(R.sound.Shuffle);
		cardAnimator.applyTo(CardAnimations.clearTable(
				hud.cardBack,
				coordinator.getDealer()));
	}

	/**
	 * Unlike onShuffle, this keeps the existing hand sprites and adds sprites only for cards not
	 * already shown.
	 */
	public void onRedeal()
	{
		coordinator.dealHands();

		Array remaining = coordinator.getSouthHand();

		Array visibleCardsCopy = new Array(remaining);

		for (CardSprite card : hud.hintCards)
		{
			if (visibleCardsCopy.contains(card.card, false))
			{
				visibleCardsCopy.removeValue(card.card, false);
			}
		}

		hud.hintCards.addAll(hud.obtainCards(visibleCardsCopy));
		hud.hintCards.i();

		cardAnimator.applyTo(CardAnimations.clearTable(
				hud.cardBack,
				coordinator.getDealer()));
	}

	public boolean onHintRequested()
	{
		openPauseMenu();
		return true;
	}

	/**
	 * Both branches set a contract suit, then post event 201. On the human turn the dialog picks
	 * the suit; otherwise the solver picks from the current player's cards.
	 */
	public void onMoveRequest()
	{

		if (coordinator.isHumanTurn())
		{
			showContinueDialog();
		} else
		{
			// compute the move and raise an event
			Suit move = solver.evaluate(coordinator.getCurrentPlayer().cards);
			coordinator.setContract(move);
			postEvent(201);
		}

	}

	public void onSolve()
	{
		AiPlayer player = coordinator.getCurrentPlayer();
		Card move = solver.chooseCard(player, coordinator.getGameState());

		Log2.logFormatted(logTag, "Last Search Time = %d ms", solver.lastDecisionMillis);

		CardSprite card = hud.obtainCard(move.code);

		playCard(player, card);
	}

	/**
	 * A tie plays the win sound for north-south. Option 1 posts 202, option 2 leaves the screen.
	 */
	public void showGameOver()
	{
		Tally result = coordinator.getScores();

		if (result.scoreNorthSouth >= result.scoreEastWest)
		{
			SoundManager.instance.play2(R.sound.Win);
		} else
		{
			SoundManager.instance.play2(R.sound.Lost);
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
					ServiceHolder.instance.setEnabled(true);
					postEvent(202);
				} else if (option == 2)
				{
					ScreenManager.instance.goBack();
					ServiceHolder.instance.setEnabled(true);
				}
			}
		});

		DialogManager.instance.showDialogAt(dialog, level.pilePos);
	}

	public void showGameEndDialog()
	{
		final HandEvaluator.Evaluation evaluation = HandEvaluator.evaluate(coordinator.getGameState());

		// play sound
		if (evaluation.northSouth >= evaluation.eastWest)
		{
			SoundManager.instance.play2(R.sound.Win);
		} else
		{
			SoundManager.instance.play2(R.sound.Lost);
		}

		// This is only logged; the dialog is still shown with an empty history.
		if (coordinator.getCompletedTricks().size == 0)
		{
			AppInfo.logger.log(logTag, "Trick history is empty");
		}

		GameDialog dialog = DialogManager.instance.createBiddingDialog(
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

		DialogManager.instance.showDialogAt(dialog, level.centerPos);
	}

	public void startGame()
	{
		// Each start creates a new game object. Undo, pause and show are disabled until
		// setButtonsEnabled(true) is called.
		coordinator = new TrickGame();

		coordinator.dealCards(layout);
		updateCounters();
		setButtonsEnabled(false);
		stateMachine.a(States.START);
	}

	/**
	 * This only ever turns cards off. If south holds higher cards in the winning suit, cards of
	 * other suits become unselectable. enableAllCards restores them.
	 */
	public void updateFreeCards()
	{
		Suit winningSuit = coordinator.getCurrentTrick().getWinningSuit();

		Array<Card> suitCards = coordinator.getSouthHand();

		if (winningSuit != null && CardSets.higherInSuit(suitCards, winningSuit))
		{
			for (CardSprite card : hud.hintCards)
			{
				if (card.card.suit != winningSuit)
				{
					card.faceUp = false;
				}
			}
		}

	}

	public void updateCounters()
	{
		Tally result = coordinator.getScores();
		hud.weScoreLabel.setText(String.valueOf(result.scoreNorthSouth));
		hud.theyScoreLabel.setText(String.valueOf(result.scoreEastWest));
	}

	private void postEvent(int event)
	{
		eventBus.a(200, Integer.valueOf(event));
	}

	/**
	 * While inputLocked is true nothing advances: no messages, state updates, tweens or stage
	 * actions.
	 */
	public void update(float delta)
	{
		if (!inputLocked)
		{
			eventBus.a();
			stateMachine.a();
			cardAnimator.update(delta);
			stage.b(delta);
		}
	}

	/**
	 * Show needs at least one finished trick. Undo needs cards in the current trick, plus either a
	 * finished trick or a complete current one. For example, two cards into the first trick leave
	 * undo disabled.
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

	/**
	 * The viewport converts the position, which is posted as [x, y, pointer, button] under message
	 * 400. Both pooled objects are freed right after the post, so receivers must read the values
	 * and not keep the array.
	 */
	@Override
	public boolean b(int screenX, int screenY, int pointer, int button)
	{
		o touchPos = Pools.obtain(o.class);
		IntArray touchEvent = Pools.obtain(IntArray.class);

		touchPos.a = screenX;
		touchPos.b = screenY;
		// apply transform to touch position
		game.viewport.a(touchPos);
		touchEvent.a();
		touchEvent.add((int) touchPos.a,
				(int) touchPos.b, pointer, button);

		eventBus.a(400, touchEvent);

		Pools.free(touchPos);
		Pools.free(touchEvent);

		return true;
	}

	@Override
	public void dispose()
	{
		stage.dispose();

	}

	public void setState(BaseState state)
	{
		stateMachine.b(state);
	}

	/**
	 * Game state is updated first. The sprite then joins the table sprites, which freeActiveCards
	 * later returns to the pool. The last flag is true only for south.
	 */
	private void playCard(AiPlayer player, CardSprite card)
	{

		if (Log2.enabled)
		{
			Log2.logFormatted(logTag, "Player %s => %s", player.seat, card.card);
		}

		coordinator.playCard(card.card);
		hud.activeCards.add(card);

		cardAnimator.applyTo(CardAnimations.dealToSeat(
				player.seat,
				card,
				player.seat == Seat.SOUTH));
	}

	// topmost hand card under the point, if it can be selected
	public CardSprite findCardAt(float screenX, float screenY)
	{
		// The hand is walked from last to first so the topmost card wins. Before each test the
		// shared outline is offset by half the card size from its x,y and rotated to match the
		// card. A face-down hit returns null rather than testing the cards below it.
		CardSprite result = null;

		for (int i = hud.hintCards.size - 1; i >= 0; i--)
		{
			CardSprite currentCard = hud.hintCards.get(i);
			hitPolygon.b(
					currentCard.x - currentCard.width / 2f,
					currentCard.y - currentCard.height / 2f);

			hitPolygon.a(currentCard.rotation);
			if (Intersector.isPointInPolygon(hitPolygon.a(),0,8, screenX, screenY))
			{
				result = currentCard;
				break;
			}
		}

		return result == null || !result.faceUp ? null : result;
	}

	/**
	 * Table bounds are recomputed from the viewport. Then widgets and the hand fan are placed
	 * again for the new size.
	 */
	public void resize(int width, int height)
	{
		com.badlogic.gdx.utils.v0.b_2 viewport = game.viewport;
		viewport.a(width, height, true);

		float aspectRatio = ViewportUtils.aspectOf(viewport);
		level.bannerHeight = ViewportUtils.computeButtonSize(viewport);
		level.setBounds(
				(0 - viewport.c()) * aspectRatio,
				(viewport.e() + viewport.i()) * aspectRatio,
				(viewport.f() + viewport.d()) * aspectRatio,
				(0 - viewport.a()) * aspectRatio
		);

		layoutWidgets();
		animateRemaining();
	}

	/**
	 * The sprite leaves the hand list before the fan is laid out again, so the new layout does not
	 * include it.
	 */
	public void onCardClicked(CardSprite card)
	{
		hud.hintCards.removeValue(card, false);
		playCard(coordinator.getCurrentPlayer(), card);

		animateRemaining();
	}

	/**
	 * Same as the handler above, but posts under message 300.
	 */
	@Override
	public boolean a(int screenX, int screenY, int pointer, int button)
	{
		o touchPos = Pools.obtain(o.class);
		IntArray touchEvent = Pools.obtain(IntArray.class);

		touchPos.a = screenX;
		touchPos.b = screenY;
		// apply transform to touch position
		game.viewport.a(touchPos);
		touchEvent.a();
		touchEvent.add((int) touchPos.a,
				(int) touchPos.b, pointer, button);

		eventBus.a(300, touchEvent);

		Pools.free(touchPos);
		Pools.free(touchEvent);

		return true;
	}

	/**
	 * Posts [x, y, pointer] under message 500, with no button value.
	 */
	@Override
	public boolean a(int screenX, int screenY, int pointer)
	{

		o touchPos = Pools.obtain(o.class);
		IntArray touchEvent = Pools.obtain(IntArray.class);

		touchPos.a = screenX;
		touchPos.b = screenY;
		// apply transform to touch position
		game.viewport.a(touchPos);
		touchEvent.a();
		touchEvent.addAll(new int[]{
				(int) touchPos.a,
				(int) touchPos.b,
				pointer}
		);

		eventBus.a(500, touchEvent);

		Pools.free(touchPos);
		Pools.free(touchEvent);

		return true;
	}
}
