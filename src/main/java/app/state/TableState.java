/*
 * Mutable snapshot of the table that the bot rules read: each seat's hand, the trump suit, the
 * current trick, per-seat scores and turn bookkeeping.
 */
package app.state;

import app.bot.Seat;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.Suit;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Table state class.
 * 
 */
public class TableState {
	public Seat leader;
	public TableMode phase;
	public int roundNumber;
	public Seat previousSeat;
	public Seat nextSeat;
	public Seat partnerSeat;
	public Suit trumpSuit;
	public Trick currentTrick;
	public boolean finished;

	/**
	 * SOUTH, EAST, NORTH and WEST each get an empty array at construction; the rules look up hands
	 * here for every Seat value.
	 */
	public ObjectMap<Seat, Array<Card>> handsBySeat;
	public ObjectMap<Seat, Integer> scoresBySeat;

	public TableState() {
		handsBySeat = new ObjectMap<Seat, Array<Card>>();
		handsBySeat.put(Seat.SOUTH, new Array<Card>(8));
		handsBySeat.put(Seat.EAST, new Array<Card>(8));
		handsBySeat.put(Seat.NORTH, new Array<Card>(8));
		handsBySeat.put(Seat.WEST, new Array<Card>(8));
		currentTrick = new Trick();
		// Each of the four seats starts with a score of zero.
		scoresBySeat = new ObjectMap<Seat, Integer>(4);
		scoresBySeat.put(Seat.EAST, 0);
		scoresBySeat.put(Seat.NORTH, 0);
		scoresBySeat.put(Seat.SOUTH, 0);
		scoresBySeat.put(Seat.WEST, 0);
	}
}
