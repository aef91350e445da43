/*
 * Picks a random card from CardSets.suitOrAll, applied to the current hand and the trick's lead
 * suit, and sets it as the agent's move.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import app.core.Logger;
import app.bridge.logic.CardSets;
import game.cards.Card;

public class PlayRandomMoveTask extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		Task.Status status = Task.Status.FAILED;
		if (Logger.enabled) {
			getObject().log("PlayRandomMoveTask");
		}

		OmiAgent omiAgent = getObject();

		Array<Card> moves = CardSets.suitOrAll(
				omiAgent.getCurrentPlayerHand(),
				omiAgent.getCurrentTrick().getLeadSuit());
		// An empty candidate list leaves the status FAILED; tryMove also empties the pending
		// queue.
		if (moves.size > 0) {
			Card move = moves.random();
			omiAgent.tryMove(move);
			status = Task.Status.SUCCEEDED;
		}

		return status;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
