/*
 * Defines the SQLite schema for the favourites, mylist and notes tables, and creates that schema
 * when the database is first opened. Each column has a name constant and a position constant, and
 * the position equals the column's place in its CREATE statement. SQLiteOpenHelper compares
 * DATABASE_VERSION with the version stored in the database file. When they differ, onUpgrade drops
 * all three tables and runs onCreate again, so every stored row is lost.
 */
package com.dalnovex.sasolqatar.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 
 * Database where data is persisted.
 * Each object is stored in its respective tables.
 *
 */
public final class MyENatureDbHelper extends SQLiteOpenHelper {
	
	public final static String ROW_ID = "_id";
	
	/**
	 * Raising this value makes the next open call onUpgrade, which deletes all existing data
	 * rather than migrating it.
	 */
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * SQLiteOpenHelper creates this file name in the application's database directory.
	 */
	private static final String DATABASE_NAME = "my_enatureDB.db";
	
	
	public static final String FAVOURITES_TABLE = "favourites";
	
	public static final String FAVOURITES__ID_COLUMN = "_id";
	
	/**
	 * Position constants hold only for cursors whose columns come in table order, as with a null
	 * projection. For example, FAVOURITES_ANIMAL_ID_COLUMN_POSITION is 1 because animal_id is the
	 * second column after _id.
	 */
	public static final int FAVOURITES__ID_COLUMN_POSITION = 0;
	
	public static final String FAVOURITES_ANIMAL_ID_COLUMN = "animal_id";
	
	public static final int FAVOURITES_ANIMAL_ID_COLUMN_POSITION = 1;
	
	
	public static final String MYLIST_TABLE = "mylist";
	
	public static final String MYLIST__ID_COLUMN = "_id";
	
	public static final int MYLIST__ID_COLUMN_POSITION = 0;
	
	/**
	 * Every table names its foreign value animal_id, so one selection string such as "animal_id=?"
	 * works on any of the three tables.
	 */
	public static final String MYLIST_ANIMAL_ID_COLUMN = "animal_id";
	
	public static final int MYLIST_ANIMAL_ID_COLUMN_POSITION = 1;
	
	public static final String MYLIST_KINGDOM_ID_COLUMN = "kingdom_id";
	
	public static final int MYLIST_KINGDOM_ID_COLUMN_POSITION = 2;
	
	public static final String MYLIST_NAME_COLUMN = "name";
	
	public static final int MYLIST_NAME_COLUMN_POSITION = 3;
	
	public static final String MYLIST_EMAIL_COLUMN = "email";
	
	public static final int MYLIST_EMAIL_COLUMN_POSITION = 4;
	
	public static final String MYLIST_MESSAGE_COLUMN = "message";
	
	public static final int MYLIST_MESSAGE_COLUMN_POSITION = 5;
	
	public static final String MYLIST_LATITUDE_COLUMN = "latitude";
	
	public static final int MYLIST_LATITUDE_COLUMN_POSITION = 6;
	
	public static final String MYLIST_LONGITUDE_COLUMN = "longitude";
	
	public static final int MYLIST_LONGITUDE_COLUMN_POSITION = 7;
	
	public static final String MYLIST_LOCATION_TEXT_COLUMN = "location_text";
	
	public static final int MYLIST_LOCATION_TEXT_COLUMN_POSITION = 8;
	
	public static final String MYLIST_DATE_COLUMN = "date";
	
	public static final int MYLIST_DATE_COLUMN_POSITION = 9;
	
	public static final String MYLIST_URI_COLUMN = "uri";
	
	public static final int MYLIST_URI_COLUMN_POSITION = 10;
	
	public static final String MYLIST_SENT_COLUMN = "sent";
	
	/**
	 * Mylist has twelve columns, at positions 0 through 11. Adding a column means adding it to the
	 * CREATE statement, adding its position constant, and bumping the version.
	 */
	public static final int MYLIST_SENT_COLUMN_POSITION = 11;
	
	
	public static final String NOTES_TABLE = "notes";
	
	public static final String NOTES__ID_COLUMN = "_id";
	
	/**
	 * Notes positions run from 0 to 5 in the same order as DATABASE_NOTES_CREATE.
	 */
	public static final int NOTES__ID_COLUMN_POSITION = 0;
	
	public static final String NOTES_ANIMAL_ID_COLUMN = "animal_id";
	
	public static final int NOTES_ANIMAL_ID_COLUMN_POSITION = 1;
	
	public static final String NOTES_LATITUDE_COLUMN = "latitude";
	
	public static final int NOTES_LATITUDE_COLUMN_POSITION = 2;
	
