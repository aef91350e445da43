package app.bot;

import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.Suit;
import app.util.TriState;

public class FollowSuitRule implements CardRule {

	@Override
	public void applyCard(HandState state, Seat pos, Card card, Trick trick, TableState table) {
		
		Suit winSuit = trick.getLeadSuit();
		
		// Update suit state - if follow suit rule is violated.
		// ie. if we do not have a card
		if (winSuit != null) {
			// A card off the winning suit marks that seat FALSE for it. A null winning suit leaves
			// the state unchanged.
			if (card.suit != winSuit) {
				
				state.setSuitState(pos, winSuit, TriState.FALSE);
			}
		}
	}
}
