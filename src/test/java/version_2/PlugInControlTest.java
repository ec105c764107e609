package version_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.Utils;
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

    }

    @Test
    public void withTheScreenSwitchOffNothingOpens() {
        new Utils().setScreenEnabled(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
