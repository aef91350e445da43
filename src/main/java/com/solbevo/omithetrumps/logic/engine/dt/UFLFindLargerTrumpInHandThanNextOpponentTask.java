package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.a_2;

import app.core.Logger;
import app.hand.HandUtils;
import model.Card;

import game.GameState;

import player.Player;
import player.PlayerType;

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
		// Only HINT and MASTER players take this path; every other type fails.
		if (omiAgent.playerType == PlayerType.HINT
			|| omiAgent.playerType == PlayerType.MASTER) {
			GameState state = omiAgent.state;
			Player opponent = state.currentPlayer;
			// Reads the next player's actual hand rather than inferred knowledge.
			Card largest = HandUtils.findLargestCard(
					state.hands.getHand(opponent.next()),
					omiAgent.state.trumpSuit);
			// A null result, meaning no trump to beat, makes the task fail.
			if (largest != null) {
				a_2<Card> larger = HandUtils.getLargerCards(
						omiAgent.getCurrentPlayerHand(), largest);
				if (larger.c > 0) {
					// The move taken is whichever card is first after larger.r().
					larger.r();
					Card move = larger.first();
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
