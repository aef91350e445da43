package app.bot;

import app.state.TableState;
import app.tricks.engine.Trick;

import com.badlogic.gdx.utils.Array;

/**
 * Player strategy that applies table rules on every table update.
 **/
public class HintPlayer extends BasePlayer {
	
	private Array<TableRule> tableRules;
	
	/**
	 * Create a player for the given seat.
	 */
	public HintPlayer(Seat seat) {
		super(seat);
		registerRules();
	}

	private void registerRules() {
		
		tableRules = new Array<TableRule>();
		tableRules.add(new SuitCountRule());
		tableRules.add(new AceTrackingRule());
	}
	
	@Override
	public void onTableUpdate(TableState table) {
		
		for (TableRule rule : tableRules) {
			// No trick is available here.
			rule.applyTable(state, null, table);
		}
	}

	@Override
	public void onTrickEnd(Trick trick, TableState table) {

		// The same rules run after each trick, before the base class stores the state and forks
		// it.
		for (TableRule rule : tableRules) {
			rule.applyTable(state, trick, table);
		}
		 
		super.onTrickEnd(trick, table);
	}
}
