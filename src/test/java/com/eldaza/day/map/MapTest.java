/*
 * Before each test, fills an emptied diary book with four entries: three with a place, on two
 * distinct addresses, and one without a place. The tests then check the two map screens and the
 * place list. The footprint map is a WebView whose page never runs here, so the test calls the
 * page-loaded hook and the JavaScript bridge itself. The other map is a MapView, whose marker is
 * hit with real touch events. Both paths end in an intent for AddressListActivity, which
 * assertPlaceList opens to compare the listed diary uuids with the expected ones.
 */
package com.eldaza.day.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
import com.eldaza.day.data.local.Diary;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdateFactory;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.map.platform.geojson.Point;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The place list from the maps: diaries with a place show as markers, and a marker opens the list
 * of that place's diaries.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void diariesWithPlaces() {
        TestDiaries.emptyBook();
        // lake1 and lake2 share West Lake and its coordinates, so three placed diaries make only
        // two places. bund, from one day ago, is the newest diary with a place.
        place(TestDiaries.save("lake1", new DateTime().minusDays(3), "boat"), "West Lake", 30.25, 120.15);
        place(TestDiaries.save("lake2", new DateTime().minusDays(2), "tea"), "West Lake", 30.25, 120.15);
        place(TestDiaries.save("bund", new DateTime().minusDays(1), "river"), "The Bund", 31.24, 121.49);
        // The newest diary of all has no place, so it appears on neither map.
        TestDiaries.save("home", new DateTime(), "no place");
    }

    private static void place(Diary diary, String address, double lat, double lng) {
        diary.setAddress(address);
        diary.setLatitude(lat);
        diary.setLongitude(lng);
        // The place is written back through updateDiary, because the diary was already saved
        // without it.
        App.getInstance().getDatabase().updateDiary(diary);
    }

    @Test
    public void footprintMapMarksEachPlaceAndAMarkerOpensItsList() {
        // the drawer's map opens once the privacy terms were accepted
        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).apply();
        // A plain activity to start the map from; its shadow records the intent that
        // Map2Activity.start sends.
        Activity drawerHost = Robolectric.buildActivity(Activity.class).setup().get();
        Map2Activity.start(drawerHost);
        Intent start = shadowOf(drawerHost).getNextStartedActivity();
        Map2Activity map = Robolectric.buildActivity(Map2Activity.class, start).setup().get();
        WebView web = map.findViewById(R.id.webView);
        assertEquals("file:///android_asset/m2.html?zoom=14", shadowOf(web).getLastLoadedUrl());

        // the page has loaded
        web.getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView runs no page, so the line above passes the page-loaded signal to the
        // client by hand. That signal is what lets the activity fill its place counts.
        TextView placeCount = map.findViewById(R.id.tvToolbarTitle);
        // The title carries the number of distinct places: 2 here, West Lake and The Bund.
        TestDiaries.waitUntil(() -> placeCount.getText().toString().equals("共记录 2 个位置"));
        assertEquals(2, map.addressNames.size());
        // West Lake counts its two diaries, lake1 and lake2.
        assertEquals(2, (int) map.addressCounts.get("West Lake"));
        // the map moved to the place of the newest diary, whose card names it
        assertEquals("The Bund", ((TextView) map.findViewById(R.id.tvTitle)).getText().toString());
        // move is called with the longitude first, then the latitude, both quoted: 121.49 and
        // 31.24 for The Bund.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:move('121.49','31.24'"));

        // the page hands a tapped marker's title to the app
        ((Map2Activity.JsBridge) shadowOf(web).getJavascriptInterface("Android")).addressClick("West Lake");
        // The bridge registered as Android is called directly, as the page would call it on a
        // marker tap. The started intent must list lake1 and lake2.
        assertPlaceList(shadowOf(map).getNextStartedActivity(), "West Lake", "lake1", "lake2");
    }

    @Test
    public void placeMapMarkerOpensItsList() {
        MapListActivity map = Robolectric.buildActivity(MapListActivity.class).setup().get();
        MapView mapView = map.findViewById(R.id.map);
        // There is one marker per address, not per diary, so three placed diaries give two
        // markers.
        TestDiaries.waitUntil(() -> mapView.getMap().getMarkers().size() == 2);
        List<String> titles = new ArrayList<>();
        Marker bund = null;
        for (Marker marker : mapView.getMap().getMarkers()) {
            titles.add(marker.getTextField());
            if ("The Bund".equals(marker.getTextField())) {
                bund = marker;
            }
        }
        // Checked before bund is used, so a missing Bund marker fails here and not on a null
        // below.
        assertTrue(titles.contains("The Bund") && titles.contains("West Lake"));

        // a tap on the marker in the middle of the map
        Point at = (Point) bund.getGeometry();
        // Centering on the marker at zoom 11 puts it under the middle of the view, which is where
        // tap presses.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(
                new LatLng(at.latitude(), at.longitude()), 11.0));
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        assertPlaceList(shadowOf(map).getNextStartedActivity(), "The Bund", "bund");
    }

    @Test
    public void placeListShowsTheDiariesText() {
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        AddressListActivity.launch(map, "West Lake", 0);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for both the loaded diaries and at least one laid-out row, because innerText reads
        // only rows that exist as views.
        TestDiaries.waitUntil(() -> list.addressFragment.diaries != null && rows.getChildCount() > 0);
        String shown = shadowOf(rows).innerText();
        assertTrue(shown, shown.contains("boat") && shown.contains("tea"));
    }

    /**
     * A tap is a down event and then an up event at the same point, 50 ms apart, with no meta
     * state.
     */
    private static void tap(MapView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void assertPlaceList(Intent intent, String place, String... uuids) {
        assertEquals(AddressListActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the list from the very intent that was started, so its extras decide the title
        // and the query.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        assertEquals(place, list.getSupportActionBar().getTitle().toString());
        TestDiaries.waitUntil(() -> list.addressFragment.diaries != null);
        List<String> shown = new ArrayList<>();
        for (Diary diary : list.addressFragment.diaries) {
            shown.add(diary.getUuid());
        }
        // Load order is not fixed, so the uuids are sorted in natural order. Callers must pass the
        // expected uuids already sorted, e.g. lake1 before lake2.
        shown.sort(null);
        assertEquals(Arrays.asList(uuids), shown);
    }
}
