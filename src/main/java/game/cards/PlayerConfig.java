/*
 * Profiles for the three configurable seats; South has none here.
 */
package game.cards;

import player.PlayerProfile;

public class PlayerConfig
{
	public PlayerProfile northSeat;

	public PlayerProfile eastSeat;

	public PlayerProfile westSeat;
}
