package app.bot;

import app.bridge.logic.CardSets;
import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Rank;
import game.cards.Suit;
import app.util.TriState;

public class LastAceRule implements TableRule {

	@Override
	public void applyTable(HandState state, Trick trick, TableState table) {
		// With no trick there is no winner to read.
		if (trick == null) return;

		Suit leadSuit = trick.getLeadSuit();

		// Applies only when the leader wins with a non-trump suit. The leader's ace state is then
		// set TRUE if this hand matches.
		if (leadSuit != table.trumpSuit && trick.winner == trick.leader) {

			// Leader won the trick, do we have the ace of that suit?

			if (CardSets.containsCard(state.cards, leadSuit, Rank.ACE)) {

				state.setAceState(trick.leader, TriState.TRUE);
			}
		}
	}
}
