/*
 * Rearranges a list of cards in place, in whatever order an implementation picks.
 */
package game.cards;

import java.util.List;

public interface ShuffleStrategy {
	void shuffle(List<Card> cards);
}
