/*
 * Holds one partner, linked to its group by group_id, with English and Arabic names and
 * descriptions, a logo string and a website string. Field names are snake_case and carry no
 * SerializedName annotations, so any Gson mapping uses those names as its keys. Every field except
 * the id has a setter. getName and getDescription choose the Arabic or English value by asking App
 * for the current locale on each call.
 */
package com.dalnovex.sasolqatar.models;

import com.dalnovex.sasolqatar.App;

public class Partner {
    int id_partner;
    int group_id;
    String english_name;
    String arabic_name;
    String english_description;
    String arabic_description;
    String logo;
    String website;

    /**
     * Parameters are stored one to one without checks, so a null string stays null and the
     * localized getters can then return null.
     */
    public Partner(int id_partner, int group_id, String english_name, String ar_name, String desc_eng, String desc_ar, String logo_url, String website) {
        this.id_partner = id_partner;
        this.group_id = group_id;
        this.english_name = english_name;
        this.arabic_name = ar_name;
        this.english_description = desc_eng;
        this.arabic_description = desc_ar;
        this.logo = logo_url;
        this.website = website;
    }



    public int getId_partner() {
        return id_partner;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getName() {
        // The locale is read at call time, so the same object returns the other language's name
        // after the app switches language.
        return App.get().isArabicLocale() ? getArabic_name() : getEnglish_name();
    }

    public String getDescription() {
        return App.get().isArabicLocale() ? getArabic_description() : getEnglish_description();
    }
}
