/*
 * Behavior tree leaf that succeeds when the agent's current hand contains at least one card of the
 * trump suit and fails otherwise.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;
import com.badlogic.gdx.utils.Array;

import game.cards.Card;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * A Behavior Tree DAG specialized Leaf:
 * True when current agent has trumps in hand.
 */
public class DoIGotTrumpsCondition extends LeafTask<OmiAgent>
{
    /**
     * The task has no fields, so there is nothing to copy into the target.
     */
    @Override
    protected Task<OmiAgent> copyTo( Task<OmiAgent> task )
    {
        return task;
    }


    @Override
    public Status execute()
    {
        OmiAgent agent = getObject();
        Array<Card> hand = agent.getCurrentPlayerHand();

        // An empty hand has no trump, so it yields FAILED.
        boolean trump =
                CardSets.containsSuit(
                        hand, agent.state.trumpSuit );

        if ( Logger.enabled )
        {
            // The boolean is logged directly rather than the resulting Status.
            agent.log( "Do I got trumps?", trump );
        }

        return trump ? Status.SUCCEEDED : Status.FAILED;
    }
}
