package com.dalnovex.sasolqatar.data.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Convenience class that wraps interaction with ContentProvider
 * It should be used only for ContentProvider batch operations
 * 
 * Callers need to call start(), add(), add(), ..., commit() to execute more than one modification
 * to respective ContentProvider in a single applyBatch call.
 * 
 * This class performs no direct read operations on the respective ContentProvider.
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
final public class MyENatureContentProviderBatchClient {

	/**
	 * Null until start() runs. Every add method and commit() throws RuntimeException while it is
	 * null, so no operation can be queued before start().
	 */
	private ArrayList<ContentProviderOperation> batchOperations;

	/**
	 * Start a set of ContentProvider operations. 
	 * This must be called prior to add operations, and commit.
	 * This function resets any existing ContentProvider batch operations.
	 */
	public void start() {
		// Replaces the list rather than clearing it. Operations added since the last commit are
		// dropped without being sent.
		batchOperations = new ArrayList<ContentProviderOperation>();
	}

	/**
	 * execute the set of batch ContentProvider operations 
	 * No need to call start() again for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param context
	 *            The context your application uses to access the ContentResolver.
	 * @return resultArray
	 * @throws RemoteException
	 *             required try catch
	 * @throws OperationApplicationException
	 *             required try catch
	 */

	public ContentProviderResult[] commit(final Context context)
			throws OperationApplicationException, RemoteException {
		// Calling commit() before start() fails with this unchecked exception, not with either of
		// the declared checked ones. Callers that only catch the checked exceptions will not catch
		// it.
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		// The whole list goes to the provider registered under this authority string in one
		// applyBatch call. If it does not match the authority of MyENatureContentProvider's URIs,
		// the batch cannot reach those tables.
		ContentProviderResult[] resultArray = context.getContentResolver()
				.applyBatch("com.dalnovex.my_sasolqatar", batchOperations);
		// Reached only when applyBatch returns normally. If it throws, the operations stay queued
		// and the next commit() sends them again, unless start() is called first to drop them.
		batchOperations.clear();
		// One result per queued operation, in the order the operations were added. For example,
		// addFavourites(3) then removeAllNotes() gives the insert result at index 0 and the delete
		// result at index 1.
		return resultArray;
	}

	/**
	 * Add an operation to the list of operations (does not execute)
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() 
	 * and MyENatureContentProviderBatchClient.commit() should be called after add()
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param operation
	 *            operation to add to list of operations
	 */
	public void add(final ContentProviderOperation operation) {
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		// Queued as given and not executed until commit(). Operations built elsewhere may target
		// any URI, but they are still sent to the authority used in commit().
		batchOperations.add(operation);
	}

