package app.bot;

import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;

/**
 * Player strategy that keeps no state from played cards.
 **/
public class BeginnerPlayer extends BasePlayer {
	
	/**
	 * Create a player for the given seat.
	 */
	public BeginnerPlayer(Seat seat) {
		super(seat);
	}

	/**
	 * Skipping super means state.cards keeps played cards as well.
	 */
	@Override
	public void onCardPlayed(Seat pos, Card card, Trick trick, TableState table) {
		// No state updates based on played card.
	}
}
