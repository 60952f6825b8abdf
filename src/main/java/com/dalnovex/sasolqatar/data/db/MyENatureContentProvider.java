/*
 * Exposes the favourites, mylist and notes tables of a local SQLite database through a
 * ContentProvider. UriMatcher turns each content URI into a table and, for URIs ending in a
 * numeric id, into an _id condition. query, insert, update and delete all share that table mapping
 * and run against the MyENatureDbHelper built in onCreate. insert, update and delete then call
 * notifyChange on the given URI, which reloads cursors that query registered for it. applyBatch
 * wraps a list of operations in one transaction that routes back through these same methods.
 */
package com.dalnovex.sasolqatar.data.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;

public final class MyENatureContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.dalnovex.my_sasolqatar";
    private static final String TAG = MyENatureContentProvider.class.getSimpleName();
    private static final String DATABASE_NAME = "my_enatureDB.db";
    private static final int DATABASE_VERSION = 1;
    public static final String FAVOURITES_TABLE = "favourites";
    public static final String MYLIST_TABLE = "mylist";
    public static final String NOTES_TABLE = "notes";
    /**
     * Base URIs for whole tables; insert appends the new row id to one of these.
     */
    public static final Uri FAVOURITES_URI = Uri.parse("content://" + AUTHORITY + "/" + MyENatureContentProvider.FAVOURITES_TABLE);
    public static final Uri MYLIST_URI = Uri.parse("content://" + AUTHORITY + "/" + MyENatureContentProvider.MYLIST_TABLE);
    public static final Uri NOTES_URI = Uri.parse("content://" + AUTHORITY + "/" + MyENatureContentProvider.NOTES_TABLE);
    /**
     * Match codes come in pairs: an ALL code for the table URI and a SINGLE code for the table URI
     * plus /id.
     */
    public static final int ALLfavourites = 1;
    public static final int SINGLEfavourites = 2;
    public static final int ALLmylist = 3;
    public static final int SINGLEmylist = 4;
    public static final int ALLnotes = 5;
    public static final int SINGLEnotes = 6;
    /**
     * Every table is keyed by the standard _id column, which the SINGLE URIs select on.
     */
    private static final String ROW_ID = BaseColumns._ID;
    private static final UriMatcher uriMatcher;

    static{
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, FAVOURITES_TABLE, ALLfavourites);
        // The # wildcard matches only a numeric segment, so notes/7 gives SINGLEnotes while
        // notes/abc matches nothing.
        uriMatcher.addURI(AUTHORITY, FAVOURITES_TABLE + "/#", SINGLEfavourites);
        uriMatcher.addURI(AUTHORITY, MYLIST_TABLE, ALLmylist);
        uriMatcher.addURI(AUTHORITY, MYLIST_TABLE + "/#", SINGLEmylist);
        uriMatcher.addURI(AUTHORITY, NOTES_TABLE, ALLnotes);
        uriMatcher.addURI(AUTHORITY, NOTES_TABLE + "/#", SINGLEnotes);
    }

    private MyENatureDbHelper mLocalDatabase;

    public MyENatureContentProvider() {}

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database itself is opened on first use by each operation.
        mLocalDatabase = new MyENatureDbHelper(getContext());
        return true;
    }

    /**
     * The whole-table and single-row codes of a table map to the same table name; unmatched URIs
     * give null.
     */
    private String getTableNameFromUri(Uri uri) {
        switch(uriMatcher.match(uri)){
            case ALLfavourites:
            case SINGLEfavourites:
                return FAVOURITES_TABLE;
            case ALLmylist:
            case SINGLEmylist:
                return MYLIST_TABLE;
            case ALLnotes:
            case SINGLEnotes:
                return NOTES_TABLE;
            default:
                return null;
        }
    }

    private String getUniqueKey(Uri uri) {
        switch(uriMatcher.match(uri)){
            case ALLfavourites:
            case SINGLEfavourites:
            case ALLmylist:
            case SINGLEmylist:
            case ALLnotes:
            case SINGLEnotes:
                return ROW_ID;
            default:
                return null;
        }
    }

    /**
     * True when values contains the _id key for this URI, for example an insert into notes that
     * sets _id itself. For an unmatched URI the key is null, so the result is false.
     */
    private boolean containsUnique(Uri uri, ContentValues values) {
         String unique = getUniqueKey(uri);
        for(String key : values.keySet()) {
            if(key.equals(unique)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Single-row URIs map back to their table URI, so an insert sent to notes/3 returns
     * notes/<newId> rather than notes/3/<newId>.
     */
    private Uri getContentUriFromUri(Uri uri) {
        switch(uriMatcher.match(uri)){
            case ALLfavourites:
            case SINGLEfavourites:
                return FAVOURITES_URI;
            case ALLmylist:
            case SINGLEmylist:
                return MYLIST_URI;
            case ALLnotes:
            case SINGLEnotes:
                return NOTES_URI;
            default:
                return null;
        }
    }

    // No views depend on these tables yet, so there is nothing extra to notify.
    private ArrayList<Uri> getAssociatedViewUris(Uri uri) {
        // delete, insert and update loop over a non-null result and call notifyChange on each URI,
        // so returning a list here for a table is enough to refresh dependent URIs as well.
        switch(uriMatcher.match(uri)){
            case ALLfavourites:
            case SINGLEfavourites:
            case ALLmylist:
            case SINGLEmylist:
            case ALLnotes:
            case SINGLEnotes:
                return null;
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case ALLfavourites:
            case SINGLEfavourites:
                return "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db.favourites";
            case ALLmylist:
            case SINGLEmylist:
                return "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db.mylist";
            case ALLnotes:
            case SINGLEnotes:
                return "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db.notes";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db;
        try {
            // If the database cannot be opened for writing, a readable handle is tried so that
            // queries can still run.
            db = mLocalDatabase.getWritableDatabase();
        } catch(SQLiteException e) {
            db = mLocalDatabase.getReadableDatabase();
        }

        SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case SINGLEfavourites:
                // getPathSegments for favourites/7 is [favourites, 7], so index 1 is the id; the #
                // pattern ensures it is numeric before it goes into the WHERE text.
                sqlBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
                break;
            case SINGLEmylist:
                sqlBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
                break;
            case SINGLEnotes:
                sqlBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
                break;
        }
        sqlBuilder.setTables(getTableNameFromUri(uri));
        // The query builder joins the appended _id condition with the caller's selection using
        // AND.
        Cursor c = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the URI lets the cursor reload when insert, update or delete notify a change
        // on it.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
        // Each operation calls back into insert, update or delete here, which get the same
        // database from the helper and so run inside this one transaction.
        db.beginTransaction();
        try {
            final int opCount = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[opCount];
            for (int i = 0; i < opCount; i++) {
                ContentProviderOperation operation = operations.get(i);
                // results is passed along so that an operation can use the outcome of an earlier
                // one, such as an inserted id, through back-references.
                results[i] = operation.apply(this, results, i);
            }
            // Reached only if no operation threw; otherwise endTransaction rolls back every
            // operation in the batch.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case SINGLEfavourites:
                String favouritesId = uri.getPathSegments().get(1);
                selection = ROW_ID + "=" + favouritesId + (!TextUtils.isEmpty(selection) ? " AND (" +
                        selection + ')' : "");
            case SINGLEmylist:
                String mylistId = uri.getPathSegments().get(1);
                selection = ROW_ID + "=" + mylistId + (!TextUtils.isEmpty(selection) ? " AND (" +
                        selection + ')' : "");
            case SINGLEnotes:
                String notesId = uri.getPathSegments().get(1);
                selection = ROW_ID + "=" + notesId + (!TextUtils.isEmpty(selection) ? " AND (" +
                        selection + ')' : "");
            default:
                // For a whole-table URI with no selection, this makes the delete match every row
                // of the table.
                if(selection == null) {
                    selection = "1"; //hack for producing the amount of affected rows
                }
        }
        int affectedRows = db.delete(getTableNameFromUri(uri), selection, selectionArgs);

        getContext().getContentResolver().notifyChange(uri, null);
        ArrayList<Uri> associatedViews = getAssociatedViewUris(uri);
        if(associatedViews != null) {
            for(Uri associatedViewUri : associatedViews) {
                getContext().getContentResolver().notifyChange(associatedViewUri, null);
            }
        }

        return affectedRows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 when the row could not be inserted; in that case this
        // method returns null and sends no change notification.
        long rowId = db.insert(getTableNameFromUri(uri), null, values);
        if(rowId > -1){
            // ContentUris.withAppendedId turns NOTES_URI and row 12 into the notes/12 URI.
            Uri insertedUri = ContentUris.withAppendedId( getContentUriFromUri(uri), rowId);
            getContext().getContentResolver().notifyChange(uri, null);
            ArrayList<Uri> associatedViews = getAssociatedViewUris(uri);
            if(associatedViews != null) {
                for(Uri associatedViewUri : associatedViews) {
                    getContext().getContentResolver().notifyChange(associatedViewUri, null);
                }
            }
            return insertedUri;
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mLocalDatabase.getWritableDatabase();

        // Single-row URIs narrow the caller's selection to that _id by joining it with AND;
        // whole-table URIs have no case here, so their selection is used as given.
        switch (uriMatcher.match(uri)) {
            case SINGLEfavourites:
                String favouritesId = uri.getPathSegments().get(1);
                selection = ROW_ID + "=" + favouritesId + (!TextUtils.isEmpty(selection) ? " AND (" +
                        selection + ')' : "");
            case SINGLEmylist:
                String mylistId = uri.getPathSegments().get(1);
                selection = ROW_ID + "=" + mylistId + (!TextUtils.isEmpty(selection) ? " AND (" +
                        selection + ')' : "");
            case SINGLEnotes:
                String notesId = uri.getPathSegments().get(1);
                selection = ROW_ID + "=" + notesId + (!TextUtils.isEmpty(selection) ? " AND (" +
                        selection + ')' : "");
        }
        // A null selection on a whole-table URI updates every row of that table; the return value
        // is the number of rows changed.
        int affectedRows = db.update(getTableNameFromUri(uri), values, selection, selectionArgs);
        // Observers are notified whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        ArrayList<Uri> associatedViews = getAssociatedViewUris(uri);
        if(associatedViews != null) {
            for(Uri associatedViewUri : associatedViews) {
                getContext().getContentResolver().notifyChange(associatedViewUri, null);
            }
        }
        return affectedRows;
    }
}
