package version_3.breakalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import info.androidhive.slidingmenu.FragmentContainerActivity;
import info.androidhive.slidingmenu.service.PinLockOverlayView;
import kotlin.Unit;
import pnd.app2.vault5.R;
import temp.app.galleryv2.DataHandler;

/** The break-in settings, opened from the intruder list, and the lock screen that obeys them. */
@RunWith(RobolectricTestRunner.class)
public class BreakingAlertSettingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so the count adds up across typeWrongPins calls.
     */
    private final List<byte[]> photos = new ArrayList<>();

    /** Wrong PINs typed on a lock screen shown over a locked app. */
    private void typeWrongPins(int times) {
        PinLockOverlayView view = new PinLockOverlayView(app);
        // Kotlin function types expect a Unit result, hence Unit.INSTANCE.
        view.setPasswordCallbacks(ok -> Unit.INSTANCE, ok -> Unit.INSTANCE);
        view.setPictureCaptureListener(data -> { photos.add(data); return Unit.INSTANCE; });
        view.setAppPackageName(app.getPackageName());
        // Attaching the view to an activity window lets its views lay out and take clicks.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Four presses of key 1 make one wrong PIN (1111 against the stored 2580).
        for (int i = 0; i < times * 4; i++) {
            view.findViewById(R.id.lockKey1).performClick();
        }
    }

    /** The switch needs the camera; the seek bar picks the wrong attempts per photo; the lock screen obeys. */
    @Test
    public void switchNeedsTheCameraAndTheLockScreenObeysSwitchAndAttempts() {
        new DataHandler(app).setPassword(app, "2580");
        FragmentContainerActivity list = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(app, FragmentContainerActivity.class).putExtra("fragment_type", "intruder")).setup().get();
        list.findViewById(R.id.btn_setting).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        BreakingAlertSetting setting = Robolectric.buildActivity(BreakingAlertSetting.class, started).setup().get();
        SwitchCompat toggle = setting.findViewById(R.id.toggleButton);
        // A separate Preference reads the state the screen stored.
        Preference preference = new Preference(app);

        toggle.performClick();
        // Without the camera, the click leaves the switch off and asks for the permission instead.
        assertFalse(toggle.isChecked());
        assertFalse(preference.isChecked());
        assertEquals(Manifest.permission.CAMERA, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        setting.onRequestPermissionsResult(1001, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(toggle.isChecked());
        assertTrue(preference.isChecked());

        ((SeekBar) setting.findViewById(R.id.seekbar)).setProgress(0);
        // Progress 0 means one wrong attempt per photo, so two wrong PINs give two photos.
        assertEquals(1, preference.getBreakTime());
        typeWrongPins(2);
        assertEquals(2, photos.size());

        toggle.performClick();
        assertFalse(preference.isChecked());
        typeWrongPins(2);
        // With the switch off, the two wrong PINs add no photo and the count stays at 2.
        assertEquals(2, photos.size());

        // opened again, the settings keep the switch off
        setting = Robolectric.buildActivity(BreakingAlertSetting.class, started).setup().get();
        assertFalse(((SwitchCompat) setting.findViewById(R.id.toggleButton)).isChecked());
        assertFalse(preference.isChecked());
    }

    /** With the camera denied for good, the switch offers the app's settings screen. */
    @Test
    public void aCameraDeniedForGoodIsSentToSettings() {
        BreakingAlertSetting setting = Robolectric.buildActivity(BreakingAlertSetting.class).setup().get();
        SwitchCompat toggle = setting.findViewById(R.id.toggleButton);
        toggle.performClick();
        // A denial with no rationale counts as denied for good.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        setting.onRequestPermissionsResult(1001, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        // Cleared so that only the intent from the dialog's button is read.
        shadowOf(setting).clearNextStartedActivities();
        toggle.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
        // Sending the user to settings leaves the switch off.
        assertFalse(toggle.isChecked());
    }
}
