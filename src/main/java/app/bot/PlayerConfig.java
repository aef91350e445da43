package app.bot;

/**
 * User UI data store.
 */
public class PlayerConfig {
	 
	public String name;
	public String description;
	/**
	 * This takes the same values that AiPlayer.create switches on.
	 */
	public Difficulty difficulty;	
}
