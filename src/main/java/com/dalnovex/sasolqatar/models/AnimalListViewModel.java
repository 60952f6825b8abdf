/*
 * Carries the few animal values a list row needs as flat fields rather than a full Animal, and
 * picks the English or Arabic name and top-kingdom name from App.get().isArabicLocale() on each
 * call. Unlike BaseModel, these getters add no right-to-left mark to the Arabic text.
 */
package com.dalnovex.sasolqatar.models;

import android.net.Uri;

import com.dalnovex.sasolqatar.App;

public class AnimalListViewModel {

    int id;
    int baseKingdomId;
    int topKingdomId;
    private final String thumbnail;

    String englishName;
    String arabicName;
    String topKingdomEnglishName;
    String topKingdomArabicName;
    private String scientificName;

    /**
     * Arguments are assigned as given; English precedes Arabic both for the animal name and for
     * its top kingdom name.
     */
    public AnimalListViewModel(int id, int baseKingdomId, int topKingdomId, String thumbnail, String englishName, String arabicName, String topKingdomEnglishName, String topKingdomArabicName, String scientificName) {
        this.id = id;
        this.baseKingdomId = baseKingdomId;
        this.topKingdomId = topKingdomId;
        this.thumbnail = thumbnail;
        this.englishName = englishName;
        this.arabicName = arabicName;
        this.topKingdomEnglishName = topKingdomEnglishName;
        this.topKingdomArabicName = topKingdomArabicName;
        this.scientificName = scientificName;
    }

    public String getScientificName() {
        return scientificName;
    }

    public String getName()
    {
        if (App.get().isArabicLocale())
        {
            return arabicName;
        } else
        {
            return englishName;
        }
    }


    public String getTopKingdomName()
    {
        if (App.get().isArabicLocale())
        {
            return topKingdomArabicName;
        }
        else
        {
            return topKingdomEnglishName;
        }
    }

    public int getId()
    {
        return id;
    }



    /**
     * Returns null when no thumbnail path was given, otherwise the parsed Uri.
     */
    public Uri getThumbnail() {

        return (thumbnail != null) ? Uri.parse(thumbnail) : null;

    }

    public int getTopKingdomId() {
        return topKingdomId;
    }
}
