/*
 * Action leaf that proposes the agent's cards in chosen suits, intended to set up tricks for the
 * partner. execute picks a strategy by difficulty: HINT and MASTER use playAsMaster, and every
 * other difficulty uses playAsAverage. Both strategies build a set of suits, take the hand's cards
 * in those suits, reverse that list and pass it to tryMoves. Both fail when the suit set is empty
 * or the hand has no card in it.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import game.cards.Card;
import game.cards.Rank;
import game.cards.Suit;

import app.state.TableState;

import app.bot.HandState;
import app.bot.Seat;
import app.bot.Difficulty;

import app.util.TriState;

import app.bridge.logic.CardSets;

import app.core.Logger;

/**
 * Plays the big cards in order to give him a trick for sure
 */

public class FindPartnerAssistCardsTask extends LeafTask<OmiAgent> {

    /**
     * Average strategy, driven by the agent's per-seat ace knowledge from HandState.
     */
    private Status playAsAverage(OmiAgent agent) {
        // AVERAGE
        HandState intelligence = agent.intelligence;
        Seat me = intelligence.seat;

        // Runs only when the partner may hold an ace (UNKNOWN or TRUE) and both opponents, the
        // previous and next seats, are known to hold none.
        if ((intelligence.getAceState(me.partner()) == TriState.UNKNOWN || intelligence.getAceState(me.partner()) == TriState.TRUE) &&
                (intelligence.getAceState(me.previous()) == TriState.FALSE && intelligence.getAceState(me.next()) == TriState.FALSE)) {

            // Only aces are considered
            final ObjectSet<Card> cards = CardSets.difference(intelligence.cards, agent.getCurrentPlayerHand());
            // Suits whose ace is in the intelligence set but not in the agent's own hand; with
            // four suits, at most four entries.
            ObjectSet<Suit> suits = new ObjectSet<Suit>(4);
            for (Card card : cards) {
                if (card.rank == Rank.ACE) {
                    suits.add(card.suit);
                }
            }

            if (suits.size > 0) {
                Array<Card> cardsByMaxSuit = CardSets.cardsInSuits(agent.getCurrentPlayerHand(), suits);
                if (cardsByMaxSuit.size > 0) {
                    // The list is reversed from the order cardsInSuits returns before being
                    // proposed.
                    cardsByMaxSuit.reverse();
                    agent.tryMoves(cardsByMaxSuit);
                    if (Logger.enabled) {
                        agent.log("FindPartnerAssistCardsTask: SUCCEEDED, %s", cardsByMaxSuit);
                    }
                    return Status.SUCCEEDED;
                }
            }
        }

        return Status.FAILED;
    }

    /**
     * Master strategy, keyed to the current trick's lead suit rather than to ace knowledge.
     */
    private Status playAsMaster(OmiAgent agent) {
        // HARD PLAYERS
        // Get largest card by suit
        ObjectMap<Suit, Card> cards = CardSets.highestPerSuit(agent.intelligence.cards);
        final TableState state = agent.state;

        // Lead-suit cards in the intelligence set that the agent does not hold itself.
        final Array<Card> possibleOpponentCardsInCurrentSuit = CardSets.cardsOfSuit(CardSets.difference(agent.intelligence.cards, agent.getCurrentPlayerHand()), state.currentTrick.getLeadSuit());

        ObjectSet<Suit> suits = new ObjectSet<Suit>(4);
        // Each map value is a different suit's top card, and the list holds only lead-suit cards,
        // so at most one value can match. suits therefore ends as either the lead suit alone or
        // empty: with a hearts lead and the top heart outside the hand, suits becomes {hearts}.
        for (Card card : cards.values()) {
            if (possibleOpponentCardsInCurrentSuit.contains(card, false)) {
                suits.add(card.suit);
            }
        }

        if (suits.size > 0) {
            // The agent's own lead-suit cards are selected here whenever the top lead-suit card
            // lies outside its hand.
            Array<Card> cardsByMaxSuit = CardSets.cardsInSuits(agent.getCurrentPlayerHand(), suits);
            if (cardsByMaxSuit.size > 0) {
                cardsByMaxSuit.reverse();
                agent.tryMoves(cardsByMaxSuit);
                if (Logger.enabled) {
                    agent.log("FindPartnerAssistCardsTask: SUCCEEDED, %s", cardsByMaxSuit);
                }
                return Status.SUCCEEDED;
            }
        }
        return Status.FAILED;
    }

    @Override
    public Status execute() {

        final OmiAgent agent = getObject();
        if (Logger.enabled) {
            agent.log("FindPartnerAssistCardsTask");
        }

        Status status;
        Difficulty type = agent.playerType;
        // HINT is grouped with MASTER; AVERAGE and any other value take the average path.
        if (type == Difficulty.HINT || type == Difficulty.MASTER) {
            status = playAsMaster(agent);
        } else {
            status = playAsAverage(agent);
        }

        return status;

    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
