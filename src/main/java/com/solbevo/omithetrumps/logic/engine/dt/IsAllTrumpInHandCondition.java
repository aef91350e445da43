/*
 * Succeeds when the hand of the seat to play holds only trumps: its first card must be of the
 * trump suit and CardSets.allSameSuit must hold for the whole hand.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import app.core.Logger;
import app.bridge.logic.CardSets;
import game.cards.Card;

public class IsAllTrumpInHandCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		if (Logger.enabled) {
			getObject().log("IsAllTrumpInHandCondition");
		}
		OmiAgent omiAgent = getObject();
		Array<Card> hand = omiAgent.getCurrentPlayerHand();
		// The size check guards first(), so an empty hand fails instead of throwing.
		if (hand.size > 0
			&& omiAgent.state.trumpSuit == hand.first().suit) {
			return CardSets.allSameSuit(hand) ? Task.Status.SUCCEEDED
					: Task.Status.FAILED;
		}
		return Task.Status.FAILED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
