package app.bot;

import app.bridge.logic.CardSets;
import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.Suit;
import app.util.TriState;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class SuitWinRule implements TableRule {

	@Override
	public void applyTable(HandState state, Trick trick, TableState table) {
		
		Seat pos = state.seat;
		
		Array<Card> handSet = table.handsBySeat.get(pos);
		
		ObjectMap<Suit, Integer> handSuitCounts = CardSets.suitCounts(handSet);		
		
		ObjectMap<Suit, Integer> unplayedSuitCounts = CardSets.suitCounts(state.cards);

		for (Suit suit : Suit.values()) {
			
			
			int count = handSuitCounts.get(suit);
			
			// When the count in handSuitCounts is positive and equals the count in unplayedSuitCounts,
			// every seat is marked FALSE and this seat alone TRUE.
			if (count > 0 && handSuitCounts.get(suit) == unplayedSuitCounts.get(suit)) {
				// all cards of this suite on table belong to this player
				
				for (Seat seat : Seat.values()) {
					
					state.setSuitState(seat, suit, TriState.FALSE);
				}
				state.setSuitState(pos, suit, TriState.TRUE);
			}
		}
	}
}
