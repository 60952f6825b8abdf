/*
 * Defines the schema of an English and Arabic nature database as table and column name constants
 * with matching CREATE statements, and reads and writes the partners, acknowledgments and
 * ecosystems tables through one shared SQLiteOpenHelper. Callers get the single instance from
 * getInstance. Each data method then opens the database, runs its SQL and closes it before
 * returning, so no connection is kept between calls. The insert methods compile one statement and
 * run it once per array element inside a transaction, and the readers walk a raw-query cursor by
 * column position to build model objects. updateEcosystems runs its deletes first and then hands
 * the same array to insertEcosystems.
 */
package com.dalnovex.sasolqatar.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.dalnovex.sasolqatar.helpers.TextUtilsExt;
import com.dalnovex.sasolqatar.models.Acknowledgment;
import com.dalnovex.sasolqatar.models.Ecosystem;
import com.dalnovex.sasolqatar.models.Partner;
import com.dalnovex.sasolqatar.models.PartnersGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple helper class centralizing all access to the necessary database
 * resources.
 */
public final class ENatureDbHelper extends SQLiteOpenHelper {

    /**
     * The row id column available in most of the tables
     */

    public static final String ROW_ID = "_id";

    /**
     * Database file name
     */
    public static final String DATABASE_NAME = "enatureDB2.db";

    /**
     * Awards table
     */
    public static final String AWARDS_TABLE = "awards";

    /**
     * The awards and news tables use the same eight column names. Only the table name tells their
     * statements apart, so a query built from these names must also name the table.
     */
    public static final String AWARDS__ID_COLUMN = "_id";
    public static final String AWARDS_IMAGE_GALLERY_COLUMN = "Image_gallery";
    public static final String AWARDS_THUMBNAIL_COLUMN = "Thumbnail";
    public static final String AWARDS_DATE_COLUMN = "Date";
    public static final String AWARDS_ENGLISH_CONTENT_COLUMN = "English_content";
    public static final String AWARDS_ARABIC_CONTENT_COLUMN = "Arabic_content";
    public static final String AWARDS_ENGLISH_TITLE_COLUMN = "English_title";
    public static final String AWARDS_ARABIC_TITLE_COLUMN = "Arabic_title";


    /**
     * Zero-based indexes meant for Cursor getters on awards rows. An index reaches the named
     * column only when the query returns its columns in this same order.
     */
    public static final int AWARDS__ID_COLUMN_POSITION = 0;
    public static final int AWARDS_ENGLISH_TITLE_COLUMN_POSITION = 1;
    public static final int AWARDS_ARABIC_TITLE_COLUMN_POSITION = 2;
    public static final int AWARDS_ENGLISH_CONTENT_COLUMN_POSITION = 3;
    public static final int AWARDS_ARABIC_CONTENT_COLUMN_POSITION = 4;
    public static final int AWARDS_THUMBNAIL_COLUMN_POSITION = 5;
    public static final int AWARDS_IMAGE_GALLERY_COLUMN_POSITION = 6;
    public static final int AWARDS_DATE_COLUMN_POSITION = 7;

    /**
     * The statement is built by concatenation, so every fragment but the last must end with a
     * comma and the last must close the parenthesis, as the Date column's "text)" does. A missing
     * comma turns into an SQL syntax error when the string is executed, not when it is compiled.
     */
    private static final String DATABASE_AWARDS_CREATE = "CREATE TABLE "
            + AWARDS_TABLE + " (" +
            AWARDS__ID_COLUMN + " integer primary key autoincrement," +
            ROW_ID + " integer," +
            AWARDS_ENGLISH_TITLE_COLUMN + " text," +
            AWARDS_ARABIC_TITLE_COLUMN + " text," +
            AWARDS_ENGLISH_CONTENT_COLUMN + " text," +
            AWARDS_ARABIC_CONTENT_COLUMN + " text," +
            AWARDS_THUMBNAIL_COLUMN + " text," +
            AWARDS_IMAGE_GALLERY_COLUMN + " text," +
            AWARDS_DATE_COLUMN + " text)";

    /**
     * Animals table
     */
    public static final String ANIMALS_TABLE = "animals";

    /**
     * Most attributes come as an English and Arabic pair of text columns. Size is the only one
     * without a language pair, and its text forms are kept in the three size-text columns.
     */
    public static final String ANIMALS__ID_COLUMN = "_id";
    public static final String ANIMALS_ENGLISH_NAME_COLUMN = "English_name";
    public static final String ANIMALS_ARABIC_NAME_COLUMN = "Arabic_name";
    public static final String ANIMALS_ENGLISH_COMMON_NAME_COLUMN = "English_common_name";
    public static final String ANIMALS_ARABIC_COMMON_NAME_COLUMN = "Arabic_common_name";
    public static final String ANIMALS_ENGLISH_SYNONYM_COLUMN = "English_synonym";
    public static final String ANIMALS_ARABIC_SYNONYM_COLUMN = "Arabic_synonym";
    public static final String ANIMALS_ENGLISH_CLASSIFICATION_COLUMN = "English_classification";
    public static final String ANIMALS_ARABIC_CLASSIFICATION_COLUMN = "Arabic_classification";
    public static final String ANIMALS_SCIENTIFIC_NAME_COLUMN = "Scientific_name";
    public static final String ANIMALS_ARABIC_SCIENTIFIC_NAME_COLUMN = "Arabic_scientific_name";
    public static final String ANIMALS_QATAR_LOCAL_NAME_COLUMN = "Qatar_local_name";
    public static final String ANIMALS_ENGLISH_QATAR_LOCAL_NAME_COLUMN = "English_qatar_local_name";
    public static final String ANIMALS_ENGLISH_TYPE_COLUMN = "English_type";
    public static final String ANIMALS_ARABIC_TYPE_COLUMN = "Arabic_type";
    public static final String ANIMALS_ENGLISH_ORDER_COLUMN = "English_order";
    public static final String ANIMALS_ARABIC_ORDER_COLUMN = "Arabic_order";
    public static final String ANIMALS_ENGLISH_FAMILY_COLUMN = "English_family";
    public static final String ANIMALS_ARABIC_FAMILY_COLUMN = "Arabic_family";
    public static final String ANIMALS_ENGLISH_STATUS_TEXT_COLUMN = "English_status_text";
    public static final String ANIMALS_ARABIC_STATUS_TEXT_COLUMN = "Arabic_status_text";
    public static final String ANIMALS_SIZE_COLUMN = "Size";
    public static final String ANIMALS_SIZE_TEXT_COLUMN = "Size_text";
    public static final String ANIMALS_ENGLISH_SIZE_TEXT_COLUMN = "English_size_text";
    public static final String ANIMALS_ARABIC_SIZE_TEXT_COLUMN = "Arabic_size_text";
    public static final String ANIMALS_CALL_SOUND_COLUMN = "Call_sound";
    public static final String ANIMALS_ENGLISH_DESCRIPTION_COLUMN = "English_description";
    public static final String ANIMALS_ARABIC_DESCRIPTION_COLUMN = "Arabic_description";
    public static final String ANIMALS_THUMBNAIL_COLUMN = "Thumbnail";
    public static final String ANIMALS_IMAGE_GALLERY_COLUMN = "Image_gallery";
    public static final String ANIMALS_STATUS_COLUMN = "Status";
    public static final String ANIMALS_ANIMAL_KINGDOMS_COLUMN = "Animal_kingdoms";
    public static final String ANIMALS_HABITATS_COLUMN = "Habitats";
    public static final String ANIMALS_COLORS_COLUMN = "Colors";
    public static final String ANIMALS_SANCTUARIES_COLUMN = "Sanctuaries";
    public static final String ANIMALS_SPECIES_COLUMN = "Species";
    /**
     * getListSpeciesOfEcosystem filters animals on this column by ecosystem id. It writes the name
     * in lower case, which SQLite matches because identifiers are compared without regard to case.
     */
    public static final String ANIMALS_ECOSYSTEM_COLUMN = "Ecosystems";


