/*
 * Shows the main menu: a logo above a column of four text buttons, plus a row with a sound toggle
 * and a button that opens an external web page. show creates a stage and takes the asset store;
 * buildUi then creates the widgets, lays them out in a Stack sized to the world, wires the
 * listeners and sets the toggle from the saved sound preference. The text buttons switch screens
 * through ScreenManager. The toggle writes the sound preference, and the back or escape key exits
 * the app through handleBack. hide disposes the stage and show builds it again.
 */
package app.screen;

import app.game.MainGame;
import app.game.assets.Assets;
import app.resources.ResourceSource;
import app.util2.GamePreferences;
import app.util2.Log2;
import app.util2.SoundManager;
import app.util2.ViewportUtils;
import app.util2.WidgetUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.I18NBundle;

public class MenuScreen extends BaseScreen{

    /**
     * Tag passed to Log2 in handleBack.
     */
    private static final String TAG = "f";

    private Stage stage;

    private TextButton playButton;
    private TextButton settingsButton;
    private TextButton helpButton;
    private TextButton aboutButton;
    private ImageButton soundToggle;
    private ImageButton facebookButton;

    private ResourceSource assets;
    /**
     * Kept as a field so resize can set it to the new world size.
     */
    private Stack rootStack;

    public MenuScreen(MainGame game){
        super(game);
    }

    private void addListeners(){
        // setScreen pushes this screen onto ScreenManager's history, so the lobby's Back button
        // returns here.
        playButton.addListener(new ChangeListener(){

            public void changed(ChangeListener.ChangeEvent event, Actor actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                ScreenManager.instance.setScreen(ScreenFactory.lobbyFactory);
            }
        });

        settingsButton.addListener(new ChangeListener(){

            public void changed(ChangeListener.ChangeEvent event, Actor actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                ScreenManager.instance.setScreen(ScreenFactory.settingsFactory);
            }
        });

        helpButton.addListener(new ChangeListener(){

            public void changed(ChangeListener.ChangeEvent event, Actor actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                ScreenManager.instance.setScreen(ScreenFactory.aboutFactory);
            }
        });

        aboutButton.addListener(new ChangeListener(){

            public void changed(ChangeListener.ChangeEvent event, Actor actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                ScreenManager.instance.setScreen(ScreenFactory.helpFactory);
            }
        });

        soundToggle.addListener(new ChangeListener(){

            public void changed(ChangeListener.ChangeEvent event, Actor actor){
                // The preference still holds its value from before this click, so this branch runs
                // when sound is being switched on. The click is played straight from the asset
                // store rather than through SoundManager.
                if(!GamePreferences.instance.soundEnabled){
                    assets.get(R.sound.ButtonClick).play();
                }

                // isChecked already reflects the click. The style's up image is sound_off and its
                // checked image is sound_on, so checked true means sound is enabled.
                GamePreferences.instance.soundEnabled = soundToggle.isChecked();
                GamePreferences.instance.save();
            }
        });

        facebookButton.addListener(new ChangeListener(){

            public void changed(ChangeListener.ChangeEvent event, Actor actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                // Hands the address to the platform, which opens it outside the app.
                Gdx.net.openURI("https://www.facebook.com/ExampleGamePage");
            }
        });
    }

    private Table createLogo(){
        Table table = new Table();
        table.add(new Image(assets.get(R.menuScreen.Logo))).width(300).height(300).pad(20);
        return table;
    }

