package engine.app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ApplockApplication;
import app.ads.DataBaseHandler;
import app.pnd.adshandler.R;
import engine.TransLaunchFullAdsActivity;
import engine.app.receiver.FirebaseAlarmReceiverTest;
import engine.app.server.v2.Billing;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.Slave;
import info.androidhive.slidingmenu.AppLockPremiumPage;
import info.androidhive.slidingmenu.MainActivity;
import version_3.SplashActivity_V3;

@RunWith(RobolectricTestRunner.class)
public class BillingListActivityTest {
    /**
     * The order matters: list position 1 is "weekly".
     */
    private static final String[] TYPES = {"pro", "weekly", "monthly", "quarterly", "halfYear", "yearly"};

    @Before
    public void plansFromTheServer() {
        ArrayList<Billing> plans = new ArrayList<>();
        for (String type : TYPES) {
            Billing plan = new Billing();
            plan.billingType = type;
            plan.productId = "plan_" + type;
            // The price is "$" plus the type's length, so "weekly" gives "$6".
            plan.productPrice = "$" + type.length();
            plan.productOfferText = type + " plan";
            plan.productOfferSubText = type;
            plan.buttonText = "Buy";
            plan.buttonSubText = "";
            plans.add(plan);
        }
        // The handler is shared, so the plans are set before each test and cleared after.
        BillingResponseHandler.getInstance().setBillings(plans);
    }

    @After
    public void forgetPlans() {
        BillingResponseHandler.getInstance().setBillings(new ArrayList<>());
        // The purchase flags are static and must not carry into the next test.
        Slave.IS_PRO = Slave.IS_WEEKLY = Slave.IS_MONTHLY = Slave.IS_QUARTERLY = Slave.IS_HALFYEARLY = Slave.IS_YEARLY = false;
        Slave.SHOW_BILLING_ON_START = "";
    }

