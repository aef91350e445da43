/*
 * Lists five play levels: HUMAN, BEGINNER, AVERAGE, MASTER and HINT.
 */
package app.bot;

public enum Difficulty {
    HUMAN, BEGINNER, AVERAGE, MASTER, HINT;
}
