/*
 * Succeeds when the current trick has been cut: its lead suit is not trump, yet a trump is among
 * the cards played.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.core.Logger;
import app.bridge.logic.CardSets;
import app.tricks.engine.Trick;
import game.cards.Suit;
import app.util.Validation;

public class IsTrickCutCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		Task.Status status = Task.Status.FAILED;

		OmiAgent omiAgent = getObject();

		Trick trick = omiAgent.getCurrentTrick();
		Suit trump = omiAgent.state.trumpSuit;

		// The suit must pass Validation before the cut test below.
		Suit leadSuit = trick.getLeadSuit();
		Validation.checkNotNull(leadSuit);
		// Example: with hearts led and spades trump, a spade in the trick gives SUCCEEDED; with
		// spades led, spades in the trick still give FAILED.
		if (leadSuit != trump
			&& CardSets.containsSuit(trick.cards.values(), trump)) {
			status = Task.Status.SUCCEEDED;
		}

		if (Logger.enabled) {
			omiAgent.log("IsTrickCutCondition: %s", status);
		}

		return status;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
