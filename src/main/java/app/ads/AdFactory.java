/*
 * Gives the ad code its AdMob banner and interstitial implementations behind abstract types.
 */
package app.ads;

public final class AdFactory {
    public static BannerAd createBannerAd() {
        return new AdmobBanner();
    }

    public static InterstitialAdBase createInterstitialAd() {
        return new AdmobInterstitial();
    }
}
