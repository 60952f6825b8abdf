/*
 * A BaseModel subtype that objectifyFromCursor builds from cursor columns 0, 1 and 2: id, English
 * name, Arabic name.
 */
package com.dalnovex.sasolqatar.models;

import android.database.Cursor;

public class Habitat extends BaseModel {

    public Habitat(int id, String englishName, String arabicName) {
        super(id, englishName, arabicName);
    }

    public static Habitat objectifyFromCursor(Cursor cursor)
    {
        return new Habitat(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
    }
}
