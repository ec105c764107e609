package app.callinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.wic.WICController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The caller-ID window's drag and tap, the WIC placement, visibility, the debug pager, the web dialog and logging. */
@RunWith(RobolectricTestRunner.class)
public class CallInfoViewTest {

    /**
     * Event time is the current uptime, so a DOWN followed at once by an UP counts as a quick
     * press.
     */
    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void callerIdWindowDragsAndOpensOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        CallerIdTouchListener listener = new CallerIdTouchListener(activity, activity.getWindow(), lp, view);
        // The listener consumes the press, so the moves and the lift that follow reach it.
        assertTrue(listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 100, 100)));
        // A drag of -20 in x and +50 in y from the press gives x 20 and y 50: x follows the drag
        // mirrored, y follows it directly.
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 80, 150));
        assertEquals(50, lp.y);
        assertEquals(20, lp.x);
        // A drag far past the bottom stops y at half the screen height.
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 100, 100000));
        assertEquals(listener.screenHeight / 2, lp.y);
        listener.onTouch(view, event(MotionEvent.ACTION_UP, 100, 100000));
        // a quick press is a tap
        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 100, 100));
        // A press lifted at its start point opens the caller-ID screen instead of moving the
        // window.
        listener.onTouch(view, event(MotionEvent.ACTION_UP, 100, 100));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallerIdActivity.class.getName(), started.getComponent().getClassName());
        // The last y of the window is kept in the configs, so it outlives the window.
        Configs configs = CalldoradoApplication.m(activity).g();
        assertEquals(lp.y, configs.f().M());

        // the call window starts where the caller-ID window was left
        ConstraintLayout layout = new ConstraintLayout(activity);
        WindowManager.LayoutParams wicLp = new WindowManager.LayoutParams();
        // The call window is placed from the stored y, not from the drag listener.
        WicTreeObserver observer = new WicTreeObserver(activity, new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener()),
                activity.getWindowManager(), wicLp, layout, null, new WICController(), true, layout.getViewTreeObserver());
        // One layout pass applies the placement.
        observer.onGlobalLayout();
        assertEquals(8388629, wicLp.gravity);
        // Both windows must share the same y, or the call window jumps on screen.
        assertEquals(lp.y, wicLp.y);
        // The placement is done, so later layout passes do not repeat it.
        assertFalse(observer.layoutPending);
    }

    @Test
    public void visibilityTrackerReportsVisibleSeenAndHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        View view = new View(activity);
        // The "seen" event needs 300 ms of continuous visibility.
        new VisibilityTracker(new VisibilityTracker.VisibilityListener() {
            public void onVisible() { events.add("visible"); }
            public void onHidden() { events.add("hidden"); }
            public void onSeen() { events.add("seen"); }
        }, 300).attachView(view);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        // After 500 ms on screen (more than 300), both "visible" and "seen" are reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.setVisibility(View.INVISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Order matters: "visible" always comes before "seen", and "hidden" follows.
        assertEquals(List.of("visible", "seen", "hidden"), events);
        // taken out of its window and put back (as a list recycles it), it is tracked again
        ((ViewGroup) view.getParent()).removeView(view);
        view.setVisibility(View.VISIBLE);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After 200 ms back on screen (less than 300), only "visible" is reported again.
        assertEquals(List.of("visible", "seen", "hidden", "visible"), events);
    }

    @Test
    public void debugPagerBuildsEachPageOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DebugPagerAdapter adapter = new DebugPagerAdapter(activity.getSupportFragmentManager());
        assertEquals(7, adapter.getCount());
        assertEquals("Overview", adapter.getPageTitle(0).toString());
        assertEquals("Ads", adapter.getPageTitle(1).toString());
        // A fragment is built once and then reused, so each page keeps its state.
        assertSame(adapter.getItem(1), adapter.fragmentAt(1));
    }

    @Test
    public void webDialogLoadsThePageAndHidesItsSpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewDialog dialog = new WebViewDialog(activity, "https://page.invalid/terms");
        dialog.show();
        // The WebView is the first child of the spinner's parent.
        WebView webView = (WebView) ((ViewGroup) dialog.progressBar.getParent()).getChildAt(0);
        assertEquals("https://page.invalid/terms", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        // Finishing the page load hides the spinner and marks the page loaded.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://page.invalid/terms");
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        assertTrue(dialog.pageLoaded);
    }

    @Test
    public void loggingIsGatedAndCanGoToAFile() throws Exception {
        Context context = Robolectric.buildActivity(Activity.class).get().getApplicationContext();
        // The logger is a shared instance; resetting it keeps one test's settings out of the next.
        CdoLog.instance = null;
        CdoLog log = CdoLog.getInstance(context);
        log.setEnabled(false);
        // While logging is off, nothing is written to the log.
        CdoLog.debug("T1", "hidden");
        log.setEnabled(true);
        log.setFileLogEnabled(true);
        CdoLog.debug("T1", "shown");
        CdoLog.error("T1", "bad");
        log.setFileLogEnabled(false);
        log.setEnabled(false);
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T1")) messages.add(item.type + item.msg);
        // The logged text carries a space before the message, so the lines read "3 shown" and "6
        // bad".
        assertEquals(List.of(Log.DEBUG + " shown", Log.ERROR + " bad"), messages);
        // With file logging on, lines also go to "Clog0" in the files directory, in the form "TAG:
        // <tag>; Log message: <msg>".
        assertTrue(new String(Files.readAllBytes(new File(context.getFilesDir(), "Clog0").toPath())).contains("TAG: T1; Log message: shown"));
    }
}
