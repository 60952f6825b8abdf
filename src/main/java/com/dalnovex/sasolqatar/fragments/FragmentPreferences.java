/*
 * Settings screen backed by the "enatureprefs" preferences file. While the screen is resumed it
 * listens for changes. Turning "sndsfflin" or "phtsffln" on starts the sound or image download
 * service. Turning it off stops that service and deletes the files in the matching external
 * folder. Edits to "pldnm" or "pldml" are copied into their summaries. Title, colors and
 * navigation selection go to the host once the activity exists.
 */
package com.dalnovex.sasolqatar.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.activities.MainActivity;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.download.DownloadImagesIntentService;
import com.dalnovex.sasolqatar.data.download.DownloadSoundsIntentService;

import java.io.File;

public class FragmentPreferences extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set only when attached to MainActivity. setTitleAndColorTheme uses it without a check, so
     * the fragment needs that host.
     */
    private SimpleBaseFragment.IHost mHost;

    public FragmentPreferences() {
        // Required empty public constructor
    }

    public static FragmentPreferences newInstance() {

        FragmentPreferences fragment = new FragmentPreferences();

        return fragment;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        //instantiate the callback to the hosting activity
        if(activity instanceof MainActivity){
            mHost = ((MainActivity) activity).getHost();
        }
   }

    @Override
    public void onResume(){
        super.onResume();
        // Registering here and removing in onPause means changes are handled only while the screen
        // is in the foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleAndColorTheme();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file name is set before the XML is loaded, so the preferences read and write that
        // file rather than the default one.
        getPreferenceManager().setSharedPreferencesName("enatureprefs");
        PreferenceManager.setDefaultValues(getActivity(), R.xml.fragment_preferences, /*readAgain*/false);
        addPreferencesFromResource(R.xml.fragment_preferences);
        // Summaries start from the stored values; later edits are mirrored by
        // onSharedPreferenceChanged.
        initSummary(getPreferenceScreen());
    }

    private void initSummary(Preference p) {
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        EditTextPreference pldnmPreferences = (EditTextPreference) findPreference("pldnm");
        // Shows the stored text, or an empty summary when nothing is stored.
        pldnmPreferences.setSummary(sharedPreferences.getString("pldnm", ""));
        EditTextPreference pldmlPreferences = (EditTextPreference) findPreference("pldml");
        pldmlPreferences.setSummary(sharedPreferences.getString("pldml", ""));
    }

    /**
     * Type 0 maps to the image download service and 1 to the sound service; stopDownload uses the
     * same mapping.
     */
    private void download(int typeToDownloadImages){
        Intent mServiceIntent = null;

        switch(typeToDownloadImages){
            case -1:
                break;
            case 0:
                mServiceIntent = new Intent(App.get(), DownloadImagesIntentService.class);
                break;
            case 1:
                mServiceIntent = new Intent(App.get(), DownloadSoundsIntentService.class);
                break;
        }
        App.get().startService(mServiceIntent);
    }

    private void stopDownload(int typeToDownloadImages){
        Intent mServiceIntent = null;

        switch(typeToDownloadImages){
            case -1:
                break;
            case 0:
                mServiceIntent = new Intent(App.get(), DownloadImagesIntentService.class);
                break;
            case 1:
                mServiceIntent = new Intent(App.get(), DownloadSoundsIntentService.class);
                break;
        }

        App.get().stopService(mServiceIntent);
    }

    private void deleteSavedSounds(){

        // The sound service is stopped first, and only then is the Alarms external folder emptied.
        stopDownload(1);

        deleteFilesInFolder(Environment.DIRECTORY_ALARMS);
    }

    private void deleteFilesInFolder(String directoryType) {
        File directory =
                getActivity().getExternalFilesDir(directoryType);

        if (directory != null){

            File[] files = directory.listFiles();

            // Only the folder's direct entries are deleted; each delete result is ignored and the
            // file name is logged.
            for (File file : files) {
                file.delete();
                Log.d("QATARAPP","deleting "+file.getName());
            }
        }
    }

    private void deleteSavedPhotos(){
        // The image service is stopped first, and only then is the Pictures external folder
        // emptied.
        stopDownload(0);

        deleteFilesInFolder(Environment.DIRECTORY_PICTURES);
    }

    public void setTitleAndColorTheme() {

        Resources res = getResources();
        // Uses the same default color pair as the other plain screens, with the second color also
        // tinting the status bar on API 21 and later.
        Pair<Integer, Integer> colorPair = DataHub.get().getDefaultColors();

        mHost.initFooter(false, false, null, colorPair.first, colorPair.second);
        mHost.initToolbar(false, false, false, false, false, false,
                false, null, null, colorPair.first, colorPair.second);

        mHost.setTitle(res.getString(R.string.menuItem_settings), null);
        mHost.setSelectedInNavigationView(R.id.navItem_settings);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colorPair.second);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Preference pref;

        // Keys not listed here are ignored, and "pldml" and "pldnm" share one branch.
        switch (key) {
            case "sndsfflin":
                // The boolean stored after the change decides: true starts the download, false
                // stops it and deletes the saved files.
                if (sharedPreferences.getBoolean(key, false)) {
                    download(1);
                } else {
                    deleteSavedSounds();
                }
                break;
            case "phtsffln":
                if (sharedPreferences.getBoolean(key, false)) {
                    download(0);
                } else {
                    deleteSavedPhotos();
                }
                break;
            case "pldml":
            case "pldnm":
                pref = findPreference(key);
                // The summary is refreshed from the preference's current text.
                pref.setSummary(((EditTextPreference) pref).getText());
                break;
        }
    }
}
