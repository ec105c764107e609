/*
 * unsupportedExec throws UnsupportedOperationException whatever the SQL or binds, and
 * isWriteAheadLogging answers false for any database.
 */
package sqlite.database.defaults;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteDatabaseDefaults {

    public static void unsupportedExec(final SupportSQLiteDatabase database, final String sql, final Object[] binds) {
        throw new UnsupportedOperationException() ;
    }

    public static boolean isWriteAheadLogging(final SupportSQLiteDatabase database) {return false ;}
}
