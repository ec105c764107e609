package engine.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunEndsForEveryLaterInstance() {
        assertTrue(new GCMPreferences(context).isFirstTime());
        new GCMPreferences(context).setFirstTime(false);
        assertFalse(new GCMPreferences(context).isFirstTime());
    }

    @Test
    public void chosenLanguageIsKeptForEveryLaterInstance() {
        assertEquals(0, new GCMPreferences(context).getLanguagePosition());
        new GCMPreferences(context).setLanguagePosition(3);
        assertEquals(3, new GCMPreferences(context).getLanguagePosition());
    }
}
