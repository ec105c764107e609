package temp.app.galleryv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.ads.DataBaseHandler;
import app.ads.Utils;
import info.androidhive.slidingmenu.service.PinLockOverlayView;
import info.androidhive.slidingmenu.service.ReadWriteAppsList;
import pnd.app2.vault5.R;
import pnd.app2.vault5.fingerprint.FingerPrintActivity;
import version_3.breakalert.HiddenItem;
import version_3.breakalert.MyDataBase;
import version_3.breakalert.Preference;

/** The lock service as MainActivity starts it: foreground app, lock screen, unlock, new apps. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    /**
     * LOCKED is marked locked before every test; OTHER is never locked, so bringing it up must
     * show no lock screen.
     */
    static final String LOCKED = "com.whatsapp";
    static final String OTHER = "com.example.other";

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<LockService> service;
    /**
     * Starts at wall time and only grows: each front() call adds a second, so every usage event is
     * newer than the one before it.
     */
    private long clock = System.currentTimeMillis();

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each round so work
     * posted from other threads runs. The final assert fails the test on timeout.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The user brings a package to the front: the usage event the observer polls for. */
    public static void bringToFront(Application app, String pkg, long time) {
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        // The event goes into the shadow's queue with class pkg + ".Main" and the given time; the
        // observer reads it from there.
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setClass(pkg + ".Main").setTimeStamp(time)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }

    /** Stops what an earlier test class's service left running in the process-wide lock manager. */
    public static void resetManager() {
        manager().reset(null);
    }

    public static LockScreenManager manager() {
        return AppLockManager.getInstance().getLockScreenManager();
    }

    static boolean lockShown() {
        PinLockOverlayView overlay = manager().getPinLockOverlay();
        // Null until a lock screen has been made. Being created is not enough to count as shown:
        // it must be attached to a window.
        return overlay != null && overlay.isAttachedToWindow();
    }

    private void front(String pkg) throws InterruptedException {
        clock += 1000;
        bringToFront(app, pkg, clock);
        // Real time lets the polling see the event; the idle then runs what it posted to the main
        // thread.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String digits) {
        int[] keys = {R.id.lockKey0, R.id.lockKey1, R.id.lockKey2, R.id.lockKey3, R.id.lockKey4,
                R.id.lockKey5, R.id.lockKey6, R.id.lockKey7, R.id.lockKey8, R.id.lockKey9};
        // the user types on the screen as it is shown: what its showing posted has run
        shadowOf(Looper.getMainLooper()).idle();
        for (char c : digits.toCharArray()) {
            // c - '0' turns a digit into its key index, e.g. '7' gives 7. A non-digit character
            // would index outside the array.
            manager().getPinLockOverlay().findViewById(keys[c - '0']).performClick();
        }
        // Runs the work the clicks posted, so the screen's reaction to the PIN can be asserted
        // straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "New " + pkg;
        // No launcher activity is added; the package only has to exist for the added and removed
        // broadcasts.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Before
    public void startService() throws InterruptedException {
        // Runs first, so a lock screen or watcher left by another test cannot show in this one.
        resetManager();
        // Without overlay permission no lock screen could be attached.
        ShadowSettings.setCanDrawOverlays(true);
        ReadWriteAppsList apps = new ReadWriteAppsList(app);
        apps.setAppLocked(LOCKED, true);
        // The write is awaited rather than assumed done, so the service sees LOCKED as locked when
        // it starts.
        waitFor(() -> apps.readLockedApps().contains(LOCKED));
    }

    private void start() {
        // Only create() is called. Tests set their preferences before this, so the service reads
        // them as it starts.
        service = Robolectric.buildService(LockService.class).create();
    }

    @After
    public void stopService() {
        // Null when the test never started the service or destroyed it itself, so it is never
        // destroyed twice.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void aLockedAppInFrontGetsTheLockScreenOtherAppsNone() throws Exception {
        start();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        front(OTHER);
        assertFalse(lockShown());
        front(LOCKED);
        waitFor(LockServiceTest::lockShown);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                service.get().getBaseContext().getSystemService(android.view.WindowManager.class))).getViews();
        assertTrue(windows.contains(manager().getPinLockOverlay()));
        front(OTHER);
        waitFor(() -> !lockShown());
        // stopping the service stops its watching too
        Disposable watching = manager().getForegroundDisposable();
        service.destroy();
        service = null;
        assertTrue(watching.isDisposed());
    }

    @Test
    public void theDefaultPinUnlocksAndWrongOnesCountTowardsABreakInPhoto() throws Exception {
        Preference preference = new Preference(app);
        // Break-in photos are on, with a threshold of two wrong entries: the photo shows up after
        // "0000" and "9999". The camera permission lets it be taken.
        preference.setChecked(true);
        preference.setBreakTime(2);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        start();
        front(LOCKED);
        waitFor(LockServiceTest::lockShown);
        TextView title = manager().getPinLockOverlay().findViewById(R.id.lockTitle);
        type("0000");
        // One wrong entry already changes the title.
        assertEquals(app.getString(R.string.wrong_password), title.getText().toString());
        type("9999");
        waitFor(() -> {
            List<HiddenItem> photos = new MyDataBase(app).getAllImages();
            return photos != null && photos.size() == 1 && LOCKED.equals(photos.get(0).getPkgName());
        });
        type("1234");
        waitFor(() -> !lockShown());
    }

    @Test
    public void theFingerprintActivityResultUnlocksTheSameWay() throws Exception {
        new Utils().setFingerPrintEnabled(app, true);
        start();
        front(LOCKED);
        waitFor(LockServiceTest::lockShown);
        manager().getPinLockOverlay().findViewById(R.id.lockFingerprint).performClick();
        // Advances the clock 200 ms rather than only idling, so work the click posts with a short
        // delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(app).getNextStartedActivity();
        // Other activities may be started first; skip them until the fingerprint one.
        while (started != null && !FingerPrintActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        FingerPrintActivity fingerprint = Robolectric.buildActivity(FingerPrintActivity.class, started).setup().get();
        fingerprint.sendAuthState(1);
        waitFor(() -> !lockShown());
        assertTrue(fingerprint.isFinishing());
    }

    @Test
    public void theBriefExitDelayLocksAgainAfterItsTimeAlwaysLockOnReturn() throws Exception {
        DataBaseHandler settings = new DataBaseHandler(app);
        // With exit time 0, an unlocked app stays unlocked while it stays in front, even after an
        // hour. It locks again only when it comes back after leaving.
        settings.setExitTime(0);
        start();
        front(LOCKED);
        waitFor(LockServiceTest::lockShown);
        type("1234");
        waitFor(() -> !lockShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertFalse(lockShown());
        front(OTHER);
        front(LOCKED);
        waitFor(LockServiceTest::lockShown);

        // Set while the service runs and in effect from the next unlock: the lock screen returns
        // between 14 s and 16 s after it.
        settings.setExitTime(1);
        type("1234");
        waitFor(() -> !lockShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(lockShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(lockShown());
        // leaving a locked app while its lock screen shows takes the lock screen away
        front(OTHER);
        waitFor(() -> !lockShown());
        front(LOCKED);
        waitFor(LockServiceTest::lockShown);
    }

    @Test
    public void aNewAppAsksToBeLockedLockAddsItCancelLeavesIt() throws Exception {
        String first = "com.example.fresh";
        String second = "com.example.later";
        install(first);
        install(second);
        start();
        ReadWriteAppsList apps = new ReadWriteAppsList(app);
        // New-app broadcasts are sent only after the service has its app list.
        waitFor(() -> manager().getAppsList() != null);

        // The service reads the package from the intent's package: data URI.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + first)));
        waitFor(() -> manager().getNewAppWindow().isAttachedToWindow());
        manager().getNewAppWindow().findViewById(R.id.lock).performClick();
        waitFor(() -> !manager().getNewAppWindow().isAttachedToWindow());
        waitFor(() -> apps.readLockedApps().contains(first));
        front(first);
        waitFor(LockServiceTest::lockShown);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + second)));
        waitFor(() -> manager().getNewAppWindow().isAttachedToWindow());
        manager().getNewAppWindow().findViewById(R.id.cancel).performClick();
        waitFor(() -> !manager().getNewAppWindow().isAttachedToWindow());
        assertFalse(apps.readLockedApps().contains(second));
    }

    @Test
    public void anUpdatedLockedAppStaysLockedAndStoppingTakesItsLockScreenAway() throws Exception {
        start();
        waitFor(() -> manager().getAppsList() != null);
        // A removal with EXTRA_REPLACING is an update, and the app must stay in the locked set.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + LOCKED))
                .putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        // Real time for the removal's handling to finish before the app comes to the front.
        Thread.sleep(300);
        front(LOCKED);
        waitFor(LockServiceTest::lockShown);
        assertTrue(new ReadWriteAppsList(app).readLockedApps().contains(LOCKED));

        // Kept so the overlay can still be checked after the service is gone.
        PinLockOverlayView overlay = manager().getPinLockOverlay();
        service.destroy();
        service = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isAttachedToWindow());
    }
}
