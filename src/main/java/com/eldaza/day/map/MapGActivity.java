/*
 * Shows a Google Maps view with an overlay marker icon that bounces each time the camera comes to
 * rest. The map loads asynchronously: onCreate creates the map view and asks for the map, and
 * onMapReady sets up the controls, a minimum zoom and the camera-idle listener. The map view's
 * state lives in its own nested bundle under "MapViewBundleKey", written in onSaveInstanceState
 * and read back in onCreate, and each lifecycle call is forwarded to the map view.
 */
package com.eldaza.day.map;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import app.util.AppUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;

import org.apache.commons.lang3.StringUtils;

public class MapGActivity extends BaseActivity implements OnMapReadyCallback {

    private SharedPreferences preferences;
    /**
     * Holds views found by id after setContentView; it must be built only after the layout is set.
     */
    private MapViews binding;

    /**
     * The views of activity_map_g, a layout the data binding mapper does not map.
     */
    private static class MapViews {
        final Toolbar toolbar;
        final MapView mapView;
        final ImageView marker;

        MapViews(Activity activity) {
            toolbar = activity.findViewById(R.id.toolbar);
            mapView = activity.findViewById(R.id.map);
            marker = activity.findViewById(R.id.ivLocation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_g);
        binding = new MapViews(this);

        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Same arrow tint choice as the AMap screen: color51 only for night off with a theme name
        // starting with "light", color5 otherwise.
        if (!preferences.getBoolean("night", false)
                && StringUtils.startsWith(preferences.getString("theme", "default"), "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }

        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle("map");

        // The map view gets only its nested bundle; on a fresh start savedInstanceState is null,
        // so it gets null.
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("MapViewBundleKey") : null;
        binding.mapView.onCreate(mapViewSavedInstanceState);
        binding.mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setZoomControlsEnabled(false);

        // Users cannot zoom out below level 17.
        googleMap.setMinZoomPreference(17.0F);

        // Fires once the camera stops after a gesture or animation, which triggers the same 40
        // pixel, 400 ms bounce as the AMap screen.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.marker, "translationY", 0.0f, -40.0f, 0.0f);
                animator.setDuration(400);
                animator.start();

                googleMap.getCameraPosition();

                Log.d("MapGActivity", "onCameraIdle: ");
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses an existing nested bundle or creates and registers one, so the map view writes
        // into the same key that onCreate reads.
        Bundle mapViewSaveState = outState.getBundle("MapViewBundleKey");
        if (mapViewSaveState == null) {
            mapViewSaveState = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewSaveState);
        }
        binding.mapView.onSaveInstanceState(mapViewSaveState);
    }
}
