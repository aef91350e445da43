package app.reporting;

/**
 * Interface for writing messages to a reporting service like crashlytics.
 */
public interface LogWriter {

    /** Log a throwable. */
    public void log(Throwable throwable);

    /** Log an error message. */
    public void log(String error);

    /**
     * Log message with tag.
     *
     * @param tag An additional tag for the log message.
     * @param message A message
     */
    public void log(String tag, String message);
}
