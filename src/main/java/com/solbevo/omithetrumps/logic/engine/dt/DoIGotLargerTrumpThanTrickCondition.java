package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import card.Card;

import hand.HandUtils;

import app.core.Logger;

import util.Check;

/**
 * A Behavior Tree DAG specialized Leaf:
 * Is the largest trump player has larger than the largest trump in
 * the trick?
 */
public class DoIGotLargerTrumpThanTrickCondition extends LeafTask<OmiAgent>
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

        // Check if I got larger trump than trick.
        Card trickMax =
                HandUtils.highestOfSuit(
                        agent.getCurrentTrick().playedCards.w(),
                        agent.state.trump
                );

        Check.notNull( trickMax );

        Card myMax =
                HandUtils.highestOfSuit(
                        agent.getCurrentPlayerHand(),
                        agent.state.trump
                );

        Check.notNull( myMax );

        Status result =
                myMax.compareTo( trickMax ) > 0 ?
                        Status.SUCCEEDED :
                        Status.FAILED;

        if ( Logger.enabled )
        {
            agent.log( "DoIGotLargerTrumpThanTrickCondition: %s", result );
        }

        return result;
    }
}
