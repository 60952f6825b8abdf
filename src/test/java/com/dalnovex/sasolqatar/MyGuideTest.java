/*
 * Tests the personal parts of the guide: favourites, notes with their place and date, settings,
 * the downloadable photos switch, and the species photo share flow with its upload to the local
 * content server. Each test starts from a fresh launch, moves with the main activity's navigate
 * methods or the drawer, and then checks the screen, the snackbar or toast text, the data DataHub
 * returns, the files in the app's pictures folder or the files the server writes to its uploads
 * folder. Device behaviour is set through Robolectric shadows: a granted location permission with
 * a last known GPS location, a Geocoder shadow, a chooser result handed back to the activity, and
 * a content observer counting writes to the notes URI.
 */
package com.dalnovex.sasolqatar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.db.MyENatureContentProvider;
import com.dalnovex.sasolqatar.fragments.FragmentCategorySelection;
import com.dalnovex.sasolqatar.fragments.FragmentDetail;
import com.dalnovex.sasolqatar.fragments.FragmentFavourites;
import com.dalnovex.sasolqatar.fragments.FragmentMyList;
import com.dalnovex.sasolqatar.fragments.FragmentMyNotes;
import com.dalnovex.sasolqatar.fragments.FragmentNote;
import com.dalnovex.sasolqatar.fragments.FragmentSettings;
import com.dalnovex.sasolqatar.fragments.FragmentShareSpeciesPhotoConfirm;
import com.dalnovex.sasolqatar.fragments.FragmentShareSpeciesPhotoWithDescription;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyGuideTest extends AppTestBase {

    /**
     * Runs before every test, so each one starts from a freshly launched main activity.
     */
    @Before
    public void launch() throws Exception {
        mMain = Harness.launch();
    }

    /**
     * Opens the drawer's personal list screen and returns the list on the tab whose fragment is of
     * the given class.
     */
    private RecyclerView myList(Class<? extends Fragment> tab, int rows) {
        return list(openDrawerItem(R.id.navItem_myEnature), tab::isInstance, rows);
    }

    private View screenView() {
        return screen().getView();
    }

    /**
     * Idles first so a snackbar posted by the last action is shown, then reads its text from the
     * window's decor view by the Material snackbar's text id.
     */
    private String snack() {
        Harness.idle();
        return text(mMain.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void favouritesListTheMarkedSpeciesAndOpenThem() {
        mMain.navigateToAnimalDetail(2, new ArrayList<>(Arrays.asList(2)));
        screenView().findViewById(R.id.imgView_detailFavourites).performClick();

        RecyclerView favourites = myList(FragmentFavourites.class, 1);
        assertEquals("Osprey", text(Harness.row(favourites, 0), R.id.txtView_favouriteName));
        Harness.row(favourites, 0).performClick();

        assertTrue(screen() instanceof FragmentDetail);
        assertEquals("Osprey", text(screenView(), R.id.txtView_detailTitle));
    }

    /**
     * Grants fine location and sets a GPS last known location stamped with the current time, so
     * the app reads this position when it asks the location manager.
     */
    private void locateDeviceAt(double latitude, double longitude) {
        shadowOf(Harness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(Harness.app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void noteIsWrittenWithPlaceAndDateThenListedEditedAndDeleted() {
        locateDeviceAt(25.3, 51.2);
        mMain.navigateToAnimalDetail(2, new ArrayList<>(Arrays.asList(2)));
        screenView().findViewById(R.id.imgView_detailAddNote).performClick();
        assertTrue(screen() instanceof FragmentNote);
        final View note = screenView();
        // The place is filled in after the screen opens, so the test idles until the location text
        // starts with the latitude set above.
        Harness.idleUntil("the place", () -> text(note, R.id.txtView_noteLocation).startsWith("25.3"));
        ((EditText) note.findViewById(R.id.editText_noteText)).setText("Fishing over the mangroves");

        // The toolbar's back saves the note; the first save reports Note saved, and saving an
        // existing note reports Note updated.
        Harness.clickToolbarItem(mMain, R.id.action_back);

        assertEquals("Note saved", snack());
        assertEquals(25.3, DataHub.get().getNoteForAnimal(2).getLocation().latitude, 1e-9);
        RecyclerView notes = myList(FragmentMyNotes.class, 1);
        assertEquals("Fishing over the mangroves", text(Harness.row(notes, 0), R.id.txtView_noteItemSummary));

        Harness.row(notes, 0).performClick();
        ((EditText) screenView().findViewById(R.id.editText_noteText)).setText("Fishing twice");
        Harness.clickToolbarItem(mMain, R.id.action_back);
        assertEquals("Note updated", snack());
        assertEquals("Fishing twice", DataHub.get().getNoteForAnimal(2).getText());

        // The id is read before deletion, so getNote can be checked for null afterwards.
        int id = DataHub.get().getNoteForAnimal(2).getId();
        notes = myList(FragmentMyNotes.class, 1);
        // A long click asks for confirmation in an AppCompat alert dialog; only its positive
        // button deletes the note.
        Harness.row(notes, 0).performLongClick();
        Harness.idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idle();

        assertNull(DataHub.get().getNote(id));
        final RecyclerView emptied = notes;
        // The list refreshes after the deletion rather than at once, so the test waits until its
        // adapter holds no rows.
        Harness.idleUntil("the emptied list", () -> emptied.getAdapter().getItemCount() == 0);
    }

    @Test
    public void savingAnUnchangedNoteWritesNothing() {
        // Saves a note for species 2 directly, before the observer is registered, so that save is
        // not counted; the observer counts changes on the notes URI and its descendants.
        DataHub.get().saveNote(2, 25.3, 51.2, 1790000000000L, "Fishing");
        final int[] changes = {0};
        Harness.app().getContentResolver().registerContentObserver(MyENatureContentProvider.NOTES_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        // Opens the saved note by its id; the text field must show the stored text before backing
        // out.
        mMain.navigateToAddNote(-1, DataHub.get().getNoteForAnimal(2).getId());
        assertEquals("Fishing", text(screenView(), R.id.editText_noteText));

        Harness.clickToolbarItem(mMain, R.id.action_back);

        // Backing out of a note whose text was left as it was must not notify the notes URI even
        // once.
        assertEquals(0, changes[0]);
    }

    @Test
    public void settingsSaveNameAndEmailWhichFillTheShareForm() throws Exception {
        View settings = openDrawerItem(R.id.navItem_settings).getView();
        assertTrue(screen() instanceof FragmentSettings);
        // The first save runs with the fields still empty; only the later save, after both fields
        // are filled, is checked.
        settings.findViewById(R.id.btn_settings_save).performClick();
        ((EditText) settings.findViewById(R.id.editText_settingsName)).setText("Amal");
        ((EditText) settings.findViewById(R.id.editText_settingsEmail)).setText("amal@mail.example");
        settings.findViewById(R.id.btn_settings_save).performClick();
        assertEquals("Settings saved", snack());

        // The share form fills its name and e-mail fields from the settings saved above.
        mMain.navigateToShareSpeciesPhotoWithDescriptionScreen(Uri.fromFile(photoFile()), -1);

        assertEquals("Amal", text(screenView(), R.id.editText_sharePhotoFormName));
        assertEquals("amal@mail.example", text(screenView(), R.id.editText_sharePhotoFormEmail));
    }

    /**
     * The device's geocoder, for a place outside any town.
     */
    @Implements(Geocoder.class)
    public static class GeocoderOutsideTowns {
        /**
         * Returns one address carrying only a country, so the form has no town to show and shows
         * the country alone.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setCountryName("Qatar");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = GeocoderOutsideTowns.class)
    public void shareFormNamesTheCountryAloneForAPlaceOutsideAnyTown() throws Exception {
        locateDeviceAt(25.0, 51.0);

        mMain.navigateToShareSpeciesPhotoWithDescriptionScreen(Uri.fromFile(photoFile()), -1);

        final View form = screenView();
        Harness.idleUntil("the place", () -> text(form, R.id.txtView_shareAnimalPosition).equals("Qatar"));
    }

    @Test
    public void photosSwitchFetchesThePhotosAndDeletesThemWhenTurnedOff() throws Exception {
        final File pictures = Harness.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The launch sync stores 13 thumbnails in the pictures folder; waiting for all of them
        // keeps their late arrival from upsetting the counts below.
        Harness.idleUntil("the thumbnails", () -> pictures.list().length == 13);
        Switch photos = openDrawerItem(R.id.navItem_settings).getView().findViewById(R.id.switch_settingsPhotosAvailability);

        photos.setChecked(true);
        // Turning the switch on starts a service, which Robolectric only records, so it is run
        // here; it adds 26 photos to the 13 thumbnails, 39 files in all.
        Harness.runStartedServices();

        Harness.idleUntil("the photos", () -> pictures.list().length == 13 + 26);
        // The preference must be true once the photos are stored.
        assertTrue(Harness.prefs().getBoolean("phtsffln", false));

        photos.setChecked(false);

        // Turning the switch off empties the folder at once, thumbnails included, with no idling
        // in between.
        assertEquals(0, pictures.list().length);
    }

    /**
     * Taps the footer's share button and answers the photo chooser it starts as the device would.
     */
    private void sharePhoto(Intent result) {
        // The footer starts a chooser whose first initial intent must be the camera; the given
        // result is handed back as the chooser's answer, which must open the confirmation screen.
        mMain.findViewById(R.id.footer_button).performClick();
        Intent chooser = shadowOf(mMain).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(mMain).receiveResult(chooser, Activity.RESULT_OK, result);
        assertTrue(screen() instanceof FragmentShareSpeciesPhotoConfirm);
    }

    private static void chooseItem(int index) {
        Harness.idle();
        // Clicks an item of the latest alert dialog, idling before so the dialog is shown and
        // after so the choice is applied to the form.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        Harness.idle();
    }

    /**
     * Fills the share form with the Greater flamingo and the sender's name and e-mail.
     */
    private static void describe(View form) {
        form.findViewById(R.id.txtView_shareAnimalCategory).performClick();
        chooseItem(2);  // Birds, after "I don't know" and Flora
        chooseItem(2);  // Waders
        assertEquals("Waders", text(form, R.id.txtView_shareAnimalCategory));
        form.findViewById(R.id.txtView_shareAnimalName).performClick();
        // Item 1 of the waders list is the Greater flamingo.
        chooseItem(1);
        assertEquals("Greater flamingo", text(form, R.id.txtView_shareAnimalName));
        ((EditText) form.findViewById(R.id.editText_sharePhotoFormName)).setText("Amal");
        ((EditText) form.findViewById(R.id.editText_sharePhotoFormEmail)).setText("amal@mail.example");
    }

    @Test
    public void takenPhotoIsConfirmedDescribedSentAndShownAsSent() {
        sharePhoto(new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        screenView().findViewById(R.id.linearLayout_shareConfirm).performClick();
        assertTrue(screen() instanceof FragmentShareSpeciesPhotoWithDescription);
        describe(screenView());

        // The footer sends the form; when the upload ends the screen moves to category selection,
        // and the server has stored the photo as 1.jpg in uploads.
        mMain.findViewById(R.id.footer_button).performClick();

        Harness.idleUntil("the upload", () -> screen() instanceof FragmentCategorySelection);
        assertTrue(new File(Harness.uploads, "1.jpg").exists());
        RecyclerView sent = myList(FragmentMyList.class, 1);
        assertEquals("Greater flamingo", text(Harness.row(sent, 0), R.id.txtView_myListItemTitle));
        assertEquals("Sent", text(Harness.row(sent, 0), R.id.txtView_myListSentStatus));

        // Opening a sent entry shows its form read-only, and the footer goes back to its
        // share-photo label.
        Harness.row(sent, 0).performClick();

        assertFalse(screenView().findViewById(R.id.editText_sharePhotoFormName).isEnabled());
        assertEquals(Harness.app().getString(R.string.share_species_photo), text(mMain.findViewById(android.R.id.content), R.id.footer_button));
    }

    @Test
    public void uploadThatEndsWhileTheAppIsAwayShowsItsResultOnReturn() throws Exception {
        mMain.navigateToShareSpeciesPhotoWithDescriptionScreen(Uri.fromFile(photoFile()), -1);
        describe(screenView());

        mMain.findViewById(R.id.footer_button).performClick();
        // The upload ends while the activity is paused, and its message arrives as a toast; on
        // resume the screen still moves on to category selection.
        Harness.main.pause();
        Harness.idleUntil("the upload's message", () -> ShadowToast.getTextOfLatestToast() != null);
        Harness.main.resume();

        assertTrue(screen() instanceof FragmentCategorySelection);
    }

    private File shownPhoto() {
        // The confirmation screen's URI argument gives the path of the photo it shows.
        return new File(((Uri) screen().getArguments().getParcelable(FragmentShareSpeciesPhotoConfirm.SHARE_PHOTO_URI)).getPath());
    }

    @Test
    public void pickedPhotoIsCopiedForTheConfirmationAndCancelDeletesOnlyATakenPhoto() throws Exception {
        File picked = photoFile();

        sharePhoto(new Intent().setData(Uri.fromFile(picked)));

        File shown = shownPhoto();
        // A picked photo is shown from a copy at another path with the same bytes, and cancel
        // leaves that copy; a taken photo is deleted on cancel.
        assertFalse(shown.getPath().equals(picked.getPath()));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(shown.toPath()));
        screenView().findViewById(R.id.linearLayout_shareCancel).performClick();
        assertTrue(shown.exists());

        sharePhoto(new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        File taken = shownPhoto();
        assertTrue(taken.exists());
        screenView().findViewById(R.id.linearLayout_shareCancel).performClick();
        assertFalse(taken.exists());
    }

    @Test
    public void formSentWithoutASpeciesShowsItsError() throws Exception {
        mMain.navigateToShareSpeciesPhotoWithDescriptionScreen(Uri.fromFile(photoFile()), -1);
        ((EditText) screenView().findViewById(R.id.editText_sharePhotoFormName)).setText("Amal");
        ((EditText) screenView().findViewById(R.id.editText_sharePhotoFormEmail)).setText("amal@mail.example");

        // With no species chosen, sending shows the error snackbar and writes no 1.json to
        // uploads.
        mMain.findViewById(R.id.footer_button).performClick();

        assertEquals(Harness.app().getString(R.string.sending_photo_error), snack());
        assertFalse(new File(Harness.uploads, "1.json").exists());
    }
}
