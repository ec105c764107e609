package com.ralnelio.patternlock;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatternLockViewTest {

    private final List<ArrayList<Integer>> patterns = new ArrayList<>();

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
        touch(view, MotionEvent.ACTION_MOVE, 160, 150);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_MOVE, 150, 250);
        touch(view, MotionEvent.ACTION_UP, 150, 250);

        assertEquals(1, patterns.size());
        assertEquals(Arrays.asList(0, 4, 8, 7), patterns.get(0));
    }

    @Test
    public void aRejectedPatternClearsSoTheNextOneStartsAfresh() {
        PatternLockView view = layout(false);
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 150, 50);
        touch(view, MotionEvent.ACTION_UP, 150, 50);
        shadowOf(Looper.getMainLooper()).idle();

        touch(view, MotionEvent.ACTION_DOWN, 250, 50);
        touch(view, MotionEvent.ACTION_UP, 250, 50);

        assertEquals(Arrays.asList(0, 1), patterns.get(0));
        assertEquals(Arrays.asList(2), patterns.get(1));
    }
}
