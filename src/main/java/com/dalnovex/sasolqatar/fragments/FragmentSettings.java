/*
 * Shows the settings screen, which keeps its choices in the "enatureprefs" shared preferences
 * file. Two switches control whether photos and sounds are kept offline. Turning one on stores the
 * flag and starts the matching download service. Turning it off stores the flag, stops that
 * service and empties the folder where its files are kept. A name and an email can be edited
 * behind a toggle button, and the edit mode survives recreation through the saved instance state.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.data.download.DownloadImagesIntentService;
import com.dalnovex.sasolqatar.data.download.DownloadSoundsIntentService;

import java.io.File;

public class FragmentSettings extends ColorChangingBaseFragment {

    /**
     * Opened in setupGui and used later by the listeners, so setupGui must run before any switch
     * or button callback.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * True while the name and email fields can be typed into. It is restored in onCreate before
     * onCreateView runs, so setupGui can apply it to the fields and the button.
     */
    private boolean mEditing;
    private static final String EDITING = "EDITING";

    private EditText mNameEditText, mEmailEditText;
    private static final String EDIT_TEXT_NAME = "EDIT_TEXT_NAME";
    private static final String EDIT_TEXT_EMAIL = "EDIT_TEXT_EMAIL";

    public static final String STUFF_TO_DOWNLOAD = "STUFF_TO_DOWNLOAD";

    public FragmentSettings() {
    }

    public static FragmentSettings newInstance() {
        FragmentSettings fragment = new FragmentSettings();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start there is no bundle and mEditing keeps its default false, so the screen
        // opens in view mode.
        if(savedInstanceState != null) {
            mEditing = savedInstanceState.getBoolean(EDITING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        setupGui(rootView);
        return rootView;
    }

    private void setupGui(View rootView) {
        Switch switchPhotosAvailability = rootView.findViewById(R.id.switch_settingsPhotosAvailability);
        Switch switchSoundsAvailability = rootView.findViewById(R.id.switch_settingsSoundsAvailability);

        // Each key read here defaults to off or null, so a first launch shows both switches off
        // and leaves both text fields as inflated.
        mSharedPreferences = getActivity().getSharedPreferences("enatureprefs", Context.MODE_PRIVATE);
        boolean photoOff = mSharedPreferences.getBoolean("phtsffln", false);
        boolean soundOff = mSharedPreferences.getBoolean("sndsfflin", false);
        String name = mSharedPreferences.getString("pldnm", null);
        String email = mSharedPreferences.getString("pldml", null);

        // The initial state is set before the listeners are attached, so showing the stored value
        // does not start a download or delete any files.
        switchPhotosAvailability.setChecked(photoOff);
        switchSoundsAvailability.setChecked(soundOff);

        switchPhotosAvailability.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written before the download starts or the files are deleted, so the
                // stored value follows the switch even if that work fails.
                setValueInSharedPreferences("phtsffln", isChecked);

                if(isChecked) {
                    //go download everything
                    download(0);

                }

                else {
                    //Delete all saved photos
                    deleteSavedPhotos();
                }
            }
        });

        switchSoundsAvailability.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same order as the photo switch, but with the sound key and code 1, which selects
                // the sound service and its folder.
                setValueInSharedPreferences("sndsfflin", isChecked);

                if(isChecked) {
                    //go download everything
                    download(1);
                }

                else {
                    //Delete all saved sounds
                    deleteSavedSounds();
                }
            }
        });

        mNameEditText = rootView.findViewById(R.id.editText_settingsName);
        mEmailEditText = rootView.findViewById(R.id.editText_settingsEmail);

        mNameEditText.setEnabled(mEditing);
        mEmailEditText.setEnabled(mEditing);

        if(name != null)
            mNameEditText.setText(name);

        if(email != null)
            mEmailEditText.setText(email);

        final Button buttonSaveEditToggle = (Button) rootView.findViewById(R.id.btn_settings_save);
        // The label names the action the next tap will take: "SAVE" while editing, "EDIT"
        // otherwise.
        buttonSaveEditToggle.setText(mEditing ? "SAVE" : "EDIT");

        //enable/disable the edit texts and set the buttons text to the other option
        buttonSaveEditToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In editing mode a tap writes both fields, shows a confirmation and leaves
                // editing. In view mode it only enters editing. Both paths then update the enabled
                // state of the fields from the new flag.
                if (mEditing) {
                    //save the name and email into shared prefs
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putString("pldnm", mNameEditText.getText().toString());
                    editor.putString("pldml", mEmailEditText.getText().toString());
                    // apply() writes to disk in the background, so the click handler does not wait
                    // for storage.
                    editor.apply();

                    //show "Settings Saved" snackbar
                    mHost.snack(getActivity().getString(R.string.message_settings_saved));

                    buttonSaveEditToggle.setText("EDIT");
                    mEditing = false;
                } else {
                    buttonSaveEditToggle.setText("SAVE");
                    mEditing = true;
                }
                mNameEditText.setEnabled(mEditing);
                mEmailEditText.setEnabled(mEditing);
            }
        });


    }

    /**
     * Maps the code to a service class and starts it through the application context from
     * App.get(), so the service is not tied to this fragment's activity.
     */
    private void download(int what) {
        //what --> 0 = photo
        //what --> 1 = sound

        Intent intent = null;

        switch(what) {
            case 0:
                intent = new Intent(App.get(), DownloadImagesIntentService.class) ;
                break;
            case 1:
                intent = new Intent(App.get(), DownloadSoundsIntentService.class) ;
                break;
        }

        App.get().startService(intent);
    }

    /**
     * Builds an intent for the same service class that download uses for that code, so stopService
     * targets the service that download started.
     */
    private void stopDownload(int what) {
        //what --> 0 = photo
        //what --> 1 = sound

        Intent intent = null;

        switch(what) {
            case 0:
                intent = new Intent(App.get(), DownloadImagesIntentService.class) ;
                break;
            case 1:
                intent = new Intent(App.get(), DownloadSoundsIntentService.class) ;
                break;
        }

        App.get().stopService(intent);

    }

    /**
     * The sound service is stopped first, then everything in the app's external alarms folder is
     * removed.
     */
    private void deleteSavedSounds() {
        stopDownload(1);
        deleteFilesInFolder(Environment.DIRECTORY_ALARMS);
    }

    /**
     * getExternalFilesDir gives the app's own folder on external storage and can return null when
     * that storage is not available. In that case nothing is deleted. Only the folder's direct
     * entries are targeted, not the folder itself.
     */
    private void deleteFilesInFolder(String folderName) {
        File folder = getActivity().getExternalFilesDir(folderName);
        if(folder != null) {
            for (File file : folder.listFiles()) {
                file.delete();
                Log.d("QATARAPP", "deleting " + file.getName());
            }
        }
    }

    /**
     * Mirrors deleteSavedSounds: the image service is stopped, then the app's external pictures
     * folder is emptied.
     */
    private void deleteSavedPhotos() {
        stopDownload(0);
        deleteFilesInFolder(Environment.DIRECTORY_PICTURES);
    }

    private void setValueInSharedPreferences(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void setTitleAndColorTheme() {
        Resources r = getResources();
        Pair<Integer, Integer> colors = DataHub.get().getDefaultColors();
        mHost.initFooter(false, false, null, colors.first, colors.second);
        // The current edit flag is passed to the host toolbar along with the default colour pair,
        // where first is the main colour and second is the darker status bar colour.
        mHost.initToolbar(false, false, false, false, false, false, mEditing, null, null, colors.first, colors.second);
        mHost.setTitle(r.getString(R.string.menuItem_settings), null);
        mHost.setSelectedInNavigationView(R.id.navItem_settings);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(colors.second);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the edit flag is saved here. The field texts are reloaded from preferences in
        // setupGui.
        super.onSaveInstanceState(outState);
        outState.putBoolean(EDITING, mEditing);
    }
}