	// FAVOURITES
	/**
	 * Add operation to the list of operations to insert a row into the
	 * favourites table does not change existing row. To execute the insertion
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param animal_id
	 *            animal_id value integer
	 */
	public void addFavourites(final int animal_id) {
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newInsert(MyENatureContentProvider.FAVOURITES_URI);
		builder.withValue(MyENatureDbHelper.FAVOURITES_ANIMAL_ID_COLUMN,
				animal_id);
		// The builder is filled before this check, so a missing start() still throws before
		// anything is queued. The same order is used in every add method below.
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	/**
	 * Add operation to the list of operations to delete a row from the favourites
	 * primary key specific to table Favourites. To execute the deletion
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param primary_key
	 *            primary key specific to table Favourites
	 *            
	 */
	public void removeFavouritesWith_id(final int primary_key) {
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newDelete(MyENatureContentProvider.FAVOURITES_URI);
		// The key is bound as text through the "?" placeholder rather than joined into the SQL.
		// For example, 42 gives "_id=?" with ["42"]. Because _id is the primary key, this matches
		// at most one row.
		builder.withSelection(MyENatureDbHelper.FAVOURITES__ID_COLUMN + "=?",
				new String[] { String.valueOf(primary_key) });
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	/**
	 * Add operation to the list of operations to delete all rows from the favourites
	 * To execute the deletion
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 */
	public void removeAllFavourites() {
		// No selection is set, so on commit this deletes every favourites row. The autoincrement
		// counter is not reset by a delete.
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newDelete(MyENatureContentProvider.FAVOURITES_URI);
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	/**
	 * Add operation to the list of operations to update the favourites table.
	 * No selection is given, so every row is updated. To execute the update
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param animal_id
	 *            animal_id value integer
	 */
	public void updateFavourites(final int animal_id) {
		// With no selection, every favourites row gets the same animal_id. For example, three rows
		// holding 4, 9 and 11 all hold the new value after commit.
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newUpdate(MyENatureContentProvider.FAVOURITES_URI);
		builder.withValue(MyENatureDbHelper.FAVOURITES_ANIMAL_ID_COLUMN,
				animal_id);
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	// MYLIST
	/**
	 * Add operation to the list of operations to insert a row into the mylist
	 * table does not change existing row. To execute the insertion
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param animal_id
	 *            animal_id value integer
	 * @param kingdom_id
	 *            kingdom_id value integer
	 * @param name
	 *            name value text
	 * @param email
	 *            email value text
	 * @param message
	 *            message value text
	 * @param latitude
	 *            latitude value real
	 * @param longitude
	 *            longitude value real
	 * @param location_text
	 *            location_text value text
	 * @param date
	 *            date value integer
	 * @param uri
	 *            uri value text
	 * @param sent
	 *            sent value boolean
	 */
	public void addMylist(final int animal_id,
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
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newInsert(MyENatureContentProvider.MYLIST_URI);
		// All eleven mylist columns except _id are set. The _id value comes from the table's
		// autoincrement key, not from the caller.
		builder.withValue(MyENatureDbHelper.MYLIST_ANIMAL_ID_COLUMN, animal_id);
		builder.withValue(MyENatureDbHelper.MYLIST_KINGDOM_ID_COLUMN,
				kingdom_id);
		builder.withValue(MyENatureDbHelper.MYLIST_NAME_COLUMN, name);
		builder.withValue(MyENatureDbHelper.MYLIST_EMAIL_COLUMN, email);
		builder.withValue(MyENatureDbHelper.MYLIST_MESSAGE_COLUMN, message);
		builder.withValue(MyENatureDbHelper.MYLIST_LATITUDE_COLUMN, latitude);
		builder.withValue(MyENatureDbHelper.MYLIST_LONGITUDE_COLUMN, longitude);
		builder.withValue(MyENatureDbHelper.MYLIST_LOCATION_TEXT_COLUMN,
				location_text);
		builder.withValue(MyENatureDbHelper.MYLIST_DATE_COLUMN, date);
		builder.withValue(MyENatureDbHelper.MYLIST_URI_COLUMN, uri);
		builder.withValue(MyENatureDbHelper.MYLIST_SENT_COLUMN, sent);
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	/**
	 * Add operation to the list of operations to delete a row from the mylist
	 * primary key specific to table Mylist. To execute the deletion
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param primary_key
	 *            primary key specific to table Mylist
	 *            
	 */
	public void removeMylistWith_id(final int primary_key) {
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newDelete(MyENatureContentProvider.MYLIST_URI);
		// Same binding as removeFavouritesWith_id: the key is passed as text and deletes at most
		// one mylist row.
		builder.withSelection(MyENatureDbHelper.MYLIST__ID_COLUMN + "=?",
				new String[] { String.valueOf(primary_key) });
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	/**
	 * Add operation to the list of operations to delete all rows from the mylist
	 * To execute the deletion
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 */
	public void removeAllMylist() {
		// No selection is set, so every mylist row is removed on commit.
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newDelete(MyENatureContentProvider.MYLIST_URI);
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	/**
	 * Add operation to the list of operations to update the mylist table.
	 * No selection is given, so every row is updated. To execute the update
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param animal_id
	 *            animal_id value integer
	 * @param kingdom_id
	 *            kingdom_id value integer
	 * @param name
	 *            name value text
	 * @param email
	 *            email value text
	 * @param message
	 *            message value text
	 * @param latitude
	 *            latitude value real
	 * @param longitude
	 *            longitude value real
	 * @param location_text
	 *            location_text value text
	 * @param date
	 *            date value integer
	 * @param uri
	 *            uri value text
	 * @param sent
	 *            sent value boolean
	 */
	public void updateMylist(final int animal_id,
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
		// Builds an update with no selection, so all eleven columns of every mylist row are
		// overwritten with these same values. To change one row, use
		// MyENatureContentProviderClient.updateMylist with an _id.
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newUpdate(MyENatureContentProvider.MYLIST_URI);
		builder.withValue(MyENatureDbHelper.MYLIST_ANIMAL_ID_COLUMN, animal_id);
		builder.withValue(MyENatureDbHelper.MYLIST_KINGDOM_ID_COLUMN,
				kingdom_id);
		builder.withValue(MyENatureDbHelper.MYLIST_NAME_COLUMN, name);
		builder.withValue(MyENatureDbHelper.MYLIST_EMAIL_COLUMN, email);
		builder.withValue(MyENatureDbHelper.MYLIST_MESSAGE_COLUMN, message);
		builder.withValue(MyENatureDbHelper.MYLIST_LATITUDE_COLUMN, latitude);
		builder.withValue(MyENatureDbHelper.MYLIST_LONGITUDE_COLUMN, longitude);
		builder.withValue(MyENatureDbHelper.MYLIST_LOCATION_TEXT_COLUMN,
				location_text);
		builder.withValue(MyENatureDbHelper.MYLIST_DATE_COLUMN, date);
		builder.withValue(MyENatureDbHelper.MYLIST_URI_COLUMN, uri);
		builder.withValue(MyENatureDbHelper.MYLIST_SENT_COLUMN, sent);
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	// NOTES
	/**
	 * Add operation to the list of operations to insert a row into the notes
	 * table does not change existing row. To execute the insertion
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param animal_id
	 *            animal_id value integer
	 * @param latitude
	 *            latitude value real
	 * @param longitude
	 *            longitude value real
	 * @param date
	 *            date value integer
	 * @param text
	 *            text value text
	 */
	public void addNotes(final int animal_id,
			final double latitude,
			final double longitude,
			final long date,
			final String text) {
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newInsert(MyENatureContentProvider.NOTES_URI);
		// All notes columns except _id are set. The new row's _id is assigned by the table's
		// autoincrement key.
		builder.withValue(MyENatureDbHelper.NOTES_ANIMAL_ID_COLUMN, animal_id);
		builder.withValue(MyENatureDbHelper.NOTES_LATITUDE_COLUMN, latitude);
		builder.withValue(MyENatureDbHelper.NOTES_LONGITUDE_COLUMN, longitude);
		builder.withValue(MyENatureDbHelper.NOTES_DATE_COLUMN, date);
		builder.withValue(MyENatureDbHelper.NOTES_TEXT_COLUMN, text);
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	/**
	 * Add operation to the list of operations to delete a row from the notes
	 * primary key specific to table Notes. To execute the deletion
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param primary_key
	 *            primary key specific to table Notes
	 *            
	 */
	public void removeNotesWith_id(final int primary_key) {
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newDelete(MyENatureContentProvider.NOTES_URI);
		// The key is bound as text through "?". Because _id is the primary key, this deletes at
		// most one notes row.
		builder.withSelection(MyENatureDbHelper.NOTES__ID_COLUMN + "=?",
				new String[] { String.valueOf(primary_key) });
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	/**
	 * Add operation to the list of operations to delete all rows from the notes
	 * To execute the deletion
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 */
	public void removeAllNotes() {
		// No selection is set, so every notes row is removed on commit.
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newDelete(MyENatureContentProvider.NOTES_URI);
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}

	/**
	 * Add operation to the list of operations to update the notes table.
	 * No selection is given, so every row is updated. To execute the update
	 * MyENatureContentProviderBatchClient.start() should be called prior to add() and
	 * commit() must be called after add(). No need to call start() again
	 * for consecutive batch commits.
	 * 
	 * @exception RuntimeException
	 *            unchecked, not caught
	 * @param animal_id
	 *            animal_id value integer
	 * @param latitude
	 *            latitude value real
	 * @param longitude
	 *            longitude value real
	 * @param date
	 *            date value integer
	 * @param text
	 *            text value text
	 */
	public void updateNotes(final int animal_id,
			final double latitude,
			final double longitude,
			final long date,
			final String text) {
		// No selection is set, so on commit every notes row receives the same animal_id, position,
		// date and text.
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newUpdate(MyENatureContentProvider.NOTES_URI);
		builder.withValue(MyENatureDbHelper.NOTES_ANIMAL_ID_COLUMN, animal_id);
		builder.withValue(MyENatureDbHelper.NOTES_LATITUDE_COLUMN, latitude);
		builder.withValue(MyENatureDbHelper.NOTES_LONGITUDE_COLUMN, longitude);
		builder.withValue(MyENatureDbHelper.NOTES_DATE_COLUMN, date);
		builder.withValue(MyENatureDbHelper.NOTES_TEXT_COLUMN, text);
		if (null == batchOperations) {
			throw new RuntimeException(
					"MyENatureContentProviderBatchClient.start() needs to be called first!");
		}
		batchOperations.add(builder.build());
	}
}
