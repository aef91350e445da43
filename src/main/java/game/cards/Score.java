/*
 * Running totals of the two teams, both starting at 0; scoreRound adds to them and isGameOver
 * compares them.
 */
package game.cards;

/**
 * Scores of the two teams.
 */

public class Score {
    // -------------------------------------------------------------------------
    // Scoring
    //-------------------------------------------------------------------------
    public int teamOneScore;
    public int teamTwoScore;
    
    public Score () {
    	this.teamOneScore = 0;
    	this.teamTwoScore = 0;
    }
}
