package info.androidhive.slidingmenu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.DataBaseHandler;
import kotlin.Unit;
import pnd.app2.vault5.R;
import temp.app.galleryv2.DataHandler;
import version_3.breakalert.Preference;

@RunWith(RobolectricTestRunner.class)
public class PinLockOverlayViewTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<Boolean> unlocked = new ArrayList<>();
    /**
     * Photos arrive through the capture listener rather than the database, so this list counts
     * them.
     */
    private final List<byte[]> photos = new ArrayList<>();

    private PinLockOverlayView overlay() {
        PinLockOverlayView view = new PinLockOverlayView(context);
        // Both callbacks record into the same list, so an unlock reported by either one is
        // counted.
        view.setPasswordCallbacks(ok -> { unlocked.add(ok); return Unit.INSTANCE; },
                ok -> { unlocked.add(ok); return Unit.INSTANCE; });
        view.setPictureCaptureListener(data -> { photos.add(data); return Unit.INSTANCE; });
        view.setAppPackageName(context.getPackageName());
        // shown as the lock service shows it: added to a window after the app is set
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        // Idling runs the work the view posts once it is attached, before any key is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private void type(PinLockOverlayView view, String digits) {
        int[] keys = {R.id.lockKey0, R.id.lockKey1, R.id.lockKey2, R.id.lockKey3, R.id.lockKey4,
                R.id.lockKey5, R.id.lockKey6, R.id.lockKey7, R.id.lockKey8, R.id.lockKey9};
        for (char c : digits.toCharArray()) {
            // Subtracting '0' turns a digit into its key index: '7' gives 7.
            view.findViewById(keys[c - '0']).performClick();
        }
    }

    @Test
    public void theStoredPinUnlocks() {
        new DataHandler(context).setPassword(context, "2580");
        PinLockOverlayView view = overlay();
        type(view, "2580");
        // One callback, and it is true. Typing the first three digits reports nothing.
        assertEquals(Arrays.asList(true), unlocked);
    }

    @Test
    public void wrongPinsTakeABreakInPhotoEveryBreakTimeAttempts() {
        new DataHandler(context).setPassword(context, "2580");
        Preference preference = new Preference(context);
        preference.setChecked(true);
        preference.setBreakTime(2);
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        PinLockOverlayView view = overlay();
        // With break time 2, the first wrong PIN takes no photo and the second takes one.
        type(view, "1111");
        assertTrue(photos.isEmpty());
        type(view, "2222");
        assertEquals(1, photos.size());
        // Wrong PINs produce no callback at all, not even a false one.
        assertTrue(unlocked.isEmpty());
    }

    @Test
    public void patternLockShowsThePatternAndTheStoredPatternUnlocks() {
        DataBaseHandler dbHandler = new DataBaseHandler(context);
        // Lock type 1 makes the overlay show the pattern grid and hide the keyboard.
        dbHandler.setLockType(1);
        dbHandler.setPattern("0148");
        PinLockOverlayView view = overlay();
        assertEquals(View.VISIBLE, view.findViewById(R.id.lockPattern).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.lockKeyboard).getVisibility());
        // A prefix of the stored pattern is refused. Only the whole "0148" is accepted.
        assertFalse(view.onComplete(new ArrayList<>(Arrays.asList(0, 1, 2))));
        assertTrue(view.onComplete(new ArrayList<>(Arrays.asList(0, 1, 4, 8))));
        assertEquals(Arrays.asList(true), unlocked);
    }
}
