package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import card.Card;

import hand.HandUtils;

import util.Checks;

import app.core.Logger;

/**
 * Succeeds when the hand holds at least one card of the lead card's suit.
 */
public class HasLeadSuitCondition extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent A = getObject();
        if (Logger.enabled) {
            A.log("HasLeadSuitCondition");
        }
        Status status;

        Card leaderCard = A.getCurrentTrick().getLeadCard();
        // The trick must already have a lead card.
        Checks.notNull(leaderCard);

        // Checks the lead suit, unlike the FL tasks, which use the winning suit.
        if (HandUtils.hasSuit(A.getCurrentPlayerHand(), leaderCard.suit)) {
            status = Status.SUCCEEDED;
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
