/*
 * Keeps the app's on/off settings for call types, contacts, location, reminders, tutorials and
 * dark mode as SettingItems in a SettingsStore, loaded and saved through an Android Context. A
 * shared instance comes from getInstance. The constructor loads the store, seeds defaults when it
 * is empty, and adds a DarkMode item when a stored set lacks one. Enable setters change one item
 * and save at once, and enable getters treat a missing item as true. applyPermissionSettings
 * checks three runtime permissions, rewrites the flags of the matching items, then saves once.
 */
package app.callinfo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calldorado.ui.settings.data_models.SettingFlag;

public class SettingsHandler {

    /**
     * Shared instance, created lazily by getInstance and reused afterwards.
     */
    public static SettingsHandler instance;
    public Context context;
    /**
     * Stays null when the constructor receives a null context, because the constructor returns
     * before loading.
     */
    public SettingsStore settings;

    /**
     * An empty store gets the full default set and returns early, since those defaults already
     * include DarkMode. A non-empty store only gains a disabled DarkMode item if it has none, and
     * is saved only in that case.
     */
    public SettingsHandler(Context context) {
        if (context == null) return;
        this.context = context;
        settings = SettingsStore.load(context);
        if (settings.isEmpty()) {
            initDefaultSettings();
            return;
        }

        // check if darkmode is present
        if (!settings.hasSetting("DarkMode")) {
            settings.add(new SettingItem(new SettingType("DarkMode"), false, new SettingFlag(-1), false));
            saveSettings();
        }

    }

    /**
     * Replaces each call-type item's flags with the single flag 1. Nothing is saved here;
     * applyPermissionSettings saves after all groups are handled.
     */
    private void restrictCallLogSettings() {
        settings.getSetting(new SettingType("MissedCalls")).setFlags(new SettingFlag[]{new SettingFlag(1)});
        settings.getSetting(new SettingType("CompletedCalls")).setFlags(new SettingFlag[]{new SettingFlag(1)});
        settings.getSetting(new SettingType("DismissedCalls")).setFlags(new SettingFlag[]{new SettingFlag(1)});
        settings.getSetting(new SettingType("UnknownCalls")).setFlags(new SettingFlag[]{new SettingFlag(1)});
    }

    /**
     * Adds nine items, each starting with flag -1. All are enabled except DarkMode, which is also
     * the only one whose last argument is false. A single save follows the last add.
     */
    private void initDefaultSettings() {
        settings.add(new SettingItem(new SettingType("MissedCalls"), true, new SettingFlag(-1), true));
        settings.add(new SettingItem(new SettingType("CompletedCalls"), true, new SettingFlag(-1), true));
        settings.add(new SettingItem(new SettingType("DismissedCalls"), true, new SettingFlag(-1), true));
        settings.add(new SettingItem(new SettingType("UnknownCalls"), true, new SettingFlag(-1), true));
        settings.add(new SettingItem(new SettingType("Contacts"), true, new SettingFlag(-1), true));
        settings.add(new SettingItem(new SettingType("YourLocation"), true, new SettingFlag(-1), true));

        settings.add(new SettingItem(new SettingType("ShowReminder"), true, new SettingFlag(-1), true));
        settings.add(new SettingItem(new SettingType("tutorials"), true, new SettingFlag(-1), true));
        settings.add(new SettingItem(new SettingType("DarkMode"), false, new SettingFlag(-1), false));
        saveSettings();
    }

    /**
     * Same pattern as restrictCallLogSettings, for YourLocation only and without saving.
     */
    private void restrictLocationSettings() {
        settings.getSetting(new SettingType("YourLocation")).setFlags(new SettingFlag[]{new SettingFlag(1)});
    }

