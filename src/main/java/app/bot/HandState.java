package app.bot;

import app.util.TriState;
import com.badlogic.gdx.utils.n0;
import com.badlogic.gdx.utils.w;
import com.badlogic.gdx.utils.x;
import game.cards.Card;
import game.cards.CardDeck;
import game.cards.Suit;

/**
 * Holds TriState knowledge per seat: suit state per suit and ace state. Anything never set reads
 * back as UNKNOWN.
 */
public class HandState {
    public Seat seat;
    public x<Card> cards;

    private w<Seat, TriState> aceState;
    public boolean aceHidden;
    private w<Seat, w<Suit, TriState>> suitState;

    /**
     * Starts with every card from CardDeck.allCards(). Suit and ace state start empty, so every
     * query returns UNKNOWN until set.
     */
    private HandState(Seat seat) {
        this.seat = seat;
        cards = new x<>(32);
        cards.a(CardDeck.allCards());
        suitState = new w<>(4);

        aceState = new w<>(4);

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
        n0 sb = new n0();
        sb.a("\nsuitState="). a(suitState). a("\n");
        sb.a("aceState="). a(aceState). a("\n");
        sb.a("aceHidden="). a(aceHidden);
        return sb.toString();
    }

    /**
     * Returns UNKNOWN both when the seat has no entry and when the suit has none.
     */
    public TriState getSuitState(Seat seat, Suit suit) {
        w<Suit, TriState> voidedInSuit = suitState.b(seat);
        if (voidedInSuit != null) {
            TriState state = voidedInSuit.b(suit);
            return state == null? TriState.UNKNOWN : state;
        }
        return TriState.UNKNOWN;
    }

    /**
     * The seat's inner suit map is created on its first write.
     */
    public void setSuitState(Seat seat, Suit suit, TriState state) {
        w<Suit, TriState> suitState = this.suitState.b(seat);
        if (suitState == null) {
            suitState = new w<>(4);
            this.suitState.a(seat, suitState);
        }
        suitState.a(suit, state);
    }

    /**
     * The outer suit map is rebuilt entry by entry, and each seat's inner map goes into its own
     * new w, so both levels are handled.
     */
    private HandState(HandState other) {
        seat = other.seat;

        cards = new x<>(other.cards);
        aceState = new w<>(other.aceState);
        aceHidden = other.aceHidden;

        suitState = new w<>(4);
        for (w.b_2<Seat, w<Suit, TriState>> stateSuitVoidEntry : other.suitState.e()) {
            suitState.a(stateSuitVoidEntry.a, new w<>(stateSuitVoidEntry.b));
        }
    }

    public TriState getAceState(Seat leader) {
        TriState returnedAceState = aceState.b(leader);
        return returnedAceState == null? TriState.UNKNOWN : returnedAceState;
    }

    /**
     * nsLead is the same seat key that getAceState reads as leader.
     */
    public void setAceState(Seat nsLead, TriState aceState) {
        this.aceState.a(nsLead, aceState);
    }
}
