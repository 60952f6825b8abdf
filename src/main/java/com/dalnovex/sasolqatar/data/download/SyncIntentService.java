/*
 * On its worker thread, changes the database through DatabaseCopy, then either broadcasts progress
 * 100 at once or starts a DataHub sync. Progress from the sync goes out as local "download"
 * broadcasts carrying a "progress" extra, and the end of the sync records the time under
 * "firstsyncover". Any exception still ends in a broadcast of 100.
 */
package com.dalnovex.sasolqatar.data.download;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.db.DatabaseCopy;

import java.util.Date;

public class SyncIntentService extends IntentService
{

    /**
     * Example with this value of 0: the first branch below needs a difference that is not 0 yet at
     * most 0, so it runs only when the stored value is greater than the current time in
     * milliseconds.
     */
    private final static long UPDATE_THRESHOLDS_MILLIES = 0;

    public SyncIntentService(String name)
    {
        super(name);
    }

    public SyncIntentService()
    {
        super("SyncIntentService");
    }

    public final static String EVENT_NAME = "download";
    public final static String DOWNLOAD_PROGRESS = "progress";

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Log.d("QATARAPP","handle service");
        try
        {
            new DatabaseCopy().changeDb();
            final SharedPreferences sharedPreferences = getSharedPreferences("enatureprefs", MODE_PRIVATE);
            long now = new Date().getTime();
            // With no stored value the default is now, the difference is 0, and a download starts.
            long firstSyncOver = sharedPreferences.getLong("firstsyncover", now);
            if (now - firstSyncOver != UPDATE_THRESHOLDS_MILLIES && now - firstSyncOver <= UPDATE_THRESHOLDS_MILLIES)
            {
                broadcastValue(100);
            }
            else
            {
                startDownload();
            }
        }
        catch (Exception e)
        {
            // Receivers still get the final progress value.
            Log.e("ENatureDbHelper", "sync failed", e);
            broadcastValue(100);
        }
    }

    private void startDownload()
    {
        Log.d("QATARAPP","downloading");
        DownloadProgressUpdater progressUpdater = new DownloadProgressUpdater() {
            @Override
            public void onUpdate(int progress)
            {
                broadcastValue(progress);
            }

            @Override
            public void onFinished()
            {
                SharedPreferences sharedPreferences = getSharedPreferences("enatureprefs", MODE_PRIVATE);
                // Stored as seconds since the epoch (milliseconds divided by 1000).
                sharedPreferences.edit().putLong("firstsyncover", new Date().getTime()/1000).apply();
            }
        };
        DataHub.get().sync(progressUpdater);
    }

    private void broadcastValue(int value)
    {
        Intent intent = new Intent(EVENT_NAME);
        intent.putExtra(DOWNLOAD_PROGRESS, value);
        // A local broadcast reaches only receivers in this app's process that registered for
        // EVENT_NAME.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public interface DownloadProgressUpdater
    {
        void onUpdate(int progress);

        void onFinished();
    }


}
