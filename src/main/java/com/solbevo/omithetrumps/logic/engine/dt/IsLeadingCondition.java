/*
 * Succeeds when the seat leading the current trick is the seat to play next, that is, when the
 * agent plays first in the trick.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.core.Logger;
import app.state.TableState;

public class IsLeadingCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		if (Logger.enabled) {
			getObject().log("IsLeadingCondition");
		}
		TableState state = this.getObject().state;
		return state.currentTrick.leader == state.nextSeat ? Task.Status.SUCCEEDED
				: Task.Status.FAILED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
