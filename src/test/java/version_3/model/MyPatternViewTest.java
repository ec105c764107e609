package version_3.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPatternViewTest {
    private final List<String> patterns = new ArrayList<>();
    private final Canvas screen = new Canvas(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
    private MyPatternView view;

    /** A finger event, then the frame drawn after it unless the next event comes first. */
    private void touch(int action, float x, float y, boolean frame) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        if (frame) view.draw(screen);
    }

    private void stroke(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1], true);
        for (int i = 2; i < xy.length; i += 2) touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], true);
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], true);
    }

    /**
     * Made in code, the view lays its 3 by 3 dots over its 500 by 500 square (centers at 83, 250, 417);
     * a tap lifted before a frame is drawn leaves nothing behind for the next pattern.
     */
    @Test
    public void aViewMadeInCodeReadsTheDotsDrawnAndForgetsAQuickTap() {
        view = new MyPatternView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setListener(patterns::add);
        stroke(83, 83, 250, 250, 417, 417);
        touch(MotionEvent.ACTION_DOWN, 250, 250, false);
        touch(MotionEvent.ACTION_UP, 250, 250, true);
        stroke(83, 83, 250, 83, 417, 83);
        assertEquals(Arrays.asList("159", "123"), patterns);
    }
}
