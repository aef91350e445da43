/*
 * Succeeds when the suit of the move under analysis is the trump suit; the move must already be
 * set on the agent.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.core.Logger;

public class IsTrumpCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		if (Logger.enabled) {
			getObject().log("IsTrumpCondition");
		}

		return getObject().move.suit == getObject().state.trumpSuit
				? Task.Status.SUCCEEDED : Task.Status.FAILED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
