/*
 * Succeeds when the rank of the move under analysis compares below Rank.JACK.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.core.Logger;
import game.cards.Rank;

public class IsNumberCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		if (Logger.enabled) {
			getObject().log("IsNumberCondition");
		}
		// Reads the agent's move, so tryMove or tryNextMove must have set it before this task
		// runs.
		Rank rank = this.getObject().move.rank;
		return rank.compareTo(Rank.JACK) < 0 ? Task.Status.SUCCEEDED
				: Task.Status.FAILED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
