package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallAnswersTheDocumentedDefaults() {
        // Robolectric gives each test empty storage, so these are the values before anything is
        // written.
        DataBaseHandler handler = new DataBaseHandler(context);
        assertEquals(0, handler.getLockType());
        assertEquals("NA", handler.getPattern());
        assertEquals(0, handler.getExitTime());
        assertTrue(handler.isDefaultFirstTime());
        assertFalse(handler.isPermissionPage());
    }

    @Test
    public void keepsWhatItIsGivenForANewInstance() {
        DataBaseHandler writer = new DataBaseHandler(context);
        writer.setLockType(1);
        writer.setPattern("0-1-2-5");
        writer.setExitTime(30);
        writer.setExitTimeLong(99L);

        // A second instance reads what the first wrote, so the values are stored and not just held
        // in the object.
        DataBaseHandler reader = new DataBaseHandler(context);
        assertEquals(1, reader.getLockType());
        assertEquals("0-1-2-5", reader.getPattern());
        assertEquals(30, reader.getExitTime());
    }
}
