package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import app.bot.Seat;

import app.core.Logger;

/**
 * A Behavior Tree DAG specialized leaf for checking if the partner
 * of the player has already played in the trick.
 */
public class DidPartnerPlayCondition extends LeafTask<OmiAgent>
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
        Seat direction = agent.state.nextSeat;

        Status result =
                agent.getCurrentTrick().hasPlayed( direction.partner() ) ?
                        Status.SUCCEEDED :
                        Status.FAILED;

        if ( Logger.enabled )
        {
            agent.log( "DidPartnerPlayCondition: %s", result );
        }

        return result;
    }
}
