/*
 * Holds a status entry with only an id and English and Arabic names, read from cursor columns 0 to
 * 2 in that order.
 */
package com.dalnovex.sasolqatar.models;

import android.database.Cursor;

public class Status extends BaseModel {

    public Status(int id, String eng, String ar) {
        super(id, eng, ar);
    }

    public static Status objectifyFromCursor(Cursor cursor) {

        return new Status(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
    }

}
