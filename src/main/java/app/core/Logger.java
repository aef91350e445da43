/*
 * Thin wrappers over Gdx.app.log. Only debug checks enabled; info and infof always log, so callers
 * such as GamePreferences test enabled themselves.
 */
package app.core;

import com.badlogic.gdx.Gdx;

public final class Logger {
	public static boolean enabled;

	public static void debug(String tag, String msg) {
		if (enabled) Gdx.app.log(tag, msg);
	}

	public static void info(String tag, String msg) {
		Gdx.app.log(tag, msg);
	}

	public static void infof(String tag, String format, Object... args) {
		Gdx.app.log(tag, String.format(format, args));
	}
}
