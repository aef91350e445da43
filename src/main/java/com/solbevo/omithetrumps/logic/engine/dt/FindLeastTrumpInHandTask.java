/*
 * Action leaf that proposes the agent's lowest trump through tryMove. It fails when the hand holds
 * no card of the trump suit.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import game.cards.Card;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Put lowest trump in hand
 */

public class FindLeastTrumpInHandTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();

        Card card = CardSets.lowestOfSuit(agent.getCurrentPlayerHand(), agent.state.trumpSuit);
        // A null result means no trump in hand, so nothing is proposed and the task fails.
        if (card != null) {
            agent.tryMove(card);
            if (Logger.enabled) {
                agent.log("FindLeastTrumpInHandTask: SUCCEEDED, %s", card);
            }
            return Status.SUCCEEDED;
        } else {
            if (Logger.enabled) {
                agent.log("FindLeastTrumpInHandTask: FAILED");
            }
            return Status.FAILED;
        }
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        // Nothing to copy, since the task keeps no fields of its own.
        return task;
    }
}
