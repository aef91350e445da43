package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import card.Suit;

import player.Direction;

import util.TriState;
import util.Check;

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
        Check.notNull( leadSuit );

        Direction direction = agent.state.currentPlayer;

        Status result =
                agent.intelligence.
                        mayHaveSuit( direction.next(), leadSuit ) == TriState.FALSE ?
                        Status.FAILED :
                        Status.SUCCEEDED;

        if ( Logger.enabled )
        {
            agent.log( "DoNextOpponentGotLeadCondition: %s", result );
        }

        return result;
    }
}
