package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.Task.Status;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import game.cards.Card;
import game.cards.Suit;

import app.bot.Seat;
import app.bot.HandState;
import app.bot.Difficulty;

import app.core.Logger;

import app.bridge.logic.CardSets;

import com.badlogic.gdx.math.MathUtils;

import app.util.TriState;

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
        HandState intelligence = agent.intelligence;
        Suit trump = agent.state.trumpSuit;
        ObjectSet<Card> cardPool = intelligence.cards;
        Array<Card> myHand = agent.getCurrentPlayerHand();
        int myTrumps = CardSets.countOfSuit( myHand, trump );
        int allTrumps = CardSets.countOfSuit( cardPool, trump );
        int otherTrumps = howManyOthersGotTrumps( intelligence, trump );
        ObjectMap<Suit, Integer> streaks =
                getLargestStreakCount( cardPool, myHand );
        int myTrumpStreak = streaks.get( trump );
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
                    MathUtils.ceil( ( ( myHand.size - myTrumps ) / 2.f ) ) )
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

                        streaks.get( trump ),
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
        HandState intelligence = agent.intelligence;
        Seat direction = intelligence.seat;
        Suit trump = agent.state.trumpSuit;
        ObjectSet<Card> cardPool = intelligence.cards;
        Array<Card> myHand = agent.getCurrentPlayerHand();
        int myTrumps = CardSets.countOfSuit( myHand, trump );
        ObjectMap<Suit, Integer> streaks =
                getLargestStreakCount( cardPool, myHand );

        int highestOthersStreak =
                getOthersMaxTrumpCount( agent, direction, trump );

        int myTrumpStreak = streaks.get( trump );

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
                    MathUtils.ceil( ( ( myHand.size - myTrumps ) / 2.f ) ) )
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
            ObjectMap<Suit, Integer> streaks,
            Suit trump )
    {
        int wins = 0;

        // Sum the streaks of all non-trump suits.
        //
        for ( ObjectMap.Entry<Suit, Integer> entry : streaks.entries() )
        {
            if ( entry.key != trump )
            {
                wins += entry.value;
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
            dropped += MathUtils.clamp(
                    otherTrumps - p, 1, otherTrumps );
        }

        return dropped;
    }


    private int howManyOthersGotTrumps(
            HandState intelligence,
            Suit trump )
    {
        // Count all other players that are not known as void in trump.
        Seat myDirection = intelligence.seat;
        int count = 0;

        for ( Seat other : Seat.values() )
        {
            if ( other != myDirection )
            {
                if ( intelligence.getSuitState( other, trump ) != TriState.FALSE )
                {
                    count++;
                }
            }
        }

        return count;
    }


    private int getOthersMaxTrumpCount(
            OmiAgent agent,
            Seat myDirection,
            Suit trump )
    {
        ObjectMap<Seat, Array<Card>> handsBySeat = agent.state.handsBySeat;
        int highest = 0;

        // Iterate through all other players and count the number
        // of trumps they got. Might be 0 if nobody else holds trumps.
        //
        for ( Seat other : Seat.values() )
        {
            if ( other == myDirection )
            {
                continue;
            }

            Array<Card> hand = handsBySeat.get( other );
            int theirTrumps =
                    CardSets.countOfSuit( hand , trump );

            if ( theirTrumps > highest )
            {
                highest = theirTrumps;
            }
        }

        return highest;
    }


    private ObjectMap<Suit, Integer> getLargestStreakCount(
            ObjectSet<Card> pool,
            Array<Card> myHand )
    {
        // Collect streaks of suits in pool.
        ObjectMap<Suit, Integer> streaks = new ObjectMap<>( 4 );

        for ( Suit suit : Suit.values() )
        {
            int streak = 0;
            Array<Card> cards =
                    CardSets.cardsOfSuit( pool, suit );

            if ( cards.size > 0 )
            {
                if ( cards.size > 1 )
                {
                    // Order the cards from ace to least.
                    cards.sort();
                    cards.reverse();
                }

                cardLoop: for ( Card card : cards )
                {
                    if ( ! myHand.contains( card, false ) )
                    {
                        break cardLoop;
                    }

                    streak++;
                }
            }

            streaks.put( suit, streak );
        }

        return streaks;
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

        if ( agent.playerType == Difficulty.BEGINNER )
        {
            agent.log( "Can I win all?", false );
            return result;
        }

        Suit trump = agent.state.trumpSuit;
        Card allMax = CardSets.highestOfSuit( agent.intelligence.cards, trump );
        Card myMax = CardSets.highestOfSuit( agent.getCurrentPlayerHand(), trump );

        if ( myMax != null && allMax != null )
        {
            if ( myMax.compareTo( allMax ) >= 0 )
            {
                if ( agent.playerType == Difficulty.HINT ||
                        agent.playerType == Difficulty.MASTER )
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
