/*
 * Pairs the current trick with the table state that advance reports.
 */
package app.tricks.engine;

import app.state.TableState;

public class MoveResult {
	public Trick currentTrick;
	public TableState state;
}
