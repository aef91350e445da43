package app.bot;

import app.bridge.logic.CardSets;
import app.state.TableState;
import app.tricks.engine.Trick;
import app.util.TriState;
import game.cards.Card;
import game.cards.Suit;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * Marks trump as absent for a seat next to the winning seat that played off-suit, as long as no
 * trump appears in the trick.
 */
public class TrumpAvoidRule implements CardRule {

	@Override
	public void applyCard(HandState state, Seat pos, Card card, Trick trick, TableState table) {
		
		Suit leadSuit = trick.getLeadSuit(); 
		
		OrderedMap<Seat, Card> cards = trick.cards;
		
		//Ignore the first hand.
		
		if (cards.size <= 1)
		   return;
		
		//Ignore no suit case.
		
		if (leadSuit == null)
		   return;		
		
		//Ignore trump case.
		
		if (leadSuit == table.trumpSuit)
		   return;		
		
		Card winCard = CardSets.highestOfSuit(cards.values(), leadSuit);
 		
		Card handWinCard = CardSets.highestOfSuit(state.cards, leadSuit);
		
		// The rule stops when this hand holds a card of the suit that compares higher than the
		// trick's winning card.
		if (handWinCard != null)
		   if (winCard.compareTo(handWinCard) < 0)
			  return; 		
		
	    boolean prevCardIsWin = false;
	    Seat winningSeat = null;  
		
		for (ObjectMap.Entry<Seat, Card> kv : cards.entries()) {

			Seat cardPlayerPos = kv.key;
			Card cardValue = kv.value;
			
			// trump case
			if (cardValue.suit == table.trumpSuit) {
				// A trump card stops the rule at that point in play order. Marks already set for
				// earlier cards stay.
				return;
			}

			// Winning seat card match
			if (cardValue.equals(winCard)) {
				winningSeat = cardPlayerPos; // update the seat
				prevCardIsWin = true;
				continue;                    // full match
			}

			// Apply seat rule forward
			// 1) Need previous hand
			// 2) For clock-wise units, seat rules are applied.
			// 
			if (prevCardIsWin && winningSeat.isAdjacentTo(cardPlayerPos)) {
				// Only an off-suit card from a seat adjacent to the winning seat counts.
				if (cardValue.suit != leadSuit) {
				    // Set beyond trump suit negative
				    state.setSuitState(cardPlayerPos, table.trumpSuit, TriState.FALSE);
				}
			}
		}
	}
}
