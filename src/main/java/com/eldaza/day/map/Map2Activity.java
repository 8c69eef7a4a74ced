/*
 * Shows the user's diary entries as markers on a map drawn by a local HTML page inside a WebView,
 * and lets the user narrow them by date range and category. loadMarkers reads active diaries from
 * the database and keeps those that pass the current filters and have a location. It groups them
 * by address with a count and a coordinate, then calls JavaScript functions in the page to clear
 * and add markers. The filter fields startTime, endTime and categoryFilter are shared state: each
 * filter action changes them, refreshes the labels and reloads the markers. Markers are first
 * loaded when the page finishes loading, and the page calls back into the activity through a
 * bridge object.
 */
package com.eldaza.day.map;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.category.CategoryCheckViewHolder;
import app.databinding.ActionPanelBinding;
import app.databinding.ButtonListBinding;
import app.databinding.WebPageBinding;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.ViewUtils;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.setting.PrivacyActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lk.mapsdk.base.mapapi.model.CoordType;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.initializer.NativeLoader;
import com.lk.mapsdk.base.platform.mapapi.util.VersionInfo;
import com.lk.mapsdk.util.mapapi.CoordinateConverter;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import com.eldaza.day.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * Screen that hosts the map page and its filters, and relays diary locations to the page as
 * JavaScript calls.
 */
public class Map2Activity extends BaseActivity {

  /**
   * Binding for the activity layout; its WebView receives every evaluateJavascript call in this
   * class.
   */
  private WebPageBinding mapBinding;
  /**
   * Set only when showFilterDialog inflates the filter sheet, so updateFilterLabels must not run
   * before that sheet has been shown once.
   */
  private ActionPanelBinding filterBinding;

  /**
   * Distinct addresses in the order they were first met while scanning diaries; the marker order
   * and the cycling order of showNextAddress both follow this list.
   */
  List<String> addressNames = new ArrayList<>();
  /**
   * Number of matching diaries per address, shown under the address title in the info panel.
   */
  Map<String, Integer> addressCounts = new HashMap<>();
  /**
   * Coordinate per address; when several diaries share an address, the last one scanned sets the
   * value.
   */
  Map<String, LatLng> addressLatLngs = new HashMap<>();

  /**
   * Position in addressNames last shown in the info panel; -1 means nothing has been shown yet,
   * which makes the next move a first move.
   */
  int addressIndex = -1;
  /**
   * Map zoom, kept between 3 and 20 by the zoom buttons and saved under the "map_zoom" preference.
   */
  int zoomLevel = 14;

  /**
   * Start and end of the date filter in epoch milliseconds; -1 means unset, and loadMarkers
   * applies the range only when both ends are set.
   */
  long startTime = -1;
  long endTime = -1;
  /**
   * Empty means every category, "un_known" means diaries without a category, and any other value
   * is a category name matched against Diary.getType.
   */
  String categoryFilter = "";

  /**
   * Builds a new filter sheet each time; the period buttons, the clear button and the three rows
   * all write the shared filter fields and then reload markers.
   */
  public void showFilterDialog() {
    final BottomSheetDialog dialog = new BottomSheetDialog(this);

    filterBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_map_filter, null, false);
    dialog.setContentView(filterBinding.getRoot());

    filterBinding.btnRemove.setTypeface(FontManager.getSelectedFont());
    filterBinding.btnEdit.setTypeface(FontManager.getSelectedFont());
    filterBinding.btnShare.setTypeface(FontManager.getSelectedFont());
    filterBinding.btnConfirm.setTypeface(FontManager.getSelectedFont());
    filterBinding.btnClose.setTypeface(FontManager.getSelectedFont());
    filterBinding.btnCancel.setTypeface(FontManager.getSelectedFont());

    filterBinding.btnEdit.setOnClickListener(this::filterThisMonth);
    filterBinding.btnShare.setOnClickListener(this::filterLastMonth);
    filterBinding.btnConfirm.setOnClickListener(this::filterThisYear);
    filterBinding.btnClose.setOnClickListener(this::filterLastYear);
    filterBinding.btnCancel.setOnClickListener(this::clearFilterTime);
    filterBinding.itemFirst.setOnClickListener(this::onCategoryClick);
    filterBinding.itemThird.setOnClickListener(this::onStartClick);
    filterBinding.itemSecond.setOnClickListener(this::onEndClick);
    // Fills the rows with the current filter values so a reopened sheet shows what is already
    // applied.
    updateFilterLabels();

