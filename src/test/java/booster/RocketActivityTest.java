package booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pnd.app2.vault5.R;

@RunWith(RobolectricTestRunner.class)
public class RocketActivityTest {

    @Test
    public void theRocketOpensTheBoostedRamScreenAndCompleteClosesBoth() {
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), RocketActivity.class).putExtra("isShortCut", true);
        RocketActivity rocket = Robolectric.buildActivity(RocketActivity.class, shortcut).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        ShadowActivity.IntentForResult next = shadowOf(rocket).getNextStartedActivityForResult();
        assertEquals(FullAdsInfoActivity.class.getName(), next.intent.getComponent().getClassName());
        FullAdsInfoActivity info = Robolectric.buildActivity(FullAdsInfoActivity.class, next.intent).setup().get();
        assertEquals("Ram Boosted", ((TextView) info.findViewById(R.id.tv1)).getText().toString());
        assertEquals("Boosted By " + BaseAnimationActivity.getAvailableRam(rocket), ((TextView) info.findViewById(R.id.tv2)).getText().toString());

        info.findViewById(R.id.complete).performClick();
        assertTrue(info.isFinishing());
        shadowOf(rocket).receiveResult(next.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(rocket.isFinishing());
    }
}
