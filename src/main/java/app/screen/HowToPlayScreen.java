/*
 * Shows a scrollable help text on a scene2d Stage over the base background, with one button that
 * swaps between the how-to-play text and the Omi rules. show() makes a new stage and builds the
 * layout, and hide() disposes it, so the widgets are rebuilt on each show. The toggle's listener
 * changes the title, the button label and the scrolled text together, driven by the
 * showingHowToPlay flag.
 */
package app.screen;

import app.resources.ResourceKey;
import app.resources.ResourceSource;
import app.game.MainGame;
import app.game.assets.Assets;
import app.util2.SoundManager;
import app.util2.ViewportUtils;
import app.util2.WidgetUtils;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class HowToPlayScreen extends BaseScreen
{
	private Table table;
	private Label titleLabel, rulesLabel;
	private ScrollPane rulesScroll;
	private ResourceSource assets;
	private Stage stage;
	private TextButton toggleButton;
	private boolean showingHowToPlay = true;

	public HowToPlayScreen(MainGame game)
	{
		super(game);
	}

	@Override
	public void pause()
	{

	}

	@Override
	public void dispose()
	{
		super.dispose();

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

		// A new stage is made on every show(), since hide() disposes the old one.
		stage = new Stage(viewport, batch);
		stage.setDebugAll(false);
		assets = Assets.instance.getStore();

		buildLayout();
	}

	private Label.LabelStyle createLabelStyle(ResourceKey<BitmapFont> font_key)
	{
		BitmapFont font = loadFont(font_key);
		Label.LabelStyle label_style = new Label.LabelStyle();
		label_style.font = font;
		return label_style;
	}

	private void buildLayout()
	{
		stage.clear();
		Skin skin = assets.get(R.skin.UI);

		rulesLabel = new Label(assets.get(R.text.HowToPlay), createLabelStyle(R.font.Small));
		rulesLabel.setWrap(true);

		// Puts the horizontal bar at the top and the vertical bar at the right, keeps both
		// visible, draws them over the text rather than taking space from it, and turns on drag
		// scrolling.
		rulesScroll = new ScrollPane(rulesLabel, skin);
		rulesScroll.setFadeScrollBars(false);
		rulesScroll.setScrollBarPositions(false, true);
		rulesScroll.setScrollbarsOnTop(true);
		rulesScroll.setFlickScroll(true);

		Label.LabelStyle title_style = createLabelStyle(R.font.Big);
		title_style.fontColor = Assets.instance.getBackgroundColor();

		titleLabel = new Label("How to play", title_style);

		table = new Table();
		// Width follows designScale() rather than the viewport. Height follows getWorldHeight() and is
		// reapplied on resize.
		table.setSize(ViewportUtils.designScale(), viewport.getWorldHeight());
		table.row().padTop(20);
		table.add(titleLabel).height(50);
		table.row().padTop(20);
		// The pane is 60 units narrower than the table and takes all spare height, so long text
		// scrolls instead of growing the table. Wrapping relies on this fixed width.
		table.add(rulesScroll).width(ViewportUtils.designScale() - 60).fillY().expandY();
		table.row().padTop(20);
		table.add(createToggleButton(skin));
		table.row().padTop(10);
		// 4 aligns to the bottom
		table.add(WidgetUtils.createEmptyLabel(skin)).width(ViewportUtils.designScale()).height(ViewportUtils.computeButtonSize(viewport)).align(4);

		stage.addActor(table);
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public InputProcessor getInputProcessor()
	{
		return stage;
	}

	private TextButton createToggleButton(Skin skin)
	{
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
		style.font = loadFont(R.font.Medium);

		toggleButton = new TextButton("Omi rules", style);
		// With programmatic change events off, changing the button's state in code does not fire
		// this listener; user clicks still do.
		toggleButton.setProgrammaticChangeEvents(false);
		toggleButton.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor)
			{
				SoundManager.instance.play2(R.sound.ButtonClick);

				// Flips the flag, then labels the button with the other page and the title with
				// the current one. From true, a click gives false, the button reads "How to play",
				// the title "Omi rules", and the rules text loads scrolled to the top.
				showingHowToPlay = !showingHowToPlay;
				toggleButton.setText(showingHowToPlay ? "Omi rules" : "How to play");
				titleLabel.setText(showingHowToPlay ? "How to play" : "Omi rules");

				if(showingHowToPlay)
				{
					rulesLabel.setText(assets.get(R.text.HowToPlay));
					rulesScroll.setScrollPercentY(0f);
				}
				else
				{
					rulesLabel.setText(assets.get(R.text.OmiRules));
					rulesScroll.setScrollPercentY(0f);
				}
			}
		});

		return toggleButton;
	}

	private BitmapFont loadFont(ResourceKey<BitmapFont> font)
	{
		return assets.get(font, R.locale.English);
	}

	@Override
	public void hide()
	{
		dispose();
	}

	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);

		stage.setViewport(viewport);
		// Width stays at the design width while height follows the new world height. Needs show()
		// to have created table and stage.
		table.setSize(ViewportUtils.designScale(), viewport.getWorldHeight());
	}
}
