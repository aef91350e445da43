package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;

import game.cards.Card;

import app.bridge.logic.CardSets;

import app.core.Logger;

import app.util.Validation;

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
                CardSets.highestOfSuit(
                        agent.getCurrentTrick().cards.values(),
                        agent.state.trumpSuit
                );

        Validation.checkNotNull( trickMax );

        Card myMax =
                CardSets.highestOfSuit(
                        agent.getCurrentPlayerHand(),
                        agent.state.trumpSuit
                );

        Validation.checkNotNull( myMax );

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
