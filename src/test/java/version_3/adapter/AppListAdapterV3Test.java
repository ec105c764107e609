package version_3.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Looper;
import android.os.Process;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import temp.applock.smart.App;
import temp.applock.smart.AppLockActivity;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterV3Test {

    private static App app(int id, String packageName) {
        App app = new App();
        app.number = id;
        app.packageName = packageName;
        app.title = packageName;
        return app;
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
        adapter.appsBySection.put(0, Arrays.asList(app(2, "com.android.contacts"), app(3, "com.example.dialer")));
        adapter.lockStatus = new boolean[4];
        adapter.lockedPackages = new ArrayList<>(Collections.nCopies(4, "unlock"));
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
            assertEquals(Arrays.asList("unlock", "unlock", "com.android.contacts", "com.example.dialer"), adapter.lockedPackages);
            assertTrue(contactsRow(list).lockSwitch.isChecked());

            contactsRow(list).lockSwitch.performClick();
            assertEquals(Collections.nCopies(4, "unlock"), adapter.lockedPackages);
        } finally {
            AppLockActivity.pendingLockId = lockId;
            AppLockActivity.pendingUnlockId = unlockId;
        }
    }

    private static AppListAdapterV3.MainVH contactsRow(RecyclerView list) {
        return (AppListAdapterV3.MainVH) list.findViewHolderForAdapterPosition(1); // after the section's header
    }
}
