/*
 * Migrates the diaries emitted by the repository, then hands off to the main screen. onCreate
 * subscribes to the repository's diary stream and flattens each emitted list into single diaries.
 * Each diary gets a UUID, and deleted diaries have their images cleared. Each diary's image files
 * are then recompressed into the app's image folder and the diary is saved. toList gathers the
 * results so the UI callbacks run once, on the main thread, after the source completes. Success
 * clears the upgrade preference and opens MainActivity; failure just closes the screen.
 */
package com.eldaza.day.upgrade;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.eldaza.day.App;
import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import id.zelory.compressor.Compressor;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import app.util.AppLog;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows progress while the one-time diary migration runs; all work starts from onCreate, and the
 * activity finishes itself on success and on error.
 */
public class DbUpgradeActivity extends BaseActivity {

    private TextView tvMsg;
    private ProgressBar progressBar;
    /**
     * Package-visible so the members injector can assign it; onCreate also assigns it from the App
     * instance before the stream is built.
     */
    LocalRepository diaryRepository;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_upgrade);
        tvMsg = findViewById(R.id.tvMsg);
        progressBar = findViewById(R.id.progressBar);
        diaryRepository = App.getInstance().getDatabase();
        AppLog.info("DbUpgradeActivity", "start");
        // Because toList below emits only when this stream completes, the success callback never
        // fires unless observeDiaries completes; each emitted list is expanded into its diaries.
        diaryRepository.observeDiaries()
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        AppLog.info("DbUpgradeActivity", "size: " + diaries.size());
                        return Observable.from(diaries);
                    }
                })
                .doOnNext(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        // The UUID is filled in before the image step, because hasImage below
                        // is called with diary.getUuid().
                        if (StringUtils.isEmpty(diary.getUuid())) {
                            diary.setUuid(UUID.randomUUID().toString());
                        }
                        // Deleted diaries get an empty image list, so the next step splits nothing
                        // and saves them with no images.
                        if (diary.getDeleted()) {
                            diary.setLocalImages("");
                        }
                    }
                })
                .doOnNext(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        // localImages is a "|"-joined path list, and null is treated as empty. A
                        // path is kept only if hasImage returns false, the file exists and
                        // compression succeeds; all other paths are dropped. For example,
                        // "a.jpg|b.jpg" with b.jpg missing is saved as a single compressed path.
                        String[] split = StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|");
                        List<String> images = new ArrayList<>();
                        for (String s : split) {
                            if (!diaryRepository.hasImage(diary.getUuid(), s)) {
                                File file = new File(s);
                                if (file.exists()) {
                                    try {
                                        // Output is capped at 1620 by 2880 pixels at quality 75
                                        // and written under the app's private files/image folder;
                                        // the new absolute path takes the original's place in the
                                        // list.
                                        File target = new Compressor(DbUpgradeActivity.this)
                                                .setMaxWidth(1620)
                                                .setMaxHeight(2880)
                                                .setQuality(75)
                                                .setDestinationDirectoryPath(getFilesDir().getAbsolutePath() + File.separator + "image")
                                                .compressToFile(file);
                                        images.add(target.getAbsolutePath());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                            }
                        }
                        diary.setLocalImages(StringUtils.join(images, "|"));
                        // Every diary reaching this step is saved here, whether or not any image
                        // was kept.
                        diaryRepository.saveDiary(diary);
                        // The logged count is the number of original paths, not the number kept.
                        AppLog.info("DbUpgradeActivity", "save diary local image : " + split.length);

                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Diary>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<Diary> o) {
                        tvMsg.setText("升级完成");
                        AppLog.info("DbUpgradeActivity", "success");
                        progressBar.setVisibility(View.INVISIBLE);
                        // The data_upgrade key is removed only on success; after an error it stays
                        // set.
                        PreferenceManager.getDefaultSharedPreferences(DbUpgradeActivity.this)
                                .edit().remove("data_upgrade").apply();
                        Toast.makeText(DbUpgradeActivity.this, "升级完成", Toast.LENGTH_SHORT).show();
                        MainActivity.launch(DbUpgradeActivity.this);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error anywhere in the stream ends up here: the screen closes without
                        // opening MainActivity, and diaries saved before the error stay saved.
                        AppLog.error("DbUpgradeActivity", "upgrade fail", e);
                        Toast.makeText(DbUpgradeActivity.this, "升级失败", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.INVISIBLE);
                        finish();
                    }
                });
    }
}
