package engine.app.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import engine.app.server.v2.Slave;
import info.androidhive.slidingmenu.MainActivity;
import pnd.app2.vault5.R;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=pnd.app2.vault5";
    /**
     * JUnit builds a fresh home for each test method, so dialogs and started intents do not carry
     * over.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void drawerItemsSendTheirIntentsAndShowTheirDialogs() {
        Intent share = tap(R.id.share_apps);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text ends with the app's store link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        assertEquals(Slave.developerUrl, tap(R.id.mor_apps).getDataString());
        Intent feedback = tap(R.id.feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());

        // Checking for updates opens the store page and also leaves the rate dialog showing.
        assertEquals(STORE, tap(R.id.check_for_update).getDataString());
        AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Rate us", shadowOf(rate).getTitle().toString());
        // Rating from that dialog opens the same store page.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());

        tap(R.id.rate_us);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        tap(R.id.about_us);
        // About shows a dialog whose message begins with the version.
        assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().startsWith("Version"));
    }

    /** Taps a drawer item and returns the screen it sent the user to, if any. */
    private Intent tap(int item) {
        // The empty loop drains starts from earlier taps, so the return value belongs to this tap
        // alone and is null if it started nothing.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens opened before
        }
        home.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }
}
