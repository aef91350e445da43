/*
 * Plays sounds from an installed resource store, gated by the saved sound preference. install
 * replaces any earlier instance, and release clears it.
 */
package app.util2;

import app.resources.ResourceKey;
import app.resources.ResourceSource;

import com.badlogic.gdx.audio.Sound;

public class SoundManager {

    public static SoundManager instance;

    /* Sound resources */

    private ResourceSource assets;

    /* Initialize and populate sound manager */

    private SoundManager() {
    }

    /**
     * Clears the installed instance and its asset reference.
     */
    public static void release() {
        if (instance != null) {
            instance.clearAssets();
            instance = null;
        }
    }

    public static void install(ResourceSource assets) {
        if (instance != null) {
            release();
        }
        instance = new SoundManager();
        instance.setAssets(assets);
    }

    private void setAssets(ResourceSource assets) {
        this.assets = assets;
    }

    private void clearAssets() {
        assets = null;
    }

    /**
     * Returns the id from Sound.play, or -1 when sound is off; GamePreferences.instance must be
     * initialized first.
     */
    public long play2(ResourceKey<Sound> key) {
        if (GamePreferences.instance.soundEnabled) {
            return assets.get(key).play();
        } else {
            return -1;
        }
    }

}
