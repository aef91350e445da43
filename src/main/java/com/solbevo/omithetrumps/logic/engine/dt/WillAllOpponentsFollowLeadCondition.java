package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.Array;

import app.core.Logger;
import app.bridge.logic.CardSets;
import app.tricks.engine.Trick;
import game.cards.Card;
import game.cards.Suit;

import app.state.TableState;

import app.bot.HandState;
import app.bot.Seat;
import app.bot.Difficulty;

import app.util.TriState;

/**
 * Checks if all opponents will follow the suit of the move. Fails when an
 * opponent who has not played in the trick yet lacks that suit but has (or may
 * have) a trump.
 * 
 */
public class WillAllOpponentsFollowLeadCondition extends LeafTask<OmiAgent> {

	@Override
	public Task.Status execute() {
		OmiAgent omiAgent = getObject();
		TableState state = omiAgent.state;
		Trick trick = omiAgent.getCurrentTrick();
		Seat player = state.nextSeat;
		// Needs move to be set; only its suit is checked.
		Suit suit = omiAgent.move.suit;
		// HINT players read the opponents' actual hands, while all other types rely on what
		// HandState has inferred.
		if (omiAgent.playerType == Difficulty.HINT) {
			for (Seat opponent : Seat.values()) {
				// Opponents who have already played in this trick can no longer cut it, so they
				// are skipped.
				if (player.isAdjacentTo(opponent) && !trick.hasPlayed(opponent)) {
					Array<Card> cards = state.handsBySeat
							.get(opponent);

					boolean hasSuit = CardSets.containsSuit(cards, suit);
					boolean hasTrump = CardSets.containsSuit(cards,
							state.trumpSuit);
					if (!hasSuit && hasTrump) {
						if (Logger.enabled) {
							omiAgent.log(
									"WillAllOpponentsFollowLeadCondition: FAILED, oppo=%s, lead=%b, trump=%b",
									opponent, hasSuit, hasTrump);
						}
						return Task.Status.FAILED;
					}
				}
			}
		} else {
			HandState intelligence = omiAgent.intelligence;
			for (Seat opponent : Seat.values()) {
				if (player.isAdjacentTo(opponent) && !trick.hasPlayed(opponent)) {

					TriState hasSuit = intelligence.getSuitState(opponent, suit);
					TriState hasTrump = intelligence.getSuitState(opponent,
							state.trumpSuit);
					// Only a known void in the suit counts, and an UNKNOWN trump holding is
					// treated as a possible cut; an UNKNOWN suit holding never fails.
					if (hasSuit == TriState.FALSE
							&& (hasTrump == TriState.TRUE || hasTrump == TriState.UNKNOWN)) {
						if (Logger.enabled) {
							omiAgent.log(
									"WillAllOpponentsFollowLeadCondition: FAILED, oppo=%s, lead=%s, trump=%s",
									opponent, hasSuit, hasTrump);
						}
						return Task.Status.FAILED;
					}
				}
			}
		}
		if (Logger.enabled) {
			getObject().log("WillAllOpponentsFollowLeadCondition: SUCCEEDED");
		}
		return Task.Status.SUCCEEDED;
	}

	@Override
	protected Task<OmiAgent> copyTo(Task<OmiAgent> task) {
		return task;
	}

}
