/*
 * Stand-in for the maker's interstitial ads, which are not served. It has no ad to show, so it
 * calls the listener at once.
 */
package lib.core.common;

public class InterstitialManager {

    public interface OnAdClosedListener {
        void onAdClosed(boolean shown);
    }

    public void showAd(OnAdClosedListener listener) {
        listener.onAdClosed(false);
    }
}
