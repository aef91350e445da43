package game.cards;

import app.bridge.logic.LinkedLists;

import com.badlogic.gdx.utils.a_2;

import java.util.LinkedList;

public class CardPile {
	private LinkedList<Card> cards;
	private ShuffleStrategy shuffler;
	
	public CardPile(a_2<Card> cards) {
		// By default the pile is randomly shuffled and then cut.
		this(cards, Shuffles.withCuts(Shuffles.getDefault()));
	}
	
	public CardPile(a_2<Card> cards, ShuffleStrategy shuffler) {
		this.cards = LinkedLists.toLinkedList(cards);
		this.shuffler = shuffler;
	}

	public boolean isEmpty() {
		return cards.isEmpty();
	}

	public a_2<Card> deal(int num) {
		a_2<Card> hand = new a_2<Card>(num);
		for (int i = 0; i < num; ++i) {
			// pop throws NoSuchElementException once the pile is empty, so num must not exceed the
			// cards left.
			hand.add(cards.pop());
		}
		return hand;
	}

	public void shuffle() {
		shuffler.shuffle(cards);
	}
}
