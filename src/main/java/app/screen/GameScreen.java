/*
 * Runs a card deal. On the first show() it creates a HUD, a GameWorld for the given Deal and a
 * TableRenderer, and keeps them across later shows. Each frame draws the background, advances the
 * world unless paused, then renders the table. Hiding or pausing stops world updates and locks its
 * input, and showing or resuming undoes both.
 */
package app.screen;

import app.game.MainGame;
import app.game.assets.GameHud;
import app.cards.game.assets.GameWorld;
import app.game.assets.TableRenderer;
import app.tricks.engine.Deal;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameScreen extends BaseScreen
{
	private GameWorld world;
	private TableRenderer renderer;
	private GameHud controller;
	private Deal level;
	boolean paused;
	boolean initialized = false;

	public GameScreen(MainGame game, Deal level_)
	{
		super(game);

		// Replaces the shared batch taken in BaseScreen with one this screen owns, which dispose()
		// releases.
		batch = new SpriteBatch();
		level = level_;
	}

	@Override
	public void render(float deltaTime)
	{
		super.render(deltaTime);

		if (!paused)
		{
			world.update(deltaTime);
		}

		renderer.render();
	}

	@Override
	public InputProcessor getInputProcessor()
	{
		InputMultiplexer multiplexer = new InputMultiplexer();

		// The world's stage is added first, so its widgets see each event before the world does. A
		// new multiplexer is built on every call, and world must exist, so call this after show().
		multiplexer.addProcessor(world.stage);
		multiplexer.addProcessor(world);
		
		return multiplexer;
	}

	@Override
	public boolean handleBack()
	{
		return world != null && world.onBack();
	}

	@Override
	public void dispose()
	{
		super.dispose();

		if (batch != null)
		{
			batch.dispose();
		}

		if(world != null)
		{
			world.dispose();
		}

	}

	@Override
	public void show()
	{
		super.show();
		
		if (!initialized)
		{
			initialized = true;
			
			controller = new GameHud();
			world = new GameWorld(game, controller, level);
			renderer = new TableRenderer(game, world, controller, batch);
		}

		setPaused(false);
	}

	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);

		world.resize(width, height);
		renderer.logScreenSize();
	}

	@Override
	public void hide()
	{
		setPaused(true);
	}

	@Override
	public void pause()
	{
		setPaused(true);
	}

	@Override
	public void resume()
	{
		super.resume();
		setPaused(false);
	}

	private void setPaused(boolean value)
	{
		paused = value;
		if(world != null)
		{
			world.inputLocked = value;
		}
	}
}
