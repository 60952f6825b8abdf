/*
 * Holds one note's values and builds them from three sources. The public constructor makes a fresh
 * note for an animal, objectifyFromCursor reads a stored row, and CREATOR rebuilds a note that
 * writeToParcel flattened for passing between screens. Only setLocation and setIsNew change a note
 * after it is built.
 */
package com.dalnovex.sasolqatar.models;

import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * A user's note on one animal, with the place and time it was written. A note built for an animal
 * is new until it is stored; a note read from the database is not.
 */
public class Note implements Parcelable {

    /**
     * -1 marks a note that has no database row yet.
     */
    private int id;
    private int animalId;
    /**
     * Together with longitude this stays 0 until setLocation is called, so an unplaced note
     * reports the point 0, 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Milliseconds since the epoch, as Date.getTime returns.
     */
    private long time;
    private String text;
    private boolean isNew;

    public Note(int animalId) {
        // Time is the moment the note is built, and text starts as an empty string rather than
        // null.
        this(-1, animalId, 0, 0, new Date().getTime(), "", true);
    }

    private Note(int id, int animalId, double latitude, double longitude, long time, String text, boolean isNew) {
        this.id = id;
        this.animalId = animalId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.text = text;
        this.isNew = isNew;
    }

    /**
     * Columns 0 to 5 are id, animal id, latitude, longitude, date and text, as in the notes table.
     */
    public static Note objectifyFromCursor(Cursor cursor) {
        // isNew is false because a row read from the table is already stored.
        return new Note(cursor.getInt(0), cursor.getInt(1), cursor.getDouble(2), cursor.getDouble(3),
                cursor.getLong(4), cursor.getString(5), false);
    }

    public int getId() {
        return id;
    }

    public int getAnimalId() {
        return animalId;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    /**
     * Builds a new LatLng on each call.
     */
    public LatLng getLocation() {
        return new LatLng(latitude, longitude);
    }

    /**
     * The location must not be null; only its latitude and longitude are kept.
     */
    public void setLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(animalId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(time);
        dest.writeString(text);
        // The boolean travels as 1 or 0 and is read back with == 1.
        dest.writeInt(isNew ? 1 : 0);
    }

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads run in the exact order
            // writeToParcel wrote them; reordering either side corrupts every field after the
            // change.
            return new Note(in.readInt(), in.readInt(), in.readDouble(), in.readDouble(), in.readLong(),
                    in.readString(), in.readInt() == 1);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
