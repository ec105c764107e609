package video.encoder.config;

import android.media.MediaFormat;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.video.internal.encoder.OutputConfig;

/**
 * Wraps one MediaFormat fixed at construction.
 */
public final class MediaFormatOutputConfig implements OutputConfig  {
    public final MediaFormat format ;
    public MediaFormatOutputConfig(final MediaFormat format) {
        this.format = format ;
    }
    @Override
    public final MediaFormat a() {
        final MediaFormat format = this.format ;
        // The stored format goes through MediaCodecCallback.f first. The same reference is then
        // returned.
        EncoderImpl.MediaCodecCallback.f(format);
        return format ;
    }
}
