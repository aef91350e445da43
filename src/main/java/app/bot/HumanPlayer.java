package app.bot;

import app.state.TableState;
import app.tricks.engine.MoveResult;
import app.tricks.engine.Trick;
import game.cards.Card;

/**
 * Player strategy for the human seat; it keeps no state.
 **/
public class HumanPlayer extends BasePlayer {
	
	/**
	 * Create a player for the given seat.
	 */
	public HumanPlayer(Seat seat) {
		super(seat);
	}

	@Override
	public void onCardPlayed(Seat pos, Card card, Trick trick, TableState table) {
		// No state updates based on played card.
	}

	/**
	 * Skipping super keeps stateStack empty and leaves state unchanged for the human seat.
	 */
	@Override
	public void onTrickEnd(Trick trick, TableState table) {
		// Do nothing with trick state
	}
	
	@Override
	public void onTrickEvent(MoveResult event) {
		// Do nothing with trick events
	} 	

	@Override
	public void reset() {
		// No state to reset
	} 
}
