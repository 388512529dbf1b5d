/*
 * Contract through which the activity that shows ads hands over its three ad ids and whether ads
 * run in test mode.
 */
package pl.weldevo.unicornstopwatchtimer;

/**
 * What the activity that shows ads tells about the app.
 */
public interface AdsHost {
    String getAppId();

    String getInterstitialUnitId();

    String getBannerUnitId();

    boolean isTestMode();
}
