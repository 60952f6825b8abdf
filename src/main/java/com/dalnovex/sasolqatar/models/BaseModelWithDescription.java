/*
 * Adds an English and Arabic description to BaseModel, chosen by locale on each getDescription
 * call in the same way getName chooses the name.
 */
package com.dalnovex.sasolqatar.models;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.sasolqatar.App;

public class BaseModelWithDescription extends BaseModel {

    @SerializedName("english_description") private String englishDescription;
    @SerializedName("arabic_description") private String arabicDescription;

    public BaseModelWithDescription(int id, String englishName, String arabicName, String englishDescription, String arabicDescription) {
        super(id, englishName, arabicName);
        this.englishDescription = englishDescription;
        this.arabicDescription = arabicDescription;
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

    public String getEnglishDescription() {
        return englishDescription;
    }

    /**
     * The right-to-left mark is added here too; a null description becomes the mark followed by
     * "null".
     */
    public String getArabicDescription() {
        return '\u200F'+arabicDescription;
    }
}
