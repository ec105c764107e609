package mediatracker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class TrackerConstant {

    /**
     * Loads the new image for the notification's big picture, scaled down to about 512 px.
     */
    public static class ImageUtils {

        private static ImageUtils instance;

        public static synchronized ImageUtils getInstance() {
            if (instance == null) {
                instance = new ImageUtils();
            }
            return instance;
        }

        public Bitmap getBitmapFromPath(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the size; no pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the sample while the longer side, halved again, stays at least 512. Example:
            // 3000 px gives sample 4, decoding about 750 px.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 512) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
