/*
 * Succeeds when the current trick's lead suit equals the trump suit, and logs the status it
 * returns.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.core.Logger;
import game.cards.Suit;
import app.util.Validation;

public class IsLeadATrumpCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		// Starts as FAILED and changes only on a match, so a lead suit that differs from the trump
		// leaves the task failing.
		Task.Status status = Task.Status.FAILED;

		OmiAgent omiAgent = getObject();

		// getLeadSuit yields the lead suit, and it must pass Validation before it is compared.
		Suit leadSuit = omiAgent.getCurrentTrick().getLeadSuit();
		Validation.checkNotNull(leadSuit);
		if (leadSuit == omiAgent.state.trumpSuit) {
			status = Task.Status.SUCCEEDED;
		}
		if (Logger.enabled) {
			omiAgent.log("IsLeadATrumpCondition: %s", status);
		}
		return status;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
