/*
 * Ordered stack of cards, shuffled by a pluggable strategy and dealt from the front.
 */
package game.cards;

import app.bridge.logic.LinkedLists;

import com.badlogic.gdx.utils.Array;

import java.util.LinkedList;

public class CardPile {
	private LinkedList<Card> cards;
	private ShuffleStrategy shuffler;
	
	public CardPile(Array<Card> cards) {
		// Random shuffle followed by cuts; constructing a pile does not shuffle it.
		this(cards, Shuffles.withCuts(Shuffles.getDefault()));
	}
	
	public CardPile(Array<Card> cards, ShuffleStrategy shuffler) {
		this.cards = LinkedLists.toLinkedList(cards);
		this.shuffler = shuffler;
	}

	public boolean isEmpty() {
		return cards.isEmpty();
	}

	public Array<Card> deal(int num) {
		Array<Card> hand = new Array<Card>(num);
		for (int i = 0; i < num; ++i) {
			// Asking for more cards than remain makes pop throw NoSuchElementException.
			hand.add(cards.pop());
		}
		return hand;
	}

	public void shuffle() {
		shuffler.shuffle(cards);
	}
}
