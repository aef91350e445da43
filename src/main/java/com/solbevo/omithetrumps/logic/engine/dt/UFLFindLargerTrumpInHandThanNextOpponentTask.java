/*
 * For HINT and MASTER players, finds the highest trump in the hand of the seat after the one to
 * play. It then collects the cards in the player's own hand that beat that trump in its suit and
 * sets the first of them, after sorting, as the move.
 */
package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import app.core.Logger;
import app.bridge.logic.CardSets;
import game.cards.Card;

import app.state.TableState;

import app.bot.Seat;
import app.bot.Difficulty;

/**
 * Looks for a move that is higher than the largest trump in the next
 * opponent's hand.
 * 
 */
public class UFLFindLargerTrumpInHandThanNextOpponentTask extends
		LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		OmiAgent omiAgent = getObject();
		// Any other difficulty goes straight to FAILED.
		if (omiAgent.playerType == Difficulty.HINT
			|| omiAgent.playerType == Difficulty.MASTER) {
			TableState state = omiAgent.state;
			Seat player = state.nextSeat;
			Card largest = CardSets.highestOfSuit(
					state.handsBySeat.get(player.next()),
					omiAgent.state.trumpSuit);
			// If the next seat holds no trump, the task fails even when the player holds trumps.
			if (largest != null) {
				Array<Card> larger = CardSets.higherInSuit(
						omiAgent.getCurrentPlayerHand(), largest);
				if (larger.size > 0) {
					// The move taken is whichever card is first after larger.sort().
					larger.sort();
					Card move = larger.first();
					// tryMove also empties the candidate queue.
					omiAgent.tryMove(move);
					if (Logger.enabled) {
						omiAgent.log(
								"UFLFindLargerTrumpInHandThanNextOpponentTask: SUCCEEDED, %s",
								move);
					}
					return Task.Status.SUCCEEDED;
				}
			}
		}
		if (Logger.enabled) {
			omiAgent.log("UFLFindLargerTrumpInHandThanNextOpponentTask: FAILED");
		}
		return Task.Status.FAILED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
