/*
 * Plays sounds from a ResourceSource installed by init(), which replaces any earlier instance.
 * playSound reads GamePreferences.instance, so preferences must be initialized before it is
 * called.
 */
package app.core;

import com.badlogic.gdx.audio.Sound;

import app.resources.ResourceKey;
import app.resources.ResourceSource;

public class SoundManager {
	public static SoundManager instance;

	private ResourceSource sounds;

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

	private void setSounds(ResourceSource a) {
		sounds = a;
	}

	public static void init(ResourceSource s) {
		if (instance != null) dispose();
		instance = new SoundManager();
		instance.setSounds(s);
	}

	public long playSound(ResourceKey<Sound> key) {
		if (GamePreferences.instance.soundEnabled) {
			return sounds.get(key).play();
		} else {
			// -1 matches what Sound.play returns on failure, so callers treat muted and failed
			// plays the same way.
			return -1;
		}
	}
}
