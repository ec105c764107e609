/*
 * A single static method that takes an encoder callback and does nothing with it.
 */
package video.encoder.config;

import androidx.camera.video.internal.encoder.EncoderCallback;

public final class EncoderCallbacks {
    public static void noOpCallback(final EncoderCallback callback) { }
}
