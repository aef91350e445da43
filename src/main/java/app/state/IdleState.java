package app.state;

import app.game.assets.GameScreen;
import app.core.Logger;

public class IdleState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "p";
	@Override
	public void enter(GameScreen context) {
		if (Logger.enabled)
			Logger.info(logTag, "enter");
		// This is a pass-through: every enter hands straight over to humanPlayState.
		context.setState(States.humanPlayState);
	}
}
