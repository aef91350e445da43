/*
 * Static helpers that filter, count, sort and compare cards held in libGDX collections or any
 * Iterable. Collection results are always new Array, ObjectSet or ObjectMap instances, and only
 * sortTrumpLast changes its argument, sorting it in place. Some helpers order cards with
 * Card.compareTo and others compare only rank enum order, and winningSeat decides a trick from its
 * lead card and the trump suit.
 */
package app.bridge.logic;

import app.bot.Seat;
import app.tricks.engine.Trick;
import app.util.Validation;
import game.cards.Card;
import game.cards.Rank;
import game.cards.Suit;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import java.util.Comparator;

public class CardSets {

    /**
     * Gives an empty Array for null cards, a copy of every card when suit is null or absent from
     * the hand, and otherwise only the cards of that suit.
     */
    public static Array<Card> suitOrAll(Array<Card> cards, Suit suit) {
        Array<Card> list = new Array<>(0);
        if (cards == null)
            return list;
        else if (suit == null || !CardSets.containsSuit(cards, suit)) {
            return new Array<>(cards);
        } else {
            return CardSets.cardsOfSuit(cards, suit);
        }
    }

    public static Array<Card> cardsOfRank(Iterable<Card> cards, Rank rank) {
        Array<Card> list = new Array<>();
        for (Card card: cards) {
            if (card.rank == rank)
                list.add(card);
        }
        return list;
    }

    public static Array<Card> cardsOfSuit(Iterable<Card> cards, Suit suit) {
        Array<Card> list = new Array<>();
        for (Card card: cards) {
            if (card.suit == suit)
                list.add(card);
        }
        return list;
    }

    /**
     * Returns null when no card of the suit is present; ties keep the card found first because the
     * test is strictly greater.
     */
    public static Card highestOfSuit(Iterable<Card> cards, Suit suit) {
        Card bestCard = null;
        for (Card card: cards) {
            if (card.suit != suit)
                continue;
            if (bestCard == null || card.compareTo(bestCard) > 0)
                bestCard = card;
        }
        return bestCard;
    }

    /**
     * Sorts in place so that every trump card comes after every non-trump card.
     */
    public static void sortTrumpLast(Array<Card> cards, Suit trumpSuit) {
        cards.sort(new SuitComparator(trumpSuit));
    }

    // Go by rank if the cards are of the same suit
    private static class SuitComparator implements Comparator<Card> {
        private Suit trumpSuit;

        public SuitComparator(Suit trumpSuit) {
            this.trumpSuit = trumpSuit;
        }

        @Override
        public int compare(Card o1, Card o2) {
            Suit suit1 = o1.suit, suit2 = o2.suit;
            if (suit1 == suit2) {
                return o1.compareTo(o2);
            }

            if (suit1 == trumpSuit)
                return 1;
            else if (suit2 == trumpSuit)
                return -1;
            else
                return o1.compareTo(o2);
        }
    }

    /**
     * Requires a non-null lead card. The scan starts from that card and the trick's leader.
     * Each played card takes over if it is the same suit with equal or higher rank ordinal, or a
     * different suit that is trumpSuit. Null entries are skipped.
     */
    public static Seat winningSeat(Trick trick,  Suit trumpSuit) {
        Validation.checkNotNull(trick.getLeadCard());
        Card currentWinner = trick.getLeadCard();
        Seat winningSeat = trick.leader;

        // Example with hearts led as a 5 and spades trump: a heart 9 takes over, then a spade
        // takes over because it is trump, and after that only a higher or equal spade can take
        // over again.
        for (ObjectMap.Entry<Seat, Card> entry : trick.cards.entries()) {
            Card card = entry.value;
            if (card == null)
                continue;

            if (card.suit == currentWinner.suit) {
                // The test uses rank ordinals with >=, so a card of equal rank ordinal in the
                // current winning suit also takes over.
                if (card.rank.ordinal() >= currentWinner.rank.ordinal()) {
                    winningSeat = entry.key;
                    currentWinner = card;
                }
            }
            else if (card.suit == trumpSuit) {
                winningSeat = entry.key;
                currentWinner = card;
            }
        }

        return winningSeat;
    }

    /**
     * Returns null when no card of the suit is present; ties keep the first card found.
     */
    public static Card lowestOfSuit(Array<Card> cards, Suit suit) {
        Card lowestCard = null;
        for (Card card: cards) {
            if (card.suit != suit)
                continue;
            if (lowestCard == null || card.compareTo(lowestCard) < 0)
                lowestCard = card;
        }
        return lowestCard;
    }

    /**
     * A single card is returned whatever its suit, and an empty array yields null through
     * lowestOfSuit. Otherwise the lowest-ranked non-trump card wins, and a trump card is chosen
     * only if every card is trump. For example, with spades trump and cards 7 of clubs, 3 of
     * diamonds and 2 of spades, the result is the 3 of diamonds.
     */
    public static Card lowestDiscard(Array<Card> cards, Suit trumpSuit) {
        Card lowestCard = null;

        if (cards.size == 1)
            return cards.first();

        // Seeds the search with the first non-trump card; if none exists, lowestCard stays null
        // and the trump branch runs.
        for (Card card: cards) {
            if (card.suit != trumpSuit) {
                lowestCard = card;
                break;
            }
        }

        if (lowestCard == null) {
            lowestCard = CardSets.lowestOfSuit(cards, trumpSuit);
        }
        else {
            // Find a lower (off-suit) card
            for (Card card: cards) {
                if (card.suit == trumpSuit)
                    continue;

                // The strict less-than keeps the earlier card when two non-trump cards share a
                // rank.
                if (card.rank.compareTo(lowestCard.rank) < 0) {
                    lowestCard = card;
                }
            }
        }

        return lowestCard;
    }

