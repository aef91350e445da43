/*
 * Provides the shared screen behaviour: the constructor borrows the game's batch, viewport, camera
 * and timelines, show fetches a background region, resize scales it and render draws it centered.
 * Subclasses call super first and then lay out or draw their own content over it. Each subclass
 * must supply an input processor through getStage.
 */
package app.screens;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Scaling;

import app.game.MainGame;
import game.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;
import app.table.anim.TimelineHolder;

/**
 * show must run before resize or render, because both size fields are created in show.
 */
public abstract class BaseScreen implements Screen
{
    protected final MainGame game;

    protected SpriteBatch batch;

    protected final Viewport viewport;

    protected final Camera camera;

    protected final TimelineHolder timelines;

    private TextureRegion background;

    /**
     * Size the background is drawn at, in world units, set by Scaling.fill so the region covers
     * the whole world area while keeping its aspect ratio.
     */
    private Vector2 backgroundSize;

    /**
     * Cached world width and height, read by render to center the background.
     */
    private Vector2 viewportSize;

    public BaseScreen(MainGame game)
    {
        this.game = game;
        this.batch = game.batch;
        this.viewport = game.viewport;
        this.camera = game.camera;
        this.timelines = game.timelines;
    }

    @Override
    public void resize(int width, int height)
    {
        viewportSize.x = viewport.getWorldWidth();
        viewportSize.y = viewport.getWorldHeight();
        // Scaling.fill takes the larger of the two axis ratios, so one side matches the world and
        // the other overflows.
        backgroundSize.set(Scaling.fill.apply(background.getRegionWidth(), background.getRegionHeight(), viewport.getWorldWidth(), viewport.getWorldHeight()));
    }

    @Override
    public void render(float delta)
    {
        // Clears to opaque black each frame before the background is drawn.
        Gdx.gl.glClearColor(.0f, .0f, .0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Offsets are half the overflow, negative. A 100x200 region in a 480x800 world is scaled
        // by max(4.8, 4) = 4.8 to 480x960 and drawn at (0, -80), so 80 units are cut off at the
        // top and at the bottom.
        batch.draw(background,
                viewportSize.x /2  - backgroundSize.x /2,
                viewportSize.y /2 - backgroundSize.y /2,
                backgroundSize.x,
                backgroundSize.y);
        batch.end();
    }

    @Override
    public void resume()
    {
    }


    @Override
    public void show()
    {
        background = Assets.instance.getStore().get(R.bg.region);

        backgroundSize = new Vector2();
        viewportSize = new Vector2();
    }


    public abstract InputProcessor getStage();

    @Override
    public void dispose()
    {
    }

    /**
     * Returns false to report the back action as not consumed; subclasses override it to handle
     * the action themselves.
     */
    public boolean handleBack() {
        return false;
    }

    /**
     * Repeats the fetch from show and the sizing from resize, so it also needs show to have run first.
     */
    protected void loadBackground()
    {
        background = Assets.instance.getStore().get(R.bg.region);

        viewportSize.x = viewport.getWorldWidth();
        viewportSize.y = viewport.getWorldHeight();
        backgroundSize.set(Scaling.fill.apply(background.getRegionWidth(), background.getRegionHeight(), viewport.getWorldWidth(), viewport.getWorldHeight()));
    }
}
