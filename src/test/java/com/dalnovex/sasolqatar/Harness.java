package com.dalnovex.sasolqatar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnovex.sasolqatar.activities.MainActivity;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.db.ENatureDbHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as the phone would: a fresh process (no singleton left from an earlier run), the
 * content server stand-in on this machine, started services run, and the main thread idled while
 * background work finishes.
 */
public final class Harness {

    public static ContentServer server;
    /** The home activity the launch opened; get() follows it through a recreation. */
    public static ActivityController<MainActivity> main;
    public static File store;
    public static File uploads;

    private Harness() {
    }

    public static void startServer() throws Exception {
        // Retrofit delivers its callbacks on the main thread only on Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        // The Facebook SDK waits on AsyncTask's threads for Google Play services' ad-id service, which
        // this device lacks; a fresh process carries no such thread from an earlier run.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("AsyncTask #")) {
                thread.interrupt();
            }
        }
        clearStatic(DataHub.class, "_instance");
        clearStatic(ENatureDbHelper.class, "mInstance");
        Glide.tearDown();
        File dir = Files.createTempDirectory("content").toFile();
        store = new File(dir, "store.json");
        uploads = new File(dir, "uploads");
        Files.copy(Paths.get("stubs/content/store.json"), store.toPath());
        server = new ContentServer(0, store, uploads);
        System.setProperty("server.url", server.getUrl());
    }

    public static void stopServer() {
        server.stop();
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts each service the app asked for, as Android would, on its own worker thread.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue; // another app's service, such as Google Play services, which this device lacks
            }
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
    }

    /**
     * Launches the manifest's launcher activity, runs the sync it starts and opens the activity it
     * hands over to.
     */
    public static MainActivity launch() throws Exception {
        return handOver(launchSplash());
    }

    @SuppressWarnings("unchecked")
    public static Activity launchSplash() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        String launcherName = app().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcherName), launcher).setup().get();
    }

    public static MainActivity handOver(final Activity splash) throws Exception {
        runStartedServices();
        idleUntil("the splash to finish", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences("enatureprefs", Context.MODE_PRIVATE);
    }

    public static JsonObject readStore() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void writeStore(JsonObject content) throws IOException {
        Files.write(store.toPath(), content.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Fragment screen(MainActivity activity) {
        idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Runs the main thread's due work and the frames (layout, draw) it asked for.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Types the text into the toolbar's search view.
     */
    public static void search(MainActivity activity, String text) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_filter).getActionView()).setQuery(text, false);
        idle();
    }

    public static void clickToolbarItem(MainActivity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }
}
