/*
 * Starts trump picking on entry and waits for event 201. That event shows the chosen trump and
 * moves to handDealState; other events are ignored.
 */
package app.state;

import app.game.assets.GameScreen;
import app.core.Logger;

public class TrumpPickState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "h";
	@Override
	public void enter(GameScreen context) {
		if (Logger.enabled)
			Logger.info(logTag, "enter");
		context.pickTrump();
	}

	@Override
	public void onEvent(GameScreen context, int action) {
		if (action == 201) {
			if (Logger.enabled)
				Logger.info(logTag, "trump picked event");
			context.showTrump();

			context.setState(States.handDealState);
		}
	}	
}
