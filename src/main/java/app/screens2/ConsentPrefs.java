/*
 * Records the ad-consent answer in GamePreferences. Both accept and decline mark consent as
 * obtained, store the answer, save it, and then pass it to the ads provider as the personalization
 * flag.
 */
package app.screens2;

import app.core.AdsManager;
import app.core.GamePreferences;

public class ConsentPrefs {
  private final GamePreferences preferences;

  public ConsentPrefs() {
    // The instance is captured once, so a later GamePreferences.initialize() leaves this object
    // pointing at the old one.
    preferences = GamePreferences.instance;
  }

  public void accept() {
    preferences.consentObtained = true;
    preferences.consentValue = true;
    preferences.save();

    AdsManager.instance.setPersonalized(true);
  }

  public void decline() {
    preferences.consentObtained = true;
    preferences.consentValue = false;
    preferences.save();

    AdsManager.instance.setPersonalized(false);
  }

  public boolean isConsentObtained() {
    return preferences.consentObtained;
  }

  public boolean getConsentValue() {
    return preferences.consentValue;
  }
}
