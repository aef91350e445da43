/*
 * Hosts the card table: it creates its own batch and, on the first show, a HUD, a world object and
 * a renderer that share that batch. Each frame it advances the world unless paused and then
 * renders. Pause state is kept in step with the world's input lock, and input goes through the
 * world's stage before the world itself.
 */
package app.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.game.MainGame;

public class GameScreen extends BaseScreen {

    /**
     * Ensures the HUD, world and renderer are built only once, even if show runs again after hide.
     */
    boolean initialized = false;
    boolean paused;

    private app.game.assets.GameHud hud;
    private app.game.assets.TableRenderer renderer;
    private app.game.assets.GameScreen world;
    private app.tricks.engine.Deal setup;

    public GameScreen(MainGame game, app.tricks.engine.Deal setup) {
        super(game);
        // Replaces the batch taken from the game with this screen's own, which dispose frees.
        batch = new SpriteBatch();
        this.setup = setup;
    }

    /**
     * Mirrors the flag into world.inputLocked. The null check covers calls made before show has
     * built the world.
     */
    private void setPaused(boolean paused) {
        this.paused = paused;

        if (world != null) {
            world.inputLocked = paused;
        }
    }


    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Needs show to have run first, since world is created there.
        world.resize(width, height);
        renderer.logScreenSize();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // When paused, the world is not updated but the renderer still draws, so the last state
        // stays on screen.
        if (!paused) {
            world.update(delta);
        }
        renderer.render();
    }

    @Override
    public void hide() {
        setPaused(true);
    }

    @Override
    public void pause() {
        setPaused(true);
    }

    @Override
    public void resume() {
        super.resume();
        setPaused(false);
    }


    @Override
    public com.badlogic.gdx.InputProcessor getStage() {
        // A new multiplexer is built on every call. The world's stage is added first, so its
        // actors see input before the world does.
        com.badlogic.gdx.InputMultiplexer multiplexer = new com.badlogic.gdx.InputMultiplexer();
        multiplexer.addProcessor(world.stage);
        multiplexer.addProcessor(world);
        return multiplexer;
    }

    @Override
    public void dispose() {
        super.dispose();

        if (batch != null) {
            batch.dispose();
        }

        if (world != null) {
            world.dispose();
        }

    }

    @Override
    public boolean handleBack() {
        if (world != null) {
            return world.onBack();
        }
        return false;
    }

    @Override
    public void show() {
        super.show();

        if (!initialized) {
            initialized = true;

            hud = new app.game.assets.GameHud();
            world = new app.game.assets.GameScreen(game, hud, setup);
            renderer = new app.game.assets.TableRenderer(game, world, hud, batch);
        }

        // Every show unpauses, including a return after hide.
        setPaused(false);
    }
}
