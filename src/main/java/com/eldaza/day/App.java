/*
 * Sets up the whole process and holds shared state. onCreate reads the default preferences and
 * runs the protection checks when asked. It then picks the API base URL and builds Gson, the local
 * repository and the remote client from one DataModule. Finally it makes sure a user id exists,
 * seeds a first diary once and records the start of today. Other code reaches the repository,
 * client, preferences and sync credentials through the static instance, so onCreate must have run
 * first. Some public static fields are filled here from preferences.
 */
package com.eldaza.day;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import rx.Emitter;
import rx.Observable;

import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.data.remote.CC;
import com.eldaza.day.data.remote.UserRemoteClient;
import com.eldaza.day.extra.b.BContentProvider2;
import com.google.gson.Gson;

import constants.EventBusIndex;
import app.constants.MonthNames;
import app.diary.DataModule;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.jaredrummler.android.device.DeviceName;
import org.apache.commons.lang3.StringUtils;
import app.util.AppLockCallbacks;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.CrashHandler;
import app.util.FileDirs;
import app.util.NightModeHelper;

import rx.functions.Action1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class App extends Application {

    /**
     * Set first thing in onCreate; getInstance returns null before that.
     */
    private static App instance;

    private LocalRepository database;
    private UserRemoteClient remoteService;
    private SharedPreferences prefs;
    private Gson gson;

    public static App getInstance() {
        return instance;
    }

    public static boolean isSyncEnabled;
    public static String userId = "";
    public static boolean isLocked;
    public static boolean isDebugMode;
    public static String lastSyncTag = "";
    public static CC cloudConfig;
    public static boolean useExternal;
    public static boolean logPic;
    public static boolean showLoginBackupTip;
    public static boolean isFirstRunPending;
    public static long lastOpenedMillis;
    /**
     * Local midnight of the day the process started, in epoch millis, set at the end of onCreate;
     * it is not updated if the process keeps running past midnight.
     */
    public static long todayStartMillis;

    /**
     * add first diary
     */
    private void addFirstDiary() {
        // The default true makes a fresh install take this branch. The flag is cleared before the
        // diary is built, so a failure while copying images or saving still means the seed is
        // never tried again.
        boolean isFirst = prefs.getBoolean("first_install", true);
        if (isFirst) {
            prefs.edit().putBoolean("first_install", false).apply();
            Diary firstDiary = new Diary();
            DateTime now = DateTime.now();
            firstDiary.setCreateTime(now.getMillis());
            firstDiary.setYear(now.getYear());
            firstDiary.setMonthOfYear(now.getMonthOfYear());
            firstDiary.setDayOfMonth(now.getDayOfMonth());
            firstDiary.setContent(getString(R.string.first_day_of_diary));
            firstDiary.setWeather(getString(R.string.sun));
            firstDiary.setAddress(getString(R.string.diary));
            firstDiary.setUuid("fff");
            firstDiary.setImages("https://cdn-res.example/bg_image_1000.jpeg|https://cdn-res.example/bg_image_1001.jpeg|https://cdn-res.example/bg_image_1002.jpeg");
            try {
                // Each bundled image is copied into the primary directory under the file name that
                // ends the matching entry in the images string. An IOException only prints the
                // trace, and the diary is saved anyway.
                AppUtils.copyAll(getAssets().open("bg_image_1000.jpeg"), new FileOutputStream(FileDirs.getPrimaryDir() + File.separator + "bg_image_1000.jpeg"));
                AppUtils.copyAll(getAssets().open("bg_image_1001.jpeg"), new FileOutputStream(FileDirs.getPrimaryDir() + File.separator + "bg_image_1001.jpeg"));
                AppUtils.copyAll(getAssets().open("bg_image_1002.jpeg"), new FileOutputStream(FileDirs.getPrimaryDir() + File.separator + "bg_image_1002.jpeg"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Saved on the io scheduler so onCreate does not wait for the write; the callback only
            // logs.
            database
                    .saveDiaryAsync(firstDiary)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Diary>() {
                        @Override
                        public void call(Diary diary) {
                            AppLog.info("App", "save first day success");
                        }
                    });
        }
    }

    private void registerLifecycleCallbacks() {
        // Lock callbacks are registered only on API 21 and later; older devices get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            registerActivityLifecycleCallbacks(new AppLockCallbacks());
        }
    }

    /**
     * init background tasks
     */
    private void initBackgroundTask() {
        // Emits AppUtils.isChina() once on the main thread. The empty subscribe discards the
        // value, so only the call itself has any effect.
        Observable.create(new Action1<Emitter<Boolean>>() {
            @Override
            public void call(Emitter<Boolean> booleanEmitter) {
                booleanEmitter.onNext(AppUtils.isChina());
                booleanEmitter.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load.
        androidx.multidex.MultiDex.install(this);
    }

    public String getSyncAuth() {
        // sync_type 3 maps to box_auth and 4 to c_auth. Every other value, including the default
        // 0, maps to jg_auth.
        int type = prefs.getInt("sync_type", 0);
        return type == 3 ? prefs.getString("box_auth", "") :
                type == 4 ? prefs.getString("c_auth", "") : prefs.getString("jg_auth", "");
    }

    /**
     * getSyncAuth() for a request to url, or "" when url is not below the WebDAV address those
     * credentials belong to (type 3 box, type 4 "c_url", any other jianguoyun), so they reach no
     * other host.
     */
    public String getSyncAuth(String url) {
        int type = prefs.getInt("sync_type", 0);
        // Example: type 3 with a url of the base plus "/notes/a.json" passes, but the bare base
        // without a trailing slash fails. For type 4 the base is the user-set c_url; if that is
        // empty the test becomes a leading slash, which an absolute URL fails, so the result is
        // empty. A null url also yields empty.
        String base = type == 3 ? "https://dav.box.com/dav" :
                type == 4 ? prefs.getString("c_url", "") : "https://dav.jianguoyun.com/dav";
        return StringUtils.startsWith(url, base + "/") ? getSyncAuth() : "";
    }

    /**
     * Same mapping as getSyncAuth(), but for a type the caller passes instead of the stored
     * sync_type.
     */
    public String getAuth(int syncType) {
        return syncType == 3 ? prefs.getString("box_auth", "") :
                syncType == 4 ? prefs.getString("c_auth", "") : prefs.getString("jg_auth", "");
    }

    public Gson getGson() {
        return gson;
    }

    public LocalRepository getDatabase() {
        return database;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public UserRemoteClient getRemoteService() {
        return remoteService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so getInstance() works for everything called later here
        // and for DiaryAppGlideModule, which reads prefs through it.
        instance = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        CrashHandler.getInstance().init(getApplicationContext());
        // The debugger, Frida and signature checks run only when show_p_dialog is true, and it
        // defaults to false.
        if(prefs.getBoolean("show_p_dialog", false)) {
            AppUtils.guardAgainstDebugging(this);
            AppUtils.exitIfFrida(this);
            AppUtils.verifySignature(this);
        }

        useExternal = prefs.getBoolean("use_external", true);
        logPic = prefs.getBoolean("log_pic", false);
        int sHost = prefs.getInt("s_host", 0);
        // s_host 1 selects the mirror; any other value, including the default 0, selects the main
        // server.
        if(sHost == 1) {
            MonthNames.baseUrl = "https://api-mirror.example/day/";
        } else {
            MonthNames.baseUrl = "https://api.example/day/";
        }
        // Runs and tests point the client at the app server's replacement (stubs/server, 127.0.0.1).
        if (System.getProperty("day.baseUrl") != null) {
            MonthNames.baseUrl = System.getProperty("day.baseUrl");
        }
        // BContentProvider2 is initialised only when AppUtils.hasNoticeFlag() is false.
        if(!AppUtils.hasNoticeFlag()) {
            BContentProvider2.init(this);
        }

        registerLifecycleCallbacks();
        DeviceName.init(this);
        // installDefaultEventBus throws EventBusException when a default bus already exists. That
        // is only printed, so startup continues.
        try {
            EventBus
                    .builder()
                    .addIndex(new EventBusIndex())
                    .installDefaultEventBus();
        } catch (EventBusException e) {
            e.printStackTrace();
        }

        // The repository wraps the session and the remote client wraps the Retrofit instance, both
        // built by this one module.
        DataModule module = new DataModule();
        gson = module.createGson();
        database = new LocalRepository(module.createSession(this));
        remoteService = new UserRemoteClient(module.createRetrofit());
        NightModeHelper.applyNightMode(this);
        userId = prefs.getString("u", "");
        showLoginBackupTip = prefs.getBoolean("showLoginBackupTip", false);
        // An empty id, or one containing a dash, is replaced with a fresh random UUID with its
        // dashes stripped, a 32-character hex string. It is written back to u so later launches
        // keep it.
        if (StringUtils.isEmpty(userId) || StringUtils.contains(userId, "-")) {
            userId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("u", userId).apply();
        }
        // location_t is forced to true on every launch, overwriting any stored value.
        prefs.edit().putBoolean("location_t", true).apply();
        addFirstDiary();
        AppUtils.migratePaymentPrefs();
        AppLog.info("App", "i: 1.96.57, " + Build.VERSION.SDK_INT);
        initBackgroundTask();
        // Example: launched at 15:20, this holds the millis for 00:00 of that date in the device
        // time zone.
        todayStartMillis = LocalDate.now().toDateTimeAtStartOfDay().toInstant().toDate().getTime();
    }

}
