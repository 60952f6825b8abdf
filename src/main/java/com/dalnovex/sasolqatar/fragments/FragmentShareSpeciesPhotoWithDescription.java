/*
 * Shows a taken or picked photo next to a form for describing the sighting: animal, category,
 * location, date, name, email and description. The form is submitted through DataHub.sendPhoto.
 * When a list item id is given, the form is prefilled from that stored item, and it becomes
 * read-only once the item has been sent. Animal and category are picked in chooser dialogs whose
 * results come back through onActivityResult, keyed by the request codes. While sending, the form
 * is replaced by a loading layout. A local broadcast carrying the final state ends the upload;
 * that state is applied at once if the fragment is resumed, otherwise in the next onResume. The
 * photo URI, list item id and both chosen ids survive recreation through saved state.
 */
package com.dalnovex.sasolqatar.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.custom_views.LocationEditText;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Animal;
import com.dalnovex.sasolqatar.models.MyListItem;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This fragment is used to show the snapped or selected photo together with some text field to the user so that he / she can enter some more detailed information about the animal that was photographed
 */
public class FragmentShareSpeciesPhotoWithDescription extends LocationAwareFragment {

    /**
     * Serves both as the action of the local broadcast that ends an upload and as the key of its
     * int extra, whose value is handed on to updateLayout.
     */
    public static final String PHOTO_UPLOAD_FINISHED = "phtpldfnshd";
    public static final String SHARE_PHOTO_URI = "SHARE_PHOTO_URI";
    /**
     * The request codes are given to the chooser dialogs through setTargetFragment, and
     * onActivityResult tells the two results apart by them.
     */
    public static final int CATEGORY_SELECTION_REQUEST_CODE = 7;
    private static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String ANIMAL_ID = "ANIMAL_ID";
    public static final int ANIMAL_SELECTION_REQUEST_CODE = 3;

    private static final String LIST_ITEM_ID = "LIST_ITEM_ID";
    private static final String ANI_DIALOG_TAG = "ssds";
    private static final String CAT_DIALOG_TAG = "ykg";
    private static final String DIALOG_TAG = "DIALOG_TAG";

