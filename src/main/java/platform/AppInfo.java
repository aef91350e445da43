package platform;

import app.logging.LogSink;
import app.reporting.LogWriter;

/**
 * The platform's services that the game reads, filled by the launcher before the game starts.
 */
public final class AppInfo {
	public static LogWriter logger;
	public static LogSink tracker;
	public static ShareService shareService;
	public static AppVersion appVersion;

	private AppInfo() {
	}
}
