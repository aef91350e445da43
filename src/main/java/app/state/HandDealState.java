package app.state;

import app.game.assets.GameScreen;
import app.util2.Log2;

public class HandDealState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "m";
	@Override
	public void c(GameScreen context) {
		if (Log2.enabled)
			Log2.log(logTag, "enter");
		// This mirrors DealState but redeals, and code 102 leads to idleState instead of trump
		// picking.
		context.onRedeal();
	}
	@Override
	public void onAnimation(GameScreen context, int messageCode) {
		if (messageCode == 101) {
			if (Log2.enabled)
				Log2.log(logTag, "on deal animation");
			context.animateRemaining();
			
		} else if (messageCode == 102) {
			if (Log2.enabled)
				Log2.log(logTag, "on hand animation");
			context.setState(States.idleState);
		}
	}	
}
