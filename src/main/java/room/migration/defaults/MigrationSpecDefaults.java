/*
 * A static post-migrate hook that ignores its spec and database and does nothing.
 */
package room.migration.defaults;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationSpecDefaults {

    public static void onPostMigrate(final AutoMigrationSpec spec, final SupportSQLiteDatabase database) {}
}
