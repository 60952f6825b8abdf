package com.dalnovex.sasolqatar.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Animal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Static helpers shared by the data layer and the screens: offline settings, file downloads into
 * the app folders, cursor ids, keyboard and web links.
 */
public final class Utils {

    private static final OkHttpClient sClient = new OkHttpClient();

    private Utils() {
    }

    /**
     * True when the user keeps the gallery photos on the phone (settings key "phtsffln").
     */
    public static boolean cachingEnabledForGallery(Context context) {
        return context.getSharedPreferences("enatureprefs", Context.MODE_PRIVATE).getBoolean("phtsffln", false);
    }

    /**
     * True when the user keeps the call sounds on the phone (settings key "sndsfflin").
     */
    public static boolean cachingEnabledForSounds(Context context) {
        return context.getSharedPreferences("enatureprefs", Context.MODE_PRIVATE).getBoolean("sndsfflin", false);
    }

    /**
     * Deletes the file named by the last path segment of the uri. A null uri or folder does nothing.
     */
    public static void deleteFileSync(File directory, Uri uri) {
        if (directory != null && uri != null && uri.getLastPathSegment() != null) {
            new File(directory, uri.getLastPathSegment()).delete();
        }
    }

    public static void deleteFilesSync(File directory, List<Uri> uris) {
        for (Uri uri : uris) {
            deleteFileSync(directory, uri);
        }
    }

    /**
     * Downloads the uri in the background into the folder, under its last path segment. A file that
     * is already there is kept; a failed download writes nothing.
     */
    public static void downloadFileAsync(final File directory, Uri uri) {
        if (directory == null || uri == null || uri.getLastPathSegment() == null) {
            return;
        }
        final File outFile = new File(directory, uri.getLastPathSegment());
        if (outFile.exists()) {
            return;
        }
        sClient.newCall(new Request.Builder().url(uri.toString()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        BufferedSink sink = Okio.buffer(Okio.sink(outFile));
                        try {
                            sink.writeAll(response.body().source());
                        } finally {
                            sink.close();
                        }
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    public static void downloadFilesAsync(File directory, List<Uri> uris) {
        for (Uri uri : uris) {
            downloadFileAsync(directory, uri);
        }
    }

    /**
     * One file address per row in column 0, for the download services: 0 gives every gallery
     * photo, 1 every call sound.
     */
    public static Cursor getCursorForIntentServiceFromFlag(int flag) {
        Cursor source = flag == 0 ? DataHub.get().getAllAnimalPhotoUrlsCursor() : DataHub.get().getAllAnimalSoundUrlsCursor();
        MatrixCursor uris = new MatrixCursor(new String[]{"uri"});
        try {
            while (source.moveToNext()) {
                for (String uri : Animal.parseTheVirgolaStringToStringArray(source.getString(0))) {
                    uris.addRow(new Object[]{uri});
                }
            }
        } finally {
            source.close();
        }
        return uris;
    }

    /**
     * The ids in column 0, in cursor order. The cursor is left before its first row.
     */
    public static ArrayList<Integer> getIdsListFromCursor(Cursor cursor) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (cursor == null) {
            return ids;
        }
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.moveToPosition(-1);
        return ids;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Opens the link in a browser. Nothing happens when no app can open it.
     */
    public static void launchWebIntent(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
