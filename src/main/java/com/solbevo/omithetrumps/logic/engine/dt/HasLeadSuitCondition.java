/*
 * Behavior-tree condition that succeeds when the agent's hand holds any card of the suit of the
 * trick's lead card. It fails when the hand cannot follow that suit.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import game.cards.Card;

import app.bridge.logic.CardSets;

import app.util.Validation;

import app.core.Logger;

public class HasLeadSuitCondition extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();
        if (Logger.enabled) {
            agent.log("HasLeadSuitCondition");
        }
        Status status;

        Card leaderCard = agent.getCurrentTrick().getLeadCard();
        // A card must already have been led; checkNotNull requires it before the suit is read.
        Validation.checkNotNull(leaderCard);

        // The suit comes from the lead card itself rather than from the trick's getLeadSuit.
        if (CardSets.containsSuit(agent.getCurrentPlayerHand(), leaderCard.suit)) {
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
