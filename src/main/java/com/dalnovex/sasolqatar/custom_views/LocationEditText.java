/*
 * Shows a place name for a map position in an editable text field. initLocationSearching fills the
 * field with the last location string cached in App, or with a loading message. setLocation
 * reverse-geocodes a LatLng on a background AsyncTask, then caches the result in App, resets the
 * text color and shows it. When the geocoder returns nothing or throws, the text falls back to the
 * latitude and longitude on two lines.
 */
package com.dalnovex.sasolqatar.custom_views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class LocationEditText extends EditText {

    /**
     * Kept from the constructor for the Geocoder and for color lookups.
     */
    private Context mContext;


    private AnimationDrawable mLocationLoadingAnimation;


    public LocationEditText(Context context) {
        super(context);
        mContext = context;
    }

    public LocationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LocationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LocationEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    public void initLocationSearching() {

        // An empty cached string counts as no value, so the loading message is shown instead.
        if (App.get().getLastLocationString() != null && !App.get().getLastLocationString().equals(""))
            setText(App.get().getLastLocationString());
        else {
            setText(R.string.inform_loading_location);
        }
    }

    // Get Country and city depending on lat/lng
    public void setLocationStringCountryAndCity(final LatLng location) {
        if (location != null ) {
            // Geocoding can block, so it runs in doInBackground and the view is only touched in
            // onPostExecute.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                    try {
                        // Asks for at most one address; only the first is read.
                        List<Address> locations = geocoder.getFromLocation(location.latitude, location.longitude, 1);
                        if (locations != null) {
                            if (locations.size() > 0) {
                                // An address outside any town has no locality: the country alone.
                                return (locations.get(0).getLocality() != null ? locations.get(0).getLocality() + ", " : "") + locations.get(0).getCountryName();
                            } else {
                                // Up to five decimals with trailing zeros dropped: 25.2854321
                                // gives "25.28543" and 51.5 gives "51.5".
                                DecimalFormat dec = new DecimalFormat("#.#####");
                                return dec.format(location.latitude) + "\n" + dec.format(location.longitude);
                            }
                        } else {
                            DecimalFormat dec = new DecimalFormat("#.#####");
                            return dec.format(location.latitude) + "\n" + dec.format(location.longitude);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        DecimalFormat dec = new DecimalFormat("#.#####");
                        return dec.format(location.latitude) + "\n" + dec.format(location.longitude);
                    }
                }

                @Override
                protected void onPostExecute(String str_location) {
                    // Caching here lets a later initLocationSearching show this text at once.
                    App.get().setLastLocationString(str_location);
                    setTextColor(ContextCompat.getColor(mContext, R.color.default_text_color));
                    setText(str_location);
                }
            }.execute();
        } else {
            // A null position changes only the color and leaves the current text in place.
            setTextColor(ContextCompat.getColor(mContext, R.color.text_color_searching));
        }
    }


    public void setLocation(final LatLng location) {
        setLocationStringCountryAndCity(location);
    }

}
