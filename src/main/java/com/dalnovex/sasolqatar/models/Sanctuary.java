/*
 * Holds a sanctuary record with English and Arabic names and descriptions, a map image string and
 * a geolocation string, and is created from a cursor row or mapped by Gson. The constructor parses
 * the geolocation string once into float latitude and longitude, and the getters later return only
 * those stored fields. A separate static helper returns hard-coded coordinate pairs chosen by id.
 */
package com.dalnovex.sasolqatar.models;

import android.database.Cursor;
import android.net.Uri;

import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;

public class Sanctuary extends BaseModelWithDescription {

    @SerializedName("map_image")
    private String mapImage;
    @SerializedName("geolocation")
    private String geoLocation;

    float longitude = 0.f;
    float latitude =  0.f;

    public Sanctuary(int id, String eng, String ar, String desc_eng, String desc_ar, String map, String geoloc) {

        super(id, eng, ar, desc_eng, desc_ar);
        this.geoLocation = geoloc;

        // geolocation is stored as "latitude,longitude"
        if(geoloc!=null)
        {
            // Both coordinates stay 0 if the string has no comma, and any parts after the second
            // are ignored. A part that is not a number makes parseFloat throw a
            // NumberFormatException out of the constructor.
            String[] geoarr = geoloc.split(",");
            if (geoarr!=null && geoarr.length>1) {
                latitude = Float.parseFloat(geoarr[0]);
                longitude = Float.parseFloat(geoarr[1]);
            }
        }

        this.mapImage = map;


    }


    public static Sanctuary objectifyFromCursor(Cursor cursor) {

        // Column order: 0 id, 1 and 2 names, 3 and 4 descriptions, 5 map image, 6 geolocation.
        return new Sanctuary(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
    }

    /**
     * Ids 23 and 270 each get a fixed pair, and any other id gets the default pair; for example id
     * 23 gives (51.174274, 25.337160) and id 5 gives (51.291355, 25.893670).
     */
    public static Pair<Float, Float> getFakePoint(int id){
        switch (id){
            case 23:
                return new Pair<Float, Float>(51.174274f, 25.337160f);
            case 270:
                return new Pair<Float, Float>(51.380104f, 24.796476f);
            default:
                break;
        }
       return new Pair<Float, Float>(51.291355f, 25.893670f);
    }


    public float getLong() {
        return longitude;
    }

    public float getLat() {

        return latitude;
    }

    public Uri getMap() {
        return mapImage != null ? Uri.parse(mapImage) : null;
    }

    public String getMapImage() {
        return mapImage;
    }

    public String getGeoLocation() {
        return geoLocation;
    }
}
