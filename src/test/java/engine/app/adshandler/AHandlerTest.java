package engine.app.adshandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.server.v2.Slave;

@RunWith(RobolectricTestRunner.class)
public class AHandlerTest {
    /**
     * Each test gets its own activity and listener record.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder heard = new StringBuilder();

    /**
     * The ad id is static; it is reset so a set id never carries into another test.
     */
    @After
    public void clearAdId() {
        Slave.adsAdId = "";
    }

    @Test
    public void cacheFullAdTellsItsListenerWhenNoAdFills() {
        // A non-empty ad id makes the handler try a request; in the test environment no ad fills.
        Slave.adsAdId = "full-ad-unit";
        AHandler.getInstance().cacheFullAd(activity, new OnCacheFullAdLoaded() {
            @Override
            public void onCacheFullAd() {
                heard.append("cached");
            }

            @Override
            public void onCacheFullAdFailed() {
                heard.append("failed");
            }
        });
        // The callback is posted to the main thread and arrives only once the looper is idled.
        // Exactly one callback must fire.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failed", heard.toString());
    }

    @Test
    public void bannerFooterTellsItsListenerWhenNoAdFills() {
        // A non-empty id starts a banner request, which fills no ad here.
        Slave.adsAdId = "banner-unit";
        AHandler.getInstance().getBannerFooter(activity, new OnBannerAdsIdLoaded() {
            @Override
            public void onBannerIdLoaded() {
                heard.append("loaded");
            }

            @Override
            public void onBannerIdSkipped() {
                heard.append("skipped");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // With no fill, the listener hears "skipped" and not "loaded".
        assertEquals("skipped", heard.toString());
    }
}
