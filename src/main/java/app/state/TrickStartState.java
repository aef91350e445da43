package app.state;

import app.game.assets.GameScreen;
import app.util2.Log2;

public class TrickStartState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "g";
	@Override
	public void c(GameScreen context) {
		if (Log2.enabled)
			Log2.log(logTag, "enter");
		context.match.startRound();	
		context.updatePileCounts();
		context.clearPiles();		

		// This state handles no telegrams of its own. It passes to dealState as soon as c runs.
		context.setState(States.dealState);
	}
}
