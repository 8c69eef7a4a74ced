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
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import android.databinding.DataBindingUtil;

import cn.bmob.v3.BmobUser;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.event.AddEvent;
import com.eldaza.day.event.CategoriesUpdatedEvent;
import com.eldaza.day.event.ClickImageEvent;
import com.eldaza.day.event.PoiItemEvent;
import com.eldaza.day.event.RefreshEvent;
import com.eldaza.day.event.RemoveEvent;
import com.eldaza.day.event.SyncStartEvent;
import com.eldaza.day.category.CategoryActivity;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Address;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.data.remote.OpenWeatherResponse;
import com.eldaza.day.data.remote.User;
import com.eldaza.day.data.remote.Weather;
import com.eldaza.day.databinding.ActivityRecordBinding;
import com.eldaza.day.extra.recycler.HolderFactory;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.extra.recycler.ItemDataFactory;
import com.eldaza.day.extra.recycler.MultiTypeAdapter;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.map.MapActivity;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.setting.RecordModelListActivity;
import com.eldaza.day.sync.SyncStrategy;
import com.eldaza.day.tag.TagSelectActivity;
import com.eldaza.day.tag.TagView;
import com.eldaza.day.util.AppUtils;
import com.eldaza.day.util.DeviceUtils;
import com.eldaza.day.util.DisplayUtils;
import com.eldaza.day.util.LogUtil;
import com.eldaza.day.view.EditTextLayout;
import com.eldaza.day.view.GridSpacingItemDecoration;
import com.eldaza.day.view.ImageHolder;
import com.eldaza.day.view.address.AddressListView;
import com.eldaza.day.view.address.EditEvent;
import com.eldaza.day.view.audio.AudioPlayView;
import com.eldaza.day.view.category.CategoryClickEvent;
import com.eldaza.day.view.category.CategoryDeletedEvent;
import com.eldaza.day.view.category.CategoryListView;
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
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import l.c_2;
import l.k_2;
import rx.Observable;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for writing a new diary or editing one passed as DIARY. Images, audio, location, weather,
 * category and tags are gathered here and written by saveDiary. Unsaved text is kept in this
 * activity's private preferences.
 */
public class RecordActivity extends BaseActivity {

    com.google.a.f_2 driveService;
    private ActivityRecordBinding binding;
    /**
     * Activity request code for the camera; onActivityResult lists all of them.
     */
    private static final int TAKE_IMAGE = 1;
    private static final int PICK_AUDIO = 2;
    private AlertDialog locationDialog;
    private AlertDialog categoryDialog;
    private Uri shareUri;
    private Uri photoUri;
    private File shareFile;
    private File photoFile;
    private MultiTypeAdapter mediaAdapter;
    /**
     * Replaced entirely when a DIARY extra is passed or state is restored.
     */
    private Diary diary = new Diary();

    /**
     * Also receives gallery picks that fixImageOrientation has rewritten upright.
     */
    private ArrayList<File> cameraFiles = new ArrayList<>();
    private ArrayList<com.nguyenhoanglam.imagepicker.d.c_2> pickedImages = new ArrayList<>();
    private ArrayList<File> pickedFiles = new ArrayList<>();
    /**
     * In edit mode, this holds the diary's stored images: network URLs first, then local paths.
     */
    private ArrayList<String> remoteImages = new ArrayList<>();
    private long recordMillis;
    private String notifyDesc;
    private Menu menu;
    /**
     * Tags joined by "|".
     */
    private String tags = "";
    private boolean isEdit;
    private boolean fromShare;
    /**
     * Total number of categories, set in applyDefaultCategory.
     */
    private int categoryCount;
    private i.a.a.a_2 undoManager;
    private SharedPreferences prefs;

    /**
     * photoFile and photoUri must survive recreation. The activity can be destroyed while the
     * camera app is open, and onActivityResult then reads photoFile. The diary and isEdit are kept
     * for the same reason.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("photoUri", photoUri);
        outState.putParcelable("shareUri", shareUri);
        outState.putSerializable("photoFile", photoFile);
        outState.putSerializable("shareFile", shareFile);
        outState.putSerializable("diary", diary);
        outState.putBoolean("isEdit", isEdit);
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
    }

    /**
     * Opens either the system gallery, when use_sys_gallery is set, or the image picker library.
     */
    private void chooseImage() {

        if (prefs.getBoolean("use_sys_gallery", false)) {
            openSystemGallery();
            return;
        }

        // Paid users may hold 18 images and others 3. In edit mode, stored images and camera shots
        // are subtracted first: a paid user editing a diary with 10 stored images and 2 new camera
        // shots gets 6. Earlier picks in pickedImages are not subtracted.
        int limit = prefs.getBoolean("isPayed",false)? 18:3;
        if (isEdit) {
            limit = limit - remoteImages.size() - cameraFiles.size();
        }

        com.nguyenhoanglam.imagepicker.ui.imagepicker.c_2.a(this)
                .b(true)
                .a("#263238")
                .b("#1E282D")
                .c("#212B30")
                .a(true)
                .a(limit)
                .c(true)
                .a(pickedImages)
                .a();

    }

