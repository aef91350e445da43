package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;
import com.badlogic.gdx.utils.Array;

import card.Card;
import card.Cards;
import card.Rank;
import card.Suit;

import hand.HandUtils;

import player.Direction;
import player.Intelligence;
import player.PlayerType;

import state.GameState;

import util.TriState;
import util.Check;

import app.core.Logger;

/**
 * A Behavior Tree DAG specialized Leaf:
 * Does the partner of the agent possibly have the largest card in
 * the lead suit of the trick?
 */
public class DoPartnerGotLargestLeadCondition extends LeafTask<OmiAgent>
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

        // Can I win the trick?
        Suit leadSuit = agent.getCurrentTrick().getLeadSuit();
        Check.notNull( leadSuit );

        boolean canWin;

        // Hint player: the partner's hand is known.
        if ( agent.playerType == PlayerType.HINT )
        {
            GameState state = agent.state;
            Array<Card> partnerHand =
                    state.hands.f(
                            state.currentPlayer.partner() );

            Card largest =
                    HandUtils.highestOfSuit(
                            agent.intelligence.remainingCards,
                            leadSuit );

            if ( largest != null )
            {
                canWin = partnerHand.f( largest, false );
            }
            else
            {
                canWin = false;
            }
        }

        // Other player: partner not void in lead and the ace is unaccounted for.
        //
        else
        {
            Intelligence intelligence = agent.intelligence;
            Direction me = intelligence.direction;
            TriState partnerKnown =
                    intelligence.mayHaveSuit( me.partner(), leadSuit );

            if ( partnerKnown != TriState.FALSE )
            {
                // Partner not ruled out?
                if ( intelligence.mayWin( me.partner() ) != TriState.FALSE )
                {
                    // Both opponents ruled out?
                    if ( intelligence.mayWin( me.next() ) == TriState.FALSE &&
                            intelligence.mayWin( me.previous() ) == TriState.FALSE )
                    {
                        Card allMax =
                                Cards.of(
                                        leadSuit, Rank.ACE );

                        // Is the ace of the lead suit still in play?
                        if ( intelligence.remainingCards.contains( allMax ) )
                        {
                            canWin = ! agent.getCurrentPlayerHand().f( allMax, false );
                        }
                        else
                        {
                            canWin = false;
                        }
                    }
                    else
                    {
                        canWin = false;
                    }
                }
                else
                {
                    canWin = false;
                }
            }
            else
            {
                canWin = false;
            }
        }

        Status result =
                canWin ?
                        Status.SUCCEEDED :
                        Status.FAILED;

        if ( Logger.enabled )
        {
            agent.log( "DoPartnerGotLargestLeadCondition: %s", result );
        }

        return result;
    }
}
