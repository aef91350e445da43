/*
 * Runs one card game on screen, tying a GameModel, a GameUi of pooled actors, tweens and a gdx-ai
 * state machine together. Touch events, finished tweens and dialog results all become dispatcher
 * messages, which the state machine receives and answers by calling the public methods here
 * (dealing, CPU turns, claiming tricks, dialogs). Each frame update() delivers messages, steps the
 * state machine, advances tweens and acts the stage, unless busy is set while a menu or quit
 * dialog is open. Card actors move between ui.movingCards (the south hand) and ui.tableCards (the
 * current trick) and go back to the pool when a hand or trick is cleared.
 */
package game;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.IntArray;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import actors.CardActor;
import actors.PileActor;

import animation.TweenFactory;
import animation.TweenManager;

import base.BaseScreen;

import callbacks.ResultListener;

import cards.Card;
import cards.Suit;

import app.core.ActorUtils;
import app.core.AdsManager;
import app.core.Logger;
import app.core.SoundManager;
import app.core.Viewports;

import dialog.DialogManager;
import dialog.GameDialog;
import dialog.TrickHistoryDialog;
import dialog.TrumpSelectDialog;

import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import com.badlogic.gdx.ai.fsm.StateMachine;

import app.game.MainGame;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import math.RandomUtils;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.ai.msg.MessageDispatcher;

import game.cards.CardChooser;
import game.cards.CardGame;
import game.cards.GameModel;
import game.cards.PlayerConfig;
import game.cards.Score;
import game.cards.Trick;
import game.cards.TurnUpdate;

import platform.AppInfo;

import players.Player;
import players.Seat;

import rules.HandRules;
import rules.HandStats;

import app.screens.ScreenFactory;
import app.screens.ScreenManager;

import com.badlogic.gdx.graphics.OrthographicCamera;

import states.GameState;
import states.GameStates;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Iterator;

public class GameScreen extends BaseScreen implements Disposable {

    private static final String TAG = "b";
    /**
     * Runs for every tween event it gets, whatever the event type; only tweens whose user data is
     * an Integer code are handled, others are just logged.
     */
    private TweenCallback tweenListener = new TweenCallback() {

        @Override
        public void onEvent(int type, BaseTween<?> tween) {
            if (tween.getUserData() instanceof Integer) {
                int code = (Integer) tween.getUserData();
                // Code 104 returns the trick's table actors to the pool and 101 hides the dealing
                // card back, before the code is passed on so listeners see the cleaned-up UI.
                if (code == 104) {
                    ui.releaseTableCards();
                } else if (code == 101) {
                    // Make card back invisible...
                    ui.cardBack.visible = false;
                }
                // Every integer code is passed on, including 104 and 101, so the state machine can
                // react to any finished animation.
                messages.dispatchMessage(100, code);
            } else if (Logger.enabled) {
                Logger.debug(TAG, "Tween callback does not have any animation code");
            }
        }
    };
    public MainGame app;
    public GameUi ui;
    public OrthographicCamera camera;
    public TweenManager tweens;
    public GameLayout layout;
    public CardChooser chooser;
    /**
     * Owner of game flow; it receives all dispatcher messages registered in init() and drives this
     * screen through its states.
     */
    public StateMachine<GameScreen, GameState> stateMachine;
    public GameModel game;
    /**
     * While true, update() freezes messages, states, tweens and stage actions; set by showMenu and
     * cleared by dialog results.
     */
    public boolean busy;
    public Stage stage;
    private PlayerConfig config;
    private MessageDispatcher messages;
    // Card outline used for hit testing
    private static Polygon hitShape;

    static {
        hitShape = new Polygon();
        hitShape.setVertices(new float[]{
                0, 0,
                115, 0,
                115, 160,
                0, 160
        });
        // Origin at the outline's center so setRotation turns it about the card's middle, matching
        // a card whose x and y mark its center.
        hitShape.setOrigin(115 / 2f, 160 / 2f);
    }

    public GameScreen(MainGame app, GameUi ui, PlayerConfig config) {
        this.config = config;
        this.app = app;
        this.ui = ui;
        this.camera = app.assets;
        tweens = new TweenManager();
        tweens.setListener(tweenListener);
        layout = GameLayout.DEFAULT;
        chooser = new CardChooser();
        stateMachine = new DefaultStateMachine<>(this);
        messages = new MessageDispatcher();
        stage = new Stage(app.viewport);
        // Runs last because init() needs the dispatcher, state machine and ui assigned above.
        init();
    }

