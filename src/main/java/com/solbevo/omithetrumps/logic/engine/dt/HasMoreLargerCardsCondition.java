package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import game.cards.Card;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Condition to check if there will be two cards remaining more powerful than the card played
 */

public class HasMoreLargerCardsCondition extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();

        // Unseen cards stronger than the planned move
        Array<Card> cards = CardSets.higherInSuit(agent.intelligence.cards, agent.move);
        // Needs at least two stronger unseen cards. One stronger card left, for example, fails.
        if (cards.size >= 2) {
            if(Logger.enabled) {
                agent.log("HasMoreLargerCardsCondition: SUCCEEDED, %s",cards);
            }
            return Status.SUCCEEDED;
        } else {
            if(Logger.enabled) {
                agent.log("HasMoreLargerCardsCondition: FAILED");
            }
            return Status.FAILED;
        }
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
