/*
 * Condition that succeeds for the AVERAGE, MASTER and HINT difficulties and fails for any other.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;

import app.bot.Difficulty;

import app.core.Logger;

/**
 * Condition item based on bot's own intelligence
 */
public class Has2StarsCondition extends LeafTask<OmiAgent> {

    @Override
    public Status execute() {
        if(Logger.enabled) {
            getObject().log("Has 2 Stars?");
        }
        Difficulty type = getObject().playerType;
        // Any difficulty not listed here fails.
        if (type == Difficulty.AVERAGE || type == Difficulty.MASTER || type == Difficulty.HINT) {
            return Status.SUCCEEDED;
        }
        return Status.FAILED;
    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
