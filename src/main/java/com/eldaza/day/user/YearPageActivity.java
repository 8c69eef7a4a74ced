/*
 * Builds a yearly summary screen for diaries from one fixed year. onCreate requests a fullscreen
 * layout on API 21 and later before the window is set up, inflates the layout, applies the DIN
 * typeface to the header and count labels, and starts loadDiaries. loadDiaries chains calls on the
 * database result. One callback keeps only entries of that year, and a second fills the counter
 * fields and the address and weather sets in a single pass. The last callback copies those fields
 * into the labels, with fallback text when no entry matched.
 */
package com.eldaza.day.user;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import ac.c_2;

import base.BaseActivity;

import cd.j_2;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;

import app.databinding.DayDetailBindingBase;

import gd.a_2;
import gd.d_2;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.util.DateFormats;
import app.util.FontManager;
import app.util.ViewUtils;
import app.util.WindowUtils;

public class YearPageActivity extends BaseActivity {

    DayDetailBindingBase binding;
    /**
     * Totals filled by the statistics callback in loadDiaries and read by the display callback.
     * Nothing resets them, so a second loadDiaries call would add to the earlier totals; onCreate
     * calls it once.
     */
    int entryCount;
    int charCount;
    int imageCount;
    int audioCount;
    int addressCount;
    int weatherCount;
    /**
     * The longest entry and its content length. They are replaced only by a strictly longer entry,
     * so among entries of equal length the first one seen is kept.
     */
    Diary longestDiary;
    int longestLength;
    /**
     * Last element of the filtered list, or null when no entry matched; null selects the fallback
     * text in the display callback.
     */
    Diary lastDiary;
    /**
     * Insertion-ordered, so places and weathers are listed in the order they first appear. A value
     * is added only after a contains check, so addressCount and weatherCount always equal the
     * sizes of these sets.
     */
    Set<String> addresses = new LinkedHashSet<>();
    Set<String> weathers = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen layout flag is set before super.onCreate, while the window is still being
        // configured.
        if (Build.VERSION.SDK_INT >= 21)
            WindowUtils.setLayoutFullscreen(getWindow(), true);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_year_page,null,false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.r(true);
        actionBar.x("");
        // One DIN typeface is shared by the header and all the count and date labels.
        Typeface t = FontManager.getDinTypeface();
        binding.headerText.setTypeface(t);
        binding.diaryCountText.setTypeface(t);
        binding.imageCountText.setTypeface(t);
        binding.wordCountText.setTypeface(t);
        binding.lastDateText.setTypeface(t);
        binding.placeCountText.setTypeface(t);
        binding.weatherCountText.setTypeface(t);
        binding.audioCountText.setTypeface(t);
        loadDiaries();
        // Status bar styling follows the night preference.
        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentStatusBar(getWindow());
        } else {
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void loadDiaries(){

        // Collect the statistics of all 2018 diaries
        App.getInstance().getDatabase().getDiaries()
                .l(new d_2<List<Diary>, cd.d_2<Diary>>() {
                    @Override
                    public cd.d_2<Diary> call(List<Diary> diaries) {
                        return cd.d_2.o(diaries);
                    }
                })
                .k(new d_2<Diary,Boolean>() {
                    @Override
                    public Boolean call(Diary diary) {
                        // Only entries whose getYear() is exactly 2018 pass; all others are
                        // dropped before counting.
                        if (diary.getYear() == 2018) {
                            return true;
                        }
                        return false;
                    }
                })
                .I()
                .g(new a_2<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        // lastDiary is set only when at least one entry passed, which keeps it
                        // null for an empty year.
                        if (diaries.size() > 0) {
                            lastDiary = diaries.get(diaries.size() - 1);
                        }
                        entryCount = diaries.size();
                        for (Diary diary: diaries) {
                            // Example: contents of 10, 25 and 25 characters give charCount 60 and
                            // keep the first 25-character entry as longestDiary with longestLength
                            // 25.
                            int contentLen = diary.getContent().length();
                            if (contentLen > longestLength) {
                                longestLength = contentLen;
                                longestDiary = diary;
                            }
                            charCount = charCount + contentLen;
                            // Image and audio totals add the lengths of the arrays built from each
                            // entry's local and remote fields, both with "|" as the separator
                            // argument.
                            String[] localImages = c_2.C(c_2.d(diary.getLocalImages()), "|");
                            String[] images = c_2.C(c_2.d(diary.getImages()), "|");
                            imageCount = imageCount + localImages.length + images.length;
                            String[] localAudios = c_2.C(c_2.d(diary.getLocalAudio()),"|");
                            String[] audios = c_2.C(c_2.d(diary.getAudio()),"|");
                            audioCount = audioCount + localAudios.length + audios.length;
                            // A place or weather value is counted once, the first time it appears,
                            // and only when c_2.m returns false for it.
                            if (!c_2.m(diary.getAddress()) && !addresses.contains(diary.getAddress())) {
                                addressCount++;
                                addresses.add(diary.getAddress());
                            }
                            if (!c_2.m(diary.getWeather()) && !weathers.contains(diary.getWeather())) {
                                weatherCount++;
                                weathers.add(diary.getWeather());
                            }
                        }
                    }
                })
                .t(ed.u627_2.a())
                .A(new j_2<List<Diary>>() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void ا(Throwable t) {
                    }

                    @Override
                    public void c(List<Diary> diaries) {
                        // Every label is set from the fields filled earlier; the diaries argument
                        // is not read here.
                        binding.diaryCountText.setText(String.valueOf(entryCount));
                        binding.imageCountText.setText(String.valueOf(imageCount));
                        binding.wordCountText.setText(String.valueOf(charCount));
                        binding.weatherCountText.setText(String.valueOf(weatherCount));
                        binding.placeCountText.setText(String.valueOf(addressCount));
                        binding.audioCountText.setText(String.valueOf(audioCount));
                        binding.placesText.setText(c_2.b(c_2.p(addresses, ", "),"..."));
                        binding.weathersText.setText(c_2.b(c_2.p(weathers,", "),"..."));
                        // With no matching entry, the last-date and last-content labels get fixed
                        // fallback text instead.
                        if (lastDiary != null) {
                            binding.lastDateText.setText(DateFormats.formatMillis(lastDiary.getCreateTime(), getString(R.string.yyyy_mm_dd)));
                            binding.lastContentText.setText(c_2.d(lastDiary.getContent()));
                        } else {
                            binding.lastDateText.setText("「 待续 」");
                            binding.lastContentText.setText("...");
                        }
                    }
                });
    }

}