    /**
     * An empty hand returns true. For example, a 4 of clubs and a 9 of hearts pass, but a 4 and a
     * 6 of clubs fail on the second club.
     */
    public static boolean isSafeToLead(Iterable<Card> cards) {

        ObjectIntMap cardCountBySuit = new ObjectIntMap<>(4);
        for (Card card: cards) {
            boolean safe = card.rank.compareTo(Rank.JACK) < 0;
            // getAndIncrement returns the count before the increment, so count is 0 for the first
            // card of a suit and 1 for the second.
            int count = cardCountBySuit.getAndIncrement(card.suit, 0, 1);
            // Unsafe on any card of jack or higher, or on a second card of a suit
            if (!safe || count > 0)
                return false;
        }
        return true;
    }

    /**
     * Holds one entry per suit present, compared by rank only; a later card of equal rank does not
     * replace the stored one.
     */
    public static ObjectMap<Suit, Card> highestPerSuit(Iterable<Card> cards) {
        ObjectMap<Suit, Card> highestBySuit = new ObjectMap<>(4);
        for (Card card: cards) {
            Card highest = highestBySuit.get(card.suit);
            if (highest == null || card.rank.compareTo(highest.rank) > 0) {
                highestBySuit.put(card.suit, card);
            }
        }
        return highestBySuit;
    }

    public static Array<Card> singletons(Iterable<Card> cards) {
        Array<Card> singletons = new Array<>(4);
        // suitCounts always fills all four suits, so the unboxing in the check below never sees
        // null.
        ObjectMap<Suit, Integer> counts = suitCounts(cards);
        for (Card card: cards) {
            // Keeps a card only when its suit occurs exactly once, so a hand with two hearts
            // contributes no heart.
            if (counts.get(card.suit) == 1)
                singletons.add(card);
        }
        return singletons;
    }

    public static int countOfSuit(Iterable<Card> cards, Suit suit) {
        int count = 0;
        for (Card card: cards) {
            if (card.suit == suit)
                count++;
        }
        return count;
    }

    /**
     * Keeps the input order; cards whose suit is not in suits are dropped.
     */
    public static Array<Card> cardsInSuits(Iterable<Card> cards, ObjectSet<Suit> suits) {
        Array<Card> list = new Array<>();
        for (Card card: cards) {
            if (suits.contains(card.suit))
                list.add(card);
        }
        return list;
    }

    /**
     * By the Comparable contract a card compares equal to itself, so a hand that holds the card
     * itself returns true.
     */
    public static boolean hasEqualOrHigherInSuit(Iterable<Card> cards, Card card) {
        for (Card otherCard: cards) {
            if (otherCard.suit == card.suit && otherCard.compareTo(card) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result is a set, so duplicates collapse and input order is not kept.
     */
    public static ObjectSet<Card> difference(Iterable<Card> cards, Iterable<Card> otherCards) {
        ObjectSet<Card> resultCards = new ObjectSet<>();
        for (Card card: cards)
            resultCards.add(card);
        for (Card card: otherCards)
            resultCards.remove(card);

        return resultCards;
    }

    /**
     * Only strictly higher ranks in the same suit count, by Rank enum order.
     */
    public static Array<Card> higherInSuit(Iterable<Card> cards, Card card) {
        Array<Card> list = new Array<>();
        for (Card otherCard: cards) {
            if (otherCard.suit == card.suit && otherCard.rank.compareTo(card.rank) > 0) {
                list.add(otherCard);
            }
        }
        return list;
    }

    /**
     * Every suit gets an entry, zero when absent. For example, two clubs and one spade give CLUBS
     * 2, DIAMONDS 0, HEARTS 0, SPADES 1.
     */
    public static ObjectMap<Suit, Integer> suitCounts(Iterable<Card> cards) {
        int clubCount = 0;
        int diamondCount = 0;
        int heartCount = 0;
        int spadeCount = 0;
        for (Card card: cards) {
            switch (card.suit) {
                case CLUBS:
                    clubCount++;
                    break;

                case DIAMONDS:
                    diamondCount++;
                    break;

                case HEARTS:
                    heartCount++;
                    break;

                case SPADES:
                    spadeCount++;
                    break;
            }
        }
        ObjectMap<Suit, Integer> counts = new ObjectMap<>(4);
        counts.put(Suit.CLUBS, clubCount);
        counts.put(Suit.DIAMONDS, diamondCount);
        counts.put(Suit.HEARTS, heartCount);
        counts.put(Suit.SPADES, spadeCount);
        return counts;
    }

    public static boolean containsSuit(Iterable<Card> cards, Suit suit) {
        for (Card card: cards) {
            if (card.suit == suit)
                return true;
        }
        return false;
    }

    public static boolean containsRank(Iterable<Card> cards, Rank rank) {
        for (Card card: cards) {
            if (card.rank == rank)
                return true;
        }
        return false;
    }

    public static boolean containsCard(Iterable<Card> cards, Suit suit, Rank rank) {
        for (Card card: cards) {
            if (card.suit == suit && card.rank == rank)
                return true;
        }
        return false;
    }

    /**
     * Expects at least one card, because the reference suit is taken from cards.first().
     */
    public static boolean allSameSuit(Array<Card> cards) {
        Suit suit = cards.first().suit;
        for (Card card: cards) {
            if (card.suit != suit)
                return false;
        }
        return true;
    }
}
