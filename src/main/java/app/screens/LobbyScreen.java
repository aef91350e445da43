package app.screens;

import app.core.ActorUtils;
import app.core.GamePreferences;
import app.core.SoundManager;
import app.core.Viewports;
import app.game.MainGame;
import assets.AssetProvider;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.n_2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.w_2;
import game.Assets;
import game.cards.PlayerConfig;
import platform.InputTarget;
import players.PlayerInfo;
import players.PlayerType;
import players.Seat;
import selection.SelectionGroup;
import widgets.ItemSelector;

/**
 * Lets the player pick a partner and two opponents from six avatars. The picks are saved to
 * preferences and passed on to level select.
 */
public class LobbyScreen extends BaseScreen {

    private Stage stage;
    private AssetProvider bundle;

    private TextureAtlas atlas;

    private ItemSelector<LevelCard> partnerSelector;
    private ItemSelector<LevelCard> firstOpponentSelector;
    private ItemSelector<LevelCard> secondOpponentSelector;

    private w_2<String, LevelCard> avatarsByName;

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
            // The bundle is cleared only when a stage existed, so a second dispose does nothing.
            bundle = null;
        }
    }

    @Override
    public void show() {
        super.show();

        stage = new Stage(viewport, batch);
        stage.d0(false);

        bundle = Assets.instance.getResources();
        // The atlas must be loaded before buildUi, because loadAvatars and createNavStyle both
        // read it.
        atlas = bundle.get(R.gameScreen.atlas);

        buildUi();
    }

    @Override
    public InputTarget getStage() {
        return stage;
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        stage.g0(viewport);

        // update the table as well
        table.setSize(viewport.m(), viewport.l());
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        stage.D(delta);

        // proceed with the rendering
        stage.N();
    }

    @Override
    public void pause() {

    }

    private void addListeners() {
        final ChangeListener soundListener = new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.click);
            }
        };

        partnerSelector.addChangeListener(soundListener);
        firstOpponentSelector.addChangeListener(soundListener);
        secondOpponentSelector.addChangeListener(soundListener);

        playButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.click);

                GamePreferences prefs = GamePreferences.instance;

                // The three picks are written to preferences and saved before the push.
                // buildMatchSetup then reads the same prefs, so the match uses exactly what was
                // just stored.
                prefs.partner = avatarsByName.e(partnerSelector.getSelected(), false);
                prefs.opponent1 = avatarsByName.e(firstOpponentSelector.getSelected(), false);
                prefs.opponent2 = avatarsByName.e(secondOpponentSelector.getSelected(), false);

                prefs.save();

                // Pushed rather than set, so popping level select comes back to this screen. The
                // back button pops this one in turn.
                ScreenManager.instance.pushScreen(ScreenFactory.levelSelect, buildMatchSetup(prefs));
            }
        });

        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.click);

                ScreenManager.instance.popScreen();
            }
        });
    }

    private void buildSelectors(I18NBundle locale, Skin skin) {
        // Level cards
        a_2<LevelCard> levelCards = loadAvatars(atlas, skin, locale);

        avatarsByName = new w_2<String, LevelCard>(6);

        for (LevelCard levelCard : levelCards) {
            avatarsByName.m(levelCard.levelId, levelCard);
        }

        partnerSelector = createSelector(levelCards);
        firstOpponentSelector = createSelector(levelCards);
        secondOpponentSelector = createSelector(levelCards);

        // Linked before the saved picks are applied, so the setSelected calls below already run
        // inside the group.
        SelectionGroup.link(partnerSelector.selection, firstOpponentSelector.selection, secondOpponentSelector.selection);

        GamePreferences prefs = GamePreferences.instance;

        // The selectors start on the values saved last time, from prefs.partner, prefs.opponent1
        // and prefs.opponent2.
        partnerSelector.setSelected(avatarsByName.f(prefs.partner));
        firstOpponentSelector.setSelected(avatarsByName.f(prefs.opponent1));
        secondOpponentSelector.setSelected(avatarsByName.f(prefs.opponent2));
    }

    private ImageButton.ImageButtonStyle createNavStyle(int direction) {
        final ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();

        l_2 up = new l_2(atlas.findRegion("navi_button_up"));
        l_2 down = new l_2(atlas.findRegion("navi_button_down"));

        // the right-hand arrow is the mirrored image of the left one
        if ((direction & Align.right) != 0) {
            up.a(true, false);
            down.a(true, false);
        }

        buttonStyle.up = new n_2(up);
        buttonStyle.down = new n_2(down);

        return buttonStyle;
    }

    /**
     * The partner takes NORTH and the opponents take EAST and WEST. Only these three seats are set
     * here.
     */
    private PlayerConfig buildMatchSetup(GamePreferences prefs) {
        I18NBundle texts = bundle.get(R.text.strings);
        PlayerConfig setup = new PlayerConfig();

        setup.northSeat = toPlayerInfo(avatarsByName.f(prefs.partner), Seat.NORTH, texts);
        setup.eastSeat = toPlayerInfo(avatarsByName.f(prefs.opponent1), Seat.EAST, texts);
        setup.westSeat = toPlayerInfo(avatarsByName.f(prefs.opponent2), Seat.WEST, texts);

        return setup;
    }

    private PlayerInfo toPlayerInfo(LevelCard cardInfo, Seat position, I18NBundle texts) {
        PlayerInfo info = new PlayerInfo();

        info.id = cardInfo.levelId;
        // The display name key is "game." plus the id, for example "game.avatar_male1". The
        // strings bundle therefore needs one key per avatar, and I18NBundle.get throws
        // MissingResourceException when a key is absent.
        info.name = texts.get("game." + cardInfo.levelId);
        // The card's difficulty becomes the player's type.
        info.type = cardInfo.difficulty;
        info.position = position;

        return info;
    }

    private ItemSelector<LevelCard> createSelector(a_2<LevelCard> spriteCards) {
        ItemSelector<LevelCard> cardSelector = new ItemSelector<LevelCard>(spriteCards,
                createNavStyle(Align.left), createNavStyle(Align.right));
        // The card cell is 175x100 and each arrow cell is 50x70. Every selector built here gets
        // the same layout.
        cardSelector.itemCell.width(175).height(100).pad(10);
        cardSelector.previousCell.width(50).height(70).pad(5);
        cardSelector.nextCell.width(50).height(70).pad(5);

        return cardSelector;
    }

    /**
     * Six cards, three male and three female, so each of the three difficulty levels appears
     * twice. This list order is the order every selector receives.
     */
    private a_2<LevelCard> loadAvatars(TextureAtlas atlas, Skin skin, I18NBundle texts) {
        a_2<LevelCard> levelCards = new a_2<LevelCard>(6);

        final PlayerType master = PlayerType.MASTER;
        final PlayerType beginner = PlayerType.BEGINNER;
        final PlayerType average = PlayerType.AVERAGE;

        levelCards.a(new LevelCard("avatar_male1", master, atlas, skin, texts));
        levelCards.a(new LevelCard("avatar_male2", beginner, atlas, skin, texts));
        levelCards.a(new LevelCard("avatar_male3", average, atlas, skin, texts));

        levelCards.a(new LevelCard("avatar_female1", average, atlas, skin, texts));
        levelCards.a(new LevelCard("avatar_female2", master, atlas, skin, texts));
        levelCards.a(new LevelCard("avatar_female3", beginner, atlas, skin, texts));

        return levelCards;
    }

    private void buildUi() {
        stage.L();

        final I18NBundle texts = bundle.get(R.text.strings);
        final Skin skin = bundle.get(R.skin.ui);

        table = new Table();
        table.setSize(viewport.m(), viewport.l());

        // The selectors must exist before the rows below add them to the table.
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
        table.add(ActorUtils.createEmptyLabel(skin)).width(Viewports.getViewportScale()).height(Viewports.computeScale(viewport)).align(Align.bottom);

        stage.E(table);

        // Listeners are attached last, once the buttons and selectors they refer to have been
        // created.
        addListeners();
    }
}
