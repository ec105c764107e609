package camera.config.readers;

import androidx.annotation.Nullable;
import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

/**
 * Reads {@link androidx.camera.core.internal.ThreadConfig} option values.
 */
public final class ThreadConfigReader {

    /**
     * Gets the {@link Executor} of the background thread to run internal asynchronous operations.
     *
     * @param config        the {@code ThreadConfig} to read from.
     * @param fallbackValue the default value to be returned if the option is not set in the read
     *                      config.
     * @return the executor for running asynchronous operations.
     */
    @Nullable
    public static Executor getBackgroundExecutor(ThreadConfig config, Executor fallbackValue) {
        // Returns whatever config.retrieveOption yields for this key and fallback. The executor may be null, so
        // callers need a plan for running work without it.
        return config.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, fallbackValue);
    }
}
