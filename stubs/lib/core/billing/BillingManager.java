/*
 * Stand-in for the maker's billing client, which is not served. No store is reached: a purchase
 * answers unpaid, unless a test's own call to setOwned has made the sku owned.
 */
package lib.core.billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

import lib.core.common.PremiumState;

public class BillingManager {

    private final Set<String> owned = new HashSet<>();

    public void setOwned(String sku) {
        owned.add(sku);
    }

    public void purchase(String sku, Activity activity, PurchaseListener listener) {
        if (owned.contains(sku)) {
            PremiumState.setNoAdsPurchased(true);
            listener.onPurchased(sku);
        } else {
            listener.onPurchaseError("Not paid: no store is reached here");
        }
    }
}
