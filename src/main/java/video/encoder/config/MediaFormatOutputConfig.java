/*
 * Wraps one MediaFormat as an OutputConfig; the constructor stores it in a final field, so later
 * changes to that format show through getMediaFormat.
 */
package video.encoder.config;

import android.media.MediaFormat;

import androidx.camera.video.internal.encoder.OutputConfig;

public final class MediaFormatOutputConfig implements OutputConfig  {
    public final MediaFormat format ;
    public MediaFormatOutputConfig(final MediaFormat format) {
        this.format = format ;
    }
    @Override
    public final MediaFormat getMediaFormat() {
        // The same reference is returned.
        return format ;
    }
}
