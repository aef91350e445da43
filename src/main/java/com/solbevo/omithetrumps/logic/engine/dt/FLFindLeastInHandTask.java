/*
 * Action leaf that proposes the agent's lowest card of the trick's lead suit through tryMove. It
 * succeeds when such a card is in hand and fails when the hand has none of that suit.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import game.cards.Card;
import game.cards.Suit;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Put lowest card in hand of the trick's suit
 */

public class FLFindLeastInHandTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();

        Suit suit = agent.getCurrentTrick().getLeadSuit();
        Card card = CardSets.lowestOfSuit(agent.getCurrentPlayerHand(), suit);
        // A null result means the hand has no lead-suit card, so nothing is proposed and the
        // parent node sees FAILED.
        if (card != null) {
            agent.tryMove(card);
            if (Logger.enabled) {
                agent.log("FLFindLeastInHandTask: SUCCEEDED, %s", card);
            }
            return Status.SUCCEEDED;
        } else {
            if (Logger.enabled) {
                agent.log("FLFindLeastInHandTask: FAILED");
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
