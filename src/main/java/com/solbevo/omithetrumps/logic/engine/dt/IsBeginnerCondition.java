/*
 * Succeeds only when the agent's playerType is Difficulty.BEGINNER, which lets a tree branch on
 * difficulty.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.core.Logger;
import app.bot.Difficulty;

public class IsBeginnerCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		boolean isBeginner = this.getObject().playerType == Difficulty.BEGINNER;
		if (Logger.enabled) {
			// Picks the boolean log overload, which appends ": true" or ": false" to the message.
			getObject().log("Is beginner?", isBeginner);
		}
		return isBeginner ? Task.Status.SUCCEEDED : Task.Status.FAILED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
