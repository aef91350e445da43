/*
 * Condition that succeeds only for the MASTER and HINT difficulties; AVERAGE and all others fail.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.bot.Difficulty;

import app.core.Logger;

/**
 * Condition item based on bot's own intelligence
 */
public class Has3StartsCondition extends LeafTask<OmiAgent> {

    @Override
    public Status execute() {
        if(Logger.enabled) {
            getObject().log("Has 3 Stars?");
        }
        Difficulty type = getObject().playerType;
        // Narrower than the two-star check: AVERAGE is excluded here.
        if (type == Difficulty.MASTER || type == Difficulty.HINT) {
            return Status.SUCCEEDED;
        }
        return Status.FAILED;
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
