/*
 * Builds the game screen's widgets from loaded assets and hands out card sprites from a single
 * pool. The constructor only creates the pool and the empty containers, so load(Deal) must run
 * before any widget is touched. load fetches the atlas, skin and text bundle from the asset store,
 * builds the buttons, labels and trump panel, and keys one trick panel per seat in
 * pilesByDirection. The screen fills tableCards and handCards with sprites from
 * obtainCard/obtainCards and gives them back with freeTableCards and releaseHandCards, which clear
 * the lists so no sprite is freed twice.
 */
package app.game.assets;

import app.resources.ResourceSource;
import app.game.actor.BaseSprite;
import app.game.actor.CardSprite;
import app.game.actor.CardSpritePool;
import app.game.actor.TrickPanel;
import app.game.actor.TrumpPanel;
import app.tricks.engine.Deal;
import app.bot.Seat;
import game.cards.Card;
import app.core.Logger;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Holds the screen's widgets and card sprites. All sprites come from one pool. tableCards holds
 * the cards on the table, handCards the south hand.
 */
public class GameHud {

    private static final String logTag = "c.a.b.b.c";
    private ResourceSource assets;

    /**
     * Created in the constructor; freeTableCards and releaseHandCards return both lists' sprites
     * to it.
     */
    CardSpritePool cardPool;

    Array<CardSprite> tableCards, handCards;

    /**
     * Filled by load with one panel for each of the four seats; callers look panels up for every
     * Seat value, so a missing seat would give null.
     */
    ObjectMap<Seat, TrickPanel> pilesByDirection;


    // card deck view
    BaseSprite cardBack;

    // buttons
    ImageButton pauseButton;
    ImageButton undoButton;
    ImageButton showButton;

    // piles
    TrickPanel northPile;
    TrickPanel westPile;
    TrickPanel eastPile;
    TrickPanel southPile;

    TrumpPanel trumpPanel;

    Label weLabel;
    Label weScoreLabel;

    Label theyLabel;
    Label theyScoreLabel;

    public Label startLabel;


    /**
     * Widgets stay null here; only the pool and containers exist until load runs.
     */
    public GameHud() {

        cardPool = new CardSpritePool();
        tableCards = new Array<>(4);

        handCards = new Array(8);
        pilesByDirection = new ObjectMap<>(4);
    }

    /**
     * Every widget reference below is replaced on each call, so it is meant to run once before the
     * widgets are laid out or added to a stage.
     */
    public void load(Deal deal) {
        assets = game.Assets.instance.getStore();
        TextureAtlas atlas = assets.get(R.gameScreen.atlas);

        Skin skin = assets.get(R.skin.gameSkin);
        I18NBundle bundle = assets.get(R.text.bundle);

        cardBack = new BaseSprite(atlas.findRegion("card_back"));
        // The card back starts hidden; an animation callback on the screen hides it again when its
        // code comes back.
        cardBack.active = false;

        // Create controls: buttons, counters and panels

        pauseButton = createButton("pause", atlas);
        undoButton = createButton("undo", atlas);
        showButton = createButton("show",atlas);

        trumpPanel = new TrumpPanel(atlas, skin.get(Label.LabelStyle.class), bundle);

        Label.LabelStyle titleStyle = skin.get("title", Label.LabelStyle.class);
        theyLabel = createLabel(bundle.get("game.they"), titleStyle);
        weLabel   = createLabel(bundle.get("game.we"), titleStyle);

        // Both score labels start at "0"; the screen's updateCounters overwrites them from the
        // tallies.
        Label.LabelStyle bigWhite = new Label.LabelStyle(assets.get(R.font.big), Color.WHITE);
        weScoreLabel = createLabel("0", bigWhite);
        theyScoreLabel = createLabel("0", bigWhite);
        startLabel = new Label(bundle.get("game.start"), bigWhite);
        startLabel.setAlignment(Align.center);

        // create and add piles
        southPile = new TrickPanel(4, assets);
        // North, east and west panels take the description and name of the matching hand from the
        // deal; the south panel is built without them.
        northPile = new TrickPanel(deal.northHand.description, deal.northHand.name, 2, assets);
        eastPile = new TrickPanel(deal.eastHand.description, deal.eastHand.name, 16, assets);
        westPile = new TrickPanel(deal.westHand.description, deal.westHand.name, 8, assets);

        pilesByDirection.put(Seat.NORTH, northPile);
        pilesByDirection.put(Seat.WEST, westPile);
        pilesByDirection.put(Seat.EAST, eastPile);
        pilesByDirection.put(Seat.SOUTH, southPile);
    }

    /**
     * Each table sprite goes back to the pool before the list is cleared, so a second call frees
     * nothing.
     */
    public void freeTableCards() {
        for( CardSprite sprite : tableCards ) {
            cardPool.free(sprite);
        }
        tableCards.clear();

        if ( Logger.enabled){
            Logger.infof(logTag, "Pool size = %s", cardPool.getFree());
        }
    }

    private Label createLabel(String text, Label.LabelStyle style) {

        Label label = new Label(text, style);
        label.setAlignment(Align.center);

        return label;
    }

    /**
     * Needs three atlas regions named from the prefix, e.g. "pause" looks up "pause_up",
     * "pause_down" and "pause_disabled"; every button gets a fixed 70 by 70 size.
     */
    private ImageButton createButton(String name, TextureAtlas atlas) {

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();

        style.up = new TextureRegionDrawable(atlas.findRegion(name + "_up"));
        style.down = new TextureRegionDrawable(atlas.findRegion(name + "_down"));
        style.disabled = new TextureRegionDrawable(atlas.findRegion(name + "_disabled"));

        ImageButton button = new ImageButton(style);
        button.setSize(70, 70);

        return button;
    }

    /**
     * The sprite is not added to either list here; the caller must add it to one, or
     * freeTableCards and releaseHandCards will not return it.
     */
    public CardSprite obtainCard(String cardKey) {
        return cardPool.obtainCard(cardKey);
    }

    /**
     * One sprite per card, in the same order; an empty input gives an empty array, and the caller
     * decides which list gets the result.
     */
    public Array<CardSprite> obtainCards(Array<Card> cards) {
        Array<CardSprite> result = new Array<>(cards.size);

        for( Card card : cards ) {
            CardSprite sprite = cardPool.obtainCard(card.key);
            result.add(sprite);
        }
        return result;
    }

    /**
     * Hand sprites go back to the pool and the list is emptied, the same rule as for
     * freeTableCards.
     */
    public void releaseHandCards() {
        for ( CardSprite card : handCards ){
            cardPool.free( card );
        }
        handCards.clear();

        if ( Logger.enabled){
            Logger.infof(logTag, "Pool size = %s", cardPool.getFree());
        }
    }
}
