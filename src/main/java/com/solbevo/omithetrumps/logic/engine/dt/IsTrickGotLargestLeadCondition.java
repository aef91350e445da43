package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.core.Logger;
import app.hand.HandUtils;
import game.cards.Trick;
import model.Card;

public class IsTrickGotLargestLeadCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		Task.Status is = Task.Status.FAILED;

		OmiAgent omiAgent = getObject();

		Trick trick = omiAgent.getCurrentTrick();

		// Searches the unseen cards for the largest one of the suit returned by getWinningCard.
		Card largest = HandUtils.findLargestCard(
				omiAgent.intelligence.unseenCards, trick.getWinningCard());
		// A null result counts as success, as does the largest unseen card already lying in the
		// trick.
		if (largest == null
			|| HandUtils.containsCard(trick.cards.getCards(), largest)) {
			is = Task.Status.SUCCEEDED;
		}

		if (Logger.enabled) {
			omiAgent.log("IsTrickGotLargestLeadCondition: %s", is);
		}

		return is;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
