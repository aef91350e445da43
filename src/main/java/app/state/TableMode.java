package app.state;

/**
 * The type of game table. 
 */
public enum TableMode {
	/**
	 * TableState.phase holds one of these values.
	 */
	DEFAULT,	
	PARTNER_CLOSE,
	KAPOTHY;
}
