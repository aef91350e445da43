package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import app.core.Logger;
import app.bridge.logic.CardSets;
import game.cards.Card;

/**
 * Looks for a move that is higher than the largest trump in the trick.
 * 
 */
public class UFLFindLargerTrumpInHandThanTrickTask extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		OmiAgent omiAgent = getObject();
		// Only trumps already in the trick are considered; a trick with none makes the task fail.
		Card largest = CardSets.highestOfSuit(omiAgent.getCurrentTrick().cards
				.values(), omiAgent.state.trumpSuit);
		if (largest != null) {
			Array<Card> larger = CardSets
					.higherInSuit(omiAgent.getCurrentPlayerHand(), largest);
			if (larger.size > 0) {
				// The move taken is whichever card is first after larger.sort().
				larger.sort();
				Card move = larger.first();
				omiAgent.tryMove(move);
				if (Logger.enabled) {
					omiAgent.log(
							"Find Larger Trump In Hand Than Trick: SUCCEEDED, %s",
							move);
				}
				return Task.Status.SUCCEEDED;
			}
		}
		if (Logger.enabled) {
			omiAgent.log("Find Larger Trump In Hand Than Trick: FAILED");
		}
		return Task.Status.FAILED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
