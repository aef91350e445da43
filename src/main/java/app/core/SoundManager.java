package app.core;

import com.badlogic.gdx.audio.Sound;

import app.assets.AssetKey;
import app.assets.Assets;

public class SoundManager {
	public static SoundManager instance;

	private Assets sounds;

	private SoundManager() {

	}

	public static void dispose() {
		if (instance != null) {
			instance.clearSounds();
			instance = null;
		}
	}

	private void clearSounds() {
		sounds = null;
	}

	private void setSounds(Assets a) {
		sounds = a;
	}

	public static void init(Assets s) {
		if (instance != null) dispose();
		instance = new SoundManager();
		instance.setSounds(s);
	}

	/**
	 * Returns the id from Sound.play, or -1 when sound is off. GamePreferences must be initialized
	 * before any sound plays.
	 */
	public long playSound(AssetKey<Sound> key) {
		if (GamePreferences.instance.soundEnabled) {
			return sounds.get(key).play();
		} else {
			return -1;
		}
	}
}
