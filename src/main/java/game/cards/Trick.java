/*
 * Holds one trick: up to four seat-to-card plays kept in play order, plus the leading seat and,
 * once set by the caller, the winner. The first play fixes the leader if none is set, and a seat
 * can play only once.
 */
package game.cards;

import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.OrderedMap;

import card.Card;
import card.Suit;

import player.Seat;

public class Trick
{
	public Seat leader;
	public Seat winner;

	/**
	 * Insertion order is play order, which undoCard depends on to find the cards played after
	 * South.
	 */
	public OrderedMap<Seat, Card> cards;

	public Trick()
	{
		this.cards = new OrderedMap<Seat, Card>(
				4);
	}

	/**
	 * Null when no leader is set or the leader has not played yet.
	 */
	public Card getLeadCard()
	{
		if (this.leader != null
				&& this.hasPlayed(
						this.leader))
		{
			return this.cards
					.get(this.leader);
		}

		return null;
	}

	/**
	 * Get the suit of the lead card.
	 * 
	 * @return the suit, or null if the leader has not played yet
	 */
	public Suit getLeadSuit()
	{
		Card lead = this.getLeadCard();
		return lead != null ? lead.suit : null;
	}

	public boolean isComplete()
	{
		return this.cards.size == 4;
	}

	public boolean hasPlayed(
			Seat playerSeat)
	{
		return this.cards
				.containsKey(playerSeat);
	}

	public void play(
			Seat playerSeat,
			Card card)
	{
		if (this.leader == null)
		{
			this.leader = playerSeat;
		}

		if (this.hasPlayed(
				playerSeat))
		{
			throw new IllegalArgumentException(
					"Player already played the Trick. Player="
							+ playerSeat
							+ " Card="
							+ card);
		}

		this.cards
				.put(playerSeat,
						card);
	}

	@Override
	public String toString()
	{
		StringBuilder s = new StringBuilder();
		s.append(
				"Leader=")
				.append(this.leader)
				.append(", ");
		s.append(
				"Winner=")
				.append(this.winner)
				.append(", ");
		s.append(
				"Cards=")
				.append(this.cards);
		return s.toString();
	}
}
