package version_3.breakalert

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The break-in photos: one row per photo, keyed by its file path. Called off the main thread.
 */
class MyDataBase(context: Context?) : SQLiteOpenHelper(context, "break_in.db", null, 1) {

    /**
     * The table has no key or unique constraint on path, so one path can be stored twice, and
     * delete and update then act on every matching row.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS images (path TEXT, package TEXT, time INTEGER, viewed INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun insertItem(item: HiddenItem) {
        val values = ContentValues()
        values.put("path", item.imagePath)
        values.put("package", item.pkgName)
        values.put("time", item.captureTime)
        values.put("viewed", if (item.isImageViewed) 1 else 0)
        writableDatabase.insert("images", null, values)
    }

    /** Oldest first. */
    fun getAllImages(): ArrayList<HiddenItem>? {
        val items = ArrayList<HiddenItem>()
        // A null column list returns the columns in table order, so indexes 0 to 3 read path,
        // package, time and viewed.
        readableDatabase.query("images", null, null, null, null, null, "time").use { cursor ->
            while (cursor.moveToNext()) {
                val item = HiddenItem()
                item.imagePath = cursor.getString(0)
                item.pkgName = cursor.getString(1)
                item.captureTime = cursor.getLong(2)
                // Any stored value other than 1 reads as not viewed.
                item.isImageViewed = cursor.getInt(3) == 1
                items.add(item)
            }
        }
        return items
    }

    fun deleteByPath(path: String?) {
        // A null path returns without touching the database.
        writableDatabase.delete("images", "path = ?", arrayOf(path ?: return))
    }

    fun updateViewPicture(viewed: Boolean, path: String?) {
        val values = ContentValues()
        values.put("viewed", if (viewed) 1 else 0)
        writableDatabase.update("images", values, "path = ?", arrayOf(path ?: return))
    }
}
