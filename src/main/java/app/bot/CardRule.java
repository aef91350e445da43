package app.bot;

import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;

/**
 * Interface for context specific rules.
 * 
 * 
 */
public interface CardRule {
	/**
	 * In AdvancedPlayer this runs after the card has been removed from state.cards.
	 */
	void applyCard(HandState state, Seat pos, Card card, Trick trick, TableState table);
}
