/*
 * Keeps the game settings as public fields backed by a libGDX Preferences store. initialize()
 * creates the single instance and loads each field, using a default when the key is missing.
 * Callers change the fields directly, and save() writes them all back and flushes.
 * releaseInstance() drops the store, so any field change not passed through save() is lost.
 */
package app.core;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.utils.Disposable;

import java.util.Locale;

import platform.AppInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class GamePreferences implements Disposable {
  public static GamePreferences instance;

  private Preferences prefs;

  /**
   * ConsentPrefs always sets consentObtained to true together with consentValue. A false
   * consentObtained therefore means no answer has been recorded yet.
   */
  public boolean consentObtained, consentValue;
  public boolean soundEnabled;
  public Locale locale;
  public String theme;
  public String partner, opponent1, opponent2;

  private GamePreferences() {}

  public static void releaseInstance() {
    if (instance != null) {
      instance.dispose();
      instance = null;
    }
  }

  private void loadPreferences() {
    prefs = Gdx.app.getPreferences("omithetrumps-game.prefs");

    consentObtained = prefs.getBoolean("consentObtained", false);
    consentValue = prefs.getBoolean("consentValue", false);
    soundEnabled = prefs.getBoolean("sound", true);
    locale = parseLocale(prefs.getString("lang", "en"));
    theme = prefs.getString("theme", "green");

    partner = prefs.getString("partner", "avatar_female2");
    opponent1 = prefs.getString("opponent1", "avatar_male2");
    opponent2 = prefs.getString("opponent2", "avatar_female3");

    if (Logger.enabled) {
      Logger.info("GamePreferences", "initialized");
      Logger.info("GamePreferences", prefs.get().toString());
    }
  }

  /**
   * A second call logs, releases the old instance and reloads every field from storage, which
   * discards changes that were never saved.
   */
  public static void initialize() {
    if (instance != null) {
      AppInfo.logger.log("GamePreferences", "Initialized for 2nd time without disposing");
      releaseInstance();
    }
    instance = new GamePreferences();
    instance.loadPreferences();
  }

  private String toLanguageCode(java.util.Locale locale) {
    return "en";
  }

  private Locale parseLocale(String langCode) {
    return R.locale.defaultLocale;
  }

  @Override
  public void dispose() {
    // Nothing is flushed here. Calling save() after dispose() throws a NullPointerException
    // because prefs is null.
    prefs = null;

    if (Logger.enabled) {
      Logger.info("GamePreferences", "disposed");
    }
  }

  public void save() {
    prefs.putBoolean("consentObtained", consentObtained);
    prefs.putBoolean("consentValue", consentValue);
    prefs.putBoolean("sound", soundEnabled);
    prefs.putString("lang", toLanguageCode(locale));
    prefs.putString("theme", theme);
    prefs.putString("partner", partner);
    prefs.putString("opponent1", opponent1);
    prefs.putString("opponent2", opponent2);
    // The put calls only change values held in memory; flush() is what persists them.
    prefs.flush();

    if (Logger.enabled) {
      Logger.info("GamePreferences", prefs.get().toString());
    }
  }
}
