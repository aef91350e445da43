/*
 * Draws one frame of the table. The world stage is drawn first. Then a single SpriteBatch pass
 * under the game camera's projection draws the card back, the hand cards and the table cards. Each
 * later draw lands on top of the earlier ones, so table cards cover hand cards and both cover the
 * card back.
 */
package app.game.assets;

import app.game.MainGame;
import app.game.actor.CardSprite;
import app.core.Logger;
import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class TableRenderer {
    private static final String TAG = "e";

    private GameScreen world;
    private GameHud hud;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private static final Color GRAY_TINT = Color.LIGHT_GRAY;

    public TableRenderer(MainGame game, GameScreen world, GameHud hud, SpriteBatch batch) {
        this.world = world;
        this.hud = hud;
        this.batch = batch;

        // The camera is the game's shared one, so its combined matrix is read fresh on every
        // render.
        this.camera = game.camera;
        init();
    }

    private void init() { }

    public void render() {
        world.stage.draw();
        // The projection is set before begin so the whole batch uses the current camera matrix.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        drawBoard();
        drawCards(batch);

        batch.end();
    }

    public void logScreenSize() {
        // Logs only when Logger is enabled.
        if (Logger.enabled) {
            Logger.infof(TAG, "Screen Size: W=%d, H=%d", Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    private void drawBoard() {
        // The card back is drawn first in the batch, so it lies beneath every card.
        hud.cardBack.draw(batch);
    }

    private void drawCards(SpriteBatch batch) {
        // Unplayable hand cards get the light gray tint and playable ones are drawn plainly. All
        // hand cards are drawn before the table cards.
        for (CardSprite card : hud.handCards) {
            if (card.playable)
                card.draw(batch);
            else
                card.drawTinted(batch, GRAY_TINT);
        }

        for (CardSprite card : hud.tableCards) {
            card.draw(batch);
        }
    }
}
