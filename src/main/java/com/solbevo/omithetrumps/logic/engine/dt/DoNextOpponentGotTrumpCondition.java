package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import card.Suit;

import player.Direction;

import util.TriState;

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
        Direction direction = agent.state.currentPlayer;
        Suit trump = agent.state.trump;

        Status result =
                agent.intelligence.
                        mayHaveSuit( direction.next(), trump ) == TriState.FALSE ?
                        Status.FAILED :
                        Status.SUCCEEDED;

        if ( Logger.enabled )
        {
            agent.log( "DoNextOpponentGotTrumpCondition: %s", result );
        }

        return result;
    }
}
