package pnd.app2.vault5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.app.KeyguardManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

import app.ads.DataBaseHandler;
import engine.TransLaunchFullAdsActivity;
import engine.app.inapp.BillingPreference;
import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.Recovery;
import info.androidhive.slidingmenu.RecoveryV3;
import pnd.app2.vault5.fingerprint.DeviceKeyStore;
import temp.app.galleryv2.DataHandler;
import version_3.activity.SetHintV3;
import version_3.breakalert.MyDataBase;
import version_3.breakalert.Preference;

@RunWith(RobolectricTestRunner.class)
public class PinActivityAppLockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The "key" extra picks the mode, as these tests use it. "1" and "3" set a new PIN, "2"
     * unlocks this app, and "0" guards the app named in "pkg".
     */
    private Intent intent(String key) {
        return new Intent(app, PinActivityAppLock.class).putExtra("key", key);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void press(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private void type(Activity activity, String digits) {
        int[] keys = {R.id.tv_pin_0, R.id.tv_pin_1, R.id.tv_pin_2, R.id.tv_pin_3, R.id.tv_pin_4,
                R.id.tv_pin_5, R.id.tv_pin_6, R.id.tv_pin_7, R.id.tv_pin_8, R.id.tv_pin_9};
        for (char c : digits.toCharArray()) {
            press(activity, keys[c - '0']);
        }
    }

    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aNewPinIsStoredWhereTheRecoveryScreensReadIt() {
        PinActivityAppLock activity = start(PinActivityAppLock.class, intent("1"));
        // Each PIN is entered and then confirmed, each followed by OK.
        type(activity, "5678");
        press(activity, R.id.tv_pin_ok);
        type(activity, "5678");
        press(activity, R.id.tv_pin_ok);
        // DataHandler is read back here because the recovery screens read the PIN from it.
        assertEquals("5678", new DataHandler(activity).getPin(activity));
        assertEquals(SetHintV3.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewPinNeedsFourDigitsAndTheSameConfirmation() {
        PinActivityAppLock activity = start(PinActivityAppLock.class, intent("3"));
        type(activity, "567");
        // Three digits are refused with a toast. The three stay in the field, so the "8" typed
        // next makes "5678".
        press(activity, R.id.tv_pin_ok);
        assertEquals(activity.getString(R.string.pindi_atlist4char), ShadowToast.getTextOfLatestToast());
        type(activity, "8");
        press(activity, R.id.tv_pin_ok);
        type(activity, "1111");
        press(activity, R.id.tv_pin_ok);
        assertEquals("Password doesnot match. Please reset again", ShadowToast.getTextOfLatestToast());
        // The mismatch leaves the default PIN in place.
        assertEquals("1234", new DataHandler(activity).getPin(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCalldoradoPlaceholderOpensThePinPageAndTheRightPinGoesHome() {
        new DataHandler(app).setPin(app, "2468");
        Activity placeholder = start(LockScreenPlaceHolderActivity.class,
                new Intent(app, LockScreenPlaceHolderActivity.class).putExtra("calldorado_pageID", "page7"));
        Intent opened = next(placeholder);
        assertEquals(PinActivityAppLock.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("key"));

        PinActivityAppLock pin = start(PinActivityAppLock.class, opened);
        type(pin, "2468");
        // No OK press is needed: the right PIN is accepted as soon as its fourth digit is typed.
        assertTrue(pin.isFinishing());
        Intent home = next(pin);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("page7", home.getStringExtra("PARAM_FROM"));
    }

    @Test
    public void theRightPinLeadsToTheLaunchAdUnlessPurchased() {
        PinActivityAppLock pin = start(PinActivityAppLock.class, intent("2"));
        type(pin, "1234"); // nothing set yet: the default PIN, the one recovery shows
        Intent ad = next(pin);
        assertEquals(TransLaunchFullAdsActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("Launch", ad.getStringExtra("full_ads_type"));

        // Once the pro purchase is set, the launch ad is skipped and the unlock goes straight to
        // MainActivity.
        new BillingPreference(app).setProPurchased(true);
        pin = start(PinActivityAppLock.class, intent("2"));
        type(pin, "1234");
        assertEquals(MainActivity.class.getName(), next(pin).getComponent().getClassName());
    }

    @Test
    public void theRightPinUnlocksAnotherAppByClosingOnly() {
        PinActivityAppLock pin = start(PinActivityAppLock.class, intent("0").putExtra("pkg", "com.example.locked"));
        type(pin, "1234");
        assertTrue(pin.isFinishing());
        // No activity is started. Finishing alone uncovers the locked app.
        assertNull(next(pin));
    }

    @Test
    public void aWrongPinIsToldAndEveryBreakTimeTakesAPhoto() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Preference preference = new Preference(app);
        preference.setChecked(true);
        preference.setBreakTime(2);
        PinActivityAppLock pin = start(PinActivityAppLock.class, intent("2"));
        MyDataBase db = new MyDataBase(pin);
        db.getAllImages();
        for (int i = 0; i < 2; i++) {
            type(pin, "9999");
            // A wrong PIN is judged only when OK is pressed.
            press(pin, R.id.tv_pin_ok);
            assertEquals("Password does not matches", ShadowToast.getTextOfLatestToast());
            // Four deletes clear the four digits, so the next attempt starts empty.
            press(pin, R.id.tv_pin_x);
            press(pin, R.id.tv_pin_x);
            press(pin, R.id.tv_pin_x);
            press(pin, R.id.tv_pin_x);
        }
        // the photo is saved off the main thread
        for (int i = 0; i < 100 && db.getAllImages().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With break time 2, two wrong attempts give one photo.
        assertEquals(1, db.getAllImages().size());
        assertFalse(pin.isFinishing());
    }

    @Test
    public void forgotPinRevealsTheStoredPinToTheRightAnswer() {
        new DataHandler(app).setPin(app, "2468");
        DataBaseHandler db = new DataBaseHandler(app);
        db.setQuestion("Pet?");
        db.setAnswer("rex");
        PinActivityAppLock pin = start(PinActivityAppLock.class, intent("2"));
        press(pin, R.id.forgotaccess);
        Recovery recovery = start(Recovery.class, next(pin));
        ((EditText) recovery.findViewById(R.id.hintqn)).setText("cat");
        press(recovery, R.id.submit);
        // A wrong answer gets the wrong-answer message, and the PIN is not shown.
        assertEquals(recovery.getString(R.string.pindi_wrong_answer), dialogMessage());
        ((EditText) recovery.findViewById(R.id.hintqn)).setText("rex");
        press(recovery, R.id.submit);
        assertTrue(dialogMessage().endsWith("2468"));

        // With lock type 1, RecoveryV3 shows the stored pattern instead of the PIN.
        db.setLockType(1);
        db.setPattern("0478");
        RecoveryV3 v3 = start(RecoveryV3.class, new Intent(app, RecoveryV3.class));
        ((EditText) v3.findViewById(R.id.hintAnswer)).setText("rex");
        press(v3, R.id.submit);
        // The dialog is shown through the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().endsWith("0478"));
    }

    /**
     * Each of these conditions is set for the fingerprint lock: the feature, detected hardware,
     * one enrolled finger, a secure keyguard, the permission, the key store and lock type 2.
     */
    private ShadowFingerprintManager fingerprintLock() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingers = app.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager fingerShadow = Shadow.extract(fingers);
        fingerShadow.setIsHardwareDetected(true);
        fingerShadow.setDefaultFingerprints(1);
        ((ShadowKeyguardManager) Shadow.extract(app.getSystemService(KeyguardManager.class))).setIsKeyguardSecure(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        DeviceKeyStore.install();
        new DataBaseHandler(app).setLockType(2);
        return fingerShadow;
    }

    @Test
    public void withTheFingerprintLockAFingerUnlocksThisApp() {
        ShadowFingerprintManager fingerShadow = fingerprintLock();
        PinActivityAppLock pin = start(PinActivityAppLock.class, intent("2").putExtra("PARAM_FROM", "page7"));
        assertEquals(View.VISIBLE, pin.findViewById(R.id.parentFinger).getVisibility());
        // The fingerprint layout replaces the PIN layout.
        assertEquals(View.GONE, pin.findViewById(R.id.parrentlayout2).getVisibility());

        fingerShadow.authenticationSucceeds();
        // Idling delivers the authentication result to the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pin.isFinishing());
        // With PARAM_FROM set, as on the placeholder path, the unlock leads to MainActivity.
        assertEquals(MainActivity.class.getName(), next(pin).getComponent().getClassName());
    }

    @Test
    public void backOnTheScreenGuardingAnotherAppLeadsHome() {
        PinActivityAppLock pin = start(PinActivityAppLock.class, intent("0").putExtra("pkg", "com.example.locked"));
        press(pin, R.id.tv_back);
        // Back on a screen guarding another app goes to the home screen, not into the locked app.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(pin.isFinishing());

        fingerprintLock();
        pin = start(PinActivityAppLock.class, intent("0").putExtra("pkg", "com.example.locked"));
        // The fingerprint layout has its own back button, which must do the same.
        press(pin, R.id.finger_back);
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(pin.isFinishing());
    }
}
