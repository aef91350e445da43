package game.cards;

/**
 * The eight ranks of the 32-card deck, lowest first: callers compare ordinals. The symbol ends a
 * card's key.
 */
public enum Rank {
	SEVEN("7"),
	EIGHT("8"),
	NINE("9"),
	TEN("10"),
	JACK("j"),
	QUEEN("q"),
	KING("k"),
	ACE("a");

	public final String symbol;

	Rank(final String symbol) {
		this.symbol = symbol;
	}
}
