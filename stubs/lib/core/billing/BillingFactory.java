package lib.core.billing;

import android.app.Activity;

/**
 * Stand-in for the maker's billing factory, which is not served.
 */
public final class BillingFactory {

    private BillingFactory() {
    }

    public static BillingManager create(Activity activity) {
        return new BillingManager();
    }
}
