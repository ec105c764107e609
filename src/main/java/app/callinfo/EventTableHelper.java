/*
 * Creates the SQLite event table; both reset and upgrade drop it and recreate it, so every stored
 * event row is lost whatever the version numbers.
 */
package app.callinfo;

import android.database.sqlite.SQLiteDatabase;

public class EventTableHelper {
	
	public static void resetEventTable(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("drop table if exists event");
		createEventTable(db);
	}
	
	public static void createEventTable(SQLiteDatabase db)
	{
		// AUTOINCREMENT keeps _id values from being reused after deletes, until the table itself
		// is dropped.
		db.execSQL("create table event("
				+"_id integer primary key autoincrement not null, "
				+"screen text, "
				+"type integer, "
				+"phonebook integer, "
				+"incoming integer, "
				+"action text, "
				+"date text, "
				+"datasource_id text, "
				+"phone text, "
				+"rating integer, "
				+"review text "
				+");");
	}
	
	public static void upgradeEventTable(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("drop table if exists event");
		createEventTable(db);
	}
}
