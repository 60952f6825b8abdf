/*
 * Supplies the sound download run to the base service: the URIs come from the cursor Utils returns
 * for flag 1, and the files go to the app's external Alarms directory, with sound-specific
 * notification texts.
 */
package com.dalnovex.sasolqatar.data.download;

import android.database.Cursor;
import android.os.Environment;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.helpers.Utils;

import java.io.File;

public class DownloadSoundsIntentService extends DownloadBaseIntentService {

    @Override
    public Cursor getUriCursor() {
        return Utils.getCursorForIntentServiceFromFlag(1);
    }

    @Override
    public File getDirectoryToDownloadIn() {
        // getExternalFilesDir returns null when shared storage is unavailable, and the base
        // service then stops with its RuntimeException.
        return getExternalFilesDir(Environment.DIRECTORY_ALARMS);
    }

    @Override
    public String getNotificationTitle() {
        return getString(R.string.notification_download_title_sounds);
    }

    @Override
    public String getNotificationText() {
        return getString(R.string.notification_download_in_progress_sounds);
    }

    @Override
    public String getNotificationDownloadCompletedMessage() {
        return getString(R.string.notification_download_completed_sounds);
    }

    @Override
    public int getNotificationId() {
        // Id under which the base class posts and updates this service's notification; it differs
        // from the images service's id.
        return 203578;
    }
}
