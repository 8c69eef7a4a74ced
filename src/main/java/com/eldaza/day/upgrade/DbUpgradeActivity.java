package com.eldaza.day.upgrade;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.databinding.DbUpgradeActivityBinding;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.util.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import id.zelory.compressor.Compressor;
import l.k_2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import org.apache.commons.lang3.StringUtils;

/**
 * Rewrites every stored diary once, then clears the "data_upgrade" preference and opens the main
 * screen.
 */
public class DbUpgradeActivity extends BaseActivity {

    private DbUpgradeActivityBinding binding;
    @Inject
    DiaryRepository diaryRepository;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_db_upgrade);
        getApp().getAppComponent().inject(this);
        LogUtil.logInfo("DbUpgradeActivity", "start");
        diaryRepository.getAllDiaries()
                .c(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        LogUtil.logInfo("DbUpgradeActivity", "size: " + diaries.size());
                        // Emits the diaries one at a time so each step below handles a single
                        // diary. An empty list logs size 0 and still reaches onNext.
                        return Observable.a(diaries);
                    }
                })
                .a(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        // The UUID is filled in before the image step, because checkPassword below
                        // is called with diary.getUuid().
                        if (StringUtils.isEmpty(diary.getUuid())) {
                            diary.setUuid(UUID.randomUUID().toString());
                        }
                        // A deleted diary gets its image list cleared, so the next step has no
                        // paths to process and saves it with "".
                        if (diary.getDeleted()) {
                            diary.setLocalImages("");
                        }
                    }
                })
                .a(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        // localImages is a "|"-joined path list, and null is treated as empty. A
                        // path is kept only if checkPassword returns false, the file exists and
                        // compression succeeds; all other paths are dropped. For example,
                        // "a.jpg|b.jpg" with b.jpg missing is saved as a single compressed path.
                        String[] split = StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|");
                        List<String> images = new ArrayList<>();
                        for (String s : split) {
                            if (!diaryRepository.checkPassword(diary.getUuid(), s)) {
                                File file = new File(s);
                                if (file.exists()) {
                                    try {
                                        File target = new Compressor.Builder(DbUpgradeActivity.this)
                                                .a(1620.0F)
                                                .b(2880.0F)
                                                .a(75)
                                                .a(getFilesDir().getAbsolutePath() + File.separator + "image")
                                                .a().a(file);
                                        images.add(target.getAbsolutePath());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                            }
                        }
                        diary.setLocalImages(StringUtils.join(images, "|"));
                        diaryRepository.saveDiary(diary);
                        // split.length is the number of paths before filtering, not the number
                        // kept.
                        LogUtil.logInfo("DbUpgradeActivity", "save diary local image : " + split.length);

                    }
                })
                .g()
                .a(AndroidSchedulers.mainThread())
                .b(new k_2<List<Diary>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<Diary> o) {
                        binding.tvMsg.setText("升级完成");
                        LogUtil.logInfo("DbUpgradeActivity", "success");
                        binding.progressBar.setVisibility(View.INVISIBLE);
                        // The flag is removed only on success. On error it stays set.
                        PreferenceManager.getDefaultSharedPreferences(DbUpgradeActivity.this)
                                .edit().remove("data_upgrade").apply();
                        Toast.makeText(DbUpgradeActivity.this, "升级完成", Toast.LENGTH_SHORT).show();
                        MainActivity.launch(DbUpgradeActivity.this);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logErrorWithThrowable("DbUpgradeActivity", "upgrade fail", e);
                        Toast.makeText(DbUpgradeActivity.this, "升级失败", Toast.LENGTH_SHORT).show();
                        binding.progressBar.setVisibility(View.INVISIBLE);
                        finish();
                    }
                });
    }
}
