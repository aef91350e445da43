/*
 * Pairs a snapshot with the current trick, sent to agents after a rollback.
 */
package game.cards;

import state.GameState;

public class TurnUpdate {
	public GameState state;
	public Trick trick;
}
