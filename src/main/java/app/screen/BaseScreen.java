package app.screen;

import app.game.MainGame;
import app.game.assets.Assets;
import app.table.anim.TimelineHolder;
import c.b.a.o;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.utils.g0;

/**
 * Base for screens that share the game's viewport, camera and batch and draw a centred background
 * before their own content each frame.
 */
public abstract class BaseScreen implements o
{
	protected final MainGame game;

	protected final com.badlogic.gdx.utils.v0.b_2 viewport;
	protected final com.badlogic.gdx.graphics.a_2 camera;
	protected com.badlogic.gdx.graphics.g2d.k batch;

	private l backgroundRegion;
	private com.badlogic.gdx.math.o backgroundSize, screenSize;

	public BaseScreen(MainGame game)
	{
		this.game = game;
		this.batch = game.batch;
		this.viewport = game.viewport;
		this.camera = game.camera;

		TimelineHolder  holder = game.world;
	}

	@Override
	public void a(float delta)
	{
		// Needs show() to have run, since screenSize and backgroundSize are created there.
		// Example: screen 800 wide, background 1000 wide gives x = 400 - 500 = -100, so the
		// overflow is split evenly off both edges.
		c.b.a.f.g.glClearColor(0f,0f,0f,1f);
		// 16384 is the colour buffer bit
		c.b.a.f.g.glClear(16384);

		batch.b(camera.f_3);
		batch.d();

		// background image centred on the screen
		batch.a(backgroundRegion,
				screenSize.a / 2f - backgroundSize.a / 2f,
				screenSize.b / 2f - backgroundSize.b / 2f,
				backgroundSize.a,
				backgroundSize.b);

		batch.j();
	}

	protected void updateBackground()
	{
		// Same as a(int, int) but also reloads the region. It must run after show(), which creates
		// both size vectors.
		backgroundRegion = Assets.instance.getStore().get(R.bg.Image);

		screenSize.a = viewport.k();
		screenSize.b = viewport.j();

		backgroundSize.b(g0.fill.a(backgroundRegion.b(),
										   backgroundRegion.a(),
										   viewport.k(),
										   viewport.j()));
	}

	@Override
	public void show()
	{
		backgroundRegion = Assets.instance.getStore().get(R.bg.Image);
		// Recreated on every show(), so sizes from an earlier show are lost until the next a(int,
		// int) or updateBackground().
		backgroundSize = new com.badlogic.gdx.math.o();
		screenSize = new com.badlogic.gdx.math.o();
	}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}

	@Override
	public void a(int i, int j)
	{
		screenSize.a = viewport.k();
		screenSize.b = viewport.j();

		backgroundSize.b(g0.fill.a(backgroundRegion.b(),
				backgroundRegion.a(),
				viewport.k(),
				viewport.j()));
	}

	public boolean isModal()
	{
		return false;
	}

	public abstract c.b.a.k getInputProcessor();
}
