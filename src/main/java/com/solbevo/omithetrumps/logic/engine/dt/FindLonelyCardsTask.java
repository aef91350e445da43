package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import game.cards.Card;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Finds the lonely cards in hand and plays them right away
 */

public class FindLonelyCardsTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();

        // All lonely cards in the hand, in the order CardSets returns them.
        Array<Card> cards = CardSets.singletons(agent.getCurrentPlayerHand());
        if (cards.size > 0) {
            // The whole set is offered at once rather than a single card.
            agent.tryMoves(cards);
            if (Logger.enabled) {
                agent.log("FindLonelyCardsTask: SUCCEEDED, %s", cards);
            }
            return Status.SUCCEEDED;
        } else {
            if (Logger.enabled) {
                agent.log("FindLonelyCardsTask: FAILED");
            }
            return Status.FAILED;
        }
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