    /**
     * One index per animals column name above, running from _id at 0 to Ecosystems at 36 in the
     * order the names are declared.
     */
    public static final int ANIMALS__ID_COLUMN_POSITION = 0;
    public static final int ANIMALS_ENGLISH_NAME_COLUMN_POSITION = 1;
    public static final int ANIMALS_ARABIC_NAME_COLUMN_POSITION = 2;
    public static final int ANIMALS_ENGLISH_COMMON_NAME_COLUMN_POSITION = 3;
    public static final int ANIMALS_ARABIC_COMMON_NAME_COLUMN_POSITION = 4;
    public static final int ANIMALS_ENGLISH_SYNONYM_COLUMN_POSITION = 5;
    public static final int ANIMALS_ARABIC_SYNONYM_COLUMN_POSITION = 6;
    public static final int ANIMALS_ENGLISH_CLASSIFICATION_COLUMN_POSITION = 7;
    public static final int ANIMALS_ARABIC_CLASSIFICATION_COLUMN_POSITION = 8;
    public static final int ANIMALS_SCIENTIFIC_NAME_COLUMN_POSITION = 9;
    public static final int ANIMALS_ARABIC_SCIENTIFIC_NAME_COLUMN_POSITION = 10;
    public static final int ANIMALS_QATAR_LOCAL_NAME_COLUMN_POSITION = 11;
    public static final int ANIMALS_ENGLISH_QATAR_LOCAL_NAME_COLUMN_POSITION = 12;
    public static final int ANIMALS_ENGLISH_TYPE_COLUMN_POSITION = 13;
    public static final int ANIMALS_ARABIC_TYPE_COLUMN_POSITION = 14;
    public static final int ANIMALS_ENGLISH_ORDER_COLUMN_POSITION = 15;
    public static final int ANIMALS_ARABIC_ORDER_COLUMN_POSITION = 16;
    public static final int ANIMALS_ENGLISH_FAMILY_COLUMN_POSITION = 17;
    public static final int ANIMALS_ARABIC_FAMILY_COLUMN_POSITION = 18;
    public static final int ANIMALS_ENGLISH_STATUS_TEXT_COLUMN_POSITION = 19;
    public static final int ANIMALS_ARABIC_STATUS_TEXT_COLUMN_POSITION = 20;
    public static final int ANIMALS_SIZE_COLUMN_POSITION = 21;
    public static final int ANIMALS_SIZE_TEXT_COLUMN_POSITION = 22;
    public static final int ANIMALS_ENGLISH_SIZE_TEXT_COLUMN_POSITION = 23;
    public static final int ANIMALS_ARABIC_SIZE_TEXT_COLUMN_POSITION = 24;
    public static final int ANIMALS_CALL_SOUND_COLUMN_POSITION = 25;
    public static final int ANIMALS_ENGLISH_DESCRIPTION_COLUMN_POSITION = 26;
    public static final int ANIMALS_ARABIC_DESCRIPTION_COLUMN_POSITION = 27;
    public static final int ANIMALS_THUMBNAIL_COLUMN_POSITION = 28;
    public static final int ANIMALS_IMAGE_GALLERY_COLUMN_POSITION = 29;
    public static final int ANIMALS_STATUS_COLUMN_POSITION = 30;
    public static final int ANIMALS_ANIMAL_KINGDOMS_COLUMN_POSITION = 31;
    public static final int ANIMALS_HABITATS_COLUMN_POSITION = 32;
    public static final int ANIMALS_COLORS_COLUMN_POSITION = 33;
    public static final int ANIMALS_SANCTUARIES_COLUMN_POSITION = 34;
    public static final int ANIMALS_SPECIES_COLUMN_POSITION = 35;
    public static final int ANIMALS_ECOSYSTEM_COLUMN_POSITION = 36;

    /**
     * Apart from the two id columns, Size is the only column declared integer. Every other
     * attribute, including the plural ones such as Habitats or Colors, is stored as text.
     */
    private static final String DATABASE_ANIMALS_CREATE = "CREATE TABLE "
            + ANIMALS_TABLE + " (" +
            ANIMALS__ID_COLUMN + " integer primary key autoincrement," +
            ROW_ID + " integer," +
            ANIMALS_ENGLISH_NAME_COLUMN + " text," +
            ANIMALS_ARABIC_NAME_COLUMN + " text," +
            ANIMALS_ENGLISH_COMMON_NAME_COLUMN + " text," +
            ANIMALS_ARABIC_COMMON_NAME_COLUMN + " text," +
            ANIMALS_ENGLISH_SYNONYM_COLUMN + " text," +
            ANIMALS_ARABIC_SYNONYM_COLUMN + " text," +
            ANIMALS_ENGLISH_CLASSIFICATION_COLUMN + " text," +
            ANIMALS_ARABIC_CLASSIFICATION_COLUMN + " text," +
            ANIMALS_SCIENTIFIC_NAME_COLUMN + " text," +
            ANIMALS_ARABIC_SCIENTIFIC_NAME_COLUMN + " text," +
            ANIMALS_QATAR_LOCAL_NAME_COLUMN + " text," +
            ANIMALS_ENGLISH_QATAR_LOCAL_NAME_COLUMN + " text," +
            ANIMALS_SIZE_COLUMN + " integer," +
            ANIMALS_SIZE_TEXT_COLUMN + " text," +
            ANIMALS_ENGLISH_SIZE_TEXT_COLUMN + " text," +
            ANIMALS_ARABIC_SIZE_TEXT_COLUMN + " text," +
            ANIMALS_CALL_SOUND_COLUMN + " text," +
            ANIMALS_ENGLISH_DESCRIPTION_COLUMN + " text," +
            ANIMALS_ARABIC_DESCRIPTION_COLUMN + " text," +
            ANIMALS_THUMBNAIL_COLUMN + " text," +
            ANIMALS_IMAGE_GALLERY_COLUMN + " text," +
            ANIMALS_STATUS_COLUMN + " text," +
            ANIMALS_ANIMAL_KINGDOMS_COLUMN + " text," +
            ANIMALS_HABITATS_COLUMN + " text," +
            ANIMALS_COLORS_COLUMN + " text," +
            ANIMALS_SANCTUARIES_COLUMN + " text," +
            ANIMALS_SPECIES_COLUMN + " text" + ")";

