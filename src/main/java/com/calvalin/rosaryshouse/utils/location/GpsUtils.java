/*
 * Checks location settings before use: turnGPSOn reports true at once when the GPS provider is on.
 * Otherwise it asks the Play services settings client about high-accuracy settings and reports
 * true if they are already met. If they can be resolved, it opens the system dialog, whose result
 * goes back to the activity under Constants.LOCATION_REQUEST. On that path, and on any other
 * failure, the listener is not called.
 */
package com.calvalin.rosaryshouse.utils.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import com.calvalin.rosaryshouse.utils.Constants;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Reports whether GPS is on. When it is off it asks Play services to turn it on; the system dialog
 * answers to the activity under Constants.LOCATION_REQUEST.
 */
public class GpsUtils {

    private Activity activity;

    public GpsUtils(Activity activity) {
        this.activity = activity;
    }

    public void turnGPSOn(onGpsListener listener) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener.gpsStatus(true);
            return;
        }
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
                .build();
        // Both listeners are scoped to the activity, so Play services removes them when the
        // activity stops, and a late answer is not delivered to it.
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                .addOnSuccessListener(activity, response -> listener.gpsStatus(true))
                .addOnFailureListener(activity, e -> {
                    if (e instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(activity, Constants.LOCATION_REQUEST);
                        } catch (IntentSender.SendIntentException ignored) {
                            // The settings dialog could not be shown; GPS stays off.
                        }
                    }
                });
    }

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
