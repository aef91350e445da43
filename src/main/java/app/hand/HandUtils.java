package app.hand;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import deck.Card;
import deck.Rank;
import deck.Suit;

import game.cards.Trick;

import table.Seat;

import util.Checks;

import java.util.Comparator;

// / <summary>
// / Utility functions for questions about collections of cards and assorted
// / manipulations of them.
// / </summary>
public class HandUtils {

	// / <summary>
	// / Whether the given collection of cards contains any cards of the given
	// / rank.
	// / </summary>
	public static boolean containsRank(Iterable<Card> cards, Rank rank) {
		// Stops at the first match; an empty collection gives false.
		boolean res = false;
		for (Card card : cards) {
			if (card.rank == rank) {
				res = true;
				break;
			}
		}
		return res;
	}

	// / <summary>
	// / Whether the given collection of cards contains any cards of the given
	// / suit.
	// / </summary>
	public static boolean containsSuit(Iterable<Card> cards, Suit suit) {
		boolean res = false;
		for (Card card : cards) {
			if (card.suit == suit) {
				res = true;
				break;
			}
		}
		return res;
	}

	// / <summary>
	// / Whether the given collection of cards contains the card with the given
	// / rank/suit.
	// / </summary>
	public static boolean containsCard(Iterable<Card> cards, Suit suit, Rank rank) {
		boolean res = false;
		for (Card card : cards) {
			if (card.suit == suit && card.rank == rank) {
				res = true;
				break;
			}
		}
		return res;
	}

	// / <summary>
	// / The number of cards with the given suit in the given collection.
	// / </summary>
	public static int countSuit(Iterable<Card> cards, Suit suit) {
		int res = 0;
		for (Card card : cards) {
			if (card.suit == suit)
				res++;
		}
		return res;
	}

	// / <summary>
	// / Returns the cards of the first collection that are not in the second
	// / collection.
	// / </summary>
	public static ObjectSet<Card> difference(Iterable<Card> a, Iterable<Card> b) {
		// Set semantics: duplicates in a collapse to one and the result has no order.
		ObjectSet<Card> res = new ObjectSet<Card>();
		for (Card card : a) {
			res.add(card);
		}
		// Cards in b that are absent from a are ignored.
		for (Card card : b) {
			res.remove(card);
		}
		return res;
	}

	// / <summary>
	// / Enumerates the cards in the given collection with the given rank.
	// / </summary>
	public static Array<Card> filterByRank(Iterable<Card> cards, Rank rank) {
		Array<Card> res = new Array<Card>();
		for (Card card : cards) {
			if (card.rank == rank)
				res.add(card);
		}
		return res;
	}

	// / <summary>
	// / Enumerates the cards in the given collection with the given suit.
	// / </summary>
	public static Array<Card> filterBySuit(Iterable<Card> cards, Suit suit) {
		Array<Card> res = new Array<Card>();
		for (Card card : cards) {
			if (card.suit == suit)
				res.add(card);
		}
		return res;
	}

	// / <summary>
	// / Enumerates the cards in the given collection with any of the given
	// / suits.
	// / </summary>
	public static Array<Card> filterBySuits(Iterable<Card> cards, ObjectSet<Suit> suits) {
		Array<Card> res = new Array<Card>();
		for (Card card : cards) {
			if (suits.contains(card.suit))
				res.add(card);
		}
		return res;
	}

	// / <summary>
	// / Enumerates the cards in the given collection that have the same suit as
	// / the given card and are higher than that card.
	// / </summary>
	public static Array<Card> higherSameSuit(Iterable<Card> cards, Card card) {
		Array<Card> res = new Array<Card>();
		for (Card c : cards) {
			if (c.suit == card.suit && c.rank.compareTo(card.rank) > 0)
				res.add(c);
		}
		return res;
	}

	// / <summary>
	// / Calculates which seat wins the given trick, given what trump is.
	// / </summary>
	public static Seat trickWinner(Trick trick, Suit trump) {
		// The lead card must exist before the scan, because it seeds the winning card and the
		// leader is the starting winner.
		Checks.check(trick.getLeadCard());
		Card winningCard = trick.getLeadCard();
		Seat winner = trick.leader;
		for (ObjectMap.Entry<Seat, Card> card : trick.cards.entries()) {
			// Seats that have not played yet hold null and are skipped.
			if (card.value == null)
				continue;
			if (card.value.suit == winningCard.suit) {
				// The >= lets the lead card match itself when it appears among the entries.
				if (card.value.rank.ordinal() >= winningCard.rank.ordinal()) {
					winningCard = card.value;
					winner = card.key;
				}

			} else if (card.value.suit == trump) {
				winningCard = card.value;
				winner = card.key;
			}
		}
		return winner;
	}

	// / <summary>
	// / Given a set of cards, return suit counts.
	// / </summary>
	public static ObjectMap<Suit, Integer> countSuits(Iterable<Card> cards) {
		int clubs = 0, diamonds = 0, hearts = 0, spades = 0;
		for (Card card : cards) {
			switch (card.suit) {
			case CLUBS:
				clubs++;
				break;
			case HEARTS:
				hearts++;
				break;
			case SPADES:
				spades++;
				break;
			case DIAMONDS:
				diamonds++;
				break;
			}
		}
		// All four suits get a key, even with a count of 0, so callers can unbox any suit without
		// a null check.
		ObjectMap<Suit, Integer> res = new ObjectMap<Suit, Integer>(4);
		res.put(Suit.CLUBS, clubs);
		res.put(Suit.DIAMONDS, diamonds);
		res.put(Suit.HEARTS, hearts);
		res.put(Suit.SPADES, spades);
		return res;
	}

