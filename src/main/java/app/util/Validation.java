package app.util;

/**
 * Simple utility class for validating code.
 */
public final class Validation {

    /** Check if an object is not null.
     *
     * @param object The object to check.
     * @throws NullPointerException When the object is null.
     */
    public static void checkNotNull(Object object) {
        // The exception carries no message, so the failing check shows only in the stack trace.
        if (object == null) {
            throw new NullPointerException();
        }
    }

}
