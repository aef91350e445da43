/*
 * Behavior-tree condition that succeeds when the agent's current hand holds at least one card
 * beating the best lead-suit card already in the trick, and fails otherwise; it reads the trick
 * and hand from the agent and only logs its result.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import game.cards.Card;

import app.tricks.engine.Trick;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Leaf task witch checks if the remaining hand contains higher cards than the trick
 */

public class FLDoIGotLargerThanTrickCondition extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        Status status = Status.FAILED;
        final OmiAgent agent = getObject();

        Trick trick = agent.getCurrentTrick();

        // The winning card is taken as the highest lead-suit card among those played, so only
        // lead-suit cards in the trick count toward it.
        Card currentWinning = CardSets.highestOfSuit(trick.cards.values(), trick.getLeadSuit());

        if (CardSets.higherInSuit(agent.getCurrentPlayerHand(), currentWinning).size > 0) {
            status = Status.SUCCEEDED;
        }

        if(Logger.enabled) {
            agent.log("FLDoIGotLargerThanTrickCondition: %s",status);
        }
        return status;
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        // Nothing to copy, since the task keeps no fields of its own.
        return task;
    }
}
