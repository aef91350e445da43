/*
 * Shows the terms prompt as a scene2d stage that is built in show() from the inherited viewport
 * and batch plus the skin from the asset store. The table holds a title, a notice, two link labels
 * and two buttons. Accept plays a click and switches to ScreenFactory.privacy; exit ends the app
 * without a sound. Each link label carries a CopyOnClickListener holding its document address.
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
import com.badlogic.gdx.Gdx;
import app.screens.BaseScreen;
import app.screens.ScreenFactory;
import app.screens.ScreenManager;

import app.ui.CopyOnClickListener;

public class WelcomeScreen extends BaseScreen {
	private Table root;
	private Stage stage;
	private ResourceSource assets;
	private Skin skin;
	/**
	 * innerWidth is the world width minus 80, so a 450-wide world wraps the notice at 370.
	 */
	private float width, innerWidth;

	public WelcomeScreen(MainGame g) {
		super(g);
	}

	/**
	 * Fonts always use R.locale.defaultLocale, not the locale stored in GamePreferences.
	 */
	private BitmapFont loadFont(ResourceKey<BitmapFont> fontKey) {
		return assets.get(fontKey, R.locale.defaultLocale);
	}

	/**
	 * Same approach as ConsentScreen: a new style takes its font from the asset store and its
	 * color and background from the named skin style, so the skin entry is left unchanged.
	 */
	private Label.LabelStyle createLabelStyle(ResourceKey<BitmapFont> fontKey, String skinStyleName) {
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

	private Actor createTermsLink() {
		// The "link" skin style sets how the label looks; the click behavior comes only from the
		// listener added below.
		Actor link = createStyledLabel("Terms of Service", R.font.small, "link");
		link.addListener(new CopyOnClickListener("https://legal.example/terms"));
		return link;
	}

	private Actor createPrivacyLink() {
		Actor link = createStyledLabel("Privacy Policy", R.font.small, "link");
		link.addListener(new CopyOnClickListener("https://legal.example/privacy"));
		return link;
	}

	private TextButton createButton(String text, ChangeListener listener) {
		// The skin's button style is copied before the font is replaced, so the shared skin style
		// is left unchanged.
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
		style.font = loadFont(R.font.small);

		TextButton button = new TextButton(text, style);
		// Only user input fires the listener, not programmatic state changes.
		button.setProgrammaticChangeEvents(false);
		button.addListener(listener);
		return button;
	}

	private TextButton createAcceptButton() {
		return createButton("ACCEPT", new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				SoundManager.instance.playSound(R.sound.buttonClick);
				ScreenManager.instance.setScreen(ScreenFactory.privacy);
			}
		});
	}

	private TextButton createExitButton() {
		return createButton("EXIT", new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Gdx.app.exit only schedules the shutdown; the application closes through its
				// normal lifecycle afterwards.
				Gdx.app.exit();
			}
		});
	}

	private Actor createTermsNotice() {
		Label label = createDefaultLabel("To continue playing, you need to confirm that you have read and accepted the Terms of Service and Privacy Policy");
		label.setWrap(true);
		label.setAlignment(Align.center);
		return label;
	}

	private Actor createWelcomeTitle() {
		Label label = createStyledLabel("Welcome!", R.font.big, "default");
		label.setWrap(true);
		label.setAlignment(Align.center);
		return label;
	}

	@Override
	public void resize(int width, int height) {
		// stage and root come from show(), so a resize before show() throws a
		// NullPointerException.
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
		// This is null until show() runs.
		return stage;
	}

	@Override
	public void show() {
		super.show();

		stage = new Stage(viewport, batch);
		stage.setDebugAll(false);

		// Assets and skin must exist before buildLayout, since every style built there reads them.
		assets = Assets.instance.getStore();
		skin = assets.get(R.skin.gameSkin);

		buildLayout();
	}

	/**
	 * Clearing first stops a repeated show() from adding a second table. The wrapped title and
	 * notice get innerWidth cells so they can wrap, and the two links get 30-high cells.
	 */
	private void buildLayout() {
		stage.clear();

		width = Viewports.getWorldWidth();
		innerWidth = width - 80;

		root = new Table();
		root.setSize(width, viewport.getWorldHeight());

		root.row().padTop(20);
		root.add(createWelcomeTitle()).width(innerWidth).center();
		root.row().padTop(50);
		root.add(createTermsNotice()).center().width(innerWidth);
		root.row().padTop(50);
		root.add(createTermsLink()).height(30).center();
		root.row().padTop(10);
		root.add(createPrivacyLink()).height(30).center();
		root.row().padTop(50);
		root.add(createAcceptButton()).center();
		// padBottom on the last row keeps 20 units between the exit button and the table's bottom.
		root.row().padBottom(20);
		root.add(createExitButton()).center();

		stage.addActor(root);
	}
}
