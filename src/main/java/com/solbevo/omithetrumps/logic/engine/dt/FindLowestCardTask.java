/*
 * Action leaf that proposes a single discard chosen by CardSets.lowestDiscard, which is given the
 * trump suit. It succeeds for any non-empty hand and fails only when the hand is empty.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import game.cards.Card;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Plays the lowest card in hand to keep the big ones for further use
 */

public class FindLowestCardTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();

        Card card;
        final Array<Card> hand = agent.getCurrentPlayerHand();
        if (hand.size > 0) {
            // Unlike the other tasks, the card is passed to tryMove with no null check, so this
            // path expects lowestDiscard to return a card for every non-empty hand.
            card = CardSets.lowestDiscard(hand, agent.state.trumpSuit);
            agent.tryMove(card);
            if (Logger.enabled) {
                agent.log("FindLowestCardTask: SUCCEEDED, %s", card);
            }
            return Status.SUCCEEDED;
        } else {
            if (Logger.enabled) {
                agent.log("FindLowestCardTask: FAILED");
            }
            // An empty hand is the only failing case here.
            return Status.FAILED;
        }
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
