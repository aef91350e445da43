/*
 * Forwards each LogWriter call unchanged to a static method a on a_2; the tagged form also passes
 * a fixed leading 4.
 */
package app.reporting;

/**
 * Wrapper for the logging class {@code Crashlytics}.
 */
public class CrashlyticsLogger implements LogWriter {

    @Override
    public void log(Throwable throwable) {
        com.crashlytics.android.a_2.a(throwable);
    }

    @Override
    public void log(String error) {
        com.crashlytics.android.a_2.a(error);
    }

    @Override
    public void log(String tag, String message) {
        com.crashlytics.android.a_2.a(4, tag, message);
    }
}
