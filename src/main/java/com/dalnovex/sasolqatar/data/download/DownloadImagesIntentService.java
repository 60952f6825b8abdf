/*
 * Supplies the image download run to the base service: the URIs come from the cursor Utils returns
 * for flag 0, and the files go to the app's external Pictures directory, with image-specific
 * notification texts.
 */
package com.dalnovex.sasolqatar.data.download;

import android.database.Cursor;
import android.os.Environment;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.helpers.Utils;

import java.io.File;

public class DownloadImagesIntentService extends DownloadBaseIntentService {

    @Override
    public Cursor getUriCursor() {
        return Utils.getCursorForIntentServiceFromFlag(0);
    }

    @Override
    public File getDirectoryToDownloadIn() {
        // getExternalFilesDir returns null when shared storage is unavailable, and the base
        // service then stops with its RuntimeException.
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    public String getNotificationTitle() {
        return getString(R.string.notification_download_title_images);
    }

    @Override
    public String getNotificationText() {
        return getString(R.string.notification_download_in_progress_images);
    }

    @Override
    public String getNotificationDownloadCompletedMessage() {
        return getString(R.string.notification_download_completed_images);
    }

    @Override
    public int getNotificationId() {
        // Id under which the base class posts and updates this service's notification; it differs
        // from the sounds service's id.
        return 35984;
    }
}
