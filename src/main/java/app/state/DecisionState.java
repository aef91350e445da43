/*
 * Pass-through state after a card is played: it goes to tableClearedState when the trick is
 * complete, otherwise to idleState.
 */
package app.state;

import app.game.assets.GameScreen;
import app.core.Logger;

public class DecisionState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "o";
	@Override
	public void enter(GameScreen context) {
		if (Logger.enabled)
			Logger.info(logTag, "enter");
		
		if (context.coordinator.isTrickComplete()) {
			context.setState(States.tableClearedState);
		} else {
			context.setState(States.idleState);
		}
	}
}