    /**
     * News table
     */
    public static final String NEWS_TABLE = "news";

    /**
     * Same eight names as the awards columns. Queries therefore tell awards and news apart only by
     * the table they select from.
     */
    public static final String NEWS__ID_COLUMN = "_id";
    public static final String NEWS_ENGLISH_TITLE_COLUMN = "English_title";
    public static final String NEWS_ARABIC_TITLE_COLUMN = "Arabic_title";
    public static final String NEWS_ENGLISH_CONTENT_COLUMN = "English_content";
    public static final String NEWS_ARABIC_CONTENT_COLUMN = "Arabic_content";
    public static final String NEWS_THUMBNAIL_COLUMN = "Thumbnail";
    public static final String NEWS_IMAGE_GALLERY_COLUMN = "Image_gallery";
    public static final String NEWS_DATE_COLUMN = "Date";

    /**
     * Read indexes for news rows, numbered 0 to 7 like the awards indexes. They are valid only for
     * a query that returns the columns in this order.
     */
    public static final int NEWS__ID_COLUMN_POSITION = 0;
    public static final int NEWS_ENGLISH_TITLE_COLUMN_POSITION = 1;
    public static final int NEWS_ARABIC_TITLE_COLUMN_POSITION = 2;
    public static final int NEWS_ENGLISH_CONTENT_COLUMN_POSITION = 3;
    public static final int NEWS_ARABIC_CONTENT_COLUMN_POSITION = 4;
    public static final int NEWS_THUMBNAIL_COLUMN_POSITION = 5;
    public static final int NEWS_IMAGE_GALLERY_COLUMN_POSITION = 6;
    public static final int NEWS_DATE_COLUMN_POSITION = 7;

    /**
     * Built the same way as the awards statement. Date is the last fragment, so it carries the
     * closing parenthesis instead of a comma.
     */
    private static final String DATABASE_NEWS_CREATE = "CREATE TABLE "
            + NEWS_TABLE + " (" +
            NEWS__ID_COLUMN + " integer primary key autoincrement," +
            ROW_ID + " integer," +
            NEWS_ENGLISH_TITLE_COLUMN + " text," +
            NEWS_ARABIC_TITLE_COLUMN + " text," +
            NEWS_ENGLISH_CONTENT_COLUMN + " text," +
            NEWS_ARABIC_CONTENT_COLUMN + " text," +
            NEWS_THUMBNAIL_COLUMN + " text," +
            NEWS_IMAGE_GALLERY_COLUMN + " text," +
            NEWS_DATE_COLUMN + " text)";

    /**
     * Kingdoms table
     */
    public static final String KINGDOMS_TABLE = "kingdoms";

    /**
     * Kingdom rows hold a Parent number alongside names, descriptions, a thumbnail, an icon and a
     * colour.
     */
    public static final String KINGDOMS__ID_COLUMN = "_id";
    public static final String KINGDOMS_ENGLISH_NAME_COLUMN = "English_name";
    public static final String KINGDOMS_ARABIC_NAME_COLUMN = "Arabic_name";
    public static final String KINGDOMS_PARENT_COLUMN = "Parent";
    public static final String KINGDOMS_ENGLISH_DESCRIPTION_COLUMN = "English_description";
    public static final String KINGDOMS_ARABIC_DESCRIPTION_COLUMN = "Arabic_description";
    public static final String KINGDOMS_THUMBNAIL_COLUMN = "Thumbnail";
    public static final String KINGDOMS_ICON_COLUMN = "Icon";
    public static final String KINGDOMS_COLOR_COLUMN = "Color";

    /**
     * Indexes 0 to 8, following the declaration order of the kingdom names above.
     */
    public static final int KINGDOMS__ID_COLUMN_POSITION = 0;
    public static final int KINGDOMS_ENGLISH_NAME_COLUMN_POSITION = 1;
    public static final int KINGDOMS_ARABIC_NAME_COLUMN_POSITION = 2;
    public static final int KINGDOMS_PARENT_COLUMN_POSITION = 3;
    public static final int KINGDOMS_ENGLISH_DESCRIPTION_COLUMN_POSITION = 4;
    public static final int KINGDOMS_ARABIC_DESCRIPTION_COLUMN_POSITION = 5;
    public static final int KINGDOMS_THUMBNAIL_COLUMN_POSITION = 6;
    public static final int KINGDOMS_ICON_COLUMN_POSITION = 7;
    public static final int KINGDOMS_COLOR_COLUMN_POSITION = 8;

    /**
     * Parent is declared integer, like the ids, while Icon and Color are text. Comparing Parent
     * against a number therefore uses integer affinity.
     */
    private static final String DATABASE_KINGDOMS_CREATE = "CREATE TABLE "
            + KINGDOMS_TABLE + " (" +
            KINGDOMS__ID_COLUMN + " integer primary key autoincrement," +
            ROW_ID + " integer," +
            KINGDOMS_ENGLISH_NAME_COLUMN + " text," +
            KINGDOMS_ARABIC_NAME_COLUMN + " text," +
            KINGDOMS_PARENT_COLUMN + " integer," +
            KINGDOMS_ENGLISH_DESCRIPTION_COLUMN + " text," +
            KINGDOMS_ARABIC_DESCRIPTION_COLUMN + " text," +
            KINGDOMS_THUMBNAIL_COLUMN + " text," +
            KINGDOMS_ICON_COLUMN + " text," +
            KINGDOMS_COLOR_COLUMN + " text)";

    /**
     * Sanctuaries table
     */
    public static final String SANCTUARIES_TABLE = "sanctuaries";

