/*
 * Supplies shuffle strategies: a default random shuffle, and a wrapper that runs any strategy and
 * then cuts four cards from top to bottom for as long as CardSets.isSafeToLead accepts the top
 * four.
 */
package game.cards;

import app.bridge.logic.CardSets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Shuffles {

	private static final ShuffleStrategy defaultStrategy;
	static {
		new NoShuffle();
		defaultStrategy = new RandomShuffle();
	}

	public static ShuffleStrategy getDefault() {
		return defaultStrategy;
	}
	
	public static ShuffleStrategy withCuts(ShuffleStrategy strategy) {
		return new CutAfterShuffle(strategy);
	}
	
	private static class RandomShuffle implements ShuffleStrategy {
		@Override
		public void shuffle(final List<Card> cards) {
			Collections.shuffle(cards);
		}
	}

	private static class NoShuffle implements ShuffleStrategy {
		@Override
		public void shuffle(final List<Card> cards) {
		}
	}
	
	private static class CutAfterShuffle implements ShuffleStrategy {

		private ShuffleStrategy inner;

		public CutAfterShuffle(ShuffleStrategy inner) {
			this.inner = inner;
		}

		// Moves the top four cards to the bottom, at most 8 times, while the check on them holds.
		private void breakRuns(final List<Card> cards) {
			// Needs at least four cards, since subList(0, 4) is taken. With 32 cards, eight cuts
			// of four would bring the list back to its order after the inner shuffle.
			int cuts = 8;
			List<Card> lead = new ArrayList<Card>(cards.subList(0, 4));
			while (cuts > 0 && CardSets.isSafeToLead(lead)) {
				// removeAll drops every card equal to one in lead, and addAll then appends those
				// four at the bottom.
				cards.removeAll(lead);
				cards.addAll(lead);
				lead.clear();
				lead.addAll(cards.subList(0, 4));
				--cuts;
			}
		}

		@Override
		public void shuffle(List<Card> cards) {
			inner.shuffle(cards);
			breakRuns(cards);
		}
	}
}
