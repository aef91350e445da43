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
        stage.n();


        // One-time resolver using the same resolutions as the main assets
        FileHandleResolver loader = ViewportUtils.createLoader();
        atlas = new TextureAtlas(loader.resolve("data/splash_screen.atlas"));
        Assets.setLinearFilter(atlas);

        table = new Table();
        table.setSize(viewport.k(), viewport.j());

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

        stage.a(table);

    }

    @Override
    public void render(float delta) {
        Gdx.g.glClearColor(0, 0, 0, 1);
        // Color buffer bit
        Gdx.g.glClear(16384);

        stage.act(delta);
        stage.o();

        if (Assets.instance.update()) {
            Assets.instance.loadAll();
            Assets.instance.setLocale(LocaleManager.getCurrentLocale());
            Assets.instance.setFontScale(ViewportUtils.aspectOf(viewport));

            SoundManager.install(Assets.instance.getStore());

            if (GamePreferences.instance.consentGiven) {
                ScreenManager.instance.setScreen(ScreenFactory.menuFactory);
                ServiceHolder.instance.close();
            } else {
                game.setScreen(new WelcomeScreen(game));
            }
        }
    }

    @Override
    public c.b.a.k getInputProcessor() {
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
        stage.a(false);

        buildUi();
    }

    @Override
    public void resize(int width, int height) {
        stage.a(viewport);
        table.setSize(viewport.k(), viewport.j());
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {
    }
}
