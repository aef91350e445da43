package app.bot;

import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.Rank;
import app.util.TriState;

/**
 * Last card assumption.
 */
public class LastCardRule implements CardRule {

	@Override
	public void applyCard(HandState state, Seat pos, Card playedCard, Trick trick, TableState table) {

		Card leadCard = trick.getLeadCard();				   
		
		// While aceHidden is true this rule does nothing. Otherwise a leading non-ace marks that
		// seat's ace state FALSE.
		if (state.aceHidden == false) {
			
			// If the played card leads and it is not an ace
			if (playedCard.equals(leadCard) && playedCard.rank != Rank.ACE) {
				state.setAceState(pos, TriState.FALSE);
			}		
		}
	}
}
