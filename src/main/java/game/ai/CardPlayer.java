/*
 * Contract for a computer player that picks a card to play and picks a trump suit from a hand.
 */
package game.ai;

import app.bot.Difficulty;
import app.bot.HandState;
import app.state.TableState;
import game.cards.Card;
import game.cards.Suit;

import com.badlogic.gdx.utils.Array;

public interface CardPlayer {
	Card chooseCard(Difficulty agentType, HandState handState, TableState tableState);
	Suit chooseTrump(Array<Card> hand);
}
