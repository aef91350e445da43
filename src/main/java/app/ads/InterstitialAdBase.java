/*
 * Abstract interstitial contract; personalizedAds starts false and subclasses read it when they
 * build load requests.
 */
package app.ads;

import android.app.Activity;

public abstract class InterstitialAdBase {
    protected boolean personalizedAds = false;

    public void setPersonalizedAds(boolean personalized) {
        personalizedAds = personalized;
    }

    abstract public void load();
    abstract public void setActivity(Activity activity);
    abstract public void show();
}
