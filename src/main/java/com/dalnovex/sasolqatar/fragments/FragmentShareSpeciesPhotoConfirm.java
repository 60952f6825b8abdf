/*
 * Shows a photo the user picked or took, with confirm and cancel actions before sharing it.
 * newInstance puts the image Uri and a camera flag into the arguments. onCreate reads both back
 * from the saved state or from those arguments, and onSaveInstanceState writes them again under
 * the same keys. Confirm passes the Uri to the description screen. Cancel returns to the camera
 * and first deletes the file only when it came from the camera.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.io.File;

import com.bumptech.glide.Glide;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;

public class FragmentShareSpeciesPhotoConfirm extends ColorChangingBaseFragment {
    private Uri mImageUri;
    /**
     * True when the image was just captured by the camera, so the file belongs to this flow and
     * may be discarded on cancel. False when it was picked from the gallery.
     */
    private boolean mIsCamera;
    public static final String SHARE_PHOTO_URI = "SHARE_PHOTO_URI";
    private static final String IS_CAMERA = "IS_CAMERA";

    /**
     * Both values go into the arguments so they are still available if the system recreates the
     * fragment.
     */
    public static FragmentShareSpeciesPhotoConfirm newInstance(Uri imageUri, boolean isCamera) {

        FragmentShareSpeciesPhotoConfirm fragmentShareSpeciesPhotoConfirm = new FragmentShareSpeciesPhotoConfirm();
        Bundle args = new Bundle();
        args.putParcelable(SHARE_PHOTO_URI, imageUri);
        args.putBoolean(IS_CAMERA, isCamera);

        fragmentShareSpeciesPhotoConfirm.setArguments(args);
        return fragmentShareSpeciesPhotoConfirm;
    }

    public FragmentShareSpeciesPhotoConfirm() {
    }

    @Override
    public void setTitleAndColorTheme() {
        Resources r = getResources();

        Pair<Integer, Integer> colors = DataHub.get().getDefaultColors();

        // Styling
        mHost.initFooter(true, false, null, colors.first, colors.second);
        // The camera flag is passed to the host toolbar in the slot that the settings screen uses
        // for its edit flag.
        mHost.initToolbar(false, false, false, false, false, false, mIsCamera, null, null, colors.first, colors.second);
        mHost.setTitle(r.getString(R.string.share_species_photo), null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(colors.second);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore Instance State here
        if(savedInstanceState == null) {
            // When there is no saved state, the arguments bundle is read instead. This works
            // because both bundles use the same keys.
            savedInstanceState = getArguments();
        }

        mImageUri = savedInstanceState.getParcelable(SHARE_PHOTO_URI);
        mIsCamera = savedInstanceState.getBoolean(IS_CAMERA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_species_photo_confirm, container, false);
        setupGui(rootView);

        return rootView;
    }

    private void setupGui(View rootView) {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imgView_shareSpeciesPhoto);

        Glide.with(this)
                .load(mImageUri)
                .into(imageView);

        // Setup views
        rootView.findViewById(R.id.linearLayout_shareConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The -1 is passed unchanged to the navigator together with the image Uri.
                mNavigator.navigateToShareSpeciesPhotoWithDescriptionScreen(mImageUri, -1);
            }
        });

        int colorAccent = ContextCompat.getColor(getActivity(), R.color.retake_add_icon_color);
        // mutate() gives this view its own drawable state, so the multiply tint does not change
        // other places that use the same icon resource.
        Drawable wrapDrawableConfirm = ((ImageView) rootView.findViewById(R.id.imgView_shareConfirm)).getDrawable().mutate();
        wrapDrawableConfirm.setColorFilter(colorAccent, PorterDuff.Mode.MULTIPLY);

        rootView.findViewById(R.id.linearLayout_shareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery images stay on disk. Only a camera capture is deleted before going back
                // to the camera to take another.
                if(mIsCamera) {
                    // clicked cancel - discard the image that was just taken
                    // if the image was chosen from gallery, then of course dont delete it
                    deleteImage(mImageUri);
                }

                mNavigator.navigateToCamera();
            }
        });

        Drawable wrapDrawableCancel = ((ImageView) rootView.findViewById(R.id.imgView_shareCancel)).getDrawable().mutate();
        wrapDrawableCancel.setColorFilter(colorAccent, PorterDuff.Mode.MULTIPLY);
    }

    private void deleteImage(Uri imageUri) {
        // The Uri's path is treated as a file on disk. The result of the delete is ignored, so
        // navigation goes ahead either way.
        new File(imageUri.getPath()).delete();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save Instance State here
        outState.putParcelable(SHARE_PHOTO_URI, mImageUri);
        outState.putBoolean(IS_CAMERA, mIsCamera);
    }
}
