/*
 * Tests the sync, the offline downloads and the photo upload against the content server the
 * harness starts for each test, which serves the records of a JSON store file. Tests that change
 * data edit that store with readStore and writeStore between two launches, so the second launch
 * syncs the changes. Download tests count the files in the app's external pictures and alarms
 * folders, and wait until each download service's notification is no longer ongoing. Failure tests
 * stop the server or replace it, then check the toast, the saved sync time or the offline setting.
 */
package com.dalnovex.sasolqatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Environment;

import com.dalnovex.sasolqatar.activities.MainActivity;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.db.ENatureContentProviderBatchClient;
import com.dalnovex.sasolqatar.data.db.ENatureDbHelper;
import com.dalnovex.sasolqatar.data.download.DownloadImagesIntentService;
import com.dalnovex.sasolqatar.data.download.DownloadSoundsIntentService;
import com.dalnovex.sasolqatar.fragments.FragmentCategorySelection;
import com.dalnovex.sasolqatar.models.Ecosystem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class SyncTest extends AppTestBase {

    /**
     * The app's external folder of the given type; pictures holds thumbnails and photos, alarms
     * holds sounds.
     */
    private static File folder(String type) {
        return Harness.app().getExternalFilesDir(type);
    }

    /**
     * Counts every entry in that folder, whatever its name.
     */
    private static int files(String type) {
        return folder(type).list().length;
    }

    @Test
    public void firstStartFillsEveryTableAndFetchesTheThumbnails() throws Exception {
        // The counts below are the ones the store file holds on a first launch.
        MainActivity main = Harness.launch();

        ENatureDbHelper db = ENatureDbHelper.getInstance(Harness.app());
        assertEquals(13, DataHub.get().getAllAnimals().size());
        assertEquals(18, DataHub.get().getAllKingdoms().size());
        assertEquals(3, DataHub.get().getAllSanctuaries().size());
        assertEquals(2, DataHub.get().getAllNews().size());
        assertEquals(2, DataHub.get().getAllAwards().size());
        assertEquals("Brown", DataHub.get().getColor(1).getEnglishName());
        assertEquals("Mangroves", DataHub.get().getHabitat(5).getEnglishName());
        assertEquals("Protected", DataHub.get().getStatus(3).getEnglishName());
        assertTrue(DataHub.get().getDisclaimerText().contains("general information"));
        assertEquals(3, db.getAllPartners().size());
        assertEquals(2, db.getAllAcknowledgments().size());
        assertEquals(2, db.getChildsOfEcosystem(393).size());
        // Thumbnails arrive in the background after the sync, so the test waits for all 13, one
        // per animal.
        Harness.idleUntil("the 13 thumbnails", () -> files(Environment.DIRECTORY_PICTURES) == 13);
        assertTrue(new File(folder(Environment.DIRECTORY_PICTURES), "saker_falcon.png").exists());
        // The offline settings are off by default, so the first sync fetches no sounds.
        assertEquals(0, files(Environment.DIRECTORY_ALARMS));
        assertEquals(1f, Harness.screen(main).getView().findViewById(R.id.linearLayout_cat_marine).getAlpha(), 0f);
    }

    @Test
    public void withOfflineSettingsOnTheSyncAlsoFetchesPhotosAndSounds() throws Exception {
        // Set before the launch so the sync sees both offline settings; the keys are the ones
        // Utils reads.
        Harness.prefs().edit().putBoolean("phtsffln", true).putBoolean("sndsfflin", true).commit();

        Harness.launch();

        // 39 is 13 thumbnails plus 26 photos, two for each of the 13 species.
        Harness.idleUntil("13 thumbnails and 26 photos", () -> files(Environment.DIRECTORY_PICTURES) == 39);
        Harness.idleUntil("4 sounds", () -> files(Environment.DIRECTORY_ALARMS) == 4);
        assertTrue(new File(folder(Environment.DIRECTORY_ALARMS), "osprey.wav").exists());
    }

    @Test
    public void laterSyncAppliesTheStoreChangesAndSavesItsTime() throws Exception {
        // Taken in seconds, like the sync time the app saves under firstsyncover.
        long started = System.currentTimeMillis() / 1000;
        Harness.launch();
        long lastSync = Harness.prefs().getLong("firstsyncover", 0);
        long synced = System.currentTimeMillis() / 1000;
        long later = started - 60; // stamped by a server clock a minute behind the device's
        JsonObject store = Harness.readStore();
        JsonObject falcon = record(store, "animals", 1);
        falcon.addProperty("english_name", "Saker falcon edited");
        falcon.addProperty("size", "55.5");
        falcon.addProperty("changed", later);
        // Animal 14 is a copy of animal 13 under a new id and a creation time, so the sync adds it
        // as a new record.
        JsonObject newAnimal = record(store, "animals", 13).deepCopy();
        newAnimal.addProperty("id", 14);
        newAnimal.addProperty("created", later);
        store.getAsJsonArray("animals").add(newAnimal);
        // Records removed from the store must be deleted from the app's tables on the next sync.
        store.getAsJsonArray("animals").remove(record(store, "animals", 12));
        store.getAsJsonArray("awards").remove(record(store, "awards", 3));
        store.getAsJsonArray("ecosystems").remove(record(store, "ecosystems", 398));
        JsonObject acknowledgements = record(store, "pages", 2277);
        // Removes the second acknowledgment and stamps the page as changed, so its list shrinks
        // from two to one.
        acknowledgements.getAsJsonArray("acknowledgments").remove(1);
        acknowledgements.addProperty("changed", later);
        Harness.writeStore(store);
        // Waits until the clock passes the second of the first sync, so the second sync saves a
        // strictly later time.
        while (System.currentTimeMillis() / 1000 <= synced) {
            Thread.sleep(50); // the app keeps its sync time in seconds
        }

        // Every change above carries a time earlier than the first sync, yet the test expects each
        // one applied.
        Harness.launch();

        assertEquals("Saker falcon edited", DataHub.get().getAnimal(1).getEnglishName());
        assertNotNull(DataHub.get().getAnimal(14));
        assertNull(DataHub.get().getAnimal(12));
        assertNull(DataHub.get().getAward(3));
        assertEquals(2, DataHub.get().getAllNews().size());
        ENatureDbHelper db = ENatureDbHelper.getInstance(Harness.app());
        for (Ecosystem ecosystem : db.getChildsOfEcosystem(394)) {
            assertFalse(ecosystem.getId_ecosystem() == 398);
        }
        assertEquals(1, db.getAllAcknowledgments().size());
        // A successful sync saves its new time.
        assertTrue(Harness.prefs().getLong("firstsyncover", 0) > lastSync);
    }

    @Test
    public void batchUpdatesChangeOnlyTheRowsTheyName() throws Exception {
        Harness.launch();
        ENatureContentProviderBatchClient batch = new ENatureContentProviderBatchClient();
        // Updates are gathered between start and commit and reach the database only when
        // committed.
        batch.start();
        batch.updateColors(1, "Dark brown", "بني داكن");
        batch.updateStatus(3, "Strictly protected", "محمي");

        batch.commit(Harness.app());

        assertEquals("Dark brown", DataHub.get().getColor(1).getEnglishName());
        // Neighbouring rows keep their values, which shows each update matched only the id it was
        // given.
        assertEquals("White", DataHub.get().getColor(2).getEnglishName());
        assertEquals("Strictly protected", DataHub.get().getStatus(3).getEnglishName());
        assertEquals("Common", DataHub.get().getStatus(4).getEnglishName());
    }

    /**
     * Returns the live object inside the store, so edits to it change what writeStore later
     * writes.
     */
    private static JsonObject record(JsonObject store, String table, int id) {
        for (JsonElement element : store.getAsJsonArray(table)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        // Fails the test, naming the table and id, when the store has no such record.
        throw new AssertionError(table + " " + id);
    }

    @Test
    public void aSyncStepThatFailsShowsItsErrorAndTheAppGoesOn() throws Exception {
        Harness.launch();
        long lastSync = Harness.prefs().getLong("firstsyncover", 0);
        JsonObject store = Harness.readStore();
        JsonObject unknown = record(store, "animals", 13).deepCopy();
        unknown.addProperty("id", 14); // sent as changed, though the app never received it
        unknown.addProperty("changed", lastSync + 1);
        store.getAsJsonArray("animals").add(unknown);
        Harness.writeStore(store);

        // The sync asks for a change to a row the app never received, and that step fails.
        MainActivity main = Harness.launch();

        assertTrue(Harness.screen(main) instanceof FragmentCategorySelection);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // A failed step keeps the old sync time, so the next sync asks for the same changes again.
        assertEquals(lastSync, Harness.prefs().getLong("firstsyncover", 0));
    }

    @Test
    public void withTheServerDownTheSyncEndsWithItsErrorAndTheAppGoesOn() throws Exception {
        // Stopped before launch, so the very first sync cannot connect.
        Harness.stopServer();

        MainActivity main = Harness.launch();

        assertTrue(Harness.screen(main) instanceof FragmentCategorySelection);
        // The toast carries the connection error's own message.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
    }

    @Test
    public void downloadServicesFetchEveryPhotoAndSoundWithTheirNotifications() throws Exception {
        Harness.launch();
        Harness.idleUntil("the thumbnails", () -> files(Environment.DIRECTORY_PICTURES) == 13);

        // Both services are started by hand here, since the offline settings are off and the sync
        // started neither.
        Robolectric.buildService(DownloadImagesIntentService.class).create().startCommand(0, 1);
        Robolectric.buildService(DownloadSoundsIntentService.class).create().startCommand(0, 1);

        assertEquals(Harness.app().getString(R.string.notification_download_completed_images), finalNotificationText(35984));
        assertEquals(Harness.app().getString(R.string.notification_download_completed_sounds), finalNotificationText(203578));
        // The 26 photos are added to the 13 thumbnails, and the 4 sounds land in the alarms
        // folder.
        assertEquals(13 + 26, files(Environment.DIRECTORY_PICTURES));
        assertEquals(4, files(Environment.DIRECTORY_ALARMS));
    }

    @Test
    public void failingPhotoDownloadsEndWithTheErrorAndTurnOfflinePhotosOff() throws Exception {
        Harness.launch();
        Harness.prefs().edit().putBoolean("phtsffln", true).commit();
        // The server stops after the setting is turned on, so every photo request fails.
        Harness.stopServer();

        Robolectric.buildService(DownloadImagesIntentService.class).create().startCommand(0, 1);

        assertEquals(Harness.app().getString(R.string.notification_download_generic_error), finalNotificationText(35984));
        // The failed download turns the offline photos setting off; true is the default, so a
        // missing key would fail this check.
        assertFalse(Harness.prefs().getBoolean("phtsffln", true));
    }

    @Test
    public void photosTheServerFailsToSendAreNotKept() throws Exception {
        Harness.launch();
        Harness.idleUntil("the thumbnails", () -> files(Environment.DIRECTORY_PICTURES) == 13);
        // The app's address still points at this port, so a new server bound to it takes the
        // requests.
        int port = URI.create(Harness.server.getUrl()).getPort();
        Harness.stopServer();
        // In its place, each species' first photo gets an error page and its second is cut short.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        failing.createContext("/", exchange -> {
            boolean first = exchange.getRequestURI().getPath().endsWith("_1.png");
            // A name ending in _1.png gets a 404 whose body is the 9 bytes written below; any
            // other photo announces 1000 bytes but gets only those 9, so its download ends short.
            exchange.sendResponseHeaders(first ? 404 : 200, first ? 9 : 1000);
            exchange.getResponseBody().write("not found".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        failing.start();
        try {
            Robolectric.buildService(DownloadImagesIntentService.class).create().startCommand(0, 1);

            assertEquals(Harness.app().getString(R.string.notification_download_generic_error), finalNotificationText(35984));
            // Only the 13 thumbnails remain, so neither the error body nor the short file was
            // kept.
            assertEquals(13, files(Environment.DIRECTORY_PICTURES));
        } finally {
            failing.stop(0);
        }
    }

    /**
     * Returns the content text of the notification with this id once the download has ended.
     */
    private static String finalNotificationText(final int id) {
        final NotificationManager manager = Harness.app().getSystemService(NotificationManager.class);
        Harness.idleUntil("the end of download " + id, () -> {
            Notification notification = shadowOf(manager).getNotification(id);
            // The notification stays ongoing while the download runs; it counts as final only once
            // that flag is cleared. Waits up to the harness's 20 seconds.
            return notification != null && (notification.flags & Notification.FLAG_ONGOING_EVENT) == 0;
        });
        return shadowOf(shadowOf(manager).getNotification(id)).getContentText().toString();
    }

    /**
     * A file uri to a small JPEG the base class writes into the app's files folder.
     */
    private static String photo() throws Exception {
        return Uri.fromFile(photoFile()).toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as in the start command: the upload reads the photo with the real BitmapFactory
    public void sentPhotoIsKeptInMyListUploadedAndMarkedSent() throws Exception {
        Harness.launch();

        DataHub.get().sendPhoto(-1, 1, 3, "Amal", "amal@mail.example", "At dawn", 25.3, 51.2, "Doha, Qatar", 1790000000000L, photo());

        // The item is saved to my list before the upload, as id 1, and is marked sent when the
        // upload succeeds.
        Harness.idleUntil("the upload", () -> DataHub.get().getMyListItem(1).isSent());
        assertEquals("Amal", DataHub.get().getMyListItem(1).getName());
        String fields = new String(Files.readAllBytes(new File(Harness.uploads, "1.json").toPath()), StandardCharsets.UTF_8);
        // The server stores the fields as 1.json; latitude 25.3 and longitude 51.2 arrive joined
        // as "25.3,51.2", and the animal id is sent as a string.
        assertTrue(fields.contains("\"animal_id\":\"1\"") && fields.contains("\"geolocation\":\"25.3,51.2\""));
        assertTrue(new File(Harness.uploads, "1.jpg").length() > 0);
    }

    @Test
    public void uploadAnsweredByAnErrorPageLeavesTheItemUnsentWithTheNetworkError() throws Exception {
        Harness.launch();
        // Changed after the launch, so the test relies on the upload reading the address only when
        // it sends.
        System.setProperty("server.url", Harness.server.getUrl() + "/files/missing"); // answers 404 with a text page

        DataHub.get().sendPhoto(-1, 1, 3, "Amal", "amal@mail.example", "At dawn", 25.3, 51.2, "Doha, Qatar", 1790000000000L, photo());

        Harness.idleUntil("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Harness.app().getString(R.string.generic_network_error_message), ShadowToast.getTextOfLatestToast());
        // The item stays on my list but is not marked sent.
        assertFalse(DataHub.get().getMyListItem(1).isSent());
    }

    @Test
    public void refusedUploadLeavesTheItemUnsentWithTheServersMessage() throws Exception {
        Harness.launch();

        // An empty name makes the server refuse the upload.
        DataHub.get().sendPhoto(-1, 1, 3, "", "amal@mail.example", "At dawn", 25.3, 51.2, "Doha, Qatar", 1790000000000L, photo());

        Harness.idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the server's own refusal text instead of the generic network error.
        assertEquals("The upload lacks: user_name", ShadowToast.getTextOfLatestToast());
        assertFalse(DataHub.get().getMyListItem(1).isSent());
        // A refused upload leaves no fields file on the server.
        assertFalse(new File(Harness.uploads, "1.json").exists());
    }
}
