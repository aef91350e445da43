/*
 * Action leaf that proposes the agent's highest card of the trump suit through tryMove. It fails
 * when the hand is empty or holds no trump.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import game.cards.Card;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Task to play the largest trump in hand
 */

public class FindLargestTrumpTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        if (Logger.enabled) {
            getObject().log("FindLargestTrumpTask");
        }
        final OmiAgent agent = getObject();

        final Array<Card> hand = agent.getCurrentPlayerHand();
        Card card;
        // The size guard skips the lookup on an empty hand.
        if (hand.size > 0) {
            card = CardSets.highestOfSuit(hand, agent.state.trumpSuit);
            // Null means no trump is held, which falls through to FAILED without a result log.
            if (card != null) {
                agent.tryMove(card);
                return Status.SUCCEEDED;
            }
        }
        return Status.FAILED;
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
