package app.state;

import app.game.assets.GameScreen;
import app.util2.Log2;

public class CardPlayState extends BaseState {
	
	@SuppressWarnings("unused")
	private static final String logTag = "j";
	@Override
	public void c(GameScreen context) {
		// Buttons stay disabled until animation 103 hands over to decisionState.
		context.setButtonsEnabled(false);
	}
	@Override
	public void onAnimation(GameScreen context, int messageCode) {
		if (messageCode == 103) {
			if (Log2.enabled)
				Log2.log(logTag, "on card play animation");
			context.setState(States.decisionState);
		}
	}
}
