package system;

import android.util.Log;

import app.logging.LogSink;

/** Tracks the game's life-cycle messages in the Android log. */
public class SystemServices implements LogSink {
	@Override
	public void log(String tag, String message) {
		Log.i(tag, message);
	}
}
