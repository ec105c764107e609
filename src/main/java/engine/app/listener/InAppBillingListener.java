/*
 * Callback pair for billing: the owned purchases after an update, and the loaded product ids.
 */
package engine.app.listener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public interface InAppBillingListener {
    void onPurchasesUpdated(ArrayList<Purchase> owned);

    void onProductsLoaded(List<String> productIdsList);
}
