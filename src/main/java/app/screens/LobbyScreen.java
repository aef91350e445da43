/*
 * Lets the player choose an avatar for the partner seat and for two opponent seats from one shared
 * set of six level cards, then moves on with those choices. show() creates the stage, loads the
 * game atlas and calls buildUi(), which calls buildSelectors() to fill avatarsByName and restore
 * the saved choices from GamePreferences, and wires the listeners last. Pressing play turns each
 * selector's card back into its name, saves the names to GamePreferences, builds a Deal from them
 * and pushes the level select screen with it. The back button pops this screen, and hide()
 * disposes the stage, so every show() builds a fresh UI.
 */
package app.screens;

import app.core.ActorUtils;
import app.core.GamePreferences;
import app.core.SoundManager;
import app.core.Viewports;
import app.game.MainGame;
import app.resources.ResourceSource;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import game.Assets;
import app.tricks.engine.Deal;
import com.badlogic.gdx.InputProcessor;
import app.bot.PlayerConfig;
import app.bot.Difficulty;
import app.bot.Seat;
import app.util.CarouselGroup;
import app.ui.NavigationBar;

public class LobbyScreen extends BaseScreen {

    private Stage stage;
    private ResourceSource assets;

    private TextureAtlas atlas;

    private NavigationBar<LevelCard> partnerSelector;
    private NavigationBar<LevelCard> firstOpponentSelector;
    private NavigationBar<LevelCard> secondOpponentSelector;

    /**
     * Maps each card's levelId to its card and is read both ways: get() turns a saved name into a
     * card, findKey() turns the card a selector shows back into its name.
     */
    private ObjectMap<String, LevelCard> avatarsByName;

    private Table table;
    private TextButton playButton;
    private TextButton backButton;

    public LobbyScreen(MainGame game) {
        super(game);
    }

    @Override
    public void dispose() {
        super.dispose();

        if (stage != null) {
            stage.dispose();
            stage = null;
            // The assets reference is cleared only when a stage existed, so a second dispose does nothing.
            assets = null;
        }
    }

    @Override
    public void show() {
        super.show();

        stage = new Stage(viewport, batch);
        stage.setDebugAll(false);

        assets = Assets.instance.getStore();
        atlas = assets.get(R.gameScreen.atlas);

        buildUi();
    }

    @Override
    public InputProcessor getStage() {
        return stage;
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        stage.setViewport(viewport);

        // update the table as well
        table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        stage.act(delta);

        // proceed with the rendering
        stage.draw();
    }

    @Override
    public void pause() {

    }

