/*
 * Implements the app's ads API on Android with one banner and one interstitial, posting the
 * initialize, show and visibility calls to the activity's UI thread. The constructor builds and
 * sizes the banner right away with non-personalized ads. The interstitial and the Mobile Ads SDK
 * start only on the first initialize call, which applies the consent choice to both ads. When the
 * SDK reports it is ready, the interstitial starts loading and the banner is hidden; the banner
 * requests an ad only when it is later made visible. The lifecycle methods pass pause, resume and
 * destroy on to the banner.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.solbevo.omithetrumps.android.AndroidLauncher;
import app.api.AdsApi;

public class AdHandler implements AdsApi {
    /**
     * Activity that hosts the ads; the API methods post their work to its UI thread through
     * runOnUiThread.
     */
    private Activity activity;

    private BannerAd bannerAd;
    private InterstitialAdBase interstitialAd;
    /**
     * Read and set only inside the UI-thread runnable, so two initialize calls run one after the
     * other and only the first one initializes anything.
     */
    private AtomicBoolean adsInitialized = new AtomicBoolean(false);

    public AdHandler(AndroidLauncher activity) {
        this.activity = activity;

        bannerAd = AdFactory.createBannerAd();
        // nonpersonalized ad by default
        bannerAd.setPersonalizedAds(false);
        bannerAd.initialize(activity);
    }

    /**
     * Callback from MobileAds.initialize; the interstitial load waits for it, so no interstitial
     * request is made before the SDK is ready.
     */
    private void onInitializationComplete(InitializationStatus initializationStatus) {
        loadAds();
    }

    private void initializeAds(boolean personalizeAds) {
        // Runs once, on the UI thread; until here interstitialAd is null, so showInterstitial does
        // nothing before initialize.
        interstitialAd = AdFactory.createInterstitialAd();
        interstitialAd.setPersonalizedAds(personalizeAds);
        interstitialAd.setActivity(activity);

        // The banner was built non-personalized in the constructor; this switches it to the
        // consent choice for its later requests.
        bannerAd.setPersonalizedAds(personalizeAds);

        // mark devices as test devices
        List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB",
                "61BD1831A0B9827284F778F894E8881E",
                "83263217171B2ECD690E6FC289E8C4AA",
                "A0F39B7F378CB127D53006D3C27D614C",
                "58B72DEA88F240383C82063FE4F23F3B");

        // Set before MobileAds.initialize so that every request made after it carries these test
        // device ids.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(activity.getApplicationContext(), t -> onInitializationComplete(t));

        // Collection is only switched on here; with personalizeAds false these calls are skipped
        // and the current collection settings stay as they are.
        if (personalizeAds) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(personalizeAds);
        }

        Log.i("AdHandler", "Personalized ads = "+personalizeAds);
        // The toast appears on emulators or on devices in the test list and shows which consent
        // choice is in effect.
        if (EmulatorDetector.isEmulator() || new AdRequest.Builder().build().isTestDevice(activity.getApplicationContext())) {
            Toast.makeText(activity, "Test mode ON. Personalized ads = "+personalizeAds, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadAds() {
        interstitialAd.load();
        // Only hides the banner; a banner ad is requested only when the banner is set visible.
        setBannerVisible(false);
    }

    @Override
    public void showInterstitial(boolean enable) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped when enable is false or initialize has not run yet;
                // AdmobInterstitial.show starts a load instead when no ad is ready.
                if (interstitialAd != null && enable) {
                    interstitialAd.show();
                }
            }
        });
    }

    @Override
    public int getBannerHeight() {
        // Reads the adaptive size computed when the banner was initialized; a height of zero or
        // less throws an IllegalStateException instead of being returned.
        int height = bannerAd.getHeight();

        if (height <= 0) {
            throw new IllegalStateException("Banner ad or height is not yet initialized");
        } else {
            return height;
        }
    }

    @Override
    public void initialize(boolean personalize) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!adsInitialized.get()) {
                    initializeAds(personalize);
                    adsInitialized.set(true);
                }
            }
        });
    }

    @Override
    public void setBannerVisible(boolean visible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAd != null) {
                    if (!visible) {
                        bannerAd.setVisibility(View.INVISIBLE);
                    } else {
                        bannerAd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public View getBannerView() {
        return bannerAd != null ? bannerAd.getView() : null;
    }

    /**
     * Lifecycle calls reach only the banner; the interstitial has no pause, resume or destroy
     * hooks here.
     */
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    public void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
}
