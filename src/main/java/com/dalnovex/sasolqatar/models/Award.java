/*
 * Models one award entry with English and Arabic title and body, a thumbnail, a comma-separated
 * image list and a timestamp string, filled from JSON keys or from a cursor row. Getters choose
 * the language from App.get().isArabicLocale() on each call, prefix Arabic text with a
 * right-to-left mark, and turn stored paths into Uris. getDateFormatted reparses the stored
 * timestamp on every call into a short month, day and year form.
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Award {

    private int id;
    @SerializedName("english_title") private String englishTitle;
    @SerializedName("arabic_title") private String arabicTitle;
    @SerializedName("english_content") private String englishText;
    @SerializedName("arabic_content") private String arabicText;
    private String thumbnail;
    @SerializedName("image_gallery") private String image;
    private String date;


    public Award(int id, String englishTitle, String arabicTitle, String englishText, String arabicText, String thumbnail, String image, String date) {

        this.id = id;
        this.englishTitle = englishTitle;
        this.arabicTitle = arabicTitle;
        this.englishText = englishText;
        this.arabicText = arabicText;
        this.thumbnail = thumbnail;
        this.image = image;
        this.date = date;

    }

    /**
     * Reads columns 0 to 7 in constructor order: id, English and Arabic title, English and Arabic
     * text, thumbnail, image list, date.
     */
    public static Award objectifyFromCursor(Cursor cursor)
    {
        return new Award(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                cursor.getString(5), cursor.getString(6), cursor.getString(7));
    }


    public String getTitle()
    {
        if (App.get().isArabicLocale())
        {
            return getArabicTitle();
        }
        else
        {
            return getEnglishTitle();
        }
    }

    public String getDate() {
        return date;
    }

    /**
     * Parses the stored value as "yyyy-MM-dd HH:mm:ss" and writes it as "MMM dd, yyyy", with
     * Arabic (Qatar) month names in the Arabic locale; if parsing fails, the stack trace is
     * printed and the raw string is returned.
     */
    public String getDateFormatted() {

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat outputFormat =
                App.get().isArabicLocale() ? new SimpleDateFormat("MMM dd, yyyy", new Locale("ar","QA")) : new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);

        String formattedDate = date;

        try {
            Date d = inputFormat.parse(date);
             formattedDate = outputFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    public String getText()
    {
        if (App.get().isArabicLocale())
        {
            return getArabicText();
        }
        else
        {
            return getEnglishText();
        }
    }

    public int getId() {
        return id;
    }

    public Uri getThumbnail() {

    return (thumbnail != null) ? Uri.parse(thumbnail) : null;

    }

    /**
     * Only the first comma-separated entry is used; a value with no comma is used whole.
     */
    public Uri getImage()
    {
        return (image != null) ? Uri.parse(image.split(",")[0]) : null;
    }

    public String getThumbnailString()
    {
        return thumbnail;
    }

    public String getImageString()
    {
        return image;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getArabicTitle() {
        // U+200F is the right-to-left mark, so the title lays out right to left.
        return '\u200F'+arabicTitle;
    }

    public String getEnglishText() {
        return englishText;
    }

    public String getArabicText() {
        return '\u200F'+arabicText;
    }

    /**
     * Splits the image list on commas and skips empty pieces; image must be non-null, since split
     * is called on it directly.
     */
    public List<Uri> getImages() {

        List<Uri> photos = new ArrayList<>();

        String[] photoArray = image.split(",");

        for (int i=0; i<photoArray.length; i++)
        {
            if (photoArray[i] != null && !TextUtils.isEmpty(photoArray[i]))
                photos.add(Uri.parse(photoArray[i]));
        }

        return photos;
    }
}
