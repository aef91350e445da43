/*
 * After each played card, if the unplayed cards in the hand state hold no more of that suit, every
 * seat is marked FALSE for it.
 */
package app.bot;

import app.bridge.logic.CardSets;
import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;
import app.util.TriState;

/**
 * Suit exhausted rule.
 */
public class SuitExhaustedRule implements CardRule {

	@Override
	public void applyCard(HandState state, Seat pos, Card card, Trick trick, TableState table) {
		
		int count = CardSets.countOfSuit(state.cards, card.suit);
		
		if (count == 0) {
			
			for (Seat seat : Seat.values()) {
				
				state.setSuitState(seat, card.suit, TriState.FALSE);
			}			
		}
	}
}
