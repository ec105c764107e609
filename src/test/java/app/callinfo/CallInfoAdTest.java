package app.callinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.OFM;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.network.db.CustomReportingUtils;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Ad request building, the waterfall loaders on the no-fill ad stand-ins, and the code-built native layout. */
@RunWith(RobolectricTestRunner.class)
public class CallInfoAdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so each test gets its own profile, filled in
     * setUp.
     */
    private final AdProfileModel profile = new AdProfileModel();

    @Before
    public void setUp() {
        profile.adUnitId = "unit-1";
        profile.zone = "aftercall";
        // commit() writes at once, and the comma-separated value becomes the keyword set {call,
        // id}.
        context.getSharedPreferences("cdo_ad_keywords", 0).edit().putString("keywords", "call,id").commit();
    }

    /** Stat events and app ad events broadcast so far. */
    private List<String> broadcasts() {
        List<String> out = new ArrayList<>();
        // Stat broadcasts carry the event string extra, and any other broadcast is read as an app
        // ad event.
        for (Intent i : shadowOf((Application) context).getBroadcastIntents()) {
            String stat = i.getStringExtra("com.calldorado.stats.receiver.extra.event_string");
            out.add(stat != null ? "stat:" + stat : "ad:" + i.getStringExtra("adEvent"));
        }
        return out;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This waits up to 100 rounds of 30 ms, about 3 s, and drains the main looper each round
        // so posted callbacks run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void adRequestsCarrySizesKeywordsTargetingAndNpa() {
        // "300:600" is width:height, so the first size is 600 tall, and the names map to the
        // AdSize constants.
        AdSize[] sizes = AdRequestFactory.parseAdSizes("300:600,BANNER,MEDIUM_RECTANGLE");
        assertEquals(600, sizes[0].getHeight());
        assertEquals(AdSize.BANNER, sizes[1]);
        assertEquals(AdSize.MEDIUM_RECTANGLE, sizes[2]);

        // The list is read as key, value pairs, so "odd" has no value and is dropped. That leaves
        // one URL-encoded extra, with a space as + and & as %26.
        CalldoradoApplication.m(context).getAdTargeting().customTargetingPairs = new ArrayList<>(Arrays.asList("genre", "news & more", "odd"));
        Bundle extras = AdRequestFactory.buildExtras(context);
        assertEquals("news+%26+more", extras.getString("genre"));
        assertEquals(1, extras.size());

        // Type 0 gives an AdManagerAdRequest builder, 1 a plain AdRequest builder and 2 nothing.
        AdManagerAdRequest request = ((AdManagerAdRequest.Builder) AdRequestFactory.createRequester(context, profile, 0)).build();
        assertEquals(new HashSet<>(Arrays.asList("call", "id")), request.getKeywords());
        assertEquals(request.getKeywords(), ((AdRequest.Builder) AdRequestFactory.createRequester(context, profile, 1)).build().getKeywords());
        assertNull(AdRequestFactory.createRequester(context, profile, 2));
        assertEquals(request.getKeywords(), AdRequestKt.buildAdRequest(context, profile).getKeywords());
        // personalised ads are off by default, so each request is counted as non-personalised
        assertEquals(Arrays.asList("stat:ad_dfp_npa_requested", "stat:ad_dfp_npa_requested"), broadcasts());

        // consent needed and not given: AdMob's one extras bundle asks for non-personalised ads
        CalldoradoApplication.m(context).consentRequired = true;
        Bundle admob = ((AdManagerAdRequest.Builder) AdRequestFactory.createRequester(context, profile, 0)).build()
                .getNetworkExtrasBundle(AdMobAdapter.class);
        assertEquals("1", admob.getString("npa"));
        assertEquals("news+%26+more", admob.getString("genre"));
    }

    @Test
    public void gmaLoadersReportNoFillToStatsAndReports() throws Exception {
        CalldoradoApplication.m(context).g().j().M = true;
        DFPLoader dfp = new DFPLoader(context, profile);
        dfp.initView();
        assertTrue(dfp.isLoaded());
        // initView fills in the profile width, 300 here.
        assertEquals(300, profile.width);
        dfp.requestAd(context);
        waitFor(() -> dfp.error != null);
        assertEquals(OFM.x7c.ERROR_NO_FILL, dfp.error);
        assertFalse(dfp.adState.loaded);
        assertTrue(broadcasts().containsAll(Arrays.asList("stat:ad_failed", "ad:onAdFailedToLoad#3#null")));

        BiddingBannerAdLoader banner = new BiddingBannerAdLoader(context, profile);
        banner.requestAd(context);
        assertTrue(banner.hasAdLayout());
        waitFor(() -> banner.error != null);
        // With fill off the loaders fail at once, before any request, so no wait is needed.
        profile.fill = false;
        BiddingBannerAdLoader noFill = new BiddingBannerAdLoader(context, profile);
        noFill.requestAd(context);
        assertEquals("Force no fill", noFill.adState.failure);
        BiddingNativeLoader nativeNoFill = new BiddingNativeLoader(context, profile);
        nativeNoFill.load(context);
        assertEquals("Force no fill", nativeNoFill.adState.failure);
        // Fill is turned back on for the loader below, which shares this profile.
        profile.fill = true;
        BiddingNativeLoader nativeLoader = new BiddingNativeLoader(context, profile);
        nativeLoader.load(context);
        waitFor(() -> nativeLoader.error != null);
        assertTrue(nativeLoader.isContentReady());
        // The load failed, so no ad view was added to the container.
        assertEquals(0, nativeLoader.getAdContainer().getChildCount());

        List<String> traffic = new ArrayList<>();
        for (CustomAdReport r : CustomReportingUtils.getReportingList(context)) traffic.add(r.getAd().getTrafficType());
        // There are three requested/failed pairs, from the first loader, the banner and the last
        // native load. The two forced no-fills logged nothing.
        assertEquals(Arrays.asList("ad_requested", "ad_failed", "ad_requested", "ad_failed", "ad_requested", "ad_failed"), traffic);
    }

    /** A profile that notes, under its name, each reading of its ad unit off the main thread. */
    private static AdProfileModel mainThreadProbe(String name, List<String> offMain) {
        AdProfileModel probe = new AdProfileModel() {
            @Override
            public String getAdunitID() {
                // This records only reads made off the main thread, so an empty list means every
                // read was on it.
                if (Looper.myLooper() != Looper.getMainLooper()) offMain.add(name);
                return super.getAdunitID();
            }
        };
        probe.adUnitId = "unit-1";
        probe.zone = "aftercall";
        return probe;
    }

    @Test
    public void appLovinLoadersReportNoFill() throws Exception {
        // the loaders build their ad views on the main thread: the banner's request is the first to
        // start the SDK here, the native one finds it started
        List<String> offMain = new CopyOnWriteArrayList<>();
        ApplovinBannerLoader banner = new ApplovinBannerLoader(context, mainThreadProbe("banner", offMain));
        banner.requestAd(context);
        waitFor(() -> banner.adState.failure != null);
        assertTrue(banner.hasAdLayout());
        ApplovinNativeLoader nativeLoader = new ApplovinNativeLoader(context, mainThreadProbe("native", offMain));
        nativeLoader.load(context);
        waitFor(() -> nativeLoader.adState.failure != null);
        assertFalse(nativeLoader.isContentReady());
        assertEquals(List.of(), offMain);
        List<String> sent = broadcasts();
        // Each of the two loaders sent one failure stat and one ad event.
        assertEquals(2, sent.stream().filter("stat:ad_failed"::equals).count());
        assertEquals(2, sent.stream().filter(s -> s.startsWith("ad:onAdFailedToLoad#")).count());
    }

    @Test
    public void nativeLayoutIsBuiltInCode() {
        NativeAdLayout layout = new NativeAdLayout(context, "MEDIUM_RECTANGLE");
        layout.initViews();
        float density = context.getResources().getDisplayMetrics().density;
        // MEDIUM_RECTANGLE is 250 dp tall, which is 250 px at density 1 and 500 at density 2.
        assertEquals((int) (250 * density), layout.getAdView().getLayoutParams().height);
        // The mask drops the vertical bits, so only the horizontal part is compared.
        assertEquals(Gravity.CENTER_HORIZONTAL, layout.headlineView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("Learn more", layout.ctaButton.getText().toString());
    }
}
