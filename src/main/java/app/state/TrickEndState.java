/*
 * Scores the trick and refreshes the counters, then ends the game in roundResetState or starts the
 * next round.
 */
package app.state;

import app.game.assets.GameScreen;

public class TrickEndState extends BaseState {
	@Override
	public void enter(GameScreen context) {
		
		context.coordinator.scoreRound();
		context.updateCounters();
		
		// Check if round is over
		if (context.coordinator.isGameOver()) 
			context.setState(States.roundResetState);
		else 
			context.setState(States.trickStartState);
	}
}
