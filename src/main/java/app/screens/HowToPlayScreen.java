/*
 * Shows one scrollable page of rules text under a title, with a button that swaps the page between
 * the how-to-play text and the Omi rules text. show() builds a new Stage over the base screen's
 * viewport and batch, fetches the shared resource store and calls buildUi(), which lays everything
 * out in a single Table; render() and resize() then drive that stage and table. The toggle
 * listener rewrites titleLabel, rulesLabel and rulesScroll, which buildUi() creates, and uses
 * showingHowToPlay to know which page is current. hide() disposes the stage, so each show()
 * rebuilds the whole UI.
 */
package app.screens;

import app.core.ActorUtils;
import app.core.SoundManager;
import app.core.Viewports;
import app.game.MainGame;
import app.resources.ResourceKey;
import app.resources.ResourceSource;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Align;
import game.Assets;
import com.badlogic.gdx.InputProcessor;

public class HowToPlayScreen extends BaseScreen {

    private Stage stage;
    private ResourceSource assets;
    private ScrollPane rulesScroll;
    private Label rulesLabel;
    private Label titleLabel;
    private Table table;
    private TextButton toggleButton;

    /**
     * Starts true to match the how-to-play text that buildUi() loads into the label; each click
     * flips it, and the listener picks both captions and the page text from the new value.
     */
    private boolean showingHowToPlay = true;

    public HowToPlayScreen(MainGame game) {
        super(game);
    }

    /**
     * The null guard makes a repeat call harmless, so a dispose that follows hide() leaves the
     * already freed stage alone.
     */
    @Override
    public void dispose() {
        super.dispose();

        if (stage != null) {
            stage.dispose();
            stage = null;
        }
    }

    @Override
    public void show() {
        super.show();

        stage = new Stage(viewport, batch);
        stage.setDebugAll(false);

        assets = Assets.instance.getStore();

        buildUi();
    }

    @Override
    public InputProcessor getStage() {
        return stage;
    }

    /**
     * Leaving the screen frees its stage at once, so show() must run again before render() or
     * resize() touch stage or table.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        stage.setViewport(viewport);

        // update the table as well
        table.setSize(Viewports.getWorldWidth(), viewport.getWorldHeight());
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        stage.act(delta);

        // proceed with the rendering
        stage.draw();
    }

    /**
     * Returns the button and also keeps it in toggleButton, because the listener reads that field
     * to rewrite its own caption.
     */
    private TextButton createToggleButton(Skin skin) {
        // The skin's default style is copied before its font is replaced, so other buttons that
        // take the style from the skin keep their original font.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
        style.font = loadFont(R.font.medium);

        toggleButton = new TextButton("Omi rules", style);
        // Only user clicks fire the listener, so a change made from code cannot flip showingHowToPlay
        // by itself.
        toggleButton.setProgrammaticChangeEvents(false);
        toggleButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundManager.instance.playSound(R.sound.buttonClick);

                // Trace: from true, one click sets false, so the button reads "How to play", the
                // title "Omi rules" and the label gets the Omi rules text; a second click restores
                // all three.
                showingHowToPlay = !showingHowToPlay;
                toggleButton.setText(showingHowToPlay ? "Omi rules" : "How to play");
                titleLabel.setText(showingHowToPlay ? "How to play" : "Omi rules");

                if (showingHowToPlay) {
                    rulesLabel.setText(assets.get(R.text.howToPlay));
                    // Each swap jumps back to the top of the pane, since a Y scroll percent of 0
                    // is the top, so the new text is never opened part way down.
                    rulesScroll.setScrollPercentY(0.0f);
                } else {
                    rulesLabel.setText(assets.get(R.text.omiRules));
                    rulesScroll.setScrollPercentY(0.0f);
                }
            }
        });

        return toggleButton;
    }

    @Override
    public void pause() {

    }

    /**
     * Fonts are always requested in their default-locale variant.
     */
    private BitmapFont loadFont(ResourceKey<BitmapFont> key) {
        return assets.get(key, R.locale.defaultLocale);
    }

    private Label.LabelStyle createLabelStyle(ResourceKey<BitmapFont> key) {
        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = loadFont(key);

        return labelStyle;
    }

    /**
     * Clearing first lets a rebuild start from an empty stage. Rows run top to bottom: title,
     * rules pane, toggle button, then an empty spacer.
     */
    private void buildUi() {
        stage.clear();

        final Skin skin = assets.get(R.skin.gameSkin);

        // Rules scroll view
        rulesLabel = new Label(assets.get(R.text.howToPlay), createLabelStyle(R.font.small));
        rulesLabel.setWrap(true);
        // With wrapping on, the text scrolls only vertically; the vertical bar sits on the right,
        // never fades and is drawn over the text.
        rulesScroll = new ScrollPane(rulesLabel, skin);
        rulesScroll.setFadeScrollBars(false);
        rulesScroll.setScrollBarPositions(false, true);
        rulesScroll.setScrollbarsOnTop(true);
        rulesScroll.setFlickScroll(true);

        // "How to play" title label
        Label.LabelStyle titleStyle = createLabelStyle(R.font.big);
        titleStyle.fontColor = Assets.instance.getTitleColor();
        titleLabel = new Label("How to play", titleStyle);

        table = new Table();
        table.setSize(Viewports.getWorldWidth(), viewport.getWorldHeight());
        table.row().padTop(20);
        table.add(titleLabel).height(50);
        table.row().padTop(20);
        // The pane is 60 world units narrower than the world, which leaves 30 on each side once
        // the cell is centred, and it takes all the height the other rows leave over.
        table.add(rulesScroll).width(Viewports.getWorldWidth() - 60).fillY().expandY();
        table.row().padTop(20);
        table.add(createToggleButton(skin));
        table.row().padTop(10);
        // The empty label reserves a full-width bottom row as tall as Viewports.getBannerHeight
        // reports, keeping the button above that band.
        table.add(ActorUtils.createEmptyLabel(skin)).width(Viewports.getWorldWidth()).height(Viewports.getBannerHeight(viewport)).align(Align.bottom);

        stage.addActor(table);
    }
}