    /**
     * Sanctuary rows pair English and Arabic names and descriptions with a map image and a
     * geolocation.
     */
    public static final String SANCTUARIES__ID_COLUMN = "_id";
    public static final String SANCTUARIES_ENGLISH_NAME_COLUMN = "English_name";
    public static final String SANCTUARIES_ARABIC_NAME_COLUMN = "Arabic_name";
    public static final String SANCTUARIES_ENGLISH_DESCRIPTION_COLUMN = "English_description";
    public static final String SANCTUARIES_ARABIC_DESCRIPTION_COLUMN = "Arabic_description";
    public static final String SANCTUARIES_MAP_IMAGE_COLUMN = "Map_image";
    public static final String SANCTUARIES_GEOLOCATION_COLUMN = "Geolocation";

    /**
     * Indexes 0 to 6 for sanctuary rows, in declaration order.
     */
    public static final int SANCTUARIES__ID_COLUMN_POSITION = 0;
    public static final int SANCTUARIES_ENGLISH_NAME_COLUMN_POSITION = 1;
    public static final int SANCTUARIES_ARABIC_NAME_COLUMN_POSITION = 2;
    public static final int SANCTUARIES_ENGLISH_DESCRIPTION_COLUMN_POSITION = 3;
    public static final int SANCTUARIES_ARABIC_DESCRIPTION_COLUMN_POSITION = 4;
    public static final int SANCTUARIES_MAP_IMAGE_COLUMN_POSITION = 5;
    public static final int SANCTUARIES_GEOLOCATION_COLUMN_POSITION = 6;

    /**
     * Geolocation is declared text, so any coordinates in it are kept as a string and must be
     * parsed by whoever reads them.
     */
    private static final String DATABASE_SANCTUARIES_CREATE = "CREATE TABLE "
            + SANCTUARIES_TABLE + " (" +
            SANCTUARIES__ID_COLUMN + " integer primary key autoincrement," +
            ROW_ID + " integer," +
            SANCTUARIES_ENGLISH_NAME_COLUMN + " text," +
            SANCTUARIES_ARABIC_NAME_COLUMN + " text," +
            SANCTUARIES_ENGLISH_DESCRIPTION_COLUMN + " text," +
            SANCTUARIES_ARABIC_DESCRIPTION_COLUMN + " text," +
            SANCTUARIES_MAP_IMAGE_COLUMN + " text," +
            SANCTUARIES_GEOLOCATION_COLUMN + " text)";

    /**
     * Habitats table
     */
    public static final String HABITATS_TABLE = "habitats";

    /**
     * Habitats is a plain lookup table, with only the id and two names.
     */
    public static final String HABITATS__ID_COLUMN = "_id";
    public static final String HABITATS_ENGLISH_NAME_COLUMN = "English_name";
    public static final String HABITATS_ARABIC_NAME_COLUMN = "Arabic_name";

    /**
     * Indexes for the three habitat columns.
     */
    public static final int HABITATS__ID_COLUMN_POSITION = 0;
    public static final int HABITATS_ENGLISH_NAME_COLUMN_POSITION = 1;
    public static final int HABITATS_ARABIC_NAME_COLUMN_POSITION = 2;

    /**
     * Same three-column layout as the colors and status tables that follow.
     */
    private static final String DATABASE_HABITATS_CREATE = "CREATE TABLE "
            + HABITATS_TABLE + " (" +
            HABITATS__ID_COLUMN + " integer primary key autoincrement," +
            ROW_ID + " integer," +
            HABITATS_ENGLISH_NAME_COLUMN + " text," +
            HABITATS_ARABIC_NAME_COLUMN + " text)";

    /**
     * Colors table
     */
    public static final String COLORS_TABLE = "colors";

    /**
     * Colour lookup names, one English and one Arabic per row.
     */
    public static final String COLORS__ID_COLUMN = "_id";
    public static final String COLORS_ENGLISH_NAME_COLUMN = "English_name";
    public static final String COLORS_ARABIC_NAME_COLUMN = "Arabic_name";

    /**
     * Indexes for the three colour columns.
     */
    public static final int COLORS__ID_COLUMN_POSITION = 0;
    public static final int COLORS_ENGLISH_NAME_COLUMN_POSITION = 1;
    public static final int COLORS_ARABIC_NAME_COLUMN_POSITION = 2;

    /**
     * Three-column lookup table with the same shape as habitats.
     */
    private static final String DATABASE_COLORS_CREATE = "CREATE TABLE "
            + COLORS_TABLE + " (" +
            COLORS__ID_COLUMN + " integer primary key autoincrement," +
            ROW_ID + " integer," +
            COLORS_ENGLISH_NAME_COLUMN + " text," +
            COLORS_ARABIC_NAME_COLUMN + " text)";

    /**
     * Status table
     */
    public static final String STATUS_TABLE = "status";

    /**
     * Status lookup names, one English and one Arabic per row.
     */
    public static final String STATUS__ID_COLUMN = "_id";
    public static final String STATUS_ENGLISH_NAME_COLUMN = "English_name";
    public static final String STATUS_ARABIC_NAME_COLUMN = "Arabic_name";

    /**
     * Indexes for the three status columns.
     */
    public static final int STATUS__ID_COLUMN_POSITION = 0;
    public static final int STATUS_ENGLISH_NAME_COLUMN_POSITION = 1;
    public static final int STATUS_ARABIC_NAME_COLUMN_POSITION = 2;

    /**
     * Three-column lookup table with the same shape as habitats and colors.
     */
    private static final String DATABASE_STATUS_CREATE = "CREATE TABLE "
            + STATUS_TABLE + " (" +
            STATUS__ID_COLUMN + " integer primary key autoincrement," +
            ROW_ID + " integer," +
            STATUS_ENGLISH_NAME_COLUMN + " text," +
            STATUS_ARABIC_NAME_COLUMN + " text)";

    /**
     * Pages table
     */
    public static final String PAGES_TABLE = "pages";

    /**
     * Page rows carry a name and a description in each language.
     */
    public static final String PAGES__ID_COLUMN = "_id";
    public static final String PAGES_ENGLISH_NAME_COLUMN = "English_name";
    public static final String PAGES_ARABIC_NAME_COLUMN = "Arabic_name";
    public static final String PAGES_ENGLISH_DESCRIPTION_COLUMN = "English_description";
    public static final String PAGES_ARABIC_DESCRIPTION_COLUMN = "Arabic_description";

    /**
     * Indexes 0 to 4 for page rows, in declaration order.
     */
    public static final int PAGES__ID_COLUMN_POSITION = 0;
    public static final int PAGES_ENGLISH_NAME_COLUMN_POSITION = 1;
    public static final int PAGES_ARABIC_NAME_COLUMN_POSITION = 2;
    public static final int PAGES_ENGLISH_DESCRIPTION_COLUMN_POSITION = 3;
    public static final int PAGES_ARABIC_DESCRIPTION_COLUMN_POSITION = 4;

