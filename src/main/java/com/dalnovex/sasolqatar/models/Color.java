/*
 * A BaseModel with no fields of its own: an id and a bilingual name.
 */
package com.dalnovex.sasolqatar.models;

public class Color extends BaseModel {

    public Color(int id, String englishName, String arabicName) {
        super(id, englishName, arabicName);
    }

}
