/*
 * Fetches an incremental content update from a remote service and applies it to the local database
 * and the on-device media files. executeSync sends the last saved sync time; on a good response a
 * background thread applies each content type in a fixed order. Most types follow one pattern:
 * delete local rows whose ids are missing from the server's existing list, then add the insert
 * items and rewrite the update items. Animals also delete and fetch their image and sound files,
 * and pages can replace the acknowledgment and partner tables outright. The saved time in the
 * preference "firstsyncover" advances only when every step succeeds; every failure path ends in
 * handleError.
 */
package com.dalnovex.sasolqatar.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dalnovex.sasolqatar.data.db.ENatureContentProvider;
import com.dalnovex.sasolqatar.data.db.ENatureContentProviderClient;
import com.dalnovex.sasolqatar.data.db.ENatureDbHelper;
import com.dalnovex.sasolqatar.data.download.NeikoService;
import com.dalnovex.sasolqatar.data.download.SyncIntentService;
import com.dalnovex.sasolqatar.helpers.TextUtilsExt;
import com.dalnovex.sasolqatar.helpers.Utils;
import com.dalnovex.sasolqatar.models.Animal;
import com.dalnovex.sasolqatar.models.Award;
import com.dalnovex.sasolqatar.models.Color;
import com.dalnovex.sasolqatar.models.Ecosystem;
import com.dalnovex.sasolqatar.models.Habitat;
import com.dalnovex.sasolqatar.models.Kingdom;
import com.dalnovex.sasolqatar.models.News;
import com.dalnovex.sasolqatar.models.Page;
import com.dalnovex.sasolqatar.models.Sanctuary;
import com.dalnovex.sasolqatar.models.Status;
import com.dalnovex.sasolqatar.models.Update;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Sync {
    /**
     * Seconds taken off the device clock before the time is saved, 420 being seven minutes.
     * Example: a device time of 1,000,000 s is stored as 999,580, so the next request covers the
     * overlap again.
     */
    private static final long SERVER_CLOCK_LAG_SECONDS = 420;

    private final Context mContext;
    private final File mImagesDirectory;
    private final File mSoundsDirectory;
    /**
     * Told 100 when a run ends, on the success path from the background thread and on every error
     * path through handleError.
     */
    private SyncIntentService.DownloadProgressUpdater downloadProgressUpdater;
    private ENatureDbHelper dbHelper;

    /**
     * Only stores its inputs and resolves folders; nothing is fetched until executeSync is called.
     */
    public Sync(Context context, SyncIntentService.DownloadProgressUpdater onDownloaded)
    {
        this.downloadProgressUpdater = onDownloaded;
        this.mContext = context;
        // Sound files go in the app's external alarms folder and images in its external pictures
        // folder; syncAnimals deletes from and downloads into these two folders.
        mSoundsDirectory = context.getExternalFilesDir(Environment.DIRECTORY_ALARMS);
        mImagesDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dbHelper = ENatureDbHelper.getInstance(mContext);
    }

    /**
     * Returns at once: the request is queued, and the database work happens later on a background
     * thread.
     */
    public void executeSync() {
        //call retrofit
        downloadAndDeserialize();
    }

    /**
     * Server ids in existing are the ones to keep, so any local id not among them is deleted.
     * Example: local ids {1, 2, 3} and existing [1, 3] delete only row 2. An empty existing array
     * deletes every local row, and a null one throws inside the background run.
     */
    private void syncHabitats(Update.UpdateData<Habitat> updates) {
        Uri URI = ENatureContentProvider.HABITATS_URI;
        HashSet<Integer> existingIds = getAllIdsInDb(URI, "_id", 0);
        existingIds = subtractIntArray(existingIds, updates.existing);
        for (Integer id: existingIds) {
            ENatureContentProviderClient.removeHabitatsWith_id(mContext, id);
        }
        // insert and update may each be null, which means no rows of that kind; Arabic text goes
        // through TextUtilsExt.asSent before it is stored, in both branches.
        if (updates.insert != null) {
            for (Habitat a : updates.insert) {
                ENatureContentProviderClient.addHabitats(mContext, a.getId(), a.getEnglishName(), TextUtilsExt.asSent(a.getArabicName()));
            }
        }
        if (updates.update != null) {
            for (Habitat a : updates.update) {
                ENatureContentProviderClient.updateHabitats(mContext, a.getId(), a.getEnglishName(), TextUtilsExt.asSent(a.getArabicName()));
            }
        }
    }

    /**
     * Same keep-or-delete step as syncHabitats, applied to the kingdoms table; inserts and updates
     * pass the same ten fields, including the parent kingdom id, thumbnail, icon and color.
     */
    private void syncKingdoms(Update.UpdateData<Kingdom> updates) {
        Uri URI = ENatureContentProvider.KINGDOMS_URI;
        HashSet<Integer> existingIds = getAllIdsInDb(URI, "_id", 0);
        existingIds = subtractIntArray(existingIds, updates.existing);

        for (Integer id: existingIds)
        {
            ENatureContentProviderClient.removeKingdomsWith_id(mContext, id);
        }

        if (updates.insert != null) {
            for (Kingdom a : updates.insert) {

                ENatureContentProviderClient.addKingdoms(mContext, a.getId(), a.getEnglishName(), TextUtilsExt.asSent(a.getArabicName()), a.getParentKingdomId(), a.getEnglishDescription(), TextUtilsExt.asSent(a.getArabicDescription()), a.getStringThumbnail(), a.getStringIcon(), a.getColor());
            }
        }
        if (updates.update != null) {
            for (Kingdom a: updates.update)
            {
                ENatureContentProviderClient.updateKingdoms(mContext, a.getId(), a.getEnglishName(), TextUtilsExt.asSent(a.getArabicName()), a.getParentKingdomId(), a.getEnglishDescription(), TextUtilsExt.asSent(a.getArabicDescription()), a.getStringThumbnail(), a.getStringIcon(), a.getColor());
            }
        }
    }

    /**
     * Same keep-or-delete, insert and update steps as syncHabitats, for sanctuaries, which also
     * store a map image and a geolocation.
     */
    private void syncSanctuaries(Update.UpdateData<Sanctuary> updates) {
        Uri URI = ENatureContentProvider.SANCTUARIES_URI;
        HashSet<Integer> existingIds = getAllIdsInDb(URI, "_id", 0);
        existingIds = subtractIntArray(existingIds, updates.existing);
        for (Integer id: existingIds) {
            ENatureContentProviderClient.removeSanctuariesWith_id(mContext, id);
        }
        if (updates.insert != null) {
            for (Sanctuary a: updates.insert) {
                ENatureContentProviderClient.addSanctuaries(mContext, a.getId(), a.getEnglishName(), TextUtilsExt.asSent(a.getArabicName()), a.getEnglishDescription(), TextUtilsExt.asSent(a.getArabicDescription()), a.getMapImage(), a.getGeoLocation());
            }
        }
        if (updates.update != null) {
            for (Sanctuary a: updates.update)
                ENatureContentProviderClient.updateSanctuaries(mContext, a.getId(), a.getEnglishName(), TextUtilsExt.asSent(a.getArabicName()), a.getEnglishDescription(), TextUtilsExt.asSent(a.getArabicDescription()), a.getMapImage(), a.getGeoLocation());
        }
    }

    /**
     * Same keep-or-delete, insert and update steps as syncHabitats, for the status table.
     */
    private void syncStatuses(Update.UpdateData<Status> updates) {
        Uri URI = ENatureContentProvider.STATUS_URI;
        HashSet<Integer> existingIds = getAllIdsInDb(URI, "_id", 0);
        existingIds = subtractIntArray(existingIds, updates.existing);
        for (Integer id: existingIds) {
            ENatureContentProviderClient.removeStatusWith_id(mContext, id);
        }
        if (updates.insert != null) {
            for (Status a: updates.insert) {
                ENatureContentProviderClient.addStatus(mContext, a.getId(), a.getEnglishName(), TextUtilsExt.asSent(a.getArabicName()));
            }
        }
        if (updates.update != null) {
            for (Status a: updates.update)
                ENatureContentProviderClient.updateStatus(mContext, a.getId(), a.getEnglishName(), TextUtilsExt.asSent(a.getArabicName()));
        }
    }

    /**
     * Builds the HTTP client and Retrofit service for each call and queues one updateDb request.
     * The response callback decides whether the background apply thread starts or an error is
     * shown.
     */
    private void downloadAndDeserialize() {

        Log.d("QATARAPP", "start service");
        final SharedPreferences prefs = mContext.getSharedPreferences("enatureprefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // The last saved sync time in seconds; before any run has succeeded the fixed default is
        // sent instead.
        long latestSyncSeconds = prefs.getLong("firstsyncover", 1497628923);

        // Captured before the request is sent, and set back by the server clock's lag. Anything
        // changed on the server while the request is in flight is fetched again on the next run
        // rather than skipped.
        final long timeNow = new Date().getTime() / 1000 - SERVER_CLOCK_LAG_SECONDS;


        // Logs whole request and response bodies, not just their headers.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connection and read each get up to 60 seconds before the call fails into onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("server.url", "https://enature.example"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NeikoService service = retrofit.create(NeikoService.class);

        // The server is asked only for changes since latestSyncSeconds; the reply holds, per type,
        // the ids to keep plus the items to insert and update.
        Call<Update> call = service.updateDb(latestSyncSeconds);

        // Retrofit on Android runs these callbacks on the main thread, so handleError can show a
        // Toast directly here, while the database work is moved onto its own thread.
        call.enqueue(new Callback<Update>() {
            @Override
            public void onResponse(Call<Update> call, Response<Update> response) {
                final Update update = response.body();
                // Success needs all three: HTTP 200, a parsed body, and a status of 1 from the
                // server. Anything else goes to the else branch without touching the database or
                // the saved time.
                if (response.code() == 200 && update != null && update.status == 1) {
                    //save datetime
                    Thread background = new Thread(new Runnable() {
                        // Runs off the main thread so the many provider writes and synchronous
                        // file deletes do not block the UI.
                        @Override
                        public void run() {
                            // If any step throws, the timestamp is not saved and the error is
                            // shown on the main thread. The next run then asks again from the
                            // previous point and reapplies the same changes.
                            try {
                                // Each step writes straight away, so if a later step throws, the
                                // tables changed by earlier steps stay changed until the next run.
                                syncPages(update.data.pages);
                                syncColors(update.data.colors);
                                syncNews(update.data.news);
                                syncAwards(update.data.awards);
                                syncAnimals(update.data.animals);
                                syncStatuses(update.data.status);
                                syncSanctuaries(update.data.sanctuaries);
                                syncKingdoms(update.data.kingdoms);
                                syncHabitats(update.data.habitats);
                                syncEcosystems(update.data.ecosystems);

                                // Progress is reported as complete before the time is saved.
                                downloadProgressUpdater.onUpdate(100);

                                // Saves the time taken before the request, not the time the work
                                // finished, so nothing changed during the run is missed.
                                editor.putLong("firstsyncover", timeNow).commit();
                            } catch (final RuntimeException e) {
                                // The error is handed to the main looper because handleError shows
                                // a Toast, which needs the main thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleError(e.getMessage());
                                    }
                                });
                            }
                        }
                    });
                    background.start();
                } else {
                    // Prefers the server's own alert text when a body was parsed, otherwise the
                    // HTTP status message.
                    String msg = update != null ? update.alert : response.message();
                    handleError(msg);
                }
            }

            @Override
            public void onFailure(Call<Update> call, Throwable t) {
                // Network errors and unparsable replies land here; the saved time is left as it
                // was.
                handleError(t.getMessage());
            }
        });
    }

    /**
     * Unlike the other types, deletion is skipped entirely when existing is empty, so an empty
     * list keeps all local ecosystems. Work goes through dbHelper rather than the content
     * provider.
     */
    private void syncEcosystems(Update.UpdateData<Ecosystem> updates) {

        Log.d("ECOSYSTEM","sync");
        if(updates.existing.length > 0) {
            List<Integer> ids = new ArrayList<>();
            for (int id:updates.existing)
                ids.add(id);

            // Each local id is checked against the server list with List.contains, a linear scan
            // per id.
            List<Integer> currentIds = dbHelper.getAllEcosystemsId();
            for(Integer id: currentIds){
                if(!ids.contains(id)){
                    dbHelper.deleteEcosystem(id);
                }
            }
        }

        // Inserts and updates both go to updateEcosystems; null or empty arrays are skipped.
        if(  updates.insert != null && updates.insert.length > 0)
            dbHelper.updateEcosystems(updates.insert);
        if(  updates.update != null && updates.update.length > 0)
            dbHelper.updateEcosystems(updates.update);

    }

    /**
     * Shared end of every failure path; it must run on the main thread because of the Toast.
     */
    private void handleError(String message) {
        Log.d("QATARAPP", "fail");
        // Reports 100 even on failure, so anything waiting on progress sees the run end.
        downloadProgressUpdater.onUpdate(100);
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Like the other types, but each animal also owns files on disk: photos and call sound only
     * when that cache is enabled, and the thumbnail always.
     */
    private void syncAnimals(Update.UpdateData<Animal> updates) {
        Uri URI = ENatureContentProvider.ANIMALS_URI;
        //remove from db the elements in db & in delete
        HashSet<Integer> existingIds = getAllIdsInDb(URI, "_id", 0);
        existingIds = subtractIntArray(existingIds, updates.existing);
        // Both cache settings are read once per run and applied to every delete, insert and update
        // below.
        boolean gallcache = Utils.cachingEnabledForGallery(mContext);
        boolean sndcache = Utils.cachingEnabledForSounds(mContext);
        //existingIds is now an hashset with only the elements to delete from disk
        if (existingIds.size() > 0) {
            for (Integer id : existingIds) {
                // The animal is looked up before its rows are removed, since its photo, sound and
                // thumbnail names are needed to delete the files.
                Animal animal = DataHub.get().getAnimal(id);
                if (gallcache) {
                    Utils.deleteFilesSync(mImagesDirectory, animal.getPhotos());
                }
                if (sndcache) {
                    Utils.deleteFileSync(mSoundsDirectory, animal.getCallSound());
                }
                // Thumbnails are deleted whatever the cache settings, matching the inserts, which
                // always download them.
                Utils.deleteFileSync(mImagesDirectory, animal.getThumbnail());
                //remove from db
                ENatureContentProviderClient.removeAnimalsMoltiAMolti(mContext, id);
                // The MoltiAMolti rows for the id are removed before the animal row itself.
                ENatureContentProviderClient.removeAnimalsWith_id(mContext, id);

            }
        }
        //add from update.insert
        if (updates.insert != null) {
            for (Animal animal : updates.insert) {
                if (gallcache) {
                    // Downloads are started and not awaited, so the database rows can be written
                    // before the files arrive.
                    Utils.downloadFilesAsync(mImagesDirectory, animal.getPhotos());
                }
                if (sndcache) {
                    Utils.downloadFileAsync(mSoundsDirectory, animal.getCallSound());
                }
                Utils.downloadFileAsync(mImagesDirectory, animal.getThumbnail());
                // The MoltiAMolti rows are written before the main animal row, the same order as
                // the update path.
                ENatureContentProviderClient.addAnimalsMoltiAMolti(mContext, animal);
                ENatureContentProviderClient.addAnimals(mContext,animal.getId(), animal.getEnglishName(),TextUtilsExt.asSent(animal.getArabicName()),animal.getEnglishCommonName(),animal.getArabicCommonName(),animal.getEnglishSynonym(),animal.getArabicSynonym(),animal.getEnglishClassification(),animal.getArabicClassification(),animal.getEnglishScientificName(),animal.getArabicScientificName(),animal.getArabicQatarLocalName(),animal.getEnglishQatarLocalName(),animal.getEnglishType(),animal.getArabicType(),animal.getEnglishOrder(),animal.getArabicOrder(),animal.getEnglishFamily(),animal.getArabicFamily(),animal.getEnglishStatusText(),animal.getArabicStatusText(),animal.getSizeValue(),animal.getSizeText(),animal.getEnglishSizeText(),animal.getArabicSizeText(),animal.getStringCallSound(),animal.getEnglishDescription(),TextUtilsExt.asSent(animal.getArabicDescription()),animal.getStringThumbnail(),animal.getImageGalleryString(),animal.getStatusCancellettoString(),animal.getAnimalKingdomsCancellettoString(),animal.getHabitatsCancellettoString(),animal.getColorsCancellettoString(),animal.getSanctuariesCancellettoString(),animal.getSpecies(),animal.getEcosystem());



            }
        }
        //update from update.update
        if (updates.update != null) {
            for (Animal animal : updates.update) {
                // The stored version is fetched first to find the old file names, before the row
                // is overwritten below.
                Animal oldAnimal = DataHub.get().getAnimal(animal.getId());
                if (gallcache) {
                    // Old files are deleted synchronously before the new download starts, so a
                    // file kept under the same name is removed before its replacement is fetched,
                    // not after.
                    Utils.deleteFilesSync(mImagesDirectory, oldAnimal.getPhotos());
                    Utils.downloadFilesAsync(mImagesDirectory, animal.getPhotos());
                }
                if (sndcache) {
                    Utils.deleteFileSync(mSoundsDirectory, oldAnimal.getCallSound());
                    Utils.downloadFileAsync(mSoundsDirectory, animal.getCallSound());
                }
                // As with inserts, the thumbnail is replaced whatever the cache settings.
                Utils.deleteFileSync(mImagesDirectory, oldAnimal.getThumbnail());
                Utils.downloadFileAsync(mImagesDirectory, animal.getThumbnail());
                ENatureContentProviderClient.updateAnimalsMoltiAMolti(mContext, animal);
                // The size is stored as its number, as inserts store it.
                ENatureContentProviderClient.updateAnimals(mContext,animal.getId(), animal.getEnglishName(),TextUtilsExt.asSent(animal.getArabicName()),animal.getEnglishCommonName(),animal.getArabicCommonName(),animal.getEnglishSynonym(),animal.getArabicSynonym(),animal.getEnglishClassification(),animal.getArabicClassification(),animal.getEnglishScientificName(),animal.getArabicScientificName(),animal.getArabicQatarLocalName(),animal.getEnglishQatarLocalName(),animal.getEnglishType(),animal.getArabicType(),animal.getEnglishOrder(),animal.getArabicOrder(),animal.getEnglishFamily(),animal.getArabicFamily(),animal.getEnglishStatusText(),animal.getArabicStatusText(),animal.getSizeValue(),animal.getSizeText(),animal.getEnglishSizeText(),animal.getArabicSizeText(),animal.getStringCallSound(),animal.getEnglishDescription(),TextUtilsExt.asSent(animal.getArabicDescription()),animal.getStringThumbnail(),animal.getImageGalleryString(),animal.getStatusCancellettoString(),animal.getAnimalKingdomsCancellettoString(),animal.getHabitatsCancellettoString(),animal.getColorsCancellettoString(),animal.getSanctuariesCancellettoString(),animal.getSpecies(),animal.getEcosystem());

            }
        }
    }

    /**
     * Same keep-or-delete, insert and update steps as syncHabitats, for news items with title,
     * text, thumbnail, image and date.
     */
    private void syncNews(Update.UpdateData<News> updates) {

        Uri URI = ENatureContentProvider.NEWS_URI;
        HashSet<Integer> existingIds = getAllIdsInDb(URI, "_id", 0);
        existingIds = subtractIntArray(existingIds, updates.existing);
        for (Integer id: existingIds) {
            ENatureContentProviderClient.removeNewsWith_id(mContext, id);
        }
        if (updates.insert != null) {
            for (News a: updates.insert) {
                ENatureContentProviderClient.addNews(mContext,a.getId(),a.getEnglishTitle(),TextUtilsExt.asSent(a.getArabicTitle()),a.getEnglishText(),TextUtilsExt.asSent(a.getArabicText()), a.getThumbnailString(),a.getImageString(), a.getDate());
            }
        }
        if (updates.update != null) {
            for (News a: updates.update) {
                ENatureContentProviderClient.updateNews(mContext,a.getId(),a.getEnglishTitle(),TextUtilsExt.asSent(a.getArabicTitle()),a.getEnglishText(),TextUtilsExt.asSent(a.getArabicText()), a.getThumbnailString(),a.getImageString(), a.getDate());
            }
        }
    }


    /**
     * Same steps as syncNews, for awards, which carry the same fields.
     */
    private void syncAwards(Update.UpdateData<Award> updates) {

        Uri URI = ENatureContentProvider.AWARDS_URI;
        HashSet<Integer> existingIds = getAllIdsInDb(URI, "_id", 0);
        existingIds = subtractIntArray(existingIds, updates.existing);
        for (Integer id: existingIds) {
            ENatureContentProviderClient.removeAwardWith_id(mContext, id);
        }
        if (updates.insert != null) {
            for (Award a: updates.insert) {
                ENatureContentProviderClient.addAward(mContext,a.getId(),a.getEnglishTitle(),TextUtilsExt.asSent(a.getArabicTitle()),a.getEnglishText(),TextUtilsExt.asSent(a.getArabicText()), a.getThumbnailString(),a.getImageString(), a.getDate());
            }
        }
        if (updates.update != null) {
            for (Award a: updates.update) {
                ENatureContentProviderClient.updateAward(mContext,a.getId(),a.getEnglishTitle(),TextUtilsExt.asSent(a.getArabicTitle()),a.getEnglishText(),TextUtilsExt.asSent(a.getArabicText()), a.getThumbnailString(),a.getImageString(), a.getDate());
            }
        }
    }
    /**
     * Same keep-or-delete, insert and update steps as syncHabitats; each inserted or updated page
     * may also carry acknowledgment and partner data, which replaces those tables.
     */
    private void syncPages(Update.UpdateData<Page> updates) {
        Uri URI = ENatureContentProvider.PAGES_URI;
        HashSet<Integer> existingIds = getAllIdsInDb(URI, "_id", 0);
        existingIds = subtractIntArray(existingIds, updates.existing);
        for (Integer id: existingIds) {
            ENatureContentProviderClient.removePagesWith_id(mContext, id);
        }
        if (updates.insert != null) {
            for (Page a: updates.insert) {
                ENatureContentProviderClient.addPages(mContext,a.getId(),a.getEnglishName(),TextUtilsExt.asSent(a.getArabicName()),a.getEnglishDescription(),TextUtilsExt.asSent(a.getArabicDescription()));
                // Run after the page row is written, for both new and changed pages.
                checkIfContainsAck(a);
                checkIfContainsPartners(a);
            }
        }
        if (updates.update != null) {
            for (Page a: updates.update)
            {
                ENatureContentProviderClient.updatePages(mContext,a.getId(),a.getEnglishName(),TextUtilsExt.asSent(a.getArabicName()),a.getEnglishDescription(),TextUtilsExt.asSent(a.getArabicDescription()));
                checkIfContainsAck(a);
                checkIfContainsPartners(a);
            }
        }
    }

    /**
     * A page with no partner group leaves the tables as they are; one that has them wipes both
     * partner tables and refills them, so the last such page in the run wins.
     */
    private void checkIfContainsPartners(Page a) {
        if(a.getPartners_group() != null) {
            // Both tables are emptied before the insert, so no rows from an earlier run remain.
            dbHelper.emptiesTable("Partners");
            dbHelper.emptiesTable("PartnersGroups");
            dbHelper.insertPartners(a.getPartners_group());
        }
    }

    /**
     * Same replace-all rule as checkIfContainsPartners, for the single acknowledgments table.
     */
    private void checkIfContainsAck(Page a) {
        if(a.getAcknowledgments() != null)
        {
            dbHelper.emptiesTable("Acknowledgments");
            dbHelper.insertAcknowledgment(a.getAcknowledgments());
        }
    }

    /**
     * Same keep-or-delete, insert and update steps as syncHabitats, for the colors table.
     */
    private void syncColors(Update.UpdateData<Color> updates) {
        Uri URI = ENatureContentProvider.COLORS_URI;
        HashSet<Integer> existingIds = getAllIdsInDb(URI, "_id", 0);
        existingIds = subtractIntArray(existingIds, updates.existing);
        for (Integer id: existingIds) {
            ENatureContentProviderClient.removeColorsWith_id(mContext, id);
        }
        if (updates.insert != null) {
            for (Color a: updates.insert) {
                ENatureContentProviderClient.addColors(mContext,a.getId(),a.getEnglishName(),TextUtilsExt.asSent(a.getArabicName()));
            }
        }
        if (updates.update != null) {
            for (Color a: updates.update) {
                ENatureContentProviderClient.updateColors(mContext,a.getId(),a.getEnglishName(),TextUtilsExt.asSent(a.getArabicName()));
            }
        }
    }

    /**
     * Returns base minus toSubtract. It modifies base in place and returns it.
     */
    private HashSet<Integer> subtractIntArray(HashSet<Integer> base, int[] toSubtract)
    {
        // Boxing into a set collapses duplicates; ids not present in base are ignored by
        // removeAll.
        HashSet<Integer> toSubtractTyped = new HashSet<>();
        for (int i = 0; i < toSubtract.length; i++)
        {
            toSubtractTyped.add(toSubtract[i]);
        }
        base.removeAll(toSubtractTyped);
        return base;
    }

    /**
     * Collects every value of one integer column from a provider table into a set, which the sync
     * methods use as the list of local ids.
     */
    private HashSet<Integer> getAllIdsInDb(Uri URI, String columnName, int columnIdx) {
        // The projection holds only columnName, so columnIdx 0 reads that column.
        Cursor c = mContext.getContentResolver().query(URI, new String[]{columnName}, null, null, null);
        HashSet<Integer> existingIds = new HashSet<>();
        try {
            // A null cursor yields an empty set, which means no local rows are deleted; the cursor
            // is closed in finally even if reading throws.
            while (c != null && c.moveToNext()) {
                existingIds.add(c.getInt(columnIdx));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return existingIds;
    }

}
