// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.blocking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the SDK block database with its block/whitelist table. */
public class BaseDbHandler extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public BaseDbHandler(Context context) {
        super(context, "calldorado_block.db", null, 1);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_block_whitelist (block_prefix TEXT, block_phoneno TEXT, block_type INTEGER,"
                + " contact_name TEXT, is_whitelist INTEGER, block_profile INTEGER, block_item_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
