/*
 * Shows active diaries that have an address and a nonzero longitude as markers on a map, and lets
 * the user step through those places one at a time. onCreate sets up the map SDK, the map view and
 * the click handlers, then calls loadDiaries. loadDiaries fills the three address-keyed
 * collections on an IO thread and adds the markers on the main thread. When the intro zoom
 * animation ends, the same points go to a cluster manager and the toolbar title shows how many
 * places there are. showCurrentLocation and the next button share currentIndex into the addresses
 * list, and lifecycle callbacks are passed on to the map view.
 */
package com.eldaza.day.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import app.databinding.MapBinding;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.ViewUtils;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.lk.mapsdk.base.mapapi.initializer.InitializerOptions;
import com.lk.mapsdk.base.mapapi.initializer.SDKInitializer;
import com.lk.mapsdk.base.mapapi.model.CoordType;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.ClusterManager;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.options.ClusterOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptorFactory;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdateFactory;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.util.mapapi.CoordinateConverter;

import org.apache.commons.lang3.StringUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.Subscription;
import org.apache.commons.collections4.CollectionUtils;
import com.eldaza.day.base.BaseActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MapListActivity extends BaseActivity {

    private MapBinding binding;
    private ClusterManager clusterManager;
    private BitmapDescriptor markerIcon;
    private Subscription subscription;

    /**
     * Holds one diary per address. When several diaries share an address, the one put last in the
     * loop replaces the earlier ones, so its coordinates stand for the whole place.
     */
    Map<String, Diary> diaryByAddress = new HashMap<>();
    /**
     * Filled in the main-thread subscriber in the key order of diaryByAddress. currentIndex
     * indexes into it, so this order decides which place the next button shows.
     */
    List<String> addresses = new ArrayList<>();
    /**
     * Number of qualifying diaries per address, e.g. three diaries at one address give 3.
     * showCurrentLocation reads it for the title.
     */
    Map<String, Integer> countByAddress = new HashMap<>();
    /**
     * Position in addresses of the place now shown. Only the next button changes it, and it wraps
     * around at the end.
     */
    int currentIndex = 0;

    private float defaultZoom = 12;

    /**
     * Sets the global SDK options before the layout holding the map view is inflated in onCreate.
     * With GCJ-02 as the default coordinate type, the LatLng values given to the map are read in
     * that system.
     */
    private void initSdk() {
        InitializerOptions options = new InitializerOptions();
        options.setHttpsEnable(true);
        options.setCoordType(CoordType.GCJ02); //设置全局默认的坐标系类型
        SDKInitializer.initialization(getApplicationContext(), options);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
    }

    /**
     * Centres the map at zoom 11 on the diary kept for the address at currentIndex, then shows
     * that address and its diary count. animate chooses between an animated move and an instant
     * jump.
     */
    private void showCurrentLocation(boolean animate) {
        // With no place to show, the next button and title are hidden and the subtitle shows a
        // no-location message instead.
        if (CollectionUtils.isEmpty(addresses)) {
            binding.btnAction.setVisibility(View.GONE);
            binding.tvSubtitle.setText("日记中没有包含位置信息");
            binding.tvTitle.setVisibility(View.GONE);
            return;
        }
        String address = addresses.get(currentIndex);
        final Diary diary = diaryByAddress.get(address);

        if (diary != null) {
            Log.d("MapListActivity", "move: " + diary.getLatitude() + ", " + diary.getLongitude());
            // Values above 1000 are taken as scaled by 1000 and brought back, e.g. 39904.2 becomes
            // 39.9042. The diary is changed in place, so later reads see the smaller value.
            if (diary.getLatitude() > 1000) {
                diary.setLatitude(diary.getLatitude() / 1000);
            }
            if (diary.getLongitude() > 1000) {
                diary.setLongitude(diary.getLongitude() / 1000);
            }
            LatLng latLng = new LatLng(diary.getLatitude(), diary.getLongitude());
            if (animate) {
                binding.mapView.getMap().animateMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(latLng, 11.0));
            } else {
                binding.mapView.getMap().setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(latLng, 11.0));
            }
            binding.tvSubtitle.setText(diary.getAddress());
            // The map key is the diary's own address, so this lookup finds the count stored for
            // this place.
            binding.tvTitle.setText(String.format(Locale.getDefault(), "共 %d 篇日记", countByAddress.get(diary.getAddress())));
        }
    }

    /**
     * Adds one marker with no info window. The address is set as the marker text because the
     * marker click handler in onCreate reads it back with getTextField to open the address list.
     */
    private void addMarker(Diary item) {
        //设置marker属性
        final MarkerOptions markerOptions =
                new MarkerOptions()
                        .position(new LatLng(item.getLatitude(), item.getLongitude()))
                        .showInfoWindow(false)
                        .animType("alpha")
                        .iconScale(1f)
                        .allowOverlap(false)
                        .text(item.getAddress())
                        .draggable(false)
                        .icon(markerIcon);
        binding.mapView.getMap().addOverlay(markerOptions);
    }

    /**
     * Clears the collected data, then subscribes to active diaries. When showFil is true it also
     * runs the intro zoom and sets up clustering afterwards. The subscription is kept so that
     * onDestroy can end it.
     */
    private void loadDiaries(boolean showFil) {
        diaryByAddress.clear();
        countByAddress.clear();
        addresses.clear();

        subscription = App.getInstance().getDatabase()
                .observeActiveDiaries()
                .doOnNext(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        // Runs on the IO thread. A diary qualifies only with a non-empty address
                        // and a nonzero longitude, and each qualifying diary adds one to its
                        // address count.
                        for (Diary diary : diaries) {
                            if (!StringUtils.isEmpty(diary.getAddress())) {
                                if (diary.getLongitude() != 0) {
                                    diaryByAddress.put(diary.getAddress(), diary);

                                    Integer count = countByAddress.get(diary.getAddress());
                                    if (count != null) {
                                        countByAddress.put(diary.getAddress(), count + 1);
                                    } else {
                                        countByAddress.put(diary.getAddress(), 1);
                                    }
                                }
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaryList) {
                        // Runs on the main thread because it adds overlays to the map. points
                        // collects the final coordinates in the same order as addresses, for the
                        // cluster manager.
                        List<LatLng> points = new ArrayList<>();
                        for (String address : diaryByAddress.keySet()) {
                            Diary diary = diaryByAddress.get(address);
                            addresses.add(address);
                            // Only when both coordinates exceed 1000 are they scaled down and
                            // converted from WGS-84 to GCJ-02. A pair where just one value exceeds
                            // 1000 keeps its stored values here and is reduced per axis in the
                            // later checks.
                            if (diary.getLatitude() > 1000 && diary.getLongitude() > 1000) {
                                // 有些地点经纬度已经*1000了
                                diary.setLatitude(diary.getLatitude() / 1000);
                                diary.setLongitude(diary.getLongitude() / 1000);
                                LatLng latLng = new LatLng(diary.getLatitude(), diary.getLongitude());
                                latLng = CoordinateConverter.convert(latLng, CoordType.WGS84, CoordType.GCJ02);
                                diary.setLatitude(latLng.latitude);
                                diary.setLongitude(latLng.longitude);
                            }
                            addMarker(diary);
                            points.add(new LatLng(diary.getLatitude(), diary.getLongitude()));
                        }
                        // First jumps without animation to the current place. Then, after a 100 ms
                        // delay, it animates the zoom from 5 to 11 over 3000 ms, which overrides
                        // the zoom level that showCurrentLocation has just set.
                        if (showFil) {
                            showCurrentLocation(false);
                            ValueAnimator zoomAnimator = ValueAnimator.ofFloat(5f, 11f);
                            zoomAnimator.setDuration(3000);
                            zoomAnimator.setStartDelay(100);
                            zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    float value = (float) animation.getAnimatedValue();
                                    // The animator can keep ticking after the activity is gone, so
                                    // the map is touched only while the activity is still alive.
                                    if (!isDestroyed()) {
                                        binding.mapView.getMap().setMapStatus(MapStatusUpdateFactory.buildUpdateByZoomLevel(value));
                                    }
                                }
                            });
                            zoomAnimator.addListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Same guard as in the update listener: nothing below runs
                                    // once the activity is destroyed.
                                    if (isDestroyed()) {
                                        return;
                                    }

                                    // Divides by 1000, per axis, any coordinate of the kept
                                    // diaries that is still above 1000. This also covers a pair
                                    // with only one large value. points was built earlier and is
                                    // not changed here.
                                    for (String address : diaryByAddress.keySet()) {
                                        Diary diary = diaryByAddress.get(address);
                                        if (diary.getLatitude() > 1000) {
                                            // 有些地点经纬度已经*1000了
                                            diary.setLatitude(diary.getLatitude() / 1000);
                                        }
                                        if (diary.getLongitude() > 1000) {
                                            diary.setLongitude(diary.getLongitude() / 1000);
                                        }
                                    }
                                    // Clustering is set up only when at least one point exists.
                                    // The background and text colours swap between the primary
                                    // colour and white depending on night mode.
                                    if (!points.isEmpty()) {
                                        ClusterOptions clusterOptions = new ClusterOptions().markerPoints(points).
                                                backgroundColor(NightModeHelper.isNightMode() ? Color.WHITE : ContextCompat.getColor(MapListActivity.this, R.color.colorPrimary))
                                                .textColor(NightModeHelper.isNightMode() ? ContextCompat.getColor(MapListActivity.this, R.color.colorPrimary) : Color.WHITE)
                                                .maxZoom(16).radius(50);
                                        clusterManager = new ClusterManager(binding.mapView.getMap(), clusterOptions);
                                        clusterManager.startClustered();
                                    }

                                    // The title counts distinct places, not diaries.
                                    if (addresses.size() == 0) {
                                        getSupportActionBar().setTitle(String.format(Locale.getDefault(), "无位置信息"));
                                    } else {
                                        getSupportActionBar().setTitle(String.format(Locale.getDefault(), "共 %d 处地点", addresses.size()));
                                    }
                                    // With one place or none there is nothing to step to, so the
                                    // next button is hidden.
                                    if (addresses.size() <= 1) {
                                        binding.btnAction.setVisibility(View.GONE);
                                    }
                                }
                            });
                            zoomAnimator.start();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK setup and the map style file both come before setContentView, which inflates the
        // map view. The style file follows night mode.
        initSdk();
        if (NightModeHelper.isNightMode()) {
            MapView.setCustomMapStyleFilePath("lk_map_style_2.txt");
        } else {
            MapView.setCustomMapStyleFilePath("lk_map_style_1.txt");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_list);
        // The map view gets the saved state here, and gets the pause, resume, save and destroy
        // callbacks from this activity later.
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.showZoomControls(false);
        binding.mapView.showCompassView(false);
        binding.mapView.setLogoGravity(Gravity.END | Gravity.BOTTOM);
        binding.mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);

        // The toolbar is padded by the status bar height so that its content sits below the
        // transparent bars set at the end of onCreate.
        int statusBarHeight = ViewUtils.getStatusBarHeight(this);
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0);

        // One icon is created here and shared by every marker that addMarker adds, so it must
        // exist before loadDiaries runs.
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_book);

        binding.mapView.getMap().setOnMoveListener(new LKMap.OnMapMoveListener() {
            @Override
            public void onMoveBegin() {

            }

            @Override
            public void onMove() {

            }

            @Override
            public void onMoveEnd() {

            }
        });
        // Opens the address list for the address carried as the tapped marker's text, which
        // addMarker set.
        binding.mapView.getMap().setOnMarkerClickListener(new LKMap.OnMarkerClickListener() {
            @Override
            public void onOverlayClick(Marker marker) {
                String text = marker.getTextField();
                AddressListActivity.launch(MapListActivity.this, text, 0);
            }
        });
        setupToolbar();

        binding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps to the next place and wraps around, e.g. with 3 places index 2 goes to (2
                // + 1) % 3 = 0.
                currentIndex = (currentIndex + 1) % addresses.size();
                showCurrentLocation(true);
            }
        });

        binding.tvTitle.setTypeface(FontManager.getDinTypeface());
        binding.tvSubtitle.setTypeface(FontManager.getCurrentFont());
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subtitle holds the address currently shown, so tapping the container opens
                // the list for that place.
                AddressListActivity.launch(MapListActivity.this, binding.tvSubtitle.getText().toString(), 0);
            }
        });

        loadDiaries(true);

        // The bar style follows the stored "night" preference, while the map style above follows
        // NightModeHelper.
        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentBars(getWindow());
        } else {
            ViewUtils.setTransparentBarsLight(getWindow());
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the data subscription and the cluster manager before the map view itself is
        // destroyed.
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (clusterManager != null) {
            clusterManager.onDestroy();
        }
        binding.mapView.onDestroy();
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
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
