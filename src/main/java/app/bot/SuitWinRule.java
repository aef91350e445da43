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
		
		Array<Card> handSet = table.handsBySeat.b(pos);
		
		ObjectMap<Suit, Integer> suitSetOnTable = CardSets.a(handSet);		
		
		ObjectMap<Suit, Integer> ourSuitSet = CardSets.a(state.cards);

		for (Suit suit : Suit.values()) {
			
			
			int count = suitSetOnTable.b(suit);
			
			// When the count in suitSetOnTable is positive and equals the count in ourSuitSet,
			// every seat is marked FALSE and this seat alone TRUE.
			if (count > 0 && suitSetOnTable.b(suit) == ourSuitSet.b(suit)) {
				// all cards of this suite on table belong to this player
				
				for (Seat seat : Seat.values()) {
					
					state.setSuitState(seat, suit, TriState.FALSE);
				}
				state.setSuitState(pos, suit, TriState.TRUE);
			}
		}
	}
}