    /**
     * Six columns: the two ids followed by the two name and two description columns.
     */
    private static final String DATABASE_PAGES_CREATE = "CREATE TABLE "
            + PAGES_TABLE + " (" +
            PAGES__ID_COLUMN + " integer primary key autoincrement," +
            ROW_ID + " integer," +
            PAGES_ENGLISH_NAME_COLUMN + " text," +
            PAGES_ARABIC_NAME_COLUMN + " text," +
            PAGES_ENGLISH_DESCRIPTION_COLUMN + " text," +
            PAGES_ARABIC_DESCRIPTION_COLUMN + " text)";

    /*
    Animal sanctuaries
     */
    public static final String ANIMALSANCTUARIES_TABLE = "animalsanctuaries";

    /**
     * Link table with one row per animal and sanctuary pair. Both ends are plain integers, and the
     * create statement declares no foreign key.
     */
    public static final String ANIMALSANCTUARIES__ID_COLUMN = "_id";
    public static final String ANIMALSANCTUARIES_IDANIMAL_COLUMN = "idAnimal";
    public static final String ANIMALSANCTUARIES_IDSANCTUARY_COLUMN = "idSanctuary";

    /**
     * Indexes for the three link columns. Every link table below uses the same 0, 1, 2 layout.
     */
    public static final int ANIMALSANCTUARIES__ID_COLUMN_POSITION = 0;
    public static final int ANIMALSANCTUARIES_IDANIMAL_COLUMN_POSITION = 1;
    public static final int ANIMALSANCTUARIES_IDSANCTUARY_COLUMN_POSITION = 2;

    /*
    Animals colors
     */

    public static final String ANIMALCOLORS_TABLE = "animalcolors";

    /**
     * Link table with one row per animal and colour pair, stored as integers.
     */
    public static final String ANIMALCOLORS__ID_COLUMN = "_id";
    public static final String ANIMALCOLORS_IDANIMAL_COLUMN = "idAnimal";
    public static final String ANIMALCOLORS_IDCOLOR_COLUMN = "idColor";

    /**
     * Indexes for the animal and colour link columns.
     */
    public static final int ANIMALCOLORS__ID_COLUMN_POSITION = 0;
    public static final int ANIMALCOLORS_IDANIMAL_COLUMN_POSITION = 1;
    public static final int ANIMALCOLORS_IDCOLOR_COLUMN_POSITION = 2;

    /*
    Animal habitats
     */

    public static final String ANIMALHABITATS_TABLE = "animalhabitats";

    /**
     * Link table with one row per animal and habitat pair, stored as integers.
     */
    public static final String ANIMALHABITATS__ID_COLUMN = "_id";
    public static final String ANIMALHABITATS_IDANIMAL_COLUMN = "idAnimal";
    public static final String ANIMALHABITATS_IDHABITAT_COLUMN = "idHabitat";

    /**
     * Indexes for the animal and habitat link columns.
     */
    public static final int ANIMALHABITATS__ID_COLUMN_POSITION = 0;
    public static final int ANIMALHABITATS_IDANIMAL_COLUMN_POSITION = 1;
    public static final int ANIMALHABITATS_IDHABITAT_COLUMN_POSITION = 2;

    /*
    Animal kingdoms
     */

    public static final String ANIMALKINGDOMS_TABLE = "animalkingdoms";
    /**
     * getListSpeciesOfEcosystem joins on idKingdom and idAnimal under differently cased spellings,
     * which SQLite treats as the same columns.
     */
    public static final String ANIMALKINGDOMS__ID_COLUMN = "_id";
    public static final String ANIMALKINGDOMS_IDANIMAL_COLUMN = "idAnimal";
    public static final String ANIMALKINGDOMS_IDKINGDOMS_COLUMN = "idKingdom";

    /**
     * Indexes for the animal and kingdom link columns.
     */
    public static final int ANIMALKINGDOMS__ID_COLUMN_POSITION = 0;
    public static final int ANIMALKINGDOMS_IDANIMAL_COLUMN_POSITION = 1;
    public static final int ANIMALKINGDOMS_IDKINGDOMS_COLUMN_POSITION = 2;
    /*
    Animal status
     */
    public static final String ANIMALSTATUS_TABLE = "animalstatus";
    /**
     * Link table with one row per animal and status pair, stored as integers.
     */
    public static final String ANIMALSTATUS__ID_COLUMN = "_id";
    public static final String ANIMALSTATUS_IDANIMAL_COLUMN = "idAnimal";
    public static final String ANIMALSTATUS_IDSTATUS_COLUMN = "idStatus";

    /**
     * Indexes for the animal and status link columns.
     */
    public static final int ANIMALSTATUS__ID_COLUMN_POSITION = 0;
    public static final int ANIMALSTATUS_IDANIMAL_COLUMN_POSITION = 1;
    public static final int ANIMALSTATUS_IDSTATUS_COLUMN_POSITION = 2;

    /**
     * Animal link tables creation
     */

    private static final String DATABASE_ANIMALSANCTUARIES_CREATE = "CREATE TABLE "
            + ANIMALSANCTUARIES_TABLE + " (" +
            ANIMALSANCTUARIES__ID_COLUMN + " integer primary key autoincrement," +
            ANIMALSANCTUARIES_IDANIMAL_COLUMN + " integer," +
            ANIMALSANCTUARIES_IDSANCTUARY_COLUMN + " integer)";

    /**
     * Like the other link tables, this has no unique constraint on the pair, so the same animal
     * and habitat can be linked more than once.
     */
    private static final String DATABASE_ANIMALHABITATS_CREATE = "CREATE TABLE "
            + ANIMALHABITATS_TABLE + " (" +
            ANIMALHABITATS__ID_COLUMN + " integer primary key autoincrement," +
            ANIMALHABITATS_IDANIMAL_COLUMN + " integer," +
            ANIMALHABITATS_IDHABITAT_COLUMN + " integer)";

    /**
     * The table that getListSpeciesOfEcosystem joins with animals to collect kingdom ids.
     */
    private static final String DATABASE_ANIMALKINGDOMS_CREATE = "CREATE TABLE "
            + ANIMALKINGDOMS_TABLE + " (" +
            ANIMALKINGDOMS__ID_COLUMN + " integer primary key autoincrement," +
            ANIMALKINGDOMS_IDANIMAL_COLUMN + " integer," +
            ANIMALKINGDOMS_IDKINGDOMS_COLUMN + " integer)";

