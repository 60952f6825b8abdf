package com.dalnovex.sasolqatar.data.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Convenience class that wraps interaction with ContentProvider
 * All ContentProvider interaction operates on MyENature database
 * 
 * Callers of this class of methods are responsible for threading:
 * each call to provider is synchronous, so calling these methods from
 * the UI thread blocks it.
 * 
 * The table definitions:
 * 
 * The favourites table definition:
 * 
 * column "_id" integer primary key autoincrement 
 * column "animal_id" integer
 * 
 * The mylist table definition:
 * 
 * column "_id" integer primary key autoincrement 
 * column "animal_id" integer
 * column "kingdom_id" integer
 * column "name" text
 * column "email" text
 * column "message" text
 * column "latitude" real
 * column "longitude" real
 * column "location_text" text
 * column "date" integer
 * column "uri" text
 * column "sent" boolean
 * 
 * The notes table definition:
 * 
 * column "_id" integer primary key autoincrement 
 * column "animal_id" integer
 * column "latitude" real
 * column "longitude" real
 * column "date" integer
 * column "text" text
 * 
 */
final public class MyENatureContentProviderClient {

	// FAVOURITES
	
	/**
	 * Queries favourites as a cursor.
	 * It is the callers responsibility to close cursor.
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @return Cursor
	 *      favourites as cursor
	 */
	public static Cursor getFavouritesWith_id(final Context context, final int _id) {
		// A null projection returns whatever columns the provider gives. The *_COLUMN_POSITION
		// constants are only guaranteed for getAllFavourites. ContentResolver.query can return
		// null, so check before use.
		return context.getContentResolver().query(
				MyENatureContentProvider.FAVOURITES_URI, null, "_id=?",
				new String[] { String.valueOf(_id) }, null);
	}

	/**
	 * Inserts row into favourites does not change existing row.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param animal_id
	 *      required integer animal_id value
	 * @return Uri
	 * 		of inserted row
	 */
	public static Uri addFavourites(final Context context, 
			final int animal_id) {
		ContentValues values = new ContentValues();
		
		values.put(MyENatureDbHelper.FAVOURITES_ANIMAL_ID_COLUMN, animal_id);
		
		// Each call adds a new row even when the same animal_id is already present, because
		// nothing on animal_id is unique. The returned Uri is whatever the provider returns for
		// the inserted row.
		return context.getContentResolver().insert(
				MyENatureContentProvider.FAVOURITES_URI, values);
	}

	/**
	 * Removes row from favourites based on primary key
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @return int
	 * 		number of rows removed from favourites. row was changed if > 0
	 */
	public static int removeFavouritesWith_id(final Context context, final int _id) {
		// "_id" is the primary key, so the result is 0 or 1.
		return context.getContentResolver().delete(
				MyENatureContentProvider.FAVOURITES_URI, "_id=?",
				new String[] { String.valueOf(_id) });
	}

	/**
	 * Removes all rows from favourites.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @return int
	 * 		number of rows removed from  favourites. row was changed if > 0
	 */
	public static int removeAllFavourites(final Context context) {
		// A null selection deletes every row. The returned count is the number of rows removed,
		// which is 0 on an empty table.
		return context.getContentResolver().delete(
				MyENatureContentProvider.FAVOURITES_URI, null, null);
	}

	/**
	 * Queries favourites as a cursor. It is the callers responsibility
	 * to close cursor.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @return Cursor
	 * 		as a cursor
	 */
	public static Cursor getAllFavourites(final Context context) {
		ContentResolver resolver = context.getContentResolver();
		// The projection order matches FAVOURITES__ID_COLUMN_POSITION (0) and
		// FAVOURITES_ANIMAL_ID_COLUMN_POSITION (1). Keep both in step if columns are added or
		// reordered.
		String[] projection = new String[] { MyENatureDbHelper.FAVOURITES__ID_COLUMN, 
											MyENatureDbHelper.FAVOURITES_ANIMAL_ID_COLUMN };
		return resolver.query(MyENatureContentProvider.FAVOURITES_URI, 
											projection, null, null, null);
	}

