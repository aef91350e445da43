/*
 * Blackboard shared by the behaviour-tree tasks that choose one card play. It holds the table
 * state, the difficulty, the inferred opponent knowledge, the card under analysis and a queue of
 * candidates. After reset, state, playerType and intelligence must be assigned before any task
 * reads them. tryMoves fills the queue, tryNextMove moves candidates into move one at a time, and
 * tryMove sets a single card and empties the queue.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.OrderedSet;

import app.core.Logger;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.Suit;

import app.state.TableState;

import app.bot.HandState;
import app.bot.Difficulty;

public class OmiAgent {
	private static final String TAG = "OmiAgent";

	public Difficulty playerType;
	public HandState intelligence;
	public TableState state;

	/**
	 * The move currently under analysis; the best move once selected.
	 */
	public Card move;
	/**
	 * SelectBestMoveTask sets this to true once a move exists; reset sets it back to false.
	 */
	public boolean moveFound;

	public ObjectSet<Card> ignoredMoves = new ObjectSet<>(8);

	public ObjectSet<Suit> ignoredSuits = new ObjectSet<>(4);

	/**
	 * Insertion-ordered, so tryNextMove returns candidates in the order tryMoves added them; a
	 * duplicate card is kept only once.
	 */
	private OrderedSet<Card> moves = new OrderedSet<>(8);

	private void setMove(Card move) {
		this.move = move;
		if (Logger.enabled) {
			log("Current=%s Pending=%s Ignored=%s %s", move, moves,
					ignoredMoves, ignoredSuits);
		}
	}

	public void addExcludes(Card ignore, Card... others) {
		ignoredMoves.add(ignore);
		// Covers a caller that passes an explicit null array as the varargs.
		if (others != null) {
			ignoredMoves.addAll(others);
		}
	}

	public Array<Card> getCurrentPlayerHand() {
		return state.handsBySeat.get(state.nextSeat);
	}

	public Trick getCurrentTrick() {
		return state.currentTrick;
	}

	/**
	 * 
	 * @return <code>true</code> if a move is available.
	 */
	public boolean hasNextMove() {
		return moves.size > 0;
	}

	public void log(String message) {
		Logger.info(TAG, message);
	}

	public void reset() {
		this.move = null;
		this.moves.clear();
		this.ignoredMoves.clear();
		this.ignoredSuits.clear();
		this.state = null;
		this.moveFound = false;
		this.intelligence = null;
		this.playerType = null;
		if (Logger.enabled) {
			Logger.info(TAG, "=============================");
			Logger.info(TAG, "Reset");
		}
	}

	public void tryMove(Card move) {
		setMove(move);
		// Clearing the queue after setting the move makes hasNextMove false, so a loop over
		// tryNextMove stops at this card.
		this.moves.clear();
		if (Logger.enabled) {
			log("ToBeAnalysed=%s", this.move);
		}
	}

	/**
	 * Set all possible moves.
	 * 
	 * @param legalMoves
	 */
	public void tryMoves(Array<Card> legalMoves) {
		moves.clear();
		moves.addAll(legalMoves);
		if (Logger.enabled) {
			log("ToBeAnalysed=%s", this.moves);
		}
	}

	/**
	 * Try a move out of the remaining list of possible moves.
	 * 
	 * @return <code>true</code> if a move was taken from the list.
	 */
	public boolean tryNextMove() {
		if (moves.size > 0) {
			Card next = moves.first();
			moves.remove(next);
			setMove(next);
			return true;
		}
		return false;
	}

	public void log(String message, boolean result) {
		Logger.info(TAG, message + ": " + result);
	}

	// Debug

	public void log(String message, Object... args) {
		Logger.infof(TAG, message, args);
	}
}
