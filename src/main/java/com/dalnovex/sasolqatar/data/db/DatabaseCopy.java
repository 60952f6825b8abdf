/*
 * Installs the bundled database by unzipping a copy from the app's assets into the app's databases
 * folder. This happens only when the version stored in default shared preferences differs from
 * DB_VERSION. changeDb drives the whole step: it checks needUpgrade, extracts the archive, writes
 * a fixed firstsyncover value into the enatureprefs preferences, and only then records DB_VERSION.
 * Because of that order, a copy that throws leaves the old version stored, and the next call tries
 * again.
 */
package com.dalnovex.sasolqatar.data.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalnovex.sasolqatar.App;

import dalvik.system.ZipPathValidator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DatabaseCopy {
    /**
     * Raising this makes needUpgrade true on every install that stored an older number, so the
     * next changeDb call recopies the database.
     */
    public static final int DB_VERSION = 15;
    private static final String TAG = "ENatureDbHelper";
    private static final String PREF_DB_VERSION = "PREF_DB_VERSION";
    private static final String ASSET_DB_PATH = "databases";
    private String mDatabasePath;

    public DatabaseCopy() {
        // dataDir plus /databases is where Android keeps an app's SQLite files by default, so the
        // extracted files land where a database helper looks for them.
        mDatabasePath = App.getContext().getApplicationInfo().dataDir + "/" + ASSET_DB_PATH;
    }

    public boolean needUpgrade() {
        return getDbVersion() != DB_VERSION;
    }

    public int getDbVersion() {
        // Returns -1 when nothing has been stored yet, so a fresh install never equals DB_VERSION
        // and always copies.
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getInt(PREF_DB_VERSION, -1);
    }

    public void setDbVersion(int version) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putInt(PREF_DB_VERSION, version).apply();
    }

    public boolean changeDb() throws Exception {
        if(!needUpgrade()) {
            return false;
        }
        copyDatabaseFromAssets();
        SharedPreferences.Editor prefs = App.getContext().getSharedPreferences("enatureprefs",Context.MODE_PRIVATE).edit();
        prefs.putLong("firstsyncover", 1497628923);
        prefs.apply();
        setDbVersion(DB_VERSION);
        return true;
    }

    private String getZipFileName() {
        return String.format("%s.zip", "enatureDB2.db");
    }

    private String getAssetDbFullZipPath() {
        return String.format("%s/%s", ASSET_DB_PATH, getZipFileName());
    }

    private void copyDatabaseFromAssets() throws Exception {
        Log.w(TAG, "copying database from assets...");
        AssetManager assetManager = App.getContext().getAssets();

        InputStream inputStream = assetManager.open(getAssetDbFullZipPath());
        ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(inputStream));
        ZipEntry entry;

        File destinationFolder = new File(mDatabasePath);
        if(!destinationFolder.exists()) {
            destinationFolder.mkdir();
        }
        final int BUFFER_SIZE = 4096; // 4KB

        try {
            while ((entry = zipIn.getNextEntry()) != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    ZipPathValidator.clearCallback();
                String filenameOrPath = entry.getName();
                Log.w(TAG, "extracting file: '" + filenameOrPath + "'...");
                File file = new File(destinationFolder, filenameOrPath);
                // Any earlier copy is removed so that the extracted entry replaces it entirely.
                if(file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
                FileOutputStream fout = new FileOutputStream(file, false);
                try {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int read;
                    // read returns data from the current entry only and -1 at its end. For
                    // example, a 10,000-byte entry is written as 4096, 4096 and 1808 bytes before
                    // getNextEntry moves on.
                    while ((read = zipIn.read(buffer)) != -1) {
                        fout.write(buffer, 0, read);
                    }
                } finally {
                    fout.close();
                }
            }
        }
        finally {
            zipIn.close();
        }
    }
}