	/**
	 * Updates the row specified by primary key, which is appended to the
	 * content uri. "_id" itself is not updated.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @param animal_id
	 *      required updated integer animal_id value
	 * @return int
	 * 		number of rows updated. row was changed if = 1
	 */
	public static int updateFavourites(
			final Context context, 
			final int _id, 
			final int animal_id) {
		ContentValues values = new ContentValues();

		values.put(MyENatureDbHelper.FAVOURITES_ANIMAL_ID_COLUMN, animal_id);

		// The row is selected by the trailing id segment, not by a selection. For example, _id 7
		// turns FAVOURITES_URI into that URI with "/7" appended. Whether this matches one row
		// depends on how the provider parses the id.
		Uri result = ContentUris.withAppendedId(
				MyENatureContentProvider.FAVOURITES_URI, _id);
		// "_id" is not in the values, so the key never changes. A result of 0 means no row had
		// that id.
		return context.getContentResolver().update(result, values, null, null);
	}

	/**
	 * Updates rows of favourites selected by "_id".
	 * 
	 * @param context
	 *      The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @param animal_id
	 *      required updated integer animal_id value
	 * @return int
	 *				numbered of rows updated
	 */
	public static int updateFavouritesWhere_id(
			final Context context, 
			final int _id, 
			final int animal_id) {
		
		ContentValues values = new ContentValues();
		
		values.put(MyENatureDbHelper.FAVOURITES_ANIMAL_ID_COLUMN, animal_id);
		
		// Reaches the same row as updateFavourites through the base URI and an "_id=?" selection
		// instead of an appended id. The result is 0 or 1.
		return context.getContentResolver().update(MyENatureContentProvider.FAVOURITES_URI, values,
				"_id=?", new String[] { String.valueOf(_id) });
	}
	// MYLIST
	
	/**
	 * Queries mylist as a cursor.
	 * It is the callers responsibility to close cursor.
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @return Cursor
	 *      mylist as cursor
	 */
	public static Cursor getMylistWith_id(final Context context, final int _id) {
		// A null projection returns all columns in the provider's order. The MYLIST_*_POSITION
		// constants are only guaranteed for getAllMylist.
		return context.getContentResolver().query(
				MyENatureContentProvider.MYLIST_URI, null, "_id=?",
				new String[] { String.valueOf(_id) }, null);
	}

	/**
	 * Inserts row into mylist does not change existing row.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param animal_id
	 *      required integer animal_id value
	 * @param kingdom_id
	 *      required integer kingdom_id value
	 * @param name
	 *      required text name value
	 * @param email
	 *      required text email value
	 * @param message
	 *      required text message value
	 * @param latitude
	 *      required real latitude value
	 * @param longitude
	 *      required real longitude value
	 * @param location_text
	 *      required text location_text value
	 * @param date
	 *      required integer date value
	 * @param uri
	 *      required text uri value
	 * @param sent
	 *      required boolean sent value
	 * @return Uri
	 * 		of inserted row
	 */
	public static Uri addMylist(final Context context, 
			final int animal_id, 
			final int kingdom_id, 
			final String name, 
			final String email, 
			final String message, 
			final double latitude, 
			final double longitude, 
			final String location_text, 
			final long date, 
			final String uri, 
			final boolean sent) {
		ContentValues values = new ContentValues();
		
		values.put(MyENatureDbHelper.MYLIST_ANIMAL_ID_COLUMN, animal_id);
		values.put(MyENatureDbHelper.MYLIST_KINGDOM_ID_COLUMN, kingdom_id);
		values.put(MyENatureDbHelper.MYLIST_NAME_COLUMN, name);
		values.put(MyENatureDbHelper.MYLIST_EMAIL_COLUMN, email);
		values.put(MyENatureDbHelper.MYLIST_MESSAGE_COLUMN, message);
		values.put(MyENatureDbHelper.MYLIST_LATITUDE_COLUMN, latitude);
		values.put(MyENatureDbHelper.MYLIST_LONGITUDE_COLUMN, longitude);
		values.put(MyENatureDbHelper.MYLIST_LOCATION_TEXT_COLUMN, location_text);
		values.put(MyENatureDbHelper.MYLIST_DATE_COLUMN, date);
		values.put(MyENatureDbHelper.MYLIST_URI_COLUMN, uri);
		values.put(MyENatureDbHelper.MYLIST_SENT_COLUMN, sent);
		
		// Adds a new row on every call. Duplicate animal_id or kingdom_id values are not rejected
		// here.
		return context.getContentResolver().insert(
				MyENatureContentProvider.MYLIST_URI, values);
	}