	// / <summary>
	// / Retrieves the highest card in a given suit from a collection of cards.
	// / </summary>
	public static Card highestOfSuit(Iterable<Card> cards, Suit suit) {
		Card res = null;
		for (Card card : cards) {
			if (card.suit == suit) {
				if (res == null || card.compareTo(res) > 0) {
					res = card;
				}
			}
		}
		return res;
	}

	// / <summary>
	// / Retrieves the highest card from each suit in a set of cards.
	// / </summary>
	public static ObjectMap<Suit, Card> highestPerSuit(Iterable<Card> cards) {
		// Only suits that occur get a key; compares rank only.
		ObjectMap<Suit, Card> res = new ObjectMap<Suit, Card>(4);
		for (Card c : cards) {
			Card v = res.get(c.suit);
			if (v == null || c.rank.compareTo(v.rank) > 0) {
				res.put(c.suit, c);
			}
		}
		return res;
	}

	// / <summary>
	// / A function that removes cards in a different suit to that requested,
	// / provided cards of the requested suit exist.
	// / </summary>
	public static Array<Card> followSuit(Array<Card> cards, Suit suit) {
		// A null cards gives an empty array. A null suit, or no card of that suit, gives a copy of
		// every card. The result is always a new array.
		Array<Card> res = new Array<Card>(0);
		if (cards != null) {
			if (suit != null && containsSuit(cards, suit)) {
				res = filterBySuit(cards, suit);
			} else {
				res = new Array<Card>(cards);
			}

		}
		return res;
	}

	// / <summary>
	// / Given a set of cards, returns all singletons.
	// / </summary>
	public static Array<Card> singletons(Iterable<Card> cards) {
		Array<Card> res = new Array<Card>(4);
		ObjectMap<Suit, Integer> suits = countSuits(cards);
		for (Card card : cards) {
			// This is safe to unbox because countSuits puts all four suits.
			if (suits.get(card.suit).intValue() == 1)
				res.add(card);
		}
		return res;
	}

	// / <summary>
	// / Retrieves the lowest card from a given suit.
	// / </summary>
	public static Card lowestOfSuit(Array<Card> cards, Suit suit) {
		Card res = null;
		for (Card card : cards) {
			if (card.suit == suit) {
				if (res == null || card.compareTo(res) < 0) {
					res = card;
				}
			}
		}
		return res;
	}

	// / <summary>
	// / Chooses a card to play from a collection.
	// / The logic goes:
	// / 1. Try to play a non-trump card, choosing the lowest card first
	// / 2. Failing that, play the lowest trump
	// / </summary>
	public static Card chooseCard(Array<Card> cards, Suit trump) {
		// A single card is returned even if it is trump.
		if (cards.size == 1)
			return cards.first();
		Card res = null;
		// Any non-trump card seeds the search for the lowest. An empty array falls through to
		// lowestOfSuit, which gives null.
		for (Card c : cards) {
			if (c.suit != trump) {
				res = c;
				break;
			}
		}

		if (res == null) {
			// Only trump, play lowest
			res = lowestOfSuit(cards, trump);
		} else {
			// Choose the lowest non-trump card.
			for (Card c : cards) {
				// Ranks are compared across different non-trump suits. With equal ranks the
				// earlier card is kept.
				if (c.suit != trump && c.rank.compareTo(res.rank) < 0)
					res = c;
			}
		}
		return res;
	}

	// / <summary>
	// / Determines whether this set of cards has a card of the cutoff's suit,
	// / equal to or higher than cutoff
	// / </summary>
	public static boolean hasHigherOrEqual(Iterable<Card> cards, Card cutoff) {
		boolean res = false;
		for (Card c : cards) {
			// The cutoff card itself counts when it is present.
			if (c.suit == cutoff.suit && c.compareTo(cutoff) >= 0) {
				res = true;
				break;
			}
		}
		return res;
	}

	// / <summary>
	// / Function to check whether all cards in a list are the same suit.
	// / Assumes collection is non-empty.
	// / </summary>
	public static boolean allSameSuit(Array<Card> cards) {
		// first() fails on an empty array.
		Suit suit = cards.first().suit;
		boolean res = true;
		for (Card card : cards) {
			if (card.suit != suit) {
				res = false;
				break;
			}
		}
		return res;
	}

	// / <summary>
	// / Whether every card is ranked below a jack and no suit appears more
	// / than once.
	// / </summary>
	public static boolean allLowLeads(Iterable<Card> cards) {
		ObjectIntMap suits = new ObjectIntMap(4);
		boolean res = true;
		for (Card card : cards) {
			boolean low = card.rank.compareTo(Rank.JACK) < 0;
			// This returns the count before the increment, so a count above 0 means the suit was
			// already seen. An empty collection gives true.
			int count = suits.getAndIncrement(card.suit, 0, 1);
			if (low && count <= 0)
				continue;
			res = false;
			break;
		}
		return res;
	}

	// / <summary>
	// / Sorts a list of cards using non-trump ordering and with trump suit at
	// the end.
	// / </summary>
	public static void sortWithTrump(Array<Card> cards, Suit trump) {
		cards.sort(new TrumpComparator(trump));
	}

	/**
	 * Cards of the same suit, or two non-trump cards, use Card.compareTo. A trump sorts after
	 * every non-trump. With a null trump, no card is treated as trump.
	 */
	private static class TrumpComparator implements Comparator<Card> {
		private Suit trump;

		public TrumpComparator(Suit trump) {
			super();
			this.trump = trump;
		}

		@Override
		public int compare(Card o1, Card o2) {
			int result;
			if (o1.suit == o2.suit)
				result = o1.compareTo(o2);
			else {
				if (o1.suit == trump)
					result = 1;
				else if (o2.suit == trump)
					result = -1;
				else
					result = o1.compareTo(o2);
			}
			return result;
		}
	}

}
