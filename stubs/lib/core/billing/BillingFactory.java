/*
 * Stand-in for the maker's billing factory, which is not served.
 */
package lib.core.billing;

import android.app.Activity;

public final class BillingFactory {

    private BillingFactory() {
    }

    public static BillingManager create(Activity activity) {
        return new BillingManager();
    }
}
