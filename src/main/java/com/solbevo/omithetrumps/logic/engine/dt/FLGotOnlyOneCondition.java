/*
 * Behavior-tree condition that succeeds only when the agent's hand holds exactly one card of the
 * trick's lead suit, logging the outcome.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import game.cards.Suit;

import app.bridge.logic.CardSets;

import app.util.Validation;

import app.core.Logger;

/**
 * Leaf task witch checks if the remaining hand contains only one card in the leading suit
 */

public class FLGotOnlyOneCondition extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();

        Suit suit = agent.getCurrentTrick().getLeadSuit();
        // checkNotNull requires that a card has already been led, so this condition only belongs
        // after the lead.
        Validation.checkNotNull(suit);

        Status status;
        // The count must be exactly one: with a hearts lead, a hand holding two hearts fails, and
        // so does one holding none.
        if (CardSets.countOfSuit(agent.getCurrentPlayerHand(), suit) == 1) {
            status = Status.SUCCEEDED;
        } else {
            status = Status.FAILED;
        }

        if(Logger.enabled) {
            agent.log("FLGotOnlyOneCondition: %s",status);
        }

        return status;
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
