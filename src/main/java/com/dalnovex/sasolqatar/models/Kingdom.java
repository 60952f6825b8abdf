/*
 * Holds one kingdom record, built either from a database cursor row in fixed column order or by
 * Gson from JSON, where the parent id arrives under the key "parent". When no thumbnail string is
 * set, getThumbnail falls back to a content-provider query and returns the thumbnail of the
 * alphabetically first animal whose kingdoms column contains this kingdom's id wrapped in '#'.
 * Icon and thumbnail are kept as strings and parsed into Uri objects only when a getter asks for
 * them.
 */
package com.dalnovex.sasolqatar.models;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.data.db.ENatureContentProvider;

public class Kingdom extends BaseModelWithDescription {


    @SerializedName("parent") int parentKingdomId;
    String thumbnail, icon;
    String color;

    public Kingdom(int id, String eng, String ar, int parentkingdom, String desc_eng, String desc_ar, String thumb, String icon, String color) {
        super(id, eng, ar, desc_eng, desc_ar);
        this.parentKingdomId = parentkingdom;
        this.thumbnail = thumb;
        this.icon = icon;
        this.color = color;
    }


    /**
     * Column order must match: 0 id, 1 English name, 2 Arabic name, 3 parent id, 4 and 5 English
     * and Arabic descriptions, 6 thumbnail, 7 icon, 8 color.
     */
    public static Kingdom objectifyFromCursor(Cursor cursor) {
        return new Kingdom(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8));
    }

    public Uri getThumbnail() {
        // A null or empty string triggers the fallback, and the fallback runs a provider query on
        // every call; nothing is cached.
        return thumbnail != null && !TextUtils.isEmpty(thumbnail) ? Uri.parse(thumbnail) : getThumbnailOfFirstAnimal();
    }

    private Uri getThumbnailOfFirstAnimal() {
        ContentResolver contentResolver = App.get().getContentResolver();
        String[] projection = {"Thumbnail"};
        // For id 7 the pattern is "%#7#%", so it matches a column value containing "#7#" but not
        // one containing only "#17#".
        String[] selArgs = new String[]{"%#" + getId() + "#%"};
        // Rows are sorted by English name, so moveToFirst picks the alphabetically first match;
        // the result is null if the cursor is null, no row matches, or that row's thumbnail is
        // null.
        Cursor cursor = contentResolver.query(ENatureContentProvider.ANIMALS_URI, projection, "Animal_kingdoms LIKE ? ", selArgs, "English_name");

        Uri kingdomThumb = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String thumbnailString = cursor.getString(0);
                    kingdomThumb = thumbnailString != null ? Uri.parse(thumbnailString) : null;
                }
            }
        } finally {
            // Closing in finally releases the cursor even if reading the column throws.
            if (cursor != null) cursor.close();
        }

        return kingdomThumb;
    }

    public Uri getIcon() {
        return icon != null ? Uri.parse(icon) : null;
    }

    public String getColor() {
        return color;
    }

    public int getParentKingdomId() {
        return parentKingdomId;
    }

    public String getStringThumbnail() {
        return thumbnail;
    }

    public String getStringIcon() {
        return icon;
    }
}
