/*
 * Lets the user pick a point on a map, shows its geocoded address and hands both to the
 * CompleteOrderViewModel of the owning CompleteOrderFragment on Save. Setup runs only once
 * location permission is granted, either in onCreateView or in onRequestPermissionsResult. That
 * setup starts the map and creates the geocoder, the fused location client, the periodic request
 * and its callback. When the map is ready, getLocation uses the last known fix or falls back to
 * periodic updates. A map tap overrides the fix and stops those updates. The coordinate fields and
 * the address TextView are the shared state that Save reads.
 */
package com.calvalin.rosaryshouse.ui.fragments.complete_order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalin.rosaryshouse.R;
import com.calvalin.rosaryshouse.ui.MainActivity;
import com.calvalin.rosaryshouse.utils.Constants;
import com.calvalin.rosaryshouse.utils.location.GpsUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationFragment extends Fragment implements OnMapReadyCallback {
    private static final String TAG = "LocationFragment";
    private MainActivity parentActivity;
    /**
     * Owner of the view model that receives the result. setOrderFragment must be called before
     * Save is tapped.
     */
    private CompleteOrderFragment orderFragment;

    public void setOrderFragment(CompleteOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    private Geocoder geocoder;
    private String currentLocation;

    @BindView(R.id.tvAddress)
    TextView tvCurrentLocation;

    private SupportMapFragment mapFragment;
    private GoogleMap map;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * The point Save sends. It is overwritten by the last known fix, by each periodic fix and by
     * taps, and it is 0.0 until one of them sets it.
     */
    private double wayLatitude;
    private double wayLongitude;

    /**
     * One MarkerOptions is reused. Each position call changes it just before addMarker, so the
     * marker is drawn from the latest point.
     */
    private MarkerOptions markerOptions;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pick_location, container, false);
        ButterKnife.bind(this, v);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        parentActivity = (MainActivity) getActivity();

        // The map fragment comes from the inflated layout. getMapAsync on it leads to onMapReady.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);


        // Setup runs only when fine or coarse location permission is already granted. Otherwise it
        // is left to onRequestPermissionsResult under request code LOCATION_REQUEST.
        if (ActivityCompat.checkSelfPermission(parentActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(parentActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    Constants.LOCATION_REQUEST);
        } else {
            mapFragment.getMapAsync(this);

            geocoder = new Geocoder(getContext());

            markerOptions = new MarkerOptions();


            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(parentActivity);

            GpsUtils gpsUtils = new GpsUtils(parentActivity);

            gpsUtils.turnGPSOn(isGpsEnabled -> {


            });

            locationRequest = LocationRequest.create();
            // Updates arrive about every 10000 ms and no faster than every 5000 ms. They are
            // started only when getLocation finds no last known fix.
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(10 * 1000); // 10 seconds
            locationRequest.setFastestInterval(5 * 1000); // 5 seconds
            //noinspection DuplicatedCode
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            wayLatitude = location.getLatitude();
                            wayLongitude = location.getLongitude();
                            map.addMarker(markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude())));

                            Log.d(TAG, "onLocationResult: ");
                        }
                    }
                }
            };

        }
        return v;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        // Reached only after a grant, because getMapAsync is called only in the granted branches.
        map.setMyLocationEnabled(true);
        // The fixes below draw on the map, so they are asked for only now that it is ready.
        getLocation();

        // A tap geocodes one address. If that fails or finds nothing, the text and coordinates
        // keep their earlier values, yet the marker still moves to the tap. It also stops the
        // periodic updates, so no later fix replaces the tapped point.
        map.setOnMapClickListener(latLng -> {
            mFusedLocationClient.removeLocationUpdates(locationCallback);

            List<Address> addresses = null;

            try {
                // At most one result is asked for. An IOException leaves the list null, which the
                // check below skips.
                addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() != 0) {

                String address = addresses.get(0).getAddressLine(0);

                currentLocation = address;
                wayLatitude = latLng.latitude;
                wayLongitude = latLng.longitude;


                tvCurrentLocation.setText(address);
                Log.d(TAG, "onMapClick: " + new Gson().toJson(address));
            }

            // clear removes every marker, including those from earlier fixes, so only the tapped
            // point is shown.
            map.clear();
            map.addMarker(markerOptions.position(latLng));
        });
    }

    /**
     * Asks for the last known fix. If there is none, it starts the periodic updates, whose
     * callback then sets the point. Otherwise it sets the point, adds a marker, moves the camera
     * and fills in the address from one geocoder result.
     */
    private void getLocation() {
        mFusedLocationClient
                .getLastLocation()
                .addOnSuccessListener(parentActivity, location -> {

                    if (location == null) {
                        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    } else {
                        wayLatitude = location.getLatitude();
                        wayLongitude = location.getLongitude();
                        map.addMarker(markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude())));
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                                location.getLongitude()), 13));
                        // This second animation follows the first one directly, with zoom 17,
                        // bearing 90 and tilt 40.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(location.getLatitude(), location.getLongitude()))      // Sets the center of the map to location user
                                .zoom(17)                   // Sets the zoom
                                .bearing(90)                // Sets the orientation of the camera to east
                                .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                                .build();                   // Creates a CameraPosition from the builder
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


                        List<Address> addresses = null;

                        try {
                            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // This check also guards against a null first entry, not only an empty
                        // list.
                        if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
                            String address = addresses.get(0).getAddressLine(0);

                            currentLocation = address;

                            tvCurrentLocation.setText(address);
                            Log.d(TAG, "onMapClick: " + new Gson().toJson(address));
                        }

                        // Double values are printed with Locale.US, for example "30.0444 -
                        // 31.2357".
                        Log.d(TAG, "getLocation: " + String.format(Locale.US, "%s - %s", wayLatitude, wayLongitude));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Periodic updates would otherwise go on drawing on a map that is gone.
        if (mFusedLocationClient != null)
            mFusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {

        // The provider is scoped to orderFragment, so it returns the same view model instance that
        // fragment uses.
        CompleteOrderViewModel viewModel = new ViewModelProvider(orderFragment)
                .get(CompleteOrderViewModel.class);


        // The empty provider is only a placeholder, because the line below overwrites it with the
        // address.
        Location location = new Location("");
        location.setLatitude(wayLatitude);
        location.setLongitude(wayLongitude);

        // the picked address is carried in the provider field
        location.setProvider(tvCurrentLocation.getText().toString().trim());
        // The value is set before going back, so the order fragment's observer receives it once
        // that fragment is active again.
        viewModel.setLocation(location);

        parentActivity.onBackPressed();


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the code passed to requestPermissions. Either the fine (first) or the coarse
        // (second) location grant is enough, as in onCreateView.
        if (requestCode == Constants.LOCATION_REQUEST) {
            // For example, results {DENIED, GRANTED} pass through the second test, while {DENIED}
            // alone does nothing.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

                // This repeats the onCreateView setup, so a change to one branch needs the same
                // change in the other.
                mapFragment.getMapAsync(this);

                geocoder = new Geocoder(getContext());

                markerOptions = new MarkerOptions();


                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(parentActivity);

                GpsUtils gpsUtils = new GpsUtils(parentActivity);

                gpsUtils.turnGPSOn(isGPSEnable -> {


                });

                locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(10 * 1000); // 10 seconds
                locationRequest.setFastestInterval(5 * 1000); // 5 seconds
                //noinspection DuplicatedCode
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }
                        for (Location location : locationResult.getLocations()) {
                            if (location != null) {
                                wayLatitude = location.getLatitude();
                                wayLongitude = location.getLongitude();
                                map.addMarker(markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude())));

                                Log.d(TAG, "onLocationResult: ");
                            }
                        }
                    }
                };
            }
        }
    }
}