    private Table createMenuTable(Skin skin){
        Table menuTable = new Table();
        TextureAtlas atlas = assets.get(R.menuScreen.Atlas);
        I18NBundle bundle = assets.get(R.text.Bundle);
        // One TextButtonStyle from the skin is shared by all four text buttons.
        TextButtonStyle buttonStyle = skin.get(TextButtonStyle.class);

        playButton = new TextButton(bundle.get("menu.play"), buttonStyle);
        settingsButton = new TextButton(bundle.get("menu.settings"), buttonStyle);
        helpButton = new TextButton(bundle.get("menu.help"), buttonStyle);
        aboutButton = new TextButton(bundle.get("menu.about"), buttonStyle);

        Table miscButtons = new Table();

        ImageButtonStyle soundToggleStyle = new ImageButtonStyle();
        soundToggleStyle.up = new TextureRegionDrawable(atlas.findRegion("sound_off"));
        soundToggleStyle.checked = new TextureRegionDrawable(atlas.findRegion("sound_on"));
        soundToggle = new ImageButton(soundToggleStyle);
        // With programmatic change events off, setChecked in syncSoundState updates the icon
        // without firing the listener. Restoring the preference therefore neither plays a click
        // nor saves again.
        soundToggle.setProgrammaticChangeEvents(false);

        ImageButtonStyle languageToggleStyle = new ImageButtonStyle();
        languageToggleStyle.up = new TextureRegionDrawable(atlas.findRegion("lang_en"));
        languageToggleStyle.checked = new TextureRegionDrawable(atlas.findRegion("lang_si"));

        ImageButtonStyle facebookButtonStyle = new ImageButtonStyle();
        facebookButtonStyle.up = new TextureRegionDrawable(atlas.findRegion("facebook_up"));
        facebookButtonStyle.down = new TextureRegionDrawable(atlas.findRegion("facebook_down"));

        facebookButton = new ImageButton(facebookButtonStyle);

        miscButtons.add(soundToggle).width(70).height(70).pad(5);
        miscButtons.add(facebookButton).width(70).height(70).pad(5);

        menuTable.add(playButton).pad(5);
        menuTable.row();
        menuTable.add(settingsButton).pad(5);
        menuTable.row();
        menuTable.add(helpButton).pad(5);
        menuTable.row();
        menuTable.add(aboutButton).pad(5);
        menuTable.row();
        menuTable.add(miscButtons).pad(5);

        return menuTable;
    }

    /**
     * Must run after createMenuTable has created soundToggle; it mirrors the saved preference into
     * the toggle.
     */
    private void syncSoundState(){
        GamePreferences prefs = GamePreferences.instance;
        soundToggle.setChecked(prefs.soundEnabled);
    }

    private void buildUi(){
        Skin skin = assets.get(R.skin.UI);

        Table logo = createLogo();
        Table menu = createMenuTable(skin);

        // The logo and menu are built before the clear but are not on the stage yet, so clearing
        // removes only actors from an earlier build.
        stage.clear();

        rootStack = new Stack();

        stage.addActor(rootStack);
        // Sized after being added to the stage; resize repeats this.
        rootStack.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());

        Table table = new Table();

        table.add(logo);
        table.row();
        table.add(menu);
        table.row().padTop(10);
        // 4: aligned to the bottom
        table.add(WidgetUtils.createEmptyLabel(skin)).width(ViewportUtils.designScale()).height(ViewportUtils.computeButtonSize(viewport)).align(4);

        rootStack.add(table);

        // Listeners are attached only after createMenuTable has created every button they
        // reference.
        addListeners();
        syncSoundState();
    }

    /**
     * ScreenManager calls this on the escape or back key, and returning true keeps goBack from
     * running there. Before returning, it logs and calls Gdx.app.exit().
     */
    @Override
    public boolean handleBack(){
        Log2.log(TAG, "Exit called!");
        Gdx.app.exit();
        return true;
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
        // A new Stage on each show pairs with hide disposing it, so a cached instance can be shown
        // again.
        stage = new Stage(this.viewport, batch);
        stage.setDebugAll(false);
        assets = Assets.instance.getStore();
        buildUi();
    }

    @Override
    public void render(float deltaTime){
        super.render(deltaTime);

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
        stage.setViewport(viewport);
        // Only the root Stack is resized; the Stack lays out the table inside it to fill that
        // size.
        rootStack.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    @Override
    public void hide(){
        // Frees the stage whenever another screen takes over. show rebuilds it if this cached
        // instance returns.
        dispose();
    }
}
