/*
 * Abstract banner contract driven by the handler; personalizedAds starts false and subclasses read
 * it when they build each request.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

public abstract class BannerAd {
    protected boolean personalizedAds = false;

    public void setPersonalizedAds(boolean personalized) {
        personalizedAds = personalized;
    }

    abstract public int getHeight();
    abstract public View getView();
    abstract public void initialize(Activity activity);
    abstract public void destroy();
    abstract public void pause();
    abstract public void resume();
    abstract public void setVisibility(int visibility);
}
