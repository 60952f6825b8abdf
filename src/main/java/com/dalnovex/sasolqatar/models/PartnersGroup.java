/*
 * Holds a named group of partners with an id, English and Arabic names and an array of partners.
 */
package com.dalnovex.sasolqatar.models;

public class PartnersGroup {

    int _id;
    String english_name;
    String arabic_name;

    Partner[] partners;

    public PartnersGroup(int inId, String inEnglishName, String inArabicName, Partner[] inPartners){

        this._id = inId;
        this.english_name = inEnglishName;
        this.arabic_name = inArabicName;
        this.partners = inPartners;
    }

    /**
     * This constructor leaves partners null, so getPartners returns null rather than an empty
     * array for groups built this way.
     */
    public PartnersGroup(int inId, String inEnglishName, String inArabicName){

        this._id = inId;
        this.english_name = inEnglishName;
        this.arabic_name = inArabicName;

    }

    public String getArabicName() {
        return arabic_name;
    }

    public int get_id() {
        return _id;
    }

    public String getEnglishName() {
        return english_name;
    }

    public Partner[] getPartners() {
        // Returns the held array itself, so changes made by the caller also show in this group.
        return partners;
    }
}
