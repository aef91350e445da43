/*
 * Wraps an AdMob AdView as an anchored adaptive banner sized to the screen width. initialize must
 * run first: it computes the size and creates the view hidden, without making a request. Each
 * switch to visible sends a new ad request unless the banner is paused, and requests carry the
 * non-personalized flag when consent was not given. Pause, resume and destroy pass on to the
 * AdView and update the paused flag that controls loading.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBanner extends BannerAd {
    private AdSize adSize;
    private AdView adView;
    /**
     * Set by pause and destroy and cleared by resume; while it is true, becoming visible shows the
     * view without requesting an ad.
     */
    private boolean paused = false;

    private AdSize computeAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Converts the screen width to density-independent units with truncation: 1080 px at
        // density 2.75 gives 392.
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int)(adWidthPixels / density);
        AdSize adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(),adWidth);
        Log.i("AdmobBanner", "Ad size = " + adSize.getWidth() + " x " + adSize.getHeight());
        return adSize;
    }

    private void loadAd() {
        Log.d("AdmobBanner", "Banner loading ads");

        AdRequest.Builder builder = new AdRequest.Builder();

        if(!personalizedAds) {
            Bundle bundle = new Bundle();
            // The npa=1 extra asks AdMob to serve non-personalized ads.
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }

        AdRequest adRequest = builder
                .build();
        adView.loadAd(adRequest);
    }

    private void loadAdIfNotPaused() {
        if (!paused) {
            loadAd();
        }
    }

    @Override
    public int getHeight() {
        return adSize.getHeight();
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void initialize(Activity activity) {
        // Must run before getHeight or setVisibility, which dereference adSize and adView.
        this.adSize = computeAdSize(activity);
        adView = new AdView(activity);
        adView.setVisibility(View.INVISIBLE);
        // The alpha byte is zero, so the background is fully transparent.
        adView.setBackgroundColor(0x00FFFFFF);

        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        adView.setAdSize(adSize);
    }

    @Override
    public void destroy() {
        Log.d("AdmobBanner", "Banner destroyed");
        // Keeps a later setVisibility(VISIBLE) from loading an ad unless resume runs again.
        paused = true;
        if (adView !=  null) {
            adView.destroy();
        }
    }

    @Override
    public void pause() {
        Log.d("AdmobBanner", "Banner paused");
        paused = true;
        if (adView !=  null) {
            adView.pause();
        }
    }

    @Override
    public void resume() {
        Log.d("AdmobBanner", "Banner resumed");
        if (adView !=  null) {
            adView.resume();
        }
        // Loading is allowed again from the next switch to visible; resume itself does not request
        // an ad.
        paused = false;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            Log.d("AdmobBanner", "Banner visible");
            adView.setVisibility(View.VISIBLE);
            // Loads on every switch to visible, so showing the banner twice sends two requests.
            loadAdIfNotPaused();
        } else {
            Log.d("AdmobBanner", "Banner invisible");
            adView.setVisibility(View.INVISIBLE);
        }
    }
}
