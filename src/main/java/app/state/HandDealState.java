/*
 * Redeals on enter, then follows the deal animations.
 */
package app.state;

import app.game.assets.GameScreen;
import app.core.Logger;

public class HandDealState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "m";
	@Override
	public void enter(GameScreen context) {
		if (Logger.enabled)
			Logger.info(logTag, "enter");
		context.onRedeal();
	}
	@Override
	public void onAnimation(GameScreen context, int messageCode) {
		// Code 101 keeps dealing the remaining cards; only 102 ends the deal and moves to
		// idleState so play can begin.
		if (messageCode == 101) {
			if (Logger.enabled)
				Logger.info(logTag, "on deal animation");
			context.animateRemaining();
			
		} else if (messageCode == 102) {
			if (Logger.enabled)
				Logger.info(logTag, "on hand animation");
			context.setState(States.idleState);
		}
	}	
}
