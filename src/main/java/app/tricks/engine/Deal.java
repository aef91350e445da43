/*
 * Groups the player settings for the north, east and west seats of one table.
 */
package app.tricks.engine;

import app.bot.PlayerConfig;

public class Deal {
	public PlayerConfig northHand;
	public PlayerConfig eastHand;
	public PlayerConfig westHand;
}
