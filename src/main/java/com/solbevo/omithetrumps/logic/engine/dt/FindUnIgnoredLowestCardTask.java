/*
 * Action leaf that proposes, through tryMoves, every card in hand whose suit is not in the agent's
 * ignoredSuits. The cards are ordered by sortTrumpLast with the trump suit. It fails when no suits
 * are ignored, the hand is empty, or every held card belongs to an ignored suit.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;

import game.cards.Card;
import game.cards.Suit;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Plays smaller cards around, skipping the cards of the ignored suits
 */

public class FindUnIgnoredLowestCardTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        if (Logger.enabled) {
            getObject().log("FindUnIgnoredLowestCardTask");
        }
        final OmiAgent agent = getObject();

        Status status;

        // With an empty ignoredSuits the task fails outright, even for a non-empty hand.
        if (agent.ignoredSuits.size > 0 && agent.getCurrentPlayerHand().size > 0) {
            // The hand is copied so that sorting never reorders the agent's own hand array.
            final Array<Card> hand = new Array<Card>(agent.getCurrentPlayerHand());
            CardSets.sortTrumpLast(hand, agent.state.trumpSuit);
            ObjectSet<Suit> ignoredSuits = agent.ignoredSuits;
            final Array<Card> adding = new Array<Card>(8);
            for (Card card : hand) {
                // The filter keeps the sorted order, so the proposals reach tryMoves in
                // sortTrumpLast order.
                if (!ignoredSuits.contains(card.suit)) {
                    adding.add(card);
                }
            }

            if (adding.size > 0) {
                agent.tryMoves(adding);
                status = Status.SUCCEEDED;
            } else {
                status = Status.FAILED;
            }
        } else {
            status = Status.FAILED;
        }

        return status;
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
