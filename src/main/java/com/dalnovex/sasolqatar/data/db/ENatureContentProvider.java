/*
 * Serves the app's bundled nature database through an Android content provider. A static
 * UriMatcher maps each content URI to a code, and query, insert, update, delete and getType switch
 * on that code. Plain table URIs go through SQLiteQueryBuilder or the matching SQLiteDatabase
 * call, and a numeric last segment narrows the statement to one _id. The custom URIs run
 * hand-built SQL that joins animals to kingdoms, habitats, colors, statuses and sanctuaries, and
 * many of them read App's locale and ecosystem settings at call time. onCreate must run first
 * because it sets the database helper every other method uses, and applyBatch runs a batch of
 * operations in one transaction.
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
import android.text.TextUtils;
import android.util.Log;

import com.dalnovex.sasolqatar.App;

import java.util.ArrayList;
import java.util.Set;

/**
 * Holds no per-request state: the matcher and URI constants are static, and the only instance
 * field is the database helper set in onCreate.
 */
public final class ENatureContentProvider extends ContentProvider {

    private static final String TAG = "ENatureContentProvider";

    /**
     * Every URI below is built on this authority, and the static matcher registers each path under
     * it, so a URI with any other authority matches nothing and falls to the default branches.
     */
    public static final String AUTHORITY = "com.dalnovex.sasolqatar";

    /**
     * Primary key column shared by every plain table; single-row URIs compare it with their
     * numeric path segment, and getUniqueKey reports it for every table code.
     */
    private static final String ROW_ID = "_id";

    /**
     * Database specific constant declarations
     */

    private static final String DATABASE_NAME = "enatureDB.db";

    private static final int DATABASE_VERSION = 1;

    /**
     * Each name serves twice: as the SQL table name and as the first path segment of its content
     * URI, so renaming one changes both the URI scheme and the SQL.
     */
    public static final String ANIMALS_TABLE = "animals";
    public static final String ANIMALKINGDOMS_TABLE = "animalkingdoms";
    public static final String ANIMALHABITATS_TABLE = "animalhabitats";
    public static final String ANIMALCOLORS_TABLE = "animalcolors";
    public static final String KINGDOMS_TABLE = "kingdoms";
    public static final String HABITATS_TABLE = "habitats";
    public static final String COLORS_TABLE = "colors";
    public static final String NEWS_TABLE = "news";
    public static final String AWARDS_TABLE = "awards";
    public static final String PAGES_TABLE = "pages";
    public static final String SANCTUARIES_TABLE = "sanctuaries";
    public static final String ANIMALSANCTUARIES_TABLE = "animalsanctuaries";
    public static final String STATUS_TABLE = "status";
    public static final String ANIMALSTATUS_TABLE = "animalstatus";

    /**
     * Content URI definitions
     */

