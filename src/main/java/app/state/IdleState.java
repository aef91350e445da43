package app.state;

import app.game.assets.GameScreen;
import app.util2.Log2;

public class IdleState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "p";
	@Override
	public void c(GameScreen context) {
		if (Log2.enabled)
			Log2.log(logTag, "enter");
		// This is a pass-through: every c hands straight over to humanPlayState.
		context.setState(States.humanPlayState);
	}
}
