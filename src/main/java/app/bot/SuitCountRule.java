/*
 * Rebuilds every seat's suit states from the actual table hands.
 */
package app.bot;

import app.bridge.logic.CardSets;
import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.Suit;
import app.util.TriState;

import com.badlogic.gdx.utils.Array;

public class SuitCountRule implements TableRule {

	@Override
	public void applyTable(HandState state, Trick trick, TableState table) {
		
		// Suit states
		for (Seat seat : Seat.values()) {
			
			Array<Card> cardSet = table.handsBySeat.get(seat);
			
			for (Suit suit : Suit.values()) {
				
				// A hand with no cards left in a suit gets FALSE for it, even if it once held that
				// suit.
				TriState suitState = 
					CardSets.countOfSuit(cardSet, suit) > 0 ? 
					TriState.TRUE : TriState.FALSE;
				state.setSuitState(seat, suit, suitState);
			}
		}
	}

}
