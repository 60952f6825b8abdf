/*
 * Holds one acknowledgment entry with English and Arabic names and descriptions plus a colour
 * string, and returns whichever text matches the app's locale. The locale-aware getters ask
 * App.get().isArabicLocale() on every call, so the same object gives the other language as soon as
 * the locale changes. The Arabic forms get a right-to-left mark in front, while the
 * underscore-named accessors read and write the raw fields unchanged.
 */
package com.dalnovex.sasolqatar.models;

import com.dalnovex.sasolqatar.App;

public class Acknowledgment {

    private int id;
    private String english_name;
    private String arabic_name;
    private String kingdom_color;
    private String english_description;
    private String arabic_description;


    /**
     * Parameter order differs from field order: both descriptions come before kingdom_color, so
     * callers must pass the colour last.
     */
    public Acknowledgment(int id, String english_name, String arabic_name, String english_description, String arabic_description, String kingdom_color) {

        this.id = id;
        this.english_name = english_name;
        this.arabic_name = arabic_name;
        this.kingdom_color = kingdom_color;
        this.english_description = english_description;
        this.arabic_description = arabic_description;

    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getArabic_name() {
        return arabic_name;
    }

    public void setArabic_name(String arabic_name) {
        this.arabic_name = arabic_name;
    }

    public String getKingdom_color() {
        return kingdom_color;
    }

    public void setKingdom_color(String kingdom_color) {
        this.kingdom_color = kingdom_color;
    }

    public String getEnglish_description() {
        return english_description;
    }

    public void setEnglish_description(String english_description) {
        this.english_description = english_description;
    }

    public String getArabic_description() {
        return arabic_description;
    }

    public void setArabic_description(String arabic_description) {
        this.arabic_description = arabic_description;
    }

    public String getName() {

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
     * Prepends U+200F, the right-to-left mark, so the text lays out right to left; getArabic_name
     * returns the same field without it.
     */
    public String getArabicName()
    {
        return '\u200F'+arabic_name;
    }

    public String getEnglishName()
    {
        return english_name;
    }

    public String getDescription()
    {
        if (App.get().isArabicLocale())
        {
            return getArabicDescription();
        }
        else
        {
            return getEnglishDescription();
        }
    }

    public String getEnglishDescription()
    {
        return english_description;
    }

    /**
     * Same mark as the name; a null field becomes the mark followed by "null" through string
     * concatenation.
     */
    public String getArabicDescription()
    {
        return '\u200F'+arabic_description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
