/*
 * Single-method contract that accepts a log message paired with a tag.
 */
package app.logging;

public interface LogSink {

    public void log(String tag, String message);
}
