/*
 * Holds the user's settings in one static instance, backed by a libGDX Preferences file. init
 * replaces any existing instance, and load reads every key with a default, so a first run starts
 * with consent false, sound on and the green theme. Callers change the public fields directly and
 * then call save, which writes every field back and flushes it to disk.
 */
package app.util2;

import app.AppInfo;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Disposable;

import java.util.Locale;

public final class GamePreferences implements Disposable {

    public static GamePreferences instance;

    /* --- Cached user preferences --- */

    public boolean consentGiven;
    public boolean soundEnabled;
    public Locale locale;
    public String theme;
    public String partner;
    public String opponent1;
    public String opponent2;

    /* --- libGDX preference file --- */

    private Preferences prefs;

    private GamePreferences() {
    }

    private Locale localeFromCode(String code) {
        return R.locale.English;
    }

    /* --- Release and reset in-memory preferences --- */

    public static void release() {
        // After release, instance is null, and init must run again before any access.
        if (instance != null) {
            instance.dispose();
            instance = null;
        }
    }

    /* --- Initialize and populate preferences --- */

    private void load() {
        prefs = Gdx.app.getPreferences("omithetrumps-game.prefs");
        consentGiven = prefs.getBoolean("consent", false);
        soundEnabled = prefs.getBoolean("sound", true);
        locale = localeFromCode(prefs.getString("lang", ""));
        theme = prefs.getString("theme", "green");
        partner = prefs.getString("partner", "avatar_female2");
        opponent1 = prefs.getString("opponent1", "avatar_male3");
        opponent2 = prefs.getString("opponent2", "avatar_female1");

        // Every stored key is dumped to the log, but only when Log2.enabled is set.
        if (Log2.enabled) {
            Log2.log("GamePreferences", "initialized");
            Log2.log("GamePreferences", prefs.get().toString());
        }
    }

    public static void init() {
        // A second init logs a warning and drops the old instance, so the fields reload from disk
        // and any unsaved edits are lost.
        if (instance != null) {
            AppInfo.logger.log("GamePreferences", "Initialized for 2nd time without disposing");
            release();
        }
        instance = new GamePreferences();
        instance.load();
    }

    /* --- libGDX disposal method --- */

    @Override
    public void dispose() {
        // Only the Preferences reference is dropped. save needs prefs, so it can only be called
        // between load and dispose.
        prefs = null;
        if (Log2.enabled) {
            Log2.log("GamePreferences", "disposed");
        }
    }

    /* --- Save edited preferences to disk --- */

    public void save() {
        prefs.putBoolean("consent", consentGiven);
        prefs.putBoolean("sound", soundEnabled);
        prefs.putString("lang", localeCode(locale));
        prefs.putString("theme", theme);
        prefs.putString("partner", partner);
        prefs.putString("opponent1", opponent1);
        prefs.putString("opponent2", opponent2);
        // Nothing reaches disk until flush; the puts above only stage the values.
        prefs.flush();
        if (Log2.enabled) {
            Log2.log("GamePreferences", prefs.get().toString());
        }
    }

    private String localeCode(Locale locale) {
        return "";
    }
}
