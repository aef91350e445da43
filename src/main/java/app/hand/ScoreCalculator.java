/*
 * Scores a finished round from the per-seat trick counts, adding North to South and West to East.
 * The side with more tricks gets the points and bonus, and a tie scores nothing. Score only
 * carries the totals back to the caller.
 */
package app.hand;

import rounds.Round;

import table.Seat;

// / <summary>
// / This class calculates the score attained in a round.
// / </summary>
public class ScoreCalculator {
    public static Score calculate(Round round) {
        Score res = new Score();
        int northSouth = round.tricksWon.get(Seat.SOUTH) + round.tricksWon.get(Seat.NORTH);
        int eastWest = round.tricksWon.get(Seat.WEST) + round.tricksWon.get(Seat.EAST);
        int points = 0;
        int bonus = 0;
        if (northSouth == eastWest) {
            // Tie: no points and no bonus
        } else {
            boolean bidMatched;
            // Winning by any margin earns one point; for example, 5 tricks to 3 with the bid
            // matched and no doubling gives 2 points and no bonus.
            points++;
            if (northSouth > eastWest) {
                bidMatched = matchesBid(Seat.SOUTH, round);
            } else {
                bidMatched = matchesBid(Seat.EAST, round);
            }
            if (bidMatched)
                points++;
            // Taking 8 tricks adds two points and rules out the doubling bonus.
            if (northSouth == 8 || eastWest == 8) {
                points += 2;
            } else {
                if (round.doubled)
                    bonus++;
            }
        }
        res.northSouth = northSouth;
        res.eastWest = eastWest;
        // Only the winning side's fields are set, so on a tie all four stay at zero.
        if (northSouth > eastWest) {
            res.nsPoints = points;
            res.nsBonus = bonus;
        } else if (northSouth < eastWest) {
            res.ewPoints = points;
            res.ewBonus = bonus;
        }
        return res;
    }

    public static class Score {
        public int northSouth, eastWest;
        public int nsPoints, ewPoints;
        public int nsBonus, ewBonus;
    }

    // / Whether the given seat matches the suit of the round's bid.
    private static boolean matchesBid(Seat team, Round round) {
        return team.matches(round.bid.suit());
    }
}
