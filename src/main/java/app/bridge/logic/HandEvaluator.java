/*
 * Scores a table state by adding scoresBySeat for the north-south and east-west pairs, then giving
 * points and a bonus to the side with the higher total. A tie leaves every points and bonus field
 * at zero.
 */
package app.bridge.logic;

import static app.bot.Seat.EAST;
import static app.bot.Seat.NORTH;
import static app.bot.Seat.SOUTH;
import static app.bot.Seat.WEST;

import app.bot.Seat;
import app.state.TableState;

public class HandEvaluator
{
    public static Evaluation evaluate(TableState state)
    {
        Evaluation evaluation = new Evaluation();

        int northSouth = state.scoresBySeat.get(SOUTH) + state.scoresBySeat.get(NORTH);
        int eastWest = state.scoresBySeat.get(WEST) + state.scoresBySeat.get(EAST);

        int points = 0;
        int bonus = 0;

        // Points start at 1 for any winner; adjacency adds 1, and a side total of 8 adds 2.
        // Otherwise the bonus is 1 when the state is finished. For example, 8 against 3 with
        // adjacency gives 4 points and no bonus.
        if (northSouth != eastWest)
        {
            points++;

            Seat winningSide;
            if (northSouth > eastWest) {
                // SOUTH stands for the north-south pair and EAST for east-west in the adjacency
                // check.
                winningSide = SOUTH;
            }
            else {
                winningSide = EAST;
            }

            if (isPositionAdjacent(winningSide, state))
                points++;

            if (northSouth == 8 || eastWest == 8)
                points += 2;
            else
                bonus += (state.finished? 1: 0);
        }

        evaluation.northSouth = northSouth;
        evaluation.eastWest = eastWest;

        if (northSouth > eastWest) {
            evaluation.nsTricks = points;
            evaluation.nsBonus = bonus;
        }
        else if (northSouth < eastWest) {
            evaluation.ewTricks = points;
            evaluation.ewBonus = bonus;
        }

        return evaluation;
    }

    private static boolean isPositionAdjacent(Seat winningSide, TableState state)
    {
        // Compares against the seat after partnerSeat. For example, a partnerSeat of SOUTH gives
        // EAST, which is adjacent to SOUTH but not to EAST.
        return winningSide.isAdjacentTo(state.partnerSeat.next());
    }

    public static class Evaluation
    {
        public int northSouth;
        public int eastWest;
        public int nsTricks;
        public int nsBonus;
        public int ewTricks;
        public int ewBonus;
    }
}
