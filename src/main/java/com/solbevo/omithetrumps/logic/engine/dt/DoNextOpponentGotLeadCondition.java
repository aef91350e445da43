package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import game.cards.Suit;

import app.bot.Seat;

import app.util.TriState;
import app.util.Validation;

import app.core.Logger;

/**
 * A Behavior Tree DAG specialized Leaf:
 * Next opponent may hold cards of the lead suit of the trick.
 */
public class DoNextOpponentGotLeadCondition extends LeafTask<OmiAgent>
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

        // Can next opponent possibly follow the lead suit?
        Suit leadSuit = agent.getCurrentTrick().getLeadSuit();
        Validation.checkNotNull( leadSuit );

        Seat direction = agent.state.nextSeat;

        Status result =
                agent.intelligence.
                        getSuitState( direction.next(), leadSuit ) == TriState.FALSE ?
                        Status.FAILED :
                        Status.SUCCEEDED;

        if ( Logger.enabled )
        {
            agent.log( "DoNextOpponentGotLeadCondition: %s", result );
        }

        return result;
    }
}
