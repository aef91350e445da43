/*
 * Names four seats in the order SOUTH, EAST, NORTH, WEST and steps around them by ordinal modulo
 * 4.
 */
package app.bot;

public enum Seat {
    SOUTH, EAST, NORTH, WEST;

    public static Seat[] SEATS = Seat.values();

    public Seat next() {
        return SEATS[(ordinal() + 1) % 4];
    }

    public Seat partner() {
        return SEATS[(ordinal() + 2) % 4];
    }

    public Seat previous() {
        return SEATS[(ordinal() + 3) % 4];
    }

    /**
     * For SOUTH only EAST and WEST give true; itself and NORTH give false.
     */
    public boolean isAdjacentTo(Seat other) {
        if (this == other)
            return false;

        return partner() != other;
    }
}
