/*
 * Player strategy that runs four card rules on every played card and four table rules at each
 * trick end, all writing into the inherited hand state.
 */
package app.bot;

import app.state.TableState;
import app.tricks.engine.Trick;
import game.cards.Card;

import com.badlogic.gdx.utils.Array;

/**
 * Player strategy that applies card and table rules.
 **/
public class AdvancedPlayer extends BasePlayer {
	
	private Array<TableRule> tableRules;
	private Array<CardRule> cardRules;
	
	/**
	 * Create a player for the given seat.
	 */
	public AdvancedPlayer(Seat seat) {
		super(seat);
		registerRules();
	}


	/**
	 * Rules run in the order they are added, so a later rule can overwrite a suit or ace state
	 * that an earlier one set for the same seat.
	 */
	private void registerRules() {
				
		cardRules = new Array<CardRule>();
		cardRules.add(new FollowSuitRule());
		cardRules.add(new LastCardRule());
		cardRules.add(new SuitExhaustedRule());
		cardRules.add(new TrumpAvoidRule());
		
		tableRules = new Array<TableRule>();
		tableRules.add(new SuitWinRule());
		tableRules.add(new PartnerLockRule());
		tableRules.add(new LastAceRule());
		tableRules.add(new ExtraCardRule());
	}
	
	@Override
	public void onCardPlayed(Seat pos, Card card, Trick trick, TableState table) {
		// The base call first removes the card from state.cards, so SuitExhaustedRule counts the
		// unplayed cards without it.
		super.onCardPlayed(pos, card, trick, table);
		
		for (CardRule rule : cardRules) {
			rule.applyCard(state, pos, card, trick, table);
		}
	}

	@Override
	public void onTrickEnd(Trick trick, TableState table) {

		// Table rules run before super.onTrickEnd, so their updates are in the state that gets
		// pushed onto the stack; the base call then forks a copy for the next trick.
		for (TableRule rule : tableRules) {
			rule.applyTable(state, trick, table);
		}
		 
		super.onTrickEnd(trick, table);
	}

}