    private TextView mAnimalSelectionTextView;
    private TextView mDescriptionTextView;
    private Uri mImageUri;
    private TextView mCategorySelectionTextView;
    private LocationManager mLocationManager;
    private EditText mNameEditText;
    private EditText mEmailEditText;
    private EditText mDescriptionEditText;
    private int mCategoryId;
    private int mAnimalId;
    /**
     * True from send() until the finish broadcast arrives; while it is true, footer taps are
     * ignored so the same photo is not sent twice.
     */
    private boolean mUploadingPhoto;
    // The state an upload finished with while the screen was paused, shown when it resumes; -1
    // when there is none.
    private int mFinishedUploadState = -1;
    private TextView mDateTextView;
    /**
     * Sighting time in epoch milliseconds: the current time for a new entry, or the stored item's
     * date.
     */
    private long mDate;
    private LocationEditText mLocationEditText;
    private View mContainerView;
    private MyListItem mListItem;
    /**
     * Holds -1 when no stored list item backs the form, and mListItem then stays null.
     */
    private int mListItemId;
    /**
     * Clears the uploading flag and records the final state, but touches the layout only while
     * resumed; otherwise the state waits in mFinishedUploadState for onResume.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            mUploadingPhoto = false;
            // getExtras() is dereferenced directly, so the broadcast must carry extras; if the key
            // itself is missing, getInt yields 0, which updateLayout treats as the error state.
            mFinishedUploadState = intent.getExtras().getInt(PHOTO_UPLOAD_FINISHED);
            if (isResumed()) {
                showFinishedUpload();
            }
        }
    };
    
    public FragmentShareSpeciesPhotoWithDescription() {

        // Required empty public constructor
    }

    /**
     * @param imageUri the photo that has been taken
     * @return a new instance of the fragment
     */
    public static FragmentShareSpeciesPhotoWithDescription newInstance(Uri imageUri, int listItemId) {

        // A listItemId of -1 starts a fresh entry; any other id makes onCreate load that stored
        // item.
        FragmentShareSpeciesPhotoWithDescription fragment = new FragmentShareSpeciesPhotoWithDescription();
        Bundle args = new Bundle();
        args.putParcelable(SHARE_PHOTO_URI, imageUri);
        args.putInt(LIST_ITEM_ID, listItemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @return whether the validation succeeded or not
     */
    public static boolean isValidEmail(CharSequence email) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one fails before the
        // pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // 0: upload error, 1: upload finished, 2: uploading
    private void updateLayout(int uploadState) {

        View mainLayout = mContainerView.findViewById(R.id.linearLayout_shareScreenDefaultLayout);
        View loadingScreen = mContainerView.findViewById(R.id.loading_layout);

        // States other than 0, 1 and 2 match no case and change nothing, which lets -1 serve as
        // "no result pending".
        switch (uploadState) {

            case 0:

                loadingScreen.setVisibility(View.INVISIBLE);
                mainLayout.setVisibility(View.VISIBLE);
                break;

            case 1:

                getFragmentManager().popBackStack();
                getFragmentManager().popBackStack();
                mHost.snack(getString(R.string.upload_succesful));
                break;

            case 2:

                mainLayout.setVisibility(View.GONE);
                loadingScreen.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showFinishedUpload() {
        // Reset after showing, so a later onResume does not replay the same result.
        updateLayout(mFinishedUploadState);
        mFinishedUploadState = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // An upload that finished while the screen was away shows its result now
        if (mFinishedUploadState != -1) {
            showFinishedUpload();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // unregister receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }
    
    
    @Override
    protected void locationChanged() {
        
        if(mLocation != null){
            mLocationEditText.setLocationStringCountryAndCity(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // Saved state wins over the arguments, and all keys are read from that single bundle. This
        // is why onSaveInstanceState also writes the URI and the list item id, not just the chosen
        // ids.
        Bundle attachedBundle = savedInstanceState != null ? savedInstanceState : arguments;

        mImageUri = attachedBundle.getParcelable(SHARE_PHOTO_URI);
        // Missing keys default to -1, the "nothing chosen" value.
        mListItemId = attachedBundle.getInt(LIST_ITEM_ID, -1);
        mAnimalId = attachedBundle.getInt(ANIMAL_ID, -1);
        mCategoryId = attachedBundle.getInt(CATEGORY_ID, -1);

        if (mListItemId != -1) {

            // The item returned is used without a null check, so the id must exist in DataHub; its
            // animal replaces whatever animal id the bundle held.
            mListItem = DataHub.get().getMyListItem(mListItemId);
            mAnimalId = mListItem.getAnimalId();
        }

        // register receiver; it stays registered until onDestroy, so an upload that finishes
        // while the screen is away is not missed
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter(PHOTO_UPLOAD_FINISHED));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        outState.putParcelable(SHARE_PHOTO_URI, mImageUri);
        outState.putInt(ANIMAL_ID, mAnimalId);
        outState.putInt(CATEGORY_ID, mCategoryId);
        outState.putInt(LIST_ITEM_ID, mListItemId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_share_species_foto_2, container, false);
        setupGui(v);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("QATARAPP", ""+requestCode);
        switch (requestCode) {

            case CATEGORY_SELECTION_REQUEST_CODE:

                if(resultCode == Activity.RESULT_OK){

                    // The category chooser returns its choice under "KINGDOM_ID" rather than
                    // CATEGORY_ID; a cancel leaves the previous choice untouched.
                    mCategoryId = data.getExtras().getInt("KINGDOM_ID");
                    setCategorySelectionTextView(mCategoryId);

                }else if(resultCode == Activity.RESULT_CANCELED){

                    Log.i("QATARAPP", "utente cancelled");
                }
                break;

            case ANIMAL_SELECTION_REQUEST_CODE:

                if(resultCode == Activity.RESULT_OK){

                    // Only RESULT_OK changes the selection; a cancel keeps the previous animal id
                    // and its text.
                    mAnimalId = data.getExtras().getInt(ANIMAL_ID);
                    setAnimalSelectionTextView(mAnimalId);

                }else if(resultCode == Activity.RESULT_CANCELED){

                    Log.i("QATARAPP", "utente cancelled");
                }
                break;
        }
        
    }
    
    // -3: "I don't know", -1: nothing selected
    private void setCategorySelectionTextView(int categoryId) {
        
        String categoryName;
        if(categoryId == -3){
            
            categoryName = getString(R.string.share_i_dont_know);
            
        }else if (categoryId == -1){
            
            categoryName = getString(R.string.share_select_category);
        }
        else{
            
            categoryName = DataHub.get().getKingdomName(categoryId);
        }
        mCategorySelectionTextView.setText(categoryName);
    }
    
    // -3: "I don't know", -1: nothing selected
    private void setAnimalSelectionTextView(int animalId) {
        
        String animalName;
        if(animalId == -3){
            
            animalName = getString(R.string.share_i_dont_know);
            
        }else if(animalId == -1){
            
            animalName = getString(R.string.share_select_animal);
        }
        else{
            
            // Any other id must be known to DataHub, because the returned Animal is dereferenced
            // directly.
            animalName = DataHub.get().getAnimal(animalId).getName();
        }
        mAnimalSelectionTextView.setText(animalName);
    }

    private void setupGui(View v) {

        mContainerView = v;
        
        ImageView imageView = (ImageView) v.findViewById(R.id.imgView_shareSpeciesPhoto);
        Glide.with(this).load(mImageUri).into(imageView);

        mAnimalSelectionTextView = (TextView) v.findViewById(R.id.txtView_shareAnimalName);
        mCategorySelectionTextView = (TextView) v.findViewById(R.id.txtView_shareAnimalCategory);
        mLocationEditText = (LocationEditText) v.findViewById(R.id.txtView_shareAnimalPosition);
        mDateTextView = (TextView) v.findViewById(R.id.txtView_shareAnimalDate);
        mNameEditText = (EditText) v.findViewById(R.id.editText_sharePhotoFormName);
        mEmailEditText = (EditText) v.findViewById(R.id.editText_sharePhotoFormEmail);
        mDescriptionEditText = (EditText) v.findViewById(R.id.editText_shareAnimalDescription);

        // A sent item is shown read-only: its fields are filled and disabled, and no click
        // listeners are attached, so the animal and category cannot be changed either.
        if (mListItem != null && mListItem.isSent()) {

            mDate = mListItem.getDate();
            mLocationEditText.setText(mListItem.getLocationText());
            mNameEditText.setText(mListItem.getName());
            mEmailEditText.setText(mListItem.getEmail());
            mDescriptionEditText.setText(mListItem.getMessage());

            mEmailEditText.setEnabled(false);
            mNameEditText.setEnabled(false);
            mLocationEditText.setEnabled(false);
            mDescriptionEditText.setEnabled(false);

            mAnimalId = mListItem.getAnimalId();
            mCategoryId = mListItem.getKingdomId();
            
        }else{
            
            // A new entry is dated now; an unsent stored item overrides this with its own date
            // just below.
            mDate = new Date().getTime();
            
            if (mListItem != null) {
                
                mDate = mListItem.getDate();
                mDescriptionEditText.setText(mListItem.getMessage());
            }
            
            mAnimalSelectionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showAnimalNameSelectionDialog();
                }
            });

            mCategorySelectionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing the animal before a new category is picked keeps an animal from the
                    // old category from staying selected; formValid then fails until an animal is
                    // chosen again.
                    resetAnimalSelection();
                    showCategorySelectionDialog();
                }
            });

            if (mListItem != null) {
                
                mAnimalId = mListItem.getAnimalId();
                mCategoryId = mListItem.getKingdomId();
            }

            if (mListItem != null) {

                // No location fix is requested for a stored item, so mLocation may stay null, and
                // send() then passes 0.0 coordinates with the stored text.
                mLocationEditText.setText(mListItem.getLocationText());

            } else {
                
                // New fixes reach locationChanged, which fills the location field from them.
                requestLocation();
                mLocationEditText.initLocationSearching();
            }

            // set compound drawables on the text views
            setCompoundDrawableOnTextViewEnd(mEmailEditText, R.drawable.edit, 30);
            setCompoundDrawableOnTextViewEnd(mNameEditText, R.drawable.edit, 30);
            setCompoundDrawableOnTextViewEnd(mLocationEditText, R.drawable.edit, 30);
            setCompoundDrawableOnTextViewEnd(mAnimalSelectionTextView, R.drawable.numberpicker_down_normal_holo_dark, 40);
            setCompoundDrawableOnTextViewEnd(mCategorySelectionTextView, R.drawable.numberpicker_down_normal_holo_dark, 40);

            String name;
            String email;
            
            if (mListItem == null) {

                // A new entry reuses the name and email saved in these preferences; when they are
                // absent, null is returned and the fields stay empty.
                SharedPreferences preferences = getActivity().getSharedPreferences("enatureprefs", Context.MODE_PRIVATE);
                name = preferences.getString("pldnm", null);
                email = preferences.getString("pldml", null);

            } else {

                name = mListItem.getName();
                email = mListItem.getEmail();
            }

            if (name != null) {
                mNameEditText.setText(name);
            }

            if (email != null) {
                mEmailEditText.setText(email);
            }
        }

        // Formats mDate in the device's default time zone as a two-digit day, month and year
        // separated by slashes.
        mDateTextView.setText(new SimpleDateFormat("dd/MM/yy").format(mDate));
        // Runs for both branches, so each selector shows a name or a prompt matching the ids set
        // above.
        setAnimalSelectionTextView(mAnimalId);
        setCategorySelectionTextView(mCategoryId);
    }

    private void setCompoundDrawableOnTextViewEnd(TextView tv, int id, int size) {

        Drawable d = ContextCompat.getDrawable(getActivity(), id);
        // setCompoundDrawables draws nothing without bounds; the width comes from size and the
        // height is fixed at 30, so a size of 40 gives a 40 by 30 drawable.
        d.setBounds(0, 0, size, 30);
        tv.setCompoundDrawables(null, null, d, null);
    }

    private void resetAnimalSelection() {

        mAnimalId = -1;
        mAnimalSelectionTextView.setText(R.string.share_select_animal);
    }

    private void showCategorySelectionDialog() {

        FragmentDialogCategoryChooser categoryChooserDialog = FragmentDialogCategoryChooser.newInstance(-1, false);
        categoryChooserDialog.setTargetFragment(this, CATEGORY_SELECTION_REQUEST_CODE);
        categoryChooserDialog.show(getFragmentManager(), CAT_DIALOG_TAG);
    }

    private void showAnimalNameSelectionDialog() {

        if(mCategoryId == -3){
            
            mCategoryId = -1;
        }
        
        FragmentDialogAnimalChooser animalChooser = FragmentDialogAnimalChooser.newInstance(mCategoryId, -1);
        animalChooser.setTargetFragment(this, ANIMAL_SELECTION_REQUEST_CODE);
        animalChooser.show(getFragmentManager(), ANI_DIALOG_TAG);
    }

    private void setDescriptionTextView(int animalId) {

        Animal animal = DataHub.get().getAnimal(animalId);

        mAnimalSelectionTextView.setText(animal.getName());
        mDescriptionTextView.setText(animal.getDescription());
        mDescriptionTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitleAndColorTheme() {

        Resources resources = getResources();
        Pair<Integer, Integer> defaultColors = DataHub.get().getDefaultColors();

        // For a sent item, the footer gets a null listener and false as its second argument, so
        // there is no send action.
        boolean sent = mListItem != null && mListItem.isSent();

        mHost.initFooter(false, !sent, sent ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Taps during an upload do nothing; an invalid form shows an error snackbar and
                // nothing is sent.
                if (!mUploadingPhoto) {

                    if (formValid()) {

                        send();
                        
                    } else {
                        
                        mHost.snack(getString(R.string.sending_photo_error));
                    }
                }
            }
        }, defaultColors.first, defaultColors.second);

        mHost.initToolbar(false, false, false, false, false, false, sent, null, null, defaultColors.first, defaultColors.second);
        mHost.setTitle(resources.getString(R.string.share_species_photo), null);
        
        // Window.setStatusBarColor exists only from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            
            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }

    private void send() {

        // The flag is set before the send call, so a second tap during the upload is ignored; only
        // the broadcast receiver clears it.
        mUploadingPhoto = true;

        showLoadingScreen();

        // Without a location fix, latitude and longitude are sent as 0.0, while the typed location
        // text is sent either way; mListItemId is -1 for a new entry.
        DataHub.get().sendPhoto(mListItemId, mAnimalId, mCategoryId, mNameEditText.getText().toString(), 
            mEmailEditText.getText().toString(), mDescriptionEditText.getText().toString(),
            mLocation != null ? mLocation.getLatitude() : 0.0, mLocation != null ? mLocation.getLongitude() : 0.0,
            mLocationEditText.getText().toString(), mDate, mImageUri.toString());
    }

    private void showLoadingScreen() {

        updateLayout(2);
    }

    private boolean formValid() {

        return mAnimalId != -1 && isValidEmail(mEmailEditText.getText().toString().trim()) && !TextUtils.isEmpty(mNameEditText.getText().toString().trim());
    }
}
