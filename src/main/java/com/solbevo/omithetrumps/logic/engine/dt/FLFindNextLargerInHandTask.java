package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import game.cards.Card;
import game.cards.Suit;

import app.bridge.logic.CardSets;

import app.util.Validation;

import app.core.Logger;

/**
 * Put next larger card to who played in the trick
 */

public class FLFindNextLargerInHandTask extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();

        Suit suit = agent.getCurrentTrick().getLeadSuit();
        // Both lookups below need the winning suit, so a trick without one stops here.
        Validation.checkNotNull(suit);
        // Largest card already played in the trick
        Card largest = CardSets.highestOfSuit(agent.getCurrentTrick().cards.values(), suit);
        // Hand cards that beat the best card played so far.
        Array<Card> cards = CardSets.higherInSuit(agent.getCurrentPlayerHand(), largest);
        if (cards.size > 0) {
            // Only one card is played: sorted ascending, first() is the smallest card that beats
            // the trick.
            cards.sort();
            Card card = cards.first();
            agent.tryMove(card);
            if (Logger.enabled) {
                agent.log("FLFindNextLargerInHandTask: SUCCEEDED, %s", card);
            }
            return Status.SUCCEEDED;
        } else {
            if (Logger.enabled) {
                agent.log("FLFindNextLargerInHandTask: FAILED");
            }
            return Status.FAILED;
        }
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
