package app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.app.serviceprovider.Utils;

@RunWith(RobolectricTestRunner.class)
public class ApplockApplicationTest {

    @Test
    public void theAppStartsThroughTheEngineWhichCountsTheLaunch() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplockApplication);
        // Robolectric starts the application once per test, so exactly one launch has been counted
        // by now.
        assertTrue(Utils.getLaunchCount(RuntimeEnvironment.getApplication()) == 1);
    }
}
