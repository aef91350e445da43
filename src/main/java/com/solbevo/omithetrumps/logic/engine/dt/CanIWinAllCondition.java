package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.w_2;
import com.badlogic.gdx.utils.x_2;

import card.Card;
import card.Suit;

import player.Direction;
import player.Intelligence;
import player.PlayerType;

import app.core.Logger;

import hand.HandUtils;

import math.MathHelper;

import util.TriState;

/**
 * A Behavior Tree DAG specialized Leaf condition determining if the agent
 * can win all the rounds in the current tour.
 */
public class CanIWinAllCondition extends LeafTask<OmiAgent>
{
    private boolean playAsAverage()
    {
        boolean canWinAll = false;
        OmiAgent agent = getObject();
        Intelligence intelligence = agent.intelligence;
        Suit trump = agent.state.trump;
        x_2<Card> cardPool = intelligence.remainingCards;
        Array<Card> myHand = agent.getCurrentPlayerHand();
        int myTrumps = HandUtils.countOfSuit( myHand, trump );
        int allTrumps = HandUtils.countOfSuit( cardPool, trump );
        int otherTrumps = howManyOthersGotTrumps( intelligence, trump );
        w_2<Suit, Integer> streaks =
                getLargestStreakCount( cardPool, myHand );
        int myTrumpStreak = streaks.f( trump );
        int trumpsToFall =
                howManyTrumpsWillFall( myTrumpStreak, otherTrumps );

        int guaranteedNonTrumpWins = howManyWinsByNonTrumps(
                streaks,
                trump
        );

        // If no remaining trumps are left beyond mine and the ones that
        // will fall, and the non-trump streaks cover half of my non-trump
        // cards, then I can win all tricks.
        //
        if ( ( allTrumps - myTrumps - trumpsToFall ) <= 0 )
        {
            if ( guaranteedNonTrumpWins >=
                    MathHelper.ceil( ( ( myHand.size - myTrumps ) / 2.f ) ) )
            {
                canWinAll = true;
            }
        }

        if ( Logger.enabled )
        {
            if ( canWinAll )
            {
                agent.log(
                        "CanIWinAllCondition: %s, " +
                                "streak=%d, " +
                                "(rem=%d - myt=%d - fall=%d) <= 0 | " +
                                "nonTrumpWins=%d",

                        canWinAll ?
                                Status.SUCCEEDED :
                                Status.FAILED,

                        streaks.f( trump ),
                        allTrumps,
                        myTrumps,
                        trumpsToFall,
                        guaranteedNonTrumpWins
                );
            }
            else
            {
                agent.log(
                        "CanIWinAllCondition: %s",
                        Status.FAILED
                );
            }
        }

        return canWinAll;
    }


    private boolean playAsMaster()
    {
        OmiAgent agent = getObject();
        Intelligence intelligence = agent.intelligence;
        Direction direction = intelligence.direction;
        Suit trump = agent.state.trump;
        x_2<Card> cardPool = intelligence.remainingCards;
        Array<Card> myHand = agent.getCurrentPlayerHand();
        int myTrumps = HandUtils.countOfSuit( myHand, trump );
        w_2<Suit, Integer> streaks =
                getLargestStreakCount( cardPool, myHand );

        int highestOthersStreak =
                getOthersMaxTrumpCount( agent, direction, trump );

        int myTrumpStreak = streaks.f( trump );

        int guaranteedNonTrumpWins = howManyWinsByNonTrumps(
                streaks,
                trump
        );

        boolean canWinAll = false;

        // If my trump streak covers the most trumps any other player holds,
        // and the non-trump streaks cover half of my non-trump cards,
        // then I can win all tricks.
        //
        if ( myTrumpStreak >= highestOthersStreak )
        {
            if ( guaranteedNonTrumpWins >=
                    MathHelper.ceil( ( ( myHand.size - myTrumps ) / 2.f ) ) )
            {
                canWinAll = true;
            }
        }

        if ( Logger.enabled )
        {
            if ( canWinAll )
            {
                agent.log(
                        "CanIWinAllCondition: %s, myStreak=%d >= maxOthers=%d, " +
                                "myTrumps=%d | nonTrumpWins=%d",

                        canWinAll ?
                                Status.SUCCEEDED :
                                Status.FAILED,

                        myTrumpStreak,
                        highestOthersStreak,
                        myTrumps,
                        guaranteedNonTrumpWins
                );
            }
            else
            {
                agent.log(
                        "CanIWinAllCondition: %s",
                        Status.FAILED
                );
            }
        }

        return canWinAll;
    }


