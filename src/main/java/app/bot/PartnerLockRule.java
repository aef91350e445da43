package app.bot;

import app.bridge.logic.CardSets;
import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Rank;
import game.cards.Suit;

/**
 * Partner lock rule.
 */
public class PartnerLockRule implements TableRule {

	@Override
	public void applyTable(HandState state, Trick trick, TableState table) {
		// With no trick there is no winning suit to read.
		if (trick == null) return;
		
		// This rule only ever sets aceHidden to true and never clears it. Once it is set, the rule
		// stops checking.
		if (state.aceHidden == false) {

			Suit winSuit = trick.getLeadSuit();

			if (winSuit != table.trumpSuit) {

				// 1) The trick holds a trump card.
				if (CardSets.containsSuit(trick.cards.values(), table.trumpSuit)) {
					// 2) Check if we hold the ace of the winning suit.
					if (CardSets.containsCard(state.cards, winSuit, Rank.ACE)) {
						state.aceHidden = true;
					}
				}
			}
		}
	}
}
