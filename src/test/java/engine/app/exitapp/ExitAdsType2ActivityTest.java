package engine.app.exitapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.pnd.adshandler.R;
import info.androidhive.slidingmenu.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ExitAdsType2ActivityTest {

    @Test
    public void backOnHomeAsksAndNoStays() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExitAdsType2Activity prompt = askToExit(home);
        // The exit prompt shows its choices in a dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // "No" closes only the prompt; the home screen stays.
        sheet.findViewById(R.id.exit_btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitLeavesTheApp() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExitAdsType2Activity prompt = askToExit(home);
        // The exit button has no id of its own here; it is the third child of the native ad's
        // parent, so it depends on the layout's child order.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.native_ads).getParent();
        sheet.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
        // Exiting finishes the prompt and dismisses its dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static ExitAdsType2Activity askToExit(Activity home) {
        // The queue is drained so that the next started screen is the one opened by back.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen opened itself
        }
        home.onBackPressed();
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitAdsType2Activity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(ExitAdsType2Activity.class, asked).setup().get();
    }
}
