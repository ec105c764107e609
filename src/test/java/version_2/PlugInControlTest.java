package version_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;

import app.ads.Utils;
import pnd.app2.vault5.NotificationLauncher;
import pnd.app2.vault5.R;

@RunWith(RobolectricTestRunner.class)
public class PlugInControlTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pluggingInOpensTheChargingScreen() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveChargingActivity.class.getName(), started.getComponent().getClassName());

        // the screen it opens shows RAM in use, then the battery's level and temperature as they come
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GB total and 1 GB free: 3 GB of 4 GB in use gives 75.
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 40);
        // its pictures loop for as long as it shows: frames come only when the clock moves
        ShadowChoreographer.setPaused(true);
        LiveChargingActivity screen = Robolectric.buildActivity(LiveChargingActivity.class, started).setup().get();
        assertEquals(75, ((ArcProgress) screen.findViewById(R.id.pb_ram)).getProgress());
        // Level 45 of scale 100 gives 45. Temperature is in tenths of a degree: 315 becomes 31 by
        // integer division.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        // 20 ms lets the receiver run while, with the choreographer paused, animations barely
        // advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(45, ((ArcProgress) screen.findViewById(R.id.pb)).getProgress());
        assertEquals(31, ((ArcProgress) screen.findViewById(R.id.pb_batteryTemp)).getProgress());
        assertEquals("°C", ((ArcProgress) screen.findViewById(R.id.pb_batteryTemp)).getSuffixText());
        // at 40 % of the 1000 mAh design capacity: 400 mAh, 24 minutes at a 1000 mA draw
        assertEquals(" 0h 24m", ((TextView) screen.findViewById(R.id.charging)).getText().toString());
        // the minute tick carries no battery level and leaves the gauge as it was
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(45, ((ArcProgress) screen.findViewById(R.id.pb)).getProgress());
        // Both sides use the default locale and today's date.
        assertEquals(new SimpleDateFormat("EEEE,MMM dd").format(new Date()),
                ((TextView) screen.findViewById(R.id.textDate)).getText().toString());
        screen.findViewById(R.id.menu).performClick();
        // The menu's setting entry opens NotificationLauncher.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.setting, 0);
        assertEquals(NotificationLauncher.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheScreenSwitchOffNothingOpens() {
        new Utils().setScreenEnabled(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no activity at all was started, not just no charging screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
