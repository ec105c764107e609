/*
 * A TextureView that, given a positive ratio width and height, measures itself to the largest size
 * of that shape that fits the offered spec sizes. It then reports the chosen size to an optional
 * listener. If either ratio side is zero or negative, it measures as a plain TextureView.
 */
package engine.app.utils.applovinadshelper;

import android.view.TextureView;

public class AspectRatioTextureView extends TextureView {

    public int ratioWidth;
    public int ratioHeight;

    public interface OnMeasureCompletionListener {
        void onMeasureCompleted(int width, int height);
    }

    public OnMeasureCompletionListener measureCompletionListener;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 16x9 ratio offered 1080x1920 gives widthRatio 16/1080 and heightRatio 9/1920.
        // The width ratio is larger, so both sides are divided by it, giving about 1080 by
        // ceil(607.5) = 608.
        if (ratioWidth > 0 && ratioHeight > 0) {
            int newWidth;
            int newHeight;
            // Scale both ratio dimensions by whichever side overflows the offered size more
            float heightRatio = ((float) ratioHeight) / MeasureSpec.getSize(heightMeasureSpec);
            float widthRatio = ((float) ratioWidth) / MeasureSpec.getSize(widthMeasureSpec);
            if (heightRatio > widthRatio) {
                newHeight = (int) Math.ceil(ratioHeight / heightRatio);
                newWidth = (int) Math.ceil(ratioWidth / heightRatio);
            } else {
                newHeight = (int) Math.ceil(ratioHeight / widthRatio);
                newWidth = (int) Math.ceil(ratioWidth / widthRatio);
            }

            setMeasuredDimension(newWidth, newHeight);

            // The listener runs after setMeasuredDimension, so it sees the size just set. It is
            // not called in the fallback branch.
            if (measureCompletionListener != null) {
                measureCompletionListener.onMeasureCompleted(newWidth, newHeight);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected AspectRatioTextureView() {
        super(null);
    }

    public void setOnMeasureCompletionListener(
            OnMeasureCompletionListener listener
    ) {
        this.measureCompletionListener = listener;
    }
}
