package app.callinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.util.crypt.CalldoradoPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * One-shot flags, kept in the "calldorado_migration" prefs, that tell callers whether a migration
 * step still has to run.
 */
public class PrefsMigration {

    public static final String TAG = "ixR";

    private static final List<String> prefixes = Arrays.asList("northwind", "globex", "initech", "contoso",
            "fabrikam", "umbrella", "hooli", "vandelay", "cyberdyne", "tyrell", "wonka", "soylent", "acme");

    // Checks once whether the secured prefs still need to be migrated
    public static boolean shouldMigrateSecuredPrefs(Context context) {
        boolean ret = false;

        SharedPreferences myPref = context.getSharedPreferences("calldorado_migration", Context.MODE_PRIVATE);

        // Returns true at most once: the flag is stored before the caller migrates, so a crash
        // during migration will not retry it.
        if (!myPref.getBoolean("hasMigratedFromSecPref", false) && CalldoradoPreferences.a(context, "cdo_prefs_unsec")) {
            // store preference that we are done with migration
            myPref.edit().putBoolean("hasMigratedFromSecPref", true).apply();

            ret = true;
        }

        CdoLog.debug(TAG, "shouldMigrateSecuredPrefs " + ret);
        return ret;
    }

    // Checks once whether the prefs from Calldorado 5 still need to be migrated to Calldorado 6
    public static boolean shouldMigratePrefsFromCdo5To6(Context context){
        boolean ret = false;

        SharedPreferences myPref = context.getSharedPreferences("calldorado_migration", Context.MODE_PRIVATE);

        if (!myPref.getBoolean("hasMigratedFrom5To6", false) && CalldoradoPreferences.a(context, "calldorado_sec")) {
            // store preference that we are done with migration
            myPref.edit().putBoolean("hasMigratedFrom5To6", true).commit();

            ret = true;
        }

        CdoLog.debug(TAG, "shouldMigratePrefsFromCdo5To6 " + ret);
        return ret;
    }
}
