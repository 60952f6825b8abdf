/*
 * Base for services that download a list of files one at a time on the IntentService worker thread
 * while a progress notification tracks them. onHandleIntent takes the cursor, directory and
 * notification strings from the subclass and posts an ongoing notification. It then calls
 * downloadFile for each non-empty URI in column 0 and advances the bar. Failed downloads are
 * counted, and when the loop ends the final message is chosen from that count and from how far the
 * cursor got. onDestroy and onTaskRemoved share the stop flag and position fields with the loop,
 * and a failed run writes false to the "phtsffln" preference.
 */
package com.dalnovex.sasolqatar.data.download;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.activities.MainActivity;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Parent class of download progress notification services
 */
abstract public class DownloadBaseIntentService extends IntentService {

    /**
     * More than this many failed files marks the whole run as failed; the same number is the
     * allowed gap between the row count and the last row reached before a run counts as
     * interrupted.
     */
    private final static int NUMBER_OF_TOLERATED_DOWNLOAD_EXCEPTIONS = 5;

    //members set by subclass
    private File mDirectory;
    private int mNotificationId;
    private String mNotificationTitle,mNotificationText;

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;

    /**
     * Written by the loop and read both in the finally block and in onTaskRemoved to judge how far
     * the run got.
     */
    private int mCurrentCursorPosition,mCursorLength;
    private String mErrorNotificationMessage="";

    private int downloadExceptions;
    /**
     * Volatile because onDestroy sets it on the main thread while the loop reads it on the worker
     * thread.
     */
    private volatile boolean serviceStopped;

    public DownloadBaseIntentService(String name) {
        super(name);
    }

    public DownloadBaseIntentService() {
        super("DownloadBaseIntentService");
    }

    //to be set by subclass
    public abstract Cursor getUriCursor();
    public abstract File getDirectoryToDownloadIn();
    public abstract String getNotificationTitle();
    public abstract String getNotificationText();
    public abstract String getNotificationDownloadCompletedMessage();
    public abstract int getNotificationId();