    // Both this button and btnRemove only dismiss the sheet; no filter field changes.
    filterBinding.btnMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    filterBinding.btnRemove.setTypeface(FontManager.getSelectedFont());

    filterBinding.btnRemove.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    dialog.show();
  }


  /**
   * Turns a filter bound into a label, using the placeholder text when the bound is unset (-1).
   */
  private CharSequence formatTimeLabel(long millis) {
    if (millis == -1) {
      return "全部";
    }
    return DateFormats.formatMillis(millis, getString(R.string.yyyy_mm_dd));
  }

  /**
   * Sets the range to the whole current month in the default time zone; on any day in March it
   * spans from March 1 at 00:00:00.000 to March 31 at 23:59:59.999.
   */
  private void filterThisMonth(View v) {
    DateTime dateTime = new DateTime();
    startTime = dateTime.dayOfMonth().withMinimumValue().millisOfDay().withMinimumValue().getMillis();
    endTime = dateTime.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
    updateFilterLabels();
    loadMarkers(false);
  }

  /**
   * Same as filterThisMonth but one month back; run in January it covers all of December of the
   * previous year.
   */
  private void filterLastMonth(View v) {
    DateTime dateTime = new DateTime();
    startTime = dateTime.minusMonths(1).dayOfMonth().withMinimumValue().millisOfDay().withMinimumValue().getMillis();
    endTime = dateTime.minusMonths(1).dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
    updateFilterLabels();
    loadMarkers(false);
  }

  /**
   * Sets the range from January 1 at 00:00:00.000 to December 31 at 23:59:59.999 of the current
   * year.
   */
  private void filterThisYear(View v) {
    DateTime dateTime = new DateTime();
    startTime = dateTime.dayOfYear().withMinimumValue().millisOfDay().withMinimumValue().getMillis();
    endTime = dateTime.dayOfYear().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
    updateFilterLabels();
    loadMarkers(false);
  }

  /**
   * Same as filterThisYear for the previous calendar year.
   */
  private void filterLastYear(View v) {
    DateTime dateTime = new DateTime();
    startTime = dateTime.minusYears(1).dayOfYear().withMinimumValue().millisOfDay().withMinimumValue().getMillis();
    endTime = dateTime.minusYears(1).dayOfYear().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
    updateFilterLabels();
    loadMarkers(false);
  }

  /**
   * Unsets both bounds so that loadMarkers stops filtering by date.
   */
  private void clearFilterTime(View v) {
    startTime = -1;
    endTime = -1;
    updateFilterLabels();
    loadMarkers(false);
  }

  private void onCategoryClick(View v) {
    showCategoryBottomDialog(v);
  }

  private void onStartClick(View v) {
    clickStart(v);
  }

  private void onEndClick(View v) {
    clickEnd(v);
  }

  /**
   * Opens a date picker for the end bound, starting on the current end date or on today when the
   * end is unset.
   */
  public void clickEnd(View v) {

    LocalDate localDate = new LocalDate();
    if (endTime != -1) {
      localDate = new LocalDate(endTime);
    }

    DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {

      @Override
      public void onDateSet(DatePicker view, int year,
          int monthOfYear, int dayOfMonth) {
        // DatePicker reports months from 0, while LocalDate counts from 1, so the month is shifted
        // here and shifted back when the picker is opened.
        LocalDate date = new LocalDate(year, monthOfYear + 1, dayOfMonth);
        // last millisecond of the chosen day
        endTime = date.toDate().getTime() + 24 * 60 * 60 * 1000 - 1;
        updateFilterLabels();
        loadMarkers(false);
      }
    };

    // For example, an end of 15 June is shown as year 2024 style values with month 5, because the
    // picker expects a 0-based month.
    DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme, callback,
        localDate.getYear(), localDate.getMonthOfYear() - 1, localDate.getDayOfMonth());
    dialog.show();
  }

  /**
   * Opens a date picker for the start bound; the chosen day's first millisecond in the default
   * zone becomes startTime.
   */
  public void clickStart(View v) {

    LocalDate localDate = new LocalDate();
    if (startTime != -1) {
      localDate = new LocalDate(startTime);
    }

    DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {

      @Override
      public void onDateSet(DatePicker view, int year,
          int monthOfYear, int dayOfMonth) {
        LocalDate date = new LocalDate(year, monthOfYear + 1, dayOfMonth);
        startTime = date.toDate().getTime();
        updateFilterLabels();
        loadMarkers(false);
      }
    };

    DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme, callback,
        localDate.getYear(), localDate.getMonthOfYear() - 1, localDate.getDayOfMonth());
    dialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The map SDK's native library is loaded before the layout is set, ahead of the coordinate
    // conversion done in loadMarkers.
    NativeLoader.getInstance().loadLibrary(VersionInfo.getBaseKitName());

    mapBinding = DataBindingUtil.setContentView(this, R.layout.activity_map2);

    mapBinding.dateText.setTypeface(FontManager.getSelectedFont());

    // The saved zoom is read before setupWebView because it is passed to the page in the URL
    // query.
    zoomLevel = prefs.getInt("map_zoom", 14);
    setupWebView();

    int statusHeight = ViewUtils.getStatusBarHeight(this);
    // Pads the toolbar by the status bar height so that it sits below the transparent bars set at
    // the end of onCreate.
    mapBinding.toolbar.setPadding(0, statusHeight, 0, 0);
    setupToolbar();

    // The save button steps the info panel to the next address.
    mapBinding.saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showNextAddress(true);
      }
    });

    mapBinding.titleText.setTypeface(FontManager.getDinTypeface());
    mapBinding.subtitleText.setTypeface(FontManager.getCurrentFont());
    // Tapping the info panel opens the diary list for the address it currently shows.
    mapBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AddressListActivity.launch(Map2Activity.this, mapBinding.subtitleText.getText().toString(), 0);
      }
    });

    // Zoom-out button: from 4 it goes to 3, and at 3 it does nothing; each change is saved and
    // sent to the page's setZoom function.
    mapBinding.iconView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (zoomLevel <= 3) {
          return;
        }

        zoomLevel -= 1;

        Log.d("ddd", "onClick: " + zoomLevel);
        prefs.edit().putInt("map_zoom", zoomLevel).apply();
        mapBinding.webView.evaluateJavascript("javascript:setZoom(" + zoomLevel + ")",
            new ValueCallback<String>() {
              @Override
              public void onReceiveValue(String value) {

              }
            });
      }
    });

    // Zoom-in button: stops at 20, otherwise it raises the zoom by one, saves it and sends it to
    // the page.
    mapBinding.avatarView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (zoomLevel >= 20) {
          return;
        }

        zoomLevel += 1;

        Log.d("ddd", "onClick: " + zoomLevel);

        prefs.edit().putInt("map_zoom", zoomLevel).apply();
        mapBinding.webView.evaluateJavascript("javascript:setZoom(" + zoomLevel + ")",
            new ValueCallback<String>() {
              @Override
              public void onReceiveValue(String value) {

              }
            });
      }
    });

    if (prefs.getBoolean("night", false)) {
      ViewUtils.setTransparentBars(getWindow());
    } else {
      ViewUtils.setTransparentBarsLight(getWindow());
    }
  }

  private void setupToolbar() {
    setSupportActionBar(mapBinding.toolbar);
    final ActionBar ab = getSupportActionBar();
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setTitle("");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_map, menu);
    // The filter icon is tinted with a different color in night mode so it stays visible against
    // the toolbar.
    boolean nightMode = NightModeHelper.isNightMode();
    AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_filter),
        nightMode ? R.color.color43 : R.color.color51);
    return true;
  }

  @Override
  protected void onDestroy() {
    // The WebView is destroyed before super.onDestroy runs, so it is released while the activity
    // is still tearing down.
    mapBinding.webView.destroy();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The filter action opens the sheet, and the item is still passed to the superclass.
    if (id == R.id.action_filter) {
      showFilterDialog();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  /**
   * Moves the info panel to the next address, wrapping to the first after the last; with addresses
   * A, B and C and an index of 2, the next call shows A. The page's move call gets 1 as its last
   * argument only on the first move since the index was -1.
   */
  private void showNextAddress(boolean showIcon) {

    boolean firstClick = addressIndex == -1;

    // With no addresses there is nothing to show and the index is left unchanged.
    if (addressNames.isEmpty()) {
      return;
    }

    addressIndex++;
    if (addressIndex >= addressNames.size()) {
      addressIndex = 0;
    }

    String name = addressNames.get(addressIndex);

    LatLng latLng = addressLatLngs.get(name);

    // An address without a stored coordinate is skipped in the panel and on the map, yet it still
    // uses up its place in the cycle.
    if (latLng != null) {

      mapBinding.subtitleText.setText(name);
      mapBinding.titleText.setText(
          String.format(Locale.getDefault(), "共 %d 篇日记", addressCounts.get(name)));

      mapBinding.webView.evaluateJavascript(
          "javascript:move('" + latLng.longitude + "','" + latLng.latitude + "','" + (firstClick ? 1 : 0)
              + "')",
          new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
          });
    }
  }

  /**
   * Rebuilds all markers from the database using the current filters; showNext asks it to also
   * move the panel to the next address once the markers are placed.
   */
  private void loadMarkers(boolean showNext) {
    // Page markers and the grouping state are cleared first so a narrower filter does not leave
    // old markers behind.
    clearMarkers2();

    addressCounts.clear();
    addressNames.clear();

    App.getInstance().getDatabase().observeActiveDiaries().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<List<Diary>>() {
      @Override
      public void call(List<Diary> diaries) {
        for (Diary diary : diaries) {
          if (diary.getIsHidden()) {
            continue;
          }

          // The range is inclusive at both ends; with both bounds set, a diary created exactly at
          // endTime is kept, one created a millisecond later is dropped.
          if (startTime != -1 && endTime != -1 && (diary.getCreateTime() < startTime
              || diary.getCreateTime() > endTime)) {
            continue;
          }

          // With a category filter set, only diaries whose type equals it pass; "un_known" is
          // compared the same way.
          if (!StringUtils.isEmpty(categoryFilter) && !StringUtils.equals(diary.getType(),
              categoryFilter)) {
            continue;
          }


          // Only diaries with an address and a nonzero longitude are placed; the latitude is not
          // checked here.
          if (!StringUtils.isEmpty(diary.getAddress()) && diary.getLongitude() != 0) {

            if (!addressNames.contains(diary.getAddress())) {
              addressNames.add(diary.getAddress());
            }

            LatLng latLng = null;
            // values above 1000 are stored as WGS84 scaled by 1000
            if (diary.getLatitude() > 1000 && diary.getLongitude() > 1000) {
              // A stored latitude of 31234.5 becomes 31.2345 before it is converted from WGS84 to
              // GCJ02 for the map.
              latLng = new LatLng(diary.getLatitude() / 1000, diary.getLongitude() / 1000);
              latLng = CoordinateConverter.convert(latLng, CoordType.WGS84, CoordType.GCJ02);
            } else {
              // Values of 1000 or less are used as stored and passed through the converter with
              // GCJ02 as both source and target.
              latLng = new LatLng(diary.getLatitude(), diary.getLongitude());
              latLng = CoordinateConverter.convert(latLng, CoordType.GCJ02, CoordType.GCJ02);
            }
            addressLatLngs.put(diary.getAddress(), latLng);

            // The first diary at an address sets its count to 1, and each later one adds 1.
            Integer count = addressCounts.get(diary.getAddress());
            if (count != null) {
              addressCounts.put(diary.getAddress(), count + 1);
            } else {
              addressCounts.put(diary.getAddress(), 1);
            }
          }
        }
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<Diary>>() {
          @Override
          public void call(List<Diary> diaries) {

            // Runs on the main thread after the grouping step and sends one addMarker call per
            // address that has a coordinate.
            for (String name : addressNames) {
              LatLng latLng = addressLatLngs.get(name);

              if (latLng != null) {
                addMarker2(latLng.getLongitude(), latLng.getLatitude(), name);
              }
            }

            // With no matching locations the map container is hidden and a no-location message is
            // shown; otherwise the container is shown with the number of addresses.
            if (CollectionUtils.isEmpty(addressNames)) {
              mapBinding.webContainer.setVisibility(View.GONE);
              mapBinding.dateText.setText("未记录位置");
            } else {
              mapBinding.webContainer.setVisibility(View.VISIBLE);
              mapBinding.dateText.setText(String.format("共记录 %d 个位置", addressNames.size()));
              if (showNext) {
                showNextAddress(false);
              }
            }
          }
        });
  }

  /**
   * Opens the privacy screen when AppUtils.shouldShowPayDialog returns false, and the map screen
   * otherwise.
   */
  public static void start(Context context) {
    if (!AppUtils.shouldShowPayDialog()) {
      PrivacyActivity.start(context);
    } else {
      context.startActivity(new Intent(context, Map2Activity.class));
    }
  }

  /**
   * Writes the current start, end and category values into the three rows of the filter sheet,
   * with unset bounds shown as the placeholder label.
   */
  private void updateFilterLabels() {
    filterBinding.itemThird.setTitleAndDesc("开始时间", formatTimeLabel(startTime));
    filterBinding.itemSecond.setTitleAndDesc("结束时间", formatTimeLabel(endTime));

    // "un_known" is the key of the last entry in the category sheet and is shown with the
    // no-category text rather than as a name.
    if ("un_known".equals(categoryFilter)) {
      filterBinding.itemFirst.setTitleAndDesc(getString(R.string.category),
          getString(R.string.no_category));
    } else if (!StringUtils.isEmpty(categoryFilter)) {
      filterBinding.itemFirst.setTitleAndDesc(getString(R.string.category),
          String.format(Locale.getDefault(), "%s", categoryFilter));
    } else {
      filterBinding.itemFirst.setTitleAndDesc(getString(R.string.category),
          getString(R.string.all));
    }
  }

  /**
   * Calls the page's clearMarkers function; the result value is ignored.
   */
  private void clearMarkers2() {
    mapBinding.webView.evaluateJavascript("javascript:clearMarkers()", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {

      }
    });
  }

  /**
   * Longitude and latitude are passed to addMarker as quoted strings, in that order, while the
   * title goes through JSONObject.quote.
   */
  private void addMarker2(double longitude, double latitude, String title) {
    // the title is quoted as a JS string literal so that it cannot break out of the call
    mapBinding.webView.evaluateJavascript(
        "javascript:addMarker('" + longitude + "','" + latitude + "'," + JSONObject.quote(title) + ")",
        new ValueCallback<String>() {
          @Override
          public void onReceiveValue(String value) {

          }
        });
  }

  /**
   * Enables JavaScript and DOM storage, exposes JsBridge to the page under the name "Android" and
   * loads the bundled page that matches the current night mode.
   */
  private void setupWebView() {
    mapBinding.webView.getSettings().setJavaScriptEnabled(true);
    mapBinding.webView.getSettings().setUseWideViewPort(true);
    mapBinding.webView.addJavascriptInterface(new JsBridge(this), "Android");

    // The first marker load waits until the page has finished loading, so the clearMarkers and
    // addMarker functions exist before they are called.
    mapBinding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mapBinding.webView.setVisibility(View.VISIBLE);
        loadMarkers(true);
      }
    });
    mapBinding.webView.setWebChromeClient(new WebChromeClient());

    // A transparent background keeps the area behind the page from showing as a plain block while
    // it loads.
    mapBinding.webView.setBackgroundColor(0);

    if (NightModeHelper.isNightMode()) {
      // The zoom is passed in the query string so that the page opens at the saved level.
      mapBinding.webView.loadUrl("file:///android_asset/m2_dark.html?zoom=" + zoomLevel);
    } else {
      mapBinding.webView.loadUrl("file:///android_asset/m2.html?zoom=" + zoomLevel);
    }
    mapBinding.webView.getSettings().setDomStorageEnabled(true);
  }

  /**
   * Object the page calls through window.Android; its methods reach the activity's address state
   * and launch screens.
   */
  public class JsBridge {
    Context context;

    JsBridge(Context context) {
      this.context = context;

    }

    /**
     * Called by the page once it is ready; it shows the map container only when there is at least
     * one address.
     */
    @JavascriptInterface
    public void loadSuccess() {
      if (addressNames.isEmpty()) {
        return;
      }

      // JavascriptInterface methods run on a WebView background thread, so the view change is
      // posted to the UI thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mapBinding.webContainer.setVisibility(View.VISIBLE);
        }
      });
    }

    /**
     * Called by the page with the address of a tapped marker; it opens the diary list for that
     * address.
     */
    @JavascriptInterface
    public void addressClick(String address) {
      AddressListActivity.launch(Map2Activity.this, address, 0);
    }
  }


  /**
   * Builds a category picker sheet whose entries are "all", every category not marked deleted, and
   * a trailing "no category" entry, with the entry that matches categoryFilter shown as selected.
   */
  public void showCategoryBottomDialog(View view) {
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
    ButtonListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
        R.layout.view_category_list_hori,
        null,
        false);

    binding.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomSheetDialog.dismiss();
      }
    });
    binding.actionButton.setVisibility(View.GONE);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.recyclerView.setHasFixedSize(true);
    TagListAdapter mTagAdapter = new TagListAdapter(new TagItemFactory().register(
        CategoryCheckViewHolder.class));
    mTagAdapter.setSelectable(false);
    binding.recyclerView.setAdapter(mTagAdapter);

    bottomSheetDialog.setContentView(binding.getRoot());

    // Each emission of active diaries is replaced by the category list ordered by count; that list
    // is then split up, filtered for deleted entries and gathered back into one list.
    App.getInstance().getDatabase()
        .observeActiveDiaries()
        .flatMap(new Func1<List<Diary>, Observable<List<Category>>>() {
          @Override
          public Observable<List<Category>> call(List<Diary> diaries) {
            return App.getInstance().getDatabase().observeCategoriesByCount();
          }
        })
        .flatMap(new Func1<List<Category>, Observable<Category>>() {
          @Override
          public Observable<Category> call(List<Category> list) {
            return Observable.from(list);
          }
        })
        .filter(new Func1<Category, Boolean>() {
          @Override
          public Boolean call(Category category) {
            return category.getIsDeleted() ? Boolean.FALSE : Boolean.TRUE;
          }
        })
        .toList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<Category>>() {
          @Override
          public void call(List<Category> list) {

            // Picking any entry closes the sheet, stores its name as the filter and reloads the
            // markers; the listener is shared by every entry.
            final CategoryCheckViewHolder.OnCategoryClickListener listener =
                new CategoryCheckViewHolder.OnCategoryClickListener() {
              @Override
              public void onCategoryClick(View view, String name) {
                bottomSheetDialog.dismiss();
                categoryFilter = name;
                updateFilterLabels();
                loadMarkers(false);
              }
            };

            ArrayList<ListItem> mTagItems;
            mTagItems = new ArrayList<>();
            // The first entry has no category and is selected when the filter is empty, so it
            // stands for all categories.
            ListItemFactory.create((Category) null)
                .setViewType(CategoryCheckViewHolder.class)
                .setSelected(StringUtils.isEmpty(categoryFilter))
                .setSelectable(true)
                .put("callback", listener).addTo(mTagItems);

            // One entry per remaining category, selected when its name equals the current filter.
            for (int i = 0; i < list.size(); i++) {
              ListItemFactory.create(list.get(i))
                  .setViewType(CategoryCheckViewHolder.class)
                  .setSelected(StringUtils.equals(list.get(i).getName(), categoryFilter))
                  .setSelectable(true)
                  .put("callback", listener).addTo(mTagItems);
            }

            // The last entry carries the "un_known" key, which updateFilterLabels shows with the
            // no-category text.
            ListItemFactory.create((Category) null)
                .setViewType(CategoryCheckViewHolder.class)
                .setKey("un_known")
                .setSelected(StringUtils.equals("un_known", categoryFilter))
                .setSelectable(true)
                .put("callback", listener).addTo(mTagItems);


            mTagAdapter.setData(mTagItems);
            mTagAdapter.notifyDataSetChanged();

            // The sheet is shown only after its list is filled; on error it is never shown and the
            // failure is logged.
            bottomSheetDialog.show();
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            AppLog.error("Map2", "show tag dialog error", throwable);
          }
        }, new Action0() {
          @Override
          public void call() {

          }
        });
  }
}
