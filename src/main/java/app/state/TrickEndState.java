package app.state;

import app.game.assets.GameScreen;

public class TrickEndState extends BaseState {
	@Override
	public void c(GameScreen context) {
		
		// finishTrick and updateCounters always run before the round-over check.
		context.match.finishTrick();
		context.updateCounters();
		
		// Check if round is over
		if (context.match.isRoundOver()) 
			context.setState(States.roundResetState);
		else 
			context.setState(States.trickStartState);
	}
}
