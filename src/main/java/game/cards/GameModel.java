/*
 * Operations used to drive a game: seating, dealing, playing and rolling back cards, scoring
 * rounds and reading state. CardGame is the implementation shown, so its call-order rules apply,
 * such as completing a trick before finishTrick.
 */
package game.cards;

import com.badlogic.gdx.utils.Array;

import card.Card;
import card.Suit;

import player.Player;
import player.Seat;

import rules.RoundScorer;

import state.GameState;

public interface GameModel
{
	Seat getDealer();

	void configurePlayers(PlayerConfig playing);

	GameState getSnapshot();

	int getTricksWon(Seat seat);

	boolean isTrickComplete();

	void setTrump(Suit trump);

	boolean isGameOver();

	Score getScore();

	// Trick tracking

	Array<Trick> getTrickHistory();

	// Round state & flow

	void dealCards();

	RoundScorer.Result scoreRound();

	Array<Card> getSouthHand();

	boolean isHumanTurn();

	Player getCurrentPlayer();

	void playCard(Card card);

	int getStep();

	TurnUpdate advanceTurn();

	void finishTrick();

	Trick getCurrentTrick();

	void startNewRound();

	boolean isRoundOver();

	/**
	 * Get the trump suit for this round.
	 *
	 * @return the Suit
	 */
	Suit getTrump();
}
