/*
 * Declares what a caller needs to drive a four-seat trick round: building players from a deal,
 * dealing, choosing trumps, playing cards, closing tricks, scoring rounds, and reading hands,
 * tricks and table state. TrickGame is the implementation of it in this package.
 */
package app.tricks.engine;

import app.bot.AiPlayer;
import app.bot.Seat;
import app.bridge.logic.HandEvaluator;
import app.state.TableState;
import game.cards.Card;
import game.cards.Suit;

import com.badlogic.gdx.utils.Array;

public interface GameRound {

    int getTrickWins(Seat seat);

    Suit getContract();

    void dealCards(Deal deal);

    void playCard(Card card);

    void setContract(Suit trumpSuit);

    void finishTrick();

    boolean isHumanTurn();

    int getCardsInTrick();

    boolean isRoundOver();

    Trick getCurrentTrick();

    Seat getDealer();

    TableState getGameState();

    boolean isTrickComplete();

    boolean isGameOver();

    Tally getScores();

    Array<Trick> getCompletedTricks();

    void dealHands();

    HandEvaluator.Evaluation scoreRound();

    Array<Card> getSouthHand();

    AiPlayer getCurrentPlayer();

    MoveResult advance();

    void startRound();
}
