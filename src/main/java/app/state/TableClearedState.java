package app.state;

import app.game.assets.GameScreen;
import app.tricks.engine.Trick;
import app.core.Logger;

public class TableClearedState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "n";
	@Override
	public void enter(GameScreen context) {
		
		// enter requires the last trick to exist and be complete. Otherwise it throws
		// IllegalStateException before the buttons are enabled.
		Trick lastTrick = context.coordinator.getCurrentTrick();
		
		if (lastTrick == null)
			throw new IllegalStateException("Last Trick is null");
		
		if (lastTrick.isComplete() == false)
			throw new IllegalStateException("Last Trick is NOT Over");
		context.setButtonsEnabled(true);
	}

	@Override
	public void onEvent(GameScreen context, int action) {
		if (action == 203) {
			
			// Trick end state
			context.setState(States.trickEndState);
		}
	}
	
	@Override
	public void onTouchUp(GameScreen context, int screenX, int screenY, int pointer, int button) {
		// Buttons are disabled before the completed suit is collected.
		context.setButtonsEnabled(false);
		context.collectTrick();
	}
	
	@Override
	public void onAnimation(GameScreen context, int messageCode) {
		// After animation 104, a game over shows the summary and stays in this state. Otherwise
		// play returns through idleState. Action 203 moves on to trickEndState.
		if (messageCode == 104) {
			if (Logger.enabled)
				Logger.info(logTag, "Table cleared");
			
			context.updatePileCounts();
			
			// Check if match is over
			if (context.coordinator.isRoundOver()) {
				// Show game summary
				context.showRoundOverDialog();
			} else {				
				context.setState(States.idleState);
			}
			return;
		} 		
	}
}
