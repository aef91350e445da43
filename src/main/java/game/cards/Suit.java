package game.cards;

/**
 * The four suits. The symbol starts a card's key (and so its atlas region name); the region name
 * names the suit's own images.
 */
public enum Suit {
	CLUBS('c', "clubs"),
	DIAMONDS('d', "diamonds"),
	HEARTS('h', "hearts"),
	SPADES('s', "spades");

	public final char symbol;
	public final String regionName;

	Suit(final char symbol, final String regionName) {
		this.symbol = symbol;
		this.regionName = regionName;
	}
}