    @Test
    public void plansThatTheServerAnswersAtTheAppStartAreListedOnHomesPremiumPageAndStayUnpaid() throws Exception {
        // The list is emptied so that only the server's answer fills it.
        BillingResponseHandler.getInstance().setBillings(new ArrayList<>());
        String asked = startTheAppAnswering("{\"status\":\"0\",\"adsresponse\":[{\"billing\":["
                + plan("weekly", "Weekly plan", "$1", "Try a week") + "," + plan("yearly", "Yearly plan", "$9", "Save most") + "]}]}");
        // The start request identifies the app by its package id.
        assertTrue(asked, asked.contains("\"app_id\":\"pnd.app2.vault5\""));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(pnd.app2.vault5.R.id.remove_ads).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        AppLockPremiumPage page = Robolectric.buildActivity(AppLockPremiumPage.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // Only the two plans in the answer are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Yearly plan", ((TextView) list.getChildAt(1).findViewById(R.id.tv_pro_title)).getText().toString());
        assertEquals("$9", ((TextView) list.getChildAt(1).findViewById(R.id.tv_price_pro)).getText().toString());
        // Rows hide their own buy button; buying goes through the page's subscribe button.
        assertEquals(android.view.View.GONE, list.getChildAt(1).findViewById(R.id.btn_pro).getVisibility());
        Button subscribe = page.findViewById(R.id.subs_now);
        // The subscribe button starts with the last plan's button text, and choosing a row
        // switches it.
        assertEquals("Save most", subscribe.getText().toString());
        list.getChildAt(0).findViewById(R.id.rl_parentPro).performClick();
        assertEquals("Try a week", subscribe.getText().toString());
        subscribe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no billing service answering, buying shows this toast and records nothing.
        assertEquals("This plan is not available now", ShadowToast.getTextOfLatestToast());
        assertFalse(Slave.hasBillingPurchase(page));

        BillingResponseHandler.getInstance().setBillings(new ArrayList<>());
        // An answer that is not JSON leaves the plans empty.
        startTheAppAnswering("<html>busy</html>");
        assertTrue(BillingResponseHandler.getInstance().getBillings().isEmpty());
        page = Robolectric.buildActivity(AppLockPremiumPage.class).setup().get();
        // With no plans, the page sets no adapter on the list.
        assertNull(((RecyclerView) page.findViewById(R.id.mRecyclerView)).getAdapter());
    }

    private static String plan(String type, String title, String price, String button) {
        return "{\"billing_type\":\"" + type + "\",\"product_id\":\"plan_" + type + "\",\"product_price\":\"" + price
                + "\",\"product_offer_text\":\"" + title + "\",\"product_offer_sub_text\":\"" + type
                + "\",\"button_text\":\"" + button + "\",\"button_sub_text\":\"\"}";
    }

    /** Runs the app's start with the engine server's address setting at a local server giving this answer. */
    private static String startTheAppAnswering(String answer) throws Exception {
        // Port 0 takes any free port; the real port is read back for the address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StringBuilder asked = new StringBuilder();
        CountDownLatch answered = new CountDownLatch(1);
        server.createContext("/engine/master", exchange -> {
            // The "\A" delimiter reads the whole request body as one token.
            asked.append(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            answered.countDown();
        });
        server.start();
        try {
            ApplockApplication start = new ApplockApplication();
            start.attachBaseContext(FirebaseAlarmReceiverTest.withServer(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/engine/"));
            start.onCreate();
            // This waits up to 10 s for the request. The pause and idle then let the answer's
            // handling reach the main thread before the caller checks it.
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0);
        }
        return asked.toString();
    }

    @Test
    public void premiumPageListsEveryPlanAndAChosenPlanStaysUnpaid() {
        AppLockPremiumPage page = Robolectric.buildActivity(AppLockPremiumPage.class).setup().get();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        assertEquals(TYPES.length, list.getAdapter().getItemCount());
        TextView weeklyTitle = list.getChildAt(1).findViewById(R.id.tv_pro_title);
        TextView weeklyPrice = list.getChildAt(1).findViewById(R.id.tv_price_pro);
        assertEquals("weekly plan", weeklyTitle.getText().toString());
        // "weekly" has 6 letters, so its price is "$6".
        assertEquals("$6", weeklyPrice.getText().toString());

        list.getChildAt(1).findViewById(R.id.rl_parentPro).performClick();
        page.findViewById(R.id.subs_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("This plan is not available now", ShadowToast.getTextOfLatestToast());
        // A failed purchase leaves the page open and no flag set.
        assertFalse(page.isFinishing());
        assertFalse(Slave.IS_WEEKLY);
        assertFalse(Slave.hasBillingPurchase(page));
    }

    @Test
    public void aPlanBoughtOnThePageSetsItsFlagAndTheSplashGoesStraightHome() throws Exception {
        AppLockPremiumPage page = Robolectric.buildActivity(AppLockPremiumPage.class).setup().get();
        // The purchase names the quarterly plan's product id, with purchase state 1 and an empty
        // signature.
        Purchase bought = new Purchase("{\"productIds\":[\"plan_quarterly\"],\"purchaseState\":1}", "");
        page.inAppBillingManager.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(bought));
        // Only the flag matching the bought product is set.
        assertTrue(Slave.IS_QUARTERLY);
        assertFalse(Slave.IS_YEARLY);
        assertTrue(Slave.hasBillingPurchase(page));

        // With the permission-page flag set and a purchase made, the splash goes straight home.
        new DataBaseHandler(page).setPermissionPage(true);
        SplashActivity_V3 splash = startSplashAndTapStart();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensThePageFirstAndItsOkResultContinuesTheStart() {
        // "1" makes the splash open the billing list before anything else.
        Slave.SHOW_BILLING_ON_START = "1";
        new DataBaseHandler(Robolectric.buildActivity(Activity.class).get()).setPermissionPage(true);
        SplashActivity_V3 splash = startSplashAndTapStart();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(BillingListActivity.class.getName(), opened.getComponent().getClassName());

        BillingListActivity page = Robolectric.buildActivity(BillingListActivity.class, opened).setup().get();
        // When opened from the splash, the page has no cross; it is left by continuing with ads.
        assertEquals(android.view.View.INVISIBLE, page.findViewById(R.id.iv_cross).getVisibility());
        page.findViewById(R.id.conti_with_ads).performClick();
        assertTrue(page.isFinishing());
        // The OK result is what lets the splash continue its start.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        shadowOf(splash).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(TransLaunchFullAdsActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeLeavesThePageOpenedFromTheApp() {
        AppLockPremiumPage page = Robolectric.buildActivity(AppLockPremiumPage.class).setup().get();
        // When opened from the app, the page has no continue-with-ads button; the cross closes it.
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
