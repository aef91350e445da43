/*
 * Card value with a suit-then-rank string key, ordered by suit and then rank, with equality and
 * hash on rank and suit only.
 */
package game.cards;

/**
 * A playing card identified by its rank and suit.
 */
public final class Card implements Comparable<Card> {
	
	public Rank rank;
	public Suit suit;
	public String key;
	
	public Card(final Rank rank, final Suit suit) {
		this.rank = rank;
		this.suit = suit;
		// Same key format CardDeck builds for its lookups.
		this.key = "" + this.suit.symbol + this.rank.symbol;
	}
	
	@Override
	public int compareTo(Card other) {
		// Suits compare by enum order; rank decides only within a suit.
		return this.suit == other.suit ? this.rank.compareTo(other.rank) : this.suit.compareTo(other.suit);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (Card.class != obj.getClass())
			return false;
		final Card other = (Card) obj;
		// The key is left out of equality, since it is built from rank and suit.
		if (rank != other.rank)
			return false;
		if (suit != other.suit)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = prime + ((rank == null) ? 0 : rank.hashCode());
		return prime * result + ((suit == null) ? 0 : suit.hashCode());
	}

	@Override
	public String toString() {
		return key.toUpperCase();
	}
}
