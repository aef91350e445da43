/*
 * Shows the settings page: a carousel of three colour themes, a sound toggle, a privacy button and
 * a back button. Each of these either writes to GamePreferences or navigates through
 * ScreenManager. show creates a fresh stage and looks up the assets. buildUi then lays out the
 * table, attaches listeners and copies the stored preferences into the widgets. hide disposes the
 * stage, so each visit rebuilds the whole layout.
 */
package app.screens;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;

import app.core.ActorUtils;
import app.core.GamePreferences;
import app.core.SoundManager;
import app.core.Viewports;
import app.game.MainGame;
import game.Assets;
import com.badlogic.gdx.InputProcessor;
import app.ui.NavigationBar;

public class SettingsScreen extends BaseScreen {
  private Stage stage;
  private TextureAtlas atlas;
  private app.resources.ResourceSource assets;
  private NavigationBar<Image> themeCarousel;
  private ObjectMap<String, Image> themeImages;
  private ImageButton soundToggle;
  private TextButton backButton, privacyButton;
  private Table rootTable;

  public SettingsScreen(MainGame game) {
    super(game);
  }

  private void addListeners() {
    soundToggle.addListener(
        new ChangeListener() {
          @Override
          public void changed(ChangeEvent event, Actor actor) {
            // The preference is read before it is overwritten, so the click plays only when sound
            // was off and is now being switched on. This click comes straight from the asset
            // store, not through SoundManager.
            if (!GamePreferences.instance.soundEnabled) {
              assets.get(R.sound.buttonClick).play();
            }
            GamePreferences.instance.soundEnabled = soundToggle.isChecked();
            GamePreferences.instance.save();
          }
        });
    themeCarousel.setChangeListener(
        new ChangeListener() {
          @Override
          public void changed(ChangeEvent event, Actor actor) {
            SoundManager.instance.playSound(R.sound.buttonClick);
            Image theme = themeCarousel.getItem();
            // Maps the chosen image back to its theme name. Image does not override equals, so the
            // lookup matches the exact instance stored in themeImages.
            String theme_name = themeImages.findKey(theme, false);
            GamePreferences preferences = GamePreferences.instance;
            preferences.theme = theme_name;
            preferences.save();
            // Preferences are saved first. Then the shared background in Assets is reloaded and
            // this screen's own background is refreshed.
            Assets.instance.reloadBackground();
            loadBackground();
          }
        });
    privacyButton.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
          SoundManager.instance.playSound(R.sound.buttonClick);
          // setScreen pushes the privacy key on top of this screen's key, so popping from the
          // consent screen comes back to settings.
          ScreenManager.instance.setScreen(ScreenFactory.privacy);
        }
      });
    backButton.addListener(
        new ChangeListener() {
          @Override
          public void changed(ChangeEvent event, Actor actor) {
            SoundManager.instance.playSound(R.sound.buttonClick);
            // Returns to the screen that pushed this one and disposes this screen's cached
            // instance.
            ScreenManager.instance.popScreen();
          }
        });
  }

  private void buildThemeCarousel() {
    Image green = new Image(atlas.findRegion("theme_green")),
        blue = new Image(atlas.findRegion("theme_blue")),
        red = new Image(atlas.findRegion("theme_red"));
    // ObjectMap does not iterate in insertion order, so the map serves only name lookups; the
    // carousel order comes from the array below.
    themeImages = new ObjectMap<>(3);
    themeImages.put("green", green);
    themeImages.put("blue", blue);
    themeImages.put("red", red);
    for (Image theme : themeImages.values()) {
      theme.setSize(200, 125);
    }
    Array<Image> elements =
        Array.with(new Image[] {green, blue, red});
    themeCarousel =
        new NavigationBar<Image>(
            elements,
            createNavStyle(Align.left),
            createNavStyle(Align.right));
    // The content cell matches the 200 x 125 theme images, and each arrow sits in a 50 x 70 cell
    // beside it.
    themeCarousel.contentCell.width(200).height(125).pad(10);
    themeCarousel.prevCell.width(50).height(70).pad(5);
    themeCarousel.nextCell.width(50).height(70).pad(5);
  }

  /**
   * Only Align.right matters; any value without it gives the unmirrored button.
   */
  private ImageButtonStyle createNavStyle(int direction) {
    // The atlas regions are copied because flip changes a region in place. Flipping the shared
    // region would mirror every later use of it, including the left button.
    ImageButtonStyle style = new ImageButtonStyle();
    TextureRegion upRegion = new TextureRegion(atlas.findRegion("navi_button_up")),
        downRegion = new TextureRegion(atlas.findRegion("navi_button_down"));
    // the right-pointing button is the mirrored image
    if ((direction & Align.right) != 0) {
      upRegion.flip(true, false);
      downRegion.flip(true, false);
    }
    style.up = new TextureRegionDrawable(upRegion);
    style.down = new TextureRegionDrawable(downRegion);
    return style;
  }

  private void syncSettings() {
    GamePreferences pref = GamePreferences.instance;
    // A stored theme name other than green, blue or red gets null from the map.
    themeCarousel.setItem(themeImages.get(pref.theme));
    soundToggle.setChecked(pref.soundEnabled);
  }

  private void buildUi() {
    // Clearing first keeps a rebuild from adding a second table to the stage.
    stage.clear();
    I18NBundle locs = assets.get(R.text.bundle);
    Skin skin = assets.get(R.skin.gameSkin);
    buildThemeCarousel();
    rootTable = new Table();
    // The table fills the world area, and resize sets this size again when the viewport changes.
    rootTable.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    // header
    rootTable.row().padTop(20);
    rootTable.add(ActorUtils.createNamedLabel(locs.get("settings.title"), skin, "title")).height(50);
    // theme list
    rootTable.row().padTop(30);
    rootTable.add(ActorUtils.createSkinLabel(locs.get("settings.theme"), skin)).height(40);
    rootTable.row().padTop(5);
    rootTable.add(themeCarousel);
    themeCarousel.refresh();
    // language selection buttons and sound toggle
    ImageButtonStyle soundStyle = new ImageButtonStyle();
    soundStyle.up = new TextureRegionDrawable(atlas.findRegion("sound_off"));
    soundStyle.checked = new TextureRegionDrawable(atlas.findRegion("sound_on"));
    soundToggle = new ImageButton(soundStyle);
    // With programmatic events off, setChecked in syncSettings updates the icon without firing the
    // sound listener or saving preferences.
    soundToggle.setProgrammaticChangeEvents(false);
    Button.ButtonStyle langStyle = new ImageButtonStyle();
    langStyle.up = new TextureRegionDrawable(atlas.findRegion("lang_en"));
    langStyle.checked = new TextureRegionDrawable(atlas.findRegion("lang_si"));
    // sound
    rootTable.row().padTop(30);
    rootTable.add(ActorUtils.createSkinLabel(locs.get("settings.sound"), skin)).height(40);
    rootTable.row().padTop(5);
    rootTable.add(soundToggle).width(70).height(70);

    // privacy button
    Label label = ActorUtils.createSkinLabel("Privacy\n(Restart app to apply new changes)", skin);
    label.setAlignment(Align.center);
    rootTable.row().padTop(30);
    rootTable.add(label);

    rootTable.row().padTop(5);
    privacyButton = new TextButton("Manage Privacy", skin);
    privacyButton.setProgrammaticChangeEvents(false);
    rootTable.add(privacyButton);
    
    // back button
    rootTable.row().padTop(30);
    backButton = new TextButton(locs.get("settings.back"), skin);
    rootTable.add(backButton);
    rootTable.row().padTop(10);
    // An empty bottom row, as wide as the world and as tall as Viewports.getBannerHeight, keeps
    // that strip free of other widgets.
    rootTable
        .add(ActorUtils.createEmptyLabel(skin))
        .width(Viewports.getWorldWidth())
        .height(Viewports.getBannerHeight(viewport))
        .align(Align.bottom);
    stage.addActor(rootTable);
    // Listeners are added only after all widgets exist. syncSettings runs last so the widgets
    // start out showing the stored values.
    addListeners();
    syncSettings();
  }

  @Override
  public void resize(int width, int height) {
    super.resize(width, height);
    // Applies the screen's viewport to the stage again and resizes the table to the new world
    // size.
    stage.setViewport(viewport);
    rootTable.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
  }

  @Override
  public void render(float delta) {
    super.render(delta);
    stage.act(delta);
    stage.draw();
  }

  @Override
  public void hide() {
    // Because the screen is disposed on hide, the stage exists only between show and hide, and
    // show creates it again.
    dispose();
  }

  @Override
  public InputProcessor getStage() {
    return stage;
  }

  @Override
  public void dispose() {
    super.dispose();
    // The null check lets dispose run more than once, for example from hide and again when the
    // manager disposes its cache.
    if (stage != null) {
      stage.dispose();
      stage = null;
    }
  }

  @Override
  public void pause() {}

  @Override
  public void show() {
    super.show();
    // The stage shares the screen's batch. The asset store and menu atlas are fetched here, before
    // buildUi needs them.
    stage = new Stage(viewport, batch);
    stage.setDebugAll(false);
    assets = Assets.instance.getStore();
    atlas = assets.get(R.menuScreen.atlas);
    buildUi();
  }
}
