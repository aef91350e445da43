package com.solbevo.omithetrumps.logic.engine.dt;

import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.utils.a_2;

import app.core.Logger;
import app.hand.HandUtils;
import game.cards.Trick;
import model.Card;
import model.Suit;

import game.GameState;

import player.Intelligence;
import player.Player;
import player.PlayerType;

import util.Knowledge;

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
		GameState state = omiAgent.state;
		Trick trick = omiAgent.getCurrentTrick();
		Player player = state.currentPlayer;
		// Needs move to be set; only its suit is checked.
		Suit suit = omiAgent.move.suit;
		// HINT players read the opponents' actual hands, while all other types rely on what
		// Intelligence has inferred.
		if (omiAgent.playerType == PlayerType.HINT) {
			for (Player opponent : Player.values()) {
				// Opponents who have already played in this trick can no longer cut it, so they
				// are skipped.
				if (player.isOpponent(opponent) && !trick.hasPlayed(opponent)) {
					a_2<Card> cards = state.hands
							.getHand(opponent);

					boolean hasSuit = HandUtils.containsSuit(cards, suit);
					boolean hasTrump = HandUtils.containsSuit(cards,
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
			Intelligence intelligence = omiAgent.intelligence;
			for (Player opponent : Player.values()) {
				if (player.isOpponent(opponent) && !trick.hasPlayed(opponent)) {

					Knowledge hasSuit = intelligence.hasSuit(opponent, suit);
					Knowledge hasTrump = intelligence.hasSuit(opponent,
							state.trumpSuit);
					// Only a known void in the suit counts, and an UNKNOWN trump holding is
					// treated as a possible cut; an UNKNOWN suit holding never fails.
					if (hasSuit == Knowledge.FALSE
							&& (hasTrump == Knowledge.TRUE || hasTrump == Knowledge.UNKNOWN)) {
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
