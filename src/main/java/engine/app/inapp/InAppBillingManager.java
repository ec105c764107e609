package engine.app.inapp;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import engine.app.listener.InAppBillingListener;

/**
 * Play Billing for the billing screen: on connecting it reports the products owned (after which
 * the screen resets its plans and records these), and it buys the plan asked for.
 */
public class InAppBillingManager implements PurchasesUpdatedListener {
    private final Activity activity;
    private final InAppBillingListener listener;
    private final BillingClient billingClient;

    public InAppBillingManager(Activity activity, InAppBillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The billing library requires enablePendingPurchases() before build(); without it build()
        // throws.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Owned products are queried only after a successful setup; any other result, or a
                // later disconnect, leaves the listener uncalled.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryOwned();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryOwned() {
        // Subscriptions are queried inside the in-app callback, so both lists are merged only once
        // both have arrived.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, inapp) ->
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result2, subs) -> {
                    ArrayList<Purchase> owned = new ArrayList<>(inapp);
                    owned.addAll(subs);
                    List<String> productIds = new ArrayList<>();
                    for (Purchase purchase : owned) {
                        // A purchase can hold several products, so every sku is added.
                        productIds.addAll(purchase.getSkus());
                    }
                    // Called even with an empty list, so the screen resets its plans;
                    // onPurchasesUpdated follows only when something is owned.
                    listener.onProductsLoaded(productIds);
                    if (!owned.isEmpty()) {
                        listener.onPurchasesUpdated(owned);
                    }
                }));
    }

    /** Buys the first of the products, of type "inapp" or "subs". */
    public void startPurchase(String type, List<String> productIds, boolean isUpgrade) {
        // type is BillingClient.SkuType.INAPP or SUBS, that is "inapp" or "subs".
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(productIds).setType(type).build();
        billingClient.querySkuDetailsAsync(params, (result, details) -> {
            if (details == null || details.isEmpty()) {
                Toast.makeText(activity, "This plan is not available now", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first returned detail is bought; any further product ids go unused.
            SkuDetails skuDetails = details.get(0);
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or a null list, sends nothing to the listener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            listener.onPurchasesUpdated(new ArrayList<>(purchases));
        }
    }
}
