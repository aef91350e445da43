package app.screens;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.utils.Scaling;

import app.game.MainGame;
import game.Assets;
import o1.o_2;
import r2.n_2;
import state.GameStateStore;
import x2.b_2;

/**
 * show must run before a or b, because both size fields are created in show.
 */
public abstract class BaseScreen implements o_2
{
    protected final MainGame game;

    protected k_2 batch;

    protected final b_2 viewport;

    protected final d2.a_2 config;

    protected final GameStateStore stateStore;

    private l_2 background;

    private n_2 backgroundSize;

    private n_2 viewportSize;

    public BaseScreen(MainGame game)
    {
        this.game = game;
        this.batch = game.batch;
        this.viewport = game.viewport;
        this.config = game.assets;
        this.stateStore = game.sceneManager;
    }

    @Override
    public void a(int width, int height)
    {
        viewportSize.b = viewport.m();
        viewportSize.c = viewport.l();
        // Fill keeps the aspect ratio and covers the whole viewport, overflowing on one axis. For
        // example, a source of 1000 by 500 on an 800 by 800 viewport scales by max(0.8, 1.6) =
        // 1.6, giving 1600 by 800.
        backgroundSize.g(Scaling.fill.apply(background.c(), background.b(), viewport.m(), viewport.l()));
    }

    @Override
    public void b(float delta)
    {
        o1.f_2.g.glClearColor(.0f, .0f, .0f, 1);
        // color buffer bit
        o1.f_2.g.glClear(16384);

        batch.C(config.f);
        batch.B();
        // Centres the scaled background, so the offset is negative on the overflowing axis: with
        // the numbers above it is 400 - 800 = -400 and 400 - 400 = 0.
        batch.o(background,
                viewportSize.b /2  - backgroundSize.b /2,
                viewportSize.c /2 - backgroundSize.c /2,
                backgroundSize.b,
                backgroundSize.c);
        batch.end();
    }

    @Override
    public void resume()
    {
    }


    @Override
    public void show()
    {
        background = Assets.instance.getResources().get(R.bg.main);

        backgroundSize = new n_2();
        viewportSize = new n_2();
    }


    public abstract o1.k_2 getStage();

    @Override
    public void dispose()
    {
    }

    public boolean isBusy() {
        return false;
    }

    /**
     * Repeats the fetch from show and the sizing from a, so it also needs show to have run first.
     */
    protected void loadBackground()
    {
        background = Assets.instance.getResources().get(R.bg.main);

        viewportSize.b = viewport.m();
        viewportSize.c = viewport.l();
        backgroundSize.g(Scaling.fill.apply(background.c(), background.b(), viewport.m(), viewport.l()));
    }
}
