/*
 * Stand-in for the maker's billing callbacks, which are not served.
 */
package lib.core.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseListener {
    void onSkuLoaded(String sku);

    void onPurchaseError(String errorMessage);

    void onPurchasesUpdated(List<Purchase> purchases);

    void onPurchased(String sku);
}
