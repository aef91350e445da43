/*
 * Behavior tree leaf that asks the agent's hand knowledge whether the seat after the one about to
 * play could still hold trump; it fails only when that seat is known to be void.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import game.cards.Suit;

import app.bot.Seat;

import app.util.TriState;

import app.core.Logger;

/**
 * A Behavior Tree DAG specialized Leaf:
 * Next opponent may have trump.
 */
public class DoNextOpponentGotTrumpCondition extends LeafTask<OmiAgent>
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

        // Can next opponent possibly have a trump?
        Seat direction = agent.state.nextSeat;
        Suit trump = agent.state.trumpSuit;

        // Only a definite FALSE fails the check; any other TriState, including an unknown one,
        // counts as possible and yields SUCCEEDED.
        Status result =
                agent.intelligence.
                        getSuitState( direction.next(), trump ) == TriState.FALSE ?
                        Status.FAILED :
                        Status.SUCCEEDED;

        if ( Logger.enabled )
        {
            agent.log( "DoNextOpponentGotTrumpCondition: %s", result );
        }

        return result;
    }
}
