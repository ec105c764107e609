package booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.xmlpull.v1.XmlPullParser;

import pnd.app2.vault5.R;
import version_3.SplashActivity_V3;

@RunWith(RobolectricTestRunner.class)
public class RocketActivityTest {

    @Test
    public void theLauncherShortcutsRocketOpensTheBoostedRamScreenAndCompleteClosesBoth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, SplashActivity_V3.class), PackageManager.GET_META_DATA);
        // The launcher activity's meta-data names the shortcuts resource.
        XmlResourceParser xml = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        // This skips ahead to the first intent element of the shortcuts resource.
        while (xml.next() != XmlPullParser.START_TAG || !xml.getName().equals("intent")) {
        }
        Intent shortcut = Intent.parseIntent(app.getResources(), xml, Xml.asAttributeSet(xml));
        assertEquals(RocketActivity.class.getName(), shortcut.getComponent().getClassName());
        // The shortcut marks its launch with "isShortCut".
        assertTrue(shortcut.getBooleanExtra("isShortCut", false));
        RocketActivity rocket = Robolectric.buildActivity(RocketActivity.class, shortcut).setup().get();
        // Seven seconds covers the whole flight; at the end the rocket has shrunk below half the
        // container's width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(rocket.findViewById(R.id.rocket).getWidth() < rocket.findViewById(R.id.container).getWidth() / 2);

        // The info screen is started for a result, so its close can also close the rocket screen.
        ShadowActivity.IntentForResult next = shadowOf(rocket).getNextStartedActivityForResult();
        assertEquals(FullAdsInfoActivity.class.getName(), next.intent.getComponent().getClassName());
        FullAdsInfoActivity info = Robolectric.buildActivity(FullAdsInfoActivity.class, next.intent).setup().get();
        assertEquals("Ram Boosted", ((TextView) info.findViewById(R.id.tv1)).getText().toString());
        // The amount shown is the RAM available on the rocket screen's context.
        assertEquals("Boosted By " + BaseAnimationActivity.getAvailableRam(rocket), ((TextView) info.findViewById(R.id.tv2)).getText().toString());

        info.findViewById(R.id.complete).performClick();
        assertTrue(info.isFinishing());
        // The info screen's OK result is handed back; on that result the rocket screen finishes.
        shadowOf(rocket).receiveResult(next.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(rocket.isFinishing());
    }

    @Test
    public void backingOutDuringTheFlightOpensNothingAndLeavesNoCloudsMoving() {
        // frames come as the clock goes, so the flight takes its 5 s
        ShadowChoreographer.setPaused(true);
        ActivityController<RocketActivity> controller = Robolectric.buildActivity(RocketActivity.class).setup();
        RocketActivity rocket = controller.get();
        // Two seconds in, the flight is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View clouds = rocket.findViewById(R.id.clouds1);
        rocket.onBackPressed();
        // Destroying the screen must stop the cloud animation, not just leave it hidden.
        controller.pause().stop().destroy();
        float stopped = clouds.getTranslationY();
        // the next screen shown brings back no clouds of the closed one
        Robolectric.buildActivity(FullAdsInfoActivity.class).setup();
        // 80 steps of 100 ms make 8 s, past the 5 s flight.
        for (int frame = 0; frame < 80; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(stopped, clouds.getTranslationY(), 0f);
        // Leaving mid-flight must not open the info screen later.
        assertNull(shadowOf(rocket).getNextStartedActivityForResult());
    }
}
