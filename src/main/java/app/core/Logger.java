package app.core;

import app.platform.Platform;

public final class Logger {
	public static boolean enabled;

	public static void debug(String tag, String msg) {
		if (enabled) Platform.app.log(tag, msg);
	}

	/**
	 * Unlike debug, info and infof ignore enabled. Callers that want silence must check
	 * Logger.enabled themselves.
	 */
	public static void info(String tag, String msg) {
		Platform.app.log(tag, msg);
	}

	public static void infof(String tag, String format, Object... args) {
		Platform.app.log(tag, String.format(format, args));
	}
}
