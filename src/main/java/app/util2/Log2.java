/*
 * Thin wrappers over Gdx.app.log; enabled is only a flag for callers, and these methods log
 * regardless of it.
 */
package app.util2;

import com.badlogic.gdx.Gdx;

public final class Log2 {

    public static boolean enabled;

    public static void logFormatted(String tag, String messageFormat, Object... args) {
        final String message = String.format(messageFormat, args);
        Gdx.app.log(tag, message);
    }

    public static void log(String tag, String message) {
        Gdx.app.log(tag, message);
    }

}
