/*
 * Models one animal record that carries Gson @SerializedName keys for JSON mapping and can also be
 * built from a database row by objectifyFromCursor, serving its bilingual fields in the current
 * locale. Multi-valued links come as '#'-separated id strings and a comma-separated image list;
 * the static parsers turn them into arrays, which the list getters then resolve one id at a time
 * through DataHub. Every locale getter checks App.get().isArabicLocale() at call time. The kingdom
 * getters pick ids by size from kingdomIds, so that array must be set before they run.
 */
package com.dalnovex.sasolqatar.models;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Name and description, with their locale handling and right-to-left mark, come from
 * BaseModelWithDescription; this class adds taxonomy, size, media and link ids.
 */
public class Animal extends BaseModelWithDescription {

    /************** FIELDS OF ENTITY ***********************/

    @SerializedName("scientific_name") String scientificName;
    @SerializedName("arabic_scientific_name") String arabicScientificName;
    @SerializedName("qatar_local_name") String qatarLocalName;
    @SerializedName("english_qatar_local_name") String englishQatarLocalName;
    @SerializedName("arabic_type") String arabicType;
    @SerializedName("english_type") String englishType;
    @SerializedName("arabic_order") String arabicOrder;
    @SerializedName("english_order") String englishOrder;
    @SerializedName("arabic_family") String arabicFamily;
    @SerializedName("english_family") String englishFamily;
    @SerializedName("arabic_common_name") String arabicCommonName;
    @SerializedName("english_common_name") String englishCommonName;
    @SerializedName("arabic_synonym") String arabicSynonym;
    @SerializedName("english_synonym") String englishSynonym;
    @SerializedName("classification_en") String englishClassification;
    @SerializedName("classification_ar") String arabicClassification;

    double sizeValue;

    @SerializedName("size_text") String sizeText;
    @SerializedName("english_size_text") String englishSizeText;
    @SerializedName("arabic_size_text") String arabicSizeText;
    @SerializedName("call_sound") String callSound;
    String thumbnail;

    /**
     * Parsed forms of the link and gallery strings below; objectifyFromCursor fills them through
     * the static parsers, and the getters that loop over them need them non-null.
     */
    String[] imageGallery;
    int[] statusIds;
    int[] kingdomIds;
    int[] habitatIds;
    int[] colorIds;
    int[] sanctuaryIds;

    String species;

    @SerializedName("english_status_text") String englishStatusText;
    @SerializedName("arabic_status_text") String arabicStatusText;

    @SerializedName("ecosystems") int ecosystem;

    /************** SERIALIZING FIELDS ***********************/

    @SerializedName("status")
    String statusCancellettoString;
    @SerializedName("animal_kingdoms")
    String animalKingdomsCancellettoString;
    @SerializedName("habitats")
    String habitatsCancellettoString;
    @SerializedName("colors")
    String colorsCancellettoString;
    @SerializedName("sanctuaries")
    String sanctuariesCancellettoString;
    @SerializedName("image_gallery")
    String imageGalleryString;
    @SerializedName("size")
    String sizeString;




    /************** CONSTRUCTORS *****************/