	/**
	 * Removes row from mylist based on primary key
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @return int
	 * 		number of rows removed from mylist. row was changed if > 0
	 */
	public static int removeMylistWith_id(final Context context, final int _id) {
		return context.getContentResolver().delete(
				MyENatureContentProvider.MYLIST_URI, "_id=?",
				new String[] { String.valueOf(_id) });
	}

	/**
	 * Removes all rows from mylist.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @return int
	 * 		number of rows removed from  mylist. row was changed if > 0
	 */
	public static int removeAllMylist(final Context context) {
		return context.getContentResolver().delete(
				MyENatureContentProvider.MYLIST_URI, null, null);
	}

	/**
	 * Queries mylist as a cursor. It is the callers responsibility
	 * to close cursor.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @return Cursor
	 * 		as a cursor
	 */
	public static Cursor getAllMylist(final Context context) {
		ContentResolver resolver = context.getContentResolver();
		// The projection order follows the MYLIST_*_COLUMN_POSITION constants 0 to 11, so those
		// constants index this cursor. Changing the order here or there breaks readers that use
		// the positions.
		String[] projection = new String[] { MyENatureDbHelper.MYLIST__ID_COLUMN, 
											MyENatureDbHelper.MYLIST_ANIMAL_ID_COLUMN,
											MyENatureDbHelper.MYLIST_KINGDOM_ID_COLUMN,
											MyENatureDbHelper.MYLIST_NAME_COLUMN,
											MyENatureDbHelper.MYLIST_EMAIL_COLUMN,
											MyENatureDbHelper.MYLIST_MESSAGE_COLUMN,
											MyENatureDbHelper.MYLIST_LATITUDE_COLUMN,
											MyENatureDbHelper.MYLIST_LONGITUDE_COLUMN,
											MyENatureDbHelper.MYLIST_LOCATION_TEXT_COLUMN,
											MyENatureDbHelper.MYLIST_DATE_COLUMN,
											MyENatureDbHelper.MYLIST_URI_COLUMN,
											MyENatureDbHelper.MYLIST_SENT_COLUMN };
		return resolver.query(MyENatureContentProvider.MYLIST_URI, 
											projection, null, null, null);
	}

