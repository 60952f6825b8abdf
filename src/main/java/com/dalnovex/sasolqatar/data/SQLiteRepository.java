/*
 * Implements the repository over two content providers: a catalogue of animals, kingdoms, pages,
 * news, awards, sanctuaries and filter lookups, and a user store of favourites, notes and photo
 * list items. Most reads build a projection, a selection with bound arguments and a sort that
 * follows the app language, then query through a ContentResolver or the provider client helpers.
 * Rows are turned into model objects and the cursor is closed; methods that return a Cursor leave
 * closing to the caller. Photo submission records a list item, then posts a rotated, recompressed
 * JPEG as a multipart form with OkHttp, and the asynchronous callback writes the outcome back to
 * that item, sends a local broadcast and shows a toast on the main thread. Colours, icons and size
 * icons are fixed for a few kingdom ids, and other ids fall back to their parent kingdom's values
 * or a default.
 */
package com.dalnovex.sasolqatar.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.contracts.IRepository;
import com.dalnovex.sasolqatar.data.db.ENatureContentProvider;
import com.dalnovex.sasolqatar.data.db.ENatureContentProviderClient;
import com.dalnovex.sasolqatar.data.db.MyENatureContentProvider;
import com.dalnovex.sasolqatar.data.db.MyENatureContentProviderClient;
import com.dalnovex.sasolqatar.data.download.SyncIntentService;
import com.dalnovex.sasolqatar.models.Animal;
import com.dalnovex.sasolqatar.models.Award;
import com.dalnovex.sasolqatar.models.Color;
import com.dalnovex.sasolqatar.models.Habitat;
import com.dalnovex.sasolqatar.models.Kingdom;
import com.dalnovex.sasolqatar.models.MyListItem;
import com.dalnovex.sasolqatar.models.News;
import com.dalnovex.sasolqatar.models.Note;
import com.dalnovex.sasolqatar.models.Page;
import com.dalnovex.sasolqatar.models.Sanctuary;
import com.dalnovex.sasolqatar.models.Status;
import com.dalnovex.sasolqatar.models.UserUploadResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One instance holds a Context for every provider, resource, broadcast and Glide call; the HTTP
 * client is rebuilt on each upload and the bundled thumbnail names are listed once at
 * construction.
 */
public class SQLiteRepository implements IRepository{

    /**
     * Every query, resource lookup, broadcast and Glide load goes through this context; the
     * no-argument constructor takes it from App.get().
     */
    private Context mContext;
    /**
     * Assigned anew by each sendPhotoToService call and read by upload, so upload needs that call
     * to have run first; overlapping uploads share whichever client was assigned last.
     */
    private OkHttpClient client;
    /**
     * File names found under the assets folder thumbnails at construction; getImageFileFromAssets
     * matches the last path segment of an image URI against this list. It stays null if listing
     * the assets throws.
     */
    private List mThumbnails;