    public static Animal objectifyFromCursor(Cursor cursor)
    {
        // The query must keep this column layout: 0 id, 1 and 2 English and Arabic name, 26 and 27
        // English and Arabic description, 30 to 33 the '#' id lists, 29 the comma image list, 35
        // species, 36 ecosystem.
        int id = cursor.getInt(0);
        // The id lists are parsed first so they can be passed positionally below; a column without
        // '#' gives an empty array.
        int[] kingdomIds = parseTheCancellettoString(cursor.getString(31));
        int[] habitatIds = parseTheCancellettoString(cursor.getString(32));
        int[] colorIds = parseTheCancellettoString(cursor.getString(33));
        int[] statusIds = parseTheCancellettoString(cursor.getString(30));

        // Arguments are matched to query columns by position. For type, order and family the
        // English column comes first (13 before 14), the reverse of the parameter order. Size is
        // read with getDouble, so a fraction is kept. sanctuaryIds stays null, and no method here
        // reads it.
        Animal a = new Animal(
                id,
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(26),
                cursor.getString(27),
                cursor.getString(9),
                cursor.getString(10),
                cursor.getString(11),
                cursor.getString(12),
                cursor.getString(14),
                cursor.getString(13),
                cursor.getString(16),
                cursor.getString(15),
                cursor.getString(18),
                cursor.getString(17),
                cursor.getString(19),
                cursor.getString(20),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8),
                cursor.getDouble(21),
                cursor.getString(22),
                cursor.getString(23),
                cursor.getString(24),
                cursor.getString(25),
                cursor.getString(28),
                statusIds,
                kingdomIds,
                habitatIds,
                colorIds,
                null,
                parseTheVirgolaStringToStringArray(cursor.getString(29)),
                cursor.getString(35),
                cursor.getInt(36)
                );
        return a;


    }

    /**
     * Splits a comma-separated list and drops empty pieces; null gives an empty array and a string
     * without a comma is returned whole as one element. Example: "x,,y," splits to ["x", "", "y"]
     * because String.split drops the trailing empty piece, and the result is ["x", "y"].
     */
    public static String[] parseTheVirgolaStringToStringArray(String givenString)
    {
        if (givenString == null)
            return new String[0];
        else if (!givenString.contains(","))
            return new String[] {givenString};

        else
        {
            String[] strings = givenString.split(",");
            List<String> parsedStringList = new ArrayList<>();

            for (int i=0; i<strings.length;i++)
            {
                if (!TextUtils.isEmpty(strings[i]))
                        parsedStringList.add(strings[i]);
            }

            // Sized to the kept pieces so toArray fills this array instead of allocating another.
            String[] parsedStringArray = new String[parsedStringList.size()];

            parsedStringList.toArray(parsedStringArray);



            return parsedStringArray;

        }

    }

    /**
     * Turns a '#'-separated id string into ints, skipping empty pieces and those Utils.isInteger
     * rejects. A string with no '#' returns an empty array, even a lone number such as "5".
     * Example: "#3#12#" splits to ["", "3", "12"] and yields [3, 12].
     */
    public static int[] parseTheCancellettoString(String givencancellettoString)
    {

        if (givencancellettoString == null || !givencancellettoString.contains("#"))
            return new int[0];
        else {

            String[] strings = givencancellettoString.split("#");
            List<Integer> parsedIdsList = new ArrayList<>();

            //scorro tutti gli id discriminati dal cancelletto
            for (int i=0; i<strings.length;i++)
            {
                if (!TextUtils.isEmpty(strings[i]))
                {
                    // parseInt throws NumberFormatException on a non-numeric piece, so only pieces
                    // passing Utils.isInteger are converted.
                    if (Utils.isInteger(strings[i]))
                        parsedIdsList.add(Integer.parseInt(strings[i]));
                }
            }

            //costruisco array di int insito in parsedIdsList
            int[] parsedIdsArray = new int[parsedIdsList.size()];
            // Copied by hand because List<Integer>.toArray cannot produce an int[].
            for (int i=0; i<parsedIdsList.size();i++) {
                parsedIdsArray[i] = parsedIdsList.get(i);
            }

            return parsedIdsArray;

        }




    }

    /**
     * objectifyFromCursor depends on this order: the Arabic value comes first for type, order and
     * family, but English comes first for status text, common name, synonym and classification,
     * and since all are Strings a swapped pair still compiles.
     */
    public Animal(int id, String englishName, String arabicName, String englishDescription, String arabicDescription, String scientificName, String arabicScientificName, String qatarLocalName, String englishQatarLocalName, String arabicType, String englishType, String arabicOrder, String englishOrder, String arabicFamily, String englishFamily, String englishStatusText, String arabicStatusText, String englishCommonName, String arabicCommonName, String englishSynonym, String arabicSynonym, String englishClassification, String arabicClassification, double sizeValue, String sizeText, String englishSizeText, String arabicSizeText, String callSound, String thumbnail, int[] statusIds, int[] kingdomIds, int[] habitatIds, int[] colorIds, int[] sanctuaryIds, String[] imageGallery, String species, int ecosystem) {
        super(id, englishName, arabicName, englishDescription, arabicDescription);
        this.scientificName = scientificName;
        this.arabicScientificName = arabicScientificName;
        this.qatarLocalName = qatarLocalName;
        this.englishQatarLocalName = englishQatarLocalName;
        this.arabicType = arabicType;
        this.englishType = englishType;
        this.arabicOrder = arabicOrder;
        this.englishOrder = englishOrder;
        this.arabicFamily = arabicFamily;
        this.englishFamily = englishFamily;
        this.arabicCommonName = arabicCommonName;
        this.englishCommonName = englishCommonName;
        this.arabicSynonym = arabicSynonym;
        this.englishSynonym = englishSynonym;
        this.englishClassification = englishClassification;
        this.arabicClassification = arabicClassification;
        this.sizeValue = sizeValue;
        this.sizeText = sizeText;
        this.englishSizeText = englishSizeText;
        this.arabicSizeText = arabicSizeText;
        this.callSound = callSound;
        this.thumbnail = thumbnail;
        this.imageGallery = imageGallery;
        this.statusIds = statusIds;
        this.kingdomIds = kingdomIds;
        this.habitatIds = habitatIds;
        this.colorIds = colorIds;
        this.sanctuaryIds = sanctuaryIds;
        this.species = species;
        this.englishStatusText = englishStatusText;
        this.arabicStatusText = arabicStatusText;
        this.ecosystem = ecosystem;
    }



    /************ GETTERS ***********************/

    public String getArabicScientificName() {
        return arabicScientificName;
    }

    /**
     * The English scientific name is stored in the field named scientificName, with no language
     * prefix.
     */
    public String getEnglishScientificName() {
        return scientificName;
    }

    public String getArabicCommonName() {
        return arabicCommonName;
    }

    public String getEnglishCommonName() {
        return englishCommonName;
    }

    public String getArabicSynonym() {
        return arabicSynonym;
    }

    public String getEnglishSynonym() {
        return englishSynonym;
    }

    public String getEnglishClassification() {
        return englishClassification;
    }

    public String getArabicClassification() {
        return arabicClassification;
    }

    public String getArabicType() {
        return arabicType;
    }

    public String getEnglishType() {
        return englishType;
    }

    public String getArabicOrder() {
        return arabicOrder;
    }

    public String getEnglishOrder() {
        return englishOrder;
    }

    public String getArabicFamily() {
        return arabicFamily;
    }

    public String getEnglishFamily() {
        return englishFamily;
    }

    public String getEnglishStatusText() {
        return englishStatusText;
    }

    public String getArabicStatusText() {
        return arabicStatusText;
    }

    public String getEnglishSizeText() {
        return englishSizeText;
    }

    public String getArabicSizeText() {
        return arabicSizeText;
    }

    public String getEnglishQatarLocalName() {
        return englishQatarLocalName;
    }

    public String getSpecies() {
        return species;
    }

    /**
     * Gives the initial of the name in the current locale; an empty English name makes charAt(0)
     * throw StringIndexOutOfBoundsException.
     */
    public char getFirstLetterInName() {

        if (App.get().isArabicLocale())
        {
            return getArabicName().charAt(1); // index 0 is the right-to-left mark
        }
        else
        {
            return getEnglishName().charAt(0);
        }
    }


    /**
     * Looks up the kingdom with the largest id in kingdomIds, e.g. 7 for [2, 7, 4]. With an empty
     * array the Integer.MIN_VALUE start value is passed to DataHub.getKingdom unchanged.
     */
    public Kingdom getTopKingdom()
    {
        int topKingdomId = Integer.MIN_VALUE;
        for (int i=0; i<kingdomIds.length;i++)
        {
            if (kingdomIds[i]>topKingdomId)
                topKingdomId = kingdomIds[i];
        }

        return DataHub.get().getKingdom(topKingdomId);
    }

    /**
     * Walks kingdomIds keeping a running maximum; each time a new maximum appears at index 2 or
     * later it takes the id just before it, otherwise the new maximum itself. Example: [3, 5, 9]
     * sets 3 at index 0, 5 at index 1, then kingdomIds[1] = 5 at index 2, so kingdom 5 is looked
     * up; [3, 9] gives 9. An empty array passes Integer.MIN_VALUE.
     */
    public Kingdom getSubKingdom()
    {
        int subKingdomId = Integer.MIN_VALUE;
        int biggestId = Integer.MIN_VALUE;
        for (int i=0; i<kingdomIds.length;i++)
        {
            if (kingdomIds[i]>biggestId)
            {
                if (i>1)
                    subKingdomId = kingdomIds[i-1];

                else
                {
                    subKingdomId = kingdomIds[i];
                }


                biggestId=kingdomIds[i];
            }

        }

        return DataHub.get().getKingdom(subKingdomId);
    }


    /**
     * Looks up the kingdom with the smallest id, e.g. 2 for [2, 7, 4]; an empty array passes
     * Integer.MAX_VALUE to the lookup.
     */
    public Kingdom getBaseKingdom()
    {
        int baseKingdomId = Integer.MAX_VALUE;
        for (int i=0; i<kingdomIds.length;i++)
        {
            if (kingdomIds[i]<baseKingdomId)
                baseKingdomId = kingdomIds[i];

        }

        return DataHub.get().getKingdom(baseKingdomId);
    }

    public String getScientificName()
    {
        if (App.get().isArabicLocale())
        {
            return getArabicScientificName();
        }
        else
        {
            return getEnglishScientificName();
        }
    }

    public String getCommonName() {
        if (App.get().isArabicLocale())
        {
            return getArabicCommonName();
        }
        else
        {
            return getEnglishCommonName();
        }
    }

    public String getSynonym() {
        if (App.get().isArabicLocale())
        {
            return getArabicSynonym();
        }
        else
        {
            return getEnglishSynonym();
        }
    }





    public String getType() {
        if (App.get().isArabicLocale())
        {
            return getArabicType();
        }
        else
        {
            return getEnglishType();
        }
    }

    public String getOrder() {
        if (App.get().isArabicLocale())
        {
            return getArabicOrder();
        }
        else
        {
            return getEnglishOrder();
        }
    }

    public String getFamily() {
        if (App.get().isArabicLocale())
        {
            return getArabicFamily();
        }
        else
        {
            return getEnglishFamily();
        }
    }

    public String getStatusText() {
        if (App.get().isArabicLocale())
        {
            return getArabicStatusText();
        }
        else
        {
            return getEnglishStatusText();
        }
    }

    public String getClassification() {
        if (App.get().isArabicLocale())
        {
            return getArabicClassification();
        }
        else
        {
            return getEnglishClassification();
        }
    }

    public String getSizeText() {
        if (App.get().isArabicLocale())
        {
            return getArabicSizeText();
        }
        else
        {
            return getEnglishSizeText();
        }
    }


    /**
     * Resolves each status id through DataHub in array order, keeping duplicates, and adds
     * whatever getStatus returns for each id.
     */
    public List<Status> getStatuses() {

        List<Status> statuses = new ArrayList<>();
        for (int i=0; i<statusIds.length; i++)
        {
            statuses.add(DataHub.get().getStatus(statusIds[i]));
        }

        return statuses;
    }

    /**
     * These raw '#'-string getters return the JSON values only; the constructor never sets the
     * fields, so on an object from objectifyFromCursor they stay null and the parsed arrays hold
     * the data.
     */
    public String getStatusCancellettoString() {
        return statusCancellettoString;
    }

    public String getAnimalKingdomsCancellettoString() {
        return animalKingdomsCancellettoString;
    }

    public String getHabitatsCancellettoString() {
        return habitatsCancellettoString;
    }

    public String getColorsCancellettoString() {
        return colorsCancellettoString;
    }

    public String getSanctuariesCancellettoString() {
        return sanctuariesCancellettoString;
    }

    public String getImageGalleryString() {
        return imageGalleryString;
    }

    public String getSizeString() {
        return sizeString;
    }

    /**
     * The Arabic local name is stored in qatarLocalName; unlike the names from BaseModel, no
     * right-to-left mark is added.
     */
    public String getQatarLocalName() {

        if (App.get().isArabicLocale())
        {
            return getArabicQatarLocalName();
        }
        else
        {
            return getEnglishQatarLocalName();
        }
    }

    public String getArabicQatarLocalName()
    {
        return qatarLocalName;
    }

    /**
     * One DataHub lookup per colour id, in array order.
     */
    public List<Color> getColors() {
        List<Color> entities = new ArrayList<>();
        for (int i=0; i<colorIds.length; i++)
        {
            entities.add(DataHub.get().getColor(colorIds[i]));
        }

        return entities;
    }

    public List<Habitat> getHabitats() {
        List<Habitat> entities = new ArrayList<>();
        for (int i=0; i<habitatIds.length; i++)
        {
            entities.add(DataHub.get().getHabitat(habitatIds[i]));
        }

        return entities;
    }


    /**
     * Concatenating a double keeps its decimal part, so a size of 12 is returned as "12.0".
     */
    public String getSize() {
        return ""+sizeValue;
    }

    /**
     * Returns null only when no path is stored; an empty string is not filtered here as it is in
     * makesSound.
     */
    public Uri getCallSound() {
        return (callSound != null) ? Uri.parse(callSound) : null;
    }

    public String getStringCallSound() {
        return callSound;
    }

    public String getStringThumbnail()
    {
        return thumbnail;
    }


    /**
     * Skips null and empty gallery entries; the loop needs imageGallery non-null, which the cursor
     * path meets because the comma parser never returns null.
     */
    public List<Uri> getPhotos() {
        List<Uri> photos = new ArrayList<>();
        for (int i=0; i<imageGallery.length; i++)
        {
            if (imageGallery[i] != null && !TextUtils.isEmpty(imageGallery[i]))
                photos.add(Uri.parse(imageGallery[i]));
        }

        return photos;
    }

    /**
     * Same filtering as getPhotos, but keeps the entries as strings in an ArrayList.
     */
    public ArrayList<String> getStringPhotos() {
        ArrayList<String> photos = new ArrayList<>();
        for (int i=0; i<imageGallery.length; i++)
        {
            if (imageGallery[i] != null && !TextUtils.isEmpty(imageGallery[i]))
                photos.add(imageGallery[i]);
        }

        return photos;
    }

    public Uri getThumbnail() {
        return (thumbnail != null) ? Uri.parse(thumbnail) : null;
    }

    public double getSizeValue() {
        return sizeValue;
    }

    public boolean makesSound() {
        return (callSound != null && !callSound.equals(""));
    }

    /**
     * Filled from the JSON key "ecosystems" or from cursor column 36.
     */
    public int getEcosystem() {
        return ecosystem;
    }


}