	/**
	 * Updates the row specified by primary key, which is appended to the
	 * content uri. "_id" itself is not updated.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @param animal_id
	 *      required updated integer animal_id value
	 * @param kingdom_id
	 *      required updated integer kingdom_id value
	 * @param name
	 *      required updated text name value
	 * @param email
	 *      required updated text email value
	 * @param message
	 *      required updated text message value
	 * @param latitude
	 *      required updated real latitude value
	 * @param longitude
	 *      required updated real longitude value
	 * @param location_text
	 *      required updated text location_text value
	 * @param date
	 *      required updated integer date value
	 * @param uri
	 *      required updated text uri value
	 * @param sent
	 *      required updated boolean sent value
	 * @return int
	 * 		number of rows updated. row was changed if = 1
	 */
	public static int updateMylist(
			final Context context, 
			final int _id,
			final int animal_id, 
			final int kingdom_id, 
			final String name, 
			final String email, 
			final String message, 
			final double latitude, 
			final double longitude, 
			final String location_text, 
			final long date, 
			final String uri, 
			final boolean sent) {
		ContentValues values = new ContentValues();

		values.put(MyENatureDbHelper.MYLIST_ANIMAL_ID_COLUMN, animal_id);
		values.put(MyENatureDbHelper.MYLIST_KINGDOM_ID_COLUMN, kingdom_id);
		values.put(MyENatureDbHelper.MYLIST_NAME_COLUMN, name);
		values.put(MyENatureDbHelper.MYLIST_EMAIL_COLUMN, email);
		values.put(MyENatureDbHelper.MYLIST_MESSAGE_COLUMN, message);
		values.put(MyENatureDbHelper.MYLIST_LATITUDE_COLUMN, latitude);
		values.put(MyENatureDbHelper.MYLIST_LONGITUDE_COLUMN, longitude);
		values.put(MyENatureDbHelper.MYLIST_LOCATION_TEXT_COLUMN, location_text);
		values.put(MyENatureDbHelper.MYLIST_DATE_COLUMN, date);
		values.put(MyENatureDbHelper.MYLIST_URI_COLUMN, uri);
		values.put(MyENatureDbHelper.MYLIST_SENT_COLUMN, sent);
		
		// Same appended-id form as updateFavourites. All eleven columns are overwritten, so a
		// caller changing one field must pass the current values for the rest.
		Uri result = ContentUris.withAppendedId(
				MyENatureContentProvider.MYLIST_URI, _id);
		return context.getContentResolver().update(result, values, null, null);
	}

	/**
	 * Updates rows of mylist selected by "_id".
	 * 
	 * @param context
	 *      The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @param animal_id
	 *      required updated integer animal_id value
	 * @param kingdom_id
	 *      required updated integer kingdom_id value
	 * @param name
	 *      required updated text name value
	 * @param email
	 *      required updated text email value
	 * @param message
	 *      required updated text message value
	 * @param latitude
	 *      required updated real latitude value
	 * @param longitude
	 *      required updated real longitude value
	 * @param location_text
	 *      required updated text location_text value
	 * @param date
	 *      required updated integer date value
	 * @param uri
	 *      required updated text uri value
	 * @param sent
	 *      required updated boolean sent value
	 * @return int
	 *				numbered of rows updated
	 */
	public static int updateMylistWhere_id(
			final Context context, 
			final int _id,
			final int animal_id, 
			final int kingdom_id, 
			final String name, 
			final String email, 
			final String message, 
			final double latitude, 
			final double longitude, 
			final String location_text, 
			final long date, 
			final String uri, 
			final boolean sent) {
		
		ContentValues values = new ContentValues();
		
		values.put(MyENatureDbHelper.MYLIST_ANIMAL_ID_COLUMN, animal_id);
		values.put(MyENatureDbHelper.MYLIST_KINGDOM_ID_COLUMN, kingdom_id);
		values.put(MyENatureDbHelper.MYLIST_NAME_COLUMN, name);
		values.put(MyENatureDbHelper.MYLIST_EMAIL_COLUMN, email);
		values.put(MyENatureDbHelper.MYLIST_MESSAGE_COLUMN, message);
		values.put(MyENatureDbHelper.MYLIST_LATITUDE_COLUMN, latitude);
		values.put(MyENatureDbHelper.MYLIST_LONGITUDE_COLUMN, longitude);
		values.put(MyENatureDbHelper.MYLIST_LOCATION_TEXT_COLUMN, location_text);
		values.put(MyENatureDbHelper.MYLIST_DATE_COLUMN, date);
		values.put(MyENatureDbHelper.MYLIST_URI_COLUMN, uri);
		values.put(MyENatureDbHelper.MYLIST_SENT_COLUMN, sent);
		
		// Selects by "_id=?" on the base URI. Every column except _id is replaced, and the result
		// is 0 or 1.
		return context.getContentResolver().update(MyENatureContentProvider.MYLIST_URI, values,
				"_id=?", new String[] { String.valueOf(_id) });
	}
	// NOTES
	
