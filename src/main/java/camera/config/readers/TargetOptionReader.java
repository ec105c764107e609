package camera.config.readers;

import androidx.annotation.Nullable;
import androidx.camera.core.internal.TargetConfig;

/**
 * Reads {@link androidx.camera.core.internal.TargetConfig} option values.
 */
public final class TargetOptionReader {
    /**
     * Returns the target option of the config.
     *
     * @param config         the {@code TargetConfig} to read from.
     * @param valueIfMissing the value to return if the option is not set in the config.
     * @return the target as a {@code String}, or {@code valueIfMissing} if it is not set.
     */
    @Nullable
    public static String getTargetOption(TargetConfig config, String valueIfMissing) {
        // Returns whatever config.retrieveOption yields for this key and fallback. The result may be null, so
        // callers must handle that.
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, valueIfMissing);
    }
}
