package app.state;

import app.game.assets.GameScreen;
import app.core.Logger;

public class TrickStartState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "g";
	@Override
	public void enter(GameScreen context) {
		if (Logger.enabled)
			Logger.info(logTag, "enter");
		context.coordinator.startRound();	
		context.updatePileCounts();
		context.clearPiles();		

		// This state handles no telegrams of its own. It passes to dealState as soon as enter runs.
		context.setState(States.dealState);
	}
}