    /**
     * Same three-integer layout as the other link tables.
     */
    private static final String DATABASE_ANIMALCOLORS_CREATE = "CREATE TABLE "
            + ANIMALCOLORS_TABLE + " (" +
            ANIMALCOLORS__ID_COLUMN + " integer primary key autoincrement," +
            ANIMALCOLORS_IDANIMAL_COLUMN + " integer," +
            ANIMALCOLORS_IDCOLOR_COLUMN + " integer)";

    /**
     * Same three-integer layout as the other link tables.
     */
    private static final String DATABASE_ANIMALSTATUS_CREATE = "CREATE TABLE "
            + ANIMALSTATUS_TABLE + " (" +
            ANIMALSTATUS__ID_COLUMN + " integer primary key autoincrement," +
            ANIMALSTATUS_IDANIMAL_COLUMN + " integer," +
            ANIMALSTATUS_IDSTATUS_COLUMN + " integer)";

    /*
    Partners
     */

    public final static String TABLE_PARTNERS = "Partners";
    /**
     * Used only to name the columns in insertPartners. getAllPartners reads by position instead:
     * it takes indexes 0 and 1 as ints and 2 to 7 as strings, so it depends on the table's column
     * order in the file.
     */
    private final static String TABLE_PARTNERS_COLUMN_EN_NAME = "English_name";
    private final static String TABLE_PARTNERS_COLUMN_AR_NAME = "Arabic_name";
    private final static String TABLE_PARTNERS_COLUMN_EN_DESC = "English_description";
    private final static String TABLE_PARTNERS_COLUMN_AR_DESC = "Arabic_description";
    private final static String TABLE_PARTNERS_COLUMN_LOGO = "Logo";
    private final static String TABLE_PARTNERS_COLUMN_WEBSITE = "Website";
    private final static String TABLE_PARTNERS_COLUMN_GROUP_ID = "Group_id";


    /*
   Partners Groups
    */

    public final static String TABLE_PARTNERS_GROUPS = "PartnersGroups";
    /**
     * insertPartners writes the _id column itself, from the group's array position, rather than
     * letting SQLite assign it.
     */
    private final static String TABLE_PARTNERS_GROUPS_COLUMN_ID = "_id";
    private final static String TABLE_PARTNERS_GROUPS_COLUMN_EN_NAME = "English_name";
    private final static String TABLE_PARTNERS_GROUPS_COLUMN_AR_NAME = "Arabic_name";


    /*
    Acknowledgments
     */

    public final static String TABLE_ACKNOWLEDGMENTS = "Acknowledgments";
    /**
     * No id column is named here, so insertAcknowledgment leaves the first column for SQLite to
     * fill. getAllAcknowledgments reads it back at index 0.
     */
    private final static String TABLE_ACKNOWLEDGMENTS_COLUMN_EN_NAME = "English_name";
    private final static String TABLE_ACKNOWLEDGMENTS_COLUMN_AR_NAME = "Arabic_name";
    private final static String TABLE_ACKNOWLEDGMENTS_COLUMN_EN_DESC = "English_description";
    private final static String TABLE_ACKNOWLEDGMENTS_COLUMN_AR_DESC = "Arabic_description";
    private final static String TABLE_ACKNOWLEDGMENTS_COLUMN_COLOR = "Color";


    /*
    Ecosystems
     */

    public final static String TABLE_ECOSYSTEMS = "ecosystems";
    /**
     * insertEcosystems names nine columns. The readers take ten columns by position, 0 to 9, so
     * the Ecosystem fields they fill depend on the table's column order in the file rather than on
     * these names.
     */
    private final static String TABLE_ECOSYSTEMS_COLUMN_ID_ECOSYSTEM = "id_ecosystem";
    private final static String TABLE_ECOSYSTEMS_COLUMN_PARENT = "parent";
    private final static String TABLE_ECOSYSTEMS_COLUMN_ENGLISH_NAME = "english_name";
    private final static String TABLE_ECOSYSTEMS_COLUMN_ARABIC_NAME = "arabic_name";
    private final static String TABLE_ECOSYSTEMS_COLUMN_ENGLISH_DESCR = "english_description";
    private final static String TABLE_ECOSYSTEMS_COLUMN_ARABIC_DESCR = "arabic_description";
    private final static String TABLE_ECOSYSTEMS_COLUMN_THUMB = "thumbnail";
    private final static String TABLE_ECOSYSTEMS_COLUMN_ICON = "icon";
    private final static String TABLE_ECOSYSTEMS_COLUMN_COLOR = "color";

    /**
     * The one shared helper. It is written only inside the synchronized getInstance.
     */
    private static ENatureDbHelper mInstance;

    /**
     * Private, so every caller goes through getInstance and shares one helper for this file.
     */
    private ENatureDbHelper(Context context) {
        // The version passed here is the shipped database's, DatabaseCopy.DB_VERSION. Opening a
        // file stamped with a lower version runs onUpgrade before the version is updated.
        super(context, DATABASE_NAME, null, DatabaseCopy.DB_VERSION);
    }

