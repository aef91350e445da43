package app.state;

import app.game.assets.GameScreen;
import app.core.Logger;

public class DealState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "c";
	/**
	 * The shuffle runs on enter. Animation 101 keeps dealing, and only 102 moves on to trump picking.
	 */
	@Override
	public void enter(GameScreen context) {
		if (Logger.enabled)
			Logger.info(logTag, "enter");
		context.onShuffle();
	}

	@Override
	public void onAnimation(GameScreen context, int messageCode) {		
		if (messageCode == 101) {
			if (Logger.enabled)
				Logger.info(logTag, "on deal animation");
			context.animateRemaining();
		}
		else if (messageCode == 102) {
			if (Logger.enabled)
				Logger.info(logTag, "on hand animation");
			context.setState(States.trumpPickState);
		}
	}
}
