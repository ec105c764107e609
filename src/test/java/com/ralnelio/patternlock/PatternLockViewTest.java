package com.ralnelio.patternlock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import version_3.model.MyPatternView;

@RunWith(RobolectricTestRunner.class)
public class PatternLockViewTest {

    /**
     * Every reported pattern is kept in order, so a test can check each stroke.
     */
    private final List<ArrayList<Integer>> patterns = new ArrayList<>();

    /**
     * The listener's return value decides whether the pattern is accepted. A 300 by 300 layout
     * gives 100 px cells.
     */
    private PatternLockView layout(boolean accept) {
        PatternLockView view = new PatternLockView(RuntimeEnvironment.getApplication());
        view.setOnPatternListener(ids -> {
            patterns.add(ids);
            return accept;
        });
        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 300, 300);
        return view;
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aSwipeOverTheCellsReportsTheirIndexesInOrder() {
        PatternLockView view = layout(true);
        // cells are 100 px squares: (50,50) is cell 0, (150,150) cell 4, (250,250) cell 8
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 150, 150);
        // A second point in the same cell adds nothing, so a cell appears once per pattern.
        touch(view, MotionEvent.ACTION_MOVE, 160, 150);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        // (150,250) is cell 7, reached after cell 8.
        touch(view, MotionEvent.ACTION_MOVE, 150, 250);
        touch(view, MotionEvent.ACTION_UP, 150, 250);

        assertEquals(1, patterns.size());
        assertEquals(Arrays.asList(0, 4, 8, 7), patterns.get(0));
    }

    @Test
    public void aRejectedPatternClearsSoTheNextOneStartsAfresh() {
        // A rejected pattern is cleared after a delay.
        PatternLockView view = layout(false);
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 150, 50);
        touch(view, MotionEvent.ACTION_UP, 150, 50);
        // Running the posted clear before the next stroke keeps the first pattern's cells out of
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        // (250,50) is cell 2; a single-cell pattern is still reported.
        touch(view, MotionEvent.ACTION_DOWN, 250, 50);
        touch(view, MotionEvent.ACTION_UP, 250, 50);

        assertEquals(Arrays.asList(0, 1), patterns.get(0));
        // The second pattern holds only cell 2, so nothing remained from the first.
        assertEquals(Arrays.asList(2), patterns.get(1));
    }

    /** A finger event on the other pattern view, then the frame drawn after it unless the next event comes first. */
    private void touch(MyPatternView view, Canvas screen, int action, float x, float y, boolean frame) {
        // Down time and event time are both 0.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        if (frame) view.draw(screen);
    }

    /**
     * The arguments are x,y pairs; it takes at least one pair, and the lift happens at the last
     * pair.
     */
    private void stroke(MyPatternView view, Canvas screen, float... xy) {
        touch(view, screen, MotionEvent.ACTION_DOWN, xy[0], xy[1], true);
        for (int i = 2; i < xy.length; i += 2) touch(view, screen, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], true);
        touch(view, screen, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], true);
    }

    /**
     * Made in code, MyPatternView lays its 3 by 3 dots over its 500 by 500 square (centers at 83, 250,
     * 417); a tap lifted before a frame is drawn leaves nothing behind for the next pattern.
     */
    @Test
    public void myPatternViewMadeInCodeReadsTheDotsDrawnAndForgetsAQuickTap() {
        List<String> drawn = new ArrayList<>();
        Canvas screen = new Canvas(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        MyPatternView view = new MyPatternView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setListener(drawn::add);
        // The diagonal through the centers reads as dots 1, 5 and 9.
        stroke(view, screen, 83, 83, 250, 250, 417, 417);
        // This press gets no frame before its lift.
        touch(view, screen, MotionEvent.ACTION_DOWN, 250, 250, false);
        touch(view, screen, MotionEvent.ACTION_UP, 250, 250, true);
        // The top row reads as dots 1, 2 and 3; only two patterns are reported, so the quick tap
        // left none.
        stroke(view, screen, 83, 83, 250, 83, 417, 83);
        assertEquals(Arrays.asList("159", "123"), drawn);
    }
}
