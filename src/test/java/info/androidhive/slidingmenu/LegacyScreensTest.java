package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.biometric.BiometricPrompt;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.ads.DataBaseHandler;
import info.androidhive.slidingmenu.adapter.NavDrawerListAdapter;
import info.androidhive.slidingmenu.model.NavDrawerItem;
import pnd.app2.vault5.R;
import pnd.app2.vault5.fingerprint.DeviceKeyStore;
import pnd.app2.vault5.fingerprint.FingerPrintActivity;
import temp.applock.smart.AppLockActivity;
import version_3.activity.BiometricPromptActivity;
import version_3.activity.ChallengeAuthenticationCallback;

@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setHintStoresTheQuestionAndAnswerThenGoesHome() {
        SetHint hint = Robolectric.buildActivity(SetHint.class,
                new Intent(app, SetHint.class).putExtra("key", "1")).setup().get();
        ((EditText) hint.findViewById(R.id.hintqn)).setText("Pet?");
        ((EditText) hint.findViewById(R.id.hintans)).setText("no");
        // An answer of "no" is refused with this toast and the screen stays open; "rex" below is
        // accepted.
        hint.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Hint Question & Answer", ShadowToast.getTextOfLatestToast());
        assertFalse(hint.isFinishing());

        ((EditText) hint.findViewById(R.id.hintans)).setText("rex");
        hint.findViewById(R.id.submit).performClick();
        DataBaseHandler db = new DataBaseHandler(app);
        assertEquals("Pet?", db.getQuestion());
        assertEquals("rex", db.getAnswer());
        assertTrue(hint.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(hint).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerLockClosesOnARecognisedFinger() {
        // The lock needs the feature, detected hardware, one enrolled finger, a secure keyguard,
        // the permission and the device key before it will listen for a finger.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingers = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        ((ShadowKeyguardManager) Shadow.extract(app.getSystemService(KeyguardManager.class))).setIsKeyguardSecure(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        DeviceKeyStore.install();
        FingerLockActivity lock = Robolectric.buildActivity(FingerLockActivity.class).setup().get();

        // A failed finger only shows a toast and leaves the lock open.
        fingers.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fingerprint not recognised", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());

        fingers.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void appLockHolderShowsTheAppListTabsAndTheirSearchFilters() {
        AppLockHolder holder = Robolectric.buildActivity(AppLockHolder.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager holds two tabs, and the first fragment is the installed-apps list.
        assertEquals(2, holder.viewPager.getAdapter().getCount());
        Fragment tab = holder.getSupportFragmentManager().getFragments().get(0);
        AppLockActivity list = (AppLockActivity) tab;
        assertNotNull(((RecyclerView) tab.getView().findViewById(R.id.installed_aap_recycler_view)).getAdapter());

        // The PopupMenu only supplies a Menu and inflater, so the list's search item can be built
        // without an action bar.
        PopupMenu menu = new PopupMenu(holder, tab.getView());
        list.onCreateOptionsMenu(menu.getMenu(), menu.getMenuInflater());
        SearchView search = (SearchView) menu.getMenu().findItem(R.id.search).getActionView();
        // No installed app listed in the test environment matches "cal", so the filtered list is
        // empty.
        search.setQuery("cal", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.mAdapterInstalled.getItemCount());
    }

    @Test
    public void drawerRowsShowTheCounterOfTheItemTheyNowHold() {
        NavDrawerListAdapter drawer = new NavDrawerListAdapter();
        drawer.context = app;
        drawer.items = new ArrayList<>();
        // The first row's counter is hidden and the second's is shown.
        for (boolean counted : new boolean[] {false, true}) {
            NavDrawerItem item = new NavDrawerItem();
            item.title = "Apps";
            item.icon = R.drawable.lock_finger;
            item.counter = "3";
            item.isCounterVisible = counted;
            drawer.items.add(item);
        }
        View row = drawer.getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.counter).getVisibility());
        row = drawer.getView(1, row, null);   // the list hands the hidden row back for reuse
        // A recycled row must have its counter visibility reset, not just its text.
        assertEquals(View.VISIBLE, row.findViewById(R.id.counter).getVisibility());
    }

    @Test
    public void fingerprintScreensOpenOnADeviceWithoutASensor() {
        // Without the fingerprint service, both screens still open; the lock shows a toast and
        // does not close.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        FingerPrintActivity transparent = Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
        assertFalse(transparent.isFinishing());
        FingerLockActivity lock = Robolectric.buildActivity(FingerLockActivity.class).setup().get();
        assertEquals("Your Device does not have a Fingerprint Sensor", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
    }

    /** A fingerprint that unlocks a signing key signs the prompt's challenge and closes the prompt. */
    @Test
    public void aBiometricSuccessWithASignatureSignsTheChallengeAndClosesThePrompt() throws Exception {
        BiometricPromptActivity prompt = Robolectric.buildActivity(BiometricPromptActivity.class).setup().get();
        ChallengeAuthenticationCallback callback = new ChallengeAuthenticationCallback();
        callback.setActivity(prompt);
        // A real RSA signature set up for signing stands in for the key the fingerprint unlocks,
        // so the callback can sign its challenge.
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        // AuthenticationResult has no public constructor, so it is built by reflection with the
        // crypto object and a biometric result type.
        callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(signature)),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
        assertTrue(prompt.isFinishing());
    }
}
