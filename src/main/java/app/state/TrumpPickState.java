package app.state;

import app.game.assets.GameScreen;
import app.util2.Log2;

public class TrumpPickState extends BaseState {

	@SuppressWarnings("unused")
	private static final String logTag = "h";
	@Override
	public void c(GameScreen context) {
		if (Log2.enabled)
			Log2.log(logTag, "enter");
		context.onMoveRequest();
	}

	@Override
	public void onEvent(GameScreen context, int action) {
		// Only action 201 advances. The top card is refreshed before handDealState redeals.
		if (action == 201) {
			if (Log2.enabled)
				Log2.log(logTag, "trump picked event");
			context.refreshTopCard();

			context.setState(States.handDealState);
		}
	}	
}