    private int howManyWinsByNonTrumps(
            w_2<Suit, Integer> streaks,
            Suit trump )
    {
        int wins = 0;

        // Sum the streaks of all non-trump suits.
        //
        for ( w_2.b_2<Suit, Integer> entry : streaks.d() )
        {
            if ( entry.a != trump )
            {
                wins += entry.b;
            }
        }

        return wins;
    }


    /**
     * The number of trumps the other players will drop while the
     * trump streak is played out, one fewer holder each round.
     *
     * @param streak      length of my trump streak
     * @param otherTrumps number of other players that may hold trumps
     * @return the number of fallen trumps
     */
    private int howManyTrumpsWillFall( int streak, int otherTrumps )
    {
        int dropped = 0;

        // One round per card of the streak.
        for ( int p = 0; p < streak; ++p )
        {
            dropped += MathHelper.clamp(
                    otherTrumps - p, 1, otherTrumps );
        }

        return dropped;
    }


    private int howManyOthersGotTrumps(
            Intelligence intelligence,
            Suit trump )
    {
        // Count all other players that are not known as void in trump.
        Direction myDirection = intelligence.direction;
        int count = 0;

        for ( Direction other : Direction.values() )
        {
            if ( other != myDirection )
            {
                if ( intelligence.mayHaveSuit( other, trump ) != TriState.FALSE )
                {
                    count++;
                }
            }
        }

        return count;
    }


    private int getOthersMaxTrumpCount(
            OmiAgent agent,
            Direction myDirection,
            Suit trump )
    {
        w_2<Direction, Array<Card>> opponentHands = agent.state.hands;
        int highest = 0;

        // Iterate through all other players and count the number
        // of trumps they got. Might be 0 if nobody else holds trumps.
        //
        for ( Direction other : Direction.values() )
        {
            if ( other == myDirection )
            {
                continue;
            }

            Array<Card> hand = opponentHands.f( other );
            int traitorTrumps =
                    HandUtils.countOfSuit( hand , trump );

            if ( traitorTrumps > highest )
            {
                highest = traitorTrumps;
            }
        }

        return highest;
    }


    private w_2<Suit, Integer> getLargestStreakCount(
            x_2<Card> pool,
            Array<Card> myHand )
    {
        // Collect streaks of suits in pool.
        w_2<Suit, Integer> num = new w_2<>( 4 );

        for ( Suit suit : Suit.values() )
        {
            int streak = 0;
            Array<Card> cards =
                    HandUtils.cardsOfSuit( pool, suit );

            if ( cards.size > 0 )
            {
                if ( cards.size > 1 )
                {
                    // Order the cards from ace to least.
                    cards.r();
                    cards.p();
                }

                cardLoop: for ( Card card : cards )
                {
                    if ( ! myHand.f( card, false ) )
                    {
                        break cardLoop;
                    }

                    streak++;
                }
            }

            num.m( suit, streak );
        }

        return num;
    }


    @Override
    protected Task<OmiAgent> copyTo( Task<OmiAgent> task )
    {
        return task;
    }


    @Override
    public Status execute()
    {
        Status result = Status.FAILED;
        OmiAgent agent = getObject();

        if ( agent.playerType == PlayerType.BEGINNER )
        {
            agent.log( "Can I win all?", false );
            return result;
        }

        Suit trump = agent.state.trump;
        Card allMax = HandUtils.highestOfSuit( agent.intelligence.remainingCards, trump );
        Card myMax = HandUtils.highestOfSuit( agent.getCurrentPlayerHand(), trump );

        if ( myMax != null && allMax != null )
        {
            if ( myMax.compareTo( allMax ) >= 0 )
            {
                if ( agent.playerType == PlayerType.HINT ||
                        agent.playerType == PlayerType.MASTER )
                {
                    result =
                            playAsMaster() ?
                                    Status.SUCCEEDED :
                                    Status.FAILED;
                }
                else
                {
                    result =
                            playAsAverage() ?
                                    Status.SUCCEEDED :
                                    Status.FAILED;
                }
            }
        }

        agent.log( "Can I will all?", result );
        return result;
    }
}