	/**
	 * Queries notes as a cursor.
	 * It is the callers responsibility to close cursor.
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @return Cursor
	 *      notes as cursor
	 */
	public static Cursor getNotesWith_id(final Context context, final int _id) {
		// A null projection returns all columns in the provider's order. The NOTES_*_POSITION
		// constants are only guaranteed for getAllNotes.
		return context.getContentResolver().query(
				MyENatureContentProvider.NOTES_URI, null, "_id=?",
				new String[] { String.valueOf(_id) }, null);
	}

	/**
	 * Inserts row into notes does not change existing row.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param animal_id
	 *      required integer animal_id value
	 * @param latitude
	 *      required real latitude value
	 * @param longitude
	 *      required real longitude value
	 * @param date
	 *      required integer date value
	 * @param text
	 *      required text text value
	 * @return Uri
	 * 		of inserted row
	 */
	public static Uri addNotes(final Context context, 
			final int animal_id, 
			final double latitude, 
			final double longitude, 
			final long date, 
			final String text) {
		ContentValues values = new ContentValues();
		
		values.put(MyENatureDbHelper.NOTES_ANIMAL_ID_COLUMN, animal_id);
		values.put(MyENatureDbHelper.NOTES_LATITUDE_COLUMN, latitude);
		values.put(MyENatureDbHelper.NOTES_LONGITUDE_COLUMN, longitude);
		values.put(MyENatureDbHelper.NOTES_DATE_COLUMN, date);
		values.put(MyENatureDbHelper.NOTES_TEXT_COLUMN, text);
		
		return context.getContentResolver().insert(
				MyENatureContentProvider.NOTES_URI, values);
	}

	/**
	 * Removes row from notes based on primary key
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @return int
	 * 		number of rows removed from notes. row was changed if > 0
	 */
	public static int removeNotesWith_id(final Context context, final int _id) {
		return context.getContentResolver().delete(
				MyENatureContentProvider.NOTES_URI, "_id=?",
				new String[] { String.valueOf(_id) });
	}

	/**
	 * Removes all rows from notes.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @return int
	 * 		number of rows removed from  notes. row was changed if > 0
	 */
	public static int removeAllNotes(final Context context) {
		return context.getContentResolver().delete(
				MyENatureContentProvider.NOTES_URI, null, null);
	}

	/**
	 * Queries notes as a cursor. It is the callers responsibility
	 * to close cursor.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @return Cursor
	 * 		as a cursor
	 */
	public static Cursor getAllNotes(final Context context) {
		ContentResolver resolver = context.getContentResolver();
		// The projection order matches NOTES_*_COLUMN_POSITION 0 to 5, so those constants index
		// this cursor.
		String[] projection = new String[] { MyENatureDbHelper.NOTES__ID_COLUMN, 
											MyENatureDbHelper.NOTES_ANIMAL_ID_COLUMN,
											MyENatureDbHelper.NOTES_LATITUDE_COLUMN,
											MyENatureDbHelper.NOTES_LONGITUDE_COLUMN,
											MyENatureDbHelper.NOTES_DATE_COLUMN,
											MyENatureDbHelper.NOTES_TEXT_COLUMN };
		return resolver.query(MyENatureContentProvider.NOTES_URI, 
											projection, null, null, null);
	}