    @Override
    protected void onHandleIntent(Intent intent) {
        // These fields are reset at the start of each intent.
        mErrorNotificationMessage=getString(R.string.notification_download_generic_error);
        serviceStopped=false;
        downloadExceptions=0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder in setupNotification posts to this same "eNature" id, and low importance
            // keeps progress updates silent; creating a channel that already exists does not add a
            // second one.
            NotificationChannel notificationChannel=new NotificationChannel("eNature","offline channel",NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            NotificationManager notificationManager=getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Cursor cursor=getUriCursor();
        mDirectory=getDirectoryToDownloadIn();
        mNotificationId=getNotificationId();
        mNotificationTitle=getNotificationTitle();
        mNotificationText=getNotificationText();
        String notificationDownloadCompletedMessage=getNotificationDownloadCompletedMessage();

        // The notification id is an int and is not checked; a null in any of the other values ends
        // the run before any notification is shown.
        if((cursor==null)||(mDirectory==null)||(mNotificationTitle==null)||(mNotificationText==null)||(notificationDownloadCompletedMessage==null))
            throw new RuntimeException("Abstract methods not implemented properly.");

        mCursorLength = cursor.getCount();
        setupNotification(mCursorLength,mNotificationId);

        try
        {
            while ((cursor.moveToNext())&&(!serviceStopped))
            {
                mCurrentCursorPosition = cursor.getPosition();
                String fileUriStr = cursor.getString(0);
                if ((fileUriStr != null) && (!fileUriStr.equals("")))
                {
                    Uri fileUri = Uri.parse(fileUriStr);
                    downloadFile(fileUri);
                    // The progress is the zero-based row position, so with 10 rows the bar reads 9
                    // of 10 after the last file; rows with an empty URI do not move it.
                    mBuilder.setProgress(mCursorLength, mCurrentCursorPosition, false);
                    mNotifyManager.notify(mNotificationId, mBuilder.build());
                }
            }
        }
        finally
        {
            cursor.close();

            // With the limit of 5, six or more failed files turn the final message into the error
            // text and clear the preference.
            if(downloadExceptions>NUMBER_OF_TOLERATED_DOWNLOAD_EXCEPTIONS)
            {
                handleDownloadFailure();
                notificationDownloadCompletedMessage=mErrorNotificationMessage;
            }

            // Example: 100 rows with the loop stopped at position 40 leaves 60, which is over 5,
            // so the interrupted text replaces any earlier message; a loop that reached the end
            // stops at position 99, leaving 1.
            if(mCursorLength-mCurrentCursorPosition>NUMBER_OF_TOLERATED_DOWNLOAD_EXCEPTIONS)
                notificationDownloadCompletedMessage=getString(R.string.notification_download_interrupted);

            notifyEnd(notificationDownloadCompletedMessage);
        }


    }

    private PendingIntent getNotificationClickPendingIntent()
    {
        Intent intent=new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification,
        // and CLEAR_TOP returns to an existing MainActivity instead of stacking a new one above
        // it.
        PendingIntent clickIntent=PendingIntent.getActivity(this,0,intent,
                PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        return clickIntent;
    }

    private void notifyEnd(String notificationMessage)
    {
        // Makes the notification dismissible, and setProgress(0,0,false) removes the bar; it
        // reuses mBuilder, so setupNotification must have run first.
        mBuilder.setContentText(notificationMessage)
                .setOngoing(false)
                .setContentIntent(getNotificationClickPendingIntent())
                .setProgress(0,0,false);
        mNotifyManager.notify(mNotificationId, mBuilder.build());
    }
    private void handleDownloadFailure() {
        setPhotosToFalseInPrefs();
    }

    private void setupNotification(int cursorLength, int notificationId)
    {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this,"eNature");
        mBuilder.setContentTitle(mNotificationTitle)
                .setContentText(mNotificationText)
                .setOngoing(true)
                .setContentIntent(getNotificationClickPendingIntent())
                .setSmallIcon(R.drawable.icon_download);
        mBuilder.setProgress(cursorLength, 0, false);
        mNotifyManager.notify(notificationId, mBuilder.build());
    }

    private void downloadFile(final Uri fileUri) {

        // A new client is built for every file, and the call below blocks the worker thread until
        // the response arrives.
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder().url(fileUri.toString()).build();
        BufferedSink sink=null;
        Response response=null;
        // The file is named by the URI's last path segment, so two URIs ending in the same name
        // map to one file.
        File outFile = new File(mDirectory, fileUri.getLastPathSegment());

        try
        {
            Log.d("QATARAPP","downloading "+fileUri.toString());
            response=client.newCall(request).execute();
            // An error answer is a failed download, not the file.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // files already on disk are not written again
            if (!outFile.exists()) {
                // The body is streamed straight to disk rather than held in memory.
                sink = Okio.buffer(Okio.sink(outFile));
                sink.writeAll(response.body().source());
            }

        }
        catch(IOException e)
        {
            e.printStackTrace();
            // Each failure counts once toward the limit checked after the loop, and the loop goes
            // on with the next row.
            downloadExceptions++;
            // A file cut short is not kept, or later runs would skip it as downloaded.
            if (sink != null) {
                outFile.delete();
            }
        } finally {
            if (response != null) {
                // Closing the response frees the connection even when the body was never read, as
                // when the file already existed.
                response.close();
            }
            if(sink !=null)
            {
                try {
                    sink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        //update prefs to stop download in case service task is removed while download active
        if(mCursorLength - mCurrentCursorPosition > NUMBER_OF_TOLERATED_DOWNLOAD_EXCEPTIONS) {
            Log.d("QATARAPP","in");
            // Same interruption test as at the end of onHandleIntent, using the last row position
            // the loop reached.
            handleDownloadFailure();
            notifyEnd(mErrorNotificationMessage);
        }
        super.onTaskRemoved(rootIntent);
    }

    private void setPhotosToFalseInPrefs()
    {
        SharedPreferences preferences=getSharedPreferences("enatureprefs",MODE_PRIVATE);
        // apply writes in the background, so this returns before the value reaches disk.
        preferences.edit().putBoolean("phtsffln",false).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop sees this at its next row check, so a file already being fetched is finished
        // first.
        serviceStopped=true;
    }
}
