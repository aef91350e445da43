/*
 * Keeps at most one loaded AdMob interstitial and replaces it once it is used. setActivity must be
 * called before load or show, because the activity is passed to the SDK for both. A load is
 * requested only while no ad is cached; a failed load is retried at once, up to five times. Once
 * an ad appears on screen it is dropped and a new one is requested. show displays the cached ad,
 * or, when there is none, resets the retry budget and starts a load, so that call shows nothing.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitial extends InterstitialAdBase {
    private InterstitialAd interstitialAd;
    /**
     * Retries used since the last successful load or empty show; one first attempt plus five
     * retries allows at most six requests per round.
     */
    private int retryCount = 0;
    // activity used to load and show interstitial ads
    private Activity activity;

    private void logMessage(String message) {
        // Messages are dropped unless DEBUG logging is enabled for this tag.
        if (Log.isLoggable("AdMobInterstitial", Log.DEBUG))
            Log.d("AdMobInterstitial", message);
    }

    private void loadAd() {
        // Sends no request while an ad is already waiting to be shown.
        if (interstitialAd == null) {
            AdRequest.Builder builder = new AdRequest.Builder();

            if (!personalizedAds) {
                Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            }

            AdRequest request = builder.build();
            InterstitialAd.load(this.activity, "ca-app-pub-0000000000000000/0000000002", request,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            logMessage("Interstitial Ad loaded");
                            retryCount = 0;
                            setInterstitialAd(interstitialAd);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            logMessage(String.format("Interstitial Ad failed (%s), Load requested", loadAdError.getMessage()));
                            setInterstitialAd(null);
                            // retry loading up to five times
                            if (retryCount < 5) {
                                // Failures with retryCount 0 through 4 each increment it and
                                // retry; a failure at 5 stops, leaving no ad until show or load
                                // runs again.
                                retryCount++;
                                loadAd();
                            }
                        }
                    });
            // Logged right after the request is issued; the load callbacks run later.
            logMessage("Load scheduled");
        }
    }

    private void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        if (this.interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show is only logged, so the ad stays cached and the next show tries
                    // it again.
                    logMessage(adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // remove the shown ad from this handler
                    AdmobInterstitial.this.interstitialAd = null;
                    logMessage("Ad shown on screen");
                    // and request a new ad to this same handler
                    loadAd();
                }
            });
        }
    }

    @Override
    public void load() {
        loadAd();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            // With no ad ready, resetting the counter gives this load a fresh set of five retries.
            retryCount = 0;
            loadAd();
        }
    }
}
