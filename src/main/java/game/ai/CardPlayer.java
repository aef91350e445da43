package game.ai;

import app.bot.Difficulty;
import app.bot.HandState;
import app.state.TableState;
import game.cards.Card;
import game.cards.Suit;

import com.badlogic.gdx.utils.a_2;

public interface CardPlayer {
	/**
	 * Picks the card to play from the hand and table state.
	 */
	Card chooseCard(Difficulty agentType, HandState handState, TableState tableState);
	/**
	 * Picks a trump suit from the dealt hand.
	 */
	Suit chooseTrump(a_2<Card> hand);
}
