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
		// With no trick there is no lead suit to read.
		if (trick == null) return;
		
		// This rule only ever sets aceHidden to true and never clears it. Once it is set, the rule
		// stops checking.
		if (state.aceHidden == false) {

			Suit leadSuit = trick.getLeadSuit();

			if (leadSuit != table.trumpSuit) {

				// 1) The trick holds a trump card.
				if (CardSets.containsSuit(trick.cards.values(), table.trumpSuit)) {
					// 2) Check if we hold the ace of the lead suit.
					if (CardSets.containsCard(state.cards, leadSuit, Rank.ACE)) {
						state.aceHidden = true;
					}
				}
			}
		}
	}
}
