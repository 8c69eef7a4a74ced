/*
 * Shows account statistics: the number of days since registration and totals of diaries,
 * characters and images counted from the database. onCreate inflates the layout, assigns fonts and
 * calls refreshStats once. It then wires taps on bodyLayout to the gallery and taps on
 * bottomLayout to the yearly review, and sets image visibility and bar styling from the night and
 * theme preferences. refreshStats fills the date part right away from AppUtils.parseAuInfo. It
 * counts diaries on an RxJava stream that writes running totals into the three counter fields
 * before they are shown on the main thread.
 */
package com.eldaza.day.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import org.apache.commons.lang3.StringUtils;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.gallery.GalleryActivity;

import app.databinding.DiaryDetailBinding3;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FontManager;
import app.util.ViewUtils;

public class UserActivity extends BaseActivity {

    /**
     * Running totals written by the doOnNext step in refreshStats and read once the list arrives.
     * They start at zero and nothing resets them, so a second refreshStats call would add onto
     * them; onCreate calls it once.
     */
    private int totalChars;
    private int imageCount;
    private int diaryCount;

    private DiaryDetailBinding3 binding;

    private void refreshStats() {

        // parseAuInfo may return null, which selects the greeting branch below.
        AU au = AppUtils.parseAuInfo();
        if (au != null) {
            // au.r feeds both the inclusive day count and the formatted registration date label.
            LocalDate createTime = new LocalDate(au.r);
            LocalDate today = LocalDate.now();
            binding.dateText.setText(getString(R.string.register_time, DateFormats.formatMillis(au.r, "yyyy-MM-dd")));
            // The count is inclusive: registering today gives 0 days between and shows 1, and
            // registering three days ago shows 4.
            int day = Days.daysBetween(createTime, today).getDays();
            binding.moodText.setText(String.valueOf(day + 1));
            // Alpha is set to 0 first so that the number fades in over one second.
            binding.moodText.setAlpha(0f);
            binding.moodText.animate().alpha(1.0f).setDuration(1000).start();
            binding.titleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            // With no account info, deleteText and moodText show a fixed two-part greeting instead
            // of the count, and titleText and subtitleText are removed from the layout with GONE.
            binding.deleteText.setText("很高兴");
            binding.moodText.setText("与你相遇");
            binding.titleText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        }
        // Count diaries, characters and images in the background, then show the totals
        App.getInstance().getDatabase().observeActiveDiaries().flatMap(
                new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        // Each emitted list is expanded into single diaries so the counting step
                        // sees them one at a time.
                        return Observable.from(diaries);
                    }
                }).observeOn(Schedulers.io())
                .doOnNext(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        // Null content, image or local-image fields count as empty through
                        // defaultString. StringUtils.split drops empty tokens, so "a.jpg|b.jpg"
                        // gives 2 images, "a.jpg||" gives 1 and "" gives 0.
                        totalChars = totalChars + StringUtils.defaultString(diary.getContent()).length();
                        String[] localImages = StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|");
                        String[] images = StringUtils.split(StringUtils.defaultString(diary.getImages()), "|");
                        imageCount = imageCount + localImages.length + images.length;
                        diaryCount++;
                    }
                })
                .toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Diary>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(List<Diary> diaries) {
                        // Guarded because the counting can finish after the activity has been
                        // destroyed.
                        if (!isDestroyed()) {
                            binding.tagText.setText(String.valueOf(diaryCount));
                            binding.actionText.setText(String.valueOf(totalChars));
                            binding.countText.setText(String.valueOf(imageCount));
                        }
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated without a parent, and its root is set as the content view, which
        // provides the toolbar and views used below.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_user, null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // Text labels use FontManager's current font, while the numeric fields moodText, tagText,
        // actionText and countText use Helvetica.
        binding.deleteText.setTypeface(FontManager.getCurrentFont());
        binding.titleText.setTypeface(FontManager.getCurrentFont());
        binding.subtitleText.setTypeface(FontManager.getCurrentFont());
        binding.moodText.setTypeface(FontManager.getHelveticaTypeface());
        binding.tagText.setTypeface(FontManager.getHelveticaTypeface());
        binding.actionText.setTypeface(FontManager.getHelveticaTypeface());
        binding.countText.setTypeface(FontManager.getHelveticaTypeface());
        binding.reminderText.setTypeface(FontManager.getCurrentFont());
        binding.commentText.setTypeface(FontManager.getCurrentFont());
        binding.shareText.setTypeface(FontManager.getCurrentFont());
        binding.editText.setTypeface(FontManager.getCurrentFont());
        refreshStats();
        binding.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        binding.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Taps on the body open the gallery, and taps on the bottom section open
               // YearPageActivity2.
               GalleryActivity.start(UserActivity.this);
            }
        });
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YearPageActivity2.start(UserActivity.this);
            }
        });
        // At night, only the night2 theme hides imageContainer; INVISIBLE keeps its space in the
        // layout.
        if (prefs.getBoolean("night", false)) {
            if (StringUtils.equals(prefs.getString("theme_night", "default"), "night2")) {
                binding.imageContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            // In day mode, light1 and theme11 swap imageContainer for coverImage. light2 and
            // light4 hide both while keeping the container's space, and any other theme leaves the
            // layout's default visibility.
            if (StringUtils.equals(prefs.getString("theme", "default"), "light1") || StringUtils.equals(prefs.getString("theme", "default"), "theme11")) {
                binding.imageContainer.setVisibility(View.GONE);
                binding.coverImage.setVisibility(View.VISIBLE);
            } else if (StringUtils.equals(prefs.getString("theme", "default"), "light2") ||
                    StringUtils.equals(prefs.getString("theme", "default"), "light4")) {
                binding.imageContainer.setVisibility(View.INVISIBLE);
                binding.coverImage.setVisibility(View.GONE);
            }
        }
        // Bar styling follows the same night flag, using the light variant during the day.
        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentBars(getWindow());
        } else {
            ViewUtils.setTransparentBarsLight(getWindow());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
