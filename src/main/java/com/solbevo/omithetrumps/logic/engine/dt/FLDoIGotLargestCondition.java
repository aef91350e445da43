/*
 * Behavior-tree condition that succeeds when the agent can top the lead suit. It does so by
 * holding either that suit's ace or the highest card of that suit still in the agent's
 * intelligence card set. Both checks compare cards with equals (contains with false), and the
 * result is only logged.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import game.cards.Card;
import game.cards.CardDeck;
import game.cards.Rank;
import game.cards.Suit;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Leaf task witch checks if agent has the highest card in current leading suit (Or one above it)
 */

public class FLDoIGotLargestCondition extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();

        Suit suit = agent.getCurrentTrick().getLeadSuit();
        // Largest amongst the unplayed cards
        Card largest = CardSets.highestOfSuit(agent.intelligence.cards, suit);
        // The ace is checked on its own, so holding it succeeds even when the intelligence set
        // names a different top card.
        Card largerToLargest = CardDeck.get(suit, Rank.ACE);

        boolean gotLargerToLargest = agent.getCurrentPlayerHand().contains(largerToLargest, false);
        // largest is null when the intelligence set has no card of the lead suit; the guard then
        // leaves the ace check to decide alone.
        boolean gotLargest = largest!=null && agent.getCurrentPlayerHand().contains(largest, false);

        Status status;
        // Fails only when neither card is held; holding either one is enough.
        if (!gotLargerToLargest && !gotLargest) {
            status = Status.FAILED;
        } else {
            status = Status.SUCCEEDED;
        }

        if(Logger.enabled) {
            agent.log("FLDoIGotLargestCondition: %s",status);
        }

        return status;
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
