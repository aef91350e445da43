/*
 * Builds the title menu: a logo, four text buttons and a panel of three image tiles that open
 * store pages, all stacked in one full-size Stack. show() creates the stage, builds the UI and
 * turns ad banners off; hide() disposes the stage and turns them back on, so banners stay off only
 * while this screen is shown. Each of the four menu buttons plays the click sound and then
 * replaces the current screen through ScreenManager.setScreen instead of pushing onto it. A back
 * request closes the application.
 */
package app.screens;

import app.core.ActorUtils;
import app.core.AdsManager;
import app.core.Logger;
import app.core.SoundManager;
import app.game.MainGame;
import app.resources.ResourceSource;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import game.Assets;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Gdx;

public class MenuScreen extends BaseScreen {
    private static final String TAG = "f";

    private Stage stage;
    private ResourceSource assets;

    private Stack stack;
    private TextButton playButton;
    private TextButton settingsButton;
    private TextButton helpButton;
    private TextButton aboutButton;

    public MenuScreen(MainGame game) {
        super(game);
    }

    @Override
    public void dispose() {
        super.dispose();

        if (stage != null) {
            stage.dispose();
            stage = null;
            assets = null;
        }
    }

    @Override
    public void show() {
        super.show();

        stage = new Stage(viewport, batch);
        stage.setDebugAll(false);

        assets = Assets.instance.getStore();

        buildUi();

        AdsManager.instance.setBannersEnabled(false);
    }

    @Override
    public InputProcessor getStage() {
        return stage;
    }

    @Override
    public void hide() {
        dispose();

        // Banners are turned back on after the stage is freed; this call and the one in show()
        // have to stay paired.
        AdsManager.instance.setBannersEnabled(true);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        stage.setViewport(viewport);

        stack.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        stage.act(delta);

        // proceed with the rendering
        stage.draw();
    }

    /**
     * Returning true marks the back request as handled; Gdx.app.exit() asks the application to
     * close rather than returning to another screen.
     */
    @Override
    public boolean handleBack() {
        Logger.info(TAG, "Exit called!");

        Gdx.app.exit();

        return true;
    }

    @Override
    public void pause() {

    }

    /**
     * Each listener plays the click sound first and then calls setScreen, which replaces this
     * screen.
     */
    private void addListeners() {
        playButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);

