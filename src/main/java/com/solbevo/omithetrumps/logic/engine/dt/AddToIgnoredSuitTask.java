/*
 * Behavior tree leaf that adds the suit of the agent's current move to the agent's ignored suits
 * and then reports failure.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import app.core.Logger;

import app.util.Validation;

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
        Validation.checkNotNull( agent.move );

        agent.ignoredSuits.add( agent.move.suit );
        // Failure is returned even though the suit was recorded, so the parent node always treats
        // this step as unsuccessful.
        return Status.FAILED;
    }
}
