package version_3.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.ads.DataBaseHandler;
import engine.TransLaunchFullAdsActivity;
import info.androidhive.slidingmenu.MainActivity;
import pnd.app2.vault5.R;

/**
 * The permission screen: grant walks overlay, usage access, camera and phone in turn; skip goes
 * straight home.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test gets a freshly set-up screen.
     */
    private final ActivityController<PermissionActivity> controller =
            Robolectric.buildActivity(PermissionActivity.class).setup();
    private final PermissionActivity screen = controller.get();

    /**
     * Sets the usage-stats app-op for this uid and package.
     */
    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button's click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user comes back from a settings screen. */
    private void comeBack() {
        // Pause then resume runs onResume again, as coming back from settings would.
        controller.pause().resume();
    }

    private void answer(int requestCode, String... permissions) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        // assertArrayEquals is order-sensitive, so the permissions must be asked for in exactly
        // this order.
        assertArrayEquals(permissions, request.requestedPermissions);
        // Granted before the callback so that a later permission check agrees with the results
        // passed in.
        shadowOf(app).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(requestCode, permissions, results);
    }

    private void deny(int requestCode, boolean systemAsksAgain, String... permissions) {
        // Only permissions[0] gets the rationale flag. False means the system will no longer show
        // its dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], systemAsksAgain);
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(requestCode, permissions, results);
    }

    private void assertOpensHome() {
        assertTrue(new DataBaseHandler(app).isPermissionPage());
        // Home is reached through TransLaunchFullAdsActivity, which starts MainActivity in turn.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        TransLaunchFullAdsActivity trans = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, next).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(trans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantWalksTheMissingPermissionsInOrderThenOpensHome() {
        for (int id : new int[] {R.id.layout_overlay, R.id.btn_usage_access, R.id.btn_camera_allow, R.id.btn_phone_state_allow}) {
            assertTrue(screen.findViewById(id).isShown());
        }
        usageAccess(AppOpsManager.MODE_DEFAULT); // a fresh install has no usage access
        screen.findViewById(R.id.btn_grant).performClick();
        confirmDialog();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
        // Cleared so the next read sees only what the screen starts after coming back.
        shadowOf(screen).clearNextStartedActivities();
        ShadowSettings.setCanDrawOverlays(true);
        comeBack();

        // With the overlay now allowed, the next dialog leads to usage access.
        confirmDialog();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        usageAccess(AppOpsManager.MODE_ALLOWED);
        comeBack();

        // Camera uses code 1001; phone state with call phone uses 1002 and comes after.
        answer(1001, Manifest.permission.CAMERA);
        answer(1002, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        assertOpensHome();
    }

    /** After a plain denial the dialog asks the system again; once the system no longer asks, it opens settings. */
    @Test
    public void deniedPermissionsAreAskedAgainOrSentToSettings() {
        screen.findViewById(R.id.btn_phone_state_allow).performClick();
        deny(1002, true, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.btn_camera_allow).performClick();
        deny(1001, false, Manifest.permission.CAMERA); // "don't ask again"

        screen.findViewById(R.id.btn_phone_state_allow).performClick();
        confirmDialog();
        // After a plain denial, confirming asks the system again under the same code.
        assertEquals(1002, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Cleared so that only the settings intent is left for the last check.
        shadowOf(screen).clearNextStartedActivities();

        screen.findViewById(R.id.btn_camera_allow).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirmDialog();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void skipRecordsTheScreenAsShownAndOpensHome() {
        // setup() alone starts nothing; only skip or grant leave the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.btn_skip).performClick();
        assertOpensHome();
    }
}
