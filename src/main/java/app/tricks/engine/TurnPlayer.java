/*
 * Wraps a single OmiPlayer strategy that picks cards and trump suits. chooseCard passes the
 * player's difficulty, its strategy state and the table state, and stores the elapsed milliseconds
 * of that choice in lastDecisionMillis.
 */
package app.tricks.engine;

import app.bot.AiPlayer;
import app.state.TableState;
import game.ai.CardPlayer;
import game.ai.OmiPlayer;
import game.cards.Card;
import game.cards.Suit;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class TurnPlayer {
	private CardPlayer strategy;
	public long lastDecisionMillis;

	public TurnPlayer() {
		strategy = new OmiPlayer();
	}

	public Card chooseCard(AiPlayer aiPlayer, TableState gameState) {
		long startMillis = TimeUtils.millis();
		Card card = strategy.chooseCard(aiPlayer.difficulty, aiPlayer.strategy.state, gameState);
		lastDecisionMillis = TimeUtils.timeSinceMillis(startMillis);
		return card;
	}

	/**
	 * Picks a trump suit from the given cards.
	 */
	public Suit evaluate(Array<Card> cards) {
		return strategy.chooseTrump(cards);
	}
}
