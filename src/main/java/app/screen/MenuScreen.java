package app.screen;

import app.game.MainGame;
import app.game.assets.Assets;
import app.resources.ResourceSource;
import app.util2.GamePreferences;
import app.util2.Log2;
import app.util2.SoundManager;
import app.util2.ViewportUtils;
import app.util2.WidgetUtils;

import c.b.a.u.a.b_2;
import c.b.a.u.a.k.d_2;
import c.b.a.u.a.k.o;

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

/**
 * Main menu. Each text button switches screens through ScreenManager, and the icons toggle sound
 * or open a web page.
 */
public class MenuScreen extends BaseScreen{

    private static final String TAG = "f";

    private c.b.a.u.a.h stage;

    private TextButton playButton;
    private TextButton settingsButton;
    private TextButton helpButton;
    private TextButton aboutButton;
    private ImageButton soundToggle;
    private ImageButton facebookButton;

    private ResourceSource assets;
    private Stack rootStack;

    public MenuScreen(MainGame game){
        super(game);
    }

    private void addListeners(){
        playButton.addListener(new d_2(){

            public void changed(d_2.a_2 event, b_2 actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                ScreenManager.instance.setScreen(ScreenFactory.lobbyFactory);
            }
        });

        settingsButton.addListener(new d_2(){

            public void changed(d_2.a_2 event, b_2 actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                ScreenManager.instance.setScreen(ScreenFactory.settingsFactory);
            }
        });

        helpButton.addListener(new d_2(){

            public void changed(d_2.a_2 event, b_2 actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                // Opens HowToPlayScreen, the screen aboutFactory builds.
                ScreenManager.instance.setScreen(ScreenFactory.aboutFactory);
            }
        });

        aboutButton.addListener(new d_2(){

            public void changed(d_2.a_2 event, b_2 actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                // Opens CreditsScreen, the screen helpFactory builds.
                ScreenManager.instance.setScreen(ScreenFactory.helpFactory);
            }
        });

        soundToggle.addListener(new d_2(){

            public void changed(d_2.a_2 event, b_2 actor){
                // This is read before the preference changes. When sound was off, this press turns
                // it on, so the click is played straight from the asset.
                if(!GamePreferences.instance.soundEnabled){
                    assets.get(R.sound.ButtonClick).play();
                }

                // The new state comes from the button, not from negating the stored preference.
                GamePreferences.instance.soundEnabled = soundToggle.isChecked();
                GamePreferences.instance.save();
            }
        });

        facebookButton.addListener(new d_2(){

            public void changed(d_2.a_2 event, b_2 actor){
                SoundManager.instance.play2(R.sound.ButtonClick);
                c.b.a.f.f.a("https://www.facebook.com/ExampleGamePage");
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
        TextButtonStyle buttonStyle = skin.get(TextButtonStyle.class);

        playButton = new TextButton(bundle.get("menu.play"), buttonStyle);
        settingsButton = new TextButton(bundle.get("menu.settings"), buttonStyle);
        helpButton = new TextButton(bundle.get("menu.help"), buttonStyle);
        aboutButton = new TextButton(bundle.get("menu.about"), buttonStyle);

        Table miscButtons = new Table();

        ImageButtonStyle soundToggleStyle = new ImageButtonStyle();
        soundToggleStyle.up = new o(atlas.findRegion("sound_off"));
        soundToggleStyle.checked = new o(atlas.findRegion("sound_on"));
        soundToggle = new ImageButton(soundToggleStyle);
        // Stops setChecked in syncSoundState from firing the listener above, which would save
        // preferences and could play a click.
        soundToggle.setProgrammaticChangeEvents(false);

        ImageButtonStyle languageToggleStyle = new ImageButtonStyle();
        languageToggleStyle.up = new o(atlas.findRegion("lang_en"));
        languageToggleStyle.checked = new o(atlas.findRegion("lang_si"));

        ImageButtonStyle facebookButtonStyle = new ImageButtonStyle();
        facebookButtonStyle.up = new o(atlas.findRegion("facebook_up"));
        facebookButtonStyle.down = new o(atlas.findRegion("facebook_down"));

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

    private void syncSoundState(){
        GamePreferences prefs = GamePreferences.instance;
        soundToggle.setChecked(prefs.soundEnabled);
    }

    private void buildUi(){
        Skin skin = assets.get(R.skin.UI);

        Table logo = createLogo();
        // createMenuTable creates the buttons that addListeners and syncSoundState use, so it must
        // come first.
        Table menu = createMenuTable(skin);

        stage.n();

        rootStack = new Stack();

        stage.a(rootStack);
        rootStack.setSize(viewport.k(), viewport.j());

        Table table = new Table();

        table.add(logo);
        table.row();
        table.add(menu);
        table.row().padTop(10);
        // 4: aligned to the bottom
        table.add(WidgetUtils.createEmptyLabel(skin)).width(ViewportUtils.designScale()).height(ViewportUtils.computeButtonSize(viewport)).align(4);

        rootStack.add(table);

        addListeners();
        // This runs after the listeners are attached. Change events from setChecked are off, so
        // nothing is saved here.
        syncSoundState();
    }

    /**
     * ScreenManager calls this on the escape or back key, and returning true keeps goBack from
     * running there. Before returning, it logs and calls c.b.a.f.a.a().
     */
    @Override
    public boolean isModal(){
        Log2.log(TAG, "Exit called!");
        c.b.a.f.a.a();
        return true;
    }

    @Override
    public void dispose(){
        super.dispose();
        // The check lets dispose run a second time, from a() or from ScreenManager, without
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
        stage = new c.b.a.u.a.h(this.viewport, batch);
        stage.a(false);
        assets = Assets.instance.getStore();
        buildUi();
    }

    @Override
    public void a(float deltaTime){
        super.a(deltaTime);

        stage.b(deltaTime);
        stage.o();
    }

    @Override
    public c.b.a.k getInputProcessor(){
        return stage;
    }

    @Override
    public void pause(){
    }

    @Override
    public void a(int width, int height){
        super.a(width, height);
        stage.a(viewport);
        rootStack.setSize(viewport.k(), viewport.j());
    }

    @Override
    public void a(){
        dispose();
    }
}
