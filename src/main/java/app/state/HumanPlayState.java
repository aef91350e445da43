/*
 * On entry it checks whose turn it is. On the human's turn it enables input, marks the playable
 * cards and waits for a touch; otherwise it runs the solver and moves straight to cardPlayState.
 */
package app.state;

import app.game.actor.CardSprite;
import app.game.assets.GameScreen;
import app.core.Logger;

public class HumanPlayState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "i";
	@Override
	public void enter(GameScreen context) {
		if (Logger.enabled)
			Logger.info(logTag, "enter");
		if (context.coordinator.isHumanTurn()) {
			// Enable click events
			context.setButtonsEnabled(true);
			context.updatePlayableCards();
		} else {
			context.setButtonsEnabled(false);
			context.onSolve();
			context.setState(States.cardPlayState);
		}
	}

	@Override
	public void onTouchUp(GameScreen context, int screenX, int screenY, int pointer, int button) {
		// A touch outside the human's turn, or one that hits no card, is ignored and the state
		// stays put.
		if (context.coordinator.isHumanTurn()) {
			if (Logger.enabled)
				Logger.info(logTag, "touched");
			CardSprite matchCard = context.findCardAt(screenX, screenY);
			if (matchCard != null) {
				// 1) play card
				context.onCardClicked(matchCard);
				// 2) enable all cards
				context.enableAllCards();
				// 3) enter next state to wait for animation
				context.setState(States.cardPlayState);
			}
		}
	}

}
