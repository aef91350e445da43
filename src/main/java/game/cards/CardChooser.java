package game.cards;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import ai.AiStrategy;
import ai.Strategy;

import card.Card;
import card.Suit;

import player.Player;

import state.GameState;

/**
 * Always uses AiStrategy. Each chooseCard overwrites lastElapsed from the TimeUtils calls around
 * the strategy call; bestSuit leaves it unchanged.
 */
public class CardChooser
{
	private Strategy strategy;

	public long lastElapsed;

	public CardChooser()
	{
		this.strategy = new AiStrategy();
	}

	/**
	 * Choose a card for this player given current state.
	 */
	public Card chooseCard(Player player,
			GameState state)
	{
		long now = TimeUtils
				.millis();
		Card card = strategy
				.chooseCard(
						player.type,
						player.agent.level,
						state);
		lastElapsed = TimeUtils
				.timeSinceMillis(now);
		return card;
	}

	/**
	 * Determine which suit should be picked for this hand.
	 */
	public Suit bestSuit(
			Array<Card> hand)
	{
		return strategy
				.bestSuit(hand);
	}
}
