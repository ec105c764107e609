package temp.applock.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import info.androidhive.slidingmenu.AppLockHolder;
import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.service.ReadWriteAppsList;
import pnd.app2.vault5.R;
import temp.app.galleryv2.LockService;
import temp.app.galleryv2.LockServiceTest;
import version_3.adapter.AppListAdapterV3;

/** Choosing the locked apps on the home screen, as the lock service then sees them. */
@RunWith(RobolectricTestRunner.class)
public class AppLockFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<LockService> service;

    /**
     * Installs the package with an icon and a MAIN/LAUNCHER activity so launcher queries list it.
     * The system flag puts it under the system apps header.
     */
    private void launchable(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GRAY));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The shown row or header whose text view {@code id} starts with {@code text}. */
    private static View row(RecyclerView list, int id, String text) {
        // Measures and lays the list out at 480 x 4000 px. Without layout a RecyclerView has no
        // children to search, and rows past 4000 px are not found. Returns null when no row
        // matches.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // startsWith, because headers show their name followed by " : " and a count.
            if (view != null && view.getText().toString().startsWith(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private RecyclerView home(ActivityController<MainActivity> controller) throws InterruptedException {
        RecyclerView list = controller.get().findViewById(R.id.all_app_recycler_view);
        // The list is filled off the main thread; a home screen counts as ready once Notes has a
        // row.
        LockServiceTest.waitFor(() -> row(list, R.id.appTitle, "Notes") != null);
        return list;
    }

    @Before
    public void resetManager() {
        LockServiceTest.resetManager();
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void rowsAndHeadersLockAppsTheFileKeepsThemAndTheServiceLocksThemAtOnce() throws Exception {
        launchable("com.whatsapp", "WhatsApp", false);
        launchable("com.example.notes", "Notes", false);
        // A system app, so it is counted under the system apps header, not the recommended or
        // installed ones.
        launchable("com.example.calc", "Calculator", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity only asks for the service. The test builds it from that intent so the list
        // and the service share the same locked set.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(LockService.class, started).create();
        RecyclerView list = home(controller);
        ReadWriteAppsList file = new ReadWriteAppsList(app);
        String installed = app.getString(R.string.installed_apps);
        // Two of the three apps are split one each between recommended and installed; the third is
        // the system app.
        assertNotNull(row(list, R.id.recommendedAppListHeader, app.getString(R.string.recommended) + " : 1"));
        assertNotNull(row(list, R.id.recommendedAppListHeader, installed + " : 1"));

        // without overlay and usage access a tap asks for them first
        row(list, R.id.appTitle, "Notes").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing());
        // The dialog is shown in place of locking, and nothing reaches the file.
        assertFalse(file.readLockedApps().contains("com.example.notes"));

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        row(list, R.id.appTitle, "Notes").performClick();
        LockServiceTest.waitFor(() -> file.readLockedApps().contains("com.example.notes"));
        // Stamped with wall time, as no test clock is kept in this class.
        LockServiceTest.bringToFront(app, "com.example.notes", System.currentTimeMillis());
        // The service picks the newly locked app up without a restart.
        LockServiceTest.waitFor(() -> LockServiceTest.manager().getPinLockOverlay().isAttachedToWindow());

        // the header's lock-all does the whole group
        View system = row(list, R.id.recommendedAppListHeader, app.getString(R.string.system_apps));
        system.findViewById(R.id.lockOrUnLockAllRecommendedPps).performClick();
        LockServiceTest.waitFor(() -> file.readLockedApps().contains("com.example.calc"));

        // the search box filters by name
        controller.get().invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity home = controller.get();
        AppLockFragment fragment = (AppLockFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        fragment.getSearchView().setQuery("calc", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only Calculator matches "calc", and the count of 1 shows the headers are filtered out
        // too.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(row(list, R.id.appTitle, "Calculator"));

        // after a restart the rows show the stored set
        controller.pause().stop().destroy();
        RecyclerView again = home(Robolectric.buildActivity(MainActivity.class).setup());
        // Awaited because the switches get their state after the rows are bound.
        LockServiceTest.waitFor(() ->
                ((CompoundButton) row(again, R.id.appTitle, "Notes").findViewById(R.id.appLockSwitchButton)).isChecked());
        assertFalse(((CompoundButton) row(again, R.id.appTitle, "WhatsApp").findViewById(R.id.appLockSwitchButton)).isChecked());
    }

    @Test
    public void theLockedSetRoundTripsThroughItsFile() throws Exception {
        ReadWriteAppsList first = new ReadWriteAppsList(app);
        // With no file yet the set is empty, not null.
        assertTrue(first.readLockedApps().isEmpty());
        first.setAppLocked("a.one", true);
        LockServiceTest.waitFor(() -> first.readLockedApps().contains("a.one"));
        App two = new App();
        two.packageName = "a.two";
        App one = new App();
        one.packageName = "a.one";
        // Takes App objects and stores their packageName.
        first.setAppsLocked(java.util.Arrays.asList(two), true);
        LockServiceTest.waitFor(() -> first.readLockedApps().size() == 2);
        first.setAppsLocked(java.util.Arrays.asList(one), false);
        LockServiceTest.waitFor(() -> first.readLockedApps().size() == 1);
        // A new instance reads the file itself, not the first instance's memory.
        assertEquals(new HashSet<>(java.util.Arrays.asList("a.two")), new ReadWriteAppsList(app).readLockedApps());
        // The set lives under this name in the app's files directory.
        assertTrue(app.getFileStreamPath("App Locked List").exists());
    }

    @Test
    public void quickLockChangesFromSeveralPlacesAllReachTheFile() throws Exception {
        // Twenty separate instances each write one package, and all twenty must survive; no write
        // may drop another's.
        for (int i = 0; i < 20; i++) {
            new ReadWriteAppsList(app).setAppLocked("a.app" + i, true);
        }
        ReadWriteAppsList file = new ReadWriteAppsList(app);
        LockServiceTest.waitFor(() -> file.readLockedApps().size() == 20);
    }

    @Test
    public void eachReadOfTheLockedSetClosesTheFile() throws Exception {
        new ReadWriteAppsList(app).setAppLocked("a.one", true);
        LockServiceTest.waitFor(() -> new ReadWriteAppsList(app).readLockedApps().contains("a.one"));
        // An array, so the anonymous stream can record the close.
        boolean[] closed = {false};
        // The reader opens the file through this context, so the stream it gets is the one whose
        // close is seen.
        ContextWrapper context = new ContextWrapper(app) {
            @Override
            public FileInputStream openFileInput(String name) throws FileNotFoundException {
                return new FileInputStream(getFileStreamPath(name)) {
                    @Override
                    public void close() throws IOException {
                        closed[0] = true;
                        super.close();
                    }
                };
            }
        };
        assertTrue(new ReadWriteAppsList(context).readLockedApps().contains("a.one"));
        assertTrue(closed[0]);
    }

    @Test
    public void aRecycledRowShowsTheLockStateOfTheAppItNowHolds() throws Exception {
        launchable("com.example.looked", "Looked up", false);
        launchable("com.example.known", "Known", false);
        App looked = new App();   // its lock state is looked up off the main thread
        looked.title = "Looked up";
        looked.packageName = "com.example.looked";
        App known = new App();    // its lock state is known: unlocked
        known.title = "Known";
        known.packageName = "com.example.known";
        known.isUnlock = true;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        info.androidhive.slidingmenu.adapter.AppListAdapter adapter = new info.androidhive.slidingmenu.adapter.AppListAdapter(host);
        HashSet<String> locked = new HashSet<>(Collections.singletonList("com.example.looked"));
        // The locked set holds the first app's package.
        adapter.updateData(Collections.singletonList(looked), locked);
        list.setAdapter(adapter);
        host.setContentView(list);
        assertNotNull(row(list, R.id.appTitle, "Looked up"));
        // Still one item, so the single row is reused for Known.
        adapter.updateData(Collections.singletonList(known), locked);
        adapter.notifyDataSetChanged();
        View row = row(list, R.id.appTitle, "Known");   // the same row, bound again
        // Waits until the first app's lookup has finished after its row was rebound; its result
        // must not reach the row that now holds Known.
        LockServiceTest.waitFor(() -> looked.isUnlock);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CompoundButton) row.findViewById(R.id.appLockSwitchButton)).isChecked());
    }

    @Test
    public void theLegacyTabFillsItsListsOnceLoadedAndHidesItsProgress() throws Exception {
        launchable("com.example.notes", "Notes", false);
        AppLockHolder holder = Robolectric.buildActivity(AppLockHolder.class).setup().get();
        AppLockActivity tab = (AppLockActivity) holder.getSupportFragmentManager().getFragments().get(0);
        LockServiceTest.waitFor(() -> tab.mAdapterInstalled.getItemCount() == 1);
        assertEquals(View.GONE, tab.progressBar.getVisibility());
    }

    @Test
    public void uncheckingThePendingRowOfTheOldListUnlocksItForGood() {
        App notes = new App();
        notes.packageName = "com.example.notes";
        notes.title = "Notes";
        AppListAdapter adapter = new AppListAdapter(app);
        // lockList runs parallel to the apps: each slot is "unlock" or the locked package's name.
        // Slot 0 only fills position 0.
        adapter.setLockList(new ArrayList<>(Arrays.asList("unlock", "com.example.notes")));
        adapter.setApps(Arrays.asList(new App(), notes));
        // Marks row 1 as the pending one. It is static, so the finally block puts it back for
        // later tests.
        AppLockActivity.pendingLockId = 1;
        try {
            Switch lock = ((AppListAdapter.AppViewHolder) adapter.getView(1, null, new FrameLayout(app)).getTag()).getLockSwitch();
            assertTrue(lock.isChecked());
            lock.performClick();
            // Setting the apps again rebinds from lockList, so the unlock has to outlast the
            // rebind.
            adapter.setApps(adapter.apps);
            assertEquals("unlock", adapter.lockList.get(1));
            assertFalse(((AppListAdapter.AppViewHolder) adapter.getView(1, null, new FrameLayout(app)).getTag()).getLockSwitch().isChecked());
        } finally {
            AppLockActivity.pendingLockId = -51;
        }
    }

    private static App listed(int id, String packageName) {
        App listed = new App();
        listed.number = id;
        listed.packageName = packageName;
        listed.title = packageName;
        return listed;
    }

    private static AppListAdapterV3.MainVH contactsRow(RecyclerView list) {
        return (AppListAdapterV3.MainVH) list.findViewHolderForAdapterPosition(1); // after the section's header
    }

    /** The contacts app's switch locks it and its linked app, each under its own package, and frees both again. */
    @Test
    public void theContactsSwitchLocksAndUnlocksThePair() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        AppListAdapterV3 adapter = new AppListAdapterV3(activity);
        adapter.appsBySection = new HashMap<>();
        // The numbers 2 and 3 index lockStatus and lockedPackages, which are therefore sized 4.
        adapter.appsBySection.put(0, Arrays.asList(listed(2, "com.android.contacts"), listed(3, "com.example.dialer")));
        adapter.lockStatus = new boolean[4];
        adapter.lockedPackages = new ArrayList<>(Collections.nCopies(4, "unlock"));
        // Both are static; they are saved here and restored in the finally block.
        int lockId = AppLockActivity.pendingLockId, unlockId = AppLockActivity.pendingUnlockId;
        AppLockActivity.pendingLockId = 2; // contacts
        AppLockActivity.pendingUnlockId = 3; // its linked app
        try {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
            activity.setContentView(list);
            shadowOf(Looper.getMainLooper()).idle();
            contactsRow(list).lockSwitch.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each package is written in the slot of its own number; the other slots keep
            // "unlock".
            assertEquals(Arrays.asList("unlock", "unlock", "com.android.contacts", "com.example.dialer"), adapter.lockedPackages);
            assertTrue(contactsRow(list).lockSwitch.isChecked());

            contactsRow(list).lockSwitch.performClick();
            assertEquals(Collections.nCopies(4, "unlock"), adapter.lockedPackages);
        } finally {
            AppLockActivity.pendingLockId = lockId;
            AppLockActivity.pendingUnlockId = unlockId;
        }
    }
}
