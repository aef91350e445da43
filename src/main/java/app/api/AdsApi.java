package app.api;

/**
 * The game's one ads interface: MainGame takes it, AdsManager wraps it, AdHandler implements it.
 */
public interface AdsApi {
    void showInterstitial(boolean enable);

    int getBannerHeight();

    void initialize(boolean personalize);

    void setBannerVisible(boolean visible);
}
