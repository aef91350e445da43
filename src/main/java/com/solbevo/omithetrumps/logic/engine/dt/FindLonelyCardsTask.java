package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import card.Card;

import hand.HandUtils;

import app.core.Logger;

/**
 * Finds the lonely cards in hand and plays them right away
 */

public class FindLonelyCardsTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent A = getObject();

        // All lonely cards in the hand, in the order HandUtils returns them.
        Array<Card> cards = HandUtils.findLonely(A.getCurrentPlayerHand());
        if (cards.size > 0) {
            // The whole set is offered at once rather than a single card.
            A.tryMoves(cards);
            if (Logger.enabled) {
                A.log("FindLonelyCardsTask: SUCCEEDED, %s", cards);
            }
            return Status.SUCCEEDED;
        } else {
            if (Logger.enabled) {
                A.log("FindLonelyCardsTask: FAILED");
            }
            return Status.FAILED;
        }
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