	/**
	 * Updates the row specified by primary key, which is appended to the
	 * content uri. "_id" itself is not updated.
	 * 
	 * @param context
	 * 		The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @param animal_id
	 *      required updated integer animal_id value
	 * @param latitude
	 *      required updated real latitude value
	 * @param longitude
	 *      required updated real longitude value
	 * @param date
	 *      required updated integer date value
	 * @param text
	 *      required updated text text value
	 * @return int
	 * 		number of rows updated. row was changed if = 1
	 */
	public static int updateNotes(
			final Context context, 
			final int _id, 
			final int animal_id, 
			final double latitude, 
			final double longitude, 
			final long date, 
			final String text) {
		ContentValues values = new ContentValues();

		values.put(MyENatureDbHelper.NOTES_ANIMAL_ID_COLUMN, animal_id);
		values.put(MyENatureDbHelper.NOTES_LATITUDE_COLUMN, latitude);
		values.put(MyENatureDbHelper.NOTES_LONGITUDE_COLUMN, longitude);
		values.put(MyENatureDbHelper.NOTES_DATE_COLUMN, date);
		values.put(MyENatureDbHelper.NOTES_TEXT_COLUMN, text);
		
		// The note is selected by the id appended to NOTES_URI. All five data columns are
		// overwritten.
		Uri result = ContentUris.withAppendedId(
				MyENatureContentProvider.NOTES_URI, _id);
		return context.getContentResolver().update(result, values, null, null);
	}

	/**
	 * Updates rows of notes selected by "_id".
	 * 
	 * @param context
	 *      The context your application uses to access the ContentResolver.
	 * @param _id
	 *      required primary key value
	 * @param animal_id
	 *      required updated integer animal_id value
	 * @param latitude
	 *      required updated real latitude value
	 * @param longitude
	 *      required updated real longitude value
	 * @param date
	 *      required updated integer date value
	 * @param text
	 *      required updated text text value
	 * @return int
	 *				numbered of rows updated
	 */
	public static int updateNotesWhere_id(
			final Context context, 
			final int _id, 
			final int animal_id, 
			final double latitude, 
			final double longitude, 
			final long date, 
			final String text) {
		
		ContentValues values = new ContentValues();
		
		values.put(MyENatureDbHelper.NOTES_ANIMAL_ID_COLUMN, animal_id);
		values.put(MyENatureDbHelper.NOTES_LATITUDE_COLUMN, latitude);
		values.put(MyENatureDbHelper.NOTES_LONGITUDE_COLUMN, longitude);
		values.put(MyENatureDbHelper.NOTES_DATE_COLUMN, date);
		values.put(MyENatureDbHelper.NOTES_TEXT_COLUMN, text);
		
		// The base URI with an "_id=?" selection reaches the same single row as updateNotes.
		return context.getContentResolver().update(MyENatureContentProvider.NOTES_URI, values,
				"_id=?", new String[] { String.valueOf(_id) });
	}


	public static void removeNotesWithAnimal_id(
			final Context context, 
			final int animal_id) {
		
		// Deletes every note for this animal, which may be many rows. The row count from delete is
		// discarded, so callers cannot tell whether anything was removed.
		context.getContentResolver().delete(
		MyENatureContentProvider.NOTES_URI, 
		"animal_id=?",
		new String[] { String.valueOf(animal_id) });
	}


	public static void removeFavouritesWithAnimal_id(
			final Context context, 
			final int animal_id) {
		
		// animal_id is not unique in favourites, so repeated addFavourites calls leave several
		// rows and all of them are removed here. The count is discarded.
		context.getContentResolver().delete(
		MyENatureContentProvider.FAVOURITES_URI, 
		"animal_id=?",
		new String[] { String.valueOf(animal_id) });
	}

	public static Cursor getFavouritesWithAnimal_id(
			final Context context, 
			final int animal_id) {
		
		// Can return several rows when the same animal was added more than once, and zero rows
		// when none match. The caller must close the cursor, and query may return null.
		Cursor cursor =  context.getContentResolver().query(
		MyENatureContentProvider.FAVOURITES_URI, 
		null,
		"animal_id=?",
		new String[] { String.valueOf(animal_id) },
		null);
		
		return cursor;
	}

	public static Cursor getNotesWithAnimal_id(final Context context, final int animal_id) {
	    // Returns every note for the animal with all columns in the provider's order. The caller
	    // must close the cursor, and query may return null.
	    return context.getContentResolver().query(
	            MyENatureContentProvider.NOTES_URI, 
	            null, 
	            "animal_id=?",
	            new String[] { String.valueOf(animal_id) }, 
	            null);
	}
}