    public static final Uri ANIMALCOLORS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + ANIMALCOLORS_TABLE);
    public static final Uri ANIMALHABITATS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + ANIMALHABITATS_TABLE);
    public static final Uri ANIMALKINGDOMS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + ANIMALKINGDOMS_TABLE);
    public static final Uri ANIMALS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + ANIMALS_TABLE);
    public static final Uri ANIMALSANCTUARIES_URI = Uri
            .parse("content://" + AUTHORITY + "/" + ANIMALSANCTUARIES_TABLE);
    public static final Uri ANIMALSTATUS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + ANIMALSTATUS_TABLE);
    public static final Uri COLORS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + COLORS_TABLE);
    public static final Uri HABITATS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + HABITATS_TABLE);
    public static final Uri KINGDOMS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + KINGDOMS_TABLE);
    public static final Uri NEWS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + NEWS_TABLE);
    public static final Uri AWARDS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + AWARDS_TABLE);
    public static final Uri PAGES_URI = Uri
            .parse("content://" + AUTHORITY + "/" + PAGES_TABLE);
    public static final Uri SANCTUARIES_URI = Uri
            .parse("content://" + AUTHORITY + "/" + SANCTUARIES_TABLE);
    public static final Uri STATUS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + STATUS_TABLE);

    /**
     * These custom paths do not name a table; each maps to a code that query answers with its own
     * SQL, and insert, update, delete and getType have no branch for them.
     */
    public static final Uri STATUSES_FOR_CATEGORY = Uri
            .parse("content://" + AUTHORITY + "/" + "statusnamesforcategory");
    public static final Uri HABITATS_FOR_CATEGORY = Uri
            .parse("content://" + AUTHORITY + "/" + "habitatsforcategory");
    public static final Uri COLORS_FOR_CATEGORY = Uri
            .parse("content://" + AUTHORITY + "/" + "colorsforcategory");
    public static final Uri SIZE_RANGE_FOR_CATEGORY = Uri
            .parse("content://" + AUTHORITY + "/" + "sizerange");
    public static final Uri SANCTUARIES_FOR_ANIMAL_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "sanctuariesforanimal");
    public static final Uri ANIMALS_FOR_SANCTUARIES_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "animalforsanctuaries");

    public static final Uri ANIMAL_STATUS_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "statusofanimal");

    public static final Uri NUMBER_OF_CHILDREN_WITHOUT_CHILDREN_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "childrenofchildrencount");
    
    public static final Uri BIG_JOIN_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "bigjoinuri");

    /**
     * The path text here must equal, letter for letter, the string registered in the static block,
     * because the matcher compares segments literally; the spelling "aplhabetmap" is used as it
     * stands in both places.
     */
    public static final Uri ALPHABET_MAP_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "aplhabetmap");

    public static final Uri STATUSES_FILTER_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "statusesfilter");

    public static final Uri COLORS_FILTER_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "colorsfilter");
    
    public static final Uri KINGDOMS_FILTER_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "kingdomsfilter");
    
    public static final Uri HABITATS_FILTER_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "habitatsfilter");
    
    /**
     * Like the alphabet map, this path must match the registered string "siyerangefilter" exactly
     * or the URI resolves to no code.
     */
    public static final Uri SIZE_RANGE_FILTER_URI = Uri
            .parse("content://" + AUTHORITY + "/" + "siyerangefilter");

    /**
     * UriMatcher definitions
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Paired codes: each ALL code matches the bare table path and each SINGLE code the same path
     * followed by a numeric id.
     */
    public static final int ALLanimalcolors = 1;
    public static final int SINGLEanimalcolors = 2;
    public static final int ALLanimalhabitats = 3;
    public static final int SINGLEanimalhabitats = 4;
    public static final int ALLanimalkingdoms = 5;
    public static final int SINGLEanimalkingdoms = 6;
    public static final int ALLanimals = 7;
    public static final int SINGLEanimals = 8;
    public static final int ALLanimalsanctuaries = 9;
    public static final int SINGLEanimalsanctuaries = 10;
    public static final int ALLanimalstatus = 11;
    public static final int SINGLEanimalstatus = 12;
    public static final int ALLcolors = 13;
    public static final int SINGLEcolors = 14;
    public static final int ALLhabitats = 15;
    public static final int SINGLEhabitats = 16;
    public static final int ALLkingdoms = 17;
    public static final int SINGLEkingdoms = 18;
    public static final int ALLnews = 19;
    public static final int SINGLEnews = 20;
    public static final int ALLpages = 21;
    public static final int SINGLEpages = 22;
    public static final int ALLsanctuaries = 23;
    public static final int SINGLEsanctuaries = 24;
    public static final int ALLstatus = 25;
    public static final int SINGLEstatus = 26;
    /**
     * Codes only need to be distinct from one another; the custom queries already take 27 to 42,
     * so the awards pair sits at 43 and 44, and any new code must avoid every value listed here.
     */
    public static final int ALLawards = 43;
    public static final int SINGLEawards = 44;

    /**
     * Codes for the custom query URIs stay private, so outside code reaches them only through the
     * matching public URI constants.
     */
    private static final int STATUSES_IN_CATEGORY = 27;
    private static final int HABITATS_IN_CATEGORY = 28;

    private static final int ANIMAL_STATUS = 29;

    public static final int SANCTUARIES_FOR_ANIMAL = 41;
    public static final int ANIMALS_FOR_SANCTUARIES = 42;

    private static final int CHILDREN_OF_CHILDREN_COUNT = 30;

    private static final int BIG_JOIN = 31;

    private static final int COLORS_IN_CATEGORY = 32;
    private static final int SIZE_RANGE_IN_CATEGORY = 33;

    private static final int ALPHABET_MAP = 34;

    private static final int STATUSES_FILTER = 35;
    private static final int COLORS_FILTER = 36;
    private static final int KINGDOMS_FILTER = 37;
    private static final int HABITATS_FILTER = 38;
    private static final int SIZE_RANGE_FILTER = 39;

    private static final int ALPHABET_MAP_NO_KINGDOM = 40;

    static {
        // The "#" wildcard accepts only a numeric segment, so a path such as "animalcolors/abc"
        // matches neither code and drops to the default branches.
        uriMatcher.addURI(AUTHORITY, ANIMALCOLORS_TABLE, ALLanimalcolors);
        uriMatcher.addURI(AUTHORITY, ANIMALCOLORS_TABLE + "/#", SINGLEanimalcolors);
        uriMatcher.addURI(AUTHORITY, ANIMALHABITATS_TABLE, ALLanimalhabitats);
        uriMatcher.addURI(AUTHORITY, ANIMALHABITATS_TABLE + "/#", SINGLEanimalhabitats);
        uriMatcher.addURI(AUTHORITY, ANIMALKINGDOMS_TABLE, ALLanimalkingdoms);
        uriMatcher.addURI(AUTHORITY, ANIMALKINGDOMS_TABLE + "/#", SINGLEanimalkingdoms);
        uriMatcher.addURI(AUTHORITY, ANIMALS_TABLE, ALLanimals);
        uriMatcher.addURI(AUTHORITY, ANIMALS_TABLE + "/#", SINGLEanimals);
        uriMatcher.addURI(AUTHORITY, ANIMALSANCTUARIES_TABLE, ALLanimalsanctuaries);
        uriMatcher.addURI(AUTHORITY, ANIMALSANCTUARIES_TABLE + "/#", SINGLEanimalsanctuaries);
        uriMatcher.addURI(AUTHORITY, ANIMALSTATUS_TABLE, ALLanimalstatus);
        uriMatcher.addURI(AUTHORITY, ANIMALSTATUS_TABLE + "/#", SINGLEanimalstatus);
        uriMatcher.addURI(AUTHORITY, COLORS_TABLE, ALLcolors);
        uriMatcher.addURI(AUTHORITY, COLORS_TABLE + "/#", SINGLEcolors);
        uriMatcher.addURI(AUTHORITY, HABITATS_TABLE, ALLhabitats);
        uriMatcher.addURI(AUTHORITY, HABITATS_TABLE + "/#", SINGLEhabitats);
        uriMatcher.addURI(AUTHORITY, KINGDOMS_TABLE, ALLkingdoms);
        uriMatcher.addURI(AUTHORITY, KINGDOMS_TABLE + "/#", SINGLEkingdoms);
        uriMatcher.addURI(AUTHORITY, NEWS_TABLE, ALLnews);
        uriMatcher.addURI(AUTHORITY, NEWS_TABLE + "/#", SINGLEnews);
        uriMatcher.addURI(AUTHORITY, AWARDS_TABLE, ALLawards);
        uriMatcher.addURI(AUTHORITY, AWARDS_TABLE + "/#", SINGLEawards);
        uriMatcher.addURI(AUTHORITY, PAGES_TABLE, ALLpages);
        uriMatcher.addURI(AUTHORITY, PAGES_TABLE + "/#", SINGLEpages);
        uriMatcher.addURI(AUTHORITY, SANCTUARIES_TABLE, ALLsanctuaries);
        uriMatcher.addURI(AUTHORITY, SANCTUARIES_TABLE + "/#", SINGLEsanctuaries);
        uriMatcher.addURI(AUTHORITY, STATUS_TABLE, ALLstatus);
        uriMatcher.addURI(AUTHORITY, STATUS_TABLE + "/#", SINGLEstatus);

        // Each "for category" path carries the kingdom id as its one numeric segment, which query
        // reads back as path segment 1.
        uriMatcher.addURI(AUTHORITY, "statusnamesforcategory" + "/#", STATUSES_IN_CATEGORY);

        uriMatcher.addURI(AUTHORITY, "habitatsforcategory" + "/#", HABITATS_IN_CATEGORY);

        uriMatcher.addURI(AUTHORITY, "statusofanimal" + "/#", ANIMAL_STATUS);

        uriMatcher.addURI(AUTHORITY, "childrenofchildrencount" + "/#", CHILDREN_OF_CHILDREN_COUNT);

        // Two registrations share the code: "bigjoinuri/4" and "bigjoinuri/4/lion" both give
        // BIG_JOIN, and query tells them apart by how many path segments are present; "*" accepts
        // any text as the search term.
        uriMatcher.addURI(AUTHORITY, "bigjoinuri" + "/#/*", BIG_JOIN);
        uriMatcher.addURI(AUTHORITY, "bigjoinuri" + "/#", BIG_JOIN);

        uriMatcher.addURI(AUTHORITY, "colorsforcategory" + "/#", COLORS_IN_CATEGORY);

        uriMatcher.addURI(AUTHORITY, "sizerange" + "/#", SIZE_RANGE_IN_CATEGORY);

        // With a numeric segment the alphabet map is limited to one kingdom; the bare path on the
        // next registration gives the separate code that counts across all animals.
        uriMatcher.addURI(AUTHORITY, "aplhabetmap" + "/#", ALPHABET_MAP);

        uriMatcher.addURI(AUTHORITY, "aplhabetmap", ALPHABET_MAP_NO_KINGDOM);

        uriMatcher.addURI(AUTHORITY, "statusesfilter", STATUSES_FILTER);

        uriMatcher.addURI(AUTHORITY, "colorsfilter", COLORS_FILTER);

        // Only the kingdom filter takes a numeric segment, used as the parent kingdom id; the
        // other filter paths take none.
        uriMatcher.addURI(AUTHORITY, "kingdomsfilter" + "/#", KINGDOMS_FILTER);
        
        uriMatcher.addURI(AUTHORITY, "habitatsfilter", HABITATS_FILTER);
        
        uriMatcher.addURI(AUTHORITY, "siyerangefilter", SIZE_RANGE_FILTER);

        // Both carry one numeric id: an animal id for the first path and a sanctuary id for the
        // second.
        uriMatcher.addURI(AUTHORITY, "sanctuariesforanimal" + "/#", SANCTUARIES_FOR_ANIMAL);
        uriMatcher.addURI(AUTHORITY, "animalforsanctuaries" + "/#", ANIMALS_FOR_SANCTUARIES);

    }

    /**
     * Set once in onCreate; each operation asks it for a database on every call rather than
     * keeping an open handle here.
     */
    private ENatureDbHelper mLocalDatabase;

    @Override
    public boolean onCreate() {
        // The helper comes from ENatureDbHelper.getInstance with the provider's context; returning
        // true tells Android the provider loaded.
        mLocalDatabase = ENatureDbHelper.getInstance(getContext());
        return true;

    }

    /**
     * Maps a URI to the table it reads or writes, with ALL and SINGLE codes sharing a table;
     * custom query paths and unknown URIs yield null, which delete, insert and update then pass
     * straight to SQLiteDatabase.
     */
    private String getTableNameFromUri(Uri uri) {
        switch (uriMatcher.match(uri)) {
        case SINGLEanimalcolors:
        case ALLanimalcolors:
            return ANIMALCOLORS_TABLE;

        case SINGLEanimalhabitats:
        case ALLanimalhabitats:
            return ANIMALHABITATS_TABLE;

        case SINGLEanimalkingdoms:
        case ALLanimalkingdoms:
            return ANIMALKINGDOMS_TABLE;

        case SINGLEanimals:
        case ALLanimals:
            return ANIMALS_TABLE;

        case SINGLEanimalsanctuaries:
        case ALLanimalsanctuaries:
            return ANIMALSANCTUARIES_TABLE;

        case SINGLEanimalstatus:
        case ALLanimalstatus:
            return ANIMALSTATUS_TABLE;

        case SINGLEcolors:
        case ALLcolors:
            return COLORS_TABLE;

        case SINGLEhabitats:
        case ALLhabitats:
            return HABITATS_TABLE;

        case SINGLEkingdoms:
        case ALLkingdoms:
            return KINGDOMS_TABLE;

        case SINGLEnews:
        case ALLnews:
            return NEWS_TABLE;

        case SINGLEawards:
        case ALLawards:
            return AWARDS_TABLE;

        case SINGLEpages:
        case ALLpages:
            return PAGES_TABLE;

        case SINGLEsanctuaries:
        case ALLsanctuaries:
            return SANCTUARIES_TABLE;

        case SINGLEstatus:
        case ALLstatus:
            return STATUS_TABLE;

        default:
            return null;
        }
    }

    /**
     * Reports the column that identifies a row for the given URI; every table URI uses _id, and
     * any other URI yields null.
     */
    private String getUniqueKey(Uri uri) {
        switch (uriMatcher.match(uri)) {
        case SINGLEanimalcolors:
        case ALLanimalcolors:
        case SINGLEanimalhabitats:
        case ALLanimalhabitats:
        case SINGLEanimalkingdoms:
        case ALLanimalkingdoms:
        case SINGLEanimals:
        case ALLanimals:
        case SINGLEanimalsanctuaries:
        case ALLanimalsanctuaries:
        case SINGLEanimalstatus:
        case ALLanimalstatus:
        case SINGLEcolors:
        case ALLcolors:
        case SINGLEhabitats:
        case ALLhabitats:
        case SINGLEkingdoms:
        case ALLkingdoms:
        case SINGLEnews:
        case ALLnews:
        case SINGLEawards:
        case ALLawards:
        case SINGLEpages:
        case ALLpages:
        case SINGLEsanctuaries:
        case ALLsanctuaries:
        case SINGLEstatus:
        case ALLstatus:
            return ROW_ID;

        default:
            return null;
        }
    }

    /**
     * Tells whether the values carry the row key for the URI's table. When getUniqueKey returns
     * null, equals(null) is false for every key, so the method returns false; an empty
     * ContentValues also returns false.
     */
    private boolean containsUnique(Uri uri, ContentValues values) {
        String unique = getUniqueKey(uri);

        Set<String> keySet = values.keySet();

        // Walks the key set instead of calling containsKey so that a null unique key never reaches
        // a lookup; the first equal key ends the loop with true.
        for (String string : keySet) {
            if (string.equals(unique)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the base content URI of the table behind the given URI, ignoring any id segment;
     * insert appends the new row id to it, so a write through "animals/5" still answers
     * "animals/<new id>".
     */
    private Uri getContentUriFromUri(Uri uri) {
        switch (uriMatcher.match(uri)) {
        case SINGLEanimalcolors:
        case ALLanimalcolors:
            return ANIMALCOLORS_URI;

        case SINGLEanimalhabitats:
        case ALLanimalhabitats:
            return ANIMALHABITATS_URI;

        case SINGLEanimalkingdoms:
        case ALLanimalkingdoms:
            return ANIMALKINGDOMS_URI;

        case SINGLEanimals:
        case ALLanimals:
            return ANIMALS_URI;

        case SINGLEanimalsanctuaries:
        case ALLanimalsanctuaries:
            return ANIMALSANCTUARIES_URI;

        case SINGLEanimalstatus:
        case ALLanimalstatus:
            return ANIMALSTATUS_URI;

        case SINGLEcolors:
        case ALLcolors:
            return COLORS_URI;

        case SINGLEhabitats:
        case ALLhabitats:
            return HABITATS_URI;

        case SINGLEkingdoms:
        case ALLkingdoms:
            return KINGDOMS_URI;

        case SINGLEnews:
        case ALLnews:
            return NEWS_URI;

        case SINGLEawards:
        case ALLawards:
            return AWARDS_URI;

        case SINGLEpages:
        case ALLpages:
            return PAGES_URI;

        case SINGLEsanctuaries:
        case ALLsanctuaries:
            return SANCTUARIES_URI;

        case SINGLEstatus:
        case ALLstatus:
            return STATUS_URI;

        default:
            return null;
        }
    }

    /**
     * Gives the extra URIs to notify after a write on the given URI; every case here, default
     * included, returns null, so the loops in delete, insert and update run only if a case is
     * changed to return a list.
     */
    private ArrayList<Uri> getAssociatedViewUris(Uri uri) {
        switch (uriMatcher.match(uri)) {
        case SINGLEanimalcolors:
        case ALLanimalcolors:
            return null;

        case SINGLEanimalhabitats:
        case ALLanimalhabitats:
            return null;

        case SINGLEanimalkingdoms:
        case ALLanimalkingdoms:
            return null;

        case SINGLEanimals:
        case ALLanimals:
            return null;

        case SINGLEanimalsanctuaries:
        case ALLanimalsanctuaries:
            return null;

        case SINGLEanimalstatus:
        case ALLanimalstatus:
            return null;

        case SINGLEcolors:
        case ALLcolors:
            return null;

        case SINGLEhabitats:
        case ALLhabitats:
            return null;

        case SINGLEkingdoms:
        case ALLkingdoms:
            return null;

        case SINGLEnews:
        case ALLnews:
            return null;

        case SINGLEawards:
        case ALLawards:
            return null;

        case SINGLEpages:
        case ALLpages:
            return null;

        case SINGLEsanctuaries:
        case ALLsanctuaries:
            return null;

        case SINGLEstatus:
        case ALLstatus:
            return null;

        default:
            return null;
        }
    }

    /**
     * Every table URI, single-row ones included, reports a "vnd.android.cursor.dir" type built
     * from the table name; the result is never a single-item type.
     */
    @Override
    public String getType(Uri uri) {
        String result = null;

        switch (uriMatcher.match(uri)) {
        case SINGLEanimalcolors:
        case ALLanimalcolors:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + ANIMALCOLORS_TABLE;
        break;

        case SINGLEanimalhabitats:
        case ALLanimalhabitats:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + ANIMALHABITATS_TABLE;
        break;

        case SINGLEanimalkingdoms:
        case ALLanimalkingdoms:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + ANIMALKINGDOMS_TABLE;
        break;

        case SINGLEanimals:
        case ALLanimals:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + ANIMALS_TABLE;
        break;

        case SINGLEanimalsanctuaries:
        case ALLanimalsanctuaries:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + ANIMALSANCTUARIES_TABLE;
        break;

        case SINGLEanimalstatus:
        case ALLanimalstatus:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + ANIMALSTATUS_TABLE;
        break;

        case SINGLEcolors:
        case ALLcolors:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + COLORS_TABLE;
        break;

        case SINGLEhabitats:
        case ALLhabitats:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + HABITATS_TABLE;
        break;

        case SINGLEkingdoms:
        case ALLkingdoms:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + KINGDOMS_TABLE;
        break;

        case SINGLEnews:
        case ALLnews:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + NEWS_TABLE;
        break;

        case SINGLEawards:
        case ALLawards:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + AWARDS_TABLE;
        break;

        case SINGLEpages:
        case ALLpages:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + PAGES_TABLE;
        break;

        case SINGLEsanctuaries:
        case ALLsanctuaries:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + SANCTUARIES_TABLE;
        break;

        case SINGLEstatus:
        case ALLstatus:
            result = "vnd.android.cursor.dir/vnd.com.dalnovex.sasolqatar.data.db." + STATUS_TABLE;
        break;

        default:
            // Custom query URIs have no branch here, so asking for their type throws even though
            // query serves them.
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        return result;
    }

    /**
     * Three routes lead to a result. Custom query codes return a raw cursor straight from inside
     * the switch; filter codes set inTable or selectValues and fall through to the builder; table
     * codes add an optional id condition and also fall through. Only the builder route passes on
     * the caller's selection, selectionArgs and sortOrder and registers the cursor for change
     * notifications.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String[] columns = null;
        String table = null;
        String selectValues = null;
        String inTable = null;

        SQLiteDatabase database;

        try {
            // A writable handle is tried first; if opening it throws SQLiteException, reads still
            // proceed on a readable handle.
            database = mLocalDatabase.getWritableDatabase();
        } catch (SQLiteException ex) {
            database = mLocalDatabase.getReadableDatabase();
        }

        // A fresh builder per call keeps the appended WHERE text and table choice from one request
        // out of the next.
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
        case SINGLEanimalcolors:
            // The id comes from path segment 1, which the matcher's "#" wildcard limits to digits;
            // appendWhere combines it with the caller's selection, so "animals/5" with selection
            // "size > 2" reads only row 5 and only if it passes that test.
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEanimalhabitats:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEanimalkingdoms:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEanimals:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEanimalsanctuaries:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEanimalstatus:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEcolors:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEhabitats:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEkingdoms:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEnews:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEawards:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEpages:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEsanctuaries:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;
        case SINGLEstatus:
            queryBuilder.appendWhere(ROW_ID + "=" + uri.getPathSegments().get(1));
            break;

        // Sets selectValues rather than inTable, which sends the builder down its min/max branch
        // below; the caller's selection then filters the rows of this subquery.
        case SIZE_RANGE_FILTER:
            if (App.get().isFromEcosystem()) {
                // CAST turns the stored size into an integer so that MIN and MAX compare numbers,
                // not text; animals whose Ecosystems value is 0 are kept for every selected
                // ecosystem.
                selectValues = " (SELECT CAST(size as integer) size, animal_kingdoms, habitats, status, colors FROM animals where (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + "))";
            } else {
                selectValues = " (SELECT CAST(size as integer) size, animal_kingdoms, habitats, status, colors FROM animals) ";
            }
            break;
        // The filter subqueries each expose an id, ename and aname for one lookup value together
        // with the animal columns animal_kingdoms, habitats, status, colors and size, so a
        // caller's selection can narrow the lookup list by animal attributes before the builder
        // keeps the distinct id and name rows.
        case HABITATS_FILTER:
            if (App.get().isFromEcosystem()) {
                // The LIKE test treats a.habitats as ids framed by "#": for habitat 3 the pattern
                // is "%#3#%", which matches "#3#7#" but not "#13#", because the framing characters
                // stop one id from matching inside another.
                inTable = " (select h._id _id, h.english_name ename, h.arabic_name aname, animal_kingdoms, habitats, status, colors, size from habitats h join animalhabitats ah on ah.idhabitat = h._id join animals a on a._id = ah.idanimal where (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + ") AND a.habitats like '%#'|| h._id ||'#%') x ";
            } else {
                inTable = " (select h._id _id, h.english_name ename, h.arabic_name aname, animal_kingdoms, habitats, status, colors, size from habitats h join animalhabitats ah on ah.idhabitat = h._id join animals a on a._id = ah.idanimal where a.habitats like '%#'|| h._id ||'#%') x ";
            }
            break;
        // Limits kingdoms to children of the parent id in the URI's last segment; with
        // "kingdomsfilter/2" only kingdoms whose parent is 2 appear, each still required to occur
        // in the animal's "#"-framed animal_kingdoms list.
        case KINGDOMS_FILTER:
            if (App.get().isFromEcosystem()) {
                inTable = " (select k._id _id, k.english_name ename, k.arabic_name aname, animal_kingdoms, habitats, status, colors, size from kingdoms k join animalkingdoms ak on ak.idkingdom = k._id join animals a on a._id = ak.idanimal where (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + ") AND k.parent=" + uri.getLastPathSegment()
                        + " and a.animal_kingdoms like '%#'|| k._id ||'#%') x ";
            } else {
                inTable = " (select k._id _id, k.english_name ename, k.arabic_name aname, animal_kingdoms, habitats, status, colors, size from kingdoms k join animalkingdoms ak on ak.idkingdom = k._id join animals a on a._id = ak.idanimal where k.parent="
                        + uri.getLastPathSegment() + " and a.animal_kingdoms like '%#'|| k._id ||'#%') x ";
            }
            break;
        // Same shape as the habitat filter, joining colors through animalcolors and requiring the
        // color id to appear "#"-framed in a.colors.
        case COLORS_FILTER:
            if (App.get().isFromEcosystem()) {
                inTable = " (select c._id _id, c.english_name ename, c.arabic_name aname, animal_kingdoms, habitats, status, colors, size from colors c join animalcolors ac on ac.idcolor = c._id join animals a on a._id = ac.idanimal where (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + ") AND a.colors like '%#'|| c._id ||'#%') x ";
            } else {
                inTable = " (select c._id _id, c.english_name ename, c.arabic_name aname, animal_kingdoms, habitats, status, colors, size from colors c join animalcolors ac on ac.idcolor = c._id join animals a on a._id = ac.idanimal where a.colors like '%#'|| c._id ||'#%') x ";
            }
            break;
        // Same shape again for statuses, joined through animalstatus and checked against the
        // "#"-framed a.status list.
        case STATUSES_FILTER:
            if (App.get().isFromEcosystem()) {
                inTable = " (select s._id _id, s.english_name ename, s.arabic_name aname, animal_kingdoms, habitats, status, colors, size from status s join animalstatus ac on ac.idstatus = s._id join animals a on a._id = ac.idanimal where (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + ") AND a.status like '%#'|| s._id ||'#%') x ";
            } else {
                inTable = " (select s._id _id, s.english_name ename, s.arabic_name aname, animal_kingdoms, habitats, status, colors, size from status s join animalstatus ac on ac.idstatus = s._id join animals a on a._id = ac.idanimal where a.status like '%#'|| s._id ||'#%') x ";
            }
            break;

        // Returns every sanctuary linked to the animal id in path segment 1 through the
        // animalsanctuaries join table, sorted by the name column of the current locale; caller
        // projection, selection and sort order are not used.
        case SANCTUARIES_FOR_ANIMAL:
            String sortOrder2 = " ORDER BY " + (App.get().isArabicLocale() ? "Arabic_name" : "English_name");
            return database.rawQuery("select * from sanctuaries s join animalsanctuaries ass on s._id = ass.idsanctuary where ass.idanimal = " + uri.getPathSegments().get(1) + " " + sortOrder2, null);

        // Works from the other side: instead of the join table it scans animals whose sanctuaries
        // text holds the id framed by "#", so "animalforsanctuaries/4" looks for "%#4#%".
        case ANIMALS_FOR_SANCTUARIES:
            String sortOrder3 = " ORDER BY " + (App.get().isArabicLocale() ? "Arabic_name" : "English_name");
            return database.rawQuery("SELECT * FROM animals WHERE sanctuaries LIKE '%#" + uri.getPathSegments().get(1) + "#%' " + sortOrder3, null);

        // Here the caller's selection argument is the search text, not SQL; it is wrapped in "%"
        // and bound twice as a parameter. A null selection becomes the literal text "%null%"
        // through Java string concatenation.
        case ALPHABET_MAP_NO_KINGDOM:
            String lang = App.get().isArabicLocale() ? "arabic_name" : "english_name";
            String pattern = "%" + selection + "%";
            if (App.get().isFromEcosystem()) {
                // substr takes the first character of the locale's name column, and GROUP BY
                // yields one row per starting letter with its count; for names "Ant", "Ape" and
                // "Bee" the rows are A with 2 and B with 1.
                return database.rawQuery("SELECT substr(" + lang + ", 1, 1) letter, COUNT(*) as letter_count FROM ANIMALS WHERE (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + ") AND (" + lang
                        + " LIKE ? OR scientific_name LIKE ?) GROUP BY letter ORDER BY letter COLLATE LOCALIZED", new String[] {
                        pattern, pattern
                });
            } else {
                return database.rawQuery(
                        "SELECT substr(" + lang + ", 1, 1) letter, COUNT(*) as letter_count FROM ANIMALS WHERE (" + lang + " LIKE ? OR scientific_name LIKE ?) GROUP BY letter ORDER BY letter COLLATE LOCALIZED",
                        new String[] {
                                pattern, pattern
                        });
            }

        // Same letter count as the path without a kingdom, further limited to animals whose
        // "#"-framed animal_kingdoms contains the id in the URI's last segment.
        case ALPHABET_MAP:
            String language = App.get().isArabicLocale() ? "arabic_name" : "english_name";
            String likePattern = "%" + selection + "%";
            if (App.get().isFromEcosystem()) {
                return database.rawQuery("SELECT substr(" + language + ", 1, 1) letter, COUNT(*) as letter_count FROM ANIMALS WHERE (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected()
                        + ") AND animal_kingdoms LIKE '%#" + uri.getLastPathSegment() + "#%' AND (" + language
                        + " LIKE ? OR scientific_name LIKE ?) GROUP BY letter ORDER BY letter COLLATE LOCALIZED", new String[] {
                        likePattern, likePattern
                });
            } else {
                return database
                        .rawQuery(
                                "SELECT substr(" + language + ", 1, 1) letter, COUNT(*) as letter_count FROM ANIMALS WHERE animal_kingdoms LIKE '%#" + uri.getLastPathSegment() + "#%' AND (" + language
                                        + " LIKE ? OR scientific_name LIKE ?) GROUP BY letter ORDER BY letter COLLATE LOCALIZED", new String[] {
                                        likePattern, likePattern
                                });
            }

        // Returns one row with the smallest and largest integer size in the kingdom from path
        // segment 1; with no matching animals SQL aggregates still yield one row, holding nulls.
        case SIZE_RANGE_IN_CATEGORY:
            if (App.get().isFromEcosystem()) {
                return database
                        .rawQuery(
                                "SELECT MIN(s) min, MAX(s) max FROM(SELECT CAST(size as integer) s FROM animals WHERE (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected()
                                        + ") AND animal_kingdoms LIKE '%#" + uri.getPathSegments().get(1) + "#%')", null);
            } else {
                return database.rawQuery(
                        "SELECT MIN(s) min, MAX(s) max FROM(SELECT CAST(size as integer) s FROM animals WHERE Animal_kingdoms LIKE '%#" + uri.getPathSegments().get(1) + "#%')", null);
            }

        // DISTINCT collapses the one row per animal that the join produces into one row per color
        // used in the kingdom, ordered by the locale's color name.
        case COLORS_IN_CATEGORY:
            String sortOrder8 = " ORDER BY " + (App.get().isArabicLocale() ? "c.Arabic_name" : "c.English_name");
            if (App.get().isFromEcosystem()) {
                return database
                        .rawQuery(
                                "SELECT DISTINCT c._id, c.English_name, c.Arabic_name FROM animals a join animalcolors ac on ac.IdAnimal = a._id JOIN colors c on ac.idcolor = c._id WHERE (Ecosystems = 0 OR Ecosystems = "
                                        + App.get().getEcoSystemSelected() + ") AND a.animal_kingdoms LIKE '%#" + uri.getPathSegments().get(1) + "#%' " + sortOrder8, null);
            } else {
                return database
                        .rawQuery(
                                "SELECT DISTINCT c._id, c.English_name, c.Arabic_name FROM animals a join animalcolors ac on ac.IdAnimal = a._id JOIN colors c on ac.idcolor = c._id WHERE a.Animal_kingdoms LIKE '%#"
                                        + uri.getPathSegments().get(1) + "#%' " + sortOrder8, null);
            }

        // Lists animals under the child kingdoms of the parent id in path segment 1. Ordering uses
        // the kingdom name first and the animal name second, both in the current locale with the
        // localized collation.
        case BIG_JOIN:
            String lang2 = App.get().isArabicLocale() ? "T.Arabic_name, aname" : "T.English_name, name";
            String sortOrder6 = " ORDER BY " + lang2 + " COLLATE LOCALIZED";
            String search = "";
            String[] searchParams = null;
            // A third path segment is the search term: "bigjoinuri/4/lion" gives segments
            // bigjoinuri, 4 and lion, so both placeholders get "%lion%" and the animal name or
            // scientific name must contain it. Without it search stays empty and searchParams
            // null, so the SQL has no placeholders to fill.
            if (uri.getPathSegments().size() > 2) {
                String match = "%" + uri.getPathSegments().get(2) + "%";
                searchParams = new String[] {
                        match, match
                };
                String langTerm = App.get().isArabicLocale() ? "aname " : "name ";
                search = " AND (" + langTerm + "LIKE ? OR sname LIKE ?) ";
            }

            // The derived table F holds the top-level kingdoms, those with parent 0, and joins to
            // each animal whose animal_kingdoms lists one of them, which yields base_kingdom_id;
            // GROUP BY A._id then keeps one row per animal when several kingdoms match.
            if (!App.get().isFromEcosystem()) {
                // A._id is aliased to _id so the animal id, not a kingdom id, fills the _id
                // column. T._id and F._id are renamed type_id and base_kingdom_id for the same
                // reason.
                return database
                        .rawQuery(
                                "select A._id as _id, T._id type_id, F._id base_kingdom_id, A.thumbnail, A.english_name AS name, A.arabic_name AS aname, T.english_name, T.arabic_name, A.scientific_name sname from animals A join animalkingdoms on A._id = animalkingdoms.idanimal join kingdoms T on T._id = animalkingdoms.idkingdom join (SELECT * from kingdoms x where x.parent = 0) as F on A.animal_kingdoms like '%#'|| F._id ||'#%' WHERE T.parent = "
                                        + uri.getPathSegments().get(1) + search + " GROUP BY A._id " + sortOrder6, searchParams);
            } else {
                // Identical to the branch above apart from the ecosystem condition, which sits
                // before the optional search clause so the bound parameters still line up with
                // their placeholders.
                return database
                        .rawQuery(
                                "select A._id as _id, T._id type_id, F._id base_kingdom_id, A.thumbnail, A.english_name AS name, A.arabic_name AS aname, T.english_name, T.arabic_name, A.scientific_name sname from animals A join animalkingdoms on A._id = animalkingdoms.idanimal join kingdoms T on T._id = animalkingdoms.idkingdom join (SELECT * from kingdoms x where x.parent = 0) as F on A.animal_kingdoms like '%#'|| F._id ||'#%' WHERE T.parent = "
                                        + uri.getPathSegments().get(1) + " AND (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + ")" + search + " GROUP BY A._id " + sortOrder6, searchParams);
            }

        // Counts grandchildren of the kingdom in path segment 1. The LEFT JOIN keeps childless
        // children, but COUNT(k2._id) skips their null rows: with children 2 and 3, where 2 has
        // children 4 and 5 and 3 has none, the join gives three rows and the count is 2.
        case CHILDREN_OF_CHILDREN_COUNT:
            String query = "SELECT COUNT(k2._id) FROM kingdoms k1 LEFT JOIN kingdoms k2 ON k2.Parent = k1._id WHERE k1.Parent =" + uri.getPathSegments().get(1);
            return database.rawQuery(query, null);

        // Lists each status whose id appears "#"-framed in the status text of the animal given in
        // path segment 1; in ecosystem mode an animal outside the selected ecosystem yields no
        // rows.
        case ANIMAL_STATUS:
            if (App.get().isFromEcosystem()) {
                return database
                        .rawQuery(
                                "SELECT s._id, s.English_name, s.Arabic_name FROM animals a JOIN Status s ON a.status LIKE '%#' || s._id || '#%' WHERE (Ecosystems = 0 OR Ecosystems = "
                                        + App.get().getEcoSystemSelected() + ") AND a._id = " + uri.getPathSegments().get(1), null);
            } else {
                return database
                        .rawQuery(
                                "SELECT s._id, s.English_name, s.Arabic_name FROM animals a JOIN Status s ON a.status LIKE '%#' || s._id || '#%' WHERE a._id = " + uri.getPathSegments().get(1),
                                null);
            }

        // Reads statuses through the animalstatus join table rather than the status text, then
        // DISTINCT leaves one row per status used by any animal of the kingdom.
        case STATUSES_IN_CATEGORY:
            String sortOrder4 = " ORDER BY " + (App.get().isArabicLocale() ? "s.Arabic_name" : "s.English_name");
            if (App.get().isFromEcosystem()) {
                return database
                        .rawQuery(
                                "SELECT DISTINCT s._id, s.English_name, s.Arabic_name FROM animals a JOIN animalstatus on animalstatus.IdAnimal = a._id join Status s on animalstatus.IdStatus = s._id WHERE (Ecosystems = 0 OR Ecosystems = "
                                        + App.get().getEcoSystemSelected() + ") AND a.Animal_kingdoms LIKE '%#" + uri.getPathSegments().get(1) + "#%' " + sortOrder4, null);
            } else {
                return database
                        .rawQuery(
                                "SELECT DISTINCT s._id, s.English_name, s.Arabic_name FROM animals a JOIN animalstatus on animalstatus.IdAnimal = a._id join Status s on animalstatus.IdStatus = s._id WHERE a.Animal_kingdoms LIKE '%#"
                                        + uri.getPathSegments().get(1) + "#%' " + sortOrder4, null);
            }

        // Same approach for habitats via animalhabitats, giving each habitat used in the kingdom
        // once, ordered by the locale's habitat name.
        case HABITATS_IN_CATEGORY:
            String sortOrder5 = " ORDER BY " + (App.get().isArabicLocale() ? "h.Arabic_name" : "h.English_name");
            if (App.get().isFromEcosystem()) {
                return database
                        .rawQuery(
                                "SELECT DISTINCT h._id, h.English_name, h.Arabic_name FROM animals join animalhabitats on animalhabitats.IdAnimal = animals._id JOIN Habitats h on h._id = animalhabitats.IdHabitat WHERE (Ecosystems = 0 OR Ecosystems = "
                                        + App.get().getEcoSystemSelected() + ") AND Animals.Animal_kingdoms LIKE '%#" + uri.getPathSegments().get(1) + "#%' "
                                        + sortOrder5, null);
            } else {
                return database
                        .rawQuery(
                                "SELECT DISTINCT h._id, h.English_name, h.Arabic_name FROM animals join animalhabitats on animalhabitats.IdAnimal = animals._id JOIN Habitats h on h._id = animalhabitats.IdHabitat WHERE Animals.Animal_kingdoms LIKE '%#"
                                        + uri.getPathSegments().get(1) + "#%' " + sortOrder5, null);
            }

        // Table URIs, filter URIs and unmatched URIs all continue to the builder below.
        default:
            break;
        }

        // Filter path: the subquery becomes the table, and DISTINCT over _id, ename and aname
        // turns the many animal rows into one row per lookup value; the caller's projection is
        // ignored here.
        if (inTable != null) {
            queryBuilder.setDistinct(true);
            columns = new String[] {
                    ROW_ID, "ename", "aname"
            };
            table = inTable;

            queryBuilder.setTables(table);
        } else if (selectValues == null) {
            // Table path: the caller's projection goes through unchanged; a URI that matched
            // nothing gives a null table name.
            table = getTableNameFromUri(uri);

            queryBuilder.setTables(table);
            columns = projection;
        } else {
            // Size range path: the minimum lands in a column named aname and the maximum in ename,
            // so readers must take them by those names.
            columns = new String[] {
                    "MIN(size) aname", "MAX(size) ename"
            };
            queryBuilder.setTables(selectValues);
        }

        // Grouping and having are not used; the caller's selection, arguments and sort order apply
        // to whichever table or subquery was chosen above.
        Cursor cursor = queryBuilder.query(database, columns, selection, selectionArgs, null, null,
                sortOrder);
        // Registering the request URI lets notifyChange on the same URI refresh this cursor;
        // cursors returned by the earlier rawQuery branches skip this registration.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Applies all operations inside a single database transaction.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // The batch's own insert, update and delete calls fetch a database from the same helper
        // while the transaction begun on this handle is open.
        final SQLiteDatabase db = mLocalDatabase.getWritableDatabase();
        // Nothing is committed until every operation succeeds: if any apply throws,
        // setTransactionSuccessful is never reached and endTransaction rolls the whole batch back.
        db.beginTransaction();
        final int size = operations.size();
        final ContentProviderResult[] results = new ContentProviderResult[size];
        Log.i(TAG, "Applying a batch of " + size + " operations.");

        try {
            // apply the operations in the array sequentially
            for (int i = 0; i < size; i++) {
                // use each ContentProviderOperation to apply the required changes
                results[i] = operations.get(i).apply(this, results, i);
            }
            // Marks the work for commit only after the loop finishes without an exception; the
            // commit itself happens in endTransaction.
            db.setTransactionSuccessful();
            return results;
        } finally {
            // Runs on both success and failure, so the transaction is always closed before the
            // method returns or rethrows.
            db.endTransaction();
        }
    }

    /**
     * Deletes rows from the table behind the URI and returns how many went, then notifies
     * observers of the URI; custom query URIs give no table name here.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = mLocalDatabase.getWritableDatabase();

        // Single-row cases fall through into each other, each wrapping the id condition again
        switch (uriMatcher.match(uri)) {
        case SINGLEanimalcolors:
            // The row id is path segment 1, which the "#" wildcard limits to digits, so it is
            // spliced into the WHERE text directly.
            String rowId_1 = uri.getPathSegments().get(1);
            // A non-empty caller selection is kept in parentheses after AND so that an OR inside
            // it cannot widen the id condition; an empty or null one becomes "", leaving only the
            // id test.
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_1 + selection;
        case SINGLEanimalhabitats:
            String rowId_2 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_2 + selection;
        case SINGLEanimalkingdoms:
            String rowId_3 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_3 + selection;
        case SINGLEanimals:
            String rowId_4 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_4 + selection;
        case SINGLEanimalsanctuaries:
            String rowId_5 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_5 + selection;
        case SINGLEanimalstatus:
            String rowId_6 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_6 + selection;
        case SINGLEcolors:
            String rowId_7 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_7 + selection;
        case SINGLEhabitats:
            String rowId_8 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_8 + selection;
        case SINGLEkingdoms:
            String rowId_9 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_9 + selection;
        case SINGLEnews:
            String rowId_10 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_10 + selection;
        case SINGLEawards:
            String rowId_24 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_24 + selection;
        case SINGLEpages:
            String rowId_11 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_11 + selection;
        case SINGLEsanctuaries:
            String rowId_12 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_12 + selection;
        // As the last case before break, this one runs alone for a status URI: "status/7" with
        // selection "name = ?" becomes "_id=7 AND (name = ?)", with selectionArgs still filling
        // the placeholder.
        case SINGLEstatus:
            String rowId_13 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_13 + selection;
            break;
        }

        // With an ALL URI and no selection, "1" is used as the WHERE clause, so every row of the
        // table is deleted and the count reports how many.
        if (selection == null) {
            selection = "1";
        }

        // Table URIs give their table name here; the count comes from SQLiteDatabase.delete.
        int impactedRowCount = database.delete(getTableNameFromUri(uri), selection, selectionArgs);
        // Observers of the exact request URI are notified, and a query cursor registered on that
        // URI hears about the change.
        getContext().getContentResolver().notifyChange(uri, null);
        ArrayList<Uri> associatedUris = getAssociatedViewUris(uri);
        if (associatedUris != null) {
            for (Uri associated : associatedUris) {
                getContext().getContentResolver().notifyChange(associated, null);
            }
        }

        return impactedRowCount;
    }

    /**
     * Inserts one row into the table behind the URI and returns its content URI, or null when
     * SQLite reports failure.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase database = mLocalDatabase.getWritableDatabase();

        String table = getTableNameFromUri(uri);

        // CONFLICT_REPLACE means a row whose key clashes with an existing one replaces it instead
        // of failing, so inserting values with an existing _id overwrites that row.
        long rowID = database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // insertWithOnConflict returns -1 on failure; only a real row id leads to a returned URI
        // and change notifications.
        if (rowID > -1) {
            // For a new row 42 in animals the result is the animals content URI with "/42"
            // appended; notification, however, goes to the URI the caller passed in.
            Uri returnUri = ContentUris.withAppendedId(getContentUriFromUri(uri), rowID);
            getContext().getContentResolver().notifyChange(uri, null);
            ArrayList<Uri> associatedUris = getAssociatedViewUris(uri);
            if (associatedUris != null) {
                for (Uri associated : associatedUris) {
                    getContext().getContentResolver().notifyChange(associated, null);
                }
            }

            return returnUri;
        }

        // A failed insert notifies no one and returns null, so callers must check the result
        // before using it.
        return null;
    }

    /**
     * Updates rows of the table behind the URI with the given values and returns the changed row
     * count, using the same id and selection wrapping as delete.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase database = mLocalDatabase.getWritableDatabase();

        // Single-row cases fall through into each other, each wrapping the id condition again
        switch (uriMatcher.match(uri)) {
        // The id from path segment 1 becomes "_id=<id>", and any caller selection is appended in
        // parentheses after AND.
        case SINGLEanimalcolors:
            String rowId_1 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_1 + selection;
        case SINGLEanimalhabitats:
            String rowId_2 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_2 + selection;
        case SINGLEanimalkingdoms:
            String rowId_3 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_3 + selection;
        case SINGLEanimals:
            String rowId_4 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_4 + selection;
        case SINGLEanimalsanctuaries:
            String rowId_5 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_5 + selection;
        case SINGLEanimalstatus:
            String rowId_6 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_6 + selection;
        case SINGLEcolors:
            String rowId_7 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_7 + selection;
        case SINGLEhabitats:
            String rowId_8 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_8 + selection;
        case SINGLEkingdoms:
            String rowId_9 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_9 + selection;
        case SINGLEnews:
            String rowId_10 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_10 + selection;
        case SINGLEawards:
            String rowId24 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId24 + selection;
        case SINGLEpages:
            String rowId_11 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_11 + selection;
        case SINGLEsanctuaries:
            String rowId_12 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_12 + selection;
        // For "status/7" with no selection the clause becomes "_id=7", so only that row is
        // updated.
        case SINGLEstatus:
            String rowId_13 = uri.getPathSegments().get(1);
            if (!TextUtils.isEmpty(selection)) {
                selection = " AND (" + selection + ")";
            } else {
                selection = "";
            }
            selection = ROW_ID + "=" + rowId_13 + selection;
            break;
        }

        // Unlike delete there is no "1" substitute; for an ALL URI a null selection reaches
        // SQLiteDatabase.update as is, which updates every row of the table.
        int impactedRowCount = database.update(getTableNameFromUri(uri), values,
                selection,
                selectionArgs);

        // Observers are notified even when no row changed, so a zero count still refreshes cursors
        // on this URI.
        getContext().getContentResolver().notifyChange(uri, null);
        ArrayList<Uri> associatedUris = getAssociatedViewUris(uri);
        if (associatedUris != null) {
            for (Uri associated : associatedUris) {
                getContext().getContentResolver().notifyChange(associated, null);
            }
        }

        return impactedRowCount;
    }

}
