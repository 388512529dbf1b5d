/*
 * Static lookups of the ad app id and the banner and interstitial unit ids from string resources,
 * plus a test-mode check on the application's flags. Every call needs a Context that can reach
 * those resources.
 */
package pl.weldevo.unicornstopwatchtimer;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The app's ad ids, read from its string resources.
 */
public final class AdIds {

    private AdIds() {
    }

    public static String getAppId(Context context) {
        return context.getString(R.string.ad_app_id);
    }

    public static String getBannerUnitId(Context context) {
        return context.getString(R.string.ad_banner_unit_id);
    }

    public static String getInterstitialUnitId(Context context) {
        return context.getString(R.string.ad_interstitial_unit_id);
    }

    /**
     * True when the app is debuggable.
     */
    public static boolean isTestMode(Context context) {
        // Masks out the debuggable bit of the application flags, so any nonzero result means the
        // build is debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
