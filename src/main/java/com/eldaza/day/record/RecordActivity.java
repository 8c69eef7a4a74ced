/*
 * Builds, edits and saves one diary entry: the text, images, audio, location, weather, category,
 * tags, mood, date and background. onCreate reads the intent extras (MILLI, CATEGORY, TAG, DIARY)
 * and the preferences, then setupContent fills the editor from the diary being edited, from a
 * share intent, or from defaults. Pickers, the camera, permission results and EventBus events then
 * add to or remove from the image collections: shareFile, remoteImages, cameraFiles, pickedImages
 * and pickedFiles. refreshImageList, saveDiary, onAddEvent and onClickImageEvent all read those
 * collections in that same order. saveDiary copies local images into the app's files folder,
 * stores the diary through LocalRepository, posts change events, may start a sync and finishes the
 * activity. Text typed but not saved is kept in the activity's own preferences (record_cache_2,
 * record_cache) and in drafts, which the recover, last-edit and draft dialogs read back.
 */
package com.eldaza.day.record;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.event.AddImageEvent;
import com.eldaza.day.event.FontChangedEvent2;
import com.eldaza.day.event.ImageClickEvent;
import com.eldaza.day.event.PoiItemEvent;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.RemoveEvent;
import com.eldaza.day.event.SyncStartEvent;
import com.eldaza.day.category.CategoryActivity;
import com.eldaza.day.data.local.Address;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.Draft;
import com.eldaza.day.data.local.History;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.data.remote.OpenWeatherResponse;
import com.eldaza.day.data.remote.Weather;
import com.eldaza.day.data.remote.WeatherApiClient;
import app.databinding.RecordBinding;
import app.databinding.StatsGridBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.map.MapActivity;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.setting.RecordModelListActivity;
import app.sync.SyncStrategy;
import com.eldaza.day.tag.TagListActivity;
import com.eldaza.day.tag.TagSelectActivity;
import com.eldaza.day.tag.TagView;
import app.util.AppUtils;
import com.eldaza.day.util.DeviceUtils;
import app.util.DisplayUtil;
import app.util.AppLog;
import app.util.UndoHelper;
import app.util.ColorUtils2;
import app.util.ViewUtils;
import app.sellenia.ChipConfig;
import app.sellenia.ChipGroup;
import com.eldaza.day.view.EditTextLayout;
import com.eldaza.day.view.GridSpacingItemDecoration;
import com.eldaza.day.view.ImageItemHolder;
import com.eldaza.day.view.address.AddressRecyclerView;
import com.eldaza.day.view.address.EditEvent;
import com.eldaza.day.view.audio.AudioPlayView;
import com.eldaza.day.view.category.CategoryClickEvent;
import com.eldaza.day.view.category.CategoryDeletedEvent;
import com.eldaza.day.view.category.CategoryRecyclerView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import app.imageload.GlideImageEngine;
import java.util.EnumSet;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordActivity extends BaseActivity {

    /**
     * The Gson instance taken from App in onCreate. Its only use here is as an argument to
     * SyncStrategy.push after a successful save.
     */
    com.google.gson.Gson driveService;
    private RecordBinding binding;
    /**
     * Request codes for startActivityForResult. onActivityResult also handles 100 (library
     * picker), 3 (system gallery), 4 (TAG_REQUEST) and RESULT_PLACES (6). The permission codes
     * below reuse some of these values, but they arrive through onRequestPermissionsResult, which
     * is a separate channel, so the two sets do not clash.
     */
    private static final int TAKE_IMAGE = 1;
    private static final int PICK_AUDIO = 2;
    /**
     * Kept as fields so that onSelectEvent can dismiss the open dialog when its list posts an
     * EditEvent or a CategoryClickEvent.
     */
    private AlertDialog locationDialog;
    private AlertDialog categoryDialog;
    /**
     * Image received through ACTION_SEND. The image counts in the grid, the limits and the save
     * only while both shareUri and shareFile are non-null.
     */
    private Uri shareUri;
    /**
     * Target of the current camera capture, set by launchCamera and read in onActivityResult. It
     * is kept in the saved instance state because the activity may be recreated while the camera
     * app is in front.
     */
    private Uri photoUri;
    private File shareFile;
    private File photoFile;
    /**
     * Created in setupContent. refreshImageList must not run before setupContent has created it.
     */
    private TagListAdapter mediaAdapter;
    /**
     * The entity being built. It is replaced by the DIARY extra in edit mode and by the saved copy
     * in onRestoreInstanceState, so any reference to the old object held elsewhere no longer
     * reaches the current one.
     */
    private Diary diary = new Diary();

    /**
     * Camera shots, plus picked images that fixImageOrientation has rotated into new files.
     */
    private ArrayList<File> cameraFiles = new ArrayList<>();
    /**
     * Paths returned by the library picker, before any rotation.
     */
    private ArrayList<String> pickedImages = new ArrayList<>();
    /**
     * Copies made from system-gallery picks (request code 3), stored in the app's image folder.
     */
    private ArrayList<File> pickedFiles = new ArrayList<>();
    /**
     * Filled only in setupContent's edit branch, with the stored network images followed by the
     * stored local paths.
     */
    private ArrayList<String> remoteImages = new ArrayList<>();
    /**
     * The MILLI extra. 0 means no day was requested and the record is dated now.
     */
    private long recordMillis;
    /**
     * The notify_desc preference. When it is not empty it replaces the editor hint, and it stops
     * the record_then hint from being set after a date change.
     */
    private String notifyDesc;
    /**
     * Set in onCreateOptionsMenu. updateLockMenuTitle reads it, so it needs the menu to have been
     * created first.
     */
    private Menu menu;
    /**
     * Tags joined with "|". An empty string means no tags, and refreshTags then hides the tag row.
     */
    String tags = "";
    private boolean isEdit;
    /**
     * True when the activity was started by ACTION_SEND. It suppresses the recover prompt and the
     * default model, and it blocks the last-edit menu entry.
     */
    private boolean fromShare;
    /**
     * Written by applyDefaultCategory on the repository's thread and read in its main-thread
     * subscriber.
     */
    private int categoryCount;
    private UndoHelper undoManager;
    /**
     * Default shared preferences. The unsaved-text keys are kept elsewhere, in
     * getPreferences(MODE_PRIVATE), which belongs to this activity only.
     */
    private SharedPreferences prefs;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("photoUri", photoUri);
        outState.putParcelable("shareUri", shareUri);
        outState.putSerializable("photoFile", photoFile);
        outState.putSerializable("shareFile", shareFile);
        outState.putSerializable("diary", diary);
        outState.putBoolean("isEdit", isEdit);
        outState.putSerializable("cameraFiles", cameraFiles);
        outState.putStringArrayList("pickedImages", pickedImages);
        outState.putSerializable("pickedFiles", pickedFiles);
        outState.putString("tags", tags);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("photoUri");
        shareUri = savedInstanceState.getParcelable("shareUri");
        diary = (Diary) savedInstanceState.getSerializable("diary");
        isEdit = savedInstanceState.getBoolean("isEdit", false);
        photoFile = (File) savedInstanceState.getSerializable("photoFile");
        shareFile = (File) savedInstanceState.getSerializable("shareFile");
        cameraFiles = (ArrayList<File>) savedInstanceState.getSerializable("cameraFiles");
        pickedImages = savedInstanceState.getStringArrayList("pickedImages");
        pickedFiles = (ArrayList<File>) savedInstanceState.getSerializable("pickedFiles");
        tags = savedInstanceState.getString("tags", "");
        refreshImageList();
        refreshTags();
        updateActionBarIcon();
    }

    /**
     * Opens either the system gallery, when media_picker is 2 (system), or the image picker library.
     */
    private void chooseImage() {

        // The system gallery path has no count limit. Its result comes back under request code 3.
        if (prefs.getInt("media_picker", 0) == 2) {
            openSystemGallery();
            return;
        }

        // Paid users may hold 18 images and others 3. Every image already added is subtracted: a
        // paid user editing a diary with 10 stored images and 2 new camera shots gets 6. With no
        // room left, the picker is not opened.
        int limit = AppUtils.isPaidFlag()? 18:3;
        if (isEdit) {
            limit = limit - remoteImages.size();
        }
        if (shareUri != null && shareFile != null) {
            limit--;
        }
        limit = limit - cameraFiles.size() - pickedImages.size() - pickedFiles.size();
        if (limit <= 0) {
            return;
        }

        // Request code 100. onActivityResult reads the chosen paths with Matisse.obtainPathResult,
        // then starts the orientation pass and the photo-date dialog.
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.HEIC), false)
                .countable(true)
                .maxSelectable(limit)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideImageEngine())
                .forResult(100);

    }

    private void openSystemGallery() {
        // ACTION_PICK on the external image store. startActivityForResult throws when no app can
        // handle the intent, and that exception ends in the toast.
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(uri, "image/*");
            startActivityForResult(intent, 3);
        }catch (Exception e){
            Toast.makeText(this, R.string.get_pic_error,Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The list shows saved addresses. A choice arrives as an EditEvent; onSelectEvent then sets
     * the address and dismisses this dialog through the locationDialog field.
     */
    private void showLocationDialog() {
        locationDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.choose_location)
                .setView(new AddressRecyclerView(this))
                .setPositiveButton(R.string.new_address, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showEditAddressDialog();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.location, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Locate again, this time allowing the rationale dialog if the permission
                        // was refused before.
                        checkLocationPermission(true);
                    }
                })
                .create();
        locationDialog.show();
    }

    /**
     * Stores the typed name as a new Address and applies it to the label and the diary. The text
     * is not checked, so an empty entry is saved and shown as it is.
     */
    private void showEditAddressDialog() {
        final EditTextLayout editLayout = new EditTextLayout(this);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.edit_address)
                .setView(editLayout)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Address address = new Address();
                        address.setName(editLayout.getContent());
                        address.setCreateTime(System.currentTimeMillis());

                        repository.saveAddress(address);

                        binding.tvMonth.setText(editLayout.getContent());
                        diary.setAddress(editLayout.getContent());
                        // The keyboard is hidden by hand because the dialog forces it open with
                        // SOFT_INPUT_STATE_ALWAYS_VISIBLE.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), 0);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), 0);
                    }
                })
                .create();
        // The keyboard opens together with the dialog. The window can be null before show, hence
        // the check.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        alertDialog.show();

    }

    /**
     * Creates a category only when no category with that name exists, but applies the typed name
     * to the diary in both cases. A duplicate name therefore selects the existing category.
     */
    private void showNewCategoryDialog() {
        final EditTextLayout editLayout = new EditTextLayout(this);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.new_category)
                .setView(editLayout)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = editLayout.getContent();
                        if (!repository.hasCategoryNamed(content)){
                            Category category = new Category();
                            category.setName(content);
                            category.setCreateTime(System.currentTimeMillis());
                            category.setUpdateTime(System.currentTimeMillis());
                            // A random UUID identifies the category independently of its name.
                            category.setUuid(UUID.randomUUID().toString());
                            repository.saveCategory(category);
                        }
                        diary.setType(content);
                        binding.tvTitle.setText(String.format(Locale.getDefault(), "%s", content));
                        binding.tvTitle.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), 0);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), 0);
                    }
                })
                .create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        alertDialog.show();
    }

    private void showAddressOptions() {

        // Index 0 is automatic location, 1 is a saved or custom address (paid only), and 2 is a
        // map pick.
        CharSequence[] contents = {getString(R.string.auto_position), getString(R.string.custom_position), getString(R.string.map_position)};
        new AlertDialog.Builder(this)
                .setItems(contents, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                checkLocationPermission(true);
                                break;
                            case 1:

                                // Unpaid users are sent to PayActivity. The return leaves onClick
                                // without showing the address list.
                                if (!AppUtils.isPaidFlag()){
                                    PayActivity.start(RecordActivity.this);
                                    return;
                                }

                                showLocationDialog();
                                break;
                            case 2:
                                // When isChina is true, MapActivity is used. Otherwise the Google
                                // place picker is used, and its result is read in onActivityResult
                                // under RESULT_PLACES.
                                if (AppUtils.isChina()){
                                    MapActivity.start(RecordActivity.this);
                                }else {
                                    PlacePicker.IntentBuilder intentBuilder =
                                            new PlacePicker.IntentBuilder();
                                    try {
                                        Intent intent = intentBuilder.build(RecordActivity.this);
                                        startActivityForResult(intent, RESULT_PLACES);
                                    }catch (GooglePlayServicesRepairableException e) {
                                        e.printStackTrace();
                                        Toast.makeText(RecordActivity.this, "Google Play Service error", Toast.LENGTH_SHORT).show();
                                    } catch (GooglePlayServicesNotAvailableException e) {
                                        e.printStackTrace();
                                        Toast.makeText(RecordActivity.this, "Google Play Service not available", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;
                        }
                    }
                })
                .show();

    }

    /**
     * The device name is shown, put on the diary and stored as device_name. setupContent uses
     * device_name as the default device for paid users on later records.
     */
    private void showDeviceDialog() {

        final EditTextLayout editLayout = new EditTextLayout(this);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.edit_device)
                .setView(editLayout)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = editLayout.getContent();
                        binding.tvContent.setText(content);

                        prefs.edit().putString("device_name",content).apply();
                        diary.setDevice(content);

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), 0);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), 0);
                    }
                })
                .setNeutralButton(R.string.auto_device, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The neutral button writes the device model back, replacing a custom
                        // name.
                        String deviceName = getDefaultDeviceName();
                        binding.tvContent.setText(deviceName);
                        prefs.edit().putString("device_name",deviceName).apply();
                        diary.setDevice(deviceName);

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), 0);
                    }
                })
                .create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        alertDialog.show();
    }

    private String getDefaultDeviceName() {
        return DeviceUtils.getDeviceModel();
    }


    /**
     * One WeatherView per entry of the weathers array; the tapped one becomes the diary's weather.
     */
    private void showWeatherDialog() {
        FlexboxLayout layout = newChoiceLayout();
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.choose_weather)
                .setView(layout)
                .create();
        // Only the weather text changes. A temperature set earlier by fetchWeather stays on the
        // diary, and the isToday flag is not used.
        WeatherView.OnWeatherClickListener listener = new WeatherView.OnWeatherClickListener() {
                    @Override
                    public void onWeatherClick(String weather, boolean isToday) {
                        diary.setWeather(weather);
                        binding.tvDuration.setText(weather);
                        dialog.dismiss();
                    }
                };
        for (String weather : getResources().getStringArray(R.array.weathers)) {
            layout.addView(new WeatherView(this).bind(weather, true, listener));
        }
        dialog.show();
    }

    /**
     * Redraws the tag row from tags. It is called after every change to tags: restore, setup, and
     * the tag-selection result.
     */
    void refreshTags() {
        if (StringUtils.isEmpty(tags)) {
            binding.flexTags.setVisibility(View.GONE);
        } else {
            binding.flexTags.setVisibility(View.VISIBLE);
            binding.flexTags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection result comes back in onActivityResult under code 4, which is
                    // the value of TAG_REQUEST.
                    TagSelectActivity.startForResult(RecordActivity.this, tags, TAG_REQUEST);
                }
            });

            // Old chips are removed first, so repeated calls do not stack duplicate tags.
            binding.flexTags.removeAllViews();
            int hPadding = (int) DisplayUtil.dpToPx(RecordActivity.this, 6);
            int vPadding = (int) DisplayUtil.dpToPx(RecordActivity.this, 4);
            // StringUtils.split skips empty tokens, so "a||b" gives two chips and a leading or
            // trailing "|" adds none.
            String[] tagList = StringUtils.split(StringUtils.defaultString(tags), "|");
            for (String t : tagList) {
                TagView tagView = new TagView(RecordActivity.this);
                tagView.setTextSize(12);
                tagView.setTagPadding(hPadding, vPadding);
                tagView.setText(t);
                binding.flexTags.addView(tagView);
            }
        }

    }

    /**
     * Callback of the one-shot AMap request started by startLocation. It stops the client first,
     * and it does nothing once the activity is destroyed.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(final AMapLocation amapLocation) {

            stopLocation();
            if (isDestroyed()) {
                return;
            }

            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {

                    // The name falls back from the area-of-interest name to the district and then
                    // to the city. With a blank AOI and district "X", the name is "X".
                    final String mAddress = StringUtils.defaultIfBlank(amapLocation.getAoiName(),
                            StringUtils.defaultIfBlank(amapLocation.getDistrict(), amapLocation.getCity()));

                    // A correction saved by showFixAddressDialog under "fixAddress:<name>"
                    // replaces the located name on both the label and the diary.
                    String sAddress = prefs.getString("fixAddress:"+mAddress,"");
                    if (!StringUtils.isEmpty(sAddress)){
                        diary.setAddress(sAddress);
                        binding.tvMonth.setText(sAddress);
                    }else {
                        // The long-press hint is appended to the label only until the correction
                        // dialog has been opened once. The diary always gets the name without the
                        // hint.
                        if (!prefs.getBoolean("fix_address_showed",false)){
                            binding.tvMonth.setText(mAddress +" (长按可修正地点) ");
                        }else {
                            binding.tvMonth.setText(mAddress);
                        }
                        diary.setAddress(mAddress);
                    }

                    // City and coordinates always come from the location, even when a corrected
                    // name is shown.
                    diary.setCity(amapLocation.getCity());
                    diary.setLatitude(amapLocation.getLatitude());
                    diary.setLongitude(amapLocation.getLongitude());

                    fetchWeather(amapLocation.getAdCode());

                    // Long press passes the located name, not the corrected one, so every
                    // correction stays keyed on what AMap returns.
                    binding.tvMonth.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showFixAddressDialog(mAddress);
                            return true;
                        }
                    });

                    // Saves the located name as an Address on the io thread unless one with that
                    // name exists. The emitter never emits, so the empty subscriber is there only
                    // to start the work.
                    Observable.create(new Action1<Emitter<Boolean>>() {
                        @Override
                        public void call(Emitter<Boolean> booleanEmitter) {
                            if (!repository.hasAddressNamed(mAddress)) {
                                Address address = new Address();
                                address.setName(mAddress);
                                address.setCreateTime(System.currentTimeMillis());
                                repository.saveAddress(address);
                            }
                        }
                    }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                        }
                    });

                } else {
                    // A non-zero error code shows location_fail. A null location leaves the label
                    // on the "locating" text set by startAmapLocation.
                    AppLog.info(TAG, "location error: " + amapLocation.getErrorCode() + ", msg: " + amapLocation.getErrorInfo());
                    binding.tvMonth.setText(R.string.location_fail);
                }
            }
        }
    };

    private static final String TAG = "RecordActivity";
    /**
     * Live instances; the reminder skips its notification while one is open.
     */
    public static int instanceCount;
    /**
     * Shares the value 4 with STORAGE_REQUEST. One is a request code for activity results, the
     * other for permission results, so they are dispatched separately.
     */
    private static final int TAG_REQUEST = 4;

    /**
     * Rewrites JPEG images whose EXIF orientation is neither normal nor undefined as upright
     * files, on the io thread. The loops read snapshots of the lists, and the results are applied
     * on the main thread. This keeps the background work from touching lists the user can change
     * meanwhile.
     */
    private void fixImageOrientation() {
        final List<File> cameraSnapshot = new ArrayList<>(cameraFiles);
        final List<String> pickedSnapshot = new ArrayList<>(pickedImages);
        final List<File> rotatedSources = new ArrayList<>();
        final List<File> rotatedCamera = new ArrayList<>();
        final List<String> rotatedPickedSources = new ArrayList<>();
        final List<File> rotatedPicked = new ArrayList<>();
        // Observable.empty emits nothing and completes at once, so the block runs exactly once on
        // the io scheduler, and the subscriber's onCompleted follows on the main thread.
        Observable.empty().doOnCompleted(new Action0() {

            @Override
            public void call() {
                Log.d(TAG, "call: ");
                for (int i = 0; i < cameraSnapshot.size(); i++) {
                    try {
                        File file = cameraSnapshot.get(i);
                        String extension = FilenameUtils.getExtension(file.getName());
                        // Only .jpg and .jpeg files are checked, in any letter case. PNG and HEIC
                        // files are kept as they are.
                        if (StringUtils.equalsIgnoreCase(extension, "jpeg") ||
                                StringUtils.equalsIgnoreCase(extension, "jpg")) {

                            ExifInterface exifInterface = new ExifInterface(file.getPath());
                            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            if (orientation != ExifInterface.ORIENTATION_NORMAL &&
                                    orientation != ExifInterface.ORIENTATION_UNDEFINED) {

                                // Shows the hint through runOnUiThread, because this code runs on
                                // the io thread.
                                showFixImageProgress(getString(R.string.fix_img));

                                // A bitmap that cannot be decoded or rotated leaves the original
                                // file in the list.
                                Bitmap bitmap = AppUtils.rotateBitmap(BitmapFactory.decodeFile(file.getPath()), orientation);
                                if (bitmap != null) {
                                    // The rotated copy goes into the external files folder
                                    // "rotate" and is named by the current time.
                                    File target = new File(getExternalFilesDir("rotate"), "rotate" + System.currentTimeMillis() + ".jpeg");
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(target));
                                    rotatedSources.add(file);
                                    rotatedCamera.add(target);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The picked images are read from a copy; the rotated ones replace their entries
                // on the main thread once the loop is done.
                Iterator<String> iterator = pickedSnapshot.iterator();
                while (iterator.hasNext()) {
                    try {
                        String image = iterator.next();
                        String extension = FilenameUtils.getExtension(image);
                        if (StringUtils.equalsIgnoreCase(extension, "jpeg") ||
                                StringUtils.equalsIgnoreCase(extension, "jpg")) {

                            ExifInterface exifInterface = new ExifInterface(image);
                            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            if (orientation != ExifInterface.ORIENTATION_NORMAL &&
                                    orientation != ExifInterface.ORIENTATION_UNDEFINED) {

                                showFixImageProgress(getString(R.string.fix_img));

                                Bitmap bitmap = AppUtils.rotateBitmap(BitmapFactory.decodeFile(image), orientation);
                                if (bitmap != null) {
                                    File target = new File(getExternalFilesDir("rotate"), "rotate" + System.currentTimeMillis() + ".jpeg");
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(target));
                                    rotatedPickedSources.add(image);
                                    rotatedPicked.add(target);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted");
                for (int i = 0; i < rotatedSources.size(); i++) {
                    // Matching uses File.equals, which compares paths. A shot the user removed
                    // during the pass gives -1, and its rotated copy is not added.
                    int index = cameraFiles.indexOf(rotatedSources.get(i));
                    if (index >= 0) {
                        cameraFiles.set(index, rotatedCamera.get(i));
                    }
                }
                for (int i = 0; i < rotatedPicked.size(); i++) {
                    // Rotated picks leave pickedImages and are appended to cameraFiles, so in the
                    // grid they move ahead of the remaining picks. Example: camera [c1] and picks
                    // [p1, p2] with p2 rotated become camera [c1, r2] and picks [p1], shown as c1,
                    // r2, p1.
                    if (pickedImages.remove(rotatedPickedSources.get(i))) {
                        cameraFiles.add(rotatedPicked.get(i));
                    }
                }
                // Completion can arrive after the activity has finished, so the views are touched
                // only while it is alive.
                if (!isDestroyed()) {
                    refreshImageList();
                    updateActionBarIcon();
                    showFixImageProgress("");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged. Nothing in the lists is replaced.
                AppLog.error(TAG, "fix image: ", e);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * Rebuilds the grid in the order share, stored images (edit only), camera, picks, gallery
     * copies. Each item's number is its position, which ImageClickEvent indexes into, so this
     * order must match onClickImageEvent and saveDiary.
     */
    private void refreshImageList() {
        List<ListItem> urls = new ArrayList<>();
        int index = 0;
        if (shareUri != null && shareFile != null) {
            ListItemFactory.create(shareFile.getPath())
                    .setNumber(index)
                    .setViewType(ImageItemHolder.class)
                    .addTo(urls);
            // The shared image takes position 0, so the next image starts at 1.
            index = 1;
        }

        if (isEdit) {
            for (int i = 0; i < remoteImages.size(); i++) {
                ListItemFactory.create(remoteImages.get(i))
                        .setNumber(index)
                        .setViewType(ImageItemHolder.class)
                        .addTo(urls);
                index++;
            }
        }

        for (int i = 0; i < cameraFiles.size(); i++) {
            ListItemFactory.create(cameraFiles.get(i).getPath())
                    .setNumber(index)
                    .setViewType(ImageItemHolder.class)
                    .addTo(urls);
            index++;
        }


        for (int i = 0; i < pickedImages.size(); i++) {
            ListItemFactory.create(pickedImages.get(i))
                    .setNumber(index)
                    .setViewType(ImageItemHolder.class)
                    .addTo(urls);
            index++;
        }

        for (File file : pickedFiles) {
            ListItemFactory.create(file.getPath())
                    .setNumber(index)
                    .setViewType(ImageItemHolder.class)
                    .addTo(urls);
            index++;
        }

        // The limit is 18 items for paid users and 3 otherwise. Below it, an item with an empty
        // path and setSelected(true) is appended after the images; at the limit that item is left
        // out. Example: an unpaid user with 2 images gets 3 items, and with 3 images also gets 3.
        int limit = AppUtils.isPaidFlag()? 18:3;
        if (urls.size() < limit) {
            ListItemFactory.create("")
                    .setViewType(ImageItemHolder.class)
                    .setSelected(true)
                    .addTo(urls);
        }

        // The whole list is replaced and redrawn. No per-item change notifications are sent.
        mediaAdapter.setData(urls);
        mediaAdapter.notifyDataSetChanged();

        // In clear mode the grid is hidden when the only item is the add slot, that is when there
        // are no images. With the limit at 3 or more, a one-item list always means no images.
        if (prefs.getBoolean("is_clear_mode", false)) {
            if (urls.size() == 1) {
                binding.rvList.setVisibility(View.GONE);
            } else {
                binding.rvList.setVisibility(View.VISIBLE);
            }
        }
    }

    private static final int RESULT_PLACES = 6;

    /**
     * Shows a check when there is something to save and a close mark otherwise. The light tint
     * (color51) is used only by day with a theme name starting with "light", so "light_blue"
     * without night mode gets color51.
     */
    void updateActionBarIcon() {
        if (hasContent()) {
            if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this, R.drawable.ic_action_check, R.color.color51));
            } else {
                getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this, R.drawable.ic_action_check, R.color.color5));
            }
        } else {
            if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this, R.drawable.ic_action_close, R.color.color51));
            } else {
                getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this, R.drawable.ic_action_close, R.color.color5));
            }
        }
    }

    /**
     * Decides save-or-close for the up icon, back and up navigation. shareUri alone counts, even
     * before its copy exists. The title field is not checked, and only local audio counts, not a
     * stored remote audio URL.
     */
    private boolean hasContent() {
        return shareUri != null || !CollectionUtils.isEmpty(cameraFiles) ||
                !CollectionUtils.isEmpty(pickedImages) || !CollectionUtils.isEmpty(pickedFiles) ||
                !CollectionUtils.isEmpty(remoteImages) || !StringUtils.isEmpty(binding.etFirst.getText().toString())
                || !StringUtils.isEmpty(diary.getLocalAudio());
    }

    /**
     * Set in onCreate from App's database before setupContent, which already uses it.
     */
    LocalRepository repository;

    /**
     * Collects the images, copies local ones into the app's image folder and saves the diary
     * asynchronously. On success it posts events and may sync; on completion it finishes the
     * activity. The progress dialog cannot be cancelled, so the user waits for the save to end.
     */
    private void saveDiary() {
        AppLog.info(TAG, "start save");

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etFirst.getWindowToken(), 0);

        invalidateOptionsMenu();
        AppLog.info(TAG, "disable confirm");
        final ProgressDialog progressDialog = new ProgressDialog(RecordActivity.this);
        progressDialog.setMessage(getString(R.string.save_ing));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Same order as refreshImageList.
        List<String> images = new ArrayList<>();

        if (shareUri != null && shareFile != null) {
            images.add(shareFile.getPath());
        }

        // Added without an isEdit check. Outside edit mode the list is empty, because only
        // setupContent's edit branch fills it.
        images.addAll(remoteImages);

        for (int i = 0; i < cameraFiles.size(); i++) {
            images.add(cameraFiles.get(i).getPath());
        }

        for (int i = 0; i < pickedImages.size(); i++) {
            images.add(pickedImages.get(i));
        }

        for (File file : pickedFiles) {
            images.add(file.getPath());
        }

        AppLog.info(TAG, "image size: " + images.size());

        diary.setTitle(StringUtils.defaultIfEmpty(binding.etSecond.getText().toString(), ""));
        diary.setContent(StringUtils.defaultIfEmpty(binding.etFirst.getText().toString(), ""));
        AppLog.info(TAG, "set content");

        // Edits are marked unsynced and stamped. A new diary keeps the updateTime of 0 set in
        // setupContent.
        if (isEdit) {
            diary.setIsSynced(false);
            diary.setUpdateTime(System.currentTimeMillis());
        }
        // Cleared because the filter below rebuilds it from the network URLs. The stored values
        // were already copied into remoteImages by setupContent.
        diary.setImages("");
        diary.setTag(tags);
        // A new diary gets a UUID once. An edited diary keeps its own UUID.
        if (StringUtils.isEmpty(diary.getUuid())) {
            diary.setUuid(UUID.randomUUID().toString());
        }
        // 1 marks markdown content, taken from the selected state of tvWeather. setupContent and
        // onCreateOptionsMenu read it back the same way.
        diary.setContentType(binding.tvWeather.isSelected() ? 1 : 0);


        AppLog.info(TAG, "start rx");

        // The delay shifts every item, and also completion, by 500 ms. The work then runs on io
        // threads. With no images, toList still emits an empty list, so the diary is saved with
        // empty localImages.
        Observable.from(images).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {

                        if (isEdit && URLUtil.isNetworkUrl(s)) {

                            // split returns null for an empty or null field, and defaultIfNull
                            // turns that into an empty array.
                            String[] internet = StringUtils.split(diary.getImages(), "|");
                            List<String> internetList = new ArrayList<>();
                            CollectionUtils.addAll(internetList, ObjectUtils.defaultIfNull(internet, new String[0]));
                            internetList.add(s);

                            diary.setImages(StringUtils.join(internetList, "|"));
                            AppLog.debug(TAG, diary.getImages());
                            return false;
                        }
                        return true;
                    }
                })
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {

                        // Every existing file is copied under a fresh UUID name. A missing path,
                        // or a failed copy, keeps the original path in localImages.
                        File file = new File(s);
                        if (file.exists()) {

                            AppLog.info(TAG, "compress: " + s);

                            String extension = FilenameUtils.getExtension(file.getName());
                            // A .jpg or .JPG extension becomes "jpeg", so "IMG.JPG" is stored as
                            // "<uuid>.jpeg". Other extensions keep their case.
                            if (StringUtils.equalsIgnoreCase(extension, "jpg")) {
                                extension = "jpeg";
                            }
                            File target = new File(getFilesDir() + File.separator+"image"+File.separator + UUID.randomUUID().toString() + "." + extension);
                            try {

                                AppLog.debug(TAG, "copy: " + target.getPath());
                                FileUtils.copyFile(file, target);
                                s = target.getPath();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, "copy error:", e);
                            }

                        } else {
                            Log.i(TAG, "image not exist: " + s);
                        }
                        return s;
                    }
                })
                .toList().doOnNext(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        diary.setLocalImages(StringUtils.join(strings, "|"));
                        AppLog.info(TAG, "local: " + diary.getLocalImages());
                    }
                })
                .flatMap(new Func1<List<String>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<String> strings) {

                        return repository.saveDiaryAsync(diary);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {

                        // Both cached-text keys are dropped after a successful save, so the
                        // recover prompt does not offer text that is now stored.
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2").apply();
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2_id").apply();

                        // An edit posts ConfigChangedEvent(false) plus a sticky FontChangedEvent2.
                        // A new diary posts ConfigChangedEvent(true) and remembers its category as
                        // last_type, which applyDefaultCategory reads on the next new record.
                        if (isEdit) {

                            AppLog.info(TAG, "edit success: " + diary.getUuid());
                            EventBus.getDefault().post(new ConfigChangedEvent(false));
                            EventBus.getDefault().postSticky(new FontChangedEvent2());
                            if (!isDestroyed()) {
                                Toast.makeText(RecordActivity.this, R.string.update_success, Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            AppLog.info(TAG, "save success:" + diary.getUuid());
                            prefs.edit().putString("last_type", diary.getType()).apply();
                            EventBus.getDefault().post(new ConfigChangedEvent(true));
                            if (!isDestroyed()) {
                                Toast.makeText(RecordActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Sync is attempted only with a signed-in account and an available
                        // network. In that case SyncStartEvent is posted even when sync_auto_2 is
                        // off; only push itself depends on that preference, which defaults
                        // to true.
                        if (AppUtils.hasAccount()) {
                            if (AppUtils.isNetworkAvailable(getApp())) {
                                EventBus.getDefault().post(new SyncStartEvent());
                                if (prefs.getBoolean("sync_auto_2", true)) {
                                    SyncStrategy
                                            .create()
                                            .push(getApp(), driveService, repository, true);
                                }
                            }
                        }

                        // Finishing is left to the completion callback, so here only the progress
                        // dialog is closed.
                        if (!isDestroyed()) {
                            progressDialog.dismiss();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // On failure the dialog closes and the menu is rebuilt, leaving the editor
                        // open so the user can try again.
                        if (!isDestroyed()) {
                            progressDialog.dismiss();
                            invalidateOptionsMenu();
                        }

                        AppLog.error(TAG, "save error", throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // The activity finishes only on completion, and only when it is still
                        // alive.
                        if (!isDestroyed()) {

                            progressDialog.dismiss();
                            finish();
                        }

                        AppLog.info(TAG, "save complete");
                    }
                });

    }

    /**
     * Starts a file browser at the external storage root, with request code PICK_AUDIO. The filter
     * accepts the listed extensions in all-lower or all-upper case only, so ".Mp3" is hidden. The
     * chosen path comes back in the "result_file_path" extra.
     */
    private void pickAudioFile() {

        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(PICK_AUDIO)
                .withTitle(getString(R.string.choose_audio_file))
                .withRootPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withPath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withFilter(Pattern.compile(".*\\.(3gp|3GP|mp3|MP3|wav|ogg|m4a|M4A)$"))
                .withFilterDirectories(false)
                .withHiddenFiles(false)
                .start();

    }

    /**
     * AMap is used when AppUtils.isChina() returns true, and Google Places otherwise.
     * Both write the result into the address field and the diary.
     */
    private void locate() {
        // Google Places is used when isChina is false, AMap when it is true.
        if (!AppUtils.isChina()){
            startGoogleLocation();
        }else {
            startAmapLocation();
        }
    }

    /**
     * Looks up weather by coordinates and shows only its description. Unlike fetchWeather, it sets
     * no temperature on the diary.
     */
    private void fetchOpenWeather(final double lat, final double lng) {
        String lang = "en";
        Log.d(TAG, "getOpenWeather: " + Locale.getDefault().getCountry());
        // Any "zh" language asks for "zh_tw", including zh_CN. Otherwise country JP asks for "ja",
        // and every other locale gets "en".
        if (StringUtils.startsWithIgnoreCase(Locale.getDefault().getLanguage(), "zh")) {
            lang = "zh_tw";
        } else if (StringUtils.equalsIgnoreCase(Locale.getDefault().getCountry(), "jp")) {
            lang = "ja";
        }

        AppLog.info(TAG, "getOpenWeather: " + lat + ", " + lng + ", " + lang);


        new WeatherApiClient().fetchOpenWeather(lat, lng, lang).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OpenWeatherResponse.OpenWeather>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(TAG, "getOpenWeather", e);
                    }

                    @Override
                    public void onNext(OpenWeatherResponse.OpenWeather weather) {
                        if (isDestroyed() || weather == null) {
                            return;
                        }
                        diary.setWeather(weather.description);
                        // The label fades in from transparent over 500 ms.
                        binding.tvDuration.setAlpha(0);
                        binding.tvDuration.setText(weather.description);
                        binding.tvDuration.animate().alpha(1).setDuration(500).start();
                    }
                });
    }

    /**
     * context must be an Activity because of the cast for the transition. onCreate reads the MILLI,
     * CATEGORY and TAG extras.
     */
    public static void start(Context context, long timeInMilli, String type, String tag) {
        // Starts a new record. A timeInMilli of 0 means now.
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("MILLI", timeInMilli);
        intent.putExtra("CATEGORY", type);
        intent.putExtra("TAG", tag);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_to_top_part_alpha, R.anim.hold);
    }

    /**
     * Same as start.
     */
    public static void startRecord(Context context, long timeInMilli, String type, String tag) {
        start(context, timeInMilli, type, tag);
    }

    public static void startEdit(Context context, Diary diary) {
        // Starts in edit mode. onCreate replaces the activity's diary with this one and sets
        // isEdit.
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("DIARY", diary);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_to_top_part_alpha, R.anim.hold);
    }

    /**
     * Same as startEdit.
     */
    public static void openDiary(Context context, Diary diary) {
        startEdit(context, diary);
    }

    /**
     * Copies a content Uri into file on the io thread behind a progress dialog. The target file is
     * already referenced by the image lists before the copy ends, so the redraw on completion is
     * what shows its content.
     */
    private void copyUriToFile(final Uri uri, final File file) {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        dialog.show();
        Observable.create(new Action1<Emitter<Boolean>>() {
            @Override
            public void call(Emitter<Boolean> booleanEmitter) {

                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {

                    inputStream = getContentResolver().openInputStream(uri);
                    // openInputStream can return null, and that is reported as an error with the
                    // Uri in the message.
                    if (inputStream == null) {
                        booleanEmitter.onError(new Exception("uri is null: " + uri.toString()));
                        return;
                    }
                    // openOutputStream creates missing parent folders, so the image folder need
                    // not exist beforehand.
                    fileOutputStream = FileUtils.openOutputStream(file);
                    IOUtils.copy(inputStream, fileOutputStream);
                    booleanEmitter.onNext(true);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    booleanEmitter.onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    booleanEmitter.onError(e);
                } finally {

                    // closeQuietly accepts null, which covers the early returns before the streams
                    // are opened.
                    IOUtils.closeQuietly(fileOutputStream);
                    IOUtils.closeQuietly(inputStream);
                    // onCompleted is also called after onError. The emitter ignores events after a
                    // terminal one, so the completion callback runs only after a successful copy.
                    booleanEmitter.onCompleted();
                }
            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

                if (!isDestroyed()) {

                    dialog.dismiss();
                    refreshImageList();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isDestroyed()) {
                    Toast.makeText(RecordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }

    /**
     * Fills the views and fields from either the diary being edited or the intent and defaults.
     * onCreate calls it after reading the extras and creating the repository, and both of those
     * are needed here.
     */
    private void setupContent(Bundle savedInstanceState) {

        // device_check, on by default, shows the device row. A paid user without a device gets
        // device_name, or the device model. An unpaid user sees device_msg, and the diary keeps no
        // device.
        if (prefs.getBoolean("device_check",true)){
            if (StringUtils.isEmpty(diary.getDevice())) {

                if (AppUtils.isPaidFlag()){
                    String deviceName = prefs.getString("device_name",getDefaultDeviceName());
                    binding.tvContent.setText(deviceName);
                    diary.setDevice(deviceName);
                }else {
                    binding.tvContent.setText(R.string.device_msg);
                }
            } else {
                binding.tvContent.setText(diary.getDevice());
            }
            binding.tvContent.setVisibility(View.VISIBLE);
        }else {
            binding.tvContent.setVisibility(View.GONE);
        }

        // A three-column grid with 6 dp spacing. Its only item type is ImageItemHolder, used for
        // images and for the add slot alike.
        mediaAdapter =
                new TagListAdapter(new TagItemFactory()
                        .register(ImageItemHolder.class));
        mediaAdapter.setHasStableIds(false);
        binding.rvList.addItemDecoration(new GridSpacingItemDecoration(3, (int) DisplayUtil.dpToPx(RecordActivity.this, 6), false));
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvList.setAdapter(mediaAdapter);
        binding.rvList.setHasFixedSize(true);

        if (StringUtils.isEmpty(diary.getType())) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(String.format(Locale.getDefault(), "%s", diary.getType()));
            binding.tvTitle.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(notifyDesc)) {
            binding.etFirst.setHint(notifyDesc);
        }

        if (prefs.getBoolean("show_title",false)){
            binding.etSecond.setVisibility(View.VISIBLE);
        }

        if (isEdit) {

            // In edit mode, cached text is offered only when it was typed for this diary's UUID.
            if (!StringUtils.isBlank(getPreferences(MODE_PRIVATE).getString("record_cache_2", ""))
                    && StringUtils.equals(getPreferences(MODE_PRIVATE).getString("record_cache_2_id", ""), diary.getUuid())) {
                showRecoverDialog();
            }

            // The edited diary's tags replace any TAG extra read in onCreate.
            tags = diary.getTag();
            refreshTags();

            String[] localImage = StringUtils.split(diary.getLocalImages(), "|");
            String[] images = ArrayUtils.addAll(StringUtils.split(diary.getImages(), "|"), localImage);
            if (!ArrayUtils.isEmpty(images)) {
                Collections.addAll(remoteImages, images);
            }
            refreshImageList();

            if (StringUtils.isEmpty(diary.getTitle())) {
                binding.etSecond.setText("");
                binding.etSecond.setVisibility(View.GONE);
            } else {
                binding.etSecond.setText(diary.getTitle());
                binding.etSecond.setVisibility(View.VISIBLE);
            }

            binding.etFirst.setText(StringUtils.defaultString(diary.getContent()));
            // The cursor is put at the end of the stored text.
            binding.etFirst.setSelection(StringUtils.length(diary.getContent()));

            showHint(getString(R.string.record_ing, DateFormatUtils.format(diary.getCreateTime(), getString(R.string.yyyy_mm_dd))));

            binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
            binding.tvCount.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));

            binding.tvMonth.setText(diary.getAddress());
            binding.tvDuration.setText(diary.getWeather());

            boolean markdown = diary.getContentType() == 1;
            binding.tvWeather.setSelected(markdown);
            setMarkdownVisible(markdown);

            if (diary.getIsHidden()) {
                binding.tvSource.setVisibility(View.VISIBLE);
            } else {
                binding.tvSource.setVisibility(View.GONE);
            }

            if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
                binding.audioPlayView.setVisibility(View.GONE);
            } else {
                binding.audioPlayView.setVisibility(View.VISIBLE);

                // A stored remote audio file is looked up by name in the app's audio folder. If it
                // is there it can play; if not, the play button downloads it into that file.
                if (!StringUtils.isEmpty(diary.getAudio())) {
                    final String name = FilenameUtils.getName(diary.getAudio());
                    final File audioFile = new File(getFilesDir() + File.separator + "audio", name);
                    if (audioFile.exists()) {
                        binding.audioPlayView.setAudioFile(audioFile);
                        binding.audioPlayView.setPlayVisible(false);
                        binding.audioPlayView.setStopVisible(true);
                    } else {
                        binding.audioPlayView.setPlayVisible(true);
                        binding.audioPlayView.setStopVisible(false);
                    }

                    binding.audioPlayView.setOnListener(new AudioPlayView.PlayControlListener() {
                        @Override
                        public void onSecondaryAction() {
                            // Removing the audio clears both the local and the remote field but
                            // leaves any downloaded file in place.
                            diary.setLocalAudio("");
                            diary.setAudio("");
                            binding.audioPlayView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPrimaryAction() {
                            binding.audioPlayView.downloadAudio(diary.getAudio(), audioFile);
                        }
                    });
                } else {
                    binding.audioPlayView.setAudioFile(new File(diary.getLocalAudio()));
                    binding.audioPlayView.setPlayVisible(false);
                    binding.audioPlayView.setStopVisible(true);
                    binding.audioPlayView.setOnListener(new AudioPlayView.PlayControlListener() {
                        @Override
                        public void onSecondaryAction() {
                            diary.setLocalAudio("");
                            diary.setAudio("");
                            binding.audioPlayView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPrimaryAction() {

                        }
                    });
                }

            }
        } else {

            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            String title = "";
            String content = "";

            // Shared plain text fills the title (subject) and the body. A shared image brings its
            // text into the editor and is copied from EXTRA_STREAM into the app's image folder.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                fromShare = true;
                if ("text/plain".equals(type)) {
                    title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
                    content = intent.getStringExtra(Intent.EXTRA_TEXT);

                    refreshImageList();
                    updateActionBarIcon();

                } else if (type.startsWith("image/")) {

                    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (!StringUtils.isEmpty(text)) {
                        binding.etFirst.setText(text);
                    }
                    shareUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    AppLog.debug(TAG, "shareUri: " + shareUri.toString());
                    // The copy is always named .jpg, whatever image type was shared.
                    shareFile = new File(getFilesDir() + File.separator + "image", UUID.randomUUID().toString() + ".jpg");
                    copyUriToFile(shareUri, shareFile);
                    updateActionBarIcon();
                }
            } else {
                refreshImageList();
            }

            // applyDefaultCategory fills the category only when neither the CATEGORY extra nor
            // anything else has set one.
            applyDefaultCategory();
            refreshTags();

            // Cached text for a new record is offered only on first creation (no saved state) and
            // only when it was cached with the id "new". Because of the else-if, a pending
            // recovery takes the place of the default model.
            if (savedInstanceState == null
                    && !StringUtils.isBlank(getPreferences(MODE_PRIVATE).getString("record_cache_2", ""))
                    && StringUtils.equals(getPreferences(MODE_PRIVATE).getString("record_cache_2_id", ""), "new")) {

                if (!fromShare) {
                    showRecoverDialog();
                }
            } else if (prefs.getBoolean("record_default", false)) {
                if (!fromShare) {
                    String id = prefs.getString("record_model_id", "");
                    if (!StringUtils.isEmpty(id)) {
                        // Applies the stored model chosen in showRecordModels when record_default
                        // is on. Deleted or missing models are ignored.
                        repository.observeRecordByUuid(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RecordModel>() {
                            @Override
                            public void call(RecordModel rm) {
                                if (rm != null && !rm.getIsDelete()) {
                                    binding.etFirst.setText(rm.getContent());
                                    binding.etFirst.setSelection(rm.getPosition());
                                    applyModelBackground(rm);
                                }
                            }
                        });
                    }
                }
            }

            // Shared text and subject are written after the prompt and the model code above.
            if (!StringUtils.isEmpty(content)) {
                binding.etFirst.setText(content);
            }

            if (!StringUtils.isEmpty(title)) {
                binding.etSecond.setText(title);
                binding.etSecond.setVisibility(View.VISIBLE);
            }

            // New records start in the mode saved by clickMarkdown as enable_markdown.
            boolean markdown = prefs.getBoolean("enable_markdown", false);
            binding.tvWeather.setSelected(markdown);
            setMarkdownVisible(markdown);

            // Works out the record date on the computation thread and then shows it on the main
            // thread.
            Observable.create(new Action1<Emitter<Diary>>() {
                @Override
                public void call(Emitter<Diary> diaryEmitter) {

                    DateTime d = DateTime.now();
                    if (recordMillis != 0) {
                        // A requested day keeps the current clock time. A MILLI of some day X with
                        // the time now 14:20:05 gives X at 14:20:05.
                        d = new DateTime(recordMillis).withHourOfDay(d.getHourOfDay()).withMinuteOfHour(d.getMinuteOfHour()).withSecondOfMinute(d.getSecondOfMinute());
                    } else if (prefs.getBoolean("record_date_auto", false)) {

                        // before noon the record is dated to the previous day, 23:59
                        if (d.hourOfDay().get() < 12) {
                            d = d.minusDays(1).withHourOfDay(23).withMinuteOfHour(59);
                            // showHint switches to the UI thread itself, which this background
                            // code needs.
                            showHint(getString(R.string.auto_fix_date));
                        }
                    }

                    diary.setDayOfMonth(d.getDayOfMonth());
                    diary.setMonthOfYear(d.getMonthOfYear());
                    diary.setYear(d.getYear());
                    diary.setCreateTime(d.getMillis());
                    // 0 marks a record that has never been edited. saveDiary sets it only in edit
                    // mode.
                    diary.setUpdateTime(0);
                    diary.setRecordTime(d.getMillis());

                    diaryEmitter.onNext(diary);
                    diaryEmitter.onCompleted();
                }
            }, Emitter.BackpressureMode.LATEST)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Diary>() {
                        @Override
                        public void call(Diary diary) {

                            // The "record for that day" hint appears only when a day was requested
                            // and no notify_desc hint is set.
                            if (recordMillis != 0 && StringUtils.isEmpty(notifyDesc)) {
                                showHint(getString(R.string.record_now, DateFormatUtils.format(recordMillis, getString(R.string.yyyy_mm_dd))));
                                binding.etFirst.setHint(R.string.record_then);
                            }

                            binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                            binding.tvCount.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                        }
                    });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_REQUEST: {
                Log.d(TAG, "onRequestPermissionsResult1: " + Arrays.toString(permissions));
                Log.d(TAG, "onRequestPermissionsResult2: " + Arrays.toString(grantResults));
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        locate();

                    } else {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                            //ask for permission
                            showLocationPermissionRationale();

                        } else {

                            // For location, a permanent refusal only writes the settings text into
                            // the address label, with no dialog.
                            binding.tvMonth.setText(R.string.setting_permission);
                        }

                    }
                }
                break;
            }
            case CAMERA_REQUEST: {
                Log.d(TAG, "onRequestPermissionsResult1: " + Arrays.toString(permissions));
                Log.d(TAG, "onRequestPermissionsResult2: " + Arrays.toString(grantResults));
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        launchCamera();

                    } else {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                            //ask for permission
                            showCameraPermissionRationale();

                        } else {

                            // never ask again;
                            showSettingPermissionDialog();
                        }

                    }
                }
                break;
            }
            case STORAGE_REQUEST: {
                Log.d(TAG, "onRequestPermissionsResult1: " + Arrays.toString(permissions));
                Log.d(TAG, "onRequestPermissionsResult2: " + Arrays.toString(grantResults));
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        pickAudioFile();

                    } else {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                            //ask for permission
                            showStoragePermissionRationale();

                        } else {

                            // never ask again;
                            showSettingPermissionDialog();
                        }

                    }
                }
                break;
            }
            case RECORD_REQUEST: {
                Log.d(TAG, "onRequestPermissionsResult1: " + Arrays.toString(permissions));
                Log.d(TAG, "onRequestPermissionsResult2: " + Arrays.toString(grantResults));
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        showAudioRecorder();

                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {

                        // never ask again;
                        showSettingPermissionDialog();
                    }
                }
                break;
            }
        }
    }

    /**
     * Attaches a local recording and drops any remote one. Removing it here also deletes the file
     * from disk, which the edit-mode audio handlers in setupContent do not do.
     */
    private void setAudio(final File file) {
        diary.setLocalAudio(file.getPath());
        diary.setAudio("");
        binding.audioPlayView.setVisibility(View.VISIBLE);
        binding.audioPlayView.setAudioFile(file);
        binding.audioPlayView.setOnListener(new AudioPlayView.PlayControlListener() {
            @Override
            public void onSecondaryAction() {
                diary.setLocalAudio("");
                diary.setAudio("");
                binding.audioPlayView.setVisibility(View.GONE);
                FileUtils.deleteQuietly(file);
                updateActionBarIcon();
            }

            @Override
            public void onPrimaryAction() {

            }
        });
        updateActionBarIcon();
    }

    /**
     * Permission request codes, handled in onRequestPermissionsResult.
     */
    private static final int LOCATION_REQUEST = 2;
    private static final int CAMERA_REQUEST = 3;
    private static final int STORAGE_REQUEST = 4;
    private static final int RECORD_REQUEST = 5;

    /**
     * Stores a correction for a located name. The next time AMap returns that name,
     * locationListener shows and saves the correction instead. Opening the dialog also ends the
     * long-press hint for good.
     */
    private void showFixAddressDialog(final String address){

        prefs.edit().putBoolean("fix_address_showed",true).apply();

        final EditTextLayout editLayout = new EditTextLayout(this);
        editLayout.getEditText().setHint("原地点: "+address);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("修正定位")
                .setMessage("当下次定位该地点时，将自动修正为输入的地点")
                .setView(editLayout)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty correction is stored as "", which locationListener treats as no
                        // correction.
                        prefs.edit().putString("fixAddress:"+address,editLayout.getContent()).apply();
                        binding.tvMonth.setText(editLayout.getContent());
                        diary.setAddress(editLayout.getContent());

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), 0);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), 0);
                    }
                })
                .setNeutralButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clear removes the mapping only. The label and the diary keep the current
                        // name.
                        prefs.edit().remove("fixAddress:"+address).apply();
                    }
                })
                .create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        alertDialog.show();
    }

    /**
     * Offers the EXIF capture times of all picked images as the record date, when
     * record_date_picker is on. It reads pickedImages on the main thread while fixImageOrientation
     * may still be working on its own copies.
     */
    private void showPickDateFromGallery(ArrayList<String> images) {
        if (prefs.getBoolean("record_date_picker", false)) {
            final List<DateTime> list = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String image : images) {

                try {
                    ExifInterface exifInterface = new ExifInterface(image);
                    String time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    if (!StringUtils.isBlank(time)) {
                        Log.i(TAG, "showPickDateFromGallery: " + time);

                        // EXIF dates use colons in the date part. A value that does not match this
                        // pattern throws IllegalArgumentException, which is logged, and the image
                        // is skipped.
                        DateTime dateTime = DateTime.parse(time, DateTimeFormat.forPattern("yyyy:MM:dd HH:mm:ss"));
                        list.add(dateTime);
                        names.add(dateTime.toString("yyyy-MM-dd HH:mm:ss"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "pick date io error: ", e);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e(TAG, "pick date error: ", e);
                }
            }

            if (!CollectionUtils.isEmpty(list)) {
                // With one date, both the list entry and the positive button apply it. With
                // several dates, only a list tap applies one.
                if (list.size() == 1){
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.change_photo_time)
                            .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DateTime dateTime = list.get(which);
                                    diary.setCreateTime(dateTime.getMillis());
                                    diary.setDayOfMonth(dateTime.getDayOfMonth());
                                    diary.setMonthOfYear(dateTime.getMonthOfYear());
                                    diary.setYear(dateTime.getYear());
                                    binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                                    binding.tvCount.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                                    if (StringUtils.isEmpty(notifyDesc)) {
                                        binding.etFirst.setHint(R.string.record_then);
                                    }
                                }
                            })
                            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DateTime dateTime = list.get(0);
                                    diary.setCreateTime(dateTime.getMillis());
                                    diary.setDayOfMonth(dateTime.getDayOfMonth());
                                    diary.setMonthOfYear(dateTime.getMonthOfYear());
                                    diary.setYear(dateTime.getYear());
                                    binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                                    binding.tvCount.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                                    if (StringUtils.isEmpty(notifyDesc)) {
                                        binding.etFirst.setHint(R.string.record_then);
                                    }
                                }
                            })
                            .setNeutralButton(R.string.never, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Never turns record_date_picker off, so later picks ask no
                                    // more.
                                    prefs.edit().putBoolean("record_date_picker", false).apply();
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }else {
                    new AlertDialog.Builder(this)
                            .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DateTime dateTime = list.get(which);
                                    diary.setCreateTime(dateTime.getMillis());
                                    diary.setDayOfMonth(dateTime.getDayOfMonth());
                                    diary.setMonthOfYear(dateTime.getMonthOfYear());
                                    diary.setYear(dateTime.getYear());
                                    binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                                    binding.tvCount.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                                    if (StringUtils.isEmpty(notifyDesc)) {
                                        binding.etFirst.setHint(R.string.record_then);
                                    }
                                }
                            })
                            .setTitle(R.string.change_photo_time)
                            .setNeutralButton(R.string.never, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    prefs.edit().putBoolean("record_date_picker", false).apply();
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
            }
        }
    }

    /**
     * Keeps the date of d, and its seconds, and takes the picked hour and minute in a 24-hour
     * picker.
     */
    private void showTimePicker(final DateTime d) {

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                DateTime newDate = new DateTime(d).withHourOfDay(hourOfDay).withMinuteOfHour(minute);
                diary.setCreateTime(newDate.getMillis());
                diary.setDayOfMonth(newDate.getDayOfMonth());
                diary.setMonthOfYear(newDate.getMonthOfYear());
                diary.setYear(newDate.getYear());
                binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                binding.tvCount.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                if (StringUtils.isEmpty(notifyDesc)) {
                    binding.etFirst.setHint(R.string.record_then);
                }
            }
        }, d.getHourOfDay(), d.getMinuteOfHour(), true);

        timePickerDialog.show();

    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_REQUEST);
    }

    /**
     * Shows the hint for 3 seconds. It can be called from any thread, because it posts to the UI
     * thread.
     */
    private void showHint(final String hint) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvMood.setText(hint);
                binding.tvMood.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            binding.tvMood.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * Locates at once when the permission is held. Otherwise it asks, or shows the rationale. With
     * showRationale false, as in the automatic call from onCreate, a refused-before permission
     * leads to nothing.
     */
    private void checkLocationPermission(boolean showRationale) {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                //ask for permission
                if (showRationale) {
                    showLocationPermissionRationale();
                }

            } else {
                // No explanation needed, we can request the permission.
                requestLocationPermission();
            }
        } else {
            locate();
        }
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                CAMERA_REQUEST);
    }

    /**
     * Looks up weather by the AMap area code and sets both weather and temperature. Example:
     * "Sunny" and 21 give the label "Sunny · 21℃" and the temperature "21℃".
     */
    private void fetchWeather(final String adCode) {
        AppLog.info(TAG, "getWeather: " + adCode);
        new WeatherApiClient().fetchWeather(adCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Weather>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                AppLog.error(TAG, "getWeather", e);
            }

            @Override
            public void onNext(Weather weather) {
                if (isDestroyed() || weather == null) {
                    return;
                }

                diary.setWeather(weather.getWeather());
                diary.setTemperature(weather.getTemperature() + "℃");

                binding.tvDuration.setAlpha(0);
                binding.tvDuration.setText(weather.getWeather() + " · " + weather.getTemperature() + "℃");
                binding.tvDuration.animate().alpha(1).setDuration(500).start();
            }
        });
    }

    /**
     * Shows or hides the six markdown toolbar views together. clickMarkdown, the menu toggle and
     * setupContent all go through it.
     */
    private void setMarkdownVisible(boolean visible) {

        if (visible) {
            binding.tvTemp.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.VISIBLE);
            binding.ivShare.setVisibility(View.VISIBLE);
            binding.ivPhoto.setVisibility(View.VISIBLE);
            binding.ivWeather.setVisibility(View.VISIBLE);
            binding.ivRecord.setVisibility(View.VISIBLE);
        } else {

            binding.tvTemp.setVisibility(View.GONE);
            binding.ivMore.setVisibility(View.GONE);
            binding.ivShare.setVisibility(View.GONE);
            binding.ivWeather.setVisibility(View.GONE);
            binding.ivPhoto.setVisibility(View.GONE);
            binding.ivRecord.setVisibility(View.GONE);
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Line spacing is set to 1 and then back to the preference on every text change.
            binding.etFirst.setLineSpacing(0, 1);
            binding.etFirst.setLineSpacing(0, prefs.getFloat("key_font_line", 1.2f));
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            // ivSave is visible while UndoHelper has redo steps.
            if (undoManager.isRedoEmpty()) {
                binding.ivSave.setVisibility(View.GONE);
            } else {
                binding.ivSave.setVisibility(View.VISIBLE);
            }
            // The count is the number of characters, spaces and newlines included.
            binding.tvYear.setText(getString(R.string.num_word, length));

            if (length > 0) {
                if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                    getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this,
                            R.drawable.ic_action_check, R.color.color51));
                } else {
                    getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this,
                            R.drawable.ic_action_check, R.color.color5));
                }
                // Every non-empty change caches the text with the diary's UUID, or "new".
                // setupContent's recover prompt matches on that id.
                getPreferences(MODE_PRIVATE).edit().putString("record_cache_2", s.toString())
                        .putString("record_cache_2_id", diary.getUuid() == null ? "new" : diary.getUuid())
                        .apply();
            } else {

                // Deleting all text shows the close mark only when nothing else counts as content.
                if (!hasContent()) {
                    if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                        getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this,
                                R.drawable.ic_action_close, R.color.color51));
                    } else {
                        getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this,
                                R.drawable.ic_action_close, R.color.color5));
                    }
                }
            }

        }
    };

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                STORAGE_REQUEST);
    }

    private void requestRecordPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO},
                RECORD_REQUEST);
    }

    /**
     * Only the visibility of tvHint changes. An empty msg hides it, anything else shows it, and
     * the text itself is not put on the view.
     */
    private void showFixImageProgress(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    if (StringUtils.isEmpty(msg)) {
                        binding.tvHint.setVisibility(View.GONE);
                    } else {
                        binding.tvHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void showCameraPermissionRationale() {
        // Retry asks for the permission again, and the answer comes back through
        // onRequestPermissionsResult.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.access_camera)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        requestCameraPermission();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void showStoragePermissionRationale() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.access_storage)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        requestStoragePermission();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void showLocationPermissionRationale() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.access_location)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        requestLocationPermission();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * With any image and sync_type 2, the user first chooses compressed or original uploads,
     * stored as ori_image_check. "No more" stops the question and picks compressed. Every path
     * then calls saveDiary.
     */
    private void confirmSave() {

        // shareFile is checked here, while hasContent checks shareUri.
        if (shareFile != null || !CollectionUtils.isEmpty(cameraFiles) || !CollectionUtils.isEmpty(remoteImages)
                || !CollectionUtils.isEmpty(pickedFiles) || !CollectionUtils.isEmpty(pickedImages)) {

            if (prefs.getInt("sync_type", 1) == 2 && prefs.getBoolean("ori_image_check_toast", true)) {

                new AlertDialog.Builder(this)
                        .setTitle(R.string.upload_img_ori)
                        .setMessage(R.string.upload_img_ori_desc)
                        .setPositiveButton(R.string.upload_zip, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                prefs.edit().putBoolean("ori_image_check", false).apply();
                                saveDiary();
                            }
                        })
                        .setNegativeButton(R.string.upload_ori, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                prefs.edit().putBoolean("ori_image_check", true).apply();
                                saveDiary();
                            }
                        })
                        .setNeutralButton(R.string.no_more, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                prefs.edit().putBoolean("ori_image_check_toast", false).apply();
                                prefs.edit().putBoolean("ori_image_check", false).apply();
                                saveDiary();
                            }
                        })
                        .show();

                return;
            }
        }

        saveDiary();


    }

    /**
     * Applies the last saved category (last_type) to a record with no category, but only when a
     * non-deleted category with that name still exists.
     */
    private void applyDefaultCategory() {
        final String lastType = prefs.getString("last_type", "");

        repository.observeCategoriesByCount()
                .flatMap(new Func1<List<Category>, Observable<Category>>() {
            @Override
            public Observable<Category> call(List<Category> cs) {
                // Counts every category, deleted ones included, while the filter below counts only
                // non-deleted matches.
                categoryCount = cs.size();
                return Observable.from(cs);
            }
        })
                .filter(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        return category.getIsDeleted() ? false : StringUtils.equals(category.getName(), lastType);
                    }
                })
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        Log.d(TAG, "call: "+count);
                        if (isDestroyed()){
                            return;
                        }

                        // Example: last_type "Work" with a non-deleted "Work" category gives count
                        // 1. The label "Work" is shown with a 700 ms overshoot animation after a
                        // 300 ms delay.
                        if (categoryCount > 0 && count > 0) {
                            if (StringUtils.isEmpty(diary.getType())) {
                                final String finalLastType = StringUtils.defaultIfBlank(lastType, getString(R.string.default_name));
                                diary.setType(finalLastType);
                                binding.tvTitle.setText(finalLastType);
                                binding.tvTitle.setVisibility(View.VISIBLE);
                                TextView textView = binding.tvTitle;
                                textView.setAlpha(0.0f);
                                textView.setScaleY(0.0f);
                                textView.animate().alpha(1.0f).scaleY(1.0f).setDuration(700).setInterpolator(new OvershootInterpolator()).setStartDelay(300);
                            }
                        }

                    }
                });

    }

    /**
     * The dialog cannot be dismissed by touch or back. Cancel keeps the cached text, so the prompt
     * comes back next time. Give up drops both keys.
     */
    private void showRecoverDialog() {
        final String recover = getPreferences(MODE_PRIVATE).getString("record_cache_2", "");
        new AlertDialog.Builder(this)
                .setTitle(R.string.last_unsaved)
                .setMessage(recover)
                .setCancelable(false)
                .setPositiveButton(R.string.recover, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.etFirst.setText(recover);
                        binding.etFirst.setSelection(recover.length());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.give_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2").apply();
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2_id").apply();
                    }
                })
                .show();
    }

    /**
     * The current AMap client. startLocation replaces it, and stopLocation stops it.
     */
    private AMapLocationClient locationClient;

    /**
     * Each call creates a new client and overwrites the field, so stopLocation only reaches the
     * latest one. One result is delivered, with the address.
     */
    private void startLocation(AMapLocationListener locationListener) {
        // Built on the application context, so the client does not hold the activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One result only, and the latest one, with the address requested.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        locationClient.setLocationOption(mLocationOption);
        locationClient.startLocation();
    }

    /**
     * Does nothing before the first location request.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    private void startAmapLocation() {


        binding.tvMonth.setText(R.string.location_ing);
        startLocation(locationListener);
    }

    GoogleApiClient googleApiClient;

    /**
     * Connects the Places client. A connection leads to getLocationByGoogle, and a failure shows
     * location_fail in the address label.
     */
    private void startGoogleLocation() {

        binding.tvMonth.setText(R.string.location_ing_google);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                    @Override
                    public void onConnectionSuspended(int i) {

                    }

                    @Override
                    public void onConnected(Bundle bundle) {
                        AppLog.debug(TAG, "onConnected");
                        getLocationByGoogle();
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                        AppLog.debug(TAG, "onConnectionFailed" + connectionResult.getErrorMessage());
                        binding.tvMonth.setText(R.string.location_fail);
                    }
                })
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();

        googleApiClient.connect();

    }

    /**
     * Takes the most likely current place as the address and coordinates, then asks OpenWeather
     * for its weather.
     */
    private void getLocationByGoogle(){

        // Checked again because the connection callback can arrive after the permission was
        // revoked.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(this,"no location permission",Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d(TAG, "getLocationByGoogle");
        Places.PlaceDetectionApi.getCurrentPlace(googleApiClient, null).setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>() {
            @Override
            public void onResult(PlaceLikelihoodBuffer placeLikelihoods) {

                Log.d(TAG, "onResult: "+placeLikelihoods.getStatus());
                // The buffer is released on every path, including this early return.
                if (isDestroyed()){
                    placeLikelihoods.release();
                    return;
                }

                int status = placeLikelihoods.getStatus().getStatusCode();
                // Status code 0 with at least one place is a success. The first entry of the
                // buffer is used, and every entry is only logged.
                if (status == 0 && placeLikelihoods.getCount() > 0){

                    for (PlaceLikelihood likelihood : placeLikelihoods) {

                        AppLog.info(TAG,
                                String.format(Locale.getDefault(), "Place '%s' has likelihood: %s",
                                        likelihood.getPlace().getName(),
                                        likelihood.getLikelihood()));

                    }
                    Place place = placeLikelihoods.get(0).getPlace();

                    binding.tvMonth.setText(place.getName());
                    diary.setAddress(place.getName().toString());
                    diary.setLatitude(place.getLatLng().latitude);
                    diary.setLongitude(place.getLatLng().longitude);

                    fetchOpenWeather(place.getLatLng().latitude,place.getLatLng().longitude);


                }else {
                    AppLog.info(TAG, "location fail: "+placeLikelihoods.getStatus());
                    binding.tvMonth.setText(R.string.location_fail);
                }

                placeLikelihoods.release();

            }
        });

    }


    /**
     * Opens this app's details page in system settings, where a permanently refused permission can
     * be granted.
     */
    private void showSettingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.setting_permission)
                .setPositiveButton(R.string.to_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Lists the non-deleted stored models. Choosing one replaces the editor text, puts the cursor
     * at the model's position, applies its background and saves it as record_model_id for
     * record_default.
     */
    private void showRecordModels() {
        repository.observeRecords().flatMap(new Func1<List<RecordModel>, Observable<RecordModel>>() {
            @Override
            public Observable<RecordModel> call(List<RecordModel> rms) {
                return Observable.from(rms);
            }
        }).filter(new Func1<RecordModel, Boolean>() {
            @Override
            public Boolean call(RecordModel recordModel) {
                return !recordModel.getIsDelete();
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<RecordModel>>() {
            @Override
            public void call(final List<RecordModel> recordModels) {
                String[] models = new String[recordModels.size()];
                for (int i = 0; i < recordModels.size(); i++) {
                    // Each label is the first 10 characters plus "...", with newlines shown as
                    // spaces. "Morning\nRun log" becomes "Morning Ru...".
                    String text = StringUtils.substring(recordModels.get(i).getContent(), 0, 10) + "...";
                    text = StringUtils.replace(text, "\n", " ");
                    models[i] = text;
                }

                new AlertDialog.Builder(RecordActivity.this)
                        .setTitle(R.string.diary_model)
                        .setItems(models, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                prefs.edit().putString("record_model_id", recordModels.get(which).getUuid()).apply();

                                binding.etFirst.setText(recordModels.get(which).getContent());
                                binding.etFirst.setSelection(recordModels.get(which).getPosition());
                                applyModelBackground(recordModels.get(which));
                            }
                        })
                        .setPositiveButton(R.string.edit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RecordModelListActivity.start(RecordActivity.this);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Cancel and confirm only close the sheet. The recording is attached only when onFileReady
     * delivers a file.
     */
    private void showAudioRecorder() {

        final VoiceDialog bottomSheetDialog = new VoiceDialog(this);
        final VoiceView voiceView = new VoiceView(this);
        voiceView.setOnListener(new VoiceView.VoiceListener() {
            @Override
            public void onCancel() {
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onFileReady(final File file) {
                bottomSheetDialog.dismiss();
                AppLog.info(TAG, "onDone: " + file.getPath());
                setAudio(file);
            }
        });
        // Back does not close the sheet while a recording runs.
        bottomSheetDialog.setOnBackPressedListener(new VoiceDialog.OnBackPressedListener() {
            @Override
            public boolean onBackPressed() {
                return voiceView.state != 1;
            }
        });
        bottomSheetDialog.setContentView(voiceView);
        bottomSheetDialog.show();
    }

    /**
     * Discarding here removes both draft keys, while the back-press dialog removes only the text.
     * Both keep the given-up text in the drafts.
     */
    private void confirmExit() {

        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.exit_desc)
                .setPositiveButton(R.string.give_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // super.onBackPressed skips this class's onBackPressed, which would
                        // otherwise ask again.
                        saveDraft();
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2").apply();
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2_id").apply();
                        RecordActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Shows the text that onPause saved as record_cache, which is a separate cache from
     * record_cache_2. With nothing saved it shows the empty text, and recover then clears the
     * editor.
     */
    private void showLastEdit() {
        final String content = getPreferences(MODE_PRIVATE).getString("record_cache", "");
        new AlertDialog.Builder(this)
                .setTitle(R.string.last_edit)
                .setMessage(StringUtils.defaultIfEmpty(content, getString(R.string.emtpy)))
                .setPositiveButton(R.string.recover, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.etFirst.setText(content);
                        binding.etFirst.setSelection(content.length());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Needs menu to exist, which onCreateOptionsMenu guarantees for every call it triggers. The
     * other callers run after a menu item or a dialog was used.
     */
    private void updateLockMenuTitle(){

        if (diary != null){
            if (diary.getIsHidden()){
                menu.findItem(R.id.action_lock).setTitle(R.string.set_normal_diary);
            }else {
                menu.findItem(R.id.action_lock).setTitle(R.string.set_sec_diary);
            }
        }
    }

    /**
     * With show_lock_dialog off, the diary is hidden at once. "No more" only stores the preference
     * and does not hide this diary.
     */
    private void lockDiary() {

        if (!prefs.getBoolean("show_lock_dialog",true)){
            diary.setIsHidden(true);
            binding.tvSource.setVisibility(View.VISIBLE);
            updateLockMenuTitle();
        }else {

            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.lock_desc)
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            diary.setIsHidden(true);
                            binding.tvSource.setVisibility(View.VISIBLE);
                            updateLockMenuTitle();
                        }
                    })
                    .setNeutralButton(R.string.no_more, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean("show_lock_dialog",false).apply();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

    }

    private void showDatePicker() {
        // The picked day takes today's hour and minute, not the diary's. The time picker then
        // follows to set them.
        final DateTime d = DateTime.now();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker months count from 0, so index 2 becomes monthOfYear 3. The opposite
                // shift is made when the picker is opened.
                DateTime newDate = new DateTime(year, monthOfYear + 1, dayOfMonth, d.getHourOfDay(), d.getMinuteOfHour());
                diary.setCreateTime(newDate.getMillis());
                diary.setDayOfMonth(newDate.getDayOfMonth());
                diary.setMonthOfYear(newDate.getMonthOfYear());
                diary.setYear(newDate.getYear());
                binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                binding.tvCount.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                showTimePicker(newDate);
            }
        }, diary.getYear(), diary.getMonthOfYear() - 1, diary.getDayOfMonth());

        // Without record_feature, no day after today can be picked.
        if (!prefs.getBoolean("record_feature",false)) {
            datePickerDialog.getDatePicker().setMaxDate(d.getMillis());
        }

        // first_day is stored as a string and parsed, and is applied only on API 21 and up.
        if (Build.VERSION.SDK_INT >= 21) {
            datePickerDialog.getDatePicker().setFirstDayOfWeek(Integer.valueOf(prefs.getString("first_day", "1")));
        }
        datePickerDialog.show();
    }

    /**
     * The media panel (RecordMediaView): camera, gallery, audio and mood. Camera checks its
     * permission first; audio asks for RECORD_AUDIO without a rationale and then offers recording
     * or a file, the file being paid only. Video and drawing are not offered here.
     */
    private void showAddDialog() {

        final BottomSheetDialog mediaDialog = new BottomSheetDialog(this);
        RecordMediaView mediaView = new RecordMediaView(this);
        StatsGridBinding media = mediaView.getViewBinding();
        View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet closes before the action, so permission dialogs and pickers
                        // open over the editor.
                        mediaDialog.dismiss();
                        switch (view.getId()) {
                            case R.id.llCamera:
                                if (ContextCompat.checkSelfPermission(RecordActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                                    if (ActivityCompat.shouldShowRequestPermissionRationale(RecordActivity.this,
                                            Manifest.permission.CAMERA)) {

                                        //ask for permission
                                        showCameraPermissionRationale();

                                    } else {
                                        // No explanation needed, we can request the permission.
                                    requestCameraPermission();

                                    }
                                } else {
                                    launchCamera();
                                }

                                break;
                            case R.id.llGallery:
                                chooseImage();
                                break;
                            case R.id.llAudio:
                                if (ContextCompat.checkSelfPermission(RecordActivity.this,
                                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                    requestRecordPermission();

                                } else {
                                    showAudioDialog();
                                }
                                break;
                            case R.id.llFace:
                                showMoodDialog();
                                break;
                        }
                    }
                };
        media.layoutItem2.setOnClickListener(listener);
        media.layoutItem5.setOnClickListener(listener);
        media.layoutItem1.setOnClickListener(listener);
        media.layoutItem4.setOnClickListener(listener);
        // Items 3 and 6 and their texts are hidden, so only the four listened-to items remain.
        media.layoutItem3.setVisibility(View.GONE);
        media.tvItem5.setVisibility(View.GONE);
        media.layoutItem6.setVisibility(View.GONE);
        media.tvItem6.setVisibility(View.GONE);
        mediaDialog.setContentView(mediaView);
        mediaDialog.show();
    }

    /**
     * Index 0 records, and is free. Index 1 picks an audio file: paid users only, after the
     * storage permission.
     */
    private void showAudioDialog() {
        CharSequence[] contents = {getString(R.string.record), getString(R.string.file_item)};
        new AlertDialog.Builder(this)
                .setItems(contents, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                showAudioRecorder();
                                break;
                            case 1:
                                if (!AppUtils.isPaidFlag()){
                                    PayActivity.start(RecordActivity.this);
                                    return;
                                }

                                if (ContextCompat.checkSelfPermission(RecordActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                    if (ActivityCompat.shouldShowRequestPermissionRationale(RecordActivity.this,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)) {

                                        //ask for permission
                                        showStoragePermissionRationale();

                                    } else {
                                        // No explanation needed, we can request the permission.
                                        requestStoragePermission();

                                    }
                                } else {
                                    pickAudioFile();
                                }

                                break;
                        }
                    }
                })
                .show();
    }


    /**
     * Writes the photo to a new UUID .jpg in the external "camera" folder through a FileProvider
     * Uri. photoFile and photoUri are set before the camera starts, because onActivityResult reads
     * them.
     */
    private void launchCamera() {
        String filename = UUID.randomUUID().toString() + ".jpg";
        photoFile = new File(getExternalFilesDir("camera"), filename);
        photoUri = FileProvider.getUriForFile(this,
                this.getApplicationContext().getPackageName() + ".fileprovider",
                photoFile);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);



        // Every app that can take the picture gets read and write access to the content Uri, since
        // it is not a plain file path.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {

            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }


        // With no camera app, nothing starts, but photoFile and photoUri stay set.
        if (resInfoList.size() > 0) {
            startActivityForResult(takePictureIntent, TAKE_IMAGE);
        }
    }


    public void clickAdd(View view) {
        showAddDialog();
    }

    public void clickAddImage(View view) {
        chooseImage();
    }

    public void clickAddress(View view) {
        showAddressOptions();
    }

    /**
     * Inserts "****" and puts the cursor between the pairs. At cursor 4 the cursor goes to 6.
     */
    public void clickBold(View view) {
        int start = binding.etFirst.getSelectionStart();
        binding.etFirst.getText().insert(start, "****");
        binding.etFirst.setSelection(start + 2);
    }

    public void clickCategory(View view) {

        if (!AppUtils.isPaidFlag()){
            PayActivity.start(RecordActivity.this);
            return;
        }

        categoryDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.choose_category)
                .setView(new CategoryRecyclerView(this))
                .setPositiveButton(R.string.new_category, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showNewCategoryDialog();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.default_name, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        diary.setType("");
                        binding.tvTitle.setText("");
                        binding.tvTitle.setVisibility(View.GONE);
                    }
                })
                .create();
        categoryDialog.show();
    }

    public void clickCheck(View view) {
        String content = binding.etFirst.getText().toString();
        int start = binding.etFirst.getSelectionStart();
        // StringUtils.substring with start -1 and end 0 returns "", so at the start of the text no
        // newline is added. "abc" with the cursor at the end becomes "abc\n✓ ".
        String end = StringUtils.substring(content, binding.etFirst.getSelectionStart() - 1, binding.etFirst.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etFirst.getText().insert(start, "\n✓ ");
        } else {
            binding.etFirst.getText().insert(start, "✓ ");
        }
    }

    public void clickDate(View view) {
        showDatePicker();
    }

    public void clickDateTime(View view) {
        String content = binding.etFirst.getText().toString();
        // Empty text and a cursor after a newline or at the start both insert "[yyyy-MM-dd HH:mm]
        // " as it is. After other text it goes on a new line.
        if (StringUtils.isEmpty(content)) {
            binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), DateFormatUtils.format(System.currentTimeMillis(), "[yyyy-MM-dd HH:mm] "));
        } else {
            String end = StringUtils.substring(content, binding.etFirst.getSelectionStart() - 1, binding.etFirst.getSelectionStart());
            if (StringUtils.isEmpty(end) || StringUtils.equals("\n", end)) {
                binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), DateFormatUtils.format(System.currentTimeMillis(), "[yyyy-MM-dd HH:mm] "));
            } else {
                binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), "\n" + DateFormatUtils.format(System.currentTimeMillis(), "[yyyy-MM-dd HH:mm] "));
            }
        }
    }

    public void clickDevice(View view) {

        if (!AppUtils.isPaidFlag()){
            PayActivity.start(RecordActivity.this);
            return;
        }

        showDeviceDialog();
    }

    /**
     * Inserts a "***" rule on a line of its own.
     */
    public void clickLine(View view) {
        String content = binding.etFirst.getText().toString();
        int start = binding.etFirst.getSelectionStart();
        String end = StringUtils.substring(content, binding.etFirst.getSelectionStart() - 1, binding.etFirst.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etFirst.getText().insert(start, "\n***");
        } else {
            binding.etFirst.getText().insert(start, "***");
        }
    }

    public void clickList(View view) {
        String content = binding.etFirst.getText().toString();
        if (StringUtils.isEmpty(content)) {
            // A bullet between full-width spaces. A new line is started when the cursor follows
            // text.
            binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), "　•　");
        } else {
            String end = StringUtils.substring(content, binding.etFirst.getSelectionStart() - 1, binding.etFirst.getSelectionStart());
            if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
                binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), "\n　•　");
            } else {
                binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), "　•　");
            }
        }
    }

    public void clickListBullet(View view) {
        String content = binding.etFirst.getText().toString();
        int start = binding.etFirst.getSelectionStart();
        String end = StringUtils.substring(content, binding.etFirst.getSelectionStart() - 1, binding.etFirst.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etFirst.getText().insert(start, "\n- ");
        } else {
            binding.etFirst.getText().insert(start, "- ");
        }
    }

    /**
     * tvWeather's selected state is the markdown flag that saveDiary, the preview and
     * onCreateOptionsMenu read. It is also saved as enable_markdown, so new records start in the
     * same mode.
     */
    public void clickMarkdown(View view) {

        if (!AppUtils.isPaidFlag()){
            PayActivity.start(RecordActivity.this);
            return;
        }

        boolean selected = binding.tvWeather.isSelected();
        if (!selected) {
            Toast.makeText(RecordActivity.this, "已开启Markdown模式", Toast.LENGTH_SHORT).show();
            binding.tvTemp.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(RecordActivity.this, "已关闭Markdown模式", Toast.LENGTH_SHORT).show();
            binding.tvTemp.setVisibility(View.GONE);
        }

        binding.tvWeather.setSelected(!selected);
        setMarkdownVisible(!selected);
        // Rebuilds the menu so that the preview entry follows the new mode.
        invalidateOptionsMenu();
        prefs.edit().putBoolean("enable_markdown", !selected).apply();

    }

    /**
     * Inserts "> " on a line of its own.
     */
    public void clickQuota(View view) {
        String content = binding.etFirst.getText().toString();
        int start = binding.etFirst.getSelectionStart();
        String end = StringUtils.substring(content, binding.etFirst.getSelectionStart() - 1, binding.etFirst.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etFirst.getText().insert(start, "\n> ");
        } else {
            binding.etFirst.getText().insert(start, "> ");
        }
    }

    public void clickRedo(View view) {
        undoManager.undo();
    }

    /**
     * Two full-width spaces, on a new line when the cursor follows text.
     */
    public void clickTab(View view) {
        String content = binding.etFirst.getText().toString();
        if (StringUtils.isEmpty(content)) {
            binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), "　　");
        } else {
            String end = StringUtils.substring(content, binding.etFirst.getSelectionStart() - 1, binding.etFirst.getSelectionStart());
            if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
                binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), "\n　　");
            } else {
                binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), "　　");
            }
        }
    }

    public void clickTag(View view) {
        showTagDialog();
    }

    /**
     * Same rules as clickDateTime, with only "[HH:mm] ".
     */
    public void clickTimer(View view) {
        String content = binding.etFirst.getText().toString();
        if (StringUtils.isEmpty(content)) {
            binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), DateFormatUtils.format(System.currentTimeMillis(), "[HH:mm] "));
        } else {
            String end = StringUtils.substring(content, binding.etFirst.getSelectionStart() - 1, binding.etFirst.getSelectionStart());
            if (StringUtils.isEmpty(end) || StringUtils.equals("\n", end)) {
                binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), DateFormatUtils.format(System.currentTimeMillis(), "[HH:mm] "));
            } else {
                binding.etFirst.getText().insert(binding.etFirst.getSelectionStart(), "\n" + DateFormatUtils.format(System.currentTimeMillis(), "[HH:mm] "));
            }
        }
    }

    /**
     * Inserts "# " on a line of its own.
     */
    public void clickTitle(View view) {
        String content = binding.etFirst.getText().toString();
        int start = binding.etFirst.getSelectionStart();
        String end = StringUtils.substring(content, binding.etFirst.getSelectionStart() - 1, binding.etFirst.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etFirst.getText().insert(start, "\n# ");
        } else {
            binding.etFirst.getText().insert(start, "# ");
        }
    }

    public void clickUndo(View view) {
        undoManager.redo();
    }

    public void clickWeather(View view) {
        showWeatherDialog();
    }

    /**
     * Inserts before and after at the cursor and leaves the cursor between them. At cursor 5 with
     * "**" and "**", positions 5 to 8 are filled and the cursor moves to 7.
     */
    public static void insertAround(EditText editText, String before, String after) {
        int start = editText.getSelectionStart();
        editText.getText().insert(start, before + after);
        editText.setSelection(start + before.length());
    }

    /**
     * Inserts text at the cursor, after a newline when the cursor follows other text on its line,
     * so the text starts a line of its own.
     */
    public static void insertOnLine(EditText editText, String text) {
        String content = editText.getText().toString();
        int start = editText.getSelectionStart();
        // At cursor 0, substring(-1, 0) returns "", so the text goes in without a newline.
        String end = StringUtils.substring(content, start - 1, start);
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            editText.getText().insert(start, "\n" + text);
        } else {
            editText.getText().insert(start, text);
        }
    }

    public void clickItalic(View view) {
        insertAround(binding.etFirst, "*", "*");
    }

    public void clickStrikethrough(View view) {
        insertAround(binding.etFirst, "~~", "~~");
    }

    public void clickCode(View view) {
        insertAround(binding.etFirst, "`", "`");
    }

    public void clickLink(View view) {
        insertAround(binding.etFirst, "[", "](https://)");
    }

    public void clickImg(View view) {
        insertAround(binding.etFirst, "![", "](https://)");
    }

    /**
     * Inserts today's date as "[yyyy-MM-dd] ", like clickTimer does with the time.
     */
    public void clickDateDay(View view) {
        insertOnLine(binding.etFirst, DateFormatUtils.format(System.currentTimeMillis(), "[yyyy-MM-dd] "));
    }

    /**
     * Changes only the time of the record; the date stays.
     */
    public void clickTime(View view) {
        showTimePicker(new DateTime(diary.getCreateTime()));
    }

    /**
     * The diary's background colour, from the background sheet. Setting one as default makes it
     * the editor background (background_color) as well.
     */
    public void showBottomBgDialog(View view) {
        BackgroundViewHolder.showDialog(this, diary.getColor(), new BackgroundViewHolder.BackgroundListener() {
            @Override
            public void onItemClick(ListItem item, String url) {
                diary.setColor(url);
                ColorUtils2.loadBackground(binding.ivDelete, url);
            }

            @Override
            public void onDelete(ListItem item, String url) {
            }

            @Override
            public void onSetDefault(ListItem item, String url) {
                prefs.edit().putString("background_color", url).apply();
                // parseColor expects a colour string such as "#F8F8F8". The same value is read
                // back in onCreate, by day only.
                binding.flContainer.setBackgroundColor(Color.parseColor(url));
            }
        });
    }

    /**
     * A model's name holds its background (RecordModelActivity); a model without one leaves the
     * diary's background as it is.
     */
    private void applyModelBackground(RecordModel model) {
        if (!StringUtils.isEmpty(model.getName())) {
            diary.setColor(model.getName());
            ColorUtils2.loadBackground(binding.ivDelete, model.getName());
        }
    }

    /**
     * A wrapping flexbox, used by the weather, mood and tag choosers.
     */
    private FlexboxLayout newChoiceLayout() {
        FlexboxLayout layout = new FlexboxLayout(this);
        layout.setFlexWrap(FlexWrap.WRAP);
        return layout;
    }

    /**
     * Moods 1 to 17, then "no choice", which clears the mood (0).
     */
    private void showMoodDialog() {
        FlexboxLayout layout = newChoiceLayout();
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.choose_mood)
                .setView(layout)
                .create();
        MoodView.OnMoodClickListener listener = new MoodView.OnMoodClickListener() {
            @Override
            public void onMoodClick(int mood, boolean isToday) {
                // The "no choice" view reports -1, which is stored as 0.
                diary.setM(mood == -1 ? 0 : mood);
                showMood();
                dialog.dismiss();
            }
        };
        for (int i = 1; i <= 17; i++) {
            layout.addView(new MoodView(this).bind(i, true, listener));
        }
        layout.addView(new MoodView(this).bind(-1, true, listener));
        dialog.show();
    }

    /**
     * The mood icon, or the empty mood (ic_mood_0) while none is chosen.
     */
    private void showMood() {
        binding.ivAudio.setImageResource(diary.getM() > 0 ? ColorUtils2.getMoodIcon(diary.getM()) : R.drawable.ic_mood_0);
    }

    /**
     * The tags as chips of every tag; TagListCallback keeps tags in step with the chips. The
     * neutral button opens the tag list for editing.
     */
    private void showTagDialog() {
        FlexboxLayout layout = newChoiceLayout();
        ChipConfig chipConfig = new ChipConfig().setMode(ChipGroup.SelectMode.multi)
                .setCheckedBackgroundColor(ViewUtils.getThemeColor(this, R.attr.tagColor))
                .setCheckedTextColor(Color.parseColor("#ffffff"))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.chipColor))
                .setTextColor(Color.parseColor("#88666666"));
        // A LinkedHashSet keeps the tag order and drops duplicates, so "a|b|a" preselects a and b.
        Set<String> selectedTags = new LinkedHashSet<>();
        Collections.addAll(selectedTags, StringUtils.split(StringUtils.defaultString(tags), "|"));
        repository.observeTags()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagListCallback(this, new ChipGroup(this, layout, chipConfig), selectedTags));
        new AlertDialog.Builder(this)
                .setTitle(R.string.tag_select_title)
                .setView(layout)
                .setPositiveButton(R.string.sure, null)
                .setNeutralButton(R.string.edit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TagListActivity.start(RecordActivity.this);
                    }
                })
                .show();
    }

    /**
     * A list of rows in a bottom sheet.
     */
    private BottomSheetDialog showListDialog(Class<? extends BaseViewHolder> holder, List<ListItem> items) {
        // Returned so that the caller's row listeners can dismiss the sheet they belong to.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TagListAdapter adapter = new TagListAdapter(new TagItemFactory().register(holder));
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        dialog.setContentView(recyclerView);
        dialog.show();
        return dialog;
    }

    /**
     * Drafts are kept when unsaved text is given up. Recover puts a draft's text in the editor;
     * delete removes it.
     */
    private void showDrafts() {
        repository.observeDrafts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Draft>>() {
                    @Override
                    public void call(List<Draft> drafts) {
                        if (drafts.isEmpty()) {
                            Toast.makeText(RecordActivity.this, R.string.no_draft, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final List<ListItem> items = new ArrayList<>();
                        // A one-element array lets the listener, created before the sheet exists,
                        // reach the sheet assigned afterwards.
                        final BottomSheetDialog[] dialog = new BottomSheetDialog[1];
                        DraftViewHolder.DraftListener listener = new DraftViewHolder.DraftListener() {
                            @Override
                            public void onFirstClick(Draft draft) {
                                // Deleting closes the sheet. Reopening the drafts shows the list
                                // without the deleted draft.
                                repository.deleteDraft(draft);
                                dialog[0].dismiss();
                            }

                            @Override
                            public void onSecondClick(Draft draft) {
                                binding.etFirst.setText(draft.getContent());
                                binding.etFirst.setSelection(StringUtils.length(draft.getContent()));
                                dialog[0].dismiss();
                            }
                        };
                        for (Draft draft : drafts) {
                            ListItemFactory.create(draft).setViewType(DraftViewHolder.class).put("callback", listener).addTo(items);
                        }
                        dialog[0] = showListDialog(DraftViewHolder.class, items);
                    }
                });
    }

    /**
     * Keeps text the user gives up as a draft.
     */
    private void saveDraft() {
        String text = binding.etFirst.getText().toString();
        // Blank text, only spaces or newlines, is not kept.
        if (!StringUtils.isBlank(text)) {
            repository.saveDraft(new Draft(null, diary.getUuid() == null ? "new" : diary.getUuid(), text, System.currentTimeMillis(), false));
        }
    }

    /**
     * Earlier versions of this diary that a sync replaced. Recover puts that text in the editor.
     */
    private void showHistory() {
        // Only reachable in edit mode, where onCreateOptionsMenu shows action_history and the
        // diary has a UUID.
        repository.observeHistoryByUuid(diary.getUuid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<History>>() {
                    @Override
                    public void call(List<History> histories) {
                        if (histories.isEmpty()) {
                            Toast.makeText(RecordActivity.this, R.string.no_history, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final List<ListItem> items = new ArrayList<>();
                        final BottomSheetDialog[] dialog = new BottomSheetDialog[1];
                        HistoryViewHolder.HistoryListener listener = new HistoryViewHolder.HistoryListener() {
                            @Override
                            public void onEditClick(History history) {
                                binding.etFirst.setText(history.getContent());
                                binding.etFirst.setSelection(StringUtils.length(history.getContent()));
                                dialog[0].dismiss();
                            }
                        };
                        for (History history : histories) {
                            ListItemFactory.create(history).setViewType(HistoryViewHolder.class).put("callback", listener).addTo(items);
                        }
                        dialog[0] = showListDialog(HistoryViewHolder.class, items);
                    }
                });
    }

    @Override
    public void finish() {
        // The closing slide mirrors the opening one used in start and startEdit.
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom_part_alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 && data != null) {
                // New paths are added after the earlier picks. Orientation runs in the background,
                // and the date dialog reads the list at once.
                pickedImages.addAll(Matisse.obtainPathResult(data));
                fixImageOrientation();
                showPickDateFromGallery(pickedImages);
            } else if (requestCode == TAKE_IMAGE) {

                // A non-empty file means the camera wrote the photo. Otherwise the capture is
                // forgotten.
                if (FileUtils.sizeOf(photoFile) > 0) {
                    cameraFiles.add(photoFile);
                    fixImageOrientation();
                } else {
                    photoFile = null;
                    photoUri = null;
                }
            } else if (requestCode == PICK_AUDIO) {
                final File audio = new File(data.getStringExtra("result_file_path"));
                // 30 × 1024 × 1024 = 31,457,280 bytes. Larger files are refused.
                if (audio.length() > 30 * 1024*1024){
                    Toast.makeText(this, R.string.audio_max, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this, R.string.loading, Toast.LENGTH_SHORT).show();
                    Observable.create(new Action1<Emitter<File>>() {
                        @Override
                        public void call(Emitter<File> fileEmitter) {
                            try {
                                // The copy in the app's audio folder gets a UUID name with the
                                // original extension, and is attached on the main thread.
                                File target = new File(getFilesDir() + File.separator + "audio", UUID.randomUUID().toString() + "." + FilenameUtils.getExtension(audio.getName()));
                                FileUtils.copyFile(audio, target);
                                fileEmitter.onNext(target);

                            } catch (IOException e) {
                                e.printStackTrace();
                                fileEmitter.onError(e);
                            } finally {
                                fileEmitter.onCompleted();
                            }
                        }
                    }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                            Toast.makeText(RecordActivity.this, "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(File file) {

                            setAudio(file);
                        }
                    });
                }
            } else if (requestCode == RESULT_PLACES) {
                // The place picker gives the address and coordinates, and OpenWeather the weather.
                // The city is not set on this path.
                Place place = PlacePicker.getPlace(this, data);
                AppLog.debug(TAG, "place: " + place.getId() + ", " + place.getName());
                diary.setAddress(place.getName().toString());
                diary.setLongitude(place.getLatLng().longitude);
                diary.setLatitude(place.getLatLng().latitude);
                binding.tvMonth.setText(diary.getAddress());
                fetchOpenWeather(place.getLatLng().latitude,place.getLatLng().longitude);
            }else if (requestCode == 3){


                Uri uri = data.getData();
                Log.i(TAG, "onActivityResult: "+uri);
                // The copy goes to a new .png in the app's image folder, and is added to
                // pickedFiles before the copy ends. copyUriToFile redraws the grid once the
                // content is written.
                File file = new File(getFilesDir() + File.separator+"image"+File.separator + UUID.randomUUID().toString() + ".png");
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                copyUriToFile(uri,file);
                pickedFiles.add(file);
                updateActionBarIcon();
            }else if (requestCode == 4){
                // Code 4 is the tag selection. Its TAG_RESULT extra replaces all tags.
                tags = data.getStringExtra("TAG_RESULT");
                refreshTags();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(AddImageEvent event) {
        if (AppUtils.isPaidFlag()) {
            showAddDialog();
        } else {
            ArrayList<String> uris = new ArrayList<>();
            if (shareUri != null && shareFile != null) {
                uris.add(shareFile.getPath());
            }

            if (isEdit) {
                uris.addAll(remoteImages);
            }
            for (File file : cameraFiles) {
                uris.add(file.getPath());
            }
            for (String image : pickedImages) {
                uris.add(image);
            }

            for (File file : pickedFiles) {
                uris.add(file.getPath());
            }

            if (uris.size() >= 3) {

                PayActivity.start(this);
            } else {
                showAddDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With nothing to save, back closes at once. With content, auto_save saves without asking;
        // otherwise the user can give up, keeping a draft, or save.
        if (hasContent()){

            if (!prefs.getBoolean("auto_save",false)){
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tip)
                        .setMessage(R.string.exit_desc)
                        .setPositiveButton(R.string.give_up, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveDraft();
                                getPreferences(MODE_PRIVATE).edit().remove("record_cache_2").apply();
                                RecordActivity.super.onBackPressed();
                            }
                        })
                        .setNeutralButton(R.string.save, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmSave();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }else {
                confirmSave();
            }
        }else {
            super.onBackPressed();
        }
    }

    /**
     * event.index indexes the grid, so the paths are collected in the grid's order; any other
     * order would open the wrong image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickImageEvent(ImageClickEvent event) {

        ArrayList<String> uris = new ArrayList<>();
        if (shareUri != null && shareFile != null) {
            uris.add(shareFile.getPath());
        }

        if (isEdit) {
            uris.addAll(remoteImages);
        }

        for (File file : cameraFiles) {
            uris.add(file.getPath());
        }

        for (String image : pickedImages) {
            uris.add(image);
        }

        for (File file : pickedFiles) {
            uris.add(file.getPath());
        }

        ImageActivity.start(this, uris, event.index,true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted here and uncounted in onDestroy.
        instanceCount++;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_record);
        binding.setActivity(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(RecordActivity.this);
        recordMillis = getIntent().getLongExtra("MILLI", 0);
        if (getIntent().hasExtra("CATEGORY")) {
            diary.setType(StringUtils.defaultString(getIntent().getStringExtra("CATEGORY")));
        }

        if (getIntent().hasExtra("TAG")) {
            tags = StringUtils.defaultString(getIntent().getStringExtra("TAG"));
        }

        // DIARY replaces the whole diary, so a CATEGORY extra is lost. setupContent also
        // overwrites tags from the stored diary.
        if (getIntent().hasExtra("DIARY")) {
            diary = (Diary) getIntent().getSerializableExtra("DIARY");
            isEdit = true;
        }

        setSupportActionBar(binding.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        // The close mark is shown first. updateActionBarIcon and the text watcher switch it to a
        // check once there is content.
        if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            supportActionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this, R.drawable.ic_action_close, R.color.color51));
        } else {
            supportActionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(RecordActivity.this, R.drawable.ic_action_close, R.color.color5));
        }
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle("");

        // Clear mode hides the grid and lets the editor take the remaining height.
        if (prefs.getBoolean("is_clear_mode", false)) {
            binding.rvList.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            binding.etFirst.setLayoutParams(layoutParams);
            binding.ivBack.setVisibility(View.VISIBLE);
        }

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-Blk.otf");
        binding.tvWeather.setTypeface(typeface);
        binding.tvTemp.setTypeface(typeface);
        repository = App.getInstance().getDatabase();
        driveService = App.getInstance().getGson();

        undoManager = new UndoHelper(binding.etFirst);

        notifyDesc = prefs.getString("notify_desc", "");

        binding.tvYear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-ThEx.otf"));

        int font = prefs.getInt("key_font_size", 16);
        binding.etFirst.setTextSize(TypedValue.COMPLEX_UNIT_SP, font);

        String localColor;

        // Night mode uses key_font_color_night and ignores background_color. By day,
        // background_color is applied only when the key exists.
        if (prefs.getBoolean("night", false)) {
            localColor = prefs.getString("key_font_color_night", "");
        } else {

            localColor = prefs.getString("key_font_color", "");

            if (prefs.contains("background_color")){
                binding.flContainer.setBackgroundColor(Color.parseColor(prefs.getString("background_color","#F8F8F8")));
            }
        }
        if (!StringUtils.isEmpty(localColor)) {
            binding.etFirst.setTextColor(Color.parseColor(localColor));
        }
        binding.etFirst.setLineSpacing(0, prefs.getFloat("key_font_line", 1.2f));
        // Removing first keeps a single watcher attached even if this runs again on the same view.
        binding.etFirst.removeTextChangedListener(textWatcher);
        binding.etFirst.addTextChangedListener(textWatcher);

        setupContent(savedInstanceState);

        // The mood icon opens the mood choice.
        binding.ivAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoodDialog();
            }
        });
        showMood();
        // The category label opens the category choice (paid), as the category row did before.
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCategory(v);
            }
        });
        if (!StringUtils.isEmpty(diary.getColor())) {
            ColorUtils2.loadBackground(binding.ivDelete, diary.getColor());
        }

        // New records locate automatically, without a rationale dialog, while show_address is on.
        if (!isEdit && prefs.getBoolean("show_address", true)) {
            checkLocationPermission(false);
        }

        // With show_address off, both the address label and the weather label are hidden.
        if (!prefs.getBoolean("show_address", true)){
            binding.tvMonth.setVisibility(View.GONE);
            binding.tvDuration.setVisibility(View.GONE);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_record, menu);
        updateLockMenuTitle();

        if (!prefs.getBoolean("night", false)) {
            if (StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_voice), R.color.color51);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_category), R.color.color51);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_camera), R.color.color51);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_preview), R.color.color51);
            } else {
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_voice), R.color.color5);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_category), R.color.color5);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_camera), R.color.color5);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_preview), R.color.color5);
            }
        }

        // History exists only for a stored diary, so the entry appears only in edit mode.
        menu.findItem(R.id.action_history).setVisible(isEdit);

        if (binding.tvWeather.isSelected()) {
            menu.findItem(R.id.action_preview).setVisible(true);
        } else {
            menu.findItem(R.id.action_preview).setVisible(false);
        }

        return true;
    }

    @Subscribe
    public void onDeleteEvent(CategoryDeletedEvent event) {
        if (StringUtils.equals(event.category.getName(), diary.getType())) {
            diary.setType("");
            binding.tvTitle.setText("");
            binding.tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instanceCount--;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_cache:

                // The last-edit cache is not offered for shared content.
                if (fromShare){
                    Toast.makeText(RecordActivity.this,"lock",Toast.LENGTH_SHORT).show();
                }else {

                    showLastEdit();
                }

                break;
            case R.id.action_camera:
                showAddDialog();
                break;
            case R.id.action_category:
                showCategoryDialog(null);
                break;
            case R.id.action_picker_date:
                showDatePicker();
                break;
            case R.id.action_lock:

                // Unhiding happens at once. Hiding goes through lockDiary and its optional
                // confirmation.
                if (diary.getIsHidden()) {
                    diary.setIsHidden(false);
                    binding.tvSource.setVisibility(View.GONE);
                    updateLockMenuTitle();
                } else {

                    lockDiary();
                }

                break;
            case R.id.action_markdown:

                // Same toggle as clickMarkdown.
                if (!AppUtils.isPaidFlag()){
                    PayActivity.start(RecordActivity.this);
                    return result;
                }

                boolean selected = binding.tvWeather.isSelected();
                if (!selected) {
                    Toast.makeText(RecordActivity.this, "已开启Markdown模式", Toast.LENGTH_SHORT).show();
                    binding.tvTemp.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(RecordActivity.this, "已关闭Markdown模式", Toast.LENGTH_SHORT).show();
                    binding.tvTemp.setVisibility(View.GONE);
                }

                binding.tvWeather.setSelected(!selected);
                setMarkdownVisible(!selected);
                invalidateOptionsMenu();
                prefs.edit().putBoolean("enable_markdown", !selected).apply();

                break;
            case R.id.action_voice:

                if (ContextCompat.checkSelfPermission(RecordActivity.this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestRecordPermission();

                } else {
                    showAudioDialog();
                }
                break;
            case R.id.action_tag:
                TagSelectActivity.startForResult(RecordActivity.this, tags, TAG_REQUEST);
                break;
            case R.id.action_quit:
                confirmExit();
                break;
            case R.id.action_draft:
                showDrafts();
                break;
            case R.id.action_history:
                showHistory();
                break;
            case R.id.action_preview: {


                Diary actionDiary;
                try {
                    // The preview works on a clone, so the diary stays unchanged. Only the content
                    // text is passed to PreviewActivity.
                    actionDiary = diary.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return result;
                }

                actionDiary.setTitle(StringUtils.defaultIfEmpty(binding.etSecond.getText().toString(), ""));
                actionDiary.setContent(StringUtils.defaultIfEmpty(binding.etFirst.getText().toString(), ""));
                actionDiary.setImages("");
                actionDiary.setContentType(binding.tvWeather.isSelected() ? 1 : 0);
                PreviewActivity.start(RecordActivity.this, actionDiary.getContent());


            }
            break;
            case R.id.action_record_model:
                showRecordModels();
                break;
            case R.id.action_tool: {
                // show_tool, on by default, is flipped, and llExtraOne follows the new value.
                boolean show = prefs.getBoolean("show_tool", true);
                prefs.edit().putBoolean("show_tool", !show).apply();
                binding.llExtraOne.setVisibility(show ? View.GONE : View.VISIBLE);
            }
            break;
            case R.id.action_title:
                // show_title is flipped, and the title field follows the new value.
                boolean show = prefs.getBoolean("show_title", false);
                prefs.edit().putBoolean("show_title", !show).apply();
                if (!show){
                    binding.etSecond.setVisibility(View.VISIBLE);
                }else {
                    binding.etSecond.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        result = super.onOptionsItemSelected(item);
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        String text = binding.etFirst.getText().toString();
        if (text.length() > 15) {
            getPreferences(MODE_PRIVATE).edit().putString("record_cache", text).apply();
        }
    }

    @Subscribe
    public void onPoiItemEvent(PoiItemEvent event) {
        if (!isDestroyed()) {
            final PoiItem poiItem = event.poiItem;
            diary.setAddress(poiItem.getTitle());
            diary.setCity(poiItem.getCityName());
            diary.setLongitude(poiItem.getLatLonPoint().getLongitude());
            diary.setLatitude(poiItem.getLatLonPoint().getLatitude());

            binding.tvMonth.setText(diary.getAddress());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveEvent(RemoveEvent event) {
        if (isEdit) {
            Iterator<String> iterator = remoteImages.iterator();
            while (iterator.hasNext()) {
                if (StringUtils.equals(iterator.next(), event.path)) {
                    iterator.remove();
                }
            }
        }

        Iterator<String> iterator = pickedImages.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.equals(iterator.next(), event.path)) {
                iterator.remove();
            }
        }

        Iterator<File> iterator3 = pickedFiles.iterator();
        while (iterator3.hasNext()) {
            if (StringUtils.equals(iterator3.next().getPath(), event.path)) {
                iterator3.remove();
            }
        }

        Iterator<File> iterator2 = cameraFiles.iterator();
        while (iterator2.hasNext()) {
            if (StringUtils.equals(iterator2.next().getPath(), event.path)) {
                iterator2.remove();
            }
        }

        if (shareUri != null) {
            if (StringUtils.equals(shareFile.getPath(), event.path)) {
                shareUri = null;
                shareFile = null;
            }
        }

        refreshImageList();
        updateActionBarIcon();

    }

    @Subscribe
    public void onSelectEvent(EditEvent event) {
        diary.setAddress(event.address.getName());
        binding.tvMonth.setText(event.address.getName());
        locationDialog.dismiss();
    }

    @Subscribe
    public void onSelectEvent(CategoryClickEvent event) {
        Category category = event.category;
        diary.setType(category.getName());
        binding.tvTitle.setText(String.format(Locale.getDefault(), "%s", category.getName()));
        binding.tvTitle.setVisibility(View.VISIBLE);
        categoryDialog.dismiss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (hasContent()){
            confirmSave();
        }else {
            super.onBackPressed();
        }

        return true;
    }

    public void showCategoryDialog(View view) {
        // Offers "default" followed by every non-deleted category, with the current one
        // preselected. A diary with no category preselects "default".
        repository.observeCategoriesByCount()
                .flatMap(new Func1<List<Category>, Observable<Category>>() {
                    @Override
                    public Observable<Category> call(List<Category> cs) {
                        return Observable.from(cs);
                    }
                })
                .filter(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        return !category.getIsDeleted();
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Category>>() {
                    @Override
                    public void call(List<Category> categories) {

                        final String[] names = new String[categories.size() + 1];
                        names[0] = getString(R.string.default_name);
                        for (int i = 0; i < categories.size(); i++) {
                            names[i + 1] = categories.get(i).getName();
                        }

                        int index = 0;
                        // Example: categories [Work, Life] and type "Life" give names [Default,
                        // Work, Life] and index 2. An empty type is not found and keeps index 0.
                        int indexOf = ArrayUtils.indexOf(names, diary.getType());
                        AppLog.debug(TAG, "index: " + indexOf);
                        if (indexOf != -1) {
                            index = indexOf;
                        }

                        new AlertDialog.Builder(RecordActivity.this)
                                .setTitle(R.string.choose_category)
                                .setSingleChoiceItems(names, index, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Choosing "default" clears the type and hides the label,
                                        // although the label text is set to the default name.
                                        if (which == 0) {
                                            diary.setType("");
                                            binding.tvTitle.setVisibility(View.GONE);
                                        } else {
                                            diary.setType(names[which]);
                                            binding.tvTitle.setVisibility(View.VISIBLE);
                                        }

                                        binding.tvTitle.setText(String.format(Locale.getDefault(), "%s", names[which]));
                                        TextView textView = binding.tvTitle;
                                        textView.setAlpha(0.0f);
                                        textView.setScaleY(0.0f);
                                        textView.animate().alpha(1.0f).scaleY(1.0f).setDuration(700).setInterpolator(new OvershootInterpolator()).setStartDelay(300);
                                        dialog.dismiss();

                                    }
                                })
                                .setNeutralButton(R.string.category_edit, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        CategoryActivity.start(RecordActivity.this);

                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLog.error(TAG, "showCategoryDialog", throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }
}
