package camera.config.readers;

import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

/**
 * Reads {@link androidx.camera.core.internal.UseCaseEventConfig} option values.
 */
public final class UseCaseEventReader {

    /**
     * Retrieves the {@link UseCase.EventCallback} registered for the use case.
     *
     * @param config   the {@code UseCaseEventConfig} to read from.
     * @param valueIfMissing the value to return if this configuration has no value set.
     * @return the value.
     */
    @Nullable
    public static UseCase.EventCallback getUseCaseEventCallback(
            UseCaseEventConfig config,
            UseCase.EventCallback valueIfMissing) {
        // Returns whatever config.d yields for this key and fallback. The callback may be null, so
        // callers should check before invoking it.
        return config.d(UseCaseEventConfig.y, valueIfMissing);
    }
}
