/*
 * Shows a logo and loading text while the shared Assets instance loads, then moves on to the menu
 * or the welcome screen. show creates a stage, and buildUi loads a separate splash atlas that this
 * screen owns. Each render frame draws the stage and polls Assets.instance.update(); once that
 * returns true, render finishes asset setup and switches screens. hide disposes both the atlas and
 * the stage.
 */
package app.screen;

import app.consent.screens.WelcomeScreen;
import app.game.MainGame;
import app.game.assets.Assets;
import app.locale.LocaleManager;
import app.util2.GamePreferences;
import app.util2.ServiceHolder;
import app.util2.SoundManager;
import app.util2.ViewportUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class SplashScreen extends BaseScreen {

    private Stage stage;
    private Table table;
    private TextureAtlas atlas;

    public SplashScreen(MainGame game) {
        super(game);
    }

    private void buildUi() {
        stage.clear();


        // One-time resolver using the same resolutions as the main assets
        FileHandleResolver loader = ViewportUtils.createLoader();
        // This atlas is loaded outside the Assets manager, so dispose here must free it.
        atlas = new TextureAtlas(loader.resolve("data/splash_screen.atlas"));
        Assets.setLinearFilter(atlas);

        table = new Table();
        table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());

        table.add(new Image(atlas.findRegion("logo")))
                .width(300).height(300)
                .pad(50);

        table.row();
        table.add(new Image(atlas.findRegion("loading_text")))
                .width(82).height(24)
                .pad(50);

        table.row();
        table.add(new Image(atlas.findRegion("angel_text")))
                .width(181).height(19)
                .padTop(50).padBottom(50)
                .fillY().expandY() // Make extra cell space
                .align(Align.bottom);

        stage.addActor(table);

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Color buffer bit
        Gdx.gl.glClear(16384);

        stage.act(delta);
        stage.draw();

        // SoundManager is installed here before either next screen is shown, since screens play
        // clicks through SoundManager.instance.
        if (Assets.instance.update()) {
            Assets.instance.loadAll();
            Assets.instance.setLocale(LocaleManager.getCurrentLocale());
            Assets.instance.setFontScale(ViewportUtils.aspectOf(viewport));

            SoundManager.install(Assets.instance.getStore());

            // With saved consent, the welcome flow is skipped and the ServiceHolder launcher is
            // closed; otherwise WelcomeScreen is set directly on the game.
            if (GamePreferences.instance.consentGiven) {
                ScreenManager.instance.setScreen(ScreenFactory.menuFactory);
                ServiceHolder.instance.close();
            } else {
                game.setScreen(new WelcomeScreen(game));
            }
        }
    }

    @Override
    public InputProcessor getInputProcessor() {
        return stage;
    }

    @Override
    public void dispose() {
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
    public void show() {
        // Set up the stage (all the UI elements)
        stage = new Stage(viewport);
        // A Stage built from only a viewport creates and owns its own sprite batch, which is freed
        // when dispose disposes the stage.
        stage.setDebugAll(false);

        buildUi();
    }

    @Override
    public void resize(int width, int height) {
        stage.setViewport(viewport);
        table.setSize(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {
    }
}
