/*
 * Condition that succeeds when the agent reports a pending move through hasNextMove, and fails
 * otherwise.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

/**
 * Condition to check if the agent has a next move
 */

public class HasNextMoveCondition extends LeafTask<OmiAgent> {
    @Override
    public Status execute() {
        final OmiAgent agent = getObject();

        // The answer comes entirely from OmiAgent; this task adds no logic or logging of its own.
        if(agent.hasNextMove())
        {
            return Status.SUCCEEDED;
        } else {
            return Status.FAILED;
        }
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
