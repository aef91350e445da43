package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import player.Direction;

import hand.HandUtils;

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

        Direction winner =
                HandUtils.trickWinner(
                        agent.getCurrentTrick(),
                        agent.state.trump
                );

        Direction direction = agent.state.currentPlayer;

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
