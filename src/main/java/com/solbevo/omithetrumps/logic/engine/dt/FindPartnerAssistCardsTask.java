package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import card.Card;
import card.Rank;
import card.Suit;

import state.GameState;

import player.Intelligence;
import player.Player;
import player.PlayerType;

import util.Knowledge;

import hand.HandUtils;

import app.core.Logger;

/**
 * Plays the big cards in order to give him a trick for sure
 */

public class FindPartnerAssistCardsTask extends LeafTask<OmiAgent> {

    /**
     * Path for players that are neither HINT nor MASTER.
     */
    private Status playAsAvarage(OmiAgent A) {
        // AVERAGE
        Intelligence intelligence = A.intelligence;
        Player me = intelligence.me;

        // Runs only when the partner's knowledge is UNKNOWN or TRUE and both opponents' knowledge
        // is FALSE. Any other mix fails.
        if ((intelligence.knowledgeOf(me.getPartner()) == Knowledge.UNKNOWN || intelligence.knowledgeOf(me.getPartner()) == Knowledge.TRUE) &&
                (intelligence.knowledgeOf(me.getLeftOpponent()) == Knowledge.FALSE && intelligence.knowledgeOf(me.getRightOpponent()) == Knowledge.FALSE)) {

            // Only aces are considered
            final ObjectSet<Card> cards = HandUtils.findPartnerCandidates(intelligence.unseenCards, A.getCurrentPlayerHand());
            // Suits of the ace candidates. At most four.
            ObjectSet<Suit> suits = new ObjectSet<Suit>(4);
            for (Card card : cards) {
                if (card.rank == Rank.ACE) {
                    suits.add(card.suit);
                }
            }

            if (suits.size > 0) {
                // All hand cards in those suits, reversed before being offered in that order.
                Array<Card> cardsByMaxSuit = HandUtils.cardsInSuits(A.getCurrentPlayerHand(), suits);
                if (cardsByMaxSuit.size > 0) {
                    cardsByMaxSuit.reverse();
                    A.tryMoves(cardsByMaxSuit);
                    if (Logger.enabled) {
                        A.log("FindPartnerAssistCardsTask: SUCCEEDED, %s", cardsByMaxSuit);
                    }
                    return Status.SUCCEEDED;
                }
            }
        }

        return Status.FAILED;
    }

    /**
     * Path for HINT and MASTER players.
     */
    private Status playAsMaster(OmiAgent A) {
        // HARD PLAYERS
        // Get largest card by suit
        ObjectMap<Suit, Card> cards = HandUtils.largestRemainingBySuit(A.intelligence.unseenCards);
        final GameState state = A.state;

        // Unseen cards listed for the trick's lead suit.
        final Array<Card> possibleOpponentCardsInCurrentSuit = state.unseenBySuit.get(state.trick.getLeadSuit());

        ObjectSet<Suit> suits = new ObjectSet<Suit>(4);
        // A suit is kept only when its largest unseen card also appears in the lead-suit list.
        for (Card card : cards.values()) {
            if (possibleOpponentCardsInCurrentSuit.contains(card, false)) {
                suits.add(card.suit);
            }
        }

        if (suits.size > 0) {
            // All hand cards in the kept suits, offered reversed just as in the average path.
            Array<Card> cardsByMaxSuit = HandUtils.cardsInSuits(A.getCurrentPlayerHand(), suits);
            if (cardsByMaxSuit.size > 0) {
                cardsByMaxSuit.reverse();
                A.tryMoves(cardsByMaxSuit);
                if (Logger.enabled) {
                    A.log("FindPartnerAssistCardsTask: SUCCEEDED, %s", cardsByMaxSuit);
                }
                return Status.SUCCEEDED;
            }
        }
        return Status.FAILED;
    }

    @Override
    public Status execute() {

        final OmiAgent A = getObject();
        if (Logger.enabled) {
            A.log("FindPartnerAssistCardsTask");
        }

        Status status;
        PlayerType type = A.playerType;
        // HINT shares the master logic. Every other type takes the average path.
        if (type == PlayerType.HINT || type == PlayerType.MASTER) {
            status = playAsMaster(A);
        } else {
            status = playAsAvarage(A);
        }

        return status;

    }

    @Override
    protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
        return task;
    }
}
