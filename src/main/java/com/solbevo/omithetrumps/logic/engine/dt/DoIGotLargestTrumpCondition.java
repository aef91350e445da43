package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;
import com.badlogic.gdx.utils.Array;

import game.cards.Card;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * A Behavior Tree DAG specialized Leaf:
 * True when the agent holds the largest trump still in play.
 */
public class DoIGotLargestTrumpCondition extends LeafTask<OmiAgent>
{
    @Override
    protected Task<OmiAgent> copyTo( Task<OmiAgent> task )
    {
        return task;
    }


    @Override
    public Status execute()
    {
        if ( Logger.enabled )
        {
            getObject().log( "DoIGotLargestTrumpCondition" );
        }

        OmiAgent agent = getObject();
        Array<Card> hand = agent.getCurrentPlayerHand();
        Card maxCard =
                CardSets.highestOfSuit(
                        agent.intelligence.cards,
                        agent.state.trumpSuit
                );

        if ( maxCard != null )
        {
            // Is there a largest trump in my hand?
            return
                    hand.contains( maxCard, false ) ?
                            Status.SUCCEEDED :
                            Status.FAILED;
        }

        return Status.FAILED;
    }
}
