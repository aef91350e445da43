/*
 * Behavior tree leaf that decides whether the agent's partner may win the trick with the top card
 * of the lead suit. Hint players read the partner's actual hand from the table state; all other
 * players rely on the void and ace knowledge held in the agent's hand state.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;
import com.badlogic.gdx.utils.Array;

import game.cards.Card;
import game.cards.CardDeck;
import game.cards.Rank;
import game.cards.Suit;

import app.bridge.logic.CardSets;

import app.bot.Seat;
import app.bot.HandState;
import app.bot.Difficulty;

import app.state.TableState;

import app.util.TriState;
import app.util.Validation;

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
        // The trick must already have a lead card; an empty trick has no lead suit and fails this
        // check.
        Validation.checkNotNull( leadSuit );

        boolean canWin;

        // Hint player: the partner's hand is known.
        if ( agent.playerType == Difficulty.HINT )
        {
            TableState state = agent.state;
            // The partner is found from the table's next seat here, while the other branch uses
            // the hand state's own seat.
            Array<Card> partnerHand =
                    state.handsBySeat.get(
                            state.nextSeat.partner() );

            // Highest lead-suit card still in the pool of unplayed cards; it is null when none
            // remain.
            Card largest =
                    CardSets.highestOfSuit(
                            agent.intelligence.cards,
                            leadSuit );

            if ( largest != null )
            {
                // Succeeds only if that exact card is in the partner's hand; for example, with the
                // king as the top heart left, the partner must hold the king.
                canWin = partnerHand.contains( largest, false );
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
            // Requires four conditions together: the partner is not known void in the lead suit,
            // the partner's ace state is not FALSE, both opponents' ace states are FALSE, and the
            // lead-suit ace is still in the pool.
            HandState intelligence = agent.intelligence;
            Seat me = intelligence.seat;
            TriState partnerKnown =
                    intelligence.getSuitState( me.partner(), leadSuit );

            if ( partnerKnown != TriState.FALSE )
            {
                // Partner not ruled out?
                if ( intelligence.getAceState( me.partner() ) != TriState.FALSE )
                {
                    // Both opponents ruled out?
                    if ( intelligence.getAceState( me.next() ) == TriState.FALSE &&
                            intelligence.getAceState( me.previous() ) == TriState.FALSE )
                    {
                        // The ace is taken as the largest lead card here, whereas the hint branch
                        // uses the highest card left in the pool.
                        Card allMax =
                                CardDeck.get(
                                        leadSuit, Rank.ACE );

                        // Is the ace of the lead suit still in play?
                        if ( intelligence.cards.contains( allMax ) )
                        {
                            // If the agent holds the ace itself, the partner cannot have it, so
                            // the result is FAILED; for example, with the ace of spades in the
                            // pool and not in the agent's hand, the result is SUCCEEDED.
                            canWin = ! agent.getCurrentPlayerHand().contains( allMax, false );
                        }
                        else
                        {
                            // Once the ace has been played, no one can win with it.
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
