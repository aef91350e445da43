package app.screens;

import com.badlogic.gdx.graphics.g2d.k_2;

import app.game.MainGame;

public class GameScreen extends BaseScreen {

    boolean initialized = false;
    boolean paused;

    private game.GameUi gameState;
    private game.GameController hud;
    private game.GameScreen world;
    private game.cards.PlayerConfig launcher;

    public GameScreen(MainGame game, game.cards.PlayerConfig launcher) {
        super(game);
        // Replaces the inherited batch with one this screen owns, which dispose releases.
        batch = new k_2();
        this.launcher = launcher;
    }

    private void setPaused(boolean paused) {
        this.paused = paused;

        // The world may not exist yet if pause arrives before the first show.
        if (world != null) {
            world.busy = paused;
        }
    }


    @Override
    public void a(int width, int height) {
        super.a(width, height);
        world.resize(width, height);
        hud.onResize();
    }

    @Override
    public void b(float delta) {
        super.b(delta);

        if (!paused) {
            world.update(delta);
        }
        // The HUD still updates while the world is frozen.
        hud.onUpdate();
    }

    @Override
    public void c() {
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
    public o1.k_2 getStage() {
        o1.j_2 multiplexer = new o1.j_2();
        // Builds a new object on each call, adding world.stage before world.
        multiplexer.a(world.stage);
        multiplexer.a(world);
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
    public boolean isBusy() {
        if (world != null) {
            // Returns false until show has created the world.
            return world.onBack();
        }
        return false;
    }

    @Override
    public void show() {
        super.show();

        // show can run several times; the world and HUD are built only once and then just
        // unpaused.
        if (!initialized) {
            initialized = true;

            gameState = new game.GameUi();
            world = new game.GameScreen(game, gameState, launcher);
            hud = new game.GameController(game, world, gameState, batch);
        }

        setPaused(false);
    }
}