    /**
     * Takes its context from App.get(), so the instance is not tied to an activity; the rest of
     * the setup matches the Context constructor.
     */
    public SQLiteRepository(){
        mContext = App.get();
        try {
            // Listing once here turns each later thumbnail check into a search of an in-memory
            // list rather than an asset read.
            mThumbnails = Arrays.asList(mContext.getAssets().list("thumbnails"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the no-argument constructor but with the caller's context, which is then held
     * for the object's whole lifetime.
     */
    public SQLiteRepository(Context context){
        mContext = context;
        try {
            mThumbnails = Arrays.asList(mContext.getAssets().list("thumbnails"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Content type of the image part in the upload form built by upload.
     */
    private static final MediaType MEDIA_TYPE_JPEG
            = MediaType.parse("image/jpeg");

    /**
     * Keys are the kingdom ids that the switches below label as birds, insects, flora, reptiles,
     * mammals and marine; each maps to a one-element list holding that group's acknowledgement
     * string. LinkedHashMap keeps the insertion order 3, 7, 2, 5, 6, 4 for any caller that
     * iterates it.
     */
    @Override
    public LinkedHashMap<Integer,List<String>> getAcknowledgements(){
        LinkedHashMap<Integer, List<String>> map = new LinkedHashMap<>();

        List<String> birds = new ArrayList<>();
        birds.add(mContext.getString(R.string.acknowledgements_birds_content));
        map.put(3, birds);

        List<String> insects = new ArrayList<>();
        insects.add(mContext.getString(R.string.acknowledgements_insects_content));
        map.put(7, insects);

        List<String> flora = new ArrayList<>();
        flora.add(mContext.getString(R.string.acknowledgements_flora_content));
        map.put(2, flora);

        List<String> reptiles = new ArrayList<>();
        reptiles.add(mContext.getString(R.string.acknowledgements_reptiles_content));
        map.put(5, reptiles);

        List<String> mammals = new ArrayList<>();
        mammals.add(mContext.getString(R.string.acknowledgements_mammals_content));
        map.put(6, mammals);

        List<String> marine = new ArrayList<>();
        marine.add(mContext.getString(R.string.acknowledgements_marine_content));
        map.put(4, marine);

        return map;
    }

    /**
     * Returns the first row for the page id as a Page, or null when no row matches; the finally
     * block closes the cursor on both paths.
     */
    private Page getPage(int pageId) {
        Cursor pagesCursor = ENatureContentProviderClient.getPagesWith_id(mContext, pageId);
        try {
            if (!pagesCursor.moveToNext()) {
                return null;
            }
            return Page.objectifyFromCursor(pagesCursor);
        } finally {
            if (pagesCursor != null) {
                pagesCursor.close();
            }
        }
    }

    /**
     * Returns the description of page 2277, or an empty string when that page is absent, so
     * callers never receive null from here.
     */
    @Override
    public String getAcknowledgementsHeader(){
        Page p = getPage(2277);
        return p == null ? "" : p.getDescription();
    }


    /**
     * Each favourites row supplies an animal id in column 1, and each id is queried separately;
     * the per-animal cursors are stacked in a MergeCursor in favourites order. Only the favourites
     * cursor is closed here; the returned cursor, and through it every merged cursor, belongs to
     * the caller.
     */
    @Override
    public Cursor getFavourites() {
        List<Cursor> cursors = new ArrayList<>();

        Cursor cursor = MyENatureContentProviderClient.getAllFavourites(mContext);
        try {
            while (cursor.moveToNext()) {
                // One query per favourite, so the number of open cursors and queries grows with
                // the length of the favourites list.
                cursors.add(ENatureContentProviderClient.getAnimalsWith_id(mContext, cursor.getInt(1)));
            }
            // With no favourites, a query for id -1 is returned so the caller still gets a cursor
            // from the animals query instead of null.
            if(cursors.size() == 0)
                return ENatureContentProviderClient.getAnimalsWith_id(mContext, -1);
            else
                return new MergeCursor(cursors.toArray(new Cursor[cursors.size()]));

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds an AND-joined selection from the filter map: the two size keys become numeric bounds
     * that also admit rows with no size, and every other key is used as a column name matched with
     * LIKE against its value wrapped in # marks. In ecosystem mode the selected ecosystem clause
     * is appended, and results are sorted by the name column of the current language.
     */
    @Override
    public Cursor search(HashMap<String,String> checkedFilters, int mainKingdom){
        ContentResolver cr = mContext.getContentResolver();

        String[] columns = new String[] {
                "_id" ,
                "English_name" ,
                "Arabic_name" ,
                "English_common_name" ,
                "Arabic_common_name" ,
                "English_synonym" ,
                "Arabic_synonym" ,
                "English_classification" ,
                "Arabic_classification" ,
                "Scientific_name" ,
                "Arabic_scientific_name" ,
                "Qatar_local_name" ,
                "English_qatar_local_name" ,
                "English_type" ,
                "Arabic_type" ,
                "English_order" ,
                "Arabic_order" ,
                "English_family" ,
                "Arabic_family" ,
                "English_status_text" ,
                "Arabic_status_text" ,
                "Size" ,
                "Size_text" ,
                "English_size_text" ,
                "Arabic_size_text" ,
                "Call_sound" ,
                "English_description" ,
                "Arabic_description" ,
                "Thumbnail" ,
                "Image_gallery" ,
                "Status" ,
                "Animal_kingdoms" ,
                "Habitats" ,
                "Colors" ,
                "Sanctuaries" ,
                "Species" ,
                "Ecosystems"

        };

        // HashMap key order is not fixed, so the order of clauses varies between maps, but each
        // clause stays paired with values[i] because both are filled at the same index.
        Set<String> keys = checkedFilters.keySet();
        String[] array = keys.toArray(new String[keys.size()]);
        String where = "";
        String[] values = new String[array.length];

        for ( int i = 0; i < array.length; i++ ) {
            if ( i > 0 ) {
                where += " AND ";
            }
            // Example: {Colors=5, sizetop=40} gives Colors LIKE ? bound to %#5#% and (cast(Size as
            // integer) <=? OR size isnull) bound to 40, joined by AND in whichever order the keys
            // come out.
            switch (array[i]) {
                case "sizetop":
                    where += "(cast(Size as integer) <=? OR size isnull)";
                    values[i] = checkedFilters.get("sizetop");
                    break;
                case "sizebottom":
                    where += "(cast(Size as integer) >=? OR size isnull)";
                    values[i] = checkedFilters.get("sizebottom");
                    break;
                default:
                    where += array[i] + " LIKE ? ";
                    // Wrapping the id as #5# keeps 5 from matching inside #15# or #50#; a null or
                    // empty value gives the pattern %%, which matches any non-null column value.
                    values[i] = "%" + (checkedFilters.get(array[i])==null || checkedFilters.get(array[i]).isEmpty()?"":"#" + checkedFilters.get(array[i]) + "#") + "%";
                    break;
            }
        }

        // In ecosystem mode animals with Ecosystems 0 are kept along with those of the selected
        // ecosystem; AND is added only when the filters already produced a selection. The
        // ecosystem id is written into the SQL text rather than bound, so values still holds
        // exactly one entry per filter key.
        String whereEcoSystem = App.get().isFromEcosystem()?(where.isEmpty() ? where+"(Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + ")":where + " AND (Ecosystems = 0 OR Ecosystems = " + App.get().getEcoSystemSelected() + ")"):where;
        // English_name is the sort column unless App reports an Arabic locale.
        String orderBy =  "English_name";
        if(App.get().isArabicLocale()){
            orderBy = "Arabic_name";
        }

        // The returned cursor is open and the caller must close it.
        return cr.query(ENatureContentProvider.ANIMALS_URI,columns, whereEcoSystem, values, orderBy);
    }


    /**
     * Id -1 takes the default branch of getThemeColors, so this yields the default light and dark
     * gradient pair.
     */
    @Override
    public Pair<Integer, Integer> getDefaultColors() {
        return getThemeColors(-1);
    }

    /**
     * Creates a fresh Sync for every call and runs executeSync on the calling thread, passing the
     * progress updater through.
     */
    @Override
    public void sync(SyncIntentService.DownloadProgressUpdater progressUpdater){
        Sync s = new Sync(mContext,progressUpdater);
        s.executeSync();
    }

    /**
     * Same pattern as getFavourites, driven by the photo list: column 1 of each list row is used
     * as an animal id, so an animal with several list items appears once per item in the merged
     * cursor.
     */
    @Override
    public Cursor getAnimalsInMyList() {
        List<Cursor> cursors = new ArrayList<>();

        Cursor cursor = MyENatureContentProviderClient.getAllMylist(mContext);
        try {
            while (cursor.moveToNext()) {
                cursors.add(ENatureContentProviderClient.getAnimalsWith_id(mContext, cursor.getInt(1)));
            }
            if(cursors.size() == 0)
                return ENatureContentProviderClient.getAnimalsWith_id(mContext, -1);
            else
                return new MergeCursor(cursors.toArray(new Cursor[cursors.size()]));

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same pattern over the notes table; an animal with several notes appears once per note, and
     * an empty table yields the id -1 query.
     */
    @Override
    public Cursor getAnimalsInMyNotes() {
        List<Cursor> cursors = new ArrayList<>();

        Cursor cursor = MyENatureContentProviderClient.getAllNotes(mContext);
        try {
            while (cursor.moveToNext()) {
                cursors.add(ENatureContentProviderClient.getAnimalsWith_id(mContext, cursor.getInt(1)));
            }
            if(cursors.size() == 0)
                return ENatureContentProviderClient.getAnimalsWith_id(mContext, -1);
            else
                return new MergeCursor(cursors.toArray(new Cursor[cursors.size()]));

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the shared filter selection from getFilteredCursor against the colours filter URI; the
     * open cursor is sorted by ename or aname and belongs to the caller.
     */
    @Override
    public Cursor getColorIdsAndNamesCursor(HashMap<String,String> checkedFilters, int parentId) {
        return getFilteredCursor(ENatureContentProvider.COLORS_FILTER_URI, checkedFilters, mContext.getContentResolver());
    }

    /**
     * Same filter selection applied to the habitats filter URI.
     */
    @Override
    public Cursor getHabitatIdsAndNamesCursor(HashMap<String,String> checkedFilters, int parentId) {
        return getFilteredCursor(ENatureContentProvider.HABITATS_FILTER_URI, checkedFilters, mContext.getContentResolver());
    }

    /**
     * Same filter selection applied to the statuses filter URI.
     */
    @Override
    public Cursor getStatusIdsAndNamesCursor(HashMap<String,String> checkedFilters, int parentId) {
        return getFilteredCursor(ENatureContentProvider.STATUSES_FILTER_URI, checkedFilters, mContext.getContentResolver());
    }

    @Override
    public void deleteNote(int noteId) {
        MyENatureContentProviderClient.removeNotesWith_id(mContext, noteId);
    }

    @Override
    public void deleteMyListItem(int myListItemId) {
        MyENatureContentProviderClient.removeMylistWith_id(mContext, myListItemId);
    }

    /**
     * Null when no note has that id; otherwise the first row is mapped to a Note, and the cursor
     * is closed on both paths.
     */
    @Override
    public Note getNote(int noteId) {
        Cursor notesCursor = MyENatureContentProviderClient.getNotesWith_id(mContext, noteId);
        try {
            if (!notesCursor.moveToNext()) {
                return null;
            }
            return Note.objectifyFromCursor(notesCursor);
        } finally {
            if (notesCursor != null) {
                notesCursor.close();
            }
        }
    }

    /**
     * Unpacks the LatLng and stores the same fields as the latitude and longitude overload; a null
     * position throws before anything is written.
     */
    @Override
    public void saveNote(int animalId, LatLng position, long shotDate, String text) {
        MyENatureContentProviderClient.addNotes(mContext, animalId, position.latitude, position.longitude, shotDate, text);
    }

    @Override
    public void saveNote(int animalId, double latitude, double longitude, long shotDate, String text) {
        MyENatureContentProviderClient.addNotes(mContext, animalId, latitude, longitude, shotDate, text);
    }

    /**
     * Passes every field to the provider client for row myNoteId; the only difference from the
     * next overload is unpacking the position.
     */
    @Override
    public void updateNote(int myNoteId, int animalId, LatLng position, long shotDate, String text) {
        MyENatureContentProviderClient.updateNotes(mContext, myNoteId, animalId, position.latitude, position.longitude, shotDate, text);
    }

    @Override
    public void updateNote(int myNoteId, int animalId, double latitude, double longitude, long shotDate, String text) {
        MyENatureContentProviderClient.updateNotes(mContext, myNoteId, animalId, latitude, longitude, shotDate, text);
    }

    /**
     * An id of -1 means a new photo: a list row is inserted first with its uploaded flag false,
     * and its insert URI is kept. Any other id names an existing list row, whose URI is rebuilt
     * from MYLIST_URI, so both paths hand sendPhotoToService a URI ending in the numeric row id.
     * Image decoding and compression run on the calling thread; only the HTTP exchange is
     * asynchronous, so this returns before the server answers.
     */
    @Override
    public void sendPhoto(int id, int animalId, int kingdomId, String user_name, String user_email, String shot_place, double latitude, double longitude, String location_name, long date, String imageUrl) {

        Uri photoInsertedUri;
        if(id==-1) {
            photoInsertedUri = savePhotoInDb(animalId,kingdomId,  user_name,user_email,shot_place,latitude,longitude, location_name,date,imageUrl);
        } else {
            photoInsertedUri = MyENatureContentProvider.MYLIST_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        sendPhotoToService(animalId,kingdomId,  user_name,user_email,shot_place,latitude,longitude, location_name,date,imageUrl, photoInsertedUri);
    }

    @Override
    public void setPhoto(ImageView imageView, Uri path) {
        loadImageWithGlideWithPlaceholder(imageView, path);
    }

    /**
     * Ids 2 to 7 have their own size icons, as the inline labels show, and -1 gets the default
     * icon. Any other id is looked up through DataHub; a non-zero parent is resolved the same way,
     * so a sub-kingdom whose parent is 3 gets the birds icon. An unknown id, or one whose parent
     * is 0, falls back to the default icon.
     */
    @Override
    public int getSizeIconResourceIdForCategory(int kingdomId) {
        switch (kingdomId) {
            case 3:
                //Birds
                return R.drawable.icon_size_birds;
            case 7:
                //Insects
                return R.drawable.icon_size_insects;
            case 6:
                //Mammals
                return R.drawable.icon_size_mammals;
            case 2:
                //Flora
                return R.drawable.icon_size_flora;
            case 5:
                //Reptiles
                return R.drawable.icon_size_reptiles;
            case 4:
                //Marine
                return R.drawable.icon_size_marine;
            case -1:
                //default (id=-1)
                return R.drawable.icon_bird_size_big;
            default:
                // Each recursive step either reaches a listed id or ends when DataHub returns no
                // kingdom or a parent of 0.
                Kingdom k = DataHub.get().getKingdom(kingdomId);
                int parentKingdomId = k!=null?k.getParentKingdomId():0;
                if(parentKingdomId!=0) {
                    return getSizeIconResourceIdForCategory(parentKingdomId);
                }
                return R.drawable.icon_bird_size_big;
        }
    }


    /**
     * Builds a client whose interceptor logs full request and response bodies, then formats the
     * date and coordinates for the form. Any exception thrown while preparing the upload, such as
     * a missing or undecodable image file, marks the list row as not uploaded and shows the
     * generic network error instead of propagating.
     */
    private void sendPhotoToService(int animalId, int kingdomId, String user_name, String user_email, String shot_place, double latitude, double longitude, String location_name, long date, String imageUrl, Uri photoInsertedUri) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
        try {
            // yyyyMMdd gives eight digits with the year first; a fixed locale keeps those digits
            // the same whatever the device language.
            String dateStr = new SimpleDateFormat("yyyyMMdd", Locale.ITALY).format(new Date(date));
            // Latitude then longitude joined by a comma, for example 12.5 and -3.25 give
            // 12.5,-3.25.
            String geolocation = latitude + "," + longitude;
            // The last path segment of the image URI becomes the file name of the uploaded image
            // part.
            upload(String.valueOf(animalId),kingdomId, shot_place, user_name, user_email, location_name, dateStr, date, geolocation,latitude, longitude, Uri.parse(imageUrl).getLastPathSegment(), imageUrl, photoInsertedUri);
        } catch (Exception e) {
            updateMyListItem(photoInsertedUri, String.valueOf(animalId), kingdomId, user_name, user_email, shot_place, latitude, longitude, location_name, date, imageUrl, false);
            handleUploadError(mContext.getString(R.string.generic_network_error_message));
            e.printStackTrace();
        }
    }


    /**
     * Reads the image at the URI's path, bakes its EXIF rotation into the pixels and encodes it as
     * JPEG, then builds a multipart form with animal id, user name and email, location name,
     * coordinates, date and image. The call is enqueued, so both callbacks run later on an OkHttp
     * thread. Both callbacks update the list row before reporting, so the stored uploaded flag is
     * already set when the broadcast goes out. Requires client to have been assigned by
     * sendPhotoToService.
     */
    public void upload(String animalId, int kingdomId, String shot_place, String user_name, String user_email, String location_name, String shot_date, long date, String geolocation, double latitude, double longitude, String name, String imageUri, Uri photoInsertedUri) throws Exception {
        byte[] imageArray;
        // The image passes through JPEG at quality 70 twice: once inside compressImage and again
        // in convertBitmapToByteArray.
        imageArray = convertBitmapToByteArray(compressImage(new File(Uri.parse(imageUri).getPath())));

        // The location name is sent as the "shot_place" field
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("animal_id", animalId)
                .addFormDataPart("user_name", user_name)
                .addFormDataPart("user_email", user_email)
                .addFormDataPart("shot_place", location_name)
                .addFormDataPart("geolocation", geolocation)
                .addFormDataPart("shot_date", shot_date)
                .addFormDataPart("image", name,
                        RequestBody.create(MEDIA_TYPE_JPEG, imageArray))
                .build();

        // The base address comes from the server.url system property, with a built-in default when
        // it is unset, and the upload path is appended to it.
        Request request = new Request.Builder()
                .url(System.getProperty("server.url", "https://wildatlas.example") + "/user_upload.php")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            // Reached on connection or I/O failure, and also from onResponse when the body cannot
            // be parsed; marks the row not uploaded and reports the generic network message.
            @Override
            public void onFailure(Call call, IOException e) {
                updateMyListItem(photoInsertedUri, animalId, kingdomId, user_name, user_email, shot_place, latitude, longitude, location_name, date, imageUri, false);
                handleUploadError(mContext.getString(R.string.generic_network_error_message));
            }

            // Any HTTP status reaches this method, so success is decided only from the JSON body;
            // the body is read in full as a string before Gson parses it.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                UserUploadResponse r;
                try {
                    r = gson.fromJson(response.body().string(), UserUploadResponse.class);
                } catch (JsonSyntaxException e) {
                    r = null;
                }
                // An error page or an empty body is a failed upload.
                if (r == null) {
                    onFailure(call, new IOException("unreadable answer"));
                    return;
                }
                // Only status 1 counts as sent; any other value marks the row not uploaded and
                // shows the server's alert text as the error.
                boolean sent = r.status == 1;
                updateMyListItem(photoInsertedUri, animalId, kingdomId, user_name, user_email, shot_place, latitude, longitude, location_name, date, imageUri, sent);
                if(sent)
                    handleUploadSuccess(r.alert, photoInsertedUri);
                else
                    handleUploadError(r.alert);
            }
        });
    }

    /**
     * Decodes the file, rotates it by its EXIF orientation, round-trips it through JPEG at quality
     * 70 and returns the decoded result. The rotation is now in the pixels, so the result no
     * longer depends on an orientation tag.
     */
    private static Bitmap compressImage(File imageFile){
        Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        // Orientation is read from the file on disk, because the decoded Bitmap does not carry the
        // EXIF tag.
        int orientation = getOrientation(imageFile);
        Bitmap rotatedBitmap = rotateBitmap(bmp, orientation);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
        byte[] array = bos.toByteArray();
        ByteArrayInputStream is = new ByteArrayInputStream(array);
        return BitmapFactory.decodeStream(is);
    }

    /**
     * Encodes the bitmap as JPEG at quality 70 into memory; these bytes become the image part of
     * the upload form.
     */
    private static byte[] convertBitmapToByteArray(Bitmap bm){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, bos);
        return bos.toByteArray();
    }

    /**
     * Returns the raw EXIF orientation tag, or ORIENTATION_UNDEFINED when the tag is absent or the
     * file cannot be read, and the undefined value leaves the bitmap unrotated.
     */
    private static int getOrientation(File imageFile){
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imageFile.getAbsolutePath());
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ExifInterface.ORIENTATION_UNDEFINED;
    }

    /**
     * Only the three pure rotation tags are handled; normal, undefined and mirrored orientations
     * return the same bitmap unchanged.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotate(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotate(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotate(bitmap, 270);
            default:
                return bitmap;
        }
    }

    /**
     * Draws a new bitmap through a rotation matrix with filtering; for 90 or 270 degrees width and
     * height swap, so 400x300 becomes 300x400.
     */
    private static Bitmap rotate(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }



    /**
     * Rewrites the list row whose id is the URI's last path segment with the given fields and
     * uploaded flag. Both that segment and animalId must parse as integers, or a
     * NumberFormatException is thrown.
     */
    private void updateMyListItem(Uri id, String animalId, int kingdomId, String user_name, String user_email, String shot_place, double latitude, double longitude, String location_name, long date, String imageUrl, boolean isUploaded) {
        MyENatureContentProviderClient.updateMylistWhere_id(mContext, Integer.parseInt(id.getLastPathSegment()), Integer.parseInt(animalId),kingdomId, user_name,user_email,shot_place,latitude,longitude, location_name,date,imageUrl,isUploaded);
    }

    /**
     * Sets the sent column on the row's URI through the content resolver, broadcasts 1 under the
     * upload-finished action, then shows the server's alert, or the default success text when the
     * alert is null or empty.
     */
    private void handleUploadSuccess(String alert, Uri id) {
        ContentValues cv = new ContentValues();
        cv.put("sent", true);
        mContext.getContentResolver().update(id, cv, null, null);
        broadcastValue("phtpldfnshd", "phtpldfnshd", 1);
        showToast(TextUtils.isEmpty(alert)? mContext.getString(R.string.upload_succesful) : alert);
    }

    /**
     * Starts a short-lived thread that posts the toast to the main looper, so it can be called
     * from the OkHttp callback thread while the toast itself is always shown on the main thread.
     */
    private void showToast(final String message) {
        new Thread(new Runnable() {
            public void run()
            {
                Looper.prepare(); //For Preparing Message Pool for the child Thread
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Sends a local broadcast, delivered only within this app, carrying one int extra; the upload
     * code passes the same string as action and key, with 1 for success and 0 for failure.
     */
    private void broadcastValue(String action, String key, int value) {
        Intent refreshIntent =
                new Intent(action);
        refreshIntent.putExtra(key, value);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(refreshIntent);
    }

    /**
     * Broadcasts 0 under the upload-finished action, logs the message under the app's tag and
     * shows it as a long toast.
     */
    private void handleUploadError(String message) {
        broadcastValue("phtpldfnshd", "phtpldfnshd", 0);
        Log.d("QATARAPP", "upload error "+ message);
        showToast(message);
    }

    /**
     * Inserts a new list row with the uploaded flag false and returns its URI; updateMyListItem
     * later parses that URI for the row id.
     */
    private Uri savePhotoInDb(int animalId, int kingdomId, String user_name, String user_email, String shot_place, double latitude, double longitude, String location_name, long date, String imageUrl) {
        return MyENatureContentProviderClient.addMylist(mContext, animalId, kingdomId, user_name, user_email, shot_place,latitude, longitude, location_name, date, imageUrl, false);
    }

    /**
     * Returns only the first note found for the animal, or null when there is none; any further
     * notes for that animal are not read here.
     */
    @Override
    public Note getNoteForAnimal(int animalId){
        Cursor notesCursor = MyENatureContentProviderClient.getNotesWithAnimal_id(mContext, animalId);
        try {
            if (!notesCursor.moveToNext()) {
                return null;
            }
            return Note.objectifyFromCursor(notesCursor);
        } finally {
            if (notesCursor != null) {
                notesCursor.close();
            }
        }
    }


    /**
     * List, note, news and award photos load the URI as given, with no cache or asset lookup,
     * unlike the animal image methods.
     */
    @Override
    public void setMyListItemPhoto(ImageView imageView, Uri photoUri) {
        loadImageWithGlideWithPlaceholder(imageView, photoUri);
    }

    @Override
    public void setNotePhoto(ImageView imageView, Uri photoUri) {
        loadImageWithGlideWithPlaceholder(imageView, photoUri);
    }

    /**
     * Raw cursor over every list row; the caller closes it.
     */
    @Override
    public Cursor getMyList() {
        return MyENatureContentProviderClient.getAllMylist(mContext);
    }

    @Override
    public Cursor getMyNotes() {
        return MyENatureContentProviderClient.getAllNotes(mContext);
    }

    /**
     * Null when no list row has that id; otherwise the first row is mapped to a MyListItem and the
     * cursor is closed.
     */
    @Override
    public MyListItem getMyListItem(int myListItemId) {
        Cursor myListCursor = MyENatureContentProviderClient.getMylistWith_id(mContext, myListItemId);
        try {
            if (!myListCursor.moveToNext()) {
                return null;
            }
            return MyListItem.objectifyFromCursor(myListCursor);
        } finally {
            if (myListCursor != null) {
                myListCursor.close();
            }
        }
    }

    /**
     * Returns page 25's description, with an empty string for both a missing row and a null
     * description. The finally block closes the cursor without a null check, so the provider
     * client must return a cursor.
     */
    @Override
    public String getQatarEnvLawText(){
        Cursor pagesCursor = ENatureContentProviderClient.getPagesWith_id(mContext, 25);
        String description;
        try {
            description = pagesCursor.moveToNext() ? Page.objectifyFromCursor(pagesCursor).getDescription() : null;
        } finally {
            pagesCursor.close();
        }
        return description == null ? "" : description;
    }

    /**
     * Same lookup and empty-string fallback for page 29.
     */
    @Override
    public String getSanctuariesIntroText(){
        Cursor pagesCursor = ENatureContentProviderClient.getPagesWith_id(mContext, 29);
        String description;
        try {
            description = pagesCursor.moveToNext() ? Page.objectifyFromCursor(pagesCursor).getDescription() : null;
        } finally {
            pagesCursor.close();
        }
        return description == null ? "" : description;
    }

    /**
     * Same lookup and empty-string fallback for page 21.
     */
    @Override
    public String getAboutUsText(){
        Cursor pagesCursor = ENatureContentProviderClient.getPagesWith_id(mContext, 21);
        String description;
        try {
            description = pagesCursor.moveToNext() ? Page.objectifyFromCursor(pagesCursor).getDescription() : null;
        } finally {
            pagesCursor.close();
        }
        return description == null ? "" : description;
    }

    /**
     * Same lookup and empty-string fallback for page 2461.
     */
    @Override
    public String getDisclaimerText(){
        Cursor pagesCursor = ENatureContentProviderClient.getPagesWith_id(mContext, 2461);
        String description;
        try {
            description = pagesCursor.moveToNext() ? Page.objectifyFromCursor(pagesCursor).getDescription() : null;
        } finally {
            pagesCursor.close();
        }
        return description == null ? "" : description;
    }


    /**
     * First the light colour, then the dark one, in the same start and end order as
     * getThemeColors.
     */
    @Override
    public Pair<Integer, Integer> getCategorySelectionColors() {
        int startColor = ContextCompat.getColor(mContext,R.color.main_category_selection_background_light);
        int endColor = ContextCompat.getColor(mContext,R.color.main_category_selection_background_dark);
        return new Pair<Integer, Integer>(startColor,endColor);
    }


    /**
     * Looks for a file named after the link's last path segment in the app's external alarms
     * directory and returns its file URI. Returns null when that directory is unavailable or the
     * file does not exist.
     */
    @Override
    public Uri getAudioFileFromPrivateCache(Uri audioLink) {
        File imageFile = null;
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_ALARMS);

        if (dir != null) {
            imageFile = new File(dir, audioLink.getLastPathSegment());
            if (imageFile.exists()) {
                return Uri.fromFile(imageFile);
            }
        }
        return null;
    }

    /**
     * Title and text come from string resources, so they follow the app language.
     */
    @Override
    public Pair<String, String> getAboutUsDalnovexTitleAndText() {
        return new Pair<>(mContext.getString(R.string.dalnovex_title), mContext.getString(R.string.dalnovex_text));
    }


    /**
     * Returns the page's name and description, or two empty strings when the page is absent; the
     * pair itself is never null.
     */
    public Pair<String, String> getTitleAndTextForPage(int pageId) {
        Page page = getPage(pageId);
        return page!=null?new Pair<String, String>(page.getName(), page.getDescription()):new Pair<String, String>("", "");
    }

    @Override
    public Pair<String, String> getAboutUsFriendsTitleAndText() {
        return new Pair<>(mContext.getString(R.string.friends_title), mContext.getString(R.string.friends_text));
    }

    @Override
    public Pair<String, String> getAboutUsSupremeEducationCouncilTitleAndText() {
        return new Pair<>(mContext.getString(R.string.sec_title), mContext.getString(R.string.sec_text));
    }

    /**
     * Returns fixed English text rather than string resources, so it reads the same in either
     * language.
     */
    @Override
    public Pair<String, String> getAboutUsQatarMuseumCouncilTitleAndText() {
        return new Pair<>("Qatar museum", "Coming soon...");
    }

    /**
     * Reads every animal row with no selection and no sort order, so the list follows the
     * provider's row order; each row is mapped through the cursor overload of getAnimal.
     */
    @Override
    public List<Animal> getAllAnimals() {
        ContentResolver cr = mContext.getContentResolver();

        String[] columns = new String[] {
                "_id" ,
                "English_name" ,
                "Arabic_name" ,
                "English_common_name" ,
                "Arabic_common_name" ,
                "English_synonym" ,
                "Arabic_synonym" ,
                "English_classification" ,
                "Arabic_classification" ,
                "Scientific_name" ,
                "Arabic_scientific_name" ,
                "Qatar_local_name" ,
                "English_qatar_local_name" ,
                "English_type" ,
                "Arabic_type" ,
                "English_order" ,
                "Arabic_order" ,
                "English_family" ,
                "Arabic_family" ,
                "English_status_text" ,
                "Arabic_status_text" ,
                "Size" ,
                "Size_text" ,
                "English_size_text" ,
                "Arabic_size_text" ,
                "Call_sound" ,
                "English_description" ,
                "Arabic_description" ,
                "Thumbnail" ,
                "Image_gallery" ,
                "Status" ,
                "Animal_kingdoms" ,
                "Habitats" ,
                "Colors" ,
                "Sanctuaries" ,
                "Species" ,
                "Ecosystems"

        };

        List<Animal> list = new ArrayList<>();
        Cursor cursor = cr.query(ENatureContentProvider.ANIMALS_URI,columns, null, null, null);

        try {
            while (cursor.moveToNext()) {
                list.add( getAnimal(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Null when no animal has the id; otherwise the first row is mapped by the cursor overload
     * below and the cursor is closed.
     */
    @Override
    public Animal getAnimal(int animalId) {
        Cursor animalCursor = ENatureContentProviderClient.getAnimalsWith_id(mContext, animalId);
        try {
            if (!animalCursor.moveToNext()) {
                return null;
            }
            return getAnimal(animalCursor);
        } finally {
            if (animalCursor != null) {
                animalCursor.close();
            }
        }
    }


    /**
     * Open cursor for one animal id; the caller must close it.
     */
    @Override
    public Cursor getAnimalCursor(int animalId) {
        return ENatureContentProviderClient.getAnimalsWith_id(mContext, animalId);
    }


    /**
     * Maps the row at the cursor's current position, so callers must already have moved the cursor
     * onto a row.
     */
    private Animal getAnimal(Cursor cursor) {
        return Animal.objectifyFromCursor(cursor);
    }

    /**
     * Counts rows while projecting only _id; with kingdomId -1 there is no selection and every
     * animal is counted. A null cursor gives a count of 0.
     */
    private int getAnimalsCount(int kingdomId){
        ContentResolver cr = mContext.getContentResolver();

        String[] columns = new String[] {
                "_id",
        };


        String where = null;
        String[] values = null;
        if(kingdomId!=-1) {
            where = "Animal_kingdoms LIKE ?";
            values = new String[1];
            values[0] = "%#" + kingdomId + "#%";
        }

        String orderBy = null;

        Cursor cursor = cr.query(ENatureContentProvider.ANIMALS_URI, columns, where, values, orderBy);

        int count = 0;
        if(cursor!=null){
            count= cursor.getCount();
            cursor.close();
        }

        return count;
    }

    /**
     * With -1 every animal is returned; otherwise only animals whose Animal_kingdoms contains
     * #id#, for example %#3#% for id 3. The list is sorted by the name column of the current
     * language.
     */
    @Override
    public List<Animal> getAnimals(int kingdomId) {
        ContentResolver cr = mContext.getContentResolver();

        String[] columns = new String[] {
                "_id" ,
                "English_name" ,
                "Arabic_name" ,
                "English_common_name" ,
                "Arabic_common_name" ,
                "English_synonym" ,
                "Arabic_synonym" ,
                "English_classification" ,
                "Arabic_classification" ,
                "Scientific_name" ,
                "Arabic_scientific_name" ,
                "Qatar_local_name" ,
                "English_qatar_local_name" ,
                "English_type" ,
                "Arabic_type" ,
                "English_order" ,
                "Arabic_order" ,
                "English_family" ,
                "Arabic_family" ,
                "English_status_text" ,
                "Arabic_status_text" ,
                "Size" ,
                "Size_text" ,
                "English_size_text" ,
                "Arabic_size_text" ,
                "Call_sound" ,
                "English_description" ,
                "Arabic_description" ,
                "Thumbnail" ,
                "Image_gallery" ,
                "Status" ,
                "Animal_kingdoms" ,
                "Habitats" ,
                "Colors" ,
                "Sanctuaries" ,
                "Species" ,
                "Ecosystems"

        };

        String where = null;
        String[] values = null;
        if(kingdomId!=-1) {
            where = "Animal_kingdoms LIKE ?";
            values = new String[1];
            values[0] = "%#" + kingdomId + "#%";
        }

        String orderBy ="English_name";
        if(App.get().isArabicLocale())
            orderBy =  "Arabic_name";
        List<Animal> list = new ArrayList<>();
        Cursor cursor = cr.query(ENatureContentProvider.ANIMALS_URI,columns, where, values, orderBy);
        try {
            while (cursor.moveToNext()) {
                Animal animal = getAnimal(cursor);
                list.add( animal);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * An animal with Ecosystems 0 is kept for every ecosystem: ecosystemId 4 gives (Ecosystems = 0
     * OR Ecosystems = 4). A kingdom other than -1 puts a bound kingdom LIKE in front, joined with
     * AND.
     */
    @Override
    public List<Animal> getAnimalsByEcosystem(int kingdomId,  int ecosystemId) {
        ContentResolver cr = mContext.getContentResolver();

        String[] columns = new String[] {
                "_id" ,
                "English_name" ,
                "Arabic_name" ,
                "English_common_name" ,
                "Arabic_common_name" ,
                "English_synonym" ,
                "Arabic_synonym" ,
                "English_classification" ,
                "Arabic_classification" ,
                "Scientific_name" ,
                "Arabic_scientific_name" ,
                "Qatar_local_name" ,
                "English_qatar_local_name" ,
                "English_type" ,
                "Arabic_type" ,
                "English_order" ,
                "Arabic_order" ,
                "English_family" ,
                "Arabic_family" ,
                "English_status_text" ,
                "Arabic_status_text" ,
                "Size" ,
                "Size_text" ,
                "English_size_text" ,
                "Arabic_size_text" ,
                "Call_sound" ,
                "English_description" ,
                "Arabic_description" ,
                "Thumbnail" ,
                "Image_gallery" ,
                "Status" ,
                "Animal_kingdoms" ,
                "Habitats" ,
                "Colors" ,
                "Sanctuaries" ,
                "Species" ,
                "Ecosystems"

        };

        String where = "(Ecosystems = 0 OR Ecosystems = " + ecosystemId + ")";
        String[] values = null;
        if(kingdomId!=-1) {
            where = "Animal_kingdoms LIKE ? AND " + where;
            values = new String[1];
            values[0] = "%#" + kingdomId + "#%";
        }

        String orderBy ="English_name";
        if(App.get().isArabicLocale())
            orderBy =  "Arabic_name";
        List<Animal> list = new ArrayList<>();
        Cursor cursor = cr.query(ENatureContentProvider.ANIMALS_URI,columns, where, values, orderBy);
        try {
            while (cursor.moveToNext()) {
                Animal animal = getAnimal(cursor);
                list.add( animal);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Unlike getAnimals, the kingdom clause is always present, so a kingdom id of -1 only matches
     * rows whose Animal_kingdoms contains #-1#. The constraint is matched anywhere in the name
     * column of the current language, which is also the sort column.
     */
    @Override
    public Cursor getAnimalsCursor(int kingdomId, CharSequence constraint) {
        ContentResolver cr = mContext.getContentResolver();

        String[] columns = new String[] {
                "_id" ,
                "English_name" ,
                "Arabic_name" ,
                "English_common_name" ,
                "Arabic_common_name" ,
                "English_synonym" ,
                "Arabic_synonym" ,
                "English_classification" ,
                "Arabic_classification" ,
                "Scientific_name" ,
                "Arabic_scientific_name" ,
                "Qatar_local_name" ,
                "English_qatar_local_name" ,
                "English_type" ,
                "Arabic_type" ,
                "English_order" ,
                "Arabic_order" ,
                "English_family" ,
                "Arabic_family" ,
                "English_status_text" ,
                "Arabic_status_text" ,
                "Size" ,
                "Size_text" ,
                "Call_sound" ,
                "English_description" ,
                "Arabic_description" ,
                "Thumbnail" ,
                "Image_gallery" ,
                "Status" ,
                "Animal_kingdoms" ,
                "Habitats" ,
                "Colors" ,
                "Sanctuaries" ,
                "Species" ,
                "Ecosystems"

        };

        String selection = "Animal_kingdoms LIKE ? AND " + (App.get().isArabicLocale()?"Arabic_name":"English_name") + " LIKE ? ";
        // Example: kingdom 3 and text ow give %#3#% and %ow%, so any name containing ow in that
        // kingdom matches.
        String[] selectionArgs = {"%#" + kingdomId + "#%" , "%" + constraint + "%"};
        String sortOrder = App.get().isArabicLocale()?"Arabic_name":"English_name";


        return cr.query(ENatureContentProvider.ANIMALS_URI, columns, selection, selectionArgs, sortOrder);
    }


    /**
     * Chooses the image source on a background thread because it checks the file system: first a
     * copy in the app's external pictures directory, then a bundled thumbnail with the same file
     * name, then the URI itself. The Glide load is posted to the main looper; a null or empty URI
     * leads to a null source.
     */
    @Override
    public void setAnimalDetailRoundImage(final ImageView imageView, final Uri imageUri) {
        new Thread(new Runnable() {
            public void run() {
                boolean isFromAssets = false;
                Uri source = null;
                if(imageUri == null || TextUtils.isEmpty(imageUri.toString()))
                    source = null;
                else {
                    source = getImageFileFromPrivateCache(imageUri);
                    if (source == null) {
                        source = getImageFileFromAssets(imageUri);
                        // Only the asset step sets this flag, and the flag selects the assets
                        // loader when the load is posted.
                        isFromAssets = source != null;
                    }
                    if(source==null){
                        source = imageUri;
                    }
                }
                final Uri finalSource = source ;
                final boolean finalIsFromAssets = isFromAssets;
                Handler handler = new Handler(mContext.getMainLooper());
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(finalIsFromAssets)
                            loadImageWithGlideWithPlaceholderFromAssets(imageView, finalSource);
                        else
                            loadImageWithGlideWithPlaceholder(imageView, finalSource);
                    }
                });
            }
        }).start();
    }

    /**
     * Shares the detail lookup, so list rows use the same cache, asset and URI order.
     */
    @Override
    public void setAnimalListRoundImage(ImageView imageView, Uri imageUri) {
        setAnimalDetailRoundImage(imageView,imageUri);
    }

    /**
     * Checks only the external pictures copy, not the bundled thumbnails, and does that file check
     * on the calling thread.
     */
    @Override
    public void setAnimalGalleryImage(ImageView imageView, Uri imageUri) {
        Uri sourceFile = getImageFileFromPrivateCache(imageUri);
        if(sourceFile==null)
            sourceFile = imageUri;
        loadImageWithGlideWithPlaceholder(imageView,sourceFile);
    }

    /**
     * Glide ties the request to mContext and shows the placeholder drawable until the image is
     * ready.
     */
    private void loadImageWithGlideWithPlaceholder(ImageView imageView, Uri sourceFile){
        Glide.with(mContext)
                .load(sourceFile)
                .placeholder(R.drawable.placeholder)
                .into(imageView);
    }

    /**
     * Receives the android_asset file URI built by getImageFileFromAssets; the request is set up
     * the same way as the placeholder loader.
     */
    private void loadImageWithGlideWithPlaceholderFromAssets(ImageView imageView, Uri sourceFile){
        Glide.with(mContext)
                .load(sourceFile)
                .placeholder(R.drawable.placeholder)
                .into(imageView);
    }

    /**
     * Same load with no placeholder drawable; used for overlays.
     */
    private void loadImageWithGlide(ImageView imageView, Uri sourceFile){
        Glide.with(mContext)
                .load(sourceFile)
                .into(imageView);
    }

    /**
     * Returns an android_asset URI only when the file name appears in the thumbnails listing, and
     * null otherwise.
     */
    private Uri getImageFileFromAssets(Uri imageUri) {
        if(mThumbnails.contains(imageUri.getLastPathSegment()))
            return Uri.parse("file:///android_asset/thumbnails/" + imageUri.getLastPathSegment());
        else
            return null;
    }


    /**
     * Looks in a thumbnails folder under the app's data directory and returns a file URI when the
     * named file exists, else null.
     */
    private Uri getImageFileFromData(Uri imageUri) {
        File imageFile = null;

        String path = "/data/data/" + mContext.getPackageName()  + "/thumbnails/";
        {
            imageFile = new File(path,imageUri.getLastPathSegment());
            if(imageFile.exists()) {
                return Uri.fromFile(imageFile);
            }
            else
                return null;
        }
    }

    /**
     * The file name is the URI's last path segment; returns null when external storage is
     * unavailable or the pictures directory has no such file.
     */
    private Uri getImageFileFromPrivateCache(Uri imageUri) {
        File imageFile = null;
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        {
            if (dir != null) {
                imageFile = new File(dir,imageUri.getLastPathSegment());
                if(imageFile.exists()) {
                    return Uri.fromFile(imageFile);
                }
                else
                    return null;
            }
            return null;
        }
    }

    /**
     * Builds a full Animal for each row of getAnimals and keeps only the id and name, in the same
     * order.
     */
    @Override
    public List<Pair<Integer, String>> getAnimalNamesAndIds(int kingdomId){
        List<Pair<Integer, String>> pairs = new ArrayList<>();
        List<Animal> animals = getAnimals(kingdomId);

        for(Animal animal : animals){
            pairs.add(new Pair<Integer, String>(animal.getId(), animal.getName()));
        }

        return pairs;
    }

    /**
     * Same reduction applied to getAnimalsByEcosystem, so the ecosystem rule for Ecosystems 0
     * applies here too.
     */
    @Override
    public List<Pair<Integer, String>> getAnimalNamesAndIdsByEcosistem(int kingdomId, int ecosystemId){
        List<Pair<Integer, String>> pairs = new ArrayList<>();
        List<Animal> animals = getAnimalsByEcosystem(kingdomId, ecosystemId);

        for(Animal animal : animals){
            pairs.add(new Pair<Integer, String>(animal.getId(), animal.getName()));
        }

        return pairs;
    }

    /**
     * Adding inserts a favourites row for the animal; removing deletes by animal id rather than by
     * favourites row id.
     */
    @Override
    public  void setFavourite(boolean favourite, int animalId){
        if(favourite)
            MyENatureContentProviderClient.addFavourites(mContext, animalId);
        else MyENatureContentProviderClient.removeFavouritesWithAnimal_id(mContext, animalId);
    }

    /**
     * True when at least one favourites row exists for the animal.
     */
    @Override
    public boolean isFavourite(int animalId) {
        Cursor favouriteCursor = MyENatureContentProviderClient.getFavouritesWithAnimal_id(mContext, animalId);
        try {
            return favouriteCursor.moveToNext();
        } finally {
            if (favouriteCursor != null) {
                favouriteCursor.close();
            }
        }
    }

    /**
     * Null when no kingdom has that id; otherwise the first row is mapped to a Kingdom.
     */
    @Override
    public Kingdom getKingdom(int kingdomId) {
        Cursor kingdomCursor = ENatureContentProviderClient.getKingdomsWith_id(mContext, kingdomId);
        try {
            if (!kingdomCursor.moveToNext()) {
                return null;
            }
            return Kingdom.objectifyFromCursor(kingdomCursor);
        } finally {
            if (kingdomCursor != null) {
                kingdomCursor.close();
            }
        }
    }

    /**
     * Counts the rows of the cursor DataHub returns for the id with empty search text, then closes
     * it; getKingdomChildren calls this once per kingdom row.
     */
    @Override
    public int getAnimalCount(int categoryId) {
        Cursor c = null;
        try {
            c = DataHub.get().getAnimalsCursor(categoryId, "");
            return c.getCount();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * No projection is passed, so values are read by positions 0, 1 and 2 and depend on the column
     * order of the colours-for-category URI.
     */
    @Override
    public List<Color> getColors(int parentId) {
        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(ENatureContentProvider.COLORS_FOR_CATEGORY.buildUpon().appendPath(String.valueOf(parentId)).build(), null, null, null, null);
        List<Color> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(new Color(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The projection fixes the columns to _id, English_name and Arabic_name, in the order that the
     * positional reads expect.
     */
    @Override
    public List<Habitat> getHabitats(int parentId){
        ContentResolver cr = mContext.getContentResolver();
        String[] columns = new String[] {
                "_id",
                "English_name",
                "Arabic_name"
        };
        Cursor cursor = cr.query(ENatureContentProvider.HABITATS_FOR_CATEGORY.buildUpon().appendPath(String.valueOf(parentId)).build(), columns, null, null, null);
        List<Habitat> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(new Habitat(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Rows are mapped by Status.objectifyFromCursor from the same three columns.
     */
    @Override
    public List<Status> getStatuses(int parentId) {
        ContentResolver cr = mContext.getContentResolver();
        String[] columns = new String[] {
                "_id",
                "English_name",
                "Arabic_name"
        };
        Cursor cursor = cr.query(ENatureContentProvider.STATUSES_FOR_CATEGORY.buildUpon().appendPath(String.valueOf(parentId)).build(), columns, null, null, null);
        List<Status> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(Status.objectifyFromCursor(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Reads two integers from the first row as the kingdom's size range; with no row the pair
     * (2,2) is returned.
     */
    @Override
    public Pair<Integer, Integer> getKingdomSizeRange(int parentId){
        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(ENatureContentProvider.SIZE_RANGE_FOR_CATEGORY.buildUpon().appendPath(String.valueOf(parentId)).build(), null, null, null, null);
        Pair<Integer, Integer> p = new Pair<Integer, Integer>(2,2);
        try {
            if (cursor.moveToNext()) {
                p = new Pair<Integer, Integer>(cursor.getInt(0), cursor.getInt(1));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return p;
    }

    /**
     * Returns (light, dark) gradient colours; each case assigns the dark colour first, but the
     * pair is always built start then end. Unknown ids resolve through their parent kingdoms the
     * same way as in getSizeIconResourceIdForCategory.
     */
    @Override
    public Pair<Integer, Integer> getThemeColors(int kingdomId) {
        int startColor;
        int endColor;
        switch (kingdomId) {
            case 3:
                //Birds
                endColor = ContextCompat.getColor(mContext,R.color.gradient_birds_dark);
                startColor = ContextCompat.getColor(mContext,R.color.gradient_birds_light);
                break;
            case 7:
                //Insects
                endColor = ContextCompat.getColor(mContext,R.color.gradient_insects_dark);
                startColor = ContextCompat.getColor(mContext,R.color.gradient_insects_light);
                break;
            case 6:
                //Mammals
                endColor = ContextCompat.getColor(mContext,R.color.gradient_mammals_dark);
                startColor = ContextCompat.getColor(mContext,R.color.gradient_mammals_light);
                break;
            case 2:
                //Flora
                endColor = ContextCompat.getColor(mContext,R.color.gradient_flora_dark);
                startColor = ContextCompat.getColor(mContext,R.color.gradient_flora_light);
                break;
            case 5:
                //Reptiles
                endColor = ContextCompat.getColor(mContext,R.color.gradient_reptiles_dark);
                startColor = ContextCompat.getColor(mContext,R.color.gradient_reptiles_light);
                break;
            case 4:
                //Marine
                endColor = ContextCompat.getColor(mContext,R.color.gradient_marine_dark);
                startColor = ContextCompat.getColor(mContext,R.color.gradient_marine_light);
                break;
            case -1:
                //default (id=-1)
                endColor = ContextCompat.getColor(mContext,R.color.gradient_default_dark);
                startColor = ContextCompat.getColor(mContext,R.color.gradient_default_light);
                break;
            default:
                Kingdom k = DataHub.get().getKingdom(kingdomId);
                int parentKingdomId = k!=null?k.getParentKingdomId():0;
                if(parentKingdomId!=0) {
                    return getThemeColors(parentKingdomId);
                }
                endColor = ContextCompat.getColor(mContext,R.color.gradient_default_dark);
                startColor = ContextCompat.getColor(mContext,R.color.gradient_default_light);
                break;
        }
        return new Pair<Integer, Integer>(startColor,endColor);
    }

    /**
     * Null when the kingdom is absent, otherwise the kingdom's name from getName.
     */
    @Override
    public String getKingdomName(int kingdomId) {
        Kingdom k = getKingdom(kingdomId);
        return k!=null?k.getName():null;
    }

    /**
     * Same id mapping as the colour and size methods, with menu icons; a kingdom with no listed id
     * and no parent gets the placeholder drawable.
     */
    @Override
    public Drawable getKingdomIcon(int kingdomId) {
        Drawable d;
        switch (kingdomId) {
            case 3:
                //Birds
                d = ContextCompat.getDrawable(mContext,R.drawable.icon_menu_birds);
                break;
            case 7:
                //Insects
                d = ContextCompat.getDrawable(mContext,R.drawable.icon_menu_insects);
                break;
            case 6:
                //Mammals
                d = ContextCompat.getDrawable(mContext,R.drawable.icon_menu_mammals);
                break;
            case 2:
                //Flora
                d = ContextCompat.getDrawable(mContext,R.drawable.icon_menu_flora);
                break;
            case 5:
                //Reptiles
                d = ContextCompat.getDrawable(mContext,R.drawable.icon_menu_reptiles);
                break;
            case 4:
                //Marine
                d = ContextCompat.getDrawable(mContext,R.drawable.icon_menu_marine);
                break;
            default:
                Kingdom k = DataHub.get().getKingdom(kingdomId);
                int pid = k!=null?k.getParentKingdomId():0;
                if(pid!=0){
                    return getKingdomIcon(pid);
                }

                d = ContextCompat.getDrawable(mContext,R.drawable.placeholder);
        }
        // Bounds are set to 40 by 40 pixels on every non-null drawable; a recursive call returns
        // early with the bounds already set by the inner call.
        if(d != null){
            d.setBounds(0, 0, 40, 40);
        }
        return d;
    }

    /**
     * The dark end of the theme gradient, that is the second element of getThemeColors.
     */
    @Override
    public int getProminentColor(int kingdomId) {
        return getThemeColors(kingdomId).second;
    }
    /**
     * Every kingdom in provider order, each row mapped to a Kingdom.
     */
    @Override
    public List<Kingdom> getAllKingdoms(){
        Cursor kingdomCursor = ENatureContentProviderClient.getAllKingdoms(mContext);
        List<Kingdom> kingdoms = new ArrayList<>();
        try {
            while (kingdomCursor.moveToNext()) {
                kingdoms.add(Kingdom.objectifyFromCursor(kingdomCursor));
            }
        } finally {
            if (kingdomCursor != null) {
                kingdomCursor.close();
            }
        }
        return kingdoms;
    }

    /**
     * With -1 every kingdom is read; otherwise only those whose Parent equals parentId. Kingdoms
     * whose getAnimalCount is 0 are dropped, which costs one animal query per kingdom row, and no
     * sort order is requested.
     */
    @Override
    public List<Kingdom> getKingdomChildren(int parentId) {
        ContentResolver cr = mContext.getContentResolver();

        String[] columns = new String[] {
                "_id" ,
                "English_name" ,
                "Arabic_name" ,
                "Parent" ,
                "English_description" ,
                "Arabic_description" ,
                "Thumbnail" ,
                "Icon" ,
                "Color"
        };
        String where = (parentId == -1 ? null : "Parent=?");
        String[] values = (parentId == -1 ? null : new String[] {String.valueOf(parentId)});
        String orderBy = null;

        Cursor cursor = cr.query(ENatureContentProvider.KINGDOMS_URI,columns, where, values, orderBy);

        List<Kingdom> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Kingdom k = Kingdom.objectifyFromCursor(cursor);
                int countAnimals = getAnimalCount(k.getId());
                if(countAnimals>0)
                    list.add(k);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns whether the first column of the first row from that count URI is non-zero; false
     * when the query yields no row.
     */
    @Override
    public boolean hasChildrenWhoHaveChildren(int kingdomId){
        Cursor cursor = mContext.getContentResolver().query(ENatureContentProvider.NUMBER_OF_CHILDREN_WITHOUT_CHILDREN_URI.buildUpon().appendPath(String.valueOf(kingdomId)).build(), null, null, null, null);

        try {
            if(cursor.moveToNext())
            {
                int num = cursor.getInt(0);
                return num!=0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Localized title taken from string resources.
     */
    @Override
    public String getDialogTitleForKingdoms() {
        return mContext.getResources().getString(R.string.animal_chooser_choose_kingdom);
    }

    /**
     * Takes on the filtering of getKingdomChildren, so kingdoms without animals are left out of
     * the pairs.
     */
    @Override
    public List<Pair<Integer, String>> getKingdomIdsAndNames(int parentId) {
        List<Pair<Integer, String>> pairs = new ArrayList<>();
        List<Kingdom> kingdoms = getKingdomChildren(parentId);

        for(Kingdom kingdom : kingdoms){
            pairs.add(new Pair<Integer, String>(kingdom.getId(), kingdom.getName()));
        }

        return pairs;
    }

    /**
     * The parent id travels as a path segment of the filter URI, while the filter map becomes the
     * selection.
     */
    @Override
    public Cursor getKingdomIdsAndNamesCursor(HashMap<String,String> checkedFilters, int parentId) {
        return getFilteredCursor(ENatureContentProvider.KINGDOMS_FILTER_URI.buildUpon().appendPath(String.valueOf(parentId)).build(), checkedFilters, mContext.getContentResolver());
    }


    /**
     * Writes sizebottom and sizetop into the caller's map before querying, so the map still holds
     * those bounds afterwards. Returns the first row's two integers, or null when the filtered
     * query yields no row.
     */
    @Override
    public Pair<Integer, Integer> getFilteredKingdomSizeRange(HashMap<String,String> checkedFilters, int parentId, int minSize, int maxSize){
        ContentResolver cr = mContext.getContentResolver();

        checkedFilters.put("sizebottom", String.valueOf(minSize));
        checkedFilters.put("sizetop", String.valueOf(maxSize));
        Cursor cursor = getFilteredCursor(ENatureContentProvider.SIZE_RANGE_FILTER_URI, checkedFilters, cr);

        try {
            return cursor.moveToNext() ? new Pair<Integer, Integer>(cursor.getInt(0), cursor.getInt(1)) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Builds the same selection as search, without the ecosystem clause, and sorts by ename or
     * aname, so every filter URI passed in must expose a column of that name. An empty map gives
     * an empty selection and no arguments. Returns an open cursor for the caller to close.
     */
    private Cursor getFilteredCursor(Uri colorsFilterUri, HashMap<String, String> checkedFilters, ContentResolver cr) {
        Set<String> keys = checkedFilters.keySet();
        String[] array = keys.toArray(new String[keys.size()]);
        String where = "";
        String[] values = new String[array.length];

        for ( int i = 0; i < array.length; i++ ) {
            if ( i > 0 ) {
                where += " AND ";
            }
            if ( array[i].equals("sizebottom")) {
                where += "(cast(Size as integer) >=? OR size isnull)";
                values[i] = checkedFilters.get("sizebottom");
            }
            else if (array[i].equals("sizetop")){
                where += "(cast(Size as integer) <=? OR size isnull)";
                values[i] = checkedFilters.get("sizetop");
            } else {
                where += array[i] + " LIKE ? ";
                values[i] = "%" + (checkedFilters.get(array[i])==null || checkedFilters.get(array[i]).isEmpty()?"":"#" + checkedFilters.get(array[i]) + "#") + "%";
            }
        }

        String orderBy = App.get().isArabicLocale()?"aname":"ename";
        return cr.query(colorsFilterUri, null, where, values, orderBy);
    }


    /**
     * Each row is mapped in provider order, and the cursor is closed even if mapping throws.
     */
    @Override
    public List<News> getAllNews() {
        List<News> list = new ArrayList<>();
        Cursor newsCursor = ENatureContentProviderClient.getAllNews(mContext);
        try {
            while(newsCursor.moveToNext()) {
                list.add(News.objectifyFromCursor(newsCursor));
            }
        } finally {
            if (newsCursor != null) {
                newsCursor.close();
            }
        }

        return list;
    }

    /**
     * Null when no news item has the id; otherwise the first row is mapped to News.
     */
    @Override
    public News getNews(int newsId) {
        Cursor newsCursor = ENatureContentProviderClient.getNewsWith_id(mContext, newsId);
        try {
            if (!newsCursor.moveToNext()) {
                return null;
            }
            return News.objectifyFromCursor(newsCursor);
        } finally {
            if (newsCursor != null) {
                newsCursor.close();
            }
        }
    }

    @Override
    public void setNewsPhoto(ImageView imageView, Uri photoUri) {
        loadImageWithGlideWithPlaceholder(imageView, photoUri);
    }

    @Override
    public List<Award> getAllAwards() {
        List<Award> list = new ArrayList<>();
        Cursor awardsCursor = ENatureContentProviderClient.getAllAwards(mContext);
        try {
            while (awardsCursor.moveToNext()) {
                list.add(Award.objectifyFromCursor(awardsCursor));
            }
        } finally {
            if (awardsCursor != null) {
                awardsCursor.close();
            }
        }

        return list;
    }

    @Override
    public Award getAward(int awardId) {
        Cursor awardCursor = ENatureContentProviderClient.getAwardWith_id(mContext, awardId);
        try {
            if (!awardCursor.moveToNext()) {
                return null;
            }

            return Award.objectifyFromCursor(awardCursor);
        } finally {
            if (awardCursor != null) {
                awardCursor.close();
            }
        }
    }

    @Override
    public void setAwardPhoto(ImageView imageView, Uri photoUri) {
        loadImageWithGlideWithPlaceholder(imageView, photoUri);
    }

    @Override
    public List<Sanctuary> getAllSanctuaries() {
        List<Sanctuary> list = new ArrayList<>();
        Cursor sanctuariesCursor = ENatureContentProviderClient.getAllSanctuaries(mContext);
        try {
            while (sanctuariesCursor.moveToNext()) {
                list.add(Sanctuary.objectifyFromCursor(sanctuariesCursor));
            }
        } finally {
            if (sanctuariesCursor != null) {
                sanctuariesCursor.close();
            }
        }

        return list;
    }

    /**
     * -1 returns every sanctuary; otherwise the animal id travels as a path segment, and a null
     * cursor gives an empty list.
     */
    @Override
    public List<Sanctuary> getSanctuaries(int animalId) {
        if(animalId==-1){
            return getAllSanctuaries();
        }

        ContentResolver cr = mContext.getContentResolver();
        List<Sanctuary> list = new ArrayList<>();
        Cursor cursor = cr.query(ENatureContentProvider.SANCTUARIES_FOR_ANIMAL_URI.buildUpon().appendPath(String.valueOf(animalId)).build(), null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext())
                    list.add(Sanctuary.objectifyFromCursor(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Null when no sanctuary has the id; otherwise the first row is mapped to a Sanctuary.
     */
    @Override
    public Sanctuary getSanctuary(int sanctuaryId) {
        Cursor sanctuaryCursor = ENatureContentProviderClient.getSanctuariesWith_id(mContext, sanctuaryId);
        try {
            if (!sanctuaryCursor.moveToNext()) {
                return null;
            }

            return Sanctuary.objectifyFromCursor(sanctuaryCursor);
        } finally {
            if (sanctuaryCursor != null) {
                sanctuaryCursor.close();
            }
        }
    }

    /**
     * Like the detail image but without the asset step or a placeholder: the external pictures
     * copy if present, else the URI itself, loaded on the main looper.
     */
    @Override
    public void setOverlayImage(final ImageView imageView, final Uri overlayUri) {

        new Thread(new Runnable() {
            public void run() {
                Uri source = null;
                if(overlayUri == null || TextUtils.isEmpty(overlayUri.toString()))
                    source = null;
                else {
                    source = getImageFileFromPrivateCache(overlayUri);
                    if(source==null){
                        source = overlayUri;
                    }
                }
                final Uri finalSource = source ;
                Handler handler = new Handler(mContext.getMainLooper());
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadImageWithGlide(imageView, finalSource);
                    }
                });
            }
        }).start();
    }

    /**
     * Binds the animal id to _id on the status URI and maps the first row, or returns null when
     * there is none.
     */
    @Override
    public Status getStatusFromAnimalId(int animalId) {
        ContentResolver cr = mContext.getContentResolver();
        String[] columns = new String[] {
                "_id",
                "English_name",
                "Arabic_name"
        };

        String selection = "_id=?";
        String[] selectionArgs = {String.valueOf(animalId)};

        Cursor cursor = cr.query(ENatureContentProvider.STATUS_URI, columns, selection, selectionArgs, null);
        try {
            return cursor.moveToNext() ? Status.objectifyFromCursor(cursor) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The kingdom id and search text both travel as path segments, and the URI builder encodes the
     * text; the caller closes the cursor.
     */
    @Override
    public Cursor getAnimalBigJoin(int kingdomId, CharSequence searchText) {
        return mContext.getContentResolver().query(ENatureContentProvider.BIG_JOIN_URI.buildUpon().appendPath(String.valueOf(kingdomId)).appendPath(String.valueOf(searchText)).build(), null, null, null, null);
    }

    @Override
    public Cursor getAllAnimalsCursor() {
        return ENatureContentProviderClient.getAllAnimals(mContext);
    }

    /**
     * coalesce turns null into an empty string, so rows with a null or an empty gallery are both
     * excluded; the empty string is bound as the single argument.
     */
    @Override
    public Cursor getAllAnimalPhotoUrlsCursor() {
        ContentResolver cr = mContext.getContentResolver();

        String[] columns = new String[] {
                "Image_gallery"
        };
        String where ="coalesce(Image_gallery, '') != ?" ;
        String[] values = new String[] {""};

        String orderBy = null;
        return cr.query(ENatureContentProvider.ANIMALS_URI,columns, where, values, orderBy);
    }

    /**
     * Same exclusion as the photo query, with the empty string written into the SQL instead of
     * bound.
     */
    @Override
    public Cursor getAllAnimalSoundUrlsCursor() {
        ContentResolver cr = mContext.getContentResolver();

        String[] columns = new String[] {
                "Call_sound"
        };
        String where ="coalesce(call_sound, '') != ''" ;
        String[] values = null;

        String orderBy = null;
        return cr.query(ENatureContentProvider.ANIMALS_URI,columns, where, values, orderBy);
    }

    /**
     * Expects rows of (letter, count) and maps each letter to the sum of the counts before it, the
     * 0-based position of its first animal. Trace with A:3, B:2, C:4: addValue goes -1, 2, 4, so A
     * maps to 0, B to 3 and C to 5. A kingdom id of -1 becomes an empty path segment, and the
     * filter text is passed as the selection string.
     */
    @Override
    public LinkedHashMap<String, Integer> getFirstLettersAndIndexOfFirstOccuranceForAnimalsInKingdomMap(int kingId, CharSequence filter) {
        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(ENatureContentProvider.ALPHABET_MAP_URI.buildUpon().appendPath(kingId == -1? "" : String.valueOf(kingId)).build(), null, String.valueOf(filter), null, null);
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        int prevValue = -1;
        int addValue = 0;

        try {
            while(cursor.moveToNext()) {
                int count = cursor.getInt(1);
                // prevValue starts at -1, so adding it before storing offsets every sum by one,
                // and the +1 below turns the result into a 0-based index.
                addValue += prevValue;
                map.put(cursor.getString(0), addValue + 1);
                prevValue = count;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return map;
    }


    /**
     * Open cursor of the animals linked to the sanctuary id; the caller closes it.
     */
    @Override
    public Cursor getAnimalsInSanctuary(int sanctuaryId) {
        return mContext.getContentResolver().query(ENatureContentProvider.ANIMALS_FOR_SANCTUARIES_URI.buildUpon().appendPath(String.valueOf(sanctuaryId)).build(), null, null, null, null);
    }

    /**
     * Built from positions 0 to 2 directly rather than through Status.objectifyFromCursor, so it
     * depends on the column order of the status query.
     */
    @Override
    public Status getStatus(int statusId) {
        Cursor statusCursor = ENatureContentProviderClient.getStatusWith_id(mContext, statusId);
        try {
            return statusCursor.moveToNext() ? new Status(statusCursor.getInt(0), statusCursor.getString(1), statusCursor.getString(2)) : null;
        } finally {
            if (statusCursor != null) {
                statusCursor.close();
            }
        }
    }

    /**
     * Same positional construction for a Color, or null when no row matches.
     */
    @Override
    public Color getColor(int colorId) {
        Cursor colorCursor = ENatureContentProviderClient.getColorsWith_id(mContext, colorId);
        try {
            return colorCursor.moveToNext() ? new Color(colorCursor.getInt(0), colorCursor.getString(1), colorCursor.getString(2)) :  null;
        } finally {
            if (colorCursor != null) {
                colorCursor.close();
            }
        }
    }

    /**
     * Null when no habitat has the id; otherwise the first row is mapped by
     * Habitat.objectifyFromCursor.
     */
    @Override
    public Habitat getHabitat(int habitatId) {
        Cursor habitatCursor = ENatureContentProviderClient.getHabitatsWith_id(mContext, habitatId);
        try {
            return habitatCursor.moveToNext() ? Habitat.objectifyFromCursor(habitatCursor) : null;
        } finally {
            if (habitatCursor != null) {
                habitatCursor.close();
            }
        }
    }

    /**
     * The contact, social and website values are fixed strings here, not read from resources or
     * the database, and do not change with the app language.
     */
    @Override
    public String getContactEmail() {
        return "info@wildatlas.example";
    }

    @Override
    public String getDialogTitleForAnimals() {
        return "Animals";
    }

    @Override
    public String getFacebookLink() {
        return "https://www.facebook.com/wildatlas";
    }

    @Override
    public String getFriendsLink() {
        return "http://www.greenfriends.example";
    }

    @Override
    public String getInstagramLink() {
        return "https://instagram.com/wildatlas/";
    }

    @Override
    public String getDalnovexLink() {
        return "http://www.sponsor.example/";
    }

    @Override
    public String getTwitterLink() {
        return "https://twitter.com/wildatlas";
    }

    @Override
    public String getWebsite() {
        return "http://www.wildatlas.example";
    }

    @Override
    public String getYoutubeLink() {
        return "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
    }
}
