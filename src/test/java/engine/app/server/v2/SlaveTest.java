package engine.app.server.v2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.app.inapp.BillingListActivity;

@RunWith(RobolectricTestRunner.class)
public class SlaveTest {

    @Test
    public void aPurchaseCountsOnlyOnceTheBillingScreenRecordsABoughtPlan() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(Slave.hasBillingPurchase(context));

        Billing monthly = new Billing();
        monthly.billingType = "monthly";
        monthly.productId = "plan_monthly";
        monthly.productPrice = "$1";
        monthly.buttonSubText = "";
        // The billing screen lists what this handler holds, so the bought product id must be one
        // of these plans.
        BillingResponseHandler.getInstance().setBillings(new ArrayList<>(Collections.singletonList(monthly)));
        BillingListActivity screen = Robolectric.buildActivity(BillingListActivity.class).setup().get();
        assertFalse(Slave.hasBillingPurchase(context));

        // The purchase is built from its JSON alone, with an empty signature.
        Purchase bought = new Purchase("{\"productIds\":[\"plan_monthly\"],\"purchaseState\":1}", "");
        screen.inAppBillingManager.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(bought));
        assertTrue(Slave.hasBillingPurchase(context));
    }
}
