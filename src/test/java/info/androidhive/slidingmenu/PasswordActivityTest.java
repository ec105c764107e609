package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.DataBaseHandler;
import engine.TransLaunchFullAdsActivity;
import pnd.app2.vault5.PasswordActivityApplock;
import pnd.app2.vault5.PasswordHandler;
import pnd.app2.vault5.R;
import version_3.breakalert.MyDataBase;
import version_3.breakalert.Preference;

/**
 * Robolectric gives each test its own application, so a pattern or preference stored by one test
 * is not seen by the next.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the pattern page as the app does, through PasswordHandler with the pattern type. */
    private PasswordActivityApplock open(String mode) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is reached through PasswordHandler rather than started directly, so the intent
        // PasswordHandler builds is checked too. The fourth argument selects the pattern page.
        PasswordHandler.callPasswordPage(host, "com.example.locked", mode, 2, "", "", null);
        // Nothing is launched here. The shadow only records the intent, and the page is then built
        // from it by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PasswordActivityApplock.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PasswordActivityApplock.class, intent).setup().get();
    }

    private boolean draw(PasswordActivity page, Integer... cells) {
        return page.onComplete(new ArrayList<>(Arrays.asList(cells)));
    }

    @Test
    public void aNewPatternIsDrawnTwiceAndStored() {
        PasswordActivityApplock page = open("1");
        draw(page, 0, 4, 8);
        assertEquals(page.getString(R.string.pnd_draw_pattern_again),
                ((TextView) page.findViewById(R.id.passwordTitle)).getText().toString());
        // A second draw that differs from the first is refused and starts the pair over, so the
        // next two draws make a fresh first and confirm.
        assertFalse(draw(page, 0, 4, 7)); // a different one starts over
        draw(page, 0, 1, 2, 5);
        draw(page, 0, 1, 2, 5);
        DataBaseHandler db = new DataBaseHandler(app);
        // The stored pattern is the cell indices joined in order: cells 0, 1, 2, 5 give "0125".
        assertEquals("0125", db.getPattern());
        assertEquals(1, db.getLockType());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theRightPatternUnlocksThisAppAndWrongOnesTakeAPhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Preference preference = new Preference(app);
        preference.setChecked(true);
        preference.setBreakTime(2);
        new DataBaseHandler(app).setPattern("0125");
        PasswordActivityApplock page = open("2");
        // With break time 2, the second wrong draw is the one that takes a photo, so these two
        // draws leave exactly one image.
        assertFalse(draw(page, 3, 4));
        assertFalse(draw(page, 3, 4));
        assertEquals(page.getString(R.string.pnd_wrong_pattern),
                ((TextView) page.findViewById(R.id.passwordTitle)).getText().toString());
        assertEquals(1, new MyDataBase(app).getAllImages().size());
        assertFalse(page.isFinishing());

        // Mode "2" checks against the stored pattern. The right one returns true, closes the page
        // and goes on to the launch ad.
        assertTrue(draw(page, 0, 1, 2, 5));
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
    }
}
