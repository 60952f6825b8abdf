/*
 * Finds the device position for the screens built on it. requestLocation first makes sure
 * fine-location permission is held, and the permission answer calls it again. Once permission is
 * granted, each enabled provider's last known fix and then its live updates pass through
 * onLocationChanged. That method stores the fix and calls the locationChanged hook, so a subclass
 * only calls requestLocation and overrides the hook. Updates end in onDestroy.
 */
package com.dalnovex.sasolqatar.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Screen that asks for the device's location. The last known fix is used at once; each new fix
 * lands in mLocation and is handed to locationChanged.
 */
public abstract class LocationAwareFragment extends ColorChangingBaseFragment implements LocationListener {

    /**
     * Ties the answer in onRequestPermissionsResult to this request; answers with any other code
     * are ignored there.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 51;

    /**
     * Null until the first fix arrives, so subclasses must allow for null before a fix comes.
     */
    protected Location mLocation;

    /**
     * Assigned only once permission is held, so it stays null after a refusal; onDestroy relies on
     * that null check.
     */
    private LocationManager mLocationManager;

    /**
     * Called on the main thread after mLocation changed.
     */
    protected void locationChanged() {
    }

    protected void requestLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns after asking; if the user grants the permission, onRequestPermissionsResult
            // calls this method again.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed; with none enabled, no fix is delivered and no
        // listener is registered.
        for (String provider : mLocationManager.getProviders(true)) {
            Location last = mLocationManager.getLastKnownLocation(provider);
            if (last != null) {
                // Gives the screen a position at once; with several providers, the last one in the
                // list that has a fix wins until a live update arrives.
                onLocationChanged(last);
            }
            // A minimum time and distance of 0 deliver every update, and fixes from different
            // providers may arrive interleaved.
            mLocationManager.requestLocationUpdates(provider, 0, 0, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because one permission was asked; an empty array, such
        // as from a dismissed dialog, does nothing.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        locationChanged();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationManager != null) {
            // Unregisters this listener from every provider registered in requestLocation.
            mLocationManager.removeUpdates(this);
        }
    }
}
