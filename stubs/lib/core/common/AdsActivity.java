/*
 * Stand-in for the maker's ads base activity, which is not served. No ad network runs here: the
 * ads layout stays empty.
 */
package lib.core.common;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AdsActivity extends AppCompatActivity {

    private InterstitialManager interstitialManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();

    public abstract RelativeLayout getAdsLayout();

    public void hideAds() {
        getAdsLayout().setVisibility(View.GONE);
    }

    public InterstitialManager getInterstitialManager() {
        if (interstitialManager == null) {
            interstitialManager = new InterstitialManager();
        }
        return interstitialManager;
    }
}
