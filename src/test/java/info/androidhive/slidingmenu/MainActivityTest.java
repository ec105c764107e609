package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.DataBaseHandler;
import engine.app.exitapp.ExitAdsType2Activity;
import pnd.app2.vault5.R;
import temp.app.galleryv2.LockService;
import temp.applock.smart.AppLockFragment;
import version_3.activity.ThemeActivity;
import version_3.bottomsheet.DefaultPasswordFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity open() {
        // Home is opened with the phone state permission granted, and the looper is idled so its
        // posted work has run.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps a view and answers what the app started. */
    private static Intent tap(MainActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This returns null when the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsTheLockListStartsTheServiceAndItsCardsAndDrawerWork() {
        MainActivity home = open();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof AppLockFragment);
        // Opening home starts LockService.
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // On a first visit home shows the default password sheet under the tag "Show".
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Show") instanceof DefaultPasswordFragment);

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        List<Integer> drawerStates = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                drawerStates.add(state);
            }
        });
        Toolbar toolbar = home.findViewById(R.id.main_toolbar);
        // The drawer toggle is the toolbar's ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();   // the drawer button on the app bar
            }
        }
        assertEquals(Collections.singletonList(DrawerLayout.STATE_SETTLING), drawerStates);   // it slides open

        Intent settings = tap(home, R.id.setting_page);
        assertEquals(FragmentContainerActivity.class.getName(), screenOf(settings));
        assertEquals("setting", settings.getStringExtra("fragment_type"));
        assertEquals(ThemeActivity.class.getName(), screenOf(tap(home, R.id.change_theme)));
        Intent intruder = tap(home, R.id.intruder);
        assertEquals(FragmentContainerActivity.class.getName(), screenOf(intruder));
        assertEquals("intruder", intruder.getStringExtra("fragment_type"));

        assertEquals(AppLockPremiumPage.class.getName(), screenOf(tap(home, R.id.remove_ads)));
        assertEquals(Intent.ACTION_CHOOSER, tap(home, R.id.share_apps).getAction());
        assertEquals(Intent.ACTION_SENDTO, tap(home, R.id.feedback).getAction());
        assertEquals(Intent.ACTION_VIEW, tap(home, R.id.mor_apps).getAction());
        Intent store = tap(home, R.id.check_for_update);
        assertEquals("https://play.google.com/store/apps/details?id=pnd.app2.vault5", store.getDataString());
        // Check for update also leaves the rate dialog showing, and it is dismissed so the later
        // dialogs are the latest ones.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.dismiss();
        // Rate us and about us only show dialogs and start no screen.
        assertNull(tap(home, R.id.rate_us));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertNull(tap(home, R.id.about_us));
        assertEquals("Version 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Back from home opens the exit-ads screen.
        home.onBackPressed();
        assertEquals(ExitAdsType2Activity.class.getName(), screenOf(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void theDefaultPasswordSheetShowsOnlyOnTheFirstHomeVisit() {
        // With the default-password flag off, home shows no sheet.
        new DataBaseHandler(app).setShowDefaultPassword(false);
        assertNull(open().getSupportFragmentManager().findFragmentByTag("Show"));
    }

    @Test
    public void aDeeplinkForHomeOrAPageItDoesNotOpenLeavesHomeOpen() {
        MainActivity home = open();
        // Neither "home_page" nor an unknown page value closes home.
        for (String value : new String[] {"home_page", "no_such_page"}) {
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("Exit_Mapper_For_App")
                    .putExtra("click_type", "deeplink").putExtra("click_value", value));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(home.isFinishing());
        }
    }
}
