package pnd.app2.vault5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static version_3.activity.ChangePasswordActivityTest.answerRecovery;
import static version_3.activity.ChangePasswordActivityTest.draw;
import static version_3.activity.ChangePasswordActivityTest.type;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.ads.DataBaseHandler;
import app.ads.Utils;
import info.androidhive.slidingmenu.FragmentContainerActivity;
import info.androidhive.slidingmenu.RecoveryV3;
import info.androidhive.slidingmenu.service.ConstantKt;
import info.androidhive.slidingmenu.service.PinLockOverlayView;
import mediatracker.MediaPreferences;
import temp.app.galleryv2.AppLockManager;
import temp.app.galleryv2.LockScreenManager;
import version_3.SplashActivity_V3;
import version_3.activity.ChangePasswordActivity;
import version_3.activity.ChangePasswordActivityTest;
import version_3.activity.ThemeActivity;
import version_3.bottomsheet.BriefExitTimeFragment;
import version_3.bottomsheet.ChangeLockTypeFragment;
import version_3.bottomsheet.FingerPrintAuthFragment;
import version_3.bottomsheet.LanguageFragment;
import version_3.bottomsheet.ResetRecoveryFragment;

/** Each row and switch of the settings screen, opened as home's settings card opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<FragmentContainerActivity> controller;
    private final List<Boolean> unlocked = new ArrayList<>();

    private SettingPage open() {
        Intent intent = new Intent(app, FragmentContainerActivity.class)
                .putExtra(ConstantKt.getFragmentTypeKey(), ConstantKt.getSettingValue());
        controller = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        // Idling commits the fragment transaction before the fragment is looked up.
        idle();
        return (SettingPage) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view is returned so the caller can read its state after the click.
     */
    private static View click(Fragment page, int id) {
        View view = page.requireView().findViewById(id);
        view.performClick();
        return view;
    }

    private static <T extends Fragment> T sheet(Fragment host, Class<T> type) {
        // Showing a sheet commits asynchronously, so it appears in the child fragment manager only
        // after idling. A missing sheet fails the test.
        idle();
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /** The lock screen that the lock service shows over a locked app, reading the stored settings. */
    private PinLockOverlayView lockScreen() {
        PinLockOverlayView view = new PinLockOverlayView(app);
        view.setPasswordCallbacks(ok -> { unlocked.add(ok); return Unit.INSTANCE; },
                ok -> { unlocked.add(ok); return Unit.INSTANCE; });
        view.setAppPackageName(app.getPackageName());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        idle();
        return view;
    }

    @Test
    public void lockTypeRowSwitchesToAPatternThatTheLockScreenAccepts() {
        SettingPage page = open();
        assertEquals(app.getString(R.string.pin_lock), page.lockTypeText.getText().toString());
        click(page, R.id.rl_lockType);
        click(sheet(page, ChangeLockTypeFragment.class), R.id.pattern_lock);
        ChangePasswordActivity change = ChangePasswordActivityTest.start(next());
        // The current PIN comes first, then the new pattern drawn twice, then the recovery answer.
        type(change, "1234");
        draw(change, 0, 4, 8, 5);
        draw(change, 0, 4, 8, 5);
        answerRecovery(change.getSupportFragmentManager(), "Rex");
        assertTrue(change.isFinishing());
        // The row must show the new lock type once the page resumes, as it does on returning from
        // the change screen.
        controller.pause().resume();
        assertEquals(app.getString(R.string.pattern_lock), page.lockTypeText.getText().toString());
        assertEquals(R.drawable.ic_pattern_lock_icon, shadowOf(page.lockTypeIcon.getDrawable()).getCreatedFromResId());
        assertTrue(lockScreen().onComplete(new ArrayList<>(Arrays.asList(0, 4, 8, 5))));
    }

    @Test
    public void leavingThePatternPageOfTheLockTypeChoiceKeepsTheStoredPattern() {
        DataBaseHandler settings = new DataBaseHandler(app);
        settings.setPattern("0485");
        settings.setLockType(1);
        FingerprintLockTypeListener choice = new FingerprintLockTypeListener();
        choice.page = open();
        // The dialog is created but never shown. It is only the DialogInterface passed in, and
        // index 1 picks the pattern.
        choice.onClick(new android.app.AlertDialog.Builder(controller.get()).create(), 1);
        Intent pattern = next();
        assertEquals(PasswordActivityApplock.class.getName(), pattern.getComponent().getClassName());
        // Backing out without drawing must leave "0485" and lock type 1 stored.
        Robolectric.buildActivity(PasswordActivityApplock.class, pattern).setup().get().onBackPressed();
        assertTrue(lockScreen().onComplete(new ArrayList<>(Arrays.asList(0, 4, 8, 5))));
    }

    @Test
    public void changePasswordRowStoresTheNewPinThatTheLockScreenAccepts() {
        SettingPage page = open();
        click(page, R.id.rl_change_password);
        ChangePasswordActivity change = ChangePasswordActivityTest.start(next());
        // The current PIN first, then the new one and its confirmation.
        type(change, "1234");
        type(change, "2580");
        type(change, "2580");
        answerRecovery(change.getSupportFragmentManager(), "Rex");
        assertTrue(change.isFinishing());
        PinLockOverlayView lock = lockScreen();
        for (char c : "2580".toCharArray()) {
            lock.findViewById(new int[]{R.id.lockKey0, R.id.lockKey1, R.id.lockKey2, R.id.lockKey3, R.id.lockKey4,
                    R.id.lockKey5, R.id.lockKey6, R.id.lockKey7, R.id.lockKey8, R.id.lockKey9}[c - '0']).performClick();
        }
        assertEquals(Arrays.asList(true), unlocked);
    }

    @Test
    public void briefExitRowShowsTheChoiceAndTheRunningLockServiceUsesIt() {
        // the lock service's manager as it runs: started, and timing the 15 s grace after an unlock
        LockScreenManager manager = AppLockManager.getInstance().getLockScreenManager();
        // The lock screen manager is a process-wide singleton, so the test gives it a handler and
        // starts its timer as the running service would.
        manager.setDataBaseHandler(new DataBaseHandler(app));
        manager.getDataBaseHandler().setExitTime(1);
        manager.callBriefFunction();
        SettingPage page = open();
        click(page, R.id.rl_brief_exit_time);
        BriefExitTimeFragment sheet = sheet(page, BriefExitTimeFragment.class);
        click(sheet, R.id.lock_30_min);
        click(sheet, R.id.confirm);
        assertEquals(app.getString(R.string.lock_30_min), page.briefExitTimeText.getText().toString());
        // This reads the timer's private length field by reflection. Renaming that field breaks
        // the test.
        long delay = ReflectionHelpers.getField(manager.getBriefTimer(), "mMillisInFuture");
        // 30 min x 60 s x 1000 ms = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, delay);
        // The singleton outlives the test, so its timer is cancelled and its handler cleared to
        // keep them out of later tests.
        manager.cancelBriefTimer();
        manager.setDataBaseHandler(null);
    }

    @Test
    public void aRotationWhileTheBriefExitSheetShowsKeepsTheSettings() {
        SettingPage page = open();
        click(page, R.id.rl_brief_exit_time);
        sheet(page, BriefExitTimeFragment.class);
        // Recreating while the sheet is up must still leave the settings page in the container.
        controller.recreate();
        idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView) instanceof SettingPage);
    }

    @Test
    public void recoveryRowNeedsAQuestionAndAnAnswerThatTheForgotPinScreenUses() {
        SettingPage page = open();
        click(page, R.id.rl_resetRecovery);
        ResetRecoveryFragment sheet = sheet(page, ResetRecoveryFragment.class);
        click(sheet, R.id.btn_continue);
        // Continue with nothing filled is refused.
        assertEquals("Please set question & answer to proceed", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.requireView().findViewById(R.id.et_answer)).setText("Rex");
        click(sheet, R.id.btn_continue);
        // An answer without a chosen question is refused as well, and nothing is stored.
        assertEquals("Please select the security question first", ShadowToast.getTextOfLatestToast());
        assertEquals("", new DataBaseHandler(app).getAnswer());
        answerRecovery(page.getChildFragmentManager(), "Rex");
        RecoveryV3 forgot = Robolectric.buildActivity(RecoveryV3.class).setup().get();
        // answerRecovery picks the pet question, which the forgot screen then shows.
        assertEquals("What is your pet's name?", forgot.hintQuestionView.getText().toString());
        forgot.hintAnswerField.setText("Rex");
        forgot.submitButton.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // No PIN was set in this test, so the revealed one is the default.
        assertTrue(message.getText().toString().endsWith(" 1234"));
    }

    @Test
    public void languageRowAppliesTheLocaleRestartsAtTheSplashAndTheNextStartKeepsIt() {
        SettingPage page = open();
        click(page, R.id.rl_changeLang);
        LanguageFragment sheet = sheet(page, LanguageFragment.class);
        ListView list = sheet.requireView().findViewById(R.id.recycleviewLang);
        // Row 3 is built fresh from the adapter and clicked, so its index must follow the list's
        // order.
        list.getAdapter().getView(3, null, list).performClick();   // French
        assertEquals("fr", page.getResources().getConfiguration().locale.getLanguage());
        Intent restart = next();
        assertEquals(SplashActivity_V3.class.getName(), restart.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        // The JVM default is reset so that the "fr" seen after reopening comes from the stored
        // choice.
        Locale.setDefault(Locale.ENGLISH);
        page = open();
        assertEquals("fr", controller.get().getResources().getConfiguration().locale.getLanguage());
        assertEquals("French", ((TextView) page.requireView().findViewById(R.id.tv_changeLang)).getText().toString());
        // Locale.setDefault is JVM-wide, so it is reset again to keep later tests out of French.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void themeRowStoresTheThemeThatTheLockScreenShows() {
        SettingPage page = open();
        click(page, R.id.changeTheme);
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, next()).setup().get();
        ViewGroup grid = themes.findViewById(R.id.theme_grid);
        // Child 4 is the fifth theme, compared below with ic_theme_5.
        grid.getChildAt(4).performClick();
        assertTrue(themes.isFinishing());
        GradientDrawable shown = (GradientDrawable) lockScreen().findViewById(R.id.lockParent).getBackground();
        GradientDrawable fifth = (GradientDrawable) ContextCompat.getDrawable(app, R.drawable.ic_theme_5);
        assertEquals(fifth.getColor().getDefaultColor(), shown.getColor().getDefaultColor());
    }

    private FingerprintManager sensor(boolean present, boolean enrolled) {
        FingerprintManager manager = app.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager shadow = Shadow.extract(manager);
        shadow.setIsHardwareDetected(present);
        shadow.setHasEnrolledFingerprints(enrolled);
        return manager;
    }

    private static void press(CompoundButton button) {
        // The click happens while the button reports isPressed(), as during a real touch. Idling
        // lets any toast or sheet it posts appear.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        idle();
    }

    @Test
    public void fingerprintSwitchWithoutASensorOrAFingerSaysSoAndStaysOff() {
        sensor(false, false);
        // Without a sensor, the fingerprint row is hidden.
        assertEquals(View.GONE, open().requireView().findViewById(R.id.rl_enable_fingerprint).getVisibility());
        // With a sensor but no enrolled finger, the switch tells the user to register one and
        // stays off, and the setting stays off too.
        sensor(true, false);
        SettingPage page = open();
        CompoundButton fingerprint = page.requireView().findViewById(R.id.enable_fingerprint);
        press(fingerprint);
        assertEquals(app.getString(R.string.ragister_fingerprint_message), ShadowToast.getTextOfLatestToast());
        assertFalse(fingerprint.isChecked());
        assertFalse(new Utils().isFingerPrintEnabled(app));
    }

    @Test
    public void fingerprintSheetWithoutTheServiceSaysThereIsNoSensor() {
        SettingPage page = open();
        ((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext())).removeSystemService(Context.FINGERPRINT_SERVICE);
        new FingerPrintAuthFragment().show(page.getChildFragmentManager(), "Show");
        idle();
        assertEquals("Your Device does not have a Fingerprint Sensor", ShadowToast.getTextOfLatestToast());
    }

    /** The device key store, which the JVM lacks: keeps generated AES keys by alias. */
    public static class DeviceKeyStore extends Provider {
        static final Map<String, SecretKey> KEYS = new HashMap<>();

        public DeviceKeyStore() {
            super("AndroidKeyStore", 1.0, "device key store");
            // JCA creates these classes by name through a public no-arg constructor, so they must
            // stay public static.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            private String alias;
            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(int size, SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                // Only this form of init takes an alias. After the other forms, the key is kept
                // under a null alias.
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected SecretKey engineGenerateKey() {
                SecretKey key = new SecretKeySpec(new byte[16], "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static class Store extends KeyStoreSpi {
            /**
             * An unknown alias gives null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { }
            @Override public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { }
            @Override public void engineSetCertificateEntry(String a, Certificate c) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            /**
             * Load and store do nothing, so keys live only in KEYS.
             */
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }

    @Test
    public void aSuccessfulTouchTurnsTheFingerprintSwitchOn() {
        FingerprintManager manager = sensor(true, true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Security.addProvider returns -1 and adds nothing if a provider of this name is already
        // installed. Providers are JVM-wide, hence the removal in finally.
        Security.addProvider(new DeviceKeyStore());
        try {
            SettingPage page = open();
            CompoundButton fingerprint = page.requireView().findViewById(R.id.enable_fingerprint);
            press(fingerprint);
            sheet(page, FingerPrintAuthFragment.class);
            ((ShadowFingerprintManager) Shadow.extract(manager)).authenticationSucceeds();
            idle();
            assertTrue(fingerprint.isChecked());
            assertTrue(new Utils().isFingerPrintEnabled(app));
        } finally {
            Security.removeProvider("AndroidKeyStore");
        }
    }

    @Test
    public void switchesKeepTheirStateAcrossARestartOfTheScreen() {
        // Indices 6 to 9 are the photo, music, video and apk trackers.
        int[] boxes = {R.id.ck_vibration, R.id.ck_hidepassword, R.id.ck_notification, R.id.ck_batterylock,
                R.id.ck_reeboot, R.id.enable_new_app_insttaled_allert, R.id.ck_photo, R.id.ck_music, R.id.ck_video, R.id.ck_apk};
        SettingPage page = open();
        boolean[] before = new boolean[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            // Each box is clicked once, and its state after the click is recorded.
            before[i] = ((CompoundButton) click(page, boxes[i])).isChecked();
        }
        // the trackers ask for the storage permission and stay off until it is granted
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Without the storage permission the photo tracker stays off.
        assertFalse(before[6]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting answers the last request, the apk box's, and that alone turns apk tracking on.
        grant(controller.get());
        assertTrue(new MediaPreferences(app).isApkTracking());
        // The photo, music and video boxes are clicked again now that the permission is held. The
        // apk box is skipped because the grant already turned it on, so its expected state is set
        // by hand.
        for (int i = 6; i < boxes.length - 1; i++) {
            before[i] = ((CompoundButton) click(page, boxes[i])).isChecked();
        }
        before[9] = true;
        // A full teardown, so the reopened page can only read the stored state.
        controller.pause().stop().destroy();
        page = open();
        for (int i = 0; i < boxes.length; i++) {
            assertEquals("box " + i, before[i], ((CompoundButton) page.requireView().findViewById(boxes[i])).isChecked());
        }
    }

    /** The system's answer to the activity's last permission request: granted. */
    private static void grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
    }

    @Test
    public void callerIdRowOpensTheCalldoradoSettings() {
        SettingPage page = open();
        // The caller-ID row must open the settings activity named below.
        click(page, R.id.layoutCallID);
        Intent settings = next();
        assertEquals(com.calldorado.ui.settings.CallerIdSettingsActivity.class.getName(),
                settings.getComponent().getClassName());
    }
}
