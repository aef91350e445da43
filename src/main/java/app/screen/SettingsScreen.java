/*
 * Builds and runs the settings screen: a scene2d stage holding a theme carousel, a sound toggle, a
 * privacy dialog button and a back button. show creates the stage and fetches the resource store
 * and menu atlas. buildUi then lays out the table, attaches listeners and copies the saved
 * preferences into the widgets. Listeners write changes straight into GamePreferences.instance and
 * save them; a theme change also refreshes the shared skin and the background. hide disposes the
 * stage, so each show rebuilds the whole UI from scratch.
 */
package app.screen;

import app.consent.screens.OptOutDialog;
import app.game.MainGame;
import app.game.assets.Assets;
import app.game.dialog.DialogManager;
import app.resources.ResourceSource;
import app.ui.NavigationBar;
import app.util2.GamePreferences;
import app.util2.SoundManager;
import app.util2.ViewportUtils;
import app.util2.WidgetUtils;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class SettingsScreen extends BaseScreen {

    /* Resources */
    private ResourceSource assets;
    private TextureAtlas atlas;
    private Stage stage;

    /* User preference control widgets */
    private NavigationBar<Image> themeGroup;
    private ImageButton soundButton;
    private TextButton privacyButton;
    private TextButton backButton;

    /**
     * Maps each theme key kept in preferences to its carousel image; the theme listener and
     * syncFromPrefs translate between key and image through it.
     */
    private ObjectMap<String, Image> themeImages;

    private Table table;

    public SettingsScreen(MainGame game) {
        super(game);
    }

    private void addListeners() {
        soundButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Sound was off before this toggle, so the click is played straight from the
                // store: SoundManager.play2 would stay silent while the stored flag is still
                // false. Turning sound off plays nothing.
                if (!GamePreferences.instance.soundEnabled) {
                    assets.get(R.sound.ButtonClick).play();
                }
                // Checked means sound on, matching the sound_on drawable used as the checked
                // image.
                GamePreferences.instance.soundEnabled = soundButton.isChecked();
                GamePreferences.instance.save();
            }
        });

        themeGroup.setChangeListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                SoundManager.instance.play2(R.sound.ButtonClick);
                final Image selected = themeGroup.getItem();
                // Reverse lookup from the selected image back to its preference key.
                final String key = themeImages.findKey(selected, false);
                // The new theme is saved before the skin refresh and background update that
                // follow.
                GamePreferences.instance.theme = key;
                GamePreferences.instance.save();
                Assets.instance.refreshSkin();
                updateBackground();
            }
        });

        privacyButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                final Skin skin = assets.get(R.skin.UI);
                // Each click builds a new dialog with the UI skin and hands it to DialogManager.
                DialogManager.instance.showDialog(new OptOutDialog(skin, "dark"));
            }
        });

        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                SoundManager.instance.play2(R.sound.ButtonClick);
                ScreenManager.instance.goBack();
            }
        });

    }

    /**
     * Creates the three theme images and the NavigationBar that cycles through them; buildUi must
     * call this before the table adds themeGroup.
     */
    private void loadThemes() {
        Image green = new Image(atlas.findRegion("theme_green"));
        Image blue = new Image(atlas.findRegion("theme_blue"));
        Image red = new Image(atlas.findRegion("theme_red"));
        themeImages = new ObjectMap<>(3);
        themeImages.put("green", green);
        themeImages.put("blue", blue);
        themeImages.put("red", red);
        // Each image is sized to match the 200x125 content cell set below.
        for (Image image : themeImages.values()) {
            image.setSize(200, 125);
        }

        // ObjectMap iteration order is not insertion order, so the carousel order green, blue, red
        // comes from this explicit array.
        Array<Image> items = Array.with(new Image[]{green, blue, red});
        // The left arrow uses the atlas art as it is, and the right arrow uses a horizontally
        // flipped copy (see createNavStyle).
        themeGroup = new NavigationBar<>(items,
                createNavStyle(Align.left),
                createNavStyle(Align.right));

        themeGroup.contentCell.width(200).height(125).pad(10);
        themeGroup.prevCell.width(50).height(70).pad(5);
        themeGroup.nextCell.width(50).height(70).pad(5);
    }

    /**
     * Runs after addListeners. A theme value other than green, blue or red gets null from the map.
     */
    private void syncFromPrefs() {
        GamePreferences prefs = GamePreferences.instance;
        themeGroup.setItem(themeImages.get(prefs.theme));
        soundButton.setChecked(prefs.soundEnabled);
    }

    private void buildUi() {
        // Removes any actors left from an earlier build so the widgets are not stacked twice.
        stage.clear();
        I18NBundle bundle = assets.get(R.text.Bundle);
        Skin skin = assets.get(R.skin.UI);

        loadThemes();

        table = new Table();
        table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());

        float topPad = 20;
        table.row().padTop(topPad);
        Label titleLabel = WidgetUtils.createLabel(bundle.get("settings.title"), skin, "title");
        table.add(titleLabel).height(50); // No width specified to center label

        table.row().padTop(topPad + 10);
        Label themeLabel = WidgetUtils.createLabel(bundle.get("settings.theme"), skin);
        table.add(themeLabel).height(40);

        table.row().padTop(5);
        table.add(themeGroup);
        themeGroup.refresh();

        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.up = new TextureRegionDrawable(atlas.findRegion("sound_off"));
        imageButtonStyle.checked = new TextureRegionDrawable(atlas.findRegion("sound_on"));
        soundButton = new ImageButton(imageButtonStyle);
        // Keeps setChecked in syncFromPrefs from firing the change listener, which would otherwise
        // play a click and rewrite preferences.
        soundButton.setProgrammaticChangeEvents(false);

        Button.ButtonStyle toggleButtonStyle = new ImageButton.ImageButtonStyle();
        toggleButtonStyle.up = new TextureRegionDrawable(atlas.findRegion("lang_en"));
        toggleButtonStyle.checked = new TextureRegionDrawable(atlas.findRegion("lang_si"));

        table.row().padTop(topPad + 10);
        Label soundLabel = WidgetUtils.createLabel(bundle.get("settings.sound"), skin);
        table.add(soundLabel).height(40);

        table.row().padTop(5);
        table.add(soundButton).width(70).height(70);

        table.row().padTop(topPad + 10);
        Label privacyLabel = WidgetUtils.createLabel("Privacy", skin);
        table.add(privacyLabel).height(40);

        table.row().padTop(5);
        privacyButton = new TextButton("Manage Privacy", skin);
        privacyButton.setProgrammaticChangeEvents(false);
        table.add(privacyButton);

        table.row().padTop(topPad + 10);
        backButton = new TextButton(bundle.get("settings.back"), skin);
        table.add(backButton);

        table.row().padTop(10);
        // An empty label at the bottom acts as a spacer; its height scales with display density
        // and the world-to-screen ratio (see ViewportUtils.computeButtonSize).
        table.add(WidgetUtils.createEmptyLabel(skin))
                .width(ViewportUtils.designScale())
                .height(ViewportUtils.computeButtonSize(viewport))
                .align(Align.bottom);

        stage.addActor(table);

        // Align stage with saved preferences
        addListeners();
        // addListeners above dereferences soundButton, privacyButton and backButton, so it can
        // only run after they are created earlier in this method.
        syncFromPrefs();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The null check makes a second call harmless; hide also calls this method.
        if (stage != null) {
            stage.dispose();
            stage = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // Set up the stage (all the UI elements)
        stage = new Stage(viewport, batch);
        stage.setDebugAll(false);

        // The store and atlas must be set before buildUi, which reads both.
        assets = Assets.instance.getStore();
        atlas = assets.get(R.menuScreen.Atlas);

        buildUi();
    }

    @Override
    public void hide() {
        // Disposing here means the next show builds a fresh stage and new widgets.
        dispose();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Acting before drawing applies this frame's actions and widget changes before rendering.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public InputProcessor getInputProcessor() {
        // Handing over the stage routes touches to its buttons.
        return stage;
    }

    private ImageButton.ImageButtonStyle createNavStyle(int align) {
        ImageButton.ImageButtonStyle navStyle = new ImageButton.ImageButtonStyle();

        // new TextureRegion copies the atlas region, so the flip below changes only this style's
        // copy and leaves the shared region unflipped for the other arrow.
        TextureRegion navUpRegion = new TextureRegion(atlas.findRegion("navi_button_up"));
        TextureRegion navDownRegion = new TextureRegion(atlas.findRegion("navi_button_down"));
        // Align values are bit flags, so right alignment is tested with a mask.
        if ((align & Align.right) != 0) {
            navUpRegion.flip(true, false);
            navDownRegion.flip(true, false);
        }
        navStyle.up = new TextureRegionDrawable(navUpRegion);
        navStyle.down = new TextureRegionDrawable(navDownRegion);

        return navStyle;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        stage.setViewport(viewport);
        // The table is resized to the new world size so the layout re-centres.
        table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

}
