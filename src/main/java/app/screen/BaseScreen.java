/*
 * Base for the app's screens. It borrows the game's shared batch, viewport and camera, and each
 * frame clears to black and draws one background image, scaled to cover the viewport's world size
 * and centred. show() loads the region and creates the size vectors, resize(int, int) or
 * updateBackground() fills them, and render draws with them, so show() has to come first.
 * Subclasses supply an input processor and may override handleBack().
 */
package app.screen;

import app.game.MainGame;
import app.game.assets.Assets;
import app.table.anim.TimelineHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

public abstract class BaseScreen implements Screen
{
	protected final MainGame game;

	protected final Viewport viewport;
	protected final Camera camera;
	protected SpriteBatch batch;

	private TextureRegion backgroundRegion;
	private Vector2 backgroundSize, screenSize;

	public BaseScreen(MainGame game)
	{
		this.game = game;
		this.batch = game.batch;
		this.viewport = game.viewport;
		this.camera = game.camera;

		TimelineHolder  holder = game.world;
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0f,0f,0f,1f);
		// 16384 is the colour buffer bit
		Gdx.gl.glClear(16384);

		// The camera's combined matrix puts the drawing in world units, the same units resize
		// reads from the viewport.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		// background image centred on the screen
		batch.draw(backgroundRegion,
				screenSize.x / 2f - backgroundSize.x / 2f,
				screenSize.y / 2f - backgroundSize.y / 2f,
				backgroundSize.x,
				backgroundSize.y);

		batch.end();
	}

	protected void updateBackground()
	{
		// Same as resize(int, int) but also reloads the region. It must run after show(), which creates
		// both size vectors.
		backgroundRegion = Assets.instance.getStore().get(R.bg.Image);

		screenSize.x = viewport.getWorldWidth();
		screenSize.y = viewport.getWorldHeight();

		backgroundSize.set(Scaling.fill.apply(backgroundRegion.getRegionWidth(),
										   backgroundRegion.getRegionHeight(),
										   viewport.getWorldWidth(),
										   viewport.getWorldHeight()));
	}

	@Override
	public void show()
	{
		backgroundRegion = Assets.instance.getStore().get(R.bg.Image);
		// Recreated on every show(), so sizes from an earlier show are lost until the next resize(int,
		// int) or updateBackground().
		backgroundSize = new Vector2();
		screenSize = new Vector2();
	}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}

	@Override
	public void resize(int width, int height)
	{
		screenSize.x = viewport.getWorldWidth();
		screenSize.y = viewport.getWorldHeight();

		// Scaling.fill keeps the aspect ratio and covers the whole area, letting the overflow
		// spill past the edges. A 1000x500 region in an 800x600 world scales by max(0.8, 1.2) =
		// 1.2 to 1200x600, so render draws it from x = 400 - 600 = -200, with 200 units off each
		// side.
		backgroundSize.set(Scaling.fill.apply(backgroundRegion.getRegionWidth(),
				backgroundRegion.getRegionHeight(),
				viewport.getWorldWidth(),
				viewport.getWorldHeight()));
	}

	public boolean handleBack()
	{
		// Returning false reports the back action as not consumed by this screen.
		return false;
	}

	public abstract InputProcessor getInputProcessor();
}
