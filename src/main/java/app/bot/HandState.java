/*
 * Holds what one seat knows during a deal: a card set filled from CardDeck.allCards(), a per-seat
 * ace TriState, a per-seat per-suit TriState and an aceHidden flag. Both getters return UNKNOWN
 * for any seat or suit never set, so callers need no null checks. Instances come only from forSeat
 * or copy. The copy builds a new card set and new maps at both levels, so later set or map changes
 * on one instance do not reach the other.
 */
package app.bot;

import app.util.TriState;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import game.cards.Card;
import game.cards.CardDeck;
import game.cards.Suit;

public class HandState {
    public Seat seat;
    public ObjectSet<Card> cards;

    /**
     * A seat with no entry, or a stored null, reads as UNKNOWN through getAceState.
     */
    private ObjectMap<Seat, TriState> aceState;
    public boolean aceHidden;
    /**
     * Outer key is the seat and inner key is the suit; an inner map exists only after setSuitState
     * has written to that seat.
     */
    private ObjectMap<Seat, ObjectMap<Suit, TriState>> suitState;

    private HandState(Seat seat) {
        this.seat = seat;
        // Initial capacity 32, then every card from CardDeck.allCards() is added, so a fresh state
        // starts with the whole deck.
        cards = new ObjectSet<>(32);
        cards.addAll(CardDeck.allCards());
        suitState = new ObjectMap<>(4);

        aceState = new ObjectMap<>(4);

        aceHidden = false;
    }

    public static HandState copy(HandState other) {
        return new HandState(other);
    }

    public static HandState forSeat(Seat seat) {
        return new HandState(seat);
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("\nsuitState="). append(suitState). append("\n");
        sb.append("aceState="). append(aceState). append("\n");
        sb.append("aceHidden="). append(aceHidden);
        return sb.toString();
    }

    /**
     * Falls back to UNKNOWN at either level: when the seat has no inner map, or when the suit is
     * missing or null in it.
     */
    public TriState getSuitState(Seat seat, Suit suit) {
        ObjectMap<Suit, TriState> voidedInSuit = suitState.get(seat);
        if (voidedInSuit != null) {
            TriState state = voidedInSuit.get(suit);
            return state == null? TriState.UNKNOWN : state;
        }
        return TriState.UNKNOWN;
    }

    public void setSuitState(Seat seat, Suit suit, TriState state) {
        // The local name shadows the field, so the outer map must be reached through
        // this.suitState.
        ObjectMap<Suit, TriState> suitState = this.suitState.get(seat);
        if (suitState == null) {
            suitState = new ObjectMap<>(4);
            this.suitState.put(seat, suitState);
        }
        suitState.put(suit, state);
    }

    /**
     * The outer suit map is rebuilt entry by entry, and each seat's inner map goes into its own
     * new ObjectMap, so both levels are handled.
     */
    private HandState(HandState other) {
        seat = other.seat;

        cards = new ObjectSet<>(other.cards);
        aceState = new ObjectMap<>(other.aceState);
        aceHidden = other.aceHidden;

        suitState = new ObjectMap<>(4);
        for (ObjectMap.Entry<Seat, ObjectMap<Suit, TriState>> stateSuitVoidEntry : other.suitState.entries()) {
            suitState.put(stateSuitVoidEntry.key, new ObjectMap<>(stateSuitVoidEntry.value));
        }
    }

    /**
     * A missing entry and a stored null both come back as UNKNOWN, so a null passed to setAceState
     * reads back as UNKNOWN.
     */
    public TriState getAceState(Seat seat) {
        TriState returnedAceState = aceState.get(seat);
        return returnedAceState == null? TriState.UNKNOWN : returnedAceState;
    }

    /**
     * Overwrites the ace state that getAceState reads for the seat.
     */
    public void setAceState(Seat seat, TriState aceState) {
        this.aceState.put(seat, aceState);
    }
}
