/*
 * Lets the player pick a partner and two opponents from six avatar cards and starts a game with
 * them. show creates a fresh Stage, takes the asset store and atlas, and calls buildUi. buildUi
 * fills the pickers from the saved preferences, lays out the table and then wires the listeners.
 * On Play, the chosen avatar names are written back to GamePreferences and saved, then turned into
 * a Deal that ScreenManager hands to the game screen. hide disposes the stage, so a later show
 * rebuilds everything.
 */
package app.screen;

import app.bot.Difficulty;
import app.bot.PlayerConfig;
import app.bot.Seat;
import app.game.MainGame;
import app.game.assets.Assets;
import app.resources.ResourceSource;
import app.tricks.engine.Deal;
import app.ui.NavigationBar;
import app.util.CarouselGroup;
import app.util2.GamePreferences;
import app.util2.SoundManager;
import app.util2.ViewportUtils;
import app.util2.WidgetUtils;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class LobbyScreen extends BaseScreen{

    /**
     * Set in show before buildUi, because populatePickers, the PlayerCard constructors and the nav
     * button styles all read regions from it.
     */
    private TextureAtlas atlas;
    private Table table;
    private Stage stage;

    private ResourceSource assets;

    private TextButton playButton;
    private TextButton backButton;

    private NavigationBar<PlayerCard> partnerPicker;
    private NavigationBar<PlayerCard> opponentPicker1;
    private NavigationBar<PlayerCard> opponentPicker2;

    /**
     * Maps each avatar name to its card and is used in both directions. A lookup by name restores
     * the saved picks and builds the Deal. findKey by card turns the current picker item back into
     * a name for the preferences.
     */
    private ObjectMap<String, PlayerCard> avatarsByName;

    public LobbyScreen(MainGame game){
        super(game);
    }

    private void addListeners(){
        // One listener instance is shared by all three pickers, so a picker change only plays the
        // click.
        ChangeListener clickSoundEffectListener = new ChangeListener(){
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
            }
        };

        partnerPicker.setChangeListener(clickSoundEffectListener);
        opponentPicker1.setChangeListener(clickSoundEffectListener);
        opponentPicker2.setChangeListener(clickSoundEffectListener);

        playButton.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                GamePreferences prefs = GamePreferences.instance;

                // findKey with identity false compares values with PlayerCard.equals, which looks
                // only at avatarName, so a card matches the map entry with the same name. If
                // nothing matches, null is stored.
                prefs.partner = avatarsByName.findKey(partnerPicker.getItem(), false);
                prefs.opponent1 = avatarsByName.findKey(opponentPicker1.getItem(), false);
                prefs.opponent2 = avatarsByName.findKey(opponentPicker2.getItem(), false);
                prefs.save();

                // buildSetup reads the names just saved in prefs, so it must run after the three
                // assignments above. showScreen pushes this screen onto ScreenManager's history
                // before switching.
                ScreenManager.instance.showScreen(ScreenFactory.gameFactory, buildSetup(prefs));
            }
        });

        backButton.addListener(new ChangeListener(){

            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                // When the previous screen comes from a different factory, ScreenManager disposes
                // this screen and drops it from its cache, so the next visit builds a new
                // LobbyScreen.
                ScreenManager.instance.goBack();
            }
        });
    }

    private void buildUi(){
        // Drops any actors left from an earlier build on the same stage.
        stage.clear();
        I18NBundle bundle = assets.get(R.text.Bundle);
        Skin skin = assets.get(R.skin.UI);

        table = new Table();
        // The table spans the whole world area; resize keeps this in step.
        table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());

        // Must run before the picker rows below, since it creates the three NavigationBar fields
        // that the table adds.
        populatePickers(bundle, skin);

        table.row();
        table.add(WidgetUtils.createLabel(bundle.get("lobby.title"), skin, "title")).height(50).padTop(20).padBottom(20);

        table.row();
        table.add(WidgetUtils.createLabel(bundle.get("lobby.partner"), skin)).height(40);
        table.row();
        table.add(partnerPicker);
        table.row();
        table.add(WidgetUtils.createLabel(bundle.get("lobby.opponents"), skin)).height(40).padTop(5);
        table.row();
        table.add(opponentPicker1);
        table.row();
        table.add(opponentPicker2).padBottom(15);
        table.row();
        playButton = new TextButton(bundle.get("lobby.play"), skin);
        table.add(playButton);
        table.row().padTop(10);
        backButton = new TextButton(bundle.get("lobby.back"), skin);
        table.add(backButton);
        table.row().padTop(10);
        // 4: aligned to the bottom
        table.add(WidgetUtils.createEmptyLabel(skin)).width(ViewportUtils.designScale()).height(ViewportUtils.computeButtonSize(viewport)).align(4);

        stage.addActor(table);

        // Runs last because it attaches to playButton and backButton, which are created just
        // above, and to the pickers made by populatePickers.
        addListeners();
    }

    @Override
    public void dispose(){
        super.dispose();
        // The check lets dispose run a second time, from hide() or from ScreenManager, without
        // disposing the stage twice.
        if(stage != null){
            stage.dispose();
            stage = null;
            assets = null;
        }
    }

    @Override
    public void show(){
        super.show();
        // show creates a new Stage every time and hide disposes it, so the same instance can be
        // shown again from ScreenManager's cache.
        stage = new Stage(this.viewport, batch);
        stage.setDebugAll(false);
        // The store must be set before the atlas lookup on the next line and before buildUi.
        assets = Assets.instance.getStore();
        atlas = assets.get(R.gameScreen.Atlas);
        buildUi();
    }

    @Override
    public void render(float deltaTime){
        super.render(deltaTime);

        // act runs before draw so that actions and layout for this frame are applied before
        // rendering.
        stage.act(deltaTime);
        stage.draw();
    }

    @Override
    public InputProcessor getInputProcessor(){
        return stage;
    }

    @Override
    public void pause(){
    }

    @Override
    public void resize(int width, int height){
        super.resize(width, height);
        // Re-applies the viewport and table size after super.resize so the layout keeps filling
        // the world.
        stage.setViewport(viewport);
        table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    @Override
    public void hide(){
        // show builds a new stage and table, so nothing from this instance's previous display is
        // reused.
        dispose();
    }

    /**
     * The partner sits NORTH, the first opponent EAST and the second WEST. Each slot is built from
     * the card stored under the saved name. Only these three hands are set here.
     */
    private Deal buildSetup(GamePreferences prefs){
        I18NBundle bundle = assets.get(R.text.Bundle);

        Deal deal = new Deal();
        deal.northHand = buildPlayerSlot(avatarsByName.get(prefs.partner), Seat.NORTH, bundle);
        deal.eastHand = buildPlayerSlot(avatarsByName.get(prefs.opponent1), Seat.EAST, bundle);
        deal.westHand = buildPlayerSlot(avatarsByName.get(prefs.opponent2), Seat.WEST, bundle);

        return deal;
    }

    /**
     * Name and difficulty come from the card. The description uses the same "game." + avatarName
     * bundle key that PlayerCard shows as its label, for example "game.avatar_male1".
     */
    private PlayerConfig buildPlayerSlot(PlayerCard card, Seat seat, I18NBundle bundle){
        PlayerConfig config = new PlayerConfig();
        config.name = card.avatarName;
        config.description = bundle.get("game." + card.avatarName);
        config.difficulty = card.difficulty;
        return config;
    }

    private void populatePickers(I18NBundle bundle, Skin skin){
        Array<PlayerCard> cards = createAvatars(atlas, skin, bundle);
        // Capacity 6 matches the six cards from createAvatars. The names are distinct, so every
        // card gets its own entry.
        avatarsByName = new ObjectMap<String, PlayerCard>(6);

        for(PlayerCard card : cards){
            avatarsByName.put(card.avatarName, card);
        }

        // All three pickers receive the same Array of cards.
        partnerPicker = createPicker(cards);
        opponentPicker1 = createPicker(cards);
        opponentPicker2 = createPicker(cards);

        CarouselGroup.of(partnerPicker.carousel, opponentPicker1.carousel, opponentPicker2.carousel);

        GamePreferences prefs = GamePreferences.instance;
        // Restores the choices last saved by the Play button.
        partnerPicker.setItem(avatarsByName.get(prefs.partner));
        opponentPicker1.setItem(avatarsByName.get(prefs.opponent1));
        opponentPicker2.setItem(avatarsByName.get(prefs.opponent2));
    }

    private NavigationBar<PlayerCard> createPicker(Array<PlayerCard> cards){
        // Called with 8 for the first style and 16 for the second. Only the second has bit 16 set,
        // so it is drawn mirrored, while the first keeps the atlas orientation.
        NavigationBar<PlayerCard> navBar = new NavigationBar<PlayerCard>(cards, createNavButtonStyle(8),
                createNavButtonStyle(16));

        // A content cell of 175 by 100 matches the PlayerCard size.
        navBar.contentCell.width(175).height(100).pad(10);
        navBar.prevCell.width(50).height(70).pad(5);
        navBar.nextCell.width(50).height(70).pad(5);

        return navBar;
    }

    private Array<PlayerCard> createAvatars(TextureAtlas atlas, Skin skin, I18NBundle bundle){
        // A fixed roster of six: two per difficulty, one male and one female each.
        Array<PlayerCard> cards = new Array<PlayerCard>(6);
        cards.add(new PlayerCard("avatar_male1", Difficulty.MASTER, atlas, skin, bundle));
        cards.add(new PlayerCard("avatar_male2", Difficulty.BEGINNER, atlas, skin, bundle));
        cards.add(new PlayerCard("avatar_male3", Difficulty.AVERAGE, atlas, skin, bundle));
        cards.add(new PlayerCard("avatar_female1", Difficulty.AVERAGE, atlas, skin, bundle));
        cards.add(new PlayerCard("avatar_female2", Difficulty.MASTER, atlas, skin, bundle));
        cards.add(new PlayerCard("avatar_female3", Difficulty.BEGINNER, atlas, skin, bundle));

        return cards;
    }

    private ImageButtonStyle createNavButtonStyle(int align){
        ImageButtonStyle navButtonStyle = new ImageButtonStyle();
        // Copies of the atlas regions are made so that flipping below does not change the region
        // the atlas hands out elsewhere.
        TextureRegion up = new TextureRegion(atlas.findRegion("navi_button_up"));
        TextureRegion down = new TextureRegion(atlas.findRegion("navi_button_down"));

        // 16: right-hand button, drawn mirrored
        if((align & 16) != 0){
            up.flip(true, false);
            down.flip(true, false);
        }

        navButtonStyle.up = new TextureRegionDrawable(up);
        navButtonStyle.down = new TextureRegionDrawable(down);

        return navButtonStyle;
    }
}
