/*
 * Keeps one shared Card for each rank and suit pair, built in a static block and looked up by
 * suit-then-rank key; new decks are piles over those same instances.
 */
package game.cards;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class CardDeck {

	private static ObjectMap<String, Card> cardsByKey = new ObjectMap<String, Card>(32);
	
	public static Card get(final Suit suit, final Rank rank) {
		final String key = "" + suit.symbol + rank.symbol;
		return cardsByKey.get(key);
	}
	
	public static CardPile newDeck() {
		return new CardPile(allCards());
	}

	private static void initCards() {
		for (Rank rank : Rank.values()) {
			for (Suit suit : Suit.values()) {
				Card card = new Card(rank, suit);
				cardsByKey.put(card.key, card);
			}
		}
	}
	
	static {
		initCards();
	}
	
	public static Card getByKey(String key) {
		return cardsByKey.get(key);
	}
	
	public static Array<Card> allCards() {
		// Returns a new array on each call, in the map's iteration order rather than suit or rank
		// order.
		return cardsByKey.values().toArray();
	}
}
