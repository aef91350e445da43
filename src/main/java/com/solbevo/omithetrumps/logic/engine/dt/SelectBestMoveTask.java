/*
 * Accepts the card held in the agent's move as the best one, setting moveFound and succeeding;
 * with no move it fails and leaves moveFound unchanged.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.core.Logger;

public class SelectBestMoveTask extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		OmiAgent omiAgent = getObject();
		if (omiAgent.move != null) {
			omiAgent.moveFound = true;
			if (Logger.enabled) {
				omiAgent.log("Best=%s", omiAgent.move);
				omiAgent.log("=============================");
			}
			return Task.Status.SUCCEEDED;
		}
		return Task.Status.FAILED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