    /**
     * Synchronized on the class, so two threads can't both see null and build two helpers. The
     * helper keeps the application context rather than the caller's, so a short-lived context
     * passed in is not held by the static field.
     */
    public static synchronized ENatureDbHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ENatureDbHelper(context.getApplicationContext());
        }
        return mInstance;

    }

    /**
     * Deletes every row but keeps the table. The name is pasted into the SQL unquoted, so it must
     * be a bare table name such as NEWS_TABLE. The database is closed afterwards, and the next
     * call reopens it through the helper.
     */
    public void emptiesTable(String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "delete from " + table;
        db.execSQL(query);
        db.close();
    }

    /**
     * Runs no statements when the helper creates a new file. The methods below expect their tables
     * to be present already.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    /**
     * Does nothing when the stored version is lower than the one passed to the constructor. The
     * version is still raised, and existing rows stay as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    // Here we fill the database with the partners and partners groups.
    public void insertPartners(PartnersGroup[] partnersGroups) {
        // Gets database for inserting
        SQLiteDatabase db = this.getWritableDatabase();
        // All group and partner rows are written in this one transaction. They are kept only if
        // setTransactionSuccessful is reached.
        db.beginTransaction();

        // Compliles the SQL statement with binding arguments for group part
        String sql = "insert into " + TABLE_PARTNERS_GROUPS + "(" + TABLE_PARTNERS_GROUPS_COLUMN_ID + ", " +
                TABLE_PARTNERS_GROUPS_COLUMN_EN_NAME + ", " + TABLE_PARTNERS_GROUPS_COLUMN_AR_NAME +
                ") values (?, ?, ?);";
        // Compiled once and reused for every group. Each pass binds new values, executes, then
        // clears the bindings.
        SQLiteStatement queryPartnersGroups = db.compileStatement(sql);

        // Compiles the SQL statement with binding arguments for partner
        sql = "insert into " + TABLE_PARTNERS + "(" + TABLE_PARTNERS_COLUMN_GROUP_ID + "," +
                TABLE_PARTNERS_COLUMN_EN_NAME + "," + TABLE_PARTNERS_COLUMN_AR_NAME + "," +
                TABLE_PARTNERS_COLUMN_EN_DESC + "," + TABLE_PARTNERS_COLUMN_AR_DESC + "," +
                TABLE_PARTNERS_COLUMN_LOGO + "," + TABLE_PARTNERS_COLUMN_WEBSITE +
                ") values (?, ?, ?, ?, ?, ?, ?);";
        // The partner insert is compiled once in the same way. The seven placeholders follow the
        // column order in the string, with Group_id first.
        SQLiteStatement queryPartners = db.compileStatement(sql);

        // Calculates partners groups ID
        long groupId;

        // Group ids are the array positions. For groups [A, B], A gets 0, B gets 1, and each of
        // B's partners is written with Group_id 1, which ties it to its group row.
        try {
            // Inserts each group and partner into the database
            for (int i = 0; i < partnersGroups.length; i++) {
                // Calculates group id
                groupId = i;

                // Binds arguments for group
                queryPartnersGroups.bindLong(1, groupId);
                // bindString throws IllegalArgumentException on a null value. A group with a null
                // name stops the loop, and the finally block ends the transaction without
                // committing anything.
                queryPartnersGroups.bindString(2, partnersGroups[i].getEnglishName());
                queryPartnersGroups.bindString(3, partnersGroups[i].getArabicName());

                // Inserts each partner into the database (loops trought each partner for each group)
                for (int h = 0; h < partnersGroups[i].getPartners().length; h++) {
                    // Makes code more readable
                    Partner[] p = partnersGroups[i].getPartners();

                    // Binds arguments for partner
                    queryPartners.bindLong(1, groupId);
                    // Binds the same groupId bound for the group row, then the six partner
                    // strings. Any null among them aborts the whole import the same way.
                    queryPartners.bindString(2, p[h].getEnglish_name());
                    queryPartners.bindString(3, p[h].getArabic_name());
                    queryPartners.bindString(4, p[h].getEnglish_description());
                    queryPartners.bindString(5, p[h].getArabic_description());
                    queryPartners.bindString(6, p[h].getLogo());
                    queryPartners.bindString(7, p[h].getWebsite());

                    // Inserts new row for partner
                    queryPartners.execute();
                    // Clearing the bindings keeps a value from one partner from carrying over into
                    // the next row if a bind is ever skipped.
                    queryPartners.clearBindings();
                }
                // The group row is written after its partners. Because everything shares one
                // transaction, the order doesn't change what is committed.
                queryPartnersGroups.execute();
                queryPartnersGroups.clearBindings();
            }
            // Marks the transaction for commit. It is reached only when every group and partner
            // was bound and inserted without an exception.
            db.setTransactionSuccessful();
        } finally {
            // Ended even when a bind throws, so the database is not left locked.
            db.endTransaction();
            // Both statements are released in the finally block, after the transaction has ended,
            // whether or not the loop completed.
            queryPartnersGroups.close();
            queryPartners.close();
        }

        // Reached only when the transaction code finished normally. An exception propagates out of
        // the finally block before this line runs.
        db.close();
    }


    // Get all partners groups - Get all partners
    public ArrayList<PartnersGroup> getPartnersGroup() {
        // Builds one PartnersGroup per row from index 0 as an int and indexes 1 and 2 as strings.
        // An empty table gives an empty list, because moveToFirst returns false.
        ArrayList<PartnersGroup> pgList = new ArrayList<PartnersGroup>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_PARTNERS_GROUPS;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                PartnersGroup pg = new PartnersGroup(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
                pgList.add(pg);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pgList;
    }

    /**
     * Rows come back in table order with no filter, so partners from every group are mixed in one
     * list. Callers can separate them by the group id read at index 1.
     */
    public ArrayList<Partner> getAllPartners() {
        ArrayList<Partner> pList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_PARTNERS;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Partner p = new Partner(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
                pList.add(p);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pList;
    }

    /**
     * Each element becomes one row in a single transaction. The kingdom colour of each
     * acknowledgment is stored in the Color column.
     */
    public void insertAcknowledgment(Acknowledgment[] allAcknowledgments) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        String sql = "insert into " + TABLE_ACKNOWLEDGMENTS + "(" +
                TABLE_ACKNOWLEDGMENTS_COLUMN_EN_NAME + ", " + TABLE_ACKNOWLEDGMENTS_COLUMN_AR_NAME + ", " +
                TABLE_ACKNOWLEDGMENTS_COLUMN_EN_DESC + ", " + TABLE_ACKNOWLEDGMENTS_COLUMN_AR_DESC + ", " +
                TABLE_ACKNOWLEDGMENTS_COLUMN_COLOR + ") values (?, ?, ?, ?, ?);";
        // This statement is compiled once and rebound for every acknowledgment.
        SQLiteStatement queryAcknowledgment = db.compileStatement(sql);
        // As in insertPartners, a null string in any element makes bindString throw. The
        // transaction then ends without commit, and no acknowledgments are stored.
        try {
            for (int i = 0; i < allAcknowledgments.length; i++) {
                queryAcknowledgment.bindString(1, allAcknowledgments[i].getEnglish_name());
                queryAcknowledgment.bindString(2, allAcknowledgments[i].getArabic_name());
                queryAcknowledgment.bindString(3, allAcknowledgments[i].getEnglish_description());
                queryAcknowledgment.bindString(4, allAcknowledgments[i].getArabic_description());
                queryAcknowledgment.bindString(5, allAcknowledgments[i].getKingdom_color());
                queryAcknowledgment.execute();
                queryAcknowledgment.clearBindings();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Reads index 0 as an int and indexes 1 to 5 as strings for each row. An empty table returns
     * an empty list.
     */
    public ArrayList<Acknowledgment> getAllAcknowledgments() {
        ArrayList<Acknowledgment> aList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_ACKNOWLEDGMENTS;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Acknowledgment a = new Acknowledgment(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5));
                aList.add(a);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return aList;
    }

    /**
     * Ids and parents come from the objects, so rows keep the numbering given by the caller. An id
     * that already exists is inserted again unless the table's schema rejects it.
     */
    public void insertEcosystems(Ecosystem[] allEcosystems) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        String sql = "insert into " + TABLE_ECOSYSTEMS + "(" +
                TABLE_ECOSYSTEMS_COLUMN_ID_ECOSYSTEM + ", " +
                TABLE_ECOSYSTEMS_COLUMN_ENGLISH_NAME + ", " +
                TABLE_ECOSYSTEMS_COLUMN_ARABIC_NAME + ", " +
                TABLE_ECOSYSTEMS_COLUMN_PARENT + ", " +
                TABLE_ECOSYSTEMS_COLUMN_ENGLISH_DESCR + ", " +
                TABLE_ECOSYSTEMS_COLUMN_ARABIC_DESCR + ", " +
                TABLE_ECOSYSTEMS_COLUMN_THUMB + ", " +
                TABLE_ECOSYSTEMS_COLUMN_ICON + ", " +
                TABLE_ECOSYSTEMS_COLUMN_COLOR + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?);";
        // The nine placeholders follow the column list. Parent is the fourth value, although it is
        // the second ecosystem constant declared above.
        SQLiteStatement queryEcosystems = db.compileStatement(sql);

        try {
            for (int i = 0; i < allEcosystems.length; i++) {
                // The id and the parent are bound as longs, and the other seven values as strings.
                queryEcosystems.bindLong(1, allEcosystems[i].getId());
                queryEcosystems.bindString(2, allEcosystems[i].getEnglishName());
                // Arabic name and description go through TextUtilsExt.asSent before binding. The
                // English strings are stored as given.
                queryEcosystems.bindString(3, TextUtilsExt.asSent(allEcosystems[i].getArabicName()));
                queryEcosystems.bindLong(4, allEcosystems[i].getParent());
                queryEcosystems.bindString(5, allEcosystems[i].getEnglishDescription());
                queryEcosystems.bindString(6, TextUtilsExt.asSent(allEcosystems[i].getArabicDescription()));
                queryEcosystems.bindString(7, allEcosystems[i].getThumbnail());
                queryEcosystems.bindString(8, allEcosystems[i].getIcon());
                queryEcosystems.bindString(9, allEcosystems[i].getColor());
                queryEcosystems.execute();
                queryEcosystems.clearBindings();
            }
            // Marks the transaction for commit only after every ecosystem was inserted. A throw
            // from any bind ends the transaction without commit, leaving no new rows.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();

        // Logged only after the database is closed, so the message means every row was committed.
        Log.d("ATTENTION", "OK INSERT ECOSYSTEMS!");
    }

    /**
     * For ids [3, 5], two DELETE statements run, each committing on its own. The whole array is
     * then inserted by insertEcosystems. If that insert throws, rows 3 and 5 stay deleted.
     */
    public void updateEcosystems(Ecosystem[] allEcosystems) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < allEcosystems.length; i++) {
            // Removes the existing rows of these ecosystems before inserting them again
            String delete = "DELETE FROM " + TABLE_ECOSYSTEMS + " WHERE " + TABLE_ECOSYSTEMS_COLUMN_ID_ECOSYSTEM + "='" + allEcosystems[i].getId() + "'";
            // Each delete runs on its own, outside any transaction, before the insert that
            // follows.
            db.execSQL(delete);
        }
        // The database is closed here, and insertEcosystems opens it again through the helper.
        db.close();
        insertEcosystems(allEcosystems);
    }

    /**
     * Removes every row with this id, which is more than one row if the id was inserted twice.
     */
    public void deleteEcosystem(int ecosystemId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String delete = "DELETE FROM " + TABLE_ECOSYSTEMS + " WHERE " + TABLE_ECOSYSTEMS_COLUMN_ID_ECOSYSTEM + "='" + ecosystemId + "'";
        db.execSQL(delete);
        db.close();
    }

    /**
     * Walks every matching row and keeps the last one built. With no match it returns null, so
     * callers must check for null. Index 1 is passed as an int alongside index 4, and indexes 7 to
     * 9 are passed as strings.
     */
    public Ecosystem getEcosystem(int id) {
        Ecosystem ecosystem = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // The int id is concatenated straight into the SQL. Because it is a Java int, only digits
        // and a minus sign can appear.
        String query = "SELECT * FROM " + TABLE_ECOSYSTEMS + " WHERE " + TABLE_ECOSYSTEMS_COLUMN_ID_ECOSYSTEM + " = " + id;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ecosystem = new Ecosystem(cursor.getInt(0), cursor.getString(2), cursor.getString(3),
                        cursor.getString(5), cursor.getString(6), cursor.getInt(1), cursor.getInt(4),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9));
                Log.d("DB", "getEcosystem");
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ecosystem;
    }

    /**
     * Returns every id_ecosystem value in table order. Duplicates appear as many times as the id
     * was inserted.
     */
    public ArrayList<Integer> getAllEcosystemsId() {
        ArrayList<Integer> ecosystems = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT " + TABLE_ECOSYSTEMS_COLUMN_ID_ECOSYSTEM + " FROM " + TABLE_ECOSYSTEMS;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ecosystems.add(cursor.getInt(0)); // The cursor has only one column, so we're sure we will always be using the first column
                Log.d("DB", "getEcosystem");
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ecosystems;
    }

    /**
     * Returns every row whose parent equals the argument, each built with the same positional
     * mapping as getEcosystem. An empty list means no row names that parent.
     */
    public List<Ecosystem> getChildsOfEcosystem(int parent) {
        List<Ecosystem> childs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_ECOSYSTEMS + " WHERE " + TABLE_ECOSYSTEMS_COLUMN_PARENT + " = " + parent;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Ecosystem eco = new Ecosystem(cursor.getInt(0), cursor.getString(2), cursor.getString(3),
                        cursor.getString(5), cursor.getString(6), cursor.getInt(1), cursor.getInt(4),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9));
                childs.add(eco);
                Log.d("DB", "getEcosystem");
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return childs;
    }

    /**
     * Joins each animalkingdoms link to its animal through idAnimal = animals._id, keeps animals
     * in the given ecosystem, and keeps kingdom ids from 2 to 7 inclusive. DISTINCT returns each
     * kingdom id once. For example, animals linked to kingdoms 1, 3 and 3 yield [3].
     */
    public ArrayList<Integer> getListSpeciesOfEcosystem(int id) {
        ArrayList<Integer> species = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT DISTINCT idKingdom" +
                " FROM animalkingdoms, animals" +
                " WHERE IdKingdom <= 7 AND IdKingdom > 1" +
                " AND IdAnimal = animals._id" +
                " AND animals.ecosystems = " + id;
        // Logs the complete SQL text, including the ecosystem id it was built with.
        Log.d("QUERY", query);
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                species.add(cursor.getInt(0)); // The cursor has only one column, so we're sure we will always be using the first column
                Log.d("DB", "getEcosystem");
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return species;
    }
}
