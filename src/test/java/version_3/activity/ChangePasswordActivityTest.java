package version_3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.DataBaseHandler;
import info.androidhive.slidingmenu.MainActivity;
import pnd.app2.vault5.R;
import temp.app.galleryv2.DataHandler;
import version_3.bottomsheet.DefaultPasswordFragment;
import version_3.bottomsheet.ResetRecoveryFragment;

/** The PIN and pattern rules of the change-password screen, as its keypad and pattern view drive it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * Indexed by digit value, so KEYS[d] must stay the key for d and the order must stay zero to
     * nine.
     */
    private static final int[] KEYS = {R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_three,
            R.id.key_four, R.id.key_five, R.id.key_six, R.id.key_sven, R.id.key_eight, R.id.key_nine};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, so the views exist before any key is pressed.
     */
    public static ChangePasswordActivity start(Intent intent) {
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }

    /**
     * is_first_time is false, so the screen runs the change flow for the given page.
     */
    private ChangePasswordActivity start(String page) {
        return start(new Intent(app, ChangePasswordActivity.class)
                .putExtra("page_come_from", page).putExtra("is_first_time", false));
    }

    /**
     * Advances the main looper's clock by ms, which runs any task posted with a delay up to then.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Presses the digits on the keypad; the screen checks four digits 400 ms after the fourth. */
    public static void type(Activity activity, String digits) {
        for (char c : digits.toCharArray()) {
            // A character other than 0 to 9 gives an index outside KEYS and throws
            // ArrayIndexOutOfBoundsException.
            activity.findViewById(KEYS[c - '0']).performClick();
        }
        idle(500);
    }

    /** Swipes a finger over the given cells of the pattern view. */
    public static void draw(Activity activity, int... cells) {
        View view = activity.findViewById(R.id.pattern_lock);
        // The view is split into three columns of this width. Rows use the same size, so this
        // assumes a square view. For example, width 300 gives side 100, and cell 5 (column 2, row
        // 1) is touched at (250, 150).
        float side = view.getWidth() / 3f;
        long now = SystemClock.uptimeMillis();
        // The loop runs one step past the last cell to send ACTION_UP on that cell. An empty cells
        // array reads index -1 and throws.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now, action,
                    (cell % 3 + 0.5f) * side, (cell / 3 + 0.5f) * side, 0);
            view.dispatchTouchEvent(event);
            // The event goes back to the pool, so it must not be used after this.
            event.recycle();
        }
        idle(10);
    }

    public static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.enter_your_password)).getText().toString();
    }

    /** Takes the first question from the recovery sheet's menu, types the answer and continues. */
    public static void answerRecovery(FragmentManager fragments, String answer) {
        // Lets the sheet's fragment transaction commit before it is looked up.
        idle(10);
        View sheet = null;
        for (Fragment f : fragments.getFragments()) {
            // If several sheets are present, the last one wins. If none is present, sheet stays
            // null and the next line throws.
            if (f instanceof ResetRecoveryFragment) sheet = f.requireView();
        }
        sheet.findViewById(R.id.drop_down_arrow).performClick();
        // The popup that the arrow click just opened holds the question list.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The content view is either the list itself or a container whose first child is the list.
        ListView list = (ListView) (menu instanceof ListView ? menu : ((ViewGroup) menu).getChildAt(0));
        // Position 0 picks the first question.
        list.performItemClick(null, 0, 0);
        ((EditText) sheet.findViewById(R.id.et_answer)).setText(answer);
        sheet.findViewById(R.id.btn_continue).performClick();
        idle(10);
    }

    @Test
    public void aWrongOldPinOrAMismatchSaysSoAndStays() {
        ChangePasswordActivity activity = start("page_change_password");
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.enter_your_password)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.key_five)).getCurrentTextColor());
        type(activity, "9999");
        // A wrong old PIN keeps the old-PIN step, and 1234 then passes it.
        assertEquals(app.getString(R.string.wrong_your_old_password), title(activity));
        type(activity, "1234");
        assertEquals(app.getString(R.string.create_your_new_password), title(activity));
        type(activity, "2580");
        assertEquals(app.getString(R.string.confirm_your_password), title(activity));
        // A confirmation that differs from 2580 sends the flow back to creating a new PIN.
        type(activity, "2581");
        assertEquals(app.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.create_your_new_password), title(activity));
        assertFalse(activity.isFinishing());
        // Nothing from the failed change is saved; the PIN is still 1234.
        assertEquals("1234", new DataHandler(app).getPin(app));
    }

    @Test
    public void aMismatchedPatternSaysSoAndStoresNothing() {
        ChangePasswordActivity activity = start("page_change_pattern");
        type(activity, "1234");
        draw(activity, 0, 1, 2, 5);
        assertEquals(app.getString(R.string.re_draw_pattern), title(activity));
        draw(activity, 0, 1, 2, 4);
        assertEquals(app.getString(R.string.pattern_miss_match), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // getPattern still gives "NA", so neither drawing was stored.
        assertEquals("NA", new DataBaseHandler(app).getPattern());
    }

    @Test
    public void withAPatternLockTheOldPatternIsDrawnBeforeANewPin() {
        DataBaseHandler db = new DataBaseHandler(app);
        // Lock type 1 with pattern "0125" makes the screen ask for the old pattern on the pattern
        // view.
        db.setLockType(1);
        db.setPattern("0125");
        ChangePasswordActivity activity = start("page_change_password");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pattern_lock).getVisibility());
        // The cells 0, 1, 2 are only the start of the stored 0, 1, 2, 5 and are rejected.
        draw(activity, 0, 1, 2);
        assertEquals(app.getString(R.string.wrong_your_old_password), title(activity));
        draw(activity, 0, 1, 2, 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard_group).getVisibility());
        type(activity, "4444");
        type(activity, "4444");
        // The new PIN is only saved and the screen only finishes after the recovery question is
        // answered.
        answerRecovery(activity.getSupportFragmentManager(), "Rex");
        assertTrue(activity.isFinishing());
        // Saving a PIN sets the lock type back to 0.
        assertEquals(0, db.getLockType());
        assertEquals("4444", new DataHandler(app).getPin(app));
    }
    /**
     * Returns null when home shows no default-password sheet.
     */
    private static DefaultPasswordFragment defaultSheet(MainActivity home) {
        idle(10);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DefaultPasswordFragment) return (DefaultPasswordFragment) f;
        }
        return null;
    }

    @Test
    public void theDefaultPasswordSheetMakesAFirstPinWithoutTheOldOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        defaultSheet(home).requireView().findViewById(R.id.change_password).performClick();
        Intent intent;
        // Home may start other activities first, so started intents are skipped until the change
        // screen's. If it never comes, intent is null and the loop throws.
        do {
            intent = shadowOf(home).getNextStartedActivity();
        } while (!ChangePasswordActivity.class.getName().equals(intent.getComponent().getClassName()));
        ChangePasswordActivity activity = start(intent);
        // Coming from this sheet, there is no old-PIN step.
        assertEquals(app.getString(R.string.create_your_new_password), title(activity));
        type(activity, "1357");
        type(activity, "1357");
        answerRecovery(activity.getSupportFragmentManager(), "Rex");
        assertTrue(activity.isFinishing());
        assertEquals("1357", new DataHandler(app).getPin(app));
        // Once a PIN is set, a new home no longer shows the sheet.
        assertNull(defaultSheet(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
