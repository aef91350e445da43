/*
 * Builds the ad-consent prompt as a scene2d stage. show() creates the stage on the inherited
 * viewport and batch, loads the skin from the asset store and fills one table with a title, two
 * notices and two buttons. resize() and render() then drive that stage, and getStage() hands it
 * out as the input processor. Labels and buttons take colors and backgrounds from the skin, but
 * their fonts from the asset store.
 */
package app.screens2;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Align;

import app.resources.ResourceKey;
import app.resources.ResourceSource;
import game.Assets;
import app.core.SoundManager;
import app.core.Viewports;
import app.game.MainGame;
import com.badlogic.gdx.InputProcessor;
import app.screens.BaseScreen;
import app.screens.ScreenFactory;
import app.screens.ScreenManager;

/**
 * Ad personalization consent. Both buttons play a click, pass the choice to game.consentPrefs
 * and switch to the startup screen, so either answer leaves this screen.
 */
public class ConsentScreen extends BaseScreen {
  private Table root;
  private Stage stage;
  private ResourceSource assets;
  private Skin skin;
  /**
   * The world width from Viewports.getWorldWidth, and that width minus 20, which is used as the
   * cell width for wrapped labels.
   */
  private float width, innerWidth;

  public ConsentScreen(MainGame g) {
    super(g);
  }

  private BitmapFont loadFont(ResourceKey<BitmapFont> fontKey) {
    // As on the welcome screen, fonts use R.locale.defaultLocale, not the stored locale.
    return assets.get(fontKey, R.locale.defaultLocale);
  }

  /**
   * Builds a new LabelStyle instead of reusing the skin's. The font comes from loadFont, while the
   * color and background come from the named skin style, so setting the font never touches the
   * skin entry.
   */
  private LabelStyle createLabelStyle(ResourceKey<BitmapFont> fontKey, String skinStyleName) {
    LabelStyle skinStyle = skin.get(skinStyleName, LabelStyle.class);

    LabelStyle style = new LabelStyle();
    style.font = loadFont(fontKey);
    style.fontColor = skinStyle.fontColor;
    style.background = skinStyle.background;
    return style;
  }

  private Label createDefaultLabel(String text) {
    return createStyledLabel(text, R.font.small, "default");
  }

  private Label createStyledLabel(String text, ResourceKey<BitmapFont> fontKey, String skinStyleName) {
    return new Label(text, createLabelStyle(fontKey, skinStyleName));
  }

  private TextButton createButton(String text, ChangeListener listener) {
    // The skin's default button style is copied before the font is swapped, so the shared skin
    // style keeps its original font.
    TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
    style.font = loadFont(R.font.small);

    TextButton button = new TextButton(text, style);
    // With programmatic change events off, only user input fires the listener, not calls such as
    // setChecked.
    button.setProgrammaticChangeEvents(false);
    button.addListener(listener);
    return button;
  }

  private TextButton createAcceptButton() {
    return createButton("ACCEPT", new ChangeListener() {
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        SoundManager.instance.playSound(R.sound.buttonClick);
        game.consentPrefs.accept();
        ScreenManager.instance.setScreen(ScreenFactory.startup);
      }
    });
  }

  private TextButton createDeclineButton() {
    return createButton("DECLINE", new ChangeListener() {
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        SoundManager.instance.playSound(R.sound.buttonClick);
        game.consentPrefs.decline();
        ScreenManager.instance.setScreen(ScreenFactory.startup);
      }
    });
  }

  private Actor createConsentNotice() {
    Label label = createDefaultLabel("By clicking \"ACCEPT\" you agree that you are over the age of 16 and consent to the collection and sharing of data about you for ad personalization and measurement by our partners.");
    label.setWrap(true);
    label.setAlignment(Align.center);
    return label;
  }

  private Actor createDetailsNotice() {
    Label label = createDefaultLabel("Please note that saying no will not remove ads, instead you may see ads that may be unrelated to your interests and therefore may not appeal to you.\n\nYou can update your choice in settings at any time.");
    label.setWrap(true);
    label.setAlignment(Align.center);
    return label;
  }

  private Actor createTitleLabel() {
    Label label = createStyledLabel("Make this game better and\nKeep it free", R.font.big, "default");
    label.setWrap(true);
    label.setAlignment(Align.center);
    return label;
  }

  /**
   * stage and root are created in show(), so this must run after show() or it throws a
   * NullPointerException. The table is resized to the new world size.
   */
  @Override
  public void resize(int width, int height) {
    super.resize(width, height);

    stage.setViewport(viewport);
    root.setSize(Viewports.getWorldWidth(), viewport.getWorldHeight());
  }

  @Override
  public void render(float deltaTime) {
    super.render(deltaTime);

    stage.act(deltaTime);
    stage.draw();
  }

  @Override
  public void pause() {

  }

  @Override
  public void hide() {

  }

  @Override
  public InputProcessor getStage() {
    // This is null until show() has created the stage.
    return stage;
  }

  @Override
  public void show() {
    super.show();

    stage = new Stage(viewport, batch);
    stage.setDebugAll(false);

    // The asset store and skin have to be set before buildLayout, because every label and button
    // style reads them.
    assets = Assets.instance.getStore();
    skin = assets.get(R.skin.gameSkin);

    buildLayout();
  }

  /**
   * Clearing first stops a repeated show() from stacking a second table. Wrapped labels get an
   * explicit cell width so they have a width to wrap at; a 450-wide world gives 430.
   */
  private void buildLayout() {
    stage.clear();

    width = Viewports.getWorldWidth();
    innerWidth = width - 20;

    root = new Table();
    root.setSize(width, viewport.getWorldHeight());

    root.row();
    root.add(createTitleLabel()).width(innerWidth).center();
    // Padding set on row() applies only to the row it starts, so each gap above is set on its own
    // row.
    root.row().padTop(10);
    root.add(createDetailsNotice()).center().width(innerWidth);
    root.row().padTop(20);
    root.add(createConsentNotice()).width(innerWidth).center();
    root.row().padTop(10);
    root.add(createAcceptButton()).center();
    root.row().padBottom(20);
    root.add(createDeclineButton()).center();

    stage.addActor(root);
  }
}
