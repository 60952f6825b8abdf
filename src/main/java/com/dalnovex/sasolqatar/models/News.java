/*
 * Holds one news article with English and Arabic titles and bodies, a thumbnail, a comma-separated
 * image string and a date string. It is filled from a cursor row or by Gson from JSON keys such as
 * english_title and image_gallery. The locale-aware getters ask App on each call whether the
 * Arabic locale is active and pick the matching language. The Arabic getters prepend U+200F, the
 * right-to-left mark, so the text renders right to left. The stored date stays a string and is
 * reformatted only when getDateFormatted is called.
 */
package com.dalnovex.sasolqatar.models;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.sasolqatar.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class News {

    private int id;

    @SerializedName("english_title") private String englishTitle;
    @SerializedName("arabic_title") private String arabicTitle;
    @SerializedName("english_content") private String englishText;
    @SerializedName("arabic_content") private String arabicText;
    private String thumbnail;
    @SerializedName("image_gallery") private String image;
    private String date;

    public News(int id, String engTitle, String arTitle, String engText, String arText, String thumb, String img, String date) {
        this.id = id;
        this.englishTitle = engTitle;
        this.arabicTitle = arTitle;
        this.englishText = engText;
        this.arabicText = arText;
        this.thumbnail = thumb;
        this.image = img;
        this.date = date;
    }

    public static News objectifyFromCursor(Cursor cursor) {
        // Column order: 0 id, 1 and 2 English and Arabic titles, 3 and 4 English and Arabic text,
        // 5 thumbnail, 6 image string, 7 date.
        return new News(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5),
                cursor.getString(6), cursor.getString(7));
    }

    public String getTitle() {
        return App.get().isArabicLocale() ? getArabicTitle() : getEnglishTitle();
    }

    public String getDateFormatted() {
        // The input must follow yyyy-MM-dd HH:mm:ss. The output is an abbreviated month, a
        // two-digit day and the year, with month names in Arabic (Qatar) under the Arabic locale
        // and in English otherwise.
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat sdfOutput = new SimpleDateFormat("MMM dd, yyyy", App.get().isArabicLocale() ? new Locale("ar", "QA") : Locale.ENGLISH);
        // When parsing fails, the ParseException is only logged and the stored string is returned
        // unchanged.
        String returnDate = date;
        try {
            returnDate = sdfOutput.format(sdfInput.parse(returnDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return App.get().isArabicLocale() ? getArabicText() : getEnglishText();
    }

    public int getId() {
        return id;
    }

    public Uri getThumbnail() {
        return thumbnail != null ? Uri.parse(thumbnail) : null;
    }

    public Uri getImage() {
        return image != null ? Uri.parse(image) : null;
    }

    public List<Uri> getImages() {
        List<Uri> imagesUri = new ArrayList<>();
        // Pieces are separated by commas and empty pieces are skipped, so "a,,b" gives two URIs.
        // The image field must not be null here.
        for (String uri : image.split(",")) {
            if (uri != null && !TextUtils.isEmpty(uri)) {
                imagesUri.add(Uri.parse(uri));
            }
        }
        return imagesUri;
    }

    public String getThumbnailString() {
        return thumbnail;
    }

    public String getImageString() {
        return image;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getArabicTitle() {
        return "\u200f" + arabicTitle;
    }

    public String getEnglishText() {
        return englishText;
    }

    public String getArabicText() {
        return "\u200f" + arabicText;
    }
}
