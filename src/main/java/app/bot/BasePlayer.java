package app.bot;

import app.state.TableState;
import app.tricks.engine.MoveResult;
import app.tricks.engine.Trick;
import game.cards.Card;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * Base class for AI player strategies.
 **/
public class BasePlayer {
	
	public Seat seat;
	public HandState state;
	/**
	 * Holds the state of each finished trick. state is always a fresh copy of the top entry, or a
	 * new state when the stack is empty.
	 */
	private Array<HandState> stateStack;
		
	public BasePlayer(Seat seat) {
		this.seat = seat;
		stateStack = new Array<HandState>(8);
		this.state = HandState.forSeat(seat);
	}
	
	public void onTableUpdate(TableState table) {
	}
	
	public void onCardPlayed(Seat pos, Card card, Trick trick, TableState table) {
		 state.cards.remove(card);
	}

	/**
	 * A pushed state must not change afterwards, so further updates go to the copy.
	 */
	public void onTrickEnd(Trick trick, TableState table) {
		// Stabilize state
		stateStack.add(state);
		// Fork new state
		state = HandState.copy(state);
	}
	
	/**
	 * Rebuild the state starting from the previous state
	 */
	public void onTrickEvent(MoveResult event) {
		Trick trick = event.currentTrick;
		// A complete trick restarts from a copy of the last stored state without replaying its
		// cards.
		if (trick.isComplete()) {
			// Trick completed, just mirror the state after trick end.
			this.state = 
					stateStack.size > 0 ? 
					// Create state from last state
					HandState.copy(stateStack.peek()) : 
					// No previous state, create a new one.
					HandState.forSeat(this.seat);			
		} else  {
			// Remove the state from last trick
			if (stateStack.size > 0) {
				stateStack.pop();
			}
			// Update state after trick card by card
			this.state = 
					stateStack.size > 0 ? 
					// Create state from last trick's end state
					HandState.copy(stateStack.peek()) : 
					// No previous state, create a new one.
					HandState.forSeat(this.seat);
			// Apply the state if the trick is in progress
			for (ObjectMap.Entry<Seat, Card> kv : new OrderedMap.OrderedMapEntries<Seat, Card>(trick.cards)) {
				// Replays the cards in trick order through onCardPlayed, so subclass rules run
				// again as well.
				onCardPlayed(kv.key, kv.value, trick, event.state);
			}
		}
	}

	/**
	 * Drops every stored state and starts over from a fresh state for this seat.
	 */
	public void reset() {		
		stateStack.clear();
		this.state = HandState.forSeat(this.seat);
	} 
}
