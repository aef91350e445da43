/*
 * Creates and holds every actor of the game screen: buttons, labels, deck, seat piles and the card
 * back, built from the atlas, skin and string bundle in build(). Card actors come from one
 * CardPool by card name and sit in movingCards (the south hand) or tableCards (the current trick)
 * until released back to the pool. build() must run before any other use, since fields are null
 * until then.
 */
package game;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;

import actors.CardActor;
import actors.CardImage;
import actors.CardPool;
import actors.Deck;
import actors.PileActor;

import cards.Card;

import app.core.Logger;

import game.cards.PlayerConfig;

import players.Seat;
import players.SeatLayout;

import resource.Assets;

public class GameUi {

    private static final String TAG = "b1.c";
    private Assets assets;
    /**
     * Card back used for deal animations; starts hidden and is hidden again when a deal tween
     * ends.
     */
    CardImage cardBack;
    CardPool cardPool = new CardPool();
    ImageButton pauseButton;
    ImageButton undoButton;
    ImageButton showButton;
    Deck deck;
    public Label startLabel;
    Label weLabel;
    Label weScore;
    Label theyLabel;
    Label theyScore;
    PileActor northPile;
    PileActor westPile;
    PileActor eastPile;
    PileActor southPile;
    Array<CardActor> tableCards = new Array<>(4);
    /**
     * Hand actors; GameScreen keeps this list sorted before laying it out.
     */
    Array<CardActor> movingCards = new Array<>(8);
    /**
     * Seat to pile lookup filled in build(), used by GameScreen for per-seat counts and trump
     * display.
     */
    ObjectMap<Seat, PileActor> piles = new ObjectMap<>(4);

    private ImageButton createButton(String baseName, TextureAtlas atlas) {
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        // Atlas must hold baseName with _up, _down and _disabled suffixes, e.g. pause_up,
        // pause_down, pause_disabled.
        style.up = new TextureRegionDrawable(atlas.findRegion(baseName + "_up"));
        style.down = new TextureRegionDrawable(atlas.findRegion(baseName + "_down"));
        style.disabled = new TextureRegionDrawable(atlas.findRegion(baseName + "_disabled"));
        ImageButton button = new ImageButton(style);
        button.setSize(70, 70);
        return button;
    }

    private Label createLabel(String text, LabelStyle style) {
        Label label = new Label(text, style);
        // centered
        label.setAlignment(Align.center);
        return label;
    }

    public void releaseMovingCards() {
        for (CardActor actor : movingCards) {
            // Every actor goes back to the pool before the list is cleared, so no pooled actor
            // stays referenced here.
            cardPool.free(actor);
        }
        movingCards.clear();
        if (Logger.enabled) {
            Logger.infof(TAG, "Pool size = %s", cardPool.getFree());
        }
    }

    public void releaseTableCards() {
        for (CardActor actor : tableCards) {
            cardPool.free(actor);
        }
        tableCards.clear();
        if (Logger.enabled) {
            Logger.infof(TAG, "Pool size = %s", cardPool.getFree());
        }
    }

    public CardActor cardNamed(String cardName) {
        // Draws an actor for the name from the pool; the caller must put it in one of the two
        // lists so a release later returns it.
        return cardPool.obtain(cardName);
    }

    public Array<CardActor> cardsFor(Array<Card> cards) {
        // Sized to the input; one actor per card, in the same order.
        Array<CardActor> list = new Array<>(cards.size);
        for (Card card : cards) {
            list.add(cardPool.obtain(card.name));
        }
        return list;
    }

    public void build(PlayerConfig config) {
        assets = GameAssets.instance.getResources();
        TextureAtlas atlas = assets.get(R.gameScreen.atlas);
        Skin skin = assets.get(R.skin.ui);
        I18NBundle bundle = assets.get(R.text.strings);

        cardBack = new CardImage(atlas.findRegion("card_back"));
        cardBack.visible = false;
        pauseButton = createButton("pause", atlas);
        undoButton = createButton("undo", atlas);
        showButton = createButton("show", atlas);

        deck = new Deck(atlas, skin.get(LabelStyle.class), bundle);
        LabelStyle style = skin.get("title", LabelStyle.class);
        theyLabel = createLabel(bundle.get("game.they"), style);
        weLabel = createLabel(bundle.get("game.we"), style);
        LabelStyle lblStyle1 = new LabelStyle(assets.get(R.font.score), Color.WHITE);
        weScore = createLabel("0", lblStyle1);
        theyScore = createLabel("0", lblStyle1);

        // Built with the score font like the score labels, and centered the same way createLabel
        // does it.
        startLabel = new Label(bundle.get("game.start"), lblStyle1);
        startLabel.setAlignment(Align.center);
        // South's pile takes no seat position, unlike the other three, which read theirs from the
        // player config.
        southPile = new PileActor(4, assets);
        SeatLayout layout = config.northSeat;
        northPile = new PileActor(layout.x, layout.y, 2, assets);
        layout = config.eastSeat;
        eastPile = new PileActor(layout.x, layout.y, 16, assets);
        layout = config.westSeat;
        westPile = new PileActor(layout.x, layout.y, 8, assets);

        // One entry per seat; GameScreen loops over Seat values and expects each to be present.
        piles.put(Seat.NORTH, northPile);
        piles.put(Seat.WEST, westPile);
        piles.put(Seat.EAST, eastPile);
        piles.put(Seat.SOUTH, southPile);
    }
}
