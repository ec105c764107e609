package app.callinfo;

import com.calldorado.ui.settings.data_models.SettingFlag;

/**
 * One call-info setting: its type, on/off, whether the user set it, its flag list (the first flag
 * is the one read) and the flag state last applied.
 */
public class SettingItem {
    private final SettingType type;
    private boolean enabled;
    private final boolean set;
    private SettingFlag[] flags;
    private final FlagState flagState = new FlagState();

    public SettingItem(SettingType type, boolean enabled, SettingFlag flag, boolean set) {
        this.type = type;
        this.enabled = enabled;
        this.set = set;
        // Starts with exactly one flag, so getFlag returns it until setFlags replaces the array.
        this.flags = new SettingFlag[]{flag};
    }

    public SettingType getType() {
        return type;
    }

    public void setFlags(SettingFlag... flags) {
        this.flags = flags;
    }

    public SettingFlag getFlag() {
        // An empty array, as from setFlags() with no arguments, yields a new SettingFlag(-1)
        // instead of throwing.
        return flags.length > 0 ? flags[0] : new SettingFlag(-1);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSet() {
        return set;
    }

    public FlagState getFlagState() {
        return flagState;
    }

    @Override
    public String toString() {
        return type.getType() + "{enabled=" + enabled + ", flag=" + getFlag().b() + "}";
    }

    public static class FlagState {
        /**
         * Starts at -1, the same value getFlag falls back to, and changes only through applyFlag.
         */
        public SettingFlag flag = new SettingFlag(-1);

        public void applyFlag(SettingFlag flag) {
            this.flag = flag;
        }
    }
}
