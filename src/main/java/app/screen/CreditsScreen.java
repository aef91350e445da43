package app.screen;

import app.cards.core.Platform;
import app.resources.ResourceKey;
import app.resources.ResourceSource;
import app.ui.CopyOnClickListener;
import app.game.MainGame;
import app.game.assets.Assets;
import app.util2.SoundManager;
import app.util2.ViewportUtils;
import app.util2.WidgetUtils;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class CreditsScreen extends BaseScreen
{
	private Stage stage;
	private Table table;
	private ResourceSource assets;
	private Skin skin;

	public CreditsScreen(MainGame game)
	{
		super(game);
	}

	@Override
	public void pause()
	{

	}

	/**
	 * Builds a new style from the English variant of the given font, so callers can set a colour
	 * without touching a skin style.
	 */
	private Label.LabelStyle createLabelStyle(ResourceKey<BitmapFont> key)
	{
		BitmapFont font = loadFont(key);
		Label.LabelStyle label_style = new Label.LabelStyle();
		label_style.font = font;
		return label_style;
	}

	/**
	 * Two-column grid with one row per credit, each row 35 units tall: a right-aligned category
	 * padded 30 units from a left-aligned source label. A row with an empty category lists another
	 * source under the category above it.
	 */
	private Table createEngineTable()
	{
		Label.LabelStyle style_ = createLabelStyle(R.font.Small);
		Table engine_table = new Table();
		// align 16 is right, 8 is left
		engine_table.row();
		engine_table.add(WidgetUtils.createLabel("Game engine", style_)).height(35).padRight(30).align(16);
		Label libgdx_label = WidgetUtils.createLabel("Libgdx", style_);
		WidgetUtils.withClickSound(libgdx_label, "https://libgdx.badlogicgames.com");
		engine_table.add(libgdx_label).height(35).align(8);
		engine_table.row();
		engine_table.add(WidgetUtils.createLabel("Animation", style_)).height(35).padRight(30).align(16);
		Label tween_label = WidgetUtils.createLabel("Universal Tween Engine", style_);
		WidgetUtils.withClickSound(tween_label, "https://tween-engine.example/");
		engine_table.add(tween_label).height(35).align(8);
		engine_table.row();
		engine_table.add(WidgetUtils.createLabel("Graphics", style_)).height(35).padRight(30).align(16);
		Label inkscape_label = WidgetUtils.createLabel("Inkscape", style_);
		WidgetUtils.withClickSound(inkscape_label, "https://inkscape.org/en/");
		engine_table.add(inkscape_label).height(35).align(8);
		engine_table.row();
		engine_table.add(WidgetUtils.createLabel("Vectors", style_)).height(35).padRight(30).align(16);
		Label freepik_label = WidgetUtils.createLabel("Freepik.com", style_);
		WidgetUtils.withClickSound(freepik_label, "http://www.freepik.com/");
		engine_table.add(freepik_label).height(35).align(8);
		engine_table.row();
		engine_table.add(WidgetUtils.createLabel("", style_)).height(35).padRight(30).align(16);
		Label icomoon_label = WidgetUtils.createLabel("Icomoon.io", style_);
		WidgetUtils.withClickSound(icomoon_label, "https://icomoon.io/");
		engine_table.add(icomoon_label).height(35).align(8);
		engine_table.row();
		engine_table.add(WidgetUtils.createLabel("Sound", style_)).height(35).padRight(30).align(16);
		Label freesound_label = WidgetUtils.createLabel("Freesound.org", style_);
		WidgetUtils.withClickSound(freesound_label, "https://www.freesound.org/");
		engine_table.add(freesound_label).height(35).align(8);
		engine_table.row();
		engine_table.add(WidgetUtils.createLabel("", style_)).height(35).padRight(30).align(16);
		Label kenney_label = WidgetUtils.createLabel("Kenney.nl", style_);
		WidgetUtils.withClickSound(kenney_label, "http://kenney.nl/");
		engine_table.add(kenney_label).height(35).align(8);
		return engine_table;
	}

	private Table createCopyrightTable()
	{
		Label.LabelStyle style_ = createLabelStyle(R.font.Small);
		Table copyright_table = new Table();
		copyright_table.add(WidgetUtils.createLabel("\u00a92017 Example Studio", style_)).height(35);
		copyright_table.row().height(2);
		copyright_table.add(WidgetUtils.createLabel("contact@studio.example", style_)).height(35);
		copyright_table.row();
		copyright_table.add(WidgetUtils.createLabel("v" + Platform.appInfo.getVersion(), style_)).height(35);
		return copyright_table;
	}

	/**
	 * Unlike the other labels, these take the skin's "link" preset colour and background and carry
	 * a CopyOnClickListener holding the address.
	 */
	private Table createLegalTable()
	{
		Table legal_table = new Table();
		legal_table.add(createLinkLabel("Terms of Service", "https://studio.example/terms")).height(35);
		legal_table.row();
		legal_table.add(createLinkLabel("Privacy Policy", "https://studio.example/privacy")).height(35);
		return legal_table;
	}

	private void buildLayout()
	{
		// Removes actors from any earlier build so a repeated call does not stack two root tables.
		stage.clear();
		Skin skin = assets.get(R.skin.UI);
		table = new Table();
		// Sized to the full viewport. The table does not follow later size changes by itself, so
		// resize(int, int) reapplies this.
		table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
		table.row().padTop(20);

		Label.LabelStyle title_style = createLabelStyle(R.font.Big);
		title_style.fontColor = Assets.instance.getBackgroundColor();
		table.add(WidgetUtils.createLabel("Credits", title_style));
		table.row().padTop(20);
		table.add(createEngineTable());
		table.row().padTop(20);
		table.add(createActionButtons(skin)).fillY().expandY();
		table.row().padTop(20);
		table.add(createCopyrightTable());
		table.row().padTop(20);
		table.add(createLegalTable());
		table.row().padTop(10);
		// 4 aligns to the bottom
		table.add(WidgetUtils.createEmptyLabel(skin)).width(ViewportUtils.designScale()).height(ViewportUtils.computeButtonSize(viewport)).align(4);
		stage.addActor(table);
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		// The stage is drawn after super.render so the UI sits over the background; act runs
		// actions before drawing.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		
		// The null check and reset let dispose() run again after hide() without disposing the
		// stage twice.
		if(stage != null)
		{
			stage.dispose();
			stage = null;
		}
	}

	@Override
	public void show()
	{
		super.show();
		// Shares the base viewport and batch, so the stage draws in the same world units as the
		// background.
		stage = new Stage(viewport, batch);
		stage.setDebugAll(false);
		assets = Assets.instance.getStore();
		// Must be set before buildLayout(), because createLinkStyle reads this field.
		skin = assets.get(R.skin.UI);
		buildLayout();
	}

	private Table createActionButtons(Skin skin)
	{
		// Copies the skin's default button style, so switching the font to the small one leaves
		// the skin's own style unchanged.
		TextButton.TextButtonStyle button_style_ = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
		button_style_.font = loadFont(R.font.Small);
		
		Actor rate_us_button_ = new TextButton("Rate us", button_style_);
		rate_us_button_.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor)
			{
				SoundManager.instance.play2(R.sound.ButtonClick);
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.cardgame");
			}
		});
		
		Actor share_button_ = new TextButton("Share", button_style_);
		share_button_.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor)
			{
				SoundManager.instance.play2(R.sound.ButtonClick);
				// Hands a chooser title and the message to the platform sharing service.
				Platform.sharing.share("Share via", "This Omi game is awesome! Wanna try?\n https://play.google.com/store/apps/details?id=com.example.cardgame");
			}
		});
		
		Table buttons_ = new Table();
		buttons_.row();
		buttons_.add(rate_us_button_);
		buttons_.row();
		buttons_.add(share_button_);
		return buttons_;
	}

	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);

		// Reapplies the shared viewport and resizes the root table to the new world size, since
		// the table does not follow it. Needs show() to have created stage and table.
		stage.setViewport(viewport);
		table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
	}

	@Override
	public InputProcessor getInputProcessor()
	{
		// Input goes only to the stage, which is null after hide() until the next show().
		return stage;
	}

	private Label createLinkLabel(String text, String url)
	{
		Label.LabelStyle style = createLinkStyle(R.font.Small, "link");
		Label label = new Label(text, style);
		label.addListener(new CopyOnClickListener(url));
		return label;
	}

	private Label.LabelStyle createLinkStyle(ResourceKey<BitmapFont> key, String preset)
	{
		Label.LabelStyle preset_style = skin.get(preset, Label.LabelStyle.class);
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = loadFont(key);
		style.fontColor = preset_style.fontColor;
		style.background = preset_style.background;
		return style;
	}

	/**
	 * Every font on this screen is requested from the store in its English variant.
	 */
	private BitmapFont loadFont(ResourceKey<BitmapFont> font)
	{
		return assets.get(font, R.locale.English);
	}

	@Override
	public void hide()
	{
		// Leaving the screen releases the stage instead of keeping it; show() builds a new one.
		dispose();
	}
}
