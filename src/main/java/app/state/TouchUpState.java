/*
 * Waits for a touch on the start screen. The touch hides the start label and moves to
 * trickStartState, which begins the round.
 */
package app.state;

import app.game.assets.GameScreen;
import app.core.Logger;

public class TouchUpState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "e";
	 @Override
	public void onTouchUp(GameScreen context, 
			int screenX, int screenY, int pointer, int button) {
		 if (Logger.enabled)
			 Logger.info(logTag, "touchUp");
		 context.hud.startLabel.setVisible(false);
		 context.setState(States.trickStartState);
	}
}
