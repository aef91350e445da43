/*
 * Behavior tree leaf that finds the seat currently winning the trick, taking trump into account,
 * and succeeds when that seat is the one about to play or its partner.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import app.bot.Seat;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * A Behavior Tree DAG specialized Leaf:
 * The winning player of the current trick is the agent or the partner.
 */
public class DoWeHaveEdgeCondition extends LeafTask<OmiAgent>
{
    @Override
    protected Task<OmiAgent> copyTo( Task<OmiAgent> task )
    {
        return task;
    }


    @Override
    public Status execute()
    {
        OmiAgent agent = getObject();

        // Whether trump beats the lead suit is decided inside winningSeat, which receives the
        // trump suit.
        Seat winner =
                CardSets.winningSeat(
                        agent.getCurrentTrick(),
                        agent.state.trumpSuit
                );

        Seat direction = agent.state.nextSeat;

        // The seat about to play is treated as the agent, so success means the agent's side is
        // ahead at this point in the trick.
        Status result =
                winner == direction ||
                        winner == direction.partner() ? Status.SUCCEEDED : Status.FAILED;

        if ( Logger.enabled )
        {
            agent.log( "DoWeHaveEdgeCondition: %s", result );
        }

        return result;
    }
}
