/*
 * Base record of an id plus English and Arabic names, readable from the first three cursor
 * columns, whose getName picks the language on each call through App.get().isArabicLocale().
 */
package com.dalnovex.sasolqatar.models;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.sasolqatar.App;

public class BaseModel {

    @SerializedName("id") private int id;
    @SerializedName("english_name") private String englishName;
    @SerializedName("arabic_name") private String arabicName;

    public static BaseModel objectifyFromCursor(Cursor cursor)
    {
        return new BaseModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
    }

    public BaseModel(int id, String englishName, String arabicName) {
        this.id = id;
        this.englishName = englishName;
        this.arabicName = arabicName;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        if (App.get().isArabicLocale())
        {
            return getArabicName();
        }
        else
        {
            return getEnglishName();
        }
    }

    /**
     * Prefixes the right-to-left mark U+200F; Animal.getFirstLetterInName skips it by reading
     * index 1.
     */
    public String getArabicName() {
        return '\u200F'+arabicName;
    }

    public String getEnglishName() {
        return englishName;
    }



}
