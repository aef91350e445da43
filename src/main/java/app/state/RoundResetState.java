/*
 * Shows the game-over view on entry; event 202 starts a new game, refreshes counters and piles,
 * and shows the start label.
 */
package app.state;

import app.game.assets.GameScreen;

public class RoundResetState extends BaseState {

	@Override
	public void enter(GameScreen context) {
		context.showGameOver();
	}

	@Override
	public void onEvent(GameScreen context, int action) {
		if (action == 202) {
			context.startGame();
			context.updateCounters();
			context.updatePileCounts();
			context.clearPiles();
			context.hud.startLabel.setVisible(true);
		}
	}
}
