package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import app.core.Logger;

import util.Check;

/**
 * A Behavior Tree DAG specialized Leaf node:
 * Add move suit to the ignored suits.
 */
public class AddToIgnoredSuitTask extends LeafTask<OmiAgent>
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

        if ( Logger.enabled )
        {
            agent.log( "AddToIgnoredSuitTask" );
        }

        // Null-check.
        Check.notNull( agent.move );

        agent.ignoredSuits.add( agent.move.suit );
        return Status.FAILED;
    }
}