    /**
     * Must run after buildUi() has created all three selectors and both buttons, since it
     * dereferences each of them. The three selectors share one listener that only plays the click
     * sound.
     */
    private void addListeners() {
        final ChangeListener soundListener = new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);
            }
        };

        partnerSelector.setChangeListener(soundListener);
        firstOpponentSelector.setChangeListener(soundListener);
        secondOpponentSelector.setChangeListener(soundListener);

        playButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);

                GamePreferences prefs = GamePreferences.instance;

                // findKey with identity false compares values with equals() and returns the first
                // matching key, or null when the card is not a value in the map.
                prefs.partner = avatarsByName.findKey(partnerSelector.getItem(), false);
                prefs.opponent1 = avatarsByName.findKey(firstOpponentSelector.getItem(), false);
                prefs.opponent2 = avatarsByName.findKey(secondOpponentSelector.getItem(), false);

                prefs.save();

                // The Deal is built from prefs after save(), so it uses exactly the names just
                // stored.
                ScreenManager.instance.pushScreen(ScreenFactory.levelSelect, buildMatchSetup(prefs));
            }
        });

        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);

                ScreenManager.instance.popScreen();
            }
        });
    }

    private void buildSelectors(I18NBundle locale, Skin skin) {
        // Level cards
        Array<LevelCard> levelCards = loadAvatars(atlas, skin, locale);

        // Capacity 6 matches the six cards loadAvatars() creates; their levelIds are all
        // different, so no entry overwrites another.
        avatarsByName = new ObjectMap<String, LevelCard>(6);

        for (LevelCard levelCard : levelCards) {
            avatarsByName.put(levelCard.levelId, levelCard);
        }

        partnerSelector = createSelector(levelCards);
        firstOpponentSelector = createSelector(levelCards);
        secondOpponentSelector = createSelector(levelCards);

        // Linked before the saved picks are applied, so the setItem calls below already run
        // inside the group.
        CarouselGroup.of(partnerSelector.carousel, firstOpponentSelector.carousel, secondOpponentSelector.carousel);

        GamePreferences prefs = GamePreferences.instance;

        partnerSelector.setItem(avatarsByName.get(prefs.partner));
        firstOpponentSelector.setItem(avatarsByName.get(prefs.opponent1));
        secondOpponentSelector.setItem(avatarsByName.get(prefs.opponent2));
    }

    private ImageButton.ImageButtonStyle createNavStyle(int direction) {
        final ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();

        // Each atlas region is copied before flipping, so the flip stays local. createNavStyle
        // runs six times, twice per selector, and flipping the shared region on every right-hand
        // call would also mirror later left arrows.
        TextureRegion up = new TextureRegion(atlas.findRegion("navi_button_up"));
        TextureRegion down = new TextureRegion(atlas.findRegion("navi_button_down"));

        // the right-hand arrow is the mirrored image of the left one
        if ((direction & Align.right) != 0) {
            // Align.left and Align.right are separate bits, so a call with Align.left skips this
            // branch and only Align.right enters it.
            up.flip(true, false);
            down.flip(true, false);
        }

        buttonStyle.up = new TextureRegionDrawable(up);
        buttonStyle.down = new TextureRegionDrawable(down);

        return buttonStyle;
    }

    /**
     * Fills north, east and west from the partner, first opponent and second opponent names, in
     * that order; the text bundle is fetched here because assets is set only between show() and
     * dispose().
     */
    private Deal buildMatchSetup(GamePreferences prefs) {
        I18NBundle texts = assets.get(R.text.bundle);
        Deal setup = new Deal();

        setup.northHand = toPlayerInfo(avatarsByName.get(prefs.partner), Seat.NORTH, texts);
        setup.eastHand = toPlayerInfo(avatarsByName.get(prefs.opponent1), Seat.EAST, texts);
        setup.westHand = toPlayerInfo(avatarsByName.get(prefs.opponent2), Seat.WEST, texts);

        return setup;
    }

    /**
     * Expects a card that exists in avatarsByName; a saved name that no card carries gives null
     * here, and reading cardInfo.levelId then throws NullPointerException. The description key is
     * "game." plus the id, for example "game.avatar_male1".
     */
    private PlayerConfig toPlayerInfo(LevelCard cardInfo, Seat position, I18NBundle texts) {
        PlayerConfig info = new PlayerConfig();

        info.name = cardInfo.levelId;
        info.description = texts.get("game." + cardInfo.levelId);
        info.difficulty = cardInfo.difficulty;

        return info;
    }

    /**
     * Each selector row comes to 175 + 2·10 for the card plus 2 × (50 + 2·5) for the two arrows,
     * 315 world units in all.
     */
    private NavigationBar<LevelCard> createSelector(Array<LevelCard> spriteCards) {
        NavigationBar<LevelCard> cardSelector = new NavigationBar<LevelCard>(spriteCards,
                createNavStyle(Align.left), createNavStyle(Align.right));
        cardSelector.contentCell.width(175).height(100).pad(10);
        cardSelector.prevCell.width(50).height(70).pad(5);
        cardSelector.nextCell.width(50).height(70).pad(5);

        return cardSelector;
    }

    /**
     * Six cards, two of each difficulty: MASTER for avatar_male1 and avatar_female2, BEGINNER for
     * avatar_male2 and avatar_female3, AVERAGE for avatar_male3 and avatar_female1.
     */
    private Array<LevelCard> loadAvatars(TextureAtlas atlas, Skin skin, I18NBundle texts) {
        Array<LevelCard> levelCards = new Array<LevelCard>(6);

        final Difficulty master = Difficulty.MASTER;
        final Difficulty beginner = Difficulty.BEGINNER;
        final Difficulty average = Difficulty.AVERAGE;

        levelCards.add(new LevelCard("avatar_male1", master, atlas, skin, texts));
        levelCards.add(new LevelCard("avatar_male2", beginner, atlas, skin, texts));
        levelCards.add(new LevelCard("avatar_male3", average, atlas, skin, texts));

        levelCards.add(new LevelCard("avatar_female1", average, atlas, skin, texts));
        levelCards.add(new LevelCard("avatar_female2", master, atlas, skin, texts));
        levelCards.add(new LevelCard("avatar_female3", beginner, atlas, skin, texts));

        return levelCards;
    }

    private void buildUi() {
        stage.clear();

        final I18NBundle texts = assets.get(R.text.bundle);
        final Skin skin = assets.get(R.skin.gameSkin);

        table = new Table();
        table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());

        // The selectors must exist before the rows below add them, and avatarsByName must be
        // filled before the play listener can read it.
        buildSelectors(texts, skin);

        table.row();
        table.add(ActorUtils.createNamedLabel(texts.get("lobby.title"), skin, "title")).height(50).padTop(20).padBottom(20);
        table.row();
        table.add(ActorUtils.createSkinLabel(texts.get("lobby.partner"), skin)).height(40);
        table.row();
        table.add(partnerSelector);
        table.row();
        table.add(ActorUtils.createSkinLabel(texts.get("lobby.opponents"), skin)).height(40).padTop(5);
        table.row();
        table.add(firstOpponentSelector);
        table.row();
        table.add(secondOpponentSelector).padBottom(15);

        table.row();
        playButton = new TextButton(texts.get("lobby.play"), skin);
        table.add(playButton);

        table.row().padTop(10);
        backButton = new TextButton(texts.get("lobby.back"), skin);
        table.add(backButton);

        table.row().padTop(10);
        // The empty label reserves a full-width bottom row as tall as Viewports.getBannerHeight
        // reports, so the buttons stay above that band.
        table.add(ActorUtils.createEmptyLabel(skin)).width(Viewports.getWorldWidth()).height(Viewports.getBannerHeight(viewport)).align(Align.bottom);

        stage.addActor(table);

        // Listeners come last because they need playButton, backButton and the three selectors,
        // all created above.
        addListeners();
    }
}
