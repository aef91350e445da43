/*
 * Keeps a single static instance that wraps an ads provider. init() installs the provider, and
 * dispose() drops it along with the instance. The other methods forward to the provider, so they
 * only work between init() and dispose().
 */
package app.core;

import app.api.AdsApi;

public final class AdsManager {
  public static AdsManager instance;

  private AdsApi adsProvider;

  private AdsManager() {}

  public static void dispose() {
    if (instance != null) {
      instance.clearProvider();
      instance = null;
    }
  }

  private void clearProvider() {
    adsProvider = null;
  }

  private void setProvider(AdsApi a) {
    adsProvider = a;
  }

  public static void init(AdsApi a) {
    // A second init() first disposes the old instance, so only one provider is held at a time.
    if (instance != null) dispose();
    instance = new AdsManager();
    instance.setProvider(a);
  }

  public int getBannerHeight() {
    return adsProvider.getBannerHeight();
  }

  public void setBannersEnabled(boolean e) {
    adsProvider.setBannerVisible(e);
  }

  public void showInterstitial(boolean e) {
    adsProvider.showInterstitial(e);
  }

  public void setPersonalized(boolean e) {
    // Personalization is applied by initializing the provider again with the flag.
    adsProvider.initialize(e);
  }
}
