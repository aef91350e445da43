package system;

import com.badlogic.gdx.Gdx;

import app.logging.LogSink;

/** Tracks the game's life-cycle messages in the libGDX application log. */
public class SystemServices implements LogSink {
	@Override
	public void log(String tag, String message) {
		Gdx.app.log(tag, message);
	}
}
