package platform;

import com.badlogic.gdx.Gdx;

import app.reporting.LogWriter;

/** Writes the game's error log through the libGDX application log. */
public class CoreServices implements LogWriter {
	private static final String TAG = "Omi";

	@Override
	public void log(Throwable throwable) {
		Gdx.app.error(TAG, throwable.toString(), throwable);
	}

	@Override
	public void log(String error) {
		Gdx.app.error(TAG, error);
	}

	@Override
	public void log(String tag, String message) {
		Gdx.app.log(tag, message);
	}
}
