/*
 * Records one trick: each seat's card in the order played, who led and who won. The first card
 * played sets the leader unless one was assigned earlier. A seat may play only once, and four
 * cards complete the trick. The lead suit stays null until the leader's own card is in.
 */
package app.tricks.engine;

import app.bot.Seat;
import game.cards.Card;
import game.cards.Suit;

import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.StringBuilder;

public class Trick {
	public Seat leader;
	public Seat winner;
	/**
	 * OrderedMap keeps insertion order, so walking its entries gives the sequence of play.
	 */
	public OrderedMap<Seat, Card> cards = new OrderedMap<>(4);

	public Trick() {
	}

	public void playCard(Seat playerSeat, Card card) {
		if (leader == null) {
			leader = playerSeat;
		}

		if (hasPlayed(playerSeat)) {
			throw new IllegalArgumentException("Player already played the Trick. Player=" + playerSeat + " Card=" + card);
		}

		cards.put(playerSeat, card);
	}

	// The card played by the trick's leader, if already played.
	public Card getLeadCard() {
		if (leader != null && hasPlayed(leader)) {
			return cards.get(leader);
		}
		return null;
	}

	public Suit getLeadSuit() {
		Card leadCard = getLeadCard();
		return leadCard != null ? leadCard.suit : null;
	}

	public boolean hasPlayed(Seat seat) {
		return cards.containsKey(seat);
	}

	public boolean isComplete() {
		return cards.size == 4;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Leader=");
		b.append(leader);
		b.append(", ");
		b.append("Winner=");
		b.append(winner);
		b.append(", ");
		b.append("Cards=");
		b.append(cards);
		return b.toString();
	}
}
