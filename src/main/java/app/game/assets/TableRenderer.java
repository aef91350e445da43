package app.game.assets;

import app.game.MainGame;
import app.game.actor.CardSprite;
import app.util2.Log2;
import app.support.platform.Platform;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.j;

public class TableRenderer {
    private static final String TAG = "e";

    private GameScreen boardRenderer;
    private GameHud cardLayers;
    private k batch;
    private j theme;
    private static final Color GRAY_TINT = Color.LIGHT_GRAY;

    public TableRenderer(MainGame game, GameScreen boardRenderer, GameHud cardLayers, k batch) {
        this.boardRenderer = boardRenderer;
        this.cardLayers = cardLayers;
        this.batch = batch;

        com.badlogic.gdx.utils.v0.b_2 viewport = game.viewport;
        this.theme = game.camera;
        init();
    }

    private void init() { }

    /**
     * The board and the cards are drawn in one batch pass, with the board first.
     */
    public void render() {
        boardRenderer.stage.o();
        batch.b(theme.f_3);
        batch.d();

        drawBoard();
        drawCards(batch);

        batch.j();
    }

    public void logScreenSize() {
        // Logs only when Log2 is enabled.
        if (Log2.enabled) {
            Log2.logFormatted(TAG, "Screen Size: W=%d, H=%d", Platform.graphics.getWidth(), Platform.graphics.getHeight());
        }
    }

    private void drawBoard() {
        cardLayers.cardBack.draw(batch);
    }

    private void drawCards(k batch) {
        // Face-down hint cards get the light gray tint and face-up ones are drawn plainly. All
        // hint cards are drawn before the active cards.
        for (CardSprite card : cardLayers.hintCards) {
            if (card.faceUp)
                card.draw(batch);
            else
                card.drawTinted(batch, GRAY_TINT);
        }

        for (CardSprite card : cardLayers.activeCards) {
            card.draw(batch);
        }
    }
}
