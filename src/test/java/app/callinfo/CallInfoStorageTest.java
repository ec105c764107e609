package app.callinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/** Settings toggles, block/whitelist numbers, migration flags and the prefs-backed list. */
@RunWith(RobolectricTestRunner.class)
public class CallInfoStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshSingletons() {
        // The singletons are cleared so each test builds fresh instances over Robolectric's empty
        // storage.
        SettingsHandler.instance = null;
        BlockWhitelistDbHandler.sInstance = null;
    }

    @Test
    public void settingsStartEnabledAndKeepTheirToggles() {
        SettingsHandler settings = SettingsHandler.getInstance(context);
        assertTrue(settings.isMissedCallsEnabled());
        assertFalse(settings.isDarkModeEnabled());
        settings.setMissedCallsEnabled(false);
        settings.disableAllCallSettings();
        assertTrue(settings.isAllCallTypesDisabled());
        settings.setContactsEnabled(false);

        SettingsHandler.instance = null;
        // A new instance reads the stored toggles: the disabled ones stay off and untouched ones
        // keep their default of on.
        SettingsHandler reloaded = SettingsHandler.getInstance(context);
        assertFalse(reloaded.isMissedCallsEnabled());
        assertFalse(reloaded.isContactsEnabled());
        assertTrue(reloaded.isShowReminderEnabled());
        reloaded.enableAllCallSettings();
        assertFalse(reloaded.isAnyCallTypeDisabled());
    }

    @Test
    public void permissionsDecideTheSettingFlags() {
        SettingsHandler settings = SettingsHandler.getInstance(context);
        // With no permissions granted, the three flags checked are all set.
        settings.applyPermissionSettings();
        assertTrue(settings.hasMissedCallsFlag());
        assertTrue(settings.hasContactsFlag());
        assertTrue(settings.hasYourLocationFlag());

        Shadows.shadowOf((Application) context).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.READ_CONTACTS");
        settings.applyPermissionSettings();
        // Granting phone state and contacts clears their flags. Location was not granted, so its
        // flag stays set.
        assertFalse(settings.hasMissedCallsFlag());
        assertFalse(settings.hasUnknownCallsFlag());
        assertFalse(settings.hasContactsFlag());
        assertTrue(settings.hasYourLocationFlag());
        // A set flag is described as "1".
        assertEquals("1", settings.describeFlag(settings.getYourLocationFlag()));
    }

    @Test
    public void blockAndWhitelistNumbersPerProfile() {
        BlockWhitelistDbHandler db = BlockWhitelistDbHandler.getInstance(context);
        BlockEntry blocked = new BlockEntry("+45", "12 34-56", 3, "Spam", false, 0, 1);
        // Prefix "+45" and number "12 34-56" are stored as 45 and 123456, because non-digits are
        // stripped.
        assertTrue(db.saveEntry(blocked) > 0);
        // Saving the same entry again returns -1 and adds no row.
        assertEquals(-1, db.saveEntry(blocked));
        assertTrue(db.saveEntry(new BlockEntry("46", "999", 4, "Friend", true, 0, 2)) > 0);
        assertTrue(db.saveEntry(new BlockEntry("47", "111", 4, "Other", false, 1, 1)) > 0);

        List<BlockEntry> profile0 = db.getEntriesForProfile(0);
        // The third entry belongs to profile 1.
        assertEquals(2, profile0.size());
        BlockEntry first = profile0.get(0);
        assertEquals("45", first.getPrefix());
        assertEquals("123456", first.getPhoneNo());
        assertEquals("Spam", first.getContactName());
        assertEquals(1, first.getItemId());

        // prefix rule: type-3 rows block numbers starting with their number
        assertTrue(db.shouldBlockNumber(context, "45", "123456", false));
        assertTrue(db.shouldBlockNumber(context, "45", "1234567", false));
        // The incoming number is stripped too before the prefix match.
        assertTrue(db.shouldBlockNumber(context, "45", "12 34-567", false));
        assertFalse(db.shouldBlockNumber(context, "45", "777", false));
        // whitelist mode: listed numbers pass, others are blocked
        assertFalse(db.shouldBlockNumber(context, "46", "999", true));
        assertTrue(db.shouldBlockNumber(context, "46", "998", true));

        // This edits by item id, and true makes the row type 4. An unknown id such as 9 returns
        // -1.
        assertEquals(1, db.editEntry("45", "222", "Renamed", true, 0, 1));
        assertEquals("Renamed", db.getEntriesForProfile(0).get(0).getContactName());
        assertEquals(4, db.getEntriesForProfile(0).get(0).getBlockType());
        assertEquals(-1, db.editEntry("45", "222", "x", true, 0, 9));

        // The row is matched on prefix and number, so the null name and zero id do not stop the
        // delete.
        assertEquals(1, db.deleteEntry(new BlockEntry("46", "999", 4, null, true, 0, 0)));
        assertEquals(1, db.deleteProfileEntries(1));
        assertEquals(1, db.getEntriesForProfile(0).size());
        assertEquals(0, db.getEntriesForProfile(1).size());
    }

    @Test
    public void migrationFlagsAnswerOnceWhenOldPrefsExist() {
        assertFalse(PrefsMigration.shouldMigrateSecuredPrefs(context));
        context.getSharedPreferences("cdo_prefs_unsec", 0).edit().putBoolean("x", true).commit();
        context.getSharedPreferences("calldorado_sec", 0).edit().putBoolean("x", true).commit();
        assertTrue(PrefsMigration.shouldMigrateSecuredPrefs(context));
        // Each migration check answers true once and false after that.
        assertFalse(PrefsMigration.shouldMigrateSecuredPrefs(context));
        assertTrue(PrefsMigration.shouldMigratePrefsFromCdo5To6(context));
        assertFalse(PrefsMigration.shouldMigratePrefsFromCdo5To6(context));
    }

    @Test
    public void pagerListIsKeptInPrefs() {
        PersistentPagerList list = new PersistentPagerList(context, "pages");
        list.add("a");
        list.add("b");
        list.add(0, "c");
        // add(0) puts c first, giving c, a, b. Removing a leaves c, b, which a new instance reads
        // back.
        list.remove("a");
        PersistentPagerList reloaded = new PersistentPagerList(context, "pages");
        assertEquals(Arrays.asList("c", "b"), reloaded);
        assertEquals(Arrays.asList("c"), reloaded.getFirst(1));
    }
}
