/*
 * Single data contract that extends each of the per-topic repository interfaces here. It adds
 * getters for texts and links, cursors for notes, my list and favourites, photo submission, sync
 * and filtered search. Image loaders take an ImageView and a Uri and return nothing, so callers
 * hand over the view instead of receiving an image.
 */
package com.dalnovex.sasolqatar.data.contracts;

import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.dalnovex.sasolqatar.data.download.SyncIntentService;
import com.dalnovex.sasolqatar.models.MyListItem;
import com.dalnovex.sasolqatar.models.Note;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public interface IRepository extends IAnimalRepository, IKingdomRepository, ISanctuaryRepository, INewsRepository, IAwardRepository, IStatusRepository, IColorRepository, IHabitatRepository{
    String getDialogTitleForAnimals();
    String getAboutUsText();
    String getDisclaimerText();
    String getSanctuariesIntroText();
    String getQatarEnvLawText();
    String getContactEmail();
    String getWebsite();
    String getFacebookLink();
    String getTwitterLink();
    String getInstagramLink();
    String getDalnovexLink();
    String getFriendsLink();
    String getYoutubeLink();
    Pair<String, String> getAboutUsQatarMuseumCouncilTitleAndText();
    Pair<String, String> getAboutUsDalnovexTitleAndText();
    Pair<String, String> getAboutUsSupremeEducationCouncilTitleAndText();
    Pair<String,String> getAboutUsFriendsTitleAndText();
    LinkedHashMap<Integer, List<String>> getAcknowledgements();
    String getAcknowledgementsHeader();
    /**
     * Everything for one submission is passed as separate arguments: the position as latitude and
     * longitude doubles, the time as a long and the image as a file path string.
     */
    void sendPhoto(int from, int newNoteId, int entryType, String fullName, String email, String phoneNumber, double latitude, double longitude, String animalName, long timestamp, String filePath);

    /**
     * Progress reporting goes through the SyncIntentService.DownloadProgressUpdater that the
     * caller passes in.
     */
    void sync(SyncIntentService.DownloadProgressUpdater downloadProgressUpdater);

    /**
     * The search cursors take the filter map plus the id of the kingdom being searched.
     */
    Cursor search(HashMap<String, String> search, int kingdomId);
    /**
     * These three cursors take the same filter map and kingdom id as search.
     */
    Cursor getStatusIdsAndNamesCursor(HashMap<String, String> search, int kingdomId);
    Cursor getColorIdsAndNamesCursor(HashMap<String, String> search, int kingdomId);
    Cursor getHabitatIdsAndNamesCursor(HashMap<String, String> search, int kingdomId);
    Pair<Integer, Integer> getCategorySelectionColors();
    Pair<Integer, Integer> getDefaultColors();
    int getSizeIconResourceIdForCategory(int id);
    /**
     * saveNote and updateNote each come in two forms that differ only in taking the position as
     * raw doubles or as a Maps LatLng.
     */
    void saveNote(int animalId, double lat, double lng, long timestamp, String text);
    void saveNote(int animalId, LatLng latLng, long timeSnapshot, String text);
    /**
     * updateNote also takes the id of the note to change.
     */
    void updateNote(int noteId, int animalId, double lat, double lng, long timestamp, String text);
    void updateNote(int noteId, int animalId, LatLng latLng, long timeSnapshot, String text);

    Cursor getFavourites();
    Cursor getAnimalsInMyList();
    Cursor getMyList();
    Cursor getMyNotes();
    Cursor getAnimalsInMyNotes();

    void deleteNote(int id);
    MyListItem getMyListItem(int id);
    void deleteMyListItem(int id);
    Note getNoteForAnimal(int animalId);
    Note getNote(int id);

    void setMyListItemPhoto(ImageView iv, Uri uri);
    Uri getAudioFileFromPrivateCache(Uri uri);
    void setNotePhoto(ImageView iv, Uri uri);

    void setPhoto(ImageView iv, Uri uri);
}
