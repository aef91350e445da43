/*
 * Waits with the buttons disabled for the card-play animation; code 103 hands control to
 * decisionState.
 */
package app.state;

import app.game.assets.GameScreen;
import app.core.Logger;

public class CardPlayState extends BaseState {
	
	@SuppressWarnings("unused")
	private static final String logTag = "j";
	@Override
	public void enter(GameScreen context) {
		context.setButtonsEnabled(false);
	}
	@Override
	public void onAnimation(GameScreen context, int messageCode) {
		// Other animation codes are ignored.
		if (messageCode == 103) {
			if (Logger.enabled)
				Logger.info(logTag, "on card play animation");
			context.setState(States.decisionState);
		}
	}
}
