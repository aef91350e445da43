package app.bot;

import app.state.TableState;
import app.tricks.engine.Trick;

/**
 * Interface for table specific rules.
 * 
 * 
 */
public interface TableRule {
	
	/**
	 * trick can be null when this is called from HintPlayer.onTableUpdate.
	 */
	void applyTable(HandState state, Trick trick, TableState table);
}
