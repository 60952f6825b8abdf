/*
 * Holds one user-submitted entry: the animal and kingdom it refers to, the sender's name and
 * email, a message, coordinates, a location label, a timestamp, an optional image and whether it
 * was already sent. Instances come from a cursor row through objectifyFromCursor and are then read
 * only through getters, since no method of the class changes them after construction.
 */
package com.dalnovex.sasolqatar.models;

import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

public class MyListItem {

    private int id;
    private int animalId;
    private int kingdomId;
    private String name;
    private String email;
    private String message;
    private String locationText;
    private String imageUri;
    /**
     * Returned as is by getDate, as a raw long rather than a formatted date.
     */
    private long timeMillies;
    double latitude,longitude;
    private boolean isSent = false;

    public int getKingdomId() {
        return kingdomId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public String getLocationText() {
        return locationText;
    }

    public MyListItem(int id, int animalId, int kingdomId, String name, String email, String message, double lat, double lng, String locationText, long timeMillies, String imageUri, boolean isSent) {
        this.id = id;
        this.animalId = animalId;
        this.kingdomId = kingdomId;
        this.name = name;
        this.email = email;
        this.message = message;
        this.locationText = locationText;
        this.imageUri = imageUri;
        this.timeMillies = timeMillies;
        this.latitude = lat;
        this.longitude = lng;
        this.isSent = isSent;
    }

    public static MyListItem objectifyFromCursor(Cursor cursor) {
        // Column order: 0 id, 1 animal id, 2 kingdom id, 3 name, 4 email, 5 message, 6 latitude, 7
        // longitude, 8 location text, 9 time, 10 image URI, 11 sent flag. The flag is true only
        // when the stored integer is exactly 1, so 0, 2 or -1 all read as not sent.
        MyListItem item = new MyListItem(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getDouble(6),
                cursor.getDouble(7), cursor.getString(8), cursor.getLong(9), cursor.getString(10),
                cursor.getInt(11) == 1);
        return item;
    }

    public int getAnimalId() {
        return animalId;
    }

    public Uri getImageUri() {
        return imageUri == null ? null : Uri.parse(imageUri);
    }

    public int getId() {
        return id;
    }

    public Pair<Double, Double> getLocation() {
        // The first value of the pair is latitude and the second is longitude; a new Pair is built
        // on each call.
        return new Pair<>(latitude, longitude);
    }

    public boolean isSent()
    {
        return isSent;
    }
    public long getDate() {
        return timeMillies;
    }
}
