/*
 * Takes the next queued candidate as the agent's move, failing once the queue filled by tryMoves
 * is empty.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

public class TryNextMoveTask extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		return getObject().tryNextMove() ? Task.Status.SUCCEEDED : Task.Status.FAILED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
