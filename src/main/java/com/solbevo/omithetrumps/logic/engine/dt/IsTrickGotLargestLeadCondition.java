package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.core.Logger;
import app.bridge.logic.CardSets;
import app.tricks.engine.Trick;
import game.cards.Card;

public class IsTrickGotLargestLeadCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		Task.Status status = Task.Status.FAILED;

		OmiAgent omiAgent = getObject();

		Trick trick = omiAgent.getCurrentTrick();

		// Searches the unplayed cards for the largest one of the lead suit.
		Card largest = CardSets.highestOfSuit(
				omiAgent.intelligence.cards, trick.getLeadSuit());
		// A null result counts as success, as does a trick whose best lead-suit card beats (or is)
		// the largest unplayed one.
		if (largest == null
			|| CardSets.highestOfSuit(trick.cards.values(), trick.getLeadSuit()).compareTo(largest) >= 0) {
			status = Task.Status.SUCCEEDED;
		}

		if (Logger.enabled) {
			omiAgent.log("IsTrickGotLargestLeadCondition: %s", status);
		}

		return status;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
