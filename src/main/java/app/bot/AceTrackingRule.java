/*
 * For each seat, records in the hand state whether that seat's current table hand holds an ace
 * other than the trump ace.
 */
package app.bot;

import app.bridge.logic.CardSets;
import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.CardDeck;
import game.cards.Rank;
import app.util.TriState;

import com.badlogic.gdx.utils.Array;

public class AceTrackingRule implements TableRule  {

	@Override
	public void applyTable(HandState state, Trick trick, TableState table) {
		Card trumpAce = CardDeck.get(table.trumpSuit, Rank.ACE);
		
		// Ace states
		for (Seat seat : Seat.values()) {
			
			// The hand is copied so that removing the trump ace leaves table.handsBySeat
			// unchanged.
			Array<Card> cardSet = new Array<>(table.handsBySeat.get(seat));

			cardSet.removeValue(trumpAce, false);
			
			TriState aceState = CardSets.containsRank(cardSet, Rank.ACE) ? TriState.TRUE : TriState.FALSE;
			state.setAceState(seat, aceState);	
		}
	}

}
