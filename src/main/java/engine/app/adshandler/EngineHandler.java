package engine.app.adshandler;

import android.content.Context;

import engine.app.analytics.AppAnalyticsKt;

/** Engine-wide events of the app. */
public class EngineHandler {
    private final Context context;

    public EngineHandler(Context context) {
        this.context = context;
    }

    /**
     * Logs the purchase as "inapp_purchase", with the sku as its "product_id" parameter.
     */
    public void onProductPurchased(String sku) {
        AppAnalyticsKt.logEventWithParams(context, "inapp_purchase", "product_id", sku);
    }
}