    private final void addButtonListeners() {
        ui.undoButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.click);
                // Undo is handled by advancing the model's turn and rebuilding both the hand and
                // the table from the returned state.
                finishRound();
            }
        });

        ui.showButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.click);
                // Only logged; the dialog is still shown with an empty history.
                if (game.getTrickHistory().size == 0) {
                    AppInfo.logger.info(TAG, "Trick history is empty");
                }
                TrickHistoryDialog trickHistoryDialog = DialogManager.instance.createTrickHistoryDialog(game.getTrickHistory());
                DialogManager.instance.showDialog(trickHistoryDialog, layout.centerPos);
            }
        });

        ui.pauseButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.click);
                showMenu();
            }
        });
    }

    private void postMessage(int msgId) {
        messages.dispatchMessage(200, msgId);
    }

    private void init() {
        // 100: tween finished, 200: screen messages, 300-500: touch input
        messages.addListeners(stateMachine, 100, 200, 300, 400, 500);
        // ui.build must come first: initGame's updateButtons and setupStage both touch the buttons
        // and labels it creates.
        ui.build(config);
        initGame();
        setupStage();
        layoutButtons();
        addButtonListeners();
    }

    private void showMenu() {
        GameDialog menuDialog = DialogManager.instance.createMenuDialog();
        menuDialog.setListener(new ResultListener() {
            @Override
            public void onResult(int option) {
                // Option 1 resumes play, 2 replaces this screen with a fresh game and 3 opens the
                // quit dialog; other values leave busy set, so the game stays frozen.
                switch (option) {
                    case 3:
                        // busy stays true here; showQuitDialog clears it only if the player
                        // declines to quit.
                        showQuitDialog();
                        break;
                    case 2:
                        ScreenManager.instance.setScreen(ScreenFactory.game);
                        break;
                    case 1:
                        GameScreen.this.busy = false;
                        break;
                }
            }
        });
        // Set before showing so update() stops stepping the game while the menu is up.
        busy = true;
        DialogManager.instance.showDialog(menuDialog, layout.centerPos);
    }

    private void finishRound() {
        // Ask the model for the state after the turn change first; every UI step below is rebuilt
        // from it.
        TurnUpdate round = game.advanceTurn();
        ui.releaseTableCards();

        Array<Card> dealCards = game.getSouthHand();
        // Copy of the south hand that ends up holding only cards with no actor yet. Example: hand
        // [A, K, Q] with actors for A and K leaves [Q], so one new actor is drawn.
        Array<Card> playedCards = new Array<>(dealCards);

        for (CardActor cardActor : ui.movingCards) {
            // contains/removeValue with identity false compare by equals, so a card matches its
            // actor even if the model holds a different instance.
            if (playedCards.contains(cardActor.card, false)) {
                playedCards.removeValue(cardActor.card, false);
            }
        }

        Array<CardActor> cardActorList = ui.cardsFor(playedCards);
        for (CardActor cardActor : cardActorList) {
            cardActor.setTween(TweenFactory.seatTween(Seat.SOUTH));
        }
        ui.movingCards.addAll(cardActorList);
        // Sorted before layoutHand so the hand tween lays cards out in sorted order.
        ui.movingCards.sort();
        layoutHand();
        // unlockCards runs on both paths so every hand card starts playable; only on the human's
        // turn with an open trick does markPlayable narrow that to the lead suit.
        if (game.isHumanTurn() && !game.getCurrentTrick().isComplete()) {
            unlockCards();
            markPlayable();
        } else {
            unlockCards();
        }

        // Each card already on the trick gets an actor tweened to its seat's table spot, restoring
        // the table after the undo.
        Iterator<ObjectMap.Entry<Seat, Card>> it = round.trick.cards.entries().iterator();
        while (it.hasNext()) {
            ObjectMap.Entry<Seat, Card> tuple = it.next();
            CardActor actor = ui.cardNamed(tuple.value.name);
            actor.setTween(TweenFactory.seatTween(tuple.key));
            ui.tableCards.add(actor);
        }
        updateSuitCounts();
        // A complete trick goes to TRICK_DONE so it can be claimed; otherwise play resumes.
        if (round.trick.isComplete()) {
            stateMachine.changeState(GameStates.TRICK_DONE);
        } else {
            stateMachine.changeState(GameStates.PLAYING);
        }
    }

    private void playCard(Player player, CardActor actor) {
        if (Logger.enabled) {
            Logger.infof(TAG, "Player %s => %s", player.seat, actor.card);
        }
        // The model is updated before the animation starts, so the game state is ahead of what is
        // on screen until the tween ends.
        game.playCard(actor.card);
        ui.tableCards.add(actor);
        // The last argument tells the play tween whether the card comes from the south (human)
        // hand.
        tweens.add(TweenFactory.playTween(player.seat, actor, player.seat == Seat.SOUTH));
    }

    private void layoutButtons() {
        ActorUtils.setPosition(ui.pauseButton, layout.pauseButtonPos.x, layout.pauseButtonPos.y);
        ActorUtils.setPosition(ui.undoButton, layout.undoButtonPos.x, layout.undoButtonPos.y);
        ActorUtils.setPosition(ui.showButton, layout.showButtonPos.x, layout.showButtonPos.y);
        ActorUtils.setPosition(ui.deck, layout.deckPos.x, layout.deckPos.y);
        ActorUtils.setPosition(ui.weLabel, layout.weLabelPos.x, layout.weLabelPos.y);
        ActorUtils.setPosition(ui.weScore, layout.weScorePos.x, layout.weScorePos.y);
        ActorUtils.setPosition(ui.theyLabel, layout.theyLabelPos.x, layout.theyLabelPos.y);
        ActorUtils.setPosition(ui.theyScore, layout.theyScorePos.x, layout.theyScorePos.y);
        ActorUtils.setPosition(ui.northPile, layout.northPilePos.x, layout.northPilePos.y);
        ActorUtils.setPosition(ui.westPile, layout.westPilePos.x, layout.westPilePos.y);
        ActorUtils.setPosition(ui.eastPile, layout.eastPilePos.x, layout.eastPilePos.y);
        ActorUtils.setPosition(ui.southPile, layout.southPilePos.x, layout.southPilePos.y);
        ActorUtils.placeAt(ui.startLabel, layout.centerPos);
    }

    private void setupStage() {
        // Cleared first so calling it again does not add the same actors twice; card actors are
        // not added here.
        stage.clear();
        stage.addActor(ui.pauseButton);
        stage.addActor(ui.undoButton);
        stage.addActor(ui.showButton);
        stage.addActor(ui.deck);
        stage.addActor(ui.weLabel);
        stage.addActor(ui.weScore);
        stage.addActor(ui.theyLabel);
        stage.addActor(ui.theyScore);
        stage.addActor(ui.northPile);
        stage.addActor(ui.westPile);
        stage.addActor(ui.eastPile);
        stage.addActor(ui.southPile);
        stage.addActor(ui.startLabel);
        // Keeps scene2d debug outlines off for every actor.
        stage.setDebugAll(false);
    }

    /**
     * Asks the player whether to leave the game.
     */
    private void showQuitDialog() {
        GameDialog dialog = DialogManager.instance.createExitDialog();
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(int option) {
                // Option 1 leaves the screen and shows an interstitial; any other result resumes
                // the game by clearing busy set in showMenu.
                if (option == 1) {
                    ScreenManager.instance.popScreen();
                    AdsManager.instance.showInterstitial(true);
                } else {
                    GameScreen.this.busy = false;
                }
            }
        });
        DialogManager.instance.showDialog(dialog, layout.centerPos);
    }

    public void layoutHand() {
        Array<CardActor> cards = ui.movingCards;
        // No tween for an empty hand, e.g. after the last card is played.
        if (cards.size > 0) {
            tweens.add(TweenFactory.handTween(cards, layout.handX, layout.handY, layout.handSpacing));
        }
    }

    public void changeState(GameState state) {
        stateMachine.changeState(state);
    }

    public void clearSlots() {
        ui.deck.clear();
        for (Seat seat : Seat.values()) {
            // Assumes piles holds a PileActor for every Seat value, as GameUi.build fills it; a
            // missing seat would throw.
            ui.piles.get(seat).clear();
        }
    }

    public void unlockCards() {
        for (CardActor cardActor : ui.movingCards) {
            // Resets every hand card to playable; markPlayable may narrow this afterwards.
            cardActor.playable = true;
        }
    }

    public void claimTrick() {
        Trick trick = game.getCurrentTrick();
        // Does nothing until all seats have played, so an early call is harmless.
        if (trick != null && trick.isComplete()) {
            // Winner is read before finishTrick so the tween targets this trick's winner whatever
            // finishTrick changes in the model.
            Seat winner = trick.winner;
            game.finishTrick();
            tweens.add(TweenFactory.trickTween(winner, ui.tableCards.items));
            SoundManager.instance.playSound(R.sound.trickWon);
        }
    }

    public void restartDeal() {
        // All old hand actors go back to the pool and a fresh sorted set is drawn for the new
        // south hand.
        game.dealCards();
        ui.releaseMovingCards();
        ui.movingCards.addAll(ui.cardsFor(game.getSouthHand()));
        ui.movingCards.sort();
        SoundManager.instance.playSound(R.sound.deal);
        // The card back flies out from the dealer's position; code 101 in tweenListener hides it
        // afterwards.
        tweens.add(TweenFactory.dealTween(ui.cardBack, game.getDealer()));
    }

    public void discardSelected() {
        // Unlike restartDeal, existing hand actors are kept and only cards without an actor are
        // added, using the same filtering as finishRound.
        game.dealCards();
        Array<Card> dealCards = game.getSouthHand();
        Array<Card> keepCards = new Array<>(dealCards);
        for (CardActor actor : ui.movingCards) {
            if (keepCards.contains(actor.card, false)) {
                keepCards.removeValue(actor.card, false);
            }
        }
        ui.movingCards.addAll(ui.cardsFor(keepCards));
        ui.movingCards.sort();
        tweens.add(TweenFactory.dealTween(ui.cardBack, game.getDealer()));
    }

    public boolean onBack() {
        showMenu();
        // Returning true marks the back key as handled here.
        return true;
    }

    public CardActor cardAt(float x, float y) {
        CardActor actor = null;
        CardActor temp;
        // Walks movingCards from the end, so where cards overlap the later card in the list wins.
        for (int i = ui.movingCards.size - 1; i >= 0; i--) {
            temp = ui.movingCards.get(i);
            // Moves the outline so its center sits on the card's x, y. Example: x 200 with width
            // 115 puts it at 142.5 to 257.5 before rotation.
            hitShape.setPosition(temp.x - (temp.width / 2),
                    temp.y - (temp.height / 2));
            hitShape.setRotation(temp.rotation);
            // Offset 0 and count 8 cover the four corners (eight floats) of the outline.
            if (Intersector.isPointInPolygon(hitShape.getTransformedVertices(), 0, 8, x, y)) {
                actor = temp;
                // Stops at the first hit, so an unplayable card on top shadows any playable card
                // beneath it.
                break;
            }
        }
        if (actor != null && actor.playable) {
            return actor;
        } else {
            return null;
        }
    }

    public void playCpu() {
        // On the human's turn the trump choice goes to the picker dialog; otherwise the current
        // CPU player chooses here.
        if (game.isHumanTurn()) {
            showPicker();
        } else {
            Player player = game.getCurrentPlayer();
            Array<Card> hand = player.hand;
            // South's partner sometimes picks trump from the south hand instead of its own, when
            // the random draw exceeds 50.
            if (Seat.SOUTH.isPartner(player.seat) && RandomUtils.nextInt(100) > 50) {
                hand = game.getSouthHand();
            }
            Suit trump = chooser.bestSuit(hand);
            game.setTrump(trump);
            // Posts 201, the same message showPicker posts after a human choice, so the state
            // machine handles both paths alike.
            postMessage(201);
        }
    }

    public void playCpuTurn() {
        Player player = game.getCurrentPlayer();
        // The chooser works on a model snapshot, so its search cannot alter the live game.
        Card card = chooser.chooseCard(player, game.getSnapshot());
        Logger.infof(TAG, "Last Search Time = %d ms", chooser.lastElapsed);
        playCard(player, ui.cardNamed(card.name));
    }

    public void removeCard(CardActor actor) {
        // Taken out of the hand before playCard adds it to tableCards, so the actor is never in
        // both lists, then the remaining cards are re-laid.
        ui.movingCards.removeValue(actor, false);
        playCard(game.getCurrentPlayer(), actor);
        layoutHand();
    }

    public void resize(int width, int height) {
        Viewport viewport = app.viewport;
        // true centers the camera on the updated viewport.
        viewport.update(width, height, true);
        float aspectX = Viewports.getAspectRatio(viewport);
        layout.scale = Viewports.getBannerHeight(viewport);
        // Bounds take in the gutters on each side, so layout positions may fall in the letterbox
        // area, all scaled by aspectX.
        layout.setBounds(
                (0 - viewport.getLeftGutterWidth()) * aspectX,
                (viewport.getRightGutterX() + viewport.getRightGutterWidth()) * aspectX,
                (viewport.getTopGutterY() + viewport.getTopGutterHeight()) * aspectX,
                (0 - viewport.getBottomGutterHeight()) * aspectX
        );
        // Buttons and hand are laid out again against the new bounds.
        layoutButtons();
        layoutHand();
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Pooled objects avoid allocating per touch; both are freed right after dispatch, so
        // listeners must not keep the event array.
        Vector2 point = Pools.obtain(Vector2.class);
        IntArray event = Pools.obtain(IntArray.class);
        point.x = screenX;
        point.y = screenY;
        // Converts screen pixels to world coordinates, which cardAt's hit test expects.
        app.viewport.unproject(point);
        event.clear();
        // Event layout is [x, y, pointer, button], with world coordinates truncated to int.
        event.add((int) point.x, (int) point.y, pointer, button);
        messages.dispatchMessage(300, event);
        Pools.free(point);
        Pools.free(event);
        // Always reports the touch as handled.
        return true;
    }

    @Override
    public void dispose() {
        // Only the stage is disposed here.
        stage.dispose();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector2 point = Pools.obtain(Vector2.class);
        IntArray event = Pools.obtain(IntArray.class);
        point.x = screenX;
        point.y = screenY;
        app.viewport.unproject(point);
        event.clear();
        event.add((int) point.x, (int) point.y, pointer, button);
        messages.dispatchMessage(400, event);
        Pools.free(point);
        Pools.free(event);
        return true;
    }

    public void offerRestart() {
        Score score = game.getScore();
        // A tie counts as a win for the sound: teamOne 10 against teamTwo 10 plays the win sound.
        if (score.teamOneScore >= score.teamTwoScore) {
            SoundManager.instance.playSound(R.sound.win);
        } else {
            SoundManager.instance.playSound(R.sound.lose);
        }

        GameDialog dialog = DialogManager.instance.createGameOverDialog(score);
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(int option) {
                // Option 1 starts another game by posting 202 after the ad; option 2 leaves the
                // screen; any other value only closes the dialog.
                if (option == 1) {
                    AdsManager.instance.showInterstitial(true);
                    postMessage(202);
                } else if (option == 2) {
                    ScreenManager.instance.popScreen();
                    AdsManager.instance.showInterstitial(true);
                }
            }
        });
        DialogManager.instance.showDialog(dialog, layout.centerPos);
    }

    public void showUndoDialog() {
        HandStats.Counts count = HandStats.countFor(game.getSnapshot());
        // Win sound when count reaches max, e.g. 7 of 7; 6 of 7 plays the lose sound.
        if (count.count >= count.max) {
            SoundManager.instance.playSound(R.sound.win);
        } else {
            SoundManager.instance.playSound(R.sound.lose);
        }

        if (game.getTrickHistory().size == 0) {
            AppInfo.logger.info(TAG, "Trick history is empty");
        }

        GameDialog dialog = DialogManager.instance.createRoundOverDialog(game.getScore(),
                count, game.getTrickHistory());
        dialog.setListener(new ResultListener() {
            @Override
            public void onResult(int option) {
                if (option == 1) {
                    // Only option 1 posts 203; other results just close the dialog.
                    postMessage(203);
                }
            }
        });
        // Shown at alternatePos, unlike the other dialogs placed at centerPos.
        DialogManager.instance.showDialog(dialog, layout.alternatePos);
    }

    public void initGame() {
        // Each call starts a fresh model, so scores and history restart from the model's initial
        // values.
        this.game = new CardGame();
        game.configurePlayers(config);
        updateLabels();
        // Buttons begin disabled until a state enables them.
        updateButtons(false);
        // The machine starts in DEAL, so the first update() enters the deal flow.
        stateMachine.setInitialState(GameStates.DEAL);
    }

    /**
     * Only ever clears playable. Nothing changes when no lead suit is set or the south hand
     * cannot follow it.
     */
    public void markPlayable() {
        // Relies on unlockCards having run first, since this method never sets playable back to
        // true.
        Suit leadSuit = game.getCurrentTrick().getLeadSuit();

        Array<Card> cards = game.getSouthHand();
        if (leadSuit != null) {
            if (HandRules.canFollow(cards, leadSuit)) {
                for (CardActor actor : ui.movingCards) {
                    // Example: hearts led and the hand holds a heart, so every spade, club and
                    // diamond actor becomes unplayable.
                    if (actor.card.suit != leadSuit) {
                        actor.playable = false;
                    }
                }
            }
        }
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Vector2 point = Pools.obtain(Vector2.class);
        IntArray event = Pools.obtain(IntArray.class);
        point.x = screenX;
        point.y = screenY;
        app.viewport.unproject(point);
        event.clear();
        event.add((int) point.x, (int) point.y, pointer);
        // Drag events carry only [x, y, pointer]; there is no button slot.
        messages.dispatchMessage(500, event);
        Pools.free(point);
        Pools.free(event);
        return true;
    }

    public void update(float delta) {
        if (!busy) {
            // Messages are delivered before the state machine steps, so states see this frame's
            // touches and finished tweens before tweens advance.
            messages.update();
            stateMachine.update();
            tweens.update(delta);
            stage.act(delta);
        }
    }

    public void updateButtons(boolean enabled) {
        int historyCount = game.getTrickHistory().size;
        boolean showEnabled = enabled && historyCount > 0;
        // Undo needs a move to undo and either a recorded trick or a complete current one.
        // Example: step 1, no history, open trick leaves it disabled.
        boolean undoEnabled = enabled && game.getStep() > 0 && (historyCount > 0 || game.getCurrentTrick().isComplete());
        ui.undoButton.setDisabled(!undoEnabled);
        ui.pauseButton.setDisabled(!enabled);
        ui.showButton.setDisabled(!showEnabled);
    }

    public void updateLabels() {
        Score score = game.getScore();
        // Team one's score is shown as "we", team two's as "they".
        ui.weScore.setText(String.valueOf(score.teamOneScore));
        ui.theyScore.setText(String.valueOf(score.teamTwoScore));
    }

    public void updateSuitCounts() {
        for (Seat seat : Seat.values()) {
            // Each seat's pile shows how many tricks that seat has won.
            int count = game.getTricksWon(seat);
            ui.piles.get(seat).setCount(count);
        }
    }

    public void highlightSuit() {
        Suit trump = game.getTrump();
        Seat dealer = game.getDealer().seat();

        ui.deck.setTrump(trump);
        // Pulses the deck five times, 0.2s up to 1.3 by 1.2 and 0.5s back, about 3.5 seconds in
        // all.
        ui.deck.addAction(Actions.repeat(5, Actions.sequence(
                Actions.scaleTo(1.3f, 1.2f, 0.2f),
                Actions.scaleTo(1, 1, 0.5f))));
        for (Seat seat : Seat.values()) {
            PileActor pile = ui.piles.get(seat);
            // Only the dealer's pile shows the trump; every other pile is cleared.
            if (seat == dealer) {
                pile.showTrump(trump);
            } else {
                pile.clear();
            }
        }
    }

    public void showPicker() {
        TrumpSelectDialog dialog = DialogManager.instance.createTrumpDialog();
        dialog.setListener(new TrumpSelectDialog.TrumpListener() {
            @Override
            public void onTrumpSelected(Suit suit) {
                // Same follow-up as the CPU path in playCpu: set trump, then post 201.
                game.setTrump(suit);
                postMessage(201);
            }
        });
        DialogManager.instance.showDialog(dialog, layout.centerPos);
    }
}
