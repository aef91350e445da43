package app.state;

import app.game.assets.GameScreen;
import app.util2.Log2;

public class DecisionState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "o";
	@Override
	public void c(GameScreen context) {
		if (Log2.enabled)
			Log2.log(logTag, "enter");
		
		// This state never stays. It goes to tableClearedState when a decision is ready, or to
		// idleState otherwise.
		if (context.match.isDecisionReady()) {
			context.setState(States.tableClearedState);
		} else {
			context.setState(States.idleState);
		}
	}
}
