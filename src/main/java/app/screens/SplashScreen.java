/*
 * Shows a logo and loading art while Assets loads, then sends the player to the first real screen.
 * Each frame, render draws the stage and polls Assets.instance.update(). Once update returns true,
 * it finishes setting up assets, locale, fonts and sound, then picks the next screen from the
 * stored consent. The splash atlas is loaded from its own file and owned by this screen, so
 * dispose releases it.
 */
package app.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.core.AdsManager;
import app.core.SoundManager;
import app.core.Viewports;
import app.game.MainGame;
import app.screens2.WelcomeScreen;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import game.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import app.locale.LocaleManager;

public class SplashScreen extends BaseScreen {
  private Stage stage;
  private TextureAtlas atlas;
  private Table rootTable;

  public SplashScreen(MainGame game) {
    super(game);
  }

  private void buildLayout() {
    stage.clear();
    FileHandleResolver viewportResolver = Viewports.createResolver();
    atlas = new TextureAtlas(viewportResolver.resolve("data/splash_screen.atlas"));
    Assets.applyLinearFilter(atlas);
    rootTable = new Table();
    rootTable.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    rootTable.add(new Image(atlas.findRegion("logo"))).width(300).height(300).pad(50);
    rootTable.row();
    rootTable.add(new Image(atlas.findRegion("loading_text"))).width(82).height(24).pad(50);
    rootTable.row();
    // fillY and expandY let this last cell take the remaining height, and the bottom alignment
    // keeps the text at the foot of the screen.
    rootTable
        .add(new Image(atlas.findRegion("angel_text")))
        .width(181)
        .height(19)
        .padTop(50)
        .padBottom(50)
        .fillY()
        .expandY()
        .align(Align.bottom);
    stage.addActor(rootTable);
  }

  @Override
  public void resize(int width, int height) {
    stage.setViewport(viewport);
    rootTable.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
  }

  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.act(delta);
    stage.draw();
    // Nothing below runs until update returns true. SoundManager is set up only after loadAll,
    // from the same store.
    if (Assets.instance.update()) {
      Assets.instance.loadAll();
      Assets.instance.setLocale(LocaleManager.getCurrentLocale());
      Assets.instance.setFontScale(Viewports.getAspectRatio(viewport));
      SoundManager.init(Assets.instance.getStore());
      // With consent stored, ad personalization is set and the menu opens through ScreenManager,
      // where it becomes the bottom of the stack. Without consent, WelcomeScreen is set on the
      // game directly and is not on that stack.
      if (game.consentPrefs.isConsentObtained()) {
        AdsManager.instance.setPersonalized(game.consentPrefs.getConsentValue());
        ScreenManager.instance.setScreen(ScreenFactory.startup);
      } else {
        game.setScreen(new WelcomeScreen(game));
      }
    }
  }

  @Override
  public void hide() {
    dispose();
  }

  @Override
  public InputProcessor getStage() {
    return stage;
  }

  @Override
  public void dispose() {
    // The null checks let dispose run from hide and again later without error.
    if (atlas != null) {
      atlas.dispose();
      atlas = null;
    }
    if (stage != null) {
      stage.dispose();
      stage = null;
    }
  }

  @Override
  public void pause() {}

  @Override
  public void show() {
    stage = new Stage(viewport);
    stage.setDebugAll(false);
    buildLayout();
  }
}