    /**
     * Double-checked lock, so at most one instance is built even when callers race. A null context
     * before any instance exists returns null. Once an instance exists, the context argument is
     * ignored.
     */
    public static SettingsHandler getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (SettingsHandler.class) {
                if (instance == null) instance = new SettingsHandler(context);
            }
        }
        return instance;
    }

    private void restrictContactsSettings() {
        settings.getSetting(new SettingType("Contacts")).setFlags(new SettingFlag[]{new SettingFlag(1)});
    }

    /**
     * True when the Contacts flag's b() is not -1. A freshly seeded item starts at -1, so this
     * reads false until a flag is applied. The Contacts item must exist, since its flag is read
     * without a null check.
     */
    public boolean hasContactsFlag() {
        return this.settings.getSetting(new SettingType("Contacts")).getFlag().b() != -1;
    }

    public boolean hasCompletedCallsFlag() {
        return this.settings.getSetting(new SettingType("CompletedCalls")).getFlag().b() != -1;
    }

    /**
     * Covers the four call types but not Contacts. For example, only MissedCalls disabled gives
     * true here but false from isAllCallTypesDisabled.
     */
    public boolean isAnyCallTypeDisabled() {
        return !isDismissedCallsEnabled() || !isMissedCallsEnabled() || !isCompletedCallsEnabled() || !isUnknownCallsEnabled();
    }

    /**
     * The save runs even when the item is missing, so the store is written either way. The other
     * enable setters follow the same shape.
     */
    public void setShowReminderEnabled(boolean isEnabled) {
        SettingItem settingItem = this.settings.getSetting(new SettingType("ShowReminder"));
        if (settingItem != null) {
            settingItem.setEnabled(isEnabled);
        }
        saveSettings();
    }

    /**
     * A missing item reads as enabled. The other enable getters use the same fallback.
     */
    public boolean isShowReminderEnabled() {
        SettingItem settingItem = this.settings.getSetting(new SettingType("ShowReminder"));
        if (settingItem == null) {
            return true;
        }
        return settingItem.isEnabled();
    }

    /**
     * Returns the item's current flag, so the ShowReminder item must exist.
     */
    public SettingFlag getShowReminderFlag() {
        return this.settings.getSetting(new SettingType("ShowReminder")).getFlag();
    }

    public SettingFlag getUnknownCallsFlag() {
        return this.settings.getSetting(new SettingType("UnknownCalls")).getFlag();
    }

    public void setTutorialsEnabled(boolean isEnabled) {
        SettingItem settingItem = this.settings.getSetting(new SettingType("tutorials"));
        if (settingItem != null) {
            settingItem.setEnabled(isEnabled);
        }
        saveSettings();
    }

    public boolean isDismissedCallsEnabled() {
        SettingItem settingItem = this.settings.getSetting(new SettingType("DismissedCalls"));
        if (settingItem == null) {
            return true;
        }
        return settingItem.isEnabled();
    }

    public void setDarkModeEnabled(boolean isEnabled) {
        SettingItem settingItem = this.settings.getSetting(new SettingType("DarkMode"));
        if (settingItem != null) {
            settingItem.setEnabled(isEnabled);
        }
        saveSettings();
    }

    public boolean hasMissedCallsFlag() {
        return this.settings.getSetting(new SettingType("MissedCalls")).getFlag().b() != -1;
    }

    public void setUnknownCallsEnabled(boolean isEnabled) {
        SettingItem settingItem = this.settings.getSetting(new SettingType("UnknownCalls"));
        if (settingItem != null) {
            settingItem.setEnabled(isEnabled);
        }
        saveSettings();
    }

    public boolean isYourLocationEnabled() {
        SettingItem settingItem = this.settings.getSetting(new SettingType("YourLocation"));
        if (settingItem == null) {
            return true;
        }
        return settingItem.isEnabled();
    }

    public boolean isMissedCallsEnabled() {
        SettingItem settingItem = this.settings.getSetting(new SettingType("MissedCalls"));
        if (settingItem == null) {
            return true;
        }
        return settingItem.isEnabled();
    }

    /**
     * True only when all four call types and Contacts are disabled. One enabled item makes it
     * false.
     */
    public boolean isAllCallAndContactsDisabled() {
        return !isDismissedCallsEnabled() && !isContactsEnabled() && !isMissedCallsEnabled() && !isCompletedCallsEnabled() && !isUnknownCallsEnabled();
    }

    public void setDismissedCallsEnabled(boolean isEnabled) {
        SettingItem settingItem = this.settings.getSetting(new SettingType("DismissedCalls"));
        if (settingItem != null) {
            settingItem.setEnabled(isEnabled);
        }
        saveSettings();
    }

    public SettingFlag getYourLocationFlag() {
        return this.settings.getSetting(new SettingType("YourLocation")).getFlag();
    }

    public boolean isContactsSet() {
        return this.settings.getSetting(new SettingType("Contacts")).isSet();
    }

    /**
     * Requires all four call types to be disabled, unlike isAnyCallTypeDisabled, which needs just
     * one.
     */
    public boolean isAllCallTypesDisabled() {
        return !isDismissedCallsEnabled() && !isMissedCallsEnabled() && !isCompletedCallsEnabled() && !isUnknownCallsEnabled();
    }

    public boolean hasDismissedCallsFlag() {
        return this.settings.getSetting(new SettingType("DismissedCalls")).getFlag().b() != -1;
    }

    /**
     * A missing DarkMode item reads as true here, while the default the code seeds and adds is
     * false.
     */
    public boolean isDarkModeEnabled() {
        SettingItem settingItem = this.settings.getSetting(new SettingType("DarkMode"));
        if (settingItem == null) {
            return true;
        }
        return settingItem.isEnabled();
    }

    public boolean isCompletedCallsEnabled() {
        SettingItem settingItem = this.settings.getSetting(new SettingType("CompletedCalls"));
        if (settingItem == null) {
            return true;
        }
        return settingItem.isEnabled();
    }

    public boolean hasUnknownCallsFlag() {
        return this.settings.getSetting(new SettingType("UnknownCalls")).getFlag().b() != -1;
    }

    public void setContactsEnabled(boolean isEnabled) {
        SettingItem settingItem = this.settings.getSetting(new SettingType("Contacts"));
        if (settingItem != null) {
            settingItem.setEnabled(isEnabled);
        }
        saveSettings();
    }

    public boolean hasYourLocationFlag() {
        return this.settings.getSetting(new SettingType("YourLocation")).getFlag().b() != -1;
    }

    public boolean isContactsEnabled() {
        SettingItem contacts = this.settings.getSetting(new SettingType("Contacts"));
        if (contacts == null) {
            return true;
        }
        return contacts.isEnabled();
    }

    /**
     * Delegates to the store without calling saveSettings.
     */
    public void clearSettings() {
        settings.clearSettings();
    }

    public void flushSettings() {
        settings.flushSettings();
    }

    public boolean hasShowReminderFlag() {
        return this.settings.getSetting(new SettingType("ShowReminder")).getFlag().b() != -1;
    }

    public void setMissedCallsEnabled(boolean isEnabled) {
        SettingItem settingItem = this.settings.getSetting(new SettingType("MissedCalls"));
        if (settingItem != null) {
            settingItem.setEnabled(isEnabled);
        }
        saveSettings();
    }

    public boolean isUnknownCallsEnabled() {
        SettingItem settingItem = this.settings.getSetting(new SettingType("UnknownCalls"));
        if (settingItem == null) {
            return true;
        }
        return settingItem.isEnabled();
    }

    /**
     * Writes the whole store using the context captured at construction.
     */
    public void saveSettings() {
        SettingsStore.save(this.context, this.settings);
    }

    @Override
    @NonNull
    public String toString() {
        // Wraps the store's text in braces on separate lines.
        return "\nSettingsHandler {\n  " + this.settings.toString() + "\n}";
    }

    /**
     * Returns false outright when all four call-type flags have b() equal to 4. Otherwise it
     * returns true if any call type is enabled. The non-short-circuit | evaluates all four getters
     * but gives the same result as ||. Example: all flags -1 and only CompletedCalls enabled gives
     * true; all four disabled gives false.
     */
    public boolean needsCallSettingsUpdate() {
        if (getMissedCallsFlag().b() == 4 && getCompletedCallsFlag().b() == 4 && getDismissedCallsFlag().b() == 4 && getUnknownCallsFlag().b() == 4) {
            return false;
        }
        return isMissedCallsEnabled() | isCompletedCallsEnabled() | isDismissedCallsEnabled() | isUnknownCallsEnabled();
    }

    public boolean hasCallFlagsPending() {
        // True when at least one call type is both disabled and has a flag whose b() is 4.
        // Example: DismissedCalls disabled with flag 4 gives true even if every other type is
        // enabled.
        return (!isDismissedCallsEnabled() && getDismissedCallsFlag().b() == 4) || (!isMissedCallsEnabled() && getMissedCallsFlag().b() == 4) || ((!isCompletedCallsEnabled() && getCompletedCallsFlag().b() == 4) || (!isUnknownCallsEnabled() && getUnknownCallsFlag().b() == 4));
    }

    public void setYourLocationEnabled(boolean isEnabled) {
        SettingItem settingItem = this.settings.getSetting(new SettingType("YourLocation"));
        if (settingItem != null) {
            settingItem.setEnabled(isEnabled);
        }
        saveSettings();
    }

    public SettingFlag getMissedCallsFlag() {
        return this.settings.getSetting(new SettingType("MissedCalls")).getFlag();
    }

    public boolean isTutorialsEnabled() {
        SettingItem settingItem = this.settings.getSetting(new SettingType("tutorials"));
        if (settingItem == null) {
            return true;
        }
        return settingItem.isEnabled();
    }

    /**
     * Applies flag 1 through the item's flag state first, then replaces the item's flag list with
     * the single flag -1. Neither step saves.
     */
    private void enableContactSettings() {
        setSettingFlag(new SettingType("Contacts"), new SettingFlag(1));
        settings.getSetting(new SettingType("Contacts")).setFlags(new SettingFlag[]{new SettingFlag(-1)});
    }

    /**
     * Runs the same two steps as enableContactSettings for each of the four call types: all four
     * applyFlag calls first, then all four flag-list replacements.
     */
    private void enableCallSettings() {
        setSettingFlag(new SettingType("MissedCalls"), new SettingFlag(1));
        setSettingFlag(new SettingType("CompletedCalls"), new SettingFlag(1));
        setSettingFlag(new SettingType("DismissedCalls"), new SettingFlag(1));
        setSettingFlag(new SettingType("UnknownCalls"), new SettingFlag(1));
        settings.getSetting(new SettingType("MissedCalls")).setFlags(new SettingFlag[]{new SettingFlag(-1)});
        settings.getSetting(new SettingType("CompletedCalls")).setFlags(new SettingFlag[]{new SettingFlag(-1)});
        settings.getSetting(new SettingType("DismissedCalls")).setFlags(new SettingFlag[]{new SettingFlag(-1)});
        settings.getSetting(new SettingType("UnknownCalls")).setFlags(new SettingFlag[]{new SettingFlag(-1)});
    }

    /**
     * Same two-step sequence for YourLocation, without saving.
     */
    private void enableLocationSettings() {
        setSettingFlag(new SettingType("YourLocation"), new SettingFlag(1));
        settings.getSetting(new SettingType("YourLocation")).setFlags(new SettingFlag[]{new SettingFlag(-1)});
    }

    /**
     * Each setter saves separately, so this writes the store four times. disableAllCallSettings
     * does the same.
     */
    public void enableAllCallSettings() {
        setMissedCallsEnabled(true);
        setCompletedCallsEnabled(true);
        setDismissedCallsEnabled(true);
        setUnknownCallsEnabled(true);
    }

    public SettingFlag getContactsFlag() {
        return this.settings.getSetting(new SettingType("Contacts")).getFlag();
    }

    public SettingFlag getDismissedCallsFlag() {
        return this.settings.getSetting(new SettingType("DismissedCalls")).getFlag();
    }

    public void disableAllCallSettings() {
        setMissedCallsEnabled(false);
        setCompletedCallsEnabled(false);
        setDismissedCallsEnabled(false);
        setUnknownCallsEnabled(false);
    }

    public SettingFlag getCompletedCallsFlag() {
        return this.settings.getSetting(new SettingType("CompletedCalls")).getFlag();
    }

    public void setCompletedCallsEnabled(boolean isEnabled) {
        SettingItem settingItem = this.settings.getSetting(new SettingType("CompletedCalls"));
        if (settingItem != null) {
            settingItem.setEnabled(isEnabled);
        }
        saveSettings();
    }

    /**
     * Passes the stored context and the given flag to SettingFlag.e and returns its string.
     */
    public String describeFlag(SettingFlag settingFlag) {
        return SettingFlag.e(this.context, settingFlag);
    }

    /**
     * READ_PHONE_STATE decides all four call types together, and ACCESS_COARSE_LOCATION decides
     * YourLocation. The enable and restrict helpers only change memory, so the one save at the end
     * persists all three groups. This needs a non-null context and all six affected items present.
     */
    public void applyPermissionSettings() {
        if (PermissionUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            enableCallSettings();
        } else {
            restrictCallLogSettings();
        }
        // READ_CONTACTS is the permission checked for the Contacts setting.
        if (PermissionUtil.hasPermission(context, "android.permission.READ_CONTACTS")) {
            enableContactSettings();
        } else {
            restrictContactsSettings();
        }
        if (PermissionUtil.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            enableLocationSettings();
        } else {
            restrictLocationSettings();
        }
        saveSettings();
    }

    /**
     * Changes the flag through the item's flag state only. The caller must call saveSettings to
     * persist the change, and the item must exist.
     */
    public void setSettingFlag(SettingType settingType, SettingFlag settingFlag) {
        settings.getSetting(settingType).getFlagState().applyFlag(settingFlag);
    }

    /**
     * Replaces the item's whole flag list with the given flags. Like setSettingFlag, it does not
     * save.
     */
    public void setSettingFlags(SettingType settingType, SettingFlag... settingFlags) {
        settings.getSetting(settingType).setFlags(settingFlags);
    }
}
