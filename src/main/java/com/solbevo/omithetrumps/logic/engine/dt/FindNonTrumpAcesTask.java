/*
 * Action leaf that collects every ace in hand except the trump ace and proposes them together
 * through tryMoves. It fails when no such ace is held.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import game.cards.CardDeck;
import game.cards.Card;
import game.cards.Rank;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Task to play the aces in hand, except the trump ace
 */

public class FindNonTrumpAcesTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        if (Logger.enabled) {
            getObject().log("FindNonTrumpAcesTask");
        }
        final OmiAgent agent = getObject();

        final Array<Card> hand = agent.getCurrentPlayerHand();
        // cardsOfRank returns the aces as an Array that is then edited below.
        final Array<Card> aces = CardSets.cardsOfRank(hand, Rank.ACE);
        // Removal compares with equals and does nothing when the trump ace is not held, so a hand
        // with only the trump ace ends up empty and fails.
        aces.removeValue(CardDeck.get(agent.state.trumpSuit, Rank.ACE), false);
        if (aces.size > 0) {
            agent.tryMoves(aces);
            return Status.SUCCEEDED;
        }
        return Status.FAILED;
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        // Nothing to copy, since the task keeps no fields of its own.
        return task;
    }
}