    /**
     * Request code 3 is handled by the "requestCode == 3" branch of onActivityResult, which copies
     * the chosen image into filesDir/image. The catch covers a device with no activity for
     * ACTION_PICK.
     */
    private void openSystemGallery() {
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(uri, "image/*");
            startActivityForResult(intent, 3);
        }catch (Exception e){
            Toast.makeText(this, R.string.get_pic_error,Toast.LENGTH_SHORT).show();
        }
    }


    private void showLocationDialog() {
        locationDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.choose_location)
                .setView(new AddressListView(this))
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
                        checkLocationPermission(true);
                    }
                })
                .create();
        locationDialog.show();
    }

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

                        binding.tvAddress.setText(editLayout.getContent());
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
                .create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        alertDialog.show();

    }

    /**
     * A new name is stored as a category once, with a random uuid; an existing name is reused.
     * Either way, the diary takes the name.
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
                        if (!repository.hasCategory(content)){
                            Category category = new Category();
                            category.setName(content);
                            category.setCreateTime(System.currentTimeMillis());
                            category.setUpdateTime(System.currentTimeMillis());
                            category.setUuid(UUID.randomUUID().toString());
                            repository.saveCategory(category);
                        }
                        diary.setType(content);
                        binding.tvCategory.setText(String.format(Locale.getDefault(), "%s", content));
                        binding.llCategory.setVisibility(View.VISIBLE);
                        binding.vDivider.setVisibility(View.VISIBLE);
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

    /**
     * Choice 1, saved addresses, is paid only. Choice 2 uses MapActivity with AMap and Google's
     * PlacePicker otherwise; the PlacePicker result arrives in onActivityResult with
     * RESULT_PLACES.
     */
    private void showAddressOptions() {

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

                                if (!prefs.getBoolean("isPayed",false)){
                                    PayActivity.start(RecordActivity.this);
                                    return;
                                }

                                showLocationDialog();
                                break;
                            case 2:
                                if (AppUtils.isBaiduMapEnabled()){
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
     * The chosen name is also saved as device_name, the default for later diaries in setupContent.
     * The neutral button resets it to the device model.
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
                        binding.tvDevice.setText(content);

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
                        String deviceName = getDefaultDeviceName();
                        binding.tvDevice.setText(deviceName);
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
     * The tapped index reads the same weathers array that filled the list.
     */
    private void showWeatherDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_weather)
                .setItems(R.array.weathers, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] weathers = getResources().getStringArray(R.array.weathers);
                        diary.setWeather(weathers[which]);
                        binding.tvWeather.setText(weathers[which]);
                    }
                })
                .show();
    }

    /**
     * tags is a "|"-joined string: "work|trip" shows two tags. StringUtils.split drops empty
     * pieces, so "work||trip" also gives two.
     */
    private void refreshTags() {
        if (StringUtils.isEmpty(tags)) {
            binding.hsvTag.setVisibility(View.GONE);
        } else {
            binding.hsvTag.setVisibility(View.VISIBLE);
            binding.llTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagSelectActivity.startForResult(RecordActivity.this, tags, TAG_REQUEST);
                }
            });

            binding.llTag.removeAllViews();
            int hPadding = (int) DisplayUtils.dpToPx(RecordActivity.this, 6);
            int vPadding = (int) DisplayUtils.dpToPx(RecordActivity.this, 4);
            String[] tagList = StringUtils.split(StringUtils.defaultString(tags), "|");
            for (String t : tagList) {
                TagView tagView = new TagView(RecordActivity.this);
                tagView.setTextSize(12);
                tagView.setTagPadding(hPadding, vPadding);
                tagView.setText(t);
                binding.llTag.addView(tagView);
            }
        }

    }

    /**
     * Handles one AMap result per request. Further updates are stopped before anything else, and a
     * destroyed activity ignores the result. A non-zero error code is treated as failure and shown
     * in the address field.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(final AMapLocation amapLocation) {

            repository.stopLocation();
            if (isDestroyed()) {
                return;
            }

            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {

                    // The AOI name is preferred, then the district, then the city; blank values
                    // fall through. Example: a blank AOI with a district set gives the district.
                    final String mAddress = StringUtils.defaultIfBlank(amapLocation.getAoiName(),
                            StringUtils.defaultIfBlank(amapLocation.getDistrict(), amapLocation.getCity()));

                    // "fixAddress:" plus the located name maps to the user's correction, saved by
                    // showFixAddressDialog. When a correction exists, it replaces the located name
                    // in both the view and the diary.
                    String sAddress = prefs.getString("fixAddress:"+mAddress,"");
                    if (!StringUtils.isEmpty(sAddress)){
                        diary.setAddress(sAddress);
                        binding.tvAddress.setText(sAddress);
                    }else {
                        // The long-press hint is appended only until showFixAddressDialog has been
                        // opened once, which sets fix_address_showed. The diary always gets the
                        // bare name, without the hint.
                        if (!prefs.getBoolean("fix_address_showed",false)){
                            binding.tvAddress.setText(mAddress +" (长按可修正地点) ");
                        }else {
                            binding.tvAddress.setText(mAddress);
                        }
                        diary.setAddress(mAddress);
                    }

                    // City and coordinates come from the location result even when the displayed
                    // name was replaced by a correction.
                    diary.setCity(amapLocation.getCity());
                    diary.setLatitude(amapLocation.getLatitude());
                    diary.setLongitude(amapLocation.getLongitude());

                    fetchWeather(amapLocation.getAdCode());

                    // The listener captures the located name, not the corrected one, so a
                    // correction stays keyed by the name AMap reports.
                    binding.tvAddress.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showFixAddressDialog(mAddress);
                            return true;
                        }
                    });

                    // The located name is stored as an address once; hasAddress skips names that
                    // already exist.
                    Observable.a(new Action1<c_2<Boolean>>() {
                        @Override
                        public void call(c_2<Boolean> booleanEmitter) {
                            if (!repository.hasAddress(mAddress)) {
                                Address address = new Address();
                                address.setName(mAddress);
                                address.setCity(amapLocation.getCity());
                                address.setCreateTime(System.currentTimeMillis());
                                repository.saveAddress(address);
                            }
                        }
                    }, c_2.a_2.DROP).b(Schedulers.e()).b(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                        }
                    });

                } else {
                    LogUtil.logInfo(TAG, "location error: " + amapLocation.getErrorCode() + ", msg: " + amapLocation.getErrorInfo());
                    binding.tvAddress.setText(R.string.location_fail);
                }
            }
        }
    };

    private static final String TAG = "RecordActivity";
    private static final int TAG_REQUEST = 4;

    /**
     * Rewrites JPEG files whose EXIF orientation is neither NORMAL nor UNDEFINED as upright copies
     * in the external "rotate" folder. A rotated camera file replaces its own entry. A rotated
     * gallery pick is removed from pickedImages and appended to cameraFiles, so from then on it is
     * shown and saved among the camera images. Each file has its own try block, so one unreadable
     * file does not stop the others.
     */
    private void fixImageOrientation() {
        Observable.c().a(new Action0() {

            @Override
            public void call() {
                Log.d(TAG, "call: ");
                for (int i = 0; i < cameraFiles.size(); i++) {
                    try {
                        File file = cameraFiles.get(i);
                        // Only "jpg" and "jpeg" names, in any case, are checked. Other formats are
                        // kept as they are.
                        String extension = FilenameUtils.getExtension(file.getName());
                        if (StringUtils.equalsIgnoreCase(extension, "jpeg") ||
                                StringUtils.equalsIgnoreCase(extension, "jpg")) {

                            ExifInterface exifInterface = new ExifInterface(file.getPath());
                            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            if (orientation != ExifInterface.ORIENTATION_NORMAL &&
                                    orientation != ExifInterface.ORIENTATION_UNDEFINED) {

                                showFixImageProgress(getString(R.string.fix_img));

                                Bitmap bitmap = AppUtils.rotateBitmap(BitmapFactory.decodeFile(file.getPath()), orientation);
                                if (bitmap != null) {
                                    // Copies are named by the current time and written at JPEG
                                    // quality 100.
                                    File target = new File(getExternalFilesDir("rotate"), "rotate" + System.currentTimeMillis() + ".jpeg");
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(target));
                                    cameraFiles.set(i, target);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An explicit Iterator is needed because entries are removed during the loop; a
                // for-each loop would throw ConcurrentModificationException.
                Iterator<com.nguyenhoanglam.imagepicker.d.c_2> iterator = pickedImages.iterator();
                while (iterator.hasNext()) {
                    try {
                        com.nguyenhoanglam.imagepicker.d.c_2 image = iterator.next();
                        String extension = FilenameUtils.getExtension(image.a());
                        if (StringUtils.equalsIgnoreCase(extension, "jpeg") ||
                                StringUtils.equalsIgnoreCase(extension, "jpg")) {

                            ExifInterface exifInterface = new ExifInterface(image.b());
                            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            if (orientation != ExifInterface.ORIENTATION_NORMAL &&
                                    orientation != ExifInterface.ORIENTATION_UNDEFINED) {

                                showFixImageProgress(getString(R.string.fix_img));

                                Bitmap bitmap = AppUtils.rotateBitmap(BitmapFactory.decodeFile(image.b()), orientation);
                                if (bitmap != null) {
                                    File target = new File(getExternalFilesDir("rotate"), "rotate" + System.currentTimeMillis() + ".jpeg");
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(target));
                                    cameraFiles.add(target);
                                    iterator.remove();
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }).b(Schedulers.e()).a(AndroidSchedulers.a()).b(new k_2<Object>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted");
                // Only the completion path refreshes the grid and the icon. On error the failure
                // is only logged.
                if (!isDestroyed()) {
                    refreshImageList();
                    updateActionBarIcon();
                    showFixImageProgress("");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logErrorWithThrowable(TAG, "fix image: ", e);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * Rebuilds the grid from every image source in a fixed order: the shared image, remote images
     * (edit only), camera files, picker images, then system-gallery copies. Each item's type is
     * its running position.
     */
    private void refreshImageList() {
        List<ItemData> urls = new ArrayList<>();
        int index = 0;
        if (shareUri != null && shareFile != null) {
            ItemDataFactory.create(shareFile.getPath())
                    .setType(index)
                    .setHolderClass(ImageHolder.class)
                    .addTo(urls);
            index = 1;
        }

        if (isEdit) {
            for (int i = 0; i < remoteImages.size(); i++) {
                ItemDataFactory.create(remoteImages.get(i))
                        .setType(index)
                        .setHolderClass(ImageHolder.class)
                        .addTo(urls);
                index++;
            }
        }

        for (int i = 0; i < cameraFiles.size(); i++) {
            ItemDataFactory.create(cameraFiles.get(i).getPath())
                    .setType(index)
                    .setHolderClass(ImageHolder.class)
                    .addTo(urls);
            index++;
        }


        for (int i = 0; i < pickedImages.size(); i++) {
            ItemDataFactory.create(pickedImages.get(i).b())
                    .setType(index)
                    .setHolderClass(ImageHolder.class)
                    .addTo(urls);
            index++;
        }

        for (File file : pickedFiles) {
            ItemDataFactory.create(file.getPath())
                    .setType(index)
                    .setHolderClass(ImageHolder.class)
                    .addTo(urls);
            index++;
        }

        // The limit is 18 items for paid users and 3 otherwise. Below it, an item with an empty
        // path and setCheck(true) is appended after the images; at the limit that item is left
        // out. Example: an unpaid user with 2 images gets 3 items, and with 3 images also gets 3.
        int limit = prefs.getBoolean("isPayed",false)? 18:3;
        if (urls.size() < limit) {
            ItemDataFactory.create("")
                    .setHolderClass(ImageHolder.class)
                    .setCheck(true)
                    .addTo(urls);
        }

        mediaAdapter.setItems(urls);
        mediaAdapter.notifyDataSetChanged();

        // Since the limit is at least 3, a single item means there is no image, only the
        // empty-path item, so clear mode hides the grid. Outside clear mode the grid's visibility
        // is not changed here.
        if (prefs.getBoolean("is_clear_mode", false)) {
            if (urls.size() == 1) {
                binding.grid.setVisibility(View.GONE);
            } else {
                binding.grid.setVisibility(View.VISIBLE);
            }
        }
    }

    private static final int RESULT_PLACES = 6;

    /**
     * The check icon means there is content and the close icon means there is none. Light themes
     * in day mode use color51 and all others color5; textWatcher and onCreate repeat the same
     * rule.
     */
    private void updateActionBarIcon() {
        if (hasContent()) {
            if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                getSupportActionBar().a(AppUtils.getTintedDrawable(RecordActivity.this, R.drawable.ic_action_check, R.color.color51));
            } else {
                getSupportActionBar().a(AppUtils.getTintedDrawable(RecordActivity.this, R.drawable.ic_action_check, R.color.color5));
            }
        } else {
            if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                getSupportActionBar().a(AppUtils.getTintedDrawable(RecordActivity.this, R.drawable.ic_action_close, R.color.color51));
            } else {
                getSupportActionBar().a(AppUtils.getTintedDrawable(RecordActivity.this, R.drawable.ic_action_close, R.color.color5));
            }
        }
    }

    /**
     * Decides between saving and discarding. A share, any image list, body text or a local audio
     * file counts as content. A title alone, or remote audio alone, does not.
     */
    private boolean hasContent() {
        return shareUri != null || !CollectionUtils.isEmpty(cameraFiles) ||
                !CollectionUtils.isEmpty(pickedImages) || !CollectionUtils.isEmpty(pickedFiles) ||
                !CollectionUtils.isEmpty(remoteImages) || !StringUtils.isEmpty(binding.etContent.getText().toString())
                || !StringUtils.isEmpty(diary.getLocalAudio());
    }

    DiaryRepository repository;

    private void saveDiary() {
        LogUtil.logInfo(TAG, "start save");

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etContent.getWindowToken(), 0);

        invalidateOptionsMenu();
        LogUtil.logInfo(TAG, "disable confirm");
        // The dialog can be neither cancelled nor dismissed by touch, so nothing else on the
        // screen can be used until a callback below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(RecordActivity.this);
        progressDialog.setMessage(getString(R.string.save_ing));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        List<String> images = new ArrayList<>();

        // Images are collected in this order: shared, remote, camera, picked, system-gallery
        // files. refreshImageList and onClickImageEvent use the same order; keep the three in
        // step.
        if (shareUri != null && shareFile != null) {
            images.add(shareFile.getPath());
        }

        images.addAll(remoteImages);

        for (int i = 0; i < cameraFiles.size(); i++) {
            images.add(cameraFiles.get(i).getPath());
        }

        for (int i = 0; i < pickedImages.size(); i++) {
            images.add(pickedImages.get(i).b());
        }

        for (File file : pickedFiles) {
            images.add(file.getPath());
        }

        LogUtil.logInfo(TAG, "image size: " + images.size());

        diary.setTitle(StringUtils.defaultIfEmpty(binding.etTitle.getText().toString(), ""));
        diary.setContent(StringUtils.defaultIfEmpty(binding.etContent.getText().toString(), ""));
        LogUtil.logInfo(TAG, "set content");

        // Only edits are marked unsynced and get an update time. New diaries keep the updateTime
        // of 0 set in setupContent.
        if (isEdit) {
            diary.setIsSynced(false);
            diary.setUpdateTime(System.currentTimeMillis());
        }
        // This must run before the chain below. The filter appends each network URL to the current
        // images value, so without this reset an edited diary would list its old URLs twice.
        diary.setImages("");
        diary.setTag(tags);
        // An existing uuid is kept, so an edit overwrites the same diary. A new uuid is generated
        // only on a first save.
        if (StringUtils.isEmpty(diary.getUuid())) {
            diary.setUuid(UUID.randomUUID().toString());
        }
        // 1 marks markdown content and 0 plain text. setupContent reads the same values back.
        diary.setContentType(binding.tvMarkdown.isSelected() ? 1 : 0);


        LogUtil.logInfo(TAG, "start rx");

        // Each path goes through two steps before the diary is stored. In edit mode, a network URL
        // is appended to the diary's images (reset to "" above, so the list is rebuilt rather than
        // extended) and is dropped from the rest of the chain. Any other path that names an
        // existing file is copied into filesDir/image under a fresh UUID name, and the copy's path
        // goes on. A missing file or a failed copy passes the original path on unchanged. Example
        // in edit mode with one network URL and a local "IMG_1.jpg": images holds only the URL,
        // and localImages holds "<filesDir>/image/<uuid>.jpeg".
        Observable.a(images).b(500, TimeUnit.MILLISECONDS).b(Schedulers.e())
                .a(Schedulers.e())
                .b(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {

                        if (isEdit && URLUtil.isNetworkUrl(s)) {

                            String[] internet = StringUtils.split(diary.getImages(), "|");
                            List<String> internetList = new ArrayList<>();
                            CollectionUtils.addAll(internetList, ObjectUtils.defaultIfNull(internet, new String[0]));
                            internetList.add(s);

                            diary.setImages(StringUtils.join(internetList, "|"));
                            LogUtil.logVerbose(TAG, diary.getImages());
                            return false;
                        }
                        return true;
                    }
                })
                .d(new Func1<String, String>() {
                    @Override
                    public String call(String s) {

                        File file = new File(s);
                        if (file.exists()) {

                            LogUtil.logInfo(TAG, "compress: " + s);

                            String extension = FilenameUtils.getExtension(file.getName());
                            // The copy keeps the source's extension, except that "jpg" in any case
                            // becomes "jpeg". A file with no extension gets a name ending in ".".
                            if (StringUtils.equalsIgnoreCase(extension, "jpg")) {
                                extension = "jpeg";
                            }
                            File target = new File(getFilesDir() + File.separator+"image"+File.separator + UUID.randomUUID().toString() + "." + extension);
                            try {

                                LogUtil.logVerbose(TAG, "copy: " + target.getPath());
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
                .g().a(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        // The paths arrive here as one list and are stored joined by "|".
                        // setupContent splits on the same separator. An empty list stores "".
                        diary.setLocalImages(StringUtils.join(strings, "|"));
                        LogUtil.logInfo(TAG, "local: " + diary.getLocalImages());
                    }
                })
                .c(new Func1<List<String>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<String> strings) {

                        // repository.saveDiary runs only after localImages has been set by the
                        // step above, so the stored diary carries the copied paths.
                        return repository.saveDiary(diary);
                    }
                })
                .a(AndroidSchedulers.a())
                .a(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {

                        // Both draft keys are dropped only after a successful save. On error the
                        // draft stays, so it can be offered again the next time this screen opens.
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2").apply();
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2_id").apply();

                        // An edit posts RefreshEvent(false) plus a sticky CategoriesUpdatedEvent.
                        // A new diary posts RefreshEvent(true) and remembers its category as
                        // last_type, which applyDefaultCategory reads on the next new record.
                        if (isEdit) {

                            LogUtil.logInfo(TAG, "edit success: " + diary.getUuid());
                            EventBus.getDefault().post(new RefreshEvent(false));
                            EventBus.getDefault().postSticky(new CategoriesUpdatedEvent());
                            if (!isDestroyed()) {
                                Toast.makeText(RecordActivity.this, R.string.update_success, Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            LogUtil.logInfo(TAG, "save success:" + diary.getUuid());
                            prefs.edit().putString("last_type", diary.getType()).apply();
                            EventBus.getDefault().post(new RefreshEvent(true));
                            if (!isDestroyed()) {
                                Toast.makeText(RecordActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Sync is attempted only with a logged-in Bmob user and an available
                        // network. In that case SyncStartEvent is posted even when sync_auto_2 is
                        // off; only performSync itself depends on that preference, which defaults
                        // to true.
                        if (BmobUser.getCurrentUser(User.class) != null) {
                            if (AppUtils.isNetworkAvailable(getApp())) {
                                EventBus.getDefault().post(new SyncStartEvent());
                                if (prefs.getBoolean("sync_auto_2", true)) {
                                    SyncStrategy
                                            .create()
                                            .performSync(getApp(), driveService, repository);
                                }
                            }
                        }

                        if (!isDestroyed()) {
                            progressDialog.dismiss();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // On failure the screen stays open with its content and draft intact, and
                        // the error is only logged.
                        if (!isDestroyed()) {
                            progressDialog.dismiss();
                            invalidateOptionsMenu();
                        }

                        LogUtil.logErrorWithThrowable(TAG, "save error", throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // The completion callback is the one that closes the screen. The success
                        // callback above only reports and dismisses the dialog. The isDestroyed
                        // checks keep all three callbacks from touching a destroyed activity.
                        if (!isDestroyed()) {

                            progressDialog.dismiss();
                            finish();
                        }

                        LogUtil.logInfo(TAG, "save complete");
                    }
                });

    }

    /**
     * The pattern must match the whole name, and only in the case forms listed. "a.mp3" and
     * "a.MP3" match, but "a.Mp3" does not; ".wav" and ".ogg" match only in lower case.
     */
    private void pickAudioFile() {

        new com.nbsp.materialfilepicker.a_2()
                .a(this)
                .a(PICK_AUDIO)
                .c(getString(R.string.choose_audio_file))
                .a(Environment.getExternalStorageDirectory().getAbsolutePath())
                .b(Environment.getExternalStorageDirectory().getAbsolutePath())
                .a(Pattern.compile(".*\\.(3gp|3GP|mp3|MP3|wav|ogg|m4a|M4A)$"))
                .a(false)
                .b(false)
                .c();

    }

    /**
     * AMap is used when AppUtils.isBaiduMapEnabled() returns true, and Google Places otherwise.
     * Both write the result into the address field and the diary.
     */
    private void locate() {
        if (!AppUtils.isBaiduMapEnabled()){
            startGoogleLocation();
        }else {
            startAmapLocation();
        }
    }

    /**
     * Chooses the response language from the default locale. Any "zh" language gives "zh_tw";
     * otherwise country "JP" gives "ja"; everything else gives "en". Examples: zh-CN and zh-TW
     * both give "zh_tw", en-JP gives "ja", and "ja" with no country gives "en".
     */
    private void fetchOpenWeather(final double lat, final double lng) {
        String lang = "en";
        Log.d(TAG, "getOpenWeather: " + Locale.getDefault().getCountry());
        if (StringUtils.startsWithIgnoreCase(Locale.getDefault().getLanguage(), "zh")) {
            lang = "zh_tw";
        } else if (StringUtils.equalsIgnoreCase(Locale.getDefault().getCountry(), "jp")) {
            lang = "ja";
        }

        LogUtil.logInfo(TAG, "getOpenWeather: " + lat + ", " + lng + ", " + lang);


        repository.fetchOpenWeather(lat, lng, lang).b(Schedulers.c())
                .a(AndroidSchedulers.a())
                .b(new k_2<OpenWeatherResponse.OpenWeather>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logErrorWithThrowable(TAG, "getOpenWeather", e);
                    }

                    @Override
                    public void onNext(OpenWeatherResponse.OpenWeather weather) {
                        // A null weather or a destroyed screen leaves the diary untouched. Only
                        // the description is stored here, with no temperature, unlike
                        // fetchWeather.
                        if (isDestroyed() || weather == null) {
                            return;
                        }
                        diary.setWeather(weather.description);
                        binding.tvWeather.setAlpha(0);
                        binding.tvWeather.setText(weather.description);
                        binding.tvWeather.animate().alpha(1).setDuration(500).start();
                    }
                });
    }

    /**
     * context must be an Activity because of the cast for the transition. onCreate reads the MILLI
     * and CATEGORY extras.
     */
    public static void startForDate(Context context, long timeInMilli, String type) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("MILLI", timeInMilli);
        intent.putExtra("CATEGORY", type);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_to_top_part_alpha, R.anim.hold);
    }

    /**
     * A DIARY extra opens the screen in edit mode.
     */
    public static void startForDiary(Context context, Diary diary) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("DIARY", diary);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_to_top_part_alpha, R.anim.hold);
    }

    /**
     * Copies the content at uri into file and refreshes the grid on completion. A null stream from
     * the resolver is reported as an error. Both streams are closed in finally whether or not the
     * copy succeeded. The loading dialog is dismissed only on completion.
     */
    private void copyUriToFile(final Uri uri, final File file) {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        dialog.show();
        Observable.a(new Action1<c_2<Boolean>>() {
            @Override
            public void call(c_2<Boolean> booleanEmitter) {

                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {

                    inputStream = getContentResolver().openInputStream(uri);
                    if (inputStream == null) {
                        booleanEmitter.onError(new Exception("uri is null: " + uri.toString()));
                        return;
                    }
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

                    IOUtils.closeQuietly(fileOutputStream);
                    IOUtils.closeQuietly(inputStream);
                    booleanEmitter.onCompleted();
                }
            }
        }, c_2.a_2.DROP).b(Schedulers.e()).a(AndroidSchedulers.a()).b(new k_2<Boolean>() {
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
     * Fills the views from the diary. In edit mode they come from the stored diary; otherwise from
     * a share intent, a pending draft or a template, plus the record date.
     */
    private void setupContent(Bundle savedInstanceState) {

        // device_check (default on) controls the device line. A diary without a device takes the
        // saved device_name, falling back to the device model, but only in the free version or
        // when paid. Otherwise a message is shown and the diary keeps no device.
        if (prefs.getBoolean("device_check",true)){
            if (StringUtils.isEmpty(diary.getDevice())) {

                if (AppUtils.isFreeVersion() || prefs.getBoolean("isPayed",false)){
                    String deviceName = prefs.getString("device_name",getDefaultDeviceName());
                    binding.tvDevice.setText(deviceName);
                    diary.setDevice(deviceName);
                }else {
                    binding.tvDevice.setText(R.string.device_msg);
                }
            } else {
                binding.tvDevice.setText(diary.getDevice());
            }
            binding.tvDevice.setVisibility(View.VISIBLE);
        }else {
            binding.tvDevice.setVisibility(View.GONE);
        }

        mediaAdapter =
                new MultiTypeAdapter(new HolderFactory()
                        .register(ImageHolder.class));
        mediaAdapter.setHasStableIds(false);
        binding.grid.a(new GridSpacingItemDecoration(3, (int) DisplayUtils.dpToPx(RecordActivity.this, 6), false));
        binding.grid.setItemAnimator(new DefaultItemAnimator());
        binding.grid.setLayoutManager(new GridLayoutManager(this, 3));
        binding.grid.setAdapter(mediaAdapter);
        binding.grid.setHasFixedSize(true);

        if (StringUtils.isEmpty(diary.getType())) {
            binding.llCategory.setVisibility(View.GONE);
            binding.vDivider.setVisibility(View.GONE);
        } else {
            binding.tvCategory.setText(String.format(Locale.getDefault(), "%s", diary.getType()));
            binding.llCategory.setVisibility(View.VISIBLE);
            binding.vDivider.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(notifyDesc)) {
            binding.etContent.setHint(notifyDesc);
        }

        if (prefs.getBoolean("show_title",false)){
            binding.etTitle.setVisibility(View.VISIBLE);
        }

        if (isEdit) {

            // This draft check must run before etContent is filled below. Setting the text fires
            // textWatcher, which writes the current text to record_cache_2 under this diary's
            // uuid, so a later check would always find the diary's own text. A draft is offered
            // only if it belongs to this uuid.
            if (!StringUtils.isBlank(getPreferences(MODE_PRIVATE).getString("record_cache_2", ""))
                    && StringUtils.equals(getPreferences(MODE_PRIVATE).getString("record_cache_2_id", ""), diary.getUuid())) {
                showRecoverDialog();
            }

            tags = diary.getTag();
            refreshTags();

            // remoteImages holds the diary's network URLs followed by its local paths. saveDiary
            // later separates them again by whether each is a network URL.
            String[] localImage = StringUtils.split(diary.getLocalImages(), "|");
            String[] images = ArrayUtils.addAll(StringUtils.split(diary.getImages(), "|"), localImage);
            if (!ArrayUtils.isEmpty(images)) {
                Collections.addAll(remoteImages, images);
            }
            refreshImageList();

            if (StringUtils.isEmpty(diary.getTitle())) {
                binding.etTitle.setText("");
                binding.etTitle.setVisibility(View.GONE);
            } else {
                binding.etTitle.setText(diary.getTitle());
                binding.etTitle.setVisibility(View.VISIBLE);
            }

            binding.etContent.setText(StringUtils.defaultString(diary.getContent()));
            // The cursor goes to the end of the loaded content; StringUtils.length gives 0 for
            // null content.
            binding.etContent.setSelection(StringUtils.length(diary.getContent()));

            showHint(getString(R.string.record_ing, DateFormatUtils.format(diary.getCreateTime(), getString(R.string.yyyy_mm_dd))));

            binding.tvDate.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
            binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));

            binding.tvAddress.setText(diary.getAddress());
            binding.tvWeather.setText(diary.getWeather());

            boolean markdown = diary.getContentType() == 1;
            binding.tvMarkdown.setSelected(markdown);
            setMarkdownVisible(markdown);

            if (diary.getIsHidden()) {
                binding.vgLock.setVisibility(View.VISIBLE);
            } else {
                binding.vgLock.setVisibility(View.GONE);
            }

            if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
                binding.audioPlayView.setVisibility(View.GONE);
            } else {
                binding.audioPlayView.setVisibility(View.VISIBLE);

                // Remote audio is looked up in filesDir/audio under the file name from its URL. If
                // the file is there, it plays; otherwise download is offered, and onNext downloads
                // into that same file.
                if (!StringUtils.isEmpty(diary.getAudio())) {
                    final String name = FilenameUtils.getName(diary.getAudio());
                    final File audioFile = new File(getFilesDir() + File.separator + "audio", name);
                    if (audioFile.exists()) {
                        binding.audioPlayView.setAudioFile(audioFile);
                        binding.audioPlayView.setDownloadVisible(false);
                        binding.audioPlayView.setPlayVisible(true);
                    } else {
                        binding.audioPlayView.setDownloadVisible(true);
                        binding.audioPlayView.setPlayVisible(false);
                    }

                    binding.audioPlayView.setOnListener(new AudioPlayView.PlayListener() {
                        @Override
                        public void onPrevious() {
                            // Removing clears both the local and the remote audio reference, so
                            // the saved diary has no audio.
                            diary.setLocalAudio("");
                            diary.setAudio("");
                            binding.audioPlayView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext() {
                            binding.audioPlayView.download(diary.getAudio(), audioFile);
                        }
                    });
                } else {
                    binding.audioPlayView.setAudioFile(new File(diary.getLocalAudio()));
                    binding.audioPlayView.setDownloadVisible(false);
                    binding.audioPlayView.setPlayVisible(true);
                    binding.audioPlayView.setOnListener(new AudioPlayView.PlayListener() {
                        @Override
                        public void onPrevious() {
                            diary.setLocalAudio("");
                            diary.setAudio("");
                            binding.audioPlayView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext() {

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
                        binding.etContent.setText(text);
                    }
                    shareUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    LogUtil.logVerbose(TAG, "shareUri: " + shareUri.toString());
                    // The shared image is copied into filesDir/image under a UUID name, so the
                    // diary keeps its own file instead of the sender's uri.
                    shareFile = new File(getFilesDir() + File.separator + "image", UUID.randomUUID().toString() + ".jpg");
                    copyUriToFile(shareUri, shareFile);
                    updateActionBarIcon();
                }
            } else {
                refreshImageList();
            }

            // applyDefaultCategory only fills an empty type, so a CATEGORY extra applied in
            // onCreate takes precedence.
            applyDefaultCategory();

            // A pending draft for a new diary (id "new") is offered instead of the template. The
            // savedInstanceState == null check keeps a recreated screen from asking again. A share
            // launch shows neither.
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
                        repository.getRecordModel(id).a(AndroidSchedulers.a()).b(new Action1<RecordModel>() {
                            @Override
                            public void call(RecordModel rm) {
                                if (rm != null && !rm.getIsDelete()) {
                                    binding.etContent.setText(rm.getContent());
                                    binding.etContent.setSelection(rm.getPosition());
                                }
                            }
                        });
                    }
                }
            }

            // Non-empty shared text replaces the field; empty or missing values leave it
            // untouched.
            if (!StringUtils.isEmpty(content)) {
                binding.etContent.setText(content);
            }

            if (!StringUtils.isEmpty(title)) {
                binding.etTitle.setText(title);
                binding.etTitle.setVisibility(View.VISIBLE);
            }

            // New records start in markdown mode when enable_markdown is set. clickMarkdown and
            // the menu toggle keep that preference current.
            boolean markdown = prefs.getBoolean("enable_markdown", false);
            binding.tvMarkdown.setSelected(markdown);
            setMarkdownVisible(markdown);

            Observable.a(new Action1<c_2<Diary>>() {
                @Override
                public void call(c_2<Diary> diaryEmitter) {

                    org.b.a.b_2 d = org.b.a.b_2.a();
                    // A nonzero MILLI extra from startForDate sets the record's day. 0 means now,
                    // subject to record_date_auto.
                    if (recordMillis != 0) {
                        d = new org.b.a.b_2(recordMillis).d(d.j()).e(d.l()).f(d.m());
                    } else if (prefs.getBoolean("record_date_auto", false)) {

                        // before noon the record is dated to the previous day, 23:59
                        if (d.x_().f() < 12) {
                            d = d.c(1).d(23).e(59);
                            showHint(getString(R.string.auto_fix_date));
                        }
                    }

                    diary.setDayOfMonth(d.i());
                    diary.setMonthOfYear(d.h());
                    diary.setYear(d.f());
                    diary.setCreateTime(d.c());
                    // A new diary starts with updateTime 0; saveDiary sets it only on edits.
                    diary.setUpdateTime(0);
                    diary.setRecordTime(d.c());

                    diaryEmitter.onNext(diary);
                    diaryEmitter.onCompleted();
                }
            }, c_2.a_2.LATEST)
                    .a(Schedulers.a())
                    .b(AndroidSchedulers.a())
                    .b(new Action1<Diary>() {
                        @Override
                        public void call(Diary diary) {

                            // The "record then" hint is used only when no custom notify_desc hint
                            // is set.
                            if (recordMillis != 0 && StringUtils.isEmpty(notifyDesc)) {
                                showHint(getString(R.string.record_now, DateFormatUtils.format(recordMillis, getString(R.string.yyyy_mm_dd))));
                                binding.etContent.setHint(R.string.record_then);
                            }

                            binding.tvDate.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                            binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                        }
                    });

        }
    }

    /**
     * An empty grantResults means the request was interrupted, and nothing is done. On a denial
     * that can still show a rationale, the rationale dialog appears. Once the user has chosen not
     * to be asked again, camera and storage lead to the settings dialog, while location only shows
     * a message in the address field.
     */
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

                            binding.tvAddress.setText(R.string.setting_permission);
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
            // Audio has no rationale dialog, so a denial that can still be asked again does
            // nothing.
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
     * A local file replaces any remote audio reference. Removing it also deletes the file, which
     * for a picked file is the copy in filesDir/audio.
     */
    private void setAudio(final File file) {
        diary.setLocalAudio(file.getPath());
        diary.setAudio("");
        binding.audioPlayView.setVisibility(View.VISIBLE);
        binding.audioPlayView.setAudioFile(file);
        binding.audioPlayView.setOnListener(new AudioPlayView.PlayListener() {
            @Override
            public void onPrevious() {
                diary.setLocalAudio("");
                diary.setAudio("");
                binding.audioPlayView.setVisibility(View.GONE);
                FileUtils.deleteQuietly(file);
                updateActionBarIcon();
            }

            @Override
            public void onNext() {

            }
        });
        updateActionBarIcon();
    }

    /**
     * These permission request codes overlap with activity request codes: 2 with PICK_AUDIO, 3
     * with the gallery pick, 4 with TAG_REQUEST. They arrive through separate callbacks,
     * onRequestPermissionsResult and onActivityResult, so the overlap never mixes them.
     */
    private static final int LOCATION_REQUEST = 2;
    private static final int CAMERA_REQUEST = 3;
    private static final int STORAGE_REQUEST = 4;
    private static final int RECORD_REQUEST = 5;

    /**
     * Opening the dialog sets fix_address_showed even if the dialog is then cancelled. Confirm
     * stores the correction for this located name and applies it now. The neutral button removes
     * the stored correction without changing the current address.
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
                        prefs.edit().putString("fixAddress:"+address,editLayout.getContent()).apply();
                        binding.tvAddress.setText(editLayout.getContent());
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
     * Offers the EXIF capture times of the picked photos as the record date, and only when
     * record_date_picker is on. EXIF stores them as "yyyy:MM:dd HH:mm:ss"; they are listed as
     * "yyyy-MM-dd HH:mm:ss". Files with no time or an unparsable one are skipped, and if none
     * remain no dialog appears.
     */
    private void showPickDateFromGallery(ArrayList<com.nguyenhoanglam.imagepicker.d.c_2> images) {
        if (prefs.getBoolean("record_date_picker", false)) {
            final List<org.b.a.b_2> list = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (com.nguyenhoanglam.imagepicker.d.c_2 image : images) {

                try {
                    ExifInterface exifInterface = new ExifInterface(image.b());
                    String time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    if (!StringUtils.isBlank(time)) {
                        Log.i(TAG, "showPickDateFromGallery: " + time);

                        org.b.a.b_2 dateTime = org.b.a.b_2.a(time, org.b.a.e.a_2.a("yyyy:MM:dd HH:mm:ss"));
                        list.add(dateTime);
                        names.add(dateTime.b("yyyy-MM-dd HH:mm:ss"));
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
                // With a single time, the confirm button also takes it; with several, the user
                // must tap one. "Never" turns the feature off for later picks.
                if (list.size() == 1){
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.change_photo_time)
                            .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    org.b.a.b_2 dateTime = list.get(which);
                                    diary.setCreateTime(dateTime.c());
                                    diary.setDayOfMonth(dateTime.i());
                                    diary.setMonthOfYear(dateTime.h());
                                    diary.setYear(dateTime.f());
                                    binding.tvDate.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                                    binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                                    if (StringUtils.isEmpty(notifyDesc)) {
                                        binding.etContent.setHint(R.string.record_then);
                                    }
                                }
                            })
                            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    org.b.a.b_2 dateTime = list.get(0);
                                    diary.setCreateTime(dateTime.c());
                                    diary.setDayOfMonth(dateTime.i());
                                    diary.setMonthOfYear(dateTime.h());
                                    diary.setYear(dateTime.f());
                                    binding.tvDate.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                                    binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                                    if (StringUtils.isEmpty(notifyDesc)) {
                                        binding.etContent.setHint(R.string.record_then);
                                    }
                                }
                            })
                            .setNeutralButton(R.string.never, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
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
                                    org.b.a.b_2 dateTime = list.get(which);
                                    diary.setCreateTime(dateTime.c());
                                    diary.setDayOfMonth(dateTime.i());
                                    diary.setMonthOfYear(dateTime.h());
                                    diary.setYear(dateTime.f());
                                    binding.tvDate.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                                    binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                                    if (StringUtils.isEmpty(notifyDesc)) {
                                        binding.etContent.setHint(R.string.record_then);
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
     * Uses a 24-hour picker. The diary's date fields and the date line are updated from the
     * result.
     */
    private void showTimePicker(final org.b.a.b_2 d) {

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                org.b.a.b_2 newDate = new org.b.a.b_2(d).d(hourOfDay).e(minute);
                diary.setCreateTime(newDate.c());
                diary.setDayOfMonth(newDate.i());
                diary.setMonthOfYear(newDate.h());
                diary.setYear(newDate.f());
                binding.tvDate.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                if (StringUtils.isEmpty(notifyDesc)) {
                    binding.etContent.setHint(R.string.record_then);
                }
            }
        }, d.j(), d.l(), true);

        timePickerDialog.show();

    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_REQUEST);
    }

    /**
     * Shows the hint for 3 seconds. runOnUiThread lets callers use it from any thread, and the
     * delayed hide skips a destroyed screen.
     */
    private void showHint(final String hint) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvMsg.setText(hint);
                binding.tvMsg.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            binding.tvMsg.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * showRationale is false for the automatic lookup in onCreate, so opening the screen never
     * pops the explanation dialog. The user-started lookups pass true. Without permission and with
     * no rationale due, the system request is made in both cases.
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
     * Looks up weather by the ad code from the AMap location result. The temperature is stored
     * with "℃" appended and shown after the weather: weather "Sunny" with temperature 25 shows
     * "Sunny · 25℃".
     */
    private void fetchWeather(final String adCode) {
        LogUtil.logInfo(TAG, "getWeather: " + adCode);
        repository.fetchWeather(adCode).b(Schedulers.e()).a(AndroidSchedulers.a()).b(new k_2<Weather>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                LogUtil.logErrorWithThrowable(TAG, "getWeather", e);
            }

            @Override
            public void onNext(Weather weather) {
                if (isDestroyed() || weather == null) {
                    return;
                }

                diary.setWeather(weather.getWeather());
                diary.setTemperature(weather.getTemperature() + "℃");

                binding.tvWeather.setAlpha(0);
                binding.tvWeather.setText(weather.getWeather() + " · " + weather.getTemperature() + "℃");
                binding.tvWeather.animate().alpha(1).setDuration(500).start();
            }
        });
    }

    private void setMarkdownVisible(boolean visible) {

        if (visible) {
            binding.tvMDHint.setVisibility(View.VISIBLE);
            binding.ivTitle.setVisibility(View.VISIBLE);
            binding.ivBold.setVisibility(View.VISIBLE);
            binding.ivListBullet.setVisibility(View.VISIBLE);
            binding.ivLine.setVisibility(View.VISIBLE);
            binding.ivQuota.setVisibility(View.VISIBLE);
        } else {

            binding.tvMDHint.setVisibility(View.GONE);
            binding.ivTitle.setVisibility(View.GONE);
            binding.ivBold.setVisibility(View.GONE);
            binding.ivLine.setVisibility(View.GONE);
            binding.ivListBullet.setVisibility(View.GONE);
            binding.ivQuota.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the character count, the redo button, the toolbar icon and the unsaved-draft cache in
     * step with etContent.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            binding.etContent.setLineSpacing(0, 1);
            binding.etContent.setLineSpacing(0, prefs.getFloat("key_font_line", 1.2f));
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            if (undoManager.c()) {
                binding.ivRedo.setVisibility(View.GONE);
            } else {
                binding.ivRedo.setVisibility(View.VISIBLE);
            }
            // tvCount shows the length of the text in characters, including whitespace and
            // newlines.
            binding.tvCount.setText(getString(R.string.num_word, length));

            if (length > 0) {
                if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                    getSupportActionBar().a(AppUtils.getTintedDrawable(RecordActivity.this,
                            R.drawable.ic_action_check, R.color.color51));
                } else {
                    getSupportActionBar().a(AppUtils.getTintedDrawable(RecordActivity.this,
                            R.drawable.ic_action_check, R.color.color5));
                }
                // Any non-empty text is cached at once under record_cache_2. record_cache_2_id is
                // set to the diary uuid, or "new" for an unsaved diary. setupContent offers the
                // draft back only when the id matches; a save or an explicit discard removes it.
                getPreferences(MODE_PRIVATE).edit().putString("record_cache_2", s.toString())
                        .putString("record_cache_2_id", diary.getUuid() == null ? "new" : diary.getUuid())
                        .apply();
            } else {

                // Clearing the text shows the close icon only if nothing else counts as content,
                // so images or audio keep the check icon.
                if (!hasContent()) {
                    if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                        getSupportActionBar().a(AppUtils.getTintedDrawable(RecordActivity.this,
                                R.drawable.ic_action_close, R.color.color51));
                    } else {
                        getSupportActionBar().a(AppUtils.getTintedDrawable(RecordActivity.this,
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
     * An empty msg hides tvPhotoMsg, and any other string shows it. Posting through runOnUiThread
     * lets this be called from any thread.
     */
    private void showFixImageProgress(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    if (StringUtils.isEmpty(msg)) {
                        binding.tvPhotoMsg.setVisibility(View.GONE);
                    } else {
                        binding.tvPhotoMsg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void showCameraPermissionRationale() {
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
     * With images present, sync_type 2 and ori_image_check_toast still on, the user first chooses
     * compressed or original upload. ori_image_check is true for original. Every choice then
     * saves. "No more" stops asking and selects compressed. In all other cases the diary is saved
     * at once.
     */
    private void confirmSave() {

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
     * Gives a new diary the last used category. This happens only if a non-deleted category with
     * that name still exists and the diary has no type yet. categoryCount is written when the
     * repository list arrives and read in the final callback.
     */
    private void applyDefaultCategory() {
        final String lastType = prefs.getString("last_type", "");

        repository.getCategories()
                .c(new Func1<List<Category>, Observable<Category>>() {
            @Override
            public Observable<Category> call(List<Category> cs) {
                categoryCount = cs.size();
                return Observable.a(cs);
            }
        })
                .b(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        return category.getIsDeleted() ? false : StringUtils.equals(category.getName(), lastType);
                    }
                })
                .e()
                .a(AndroidSchedulers.a())
                .b(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        Log.d(TAG, "call: "+count);
                        if (isDestroyed()){
                            return;
                        }

                        if (categoryCount > 0 && count > 0) {
                            if (StringUtils.isEmpty(diary.getType())) {
                                // When last_type is blank, the default name is used instead.
                                final String finalLastType = StringUtils.defaultIfBlank(lastType, getString(R.string.default_name));
                                diary.setType(finalLastType);
                                binding.tvCategory.setText(finalLastType);
                                binding.llCategory.setVisibility(View.VISIBLE);
                                binding.vDivider.setVisibility(View.VISIBLE);
                                TextView textView = binding.tvCategory;
                                textView.setAlpha(0.0f);
                                textView.setScaleY(0.0f);
                                textView.animate().alpha(1.0f).scaleY(1.0f).setDuration(700).setInterpolator(new OvershootInterpolator()).setStartDelay(300);
                            }
                        }

                    }
                });

    }

    /**
     * The dialog cannot be cancelled, so one of its buttons decides. Recover restores the text.
     * Give up deletes both draft keys. Cancel keeps the draft for next time.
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
                        binding.etContent.setText(recover);
                        binding.etContent.setSelection(recover.length());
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

    private void startAmapLocation() {


        binding.tvAddress.setText(R.string.location_ing);
        repository.startLocation(locationListener);
    }

    GoogleApiClient googleApiClient;

    private void startGoogleLocation() {

        binding.tvAddress.setText(R.string.location_ing_google);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                    @Override
                    public void onConnectionSuspended(int i) {

                    }

                    @Override
                    public void onConnected(Bundle bundle) {
                        LogUtil.logVerbose(TAG, "onConnected");
                        getLocationByGoogle();
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                        LogUtil.logVerbose(TAG, "onConnectionFailed" + connectionResult.e());
                        binding.tvAddress.setText(R.string.location_fail);
                    }
                })
                .a(Places.a)
                .a(Places.b)
                .b();

        googleApiClient.b();

    }

    /**
     * Checks location permission again before the current-place query. Without it, only a toast is
     * shown.
     */
    private void getLocationByGoogle(){

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(this,"no location permission",Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d(TAG, "getLocationByGoogle");
        Places.d.a(googleApiClient, null).setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>() {
            @Override
            public void onResult(PlaceLikelihoodBuffer placeLikelihoods) {

                Log.d(TAG, "onResult: "+placeLikelihoods.a());
                if (isDestroyed()){
                    placeLikelihoods.m_();
                    return;
                }

                int status = placeLikelihoods.a().d();
                if (status == 0 && placeLikelihoods.b() > 0){

                    for (PlaceLikelihood likelihood : placeLikelihoods) {

                        LogUtil.logInfo(TAG,
                                String.format(Locale.getDefault(), "Place '%s' has likelihood: %s",
                                        likelihood.a().a(),
                                        likelihood.a().b()));

                    }
                    // The first entry of the result is taken as the place; the others are only
                    // logged.
                    Place place = placeLikelihoods.get(0).a();

                    binding.tvAddress.setText(place.b());
                    diary.setAddress(place.b().toString());
                    diary.setLatitude(place.c().a);
                    diary.setLongitude(place.c().b);

                    fetchOpenWeather(place.c().a,place.c().b);


                }else {
                    LogUtil.logInfo(TAG, "location fail: "+placeLikelihoods.a());
                    binding.tvAddress.setText(R.string.location_fail);
                }

                placeLikelihoods.m_();

            }
        });

    }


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
     * Lists non-deleted templates by their first 10 characters plus "...", with newlines turned
     * into spaces: "Morning\nrun notes" shows as "Morning ru...". Choosing one stores its uuid as
     * record_model_id, which setupContent loads for new records when record_default is on. It also
     * puts the cursor at the template's stored position.
     */
    private void showRecordModels() {
        repository.getRecordModels().c(new Func1<List<RecordModel>, Observable<RecordModel>>() {
            @Override
            public Observable<RecordModel> call(List<RecordModel> rms) {
                return Observable.a(rms);
            }
        }).b(new Func1<RecordModel, Boolean>() {
            @Override
            public Boolean call(RecordModel recordModel) {
                return !recordModel.getIsDelete();
            }
        }).g().a(AndroidSchedulers.a()).b(new Action1<List<RecordModel>>() {
            @Override
            public void call(final List<RecordModel> recordModels) {
                String[] models = new String[recordModels.size()];
                for (int i = 0; i < recordModels.size(); i++) {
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

                                binding.etContent.setText(recordModels.get(which).getContent());
                                binding.etContent.setSelection(recordModels.get(which).getPosition());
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

    private void showAudioRecorder() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        VoiceView voiceView = new VoiceView(this);
        voiceView.setOnListener(new VoiceView.VoiceListener() {
            @Override
            public void onCancelled() {
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onRecorded(final File file) {
                bottomSheetDialog.dismiss();
                LogUtil.logInfo(TAG, "onDone: " + file.getPath());
                setAudio(file);
            }
        });
        bottomSheetDialog.setContentView(voiceView);
        bottomSheetDialog.show();
    }

    /**
     * Discarding here removes both draft keys, while the back-press dialog removes only the text.
     */
    private void confirmExit() {

        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.exit_desc)
                .setPositiveButton(R.string.give_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2").apply();
                        getPreferences(MODE_PRIVATE).edit().remove("record_cache_2_id").apply();
                        RecordActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Reads record_cache written in onPause, not the per-diary draft in record_cache_2.
     */
    private void showLastEdit() {
        final String content = getPreferences(MODE_PRIVATE).getString("record_cache", "");
        new AlertDialog.Builder(this)
                .setTitle(R.string.last_edit)
                .setMessage(StringUtils.defaultIfEmpty(content, getString(R.string.emtpy)))
                .setPositiveButton(R.string.recover, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.etContent.setText(content);
                        binding.etContent.setSelection(content.length());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Uses the menu kept by onCreateOptionsMenu, so it has to run after that method has stored it.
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
     * With show_lock_dialog off, the diary is hidden at once. "No more" in the dialog only turns
     * the dialog off; it does not hide this diary.
     */
    private void lockDiary() {

        if (!prefs.getBoolean("show_lock_dialog",true)){
            diary.setIsHidden(true);
            binding.vDivider.setVisibility(View.GONE);
            binding.vgLock.setVisibility(View.VISIBLE);
            updateLockMenuTitle();
        }else {

            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.lock_desc)
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            diary.setIsHidden(true);
                            binding.vDivider.setVisibility(View.GONE);
                            binding.vgLock.setVisibility(View.VISIBLE);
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

    /**
     * DatePicker months count from 0, while the diary stores them from 1. A diary in month 3 opens
     * the picker at 2, and a picked 2 becomes 3 in the new date. showTimePicker follows the date
     * choice.
     */
    private void showDatePicker() {
        final org.b.a.b_2 d = org.b.a.b_2.a();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                org.b.a.b_2 newDate = new org.b.a.b_2(year, monthOfYear + 1, dayOfMonth, d.j(), d.l());
                diary.setCreateTime(newDate.c());
                diary.setDayOfMonth(newDate.i());
                diary.setMonthOfYear(newDate.h());
                diary.setYear(newDate.f());
                binding.tvDate.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.m_d)));
                binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), "/ HH:mm"));
                showTimePicker(newDate);
            }
        }, diary.getYear(), diary.getMonthOfYear() - 1, diary.getDayOfMonth());

        // Future days are blocked unless record_feature is on.
        if (!prefs.getBoolean("record_feature",false)) {
            datePickerDialog.getDatePicker().setMaxDate(d.c());
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // first_day is stored as a string and parsed here; the default "1" equals
            // Calendar.SUNDAY. The setter needs API 21.
            datePickerDialog.getDatePicker().setFirstDayOfWeek(Integer.valueOf(prefs.getString("first_day", "1")));
        }
        datePickerDialog.show();
    }

    /**
     * Items in order: camera, gallery, audio recording, audio file. Camera and audio file check
     * their permissions first, and the audio file choice is paid only. Recording asks for
     * RECORD_AUDIO without a rationale.
     */
    private void showAddDialog() {

        CharSequence[] contents = {getString(R.string.camera), getString(R.string.gallery), getString(R.string.record), getString(R.string.file_item)};
        new AlertDialog.Builder(this)
                .setItems(contents, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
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
                            case 1:
                                chooseImage();
                                break;
                            case 2:
                                if (ContextCompat.checkSelfPermission(RecordActivity.this,
                                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                    requestRecordPermission();

                                } else {
                                    showAudioRecorder();
                                }
                                break;
                            case 3:

                                if (!prefs.getBoolean("isPayed",false)){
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
     * Recording here does not check RECORD_AUDIO; the voice menu item that opens this dialog
     * checks it first.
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
                                if (!prefs.getBoolean("isPayed",false)){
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
     * The camera app writes the photo into photoFile through a FileProvider uri. The authority,
     * the package name plus ".fileprovider", must match the provider declared for this app.
     */
    private void launchCamera() {
        String filename = UUID.randomUUID().toString() + ".jpg";
        photoFile = new File(getExternalFilesDir("camera"), filename);
        photoUri = FileProvider.getUriForFile(this,
                this.getApplicationContext().getPackageName() + ".fileprovider",
                photoFile);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);



        // Write and read grants go to every activity that can take the picture; without a grant,
        // other apps cannot open a FileProvider uri.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {

            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }


        // With no camera activity on the device, nothing happens.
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
     * Inserts two pairs of asterisks and puts the cursor between them. At cursor 5, "****" fills
     * positions 5 to 8 and the cursor moves to 7.
     */
    public void clickBold(View view) {
        int start = binding.etContent.getSelectionStart();
        binding.etContent.getText().insert(start, "****");
        binding.etContent.setSelection(start + 2);
    }

    public void clickCategory(View view) {

        if (!AppUtils.isFreeVersion() && !prefs.getBoolean("isPayed",false)){
            PayActivity.start(RecordActivity.this);
            return;
        }

        categoryDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.choose_category)
                .setView(new CategoryListView(this))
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
                        binding.tvCategory.setText("");
                        binding.vDivider.setVisibility(View.GONE);
                        binding.llCategory.setVisibility(View.GONE);
                    }
                })
                .create();
        categoryDialog.show();
    }

    /**
     * The character before the cursor decides whether a newline goes first, so the marker starts
     * its own line. At cursor 0, StringUtils.substring counts the -1 start from the end, finds it
     * past the end index 0, and returns "", so no newline is added. Example: "abc" with the cursor
     * at 3 becomes "abc\n✓ ".
     */
    public void clickCheck(View view) {
        String content = binding.etContent.getText().toString();
        int start = binding.etContent.getSelectionStart();
        String end = StringUtils.substring(content, binding.etContent.getSelectionStart() - 1, binding.etContent.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etContent.getText().insert(start, "\n✓ ");
        } else {
            binding.etContent.getText().insert(start, "✓ ");
        }
    }

    public void clickDate(View view) {
        showDatePicker();
    }

    /**
     * Inserts the current time as "[yyyy-MM-dd HH:mm] ", on a new line when the cursor follows
     * other text on the same line.
     */
    public void clickDateTime(View view) {
        String content = binding.etContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            binding.etContent.getText().insert(binding.etContent.getSelectionStart(), DateFormatUtils.format(System.currentTimeMillis(), "[yyyy-MM-dd HH:mm] "));
        } else {
            String end = StringUtils.substring(content, binding.etContent.getSelectionStart() - 1, binding.etContent.getSelectionStart());
            if (StringUtils.isEmpty(end) || StringUtils.equals("\n", end)) {
                binding.etContent.getText().insert(binding.etContent.getSelectionStart(), DateFormatUtils.format(System.currentTimeMillis(), "[yyyy-MM-dd HH:mm] "));
            } else {
                binding.etContent.getText().insert(binding.etContent.getSelectionStart(), "\n" + DateFormatUtils.format(System.currentTimeMillis(), "[yyyy-MM-dd HH:mm] "));
            }
        }
    }

    public void clickDevice(View view) {

        if (!AppUtils.isFreeVersion() && !prefs.getBoolean("isPayed",false)){
            PayActivity.start(RecordActivity.this);
            return;
        }

        showDeviceDialog();
    }

    /**
     * "***" on a line of its own is a Markdown horizontal rule, hence the newline when the cursor
     * follows text.
     */
    public void clickLine(View view) {
        String content = binding.etContent.getText().toString();
        int start = binding.etContent.getSelectionStart();
        String end = StringUtils.substring(content, binding.etContent.getSelectionStart() - 1, binding.etContent.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etContent.getText().insert(start, "\n***");
        } else {
            binding.etContent.getText().insert(start, "***");
        }
    }

    /**
     * The bullet is padded with ideographic spaces (U+3000), not ASCII spaces.
     */
    public void clickList(View view) {
        String content = binding.etContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            binding.etContent.getText().insert(binding.etContent.getSelectionStart(), "　•　");
        } else {
            String end = StringUtils.substring(content, binding.etContent.getSelectionStart() - 1, binding.etContent.getSelectionStart());
            if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
                binding.etContent.getText().insert(binding.etContent.getSelectionStart(), "\n　•　");
            } else {
                binding.etContent.getText().insert(binding.etContent.getSelectionStart(), "　•　");
            }
        }
    }

    public void clickListBullet(View view) {
        String content = binding.etContent.getText().toString();
        int start = binding.etContent.getSelectionStart();
        String end = StringUtils.substring(content, binding.etContent.getSelectionStart() - 1, binding.etContent.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etContent.getText().insert(start, "\n- ");
        } else {
            binding.etContent.getText().insert(start, "- ");
        }
    }

    /**
     * Paid only. Toggling also saves enable_markdown, so new records start in the last chosen
     * mode, and rebuilds the menu for the preview item.
     */
    public void clickMarkdown(View view) {

        if (!prefs.getBoolean("isPayed",false)){
            PayActivity.start(RecordActivity.this);
            return;
        }

        boolean selected = binding.tvMarkdown.isSelected();
        if (!selected) {
            Toast.makeText(RecordActivity.this, "已开启Markdown模式", Toast.LENGTH_SHORT).show();
            binding.tvMDHint.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(RecordActivity.this, "已关闭Markdown模式", Toast.LENGTH_SHORT).show();
            binding.tvMDHint.setVisibility(View.GONE);
        }

        binding.tvMarkdown.setSelected(!selected);
        setMarkdownVisible(!selected);
        invalidateOptionsMenu();
        prefs.edit().putBoolean("enable_markdown", !selected).apply();

    }

    public void clickQuota(View view) {
        String content = binding.etContent.getText().toString();
        int start = binding.etContent.getSelectionStart();
        String end = StringUtils.substring(content, binding.etContent.getSelectionStart() - 1, binding.etContent.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etContent.getText().insert(start, "\n> ");
        } else {
            binding.etContent.getText().insert(start, "> ");
        }
    }

    public void clickRedo(View view) {
        undoManager.b();
    }

    /**
     * Two ideographic spaces form the indent.
     */
    public void clickTab(View view) {
        String content = binding.etContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            binding.etContent.getText().insert(binding.etContent.getSelectionStart(), "　　");
        } else {
            String end = StringUtils.substring(content, binding.etContent.getSelectionStart() - 1, binding.etContent.getSelectionStart());
            if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
                binding.etContent.getText().insert(binding.etContent.getSelectionStart(), "\n　　");
            } else {
                binding.etContent.getText().insert(binding.etContent.getSelectionStart(), "　　");
            }
        }
    }

    public void clickTag(View view) {
        TagSelectActivity.startForResult(RecordActivity.this, tags, TAG_REQUEST);
    }

    public void clickTimer(View view) {
        String content = binding.etContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            binding.etContent.getText().insert(binding.etContent.getSelectionStart(), DateFormatUtils.format(System.currentTimeMillis(), "[HH:mm] "));
        } else {
            String end = StringUtils.substring(content, binding.etContent.getSelectionStart() - 1, binding.etContent.getSelectionStart());
            if (StringUtils.isEmpty(end) || StringUtils.equals("\n", end)) {
                binding.etContent.getText().insert(binding.etContent.getSelectionStart(), DateFormatUtils.format(System.currentTimeMillis(), "[HH:mm] "));
            } else {
                binding.etContent.getText().insert(binding.etContent.getSelectionStart(), "\n" + DateFormatUtils.format(System.currentTimeMillis(), "[HH:mm] "));
            }
        }
    }

    public void clickTitle(View view) {
        String content = binding.etContent.getText().toString();
        int start = binding.etContent.getSelectionStart();
        String end = StringUtils.substring(content, binding.etContent.getSelectionStart() - 1, binding.etContent.getSelectionStart());
        if (!StringUtils.isEmpty(end) && !StringUtils.equals("\n", end)) {
            binding.etContent.getText().insert(start, "\n# ");
        } else {
            binding.etContent.getText().insert(start, "# ");
        }
    }

    public void clickUndo(View view) {
        undoManager.a();
    }

    public void clickWeather(View view) {
        showWeatherDialog();
    }

    /**
     * Every close, including after a save, uses the slide-out transition that matches the slide-in
     * of startForDate and startForDiary.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom_part_alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled camera or picker leaves
        // everything as it was. Activity request codes in use: 1 camera, 2 audio file, 3 system
        // gallery, 4 tags, 6 place picker, 100 image picker.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 && data != null) {
                pickedImages = data.getParcelableArrayListExtra("ImagePickerImages");
                fixImageOrientation();
                showPickDateFromGallery(pickedImages);
            } else if (requestCode == TAKE_IMAGE) {

                // The camera writes into photoFile through photoUri. An empty file means no
                // picture was stored, so the pending file and uri are dropped.
                if (FileUtils.sizeOf(photoFile) > 0) {
                    cameraFiles.add(photoFile);
                    fixImageOrientation();
                } else {
                    photoFile = null;
                    photoUri = null;
                }
            } else if (requestCode == PICK_AUDIO) {
                final File audio = new File(data.getStringExtra("result_file_path"));
                // 30 * 1024 * 1024 is 31,457,280 bytes. A larger file is refused with a toast and
                // nothing is copied.
                if (audio.length() > 30 * 1024*1024){
                    Toast.makeText(this, R.string.audio_max, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this, R.string.loading, Toast.LENGTH_SHORT).show();
                    Observable.a(new Action1<c_2<File>>() {
                        @Override
                        public void call(c_2<File> fileEmitter) {
                            try {
                                // The file is copied into filesDir/audio under a UUID name with
                                // its original extension. Removing the audio later deletes this
                                // copy, never the user's original.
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
                    }, c_2.a_2.DROP).b(Schedulers.e()).a(AndroidSchedulers.a()).b(new k_2<File>() {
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
                // The place's coordinates feed fetchOpenWeather, as in the Google current-place
                // lookup.
                Place place = PlacePicker.getPlace(this, data);
                LogUtil.logVerbose(TAG, "place: " + place.a() + ", " + place.b());
                diary.setAddress(place.b().toString());
                diary.setLongitude(place.c().b);
                diary.setLatitude(place.c().a);
                binding.tvAddress.setText(diary.getAddress());
                fetchOpenWeather(place.c().a,place.c().b);
            }else if (requestCode == 3){


                Uri uri = data.getData();
                Log.i(TAG, "onActivityResult: "+uri);
                // The copy is named with a UUID and ".png" whatever the picked format is.
                // pickedFiles gets the path at once, while copyUriToFile fills the file and
                // refreshes the grid when done.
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
                // TAG_RESULT holds the selected tags joined by "|", the format refreshTags splits.
                tags = data.getStringExtra("TAG_RESULT");
                refreshTags();
            }
        }
    }

    /**
     * Unpaid users with 3 or more images are sent to the payment screen instead. The count covers
     * the same lists as refreshImageList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEvent(AddEvent event) {
        if (prefs.getBoolean("isPayed",false)) {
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
            for (com.nguyenhoanglam.imagepicker.d.c_2 image : pickedImages) {
                uris.add(image.b());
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

    /**
     * With content and auto_save off, the user chooses to discard, save or stay; with auto_save
     * on, the diary is saved without asking. Discarding removes record_cache_2 but keeps its id. A
     * draft is offered only when its text is not blank, so the leftover id alone brings no prompt.
     */
    @Override
    public void onBackPressed() {
        if (hasContent()){

            if (!prefs.getBoolean("auto_save",false)){
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tip)
                        .setMessage(R.string.exit_desc)
                        .setPositiveButton(R.string.give_up, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
     * event.position indexes the grid, so the paths are collected in the grid's order; any other
     * order would open the wrong image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickImageEvent(ClickImageEvent event) {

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

        for (com.nguyenhoanglam.imagepicker.d.c_2 image : pickedImages) {
            uris.add(image.b());
        }

        for (File file : pickedFiles) {
            uris.add(file.getPath());
        }

        ImageActivity.start(this, uris, event.position,true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_record);
        binding.setActivity(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(RecordActivity.this);
        recordMillis = getIntent().getLongExtra("MILLI", 0);
        // A CATEGORY extra sets the type on the fresh diary. A DIARY extra below replaces the
        // whole diary, so the category is ignored when editing.
        if (getIntent().hasExtra("CATEGORY")) {
            diary.setType(StringUtils.defaultString(getIntent().getStringExtra("CATEGORY")));
        }

        if (getIntent().hasExtra("DIARY")) {
            diary = (Diary) getIntent().getSerializableExtra("DIARY");
            isEdit = true;
        }

        setSupportActionBar(binding.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            supportActionBar.a(AppUtils.getTintedDrawable(RecordActivity.this, R.drawable.ic_action_close, R.color.color51));
        } else {
            supportActionBar.a(AppUtils.getTintedDrawable(RecordActivity.this, R.drawable.ic_action_close, R.color.color5));
        }
        supportActionBar.a(true);
        supportActionBar.a("");

        if (prefs.getBoolean("is_clear_mode", false)) {
            binding.grid.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            binding.etContent.setLayoutParams(layoutParams);
            binding.ivAdd.setVisibility(View.VISIBLE);
        }

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-Blk.otf");
        binding.tvMarkdown.setTypeface(typeface);
        binding.tvMDHint.setTypeface(typeface);
        // Injection must come before setupContent and the location check, which both use
        // repository.
        getApp().getAppComponent().inject(this);

        // This must be created before textWatcher is attached, because afterTextChanged uses
        // undoManager on every change, including the text that setupContent loads.
        undoManager = new i.a.a.a_2(binding.etContent);

        notifyDesc = prefs.getString("notify_desc", "");

        binding.tvCount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-ThEx.otf"));

        int font = prefs.getInt("key_font_size", 16);
        binding.etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, font);

        String localColor;

        if (prefs.getBoolean("night", false)) {
            localColor = prefs.getString("key_font_color_night", "");
        } else {

            localColor = prefs.getString("key_font_color", "");

            if (prefs.contains("background_color")){
                binding.flContent.setBackgroundColor(Color.parseColor(prefs.getString("background_color","#F8F8F8")));
            }
        }
        if (!StringUtils.isEmpty(localColor)) {
            binding.etContent.setTextColor(Color.parseColor(localColor));
        }
        binding.etContent.setLineSpacing(0, prefs.getFloat("key_font_line", 1.2f));
        // Removing the watcher first keeps it from being registered twice.
        binding.etContent.removeTextChangedListener(textWatcher);
        binding.etContent.addTextChangedListener(textWatcher);

        setupContent(savedInstanceState);

        // Automatic location runs only for new diaries and only when show_address is on. The false
        // argument means no rationale dialog appears on open.
        if (!isEdit && prefs.getBoolean("show_address", true)) {
            checkLocationPermission(false);
        }

        if (!prefs.getBoolean("show_address", true)){
            binding.tvAddress.setVisibility(View.GONE);
            binding.tvWeather.setVisibility(View.GONE);
        }

        // Registered last and unregistered in onDestroy; the subscribers rely on binding and prefs
        // set up above.
        EventBus.getDefault().register(this);
    }

    /**
     * Icons are tinted only in day mode. Preview appears only in markdown mode; clickMarkdown and
     * the markdown menu item call invalidateOptionsMenu so this runs again after a toggle.
     */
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

        if (binding.tvMarkdown.isSelected()) {
            menu.findItem(R.id.action_preview).setVisible(true);
        } else {
            menu.findItem(R.id.action_preview).setVisible(false);
        }

        return true;
    }

    /**
     * If the deleted category is the diary's type, the diary falls back to the default category.
     */
    @Subscribe
    public void onDeleteEvent(CategoryDeletedEvent event) {
        if (StringUtils.equals(event.category.getName(), diary.getType())) {
            diary.setType("");
            binding.tvCategory.setText("");
            binding.llCategory.setVisibility(View.GONE);
            binding.vDivider.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_cache:

                // Share launches do not offer the last-edit copy.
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

                if (diary.getIsHidden()) {
                    diary.setIsHidden(false);
                    binding.vgLock.setVisibility(View.GONE);
                    binding.vDivider.setVisibility(View.VISIBLE);
                    updateLockMenuTitle();
                } else {

                    lockDiary();
                }

                break;
            case R.id.action_markdown:

                if (!prefs.getBoolean("isPayed",false)){
                    PayActivity.start(RecordActivity.this);
                    return result;
                }

                boolean selected = binding.tvMarkdown.isSelected();
                if (!selected) {
                    Toast.makeText(RecordActivity.this, "已开启Markdown模式", Toast.LENGTH_SHORT).show();
                    binding.tvMDHint.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(RecordActivity.this, "已关闭Markdown模式", Toast.LENGTH_SHORT).show();
                    binding.tvMDHint.setVisibility(View.GONE);
                }

                binding.tvMarkdown.setSelected(!selected);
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
            case R.id.action_preview: {


                Diary actionDiary;
                try {
                    // Preview works on a clone, so its title, content and cleared images do not
                    // change the diary being edited.
                    actionDiary = diary.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return result;
                }

                actionDiary.setTitle(StringUtils.defaultIfEmpty(binding.etTitle.getText().toString(), ""));
                actionDiary.setContent(StringUtils.defaultIfEmpty(binding.etContent.getText().toString(), ""));
                actionDiary.setImages("");
                actionDiary.setContentType(binding.tvMarkdown.isSelected() ? 1 : 0);
                PreviewActivity.start3(RecordActivity.this, actionDiary);


            }
            break;
            case R.id.action_record_model:
                showRecordModels();
                break;
            // The braces give this "show" its own scope, because the action_title case declares
            // another "show" in the same switch.
            case R.id.action_tool: {
                boolean show = prefs.getBoolean("show_tool", true);
                prefs.edit().putBoolean("show_tool", !show).apply();
                binding.vgTool.setVisibility(show ? View.GONE : View.VISIBLE);
            }
            break;
            case R.id.action_title:
                boolean show = prefs.getBoolean("show_title", false);
                prefs.edit().putBoolean("show_title", !show).apply();
                if (!show){
                    binding.etTitle.setVisibility(View.VISIBLE);
                }else {
                    binding.etTitle.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Every item still reaches super, handled or not. The only exceptions are the unpaid
        // markdown case and a failed clone, which return early.
        result = super.onOptionsItemSelected(item);
        return result;
    }

    /**
     * Writes a separate last-edit copy, record_cache, which the cache menu item reads. Only text
     * over 15 characters is stored: 15 characters are not, 16 are. Shorter text leaves the
     * previous copy in place.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String text = binding.etContent.getText().toString();
        if (text.length() > 15) {
            getPreferences(MODE_PRIVATE).edit().putString("record_cache", text).apply();
        }
    }

    /**
     * Applies a PoiItem's title, city and coordinates. Unlike the other location paths, no weather
     * is fetched.
     */
    @Subscribe
    public void onPoiItemEvent(PoiItemEvent event) {
        if (!isDestroyed()) {
            final PoiItem poiItem = event.poiItem;
            diary.setAddress(poiItem.getTitle());
            diary.setCity(poiItem.getCityName());
            diary.setLongitude(poiItem.getLatLonPoint().getLongitude());
            diary.setLatitude(poiItem.getLatLonPoint().getLatitude());

            binding.tvAddress.setText(diary.getAddress());
        }

    }

    /**
     * Removes every entry matching the path from every list, then rebuilds the grid and the icon.
     */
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

        Iterator<com.nguyenhoanglam.imagepicker.d.c_2> iterator = pickedImages.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.equals(iterator.next().b(), event.path)) {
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

        // The shared image is matched by the path of its copy, not by shareUri.
        if (shareUri != null) {
            if (StringUtils.equals(shareFile.getPath(), event.path)) {
                shareUri = null;
                shareFile = null;
            }
        }

        refreshImageList();
        updateActionBarIcon();

    }

    /**
     * Picking a saved address sets only the name; city and coordinates from an earlier location
     * result stay on the diary. The dialog closed here is the one from showLocationDialog.
     */
    @Subscribe
    public void onSelectEvent(EditEvent event) {
        diary.setAddress(event.address.getName());
        binding.tvAddress.setText(event.address.getName());
        locationDialog.dismiss();
    }

    /**
     * The dialog closed here is the one created in clickCategory.
     */
    @Subscribe
    public void onSelectEvent(CategoryClickEvent event) {
        Category category = event.category;
        diary.setType(category.getName());
        binding.tvCategory.setText(String.format(Locale.getDefault(), "%s", category.getName()));
        binding.llCategory.setVisibility(View.VISIBLE);
        binding.vDivider.setVisibility(View.VISIBLE);
        categoryDialog.dismiss();
    }

    /**
     * Toolbar navigation saves without the discard prompt when there is content; an empty screen
     * just closes.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (hasContent()){
            confirmSave();
        }else {
            super.onBackPressed();
        }

        return true;
    }

    /**
     * Entry 0 is the default name and stands for an empty type; categories follow from index 1.
     * The current type is preselected, and a type not in the list, including empty, preselects
     * entry 0. Example: categories [A, B] with type "B" give names [default, A, B] and index 2.
     */
    public void showCategoryDialog(View view) {
        repository.getCategories()
                .c(new Func1<List<Category>, Observable<Category>>() {
                    @Override
                    public Observable<Category> call(List<Category> cs) {
                        return Observable.a(cs);
                    }
                })
                .b(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        return !category.getIsDeleted();
                    }
                })
                .g()
                .a(AndroidSchedulers.a())
                .a(new Action1<List<Category>>() {
                    @Override
                    public void call(List<Category> categories) {

                        final String[] names = new String[categories.size() + 1];
                        names[0] = getString(R.string.default_name);
                        for (int i = 0; i < categories.size(); i++) {
                            names[i + 1] = categories.get(i).getName();
                        }

                        int index = 0;
                        int indexOf = ArrayUtils.indexOf(names, diary.getType());
                        LogUtil.logVerbose(TAG, "index: " + indexOf);
                        if (indexOf != -1) {
                            index = indexOf;
                        }

                        new AlertDialog.Builder(RecordActivity.this)
                                .setTitle(R.string.choose_category)
                                .setSingleChoiceItems(names, index, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (which == 0) {
                                            diary.setType("");
                                            binding.llCategory.setVisibility(View.GONE);
                                            binding.vDivider.setVisibility(View.GONE);
                                        } else {
                                            diary.setType(names[which]);
                                            binding.llCategory.setVisibility(View.VISIBLE);
                                            binding.vDivider.setVisibility(View.VISIBLE);
                                        }

                                        binding.tvCategory.setText(String.format(Locale.getDefault(), "%s", names[which]));
                                        TextView textView = binding.tvCategory;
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
                        LogUtil.logErrorWithThrowable(TAG, "showCategoryDialog", throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }
}