	public static final String NOTES_LONGITUDE_COLUMN = "longitude";
	
	public static final int NOTES_LONGITUDE_COLUMN_POSITION = 3;
	
	public static final String NOTES_DATE_COLUMN = "date";
	
	public static final int NOTES_DATE_COLUMN_POSITION = 4;
	
	public static final String NOTES_TEXT_COLUMN = "text";
	
	public static final int NOTES_TEXT_COLUMN_POSITION = 5;
	
	/**
	 * create table statement for favourites
	 */
   private static final String DATABASE_FAVOURITES_CREATE = "CREATE TABLE " + FAVOURITES_TABLE + " (" +
   FAVOURITES__ID_COLUMN + " integer primary key autoincrement," +
   
   FAVOURITES_ANIMAL_ID_COLUMN + " integer" +
   		")";
   
   /**
	 * create table statement for mylist
	 */
   private static final String DATABASE_MYLIST_CREATE = "CREATE TABLE " + MYLIST_TABLE + " (" +
   MYLIST__ID_COLUMN + " integer primary key autoincrement," +
   
   MYLIST_ANIMAL_ID_COLUMN + " integer," +
   
   MYLIST_KINGDOM_ID_COLUMN + " integer," +
   
   MYLIST_NAME_COLUMN + " text," +
   
   MYLIST_EMAIL_COLUMN + " text," +
   
   MYLIST_MESSAGE_COLUMN + " text," +
   
   MYLIST_LATITUDE_COLUMN + " real," +
   
   MYLIST_LONGITUDE_COLUMN + " real," +
   
   MYLIST_LOCATION_TEXT_COLUMN + " text," +
   
   MYLIST_DATE_COLUMN + " integer," +
   
   MYLIST_URI_COLUMN + " text," +
   
   MYLIST_SENT_COLUMN + " boolean" +
   		")";
   
   /**
	 * create table statement for notes
	 */
   private static final String DATABASE_NOTES_CREATE = "CREATE TABLE " + NOTES_TABLE + " (" +
   NOTES__ID_COLUMN + " integer primary key autoincrement," +
   
   NOTES_ANIMAL_ID_COLUMN + " integer," +
   
   NOTES_LATITUDE_COLUMN + " real," +
   
   NOTES_LONGITUDE_COLUMN + " real," +
   
   NOTES_DATE_COLUMN + " integer," +
   
   NOTES_TEXT_COLUMN + " text" +
   		")";
   
   /**
    * Log tag.
    */
   private static final String TAG = "my_enatureDB";
   
   /**
    * DatabaseHelper is a constructor that calls the super class
    * @param context
    * 	the context used to open the database
    */
   public MyENatureDbHelper(final Context context) {
       // Opening is deferred: the file is created or upgraded only on the first call to
       // getReadableDatabase or getWritableDatabase. The null factory selects the default cursor
       // factory.
       super(context, DATABASE_NAME, null, DATABASE_VERSION);
   }
   
   /**
    * override the onCreate(SQLiteDatabase) to execute the above SQL create statements.
    * @param db
    * 	the database
    */
   @Override
   public void onCreate(final SQLiteDatabase db) {
       // This runs only when the database file does not yet exist, so later schema edits never
       // reach existing installs unless the version changes.
       Log.d(TAG, "Creating a new Database. Current version " + DATABASE_VERSION);
       db.execSQL(DATABASE_FAVOURITES_CREATE);
       db.execSQL(DATABASE_MYLIST_CREATE);
       db.execSQL(DATABASE_NOTES_CREATE);
   }
   
   /**
    * override the onUpgrade(SQLiteDatabase, int, int) to drop all tables and create them again.
    * @param db
    * 	the database
    * @param oldVersion
    * 	the old database version
    * @param newVersion
    * 	the new database version
    */
   @Override
   public void onUpgrade(
	   final SQLiteDatabase db, 
	   final int oldVersion, 
	   final int newVersion) {
       // For example, going from version 1 to 2 wipes every favourite, mylist entry and note.
       Log.w(TAG, "Upgrading from version " + oldVersion + " to " +
               newVersion + ", which will destroy all old data");

	        // IF EXISTS keeps the drop from failing when a table was never created, so the upgrade
	        // still reaches onCreate.
	        db.execSQL("DROP TABLE IF EXISTS " + FAVOURITES_TABLE + ";");
	        db.execSQL("DROP TABLE IF EXISTS " + MYLIST_TABLE + ";");
	        db.execSQL("DROP TABLE IF EXISTS " + NOTES_TABLE + ";");
        // Rebuilding through onCreate keeps the upgraded schema identical to a freshly created
        // one.
        onCreate(db);
   }

}
