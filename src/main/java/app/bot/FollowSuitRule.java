package app.bot;

import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.Suit;
import app.util.TriState;

public class FollowSuitRule implements CardRule {

	@Override
	public void applyCard(HandState state, Seat pos, Card card, Trick trick, TableState table) {
		
		Suit leadSuit = trick.getLeadSuit();
		
		// Update suit state - if follow suit rule is violated.
		// ie. if we do not have a card
		if (leadSuit != null) {
			// A card off the lead suit marks that seat FALSE for it. A null lead suit leaves
			// the state unchanged.
			if (card.suit != leadSuit) {
				
				state.setSuitState(pos, leadSuit, TriState.FALSE);
			}
		}
	}
}
