/*
 * Running game scores for the two partnerships, both starting at zero.
 */
package app.tricks.engine;

public class Tally {
	public int scoreNorthSouth;
	public int scoreEastWest;

	public Tally() {
		scoreNorthSouth = 0;
		scoreEastWest = 0;
	}
}
