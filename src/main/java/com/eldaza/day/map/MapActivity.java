/*
 * Shows an AMap 2D map with the device location and an overlay icon, and lists points of interest
 * near wherever the camera stops. When a camera move finishes, the icon bounces and an
 * asynchronous POI search within 1000 metres of the new camera target starts; a successful result
 * replaces the contents of the list adapter. The map view works only if it is passed the
 * activity's create, resume, pause, save and destroy calls, which the lifecycle overrides forward.
 * Each row is a PoiHolder, and tapping one posts that POI and closes this activity.
 */
package com.eldaza.day.map;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import app.databinding.MapSearchBinding;
import com.eldaza.day.extra.recycler.DividerItemDecoration;
import app.list.TagItemFactory;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagListAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MapActivity extends BaseActivity {

    private MapSearchBinding binding;
    /**
     * Assigned in onCreate after the camera listener is registered; the search callback reads this
     * field when results arrive, not when the listener is created.
     */
    private TagListAdapter adapter;
    private SharedPreferences preferences;

    /**
     * Launches this screen from any context with an intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_map);
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // color51 is used only when night mode is off and the theme name starts with "light", for
        // example theme "lightBlue" with night false; night on, or the default theme "default",
        // gets color5.
        if (!preferences.getBoolean("night", false)
                && StringUtils.startsWith(preferences.getString("theme", "default"), "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }

        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(R.string.map);

        // The map view has to receive onCreate with the saved state before getMap is called on it.
        binding.mapView.onCreate(savedInstanceState);
        final AMap map = binding.mapView.getMap();
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.d("MapActivity", "onCameraChange: ");
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.d("MapActivity", "onCameraChangeFinish: ");

                // Bounces the icon 40 pixels up and back (0, then -40, then 0) over 400 ms to mark
                // that the camera has settled.
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.locateIcon, "translationY", 0.0f, -40.0f, 0.0f);
                animator.setDuration(400);
                animator.start();


                // search
                PoiSearch.Query query = new PoiSearch.Query(
                        "",
                        "风景名胜|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|地名地址信息|通行设施|汽车服务|餐饮服务|购物服务|生活服务|体育休闲服务|住宿服务|商务住宅",
                        "");
                // The keyword and city are empty, so matches come only from the category filter
                // and the circular bound; only page 0 with up to 20 items is ever requested.
                query.setPageSize(20);
                query.setPageNum(0);
                PoiSearch search = new PoiSearch(MapActivity.this, query);
                // A 1000 metre circle around the camera target, so the list follows the spot the
                // map was moved to rather than the device location.
                search.setBound(new PoiSearch.SearchBound(
                        new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude),
                        1000));
                search.searchPOIAsyn();
                // The listener is the only path by which results reach the list.
                search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int i) {
                        // A non-success code, a null result or a null POI list only logs, so the
                        // list keeps showing the previous results.
                        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                            Log.d("MapActivity", "onPoiSearched: code " + i);
                            return;
                        }
                        Log.d("MapActivity", "onPoiSearched: " + poiResult.getPois().size());

                        List<ListItem> data = new ArrayList<>();
                        for (PoiItem item : poiResult.getPois()) {
                            Log.d("MapActivity", "onPoiSearched: " + item.getTitle() + ", " + item.getBusinessArea());
                            // Each PoiItem becomes one ListItem whose view type is PoiHolder,
                            // which the adapter's factory registers below.
                            ListItemFactory.create(item).setViewType(PoiHolder.class).addTo(data);
                        }

                        // The whole list is replaced rather than appended, and every row is
                        // redrawn.
                        adapter.setData(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {
                        Log.d("MapActivity", "onPoiItemSearched: " + poiItem.toString());
                    }
                });
            }
        });
        // Location updates are only logged; the search uses the camera target, not this location.
        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Log.d("MapActivity", "onMyLocationChange: ");
            }
        });
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(true);
        // The accuracy circle uses the same colour for its stroke and its fill.
        myLocationStyle.strokeColor(Color.parseColor("#4401e2ff"));
        myLocationStyle.radiusFillColor(Color.parseColor("#4401e2ff"));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_action_location));
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);
        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(true);
        settings.setZoomControlsEnabled(false);
        // Starts at zoom level 18.
        map.moveCamera(CameraUpdateFactory.zoomTo(18));

        // adapter
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_anim_recycler);
        binding.resultList.setLayoutAnimation(controller);
        binding.resultList.setEmptyView(binding.clearIcon);
        // PoiHolder must be registered here so the view type set on each item in the search
        // callback can be resolved to a holder.
        adapter = new TagListAdapter(new TagItemFactory().
                        register(PoiHolder.class)
        );
        // Load-more is off because the search only ever asks for the first page.
        adapter.setLoadMoreEnabled(false);
        // A span count of 1 gives a single-column list.
        binding.resultList.setLayoutManager(new GridLayoutManager(this, 1));
        binding.resultList.setItemAnimator(new DefaultItemAnimator());
        binding.resultList.setAdapter(adapter);
        binding.resultList.addItemDecoration(
                new DividerItemDecoration(
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.divider, null), false, true)
        );
        binding.resultList.setHasFixedSize(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle override below passes the matching call on to the map view after calling
        // super.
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
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