                ScreenManager.instance.setScreen(ScreenFactory.options);
            }
        });

        settingsButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);

                ScreenManager.instance.setScreen(ScreenFactory.settings);
            }
        });

        helpButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);
                ScreenManager.instance.setScreen(ScreenFactory.game);
            }
        });

        aboutButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);
                ScreenManager.instance.setScreen(ScreenFactory.menu);
            }
        });
    }

    private Table createMenuButtons(Skin skin) {
        final Table table = new Table();

        final I18NBundle lang = assets.get(R.text.bundle);

        // All four buttons share one style object taken from the skin without copying it, so a
        // change to that style would reach every button that uses the skin's default.
        final TextButton.TextButtonStyle buttonStyle = skin.get(TextButton.TextButtonStyle.class);

        playButton = new TextButton(lang.get("menu.play"), buttonStyle);
        settingsButton = new TextButton(lang.get("menu.settings"), buttonStyle);
        helpButton = new TextButton(lang.get("menu.help"), buttonStyle);
        aboutButton = new TextButton(lang.get("menu.about"), buttonStyle);

        table.add(playButton).pad(5);
        table.row();
        table.add(settingsButton).pad(5);
        table.row();
        table.add(helpButton).pad(5);
        table.row();
        table.add(aboutButton).pad(5);

        return table;
    }

    /**
     * The result is a Stack of two layers filling the same area: the background image below, and
     * the caption with the three tiles on top.
     */
    private Actor createAdsPanel(Skin skin) {
        final Stack stack = new Stack();
        final Table content = new Table();
        final Table actions = new Table();

        final TextureAtlas atlas = assets.get(R.menuScreen.atlas);

        // The background spans the full world width and is 156 units tall, whatever height the
        // tile rows take.
        content.add(new Image(atlas.findRegion("ads_bg"))).size(viewport.getWorldWidth(), 156);

        final Label adsLabel = ActorUtils.createNamedLabel("Try More Games", skin, "medium");

        final ImageButton.ImageButtonStyle omiOnlineStyle = new ImageButton.ImageButtonStyle();
        omiOnlineStyle.up = new TextureRegionDrawable(atlas.findRegion("ads_omi_online"));
        // tint() returns a separate tinted drawable, so only the pressed state is greyed while the
        // up state shows the plain region; the same pattern repeats for the other two tiles.
        omiOnlineStyle.down = new TextureRegionDrawable(atlas.findRegion("ads_omi_online")).tint(Color.LIGHT_GRAY);
        final Actor omiOnlineButton = new ImageButton(omiOnlineStyle);

        final ImageButton.ImageButtonStyle threeTwoFiveStyle = new ImageButton.ImageButtonStyle();
        threeTwoFiveStyle.up = new TextureRegionDrawable(atlas.findRegion("ads_three_two_five"));
        threeTwoFiveStyle.down = new TextureRegionDrawable(atlas.findRegion("ads_three_two_five")).tint(Color.LIGHT_GRAY);
        final Actor threeTwoFiveButton = new ImageButton(threeTwoFiveStyle);

        final ImageButton.ImageButtonStyle moreGamesStyle = new ImageButton.ImageButtonStyle();
        moreGamesStyle.up = new TextureRegionDrawable(atlas.findRegion("ads_more"));
        moreGamesStyle.down = new TextureRegionDrawable(atlas.findRegion("ads_more")).tint(Color.LIGHT_GRAY);
        final Actor moreGamesButton = new ImageButton(moreGamesStyle);

        // The caption spans all three columns; each tile takes 84 + 2·10 = 104 units, so the tile
        // row is 312 wide.
        actions.add(adsLabel).colspan(3).pad(5);
        actions.row();
        actions.add(omiOnlineButton).size(84).pad(10);
        actions.add(threeTwoFiveButton).size(84).pad(10);
        actions.add(moreGamesButton).size(84).pad(10);

        // Order matters: the background is added first so it draws underneath, and the tiles on
        // top receive the touches.
        stack.add(content);
        stack.add(actions);

        omiOnlineButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);
                // Each tile plays the click sound and then hands a store page to Gdx.net.
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.examplestudio.omi");
            }
        });

        threeTwoFiveButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.examplestudio.threetwofive");
            }
        });

        moreGamesButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);
                Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example+Studio");
            }
        });

        return stack;
    }

    /**
     * The logo cell is 220 × 220 with 20 padding on every side, 260 units square in total.
     */
    private Table createLogoPanel() {
        final Table panel = new Table();

        panel.add(new Image(assets.get(R.menuScreen.logo)))
                .width(220).height(220).pad(20);

        return panel;
    }

    /**
     * The builders only create actors; nothing reaches the stage until the stack is added after
     * clear(). addListeners() runs last because it needs the four button fields set by
     * createMenuButtons().
     */
    private void buildUi() {
        final Skin skin = assets.get(R.skin.gameSkin);

        final Table logoPanel = createLogoPanel();
        final Table menuButtons = createMenuButtons(skin);
        final Actor adsPanel = createAdsPanel(skin);

        stage.clear();

        stack = new Stack();
        stage.addActor(stack);
        // Sized to the whole world here, and resize() repeats this so the Stack keeps filling the
        // viewport.
        stack.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());

        final Table table = new Table();
        table.add(logoPanel).padTop(10);

        table.row();
        table.add(menuButtons).padTop(20);

        table.row();
        table.add(adsPanel).padTop(50).padBottom(10);

        stack.add(table);

        addListeners();
    }
}
