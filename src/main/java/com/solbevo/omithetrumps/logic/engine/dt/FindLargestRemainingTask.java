/*
 * Action leaf that proposes, through tryMoves, every card in hand that is the top card of its suit
 * in the agent's intelligence set. It fails when none of those top cards is held.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import game.cards.Card;
import game.cards.Suit;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Task to play the largest cards remaining (unseen) in suits
 */

public class FindLargestRemainingTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        if (Logger.enabled) {
            getObject().log("FindLargestRemainingTask");
        }
        final OmiAgent agent = getObject();

        final Array<Card> hand = agent.getCurrentPlayerHand();
        // One top card per suit present in the intelligence set; suits with no card there
        // contribute nothing.
        ObjectMap<Suit, Card> cards = CardSets.highestPerSuit(agent.intelligence.cards);

        // Sized for one card per suit, since each map value is a different suit.
        Array<Card> adding = new Array<Card>(4);
        for (Card card : cards.values()) {
            if (hand.contains(card, false)) {
                adding.add(card);
            }
        }

        if (adding.size > 0) {
            // All held top cards go in as one batch; their order follows ObjectMap iteration,
            // which libGDX leaves unspecified.
            agent.tryMoves(adding);
            return Status.SUCCEEDED;
        }
        return Status.FAILED;
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
