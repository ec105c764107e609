package engine.app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.DataBaseHandler;
import app.pnd.adshandler.R;
import engine.TransLaunchFullAdsActivity;
import engine.app.server.v2.Billing;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.Slave;
import info.androidhive.slidingmenu.AppLockPremiumPage;
import info.androidhive.slidingmenu.MainActivity;
import version_3.SplashActivity_V3;

@RunWith(RobolectricTestRunner.class)
public class BillingListActivityTest {
    private static final String[] TYPES = {"pro", "weekly", "monthly", "quarterly", "halfYear", "yearly"};

    @Before
    public void plansFromTheServer() {
        ArrayList<Billing> plans = new ArrayList<>();
        for (String type : TYPES) {
            Billing plan = new Billing();
            plan.billingType = type;
            plan.productId = "plan_" + type;
            plan.productPrice = "$" + type.length();
            plan.productOfferText = type + " plan";
            plan.productOfferSubText = type;
            plan.buttonText = "Buy";
            plan.buttonSubText = "";
            plans.add(plan);
        }
        BillingResponseHandler.getInstance().setBillings(plans);
    }

    @After
    public void forgetPlans() {
        BillingResponseHandler.getInstance().setBillings(new ArrayList<>());
        Slave.IS_PRO = Slave.IS_WEEKLY = Slave.IS_MONTHLY = Slave.IS_QUARTERLY = Slave.IS_HALFYEARLY = Slave.IS_YEARLY = false;
        Slave.SHOW_BILLING_ON_START = "";
    }

    @Test
    public void premiumPageListsEveryPlanAndAChosenPlanStaysUnpaid() {
        AppLockPremiumPage page = Robolectric.buildActivity(AppLockPremiumPage.class).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        assertEquals(TYPES.length, list.getAdapter().getItemCount());
        TextView weeklyTitle = list.getChildAt(1).findViewById(R.id.tv_pro_title);
        TextView weeklyPrice = list.getChildAt(1).findViewById(R.id.tv_price_pro);
        assertEquals("weekly plan", weeklyTitle.getText().toString());
        assertEquals("$6", weeklyPrice.getText().toString());

        list.getChildAt(1).findViewById(R.id.rl_parentPro).performClick();
        page.findViewById(R.id.subs_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("This plan is not available now", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertFalse(Slave.IS_WEEKLY);
        assertFalse(Slave.hasBillingPurchase(page));
    }

    @Test
    public void aPlanBoughtOnThePageSetsItsFlagAndTheSplashGoesStraightHome() throws Exception {
        AppLockPremiumPage page = Robolectric.buildActivity(AppLockPremiumPage.class).setup().get();
        Purchase bought = new Purchase("{\"productIds\":[\"plan_quarterly\"],\"purchaseState\":1}", "");
        page.inAppBillingManager.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(bought));
        assertTrue(Slave.IS_QUARTERLY);
        assertFalse(Slave.IS_YEARLY);
        assertTrue(Slave.hasBillingPurchase(page));

        new DataBaseHandler(page).setPermissionPage(true);
        SplashActivity_V3 splash = startSplashAndTapStart();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensThePageFirstAndItsOkResultContinuesTheStart() {
        Slave.SHOW_BILLING_ON_START = "1";
        new DataBaseHandler(Robolectric.buildActivity(Activity.class).get()).setPermissionPage(true);
        SplashActivity_V3 splash = startSplashAndTapStart();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(BillingListActivity.class.getName(), opened.getComponent().getClassName());

        BillingListActivity page = Robolectric.buildActivity(BillingListActivity.class, opened).setup().get();
        assertEquals(android.view.View.INVISIBLE, page.findViewById(R.id.iv_cross).getVisibility());
        page.findViewById(R.id.conti_with_ads).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        shadowOf(splash).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(TransLaunchFullAdsActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeLeavesThePageOpenedFromTheApp() {
        AppLockPremiumPage page = Robolectric.buildActivity(AppLockPremiumPage.class).setup().get();
        assertEquals(android.view.View.GONE, page.findViewById(R.id.conti_with_ads).getVisibility());
        page.findViewById(R.id.iv_cross).performClick();
        assertTrue(page.isFinishing());
    }

    private static SplashActivity_V3 startSplashAndTapStart() {
        SplashActivity_V3 splash = Robolectric.buildActivity(SplashActivity_V3.class).setup().get();
        ((CheckBox) splash.findViewById(pnd.app2.vault5.R.id.privacy_checkbox)).setChecked(true);
        splash.findViewById(pnd.app2.vault5.R.id.lets_start).performClick();
        return splash;
    }
}
