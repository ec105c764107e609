package version_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.calldorado.Calldorado;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads.DataBaseHandler;
import engine.TransLaunchFullAdsActivity;
import engine.app.fcm.GCMPreferences;
import info.androidhive.slidingmenu.MainActivity;
import pnd.app2.vault5.R;
import version_3.activity.PermissionActivity;

/** The launch as a user sees it: the app's Application from the manifest, then the launcher splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivity_V3Test {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity_V3 launch() {
        // Resolving the launcher intent against the manifest makes the test fail if the launcher
        // entry moves off the splash.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(SplashActivity_V3.class.getName(), name);
        return Robolectric.buildActivity(SplashActivity_V3.class, intent).setup().get();
    }

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void returningUser() {
        new GCMPreferences(app).setFirstTime(false);
        HashMap<Calldorado.Condition, Boolean> accepted = new HashMap<>();
        accepted.put(Calldorado.Condition.EULA, true);
        accepted.put(Calldorado.Condition.PRIVACY_POLICY, true);
        // Terms are accepted in advance, so the splash shows neither the terms nor the start
        // button.
        Calldorado.acceptConditions(app, accepted);
    }

    private void offline() {
        // A null active network leaves the device offline, so no banner ever reports.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstRunAcceptsTheTermsAndOpensThePermissionScreen() {
        SplashActivity_V3 splash = launch();
        View start = splash.findViewById(R.id.lets_start);
        assertTrue(splash.findViewById(R.id.app_logo).isShown());
        assertTrue(splash.findViewById(R.id.layout_term_and_condition).isShown());
        CheckBox box = splash.findViewById(R.id.privacy_checkbox);
        assertTrue(box.isShown());
        assertFalse(start.isShown());

        pass(1500); // the full ad and the banner both report no fill
        assertTrue(start.isShown());

        start.performClick();
        // Without the box checked, the start button only shows a toast and opens nothing.
        assertEquals(splash.getString(R.string.term_and_condition), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        box.performClick();
        start.performClick();
        HashMap<Calldorado.Condition, Boolean> accepted = Calldorado.getAcceptedConditions(app);
        assertTrue(accepted.get(Calldorado.Condition.EULA) && accepted.get(Calldorado.Condition.PRIVACY_POLICY));
        assertFalse(new GCMPreferences(app).isFirstTime());
        assertEquals(PermissionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutABannerTheStartButtonAppearsAfterTenSeconds() {
        offline();
        SplashActivity_V3 splash = launch();
        View start = splash.findViewById(R.id.lets_start);
        pass(1500); // no banner has reported
        assertFalse(start.isShown());
        // 1500 ms plus 8500 ms: the button appears only once the full ten seconds are up.
        pass(8500);
        assertTrue(start.isShown());
    }

    @Test
    public void aReturningLaunchOpensHomeOnceTheAdsReport() {
        returningUser();
        // With the permission page set, the launch goes through TransLaunchFullAdsActivity to home
        // instead of PermissionActivity.
        new DataBaseHandler(app).setPermissionPage(true);
        SplashActivity_V3 splash = launch();
        assertFalse(splash.findViewById(R.id.lets_start).isShown());
        assertFalse(splash.findViewById(R.id.layout_term_and_condition).isShown());

        pass(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        TransLaunchFullAdsActivity trans = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, next).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(trans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturningLaunchWithoutTheAdsChecksPermissionsAfterTenSeconds() {
        returningUser();
        offline();
        SplashActivity_V3 splash = launch();
        pass(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        pass(8500);
        assertEquals(PermissionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBannerReportingAfterTheTenSecondCheckOpensNothingMore() {
        returningUser();
        offline();
        new DataBaseHandler(app).setPermissionPage(true);
        SplashActivity_V3 splash = launch();
        // The ten-second check runs and opens the next screen by itself.
        pass(10000);
        assertEquals(TransLaunchFullAdsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The late report must not start a second activity.
        splash.onBannerIdLoaded(); // as a slow network reports it
        pass(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashAtOnceOpensNothingLater() {
        returningUser();
        new DataBaseHandler(app).setPermissionPage(true);
        ActivityController<SplashActivity_V3> controller = Robolectric.buildActivity(SplashActivity_V3.class).setup();
        // Back, then destroy before any timer fires: none of the splash's pending timers may open
        // a screen afterwards.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        pass(10000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
