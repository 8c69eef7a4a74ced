/*
 * Binds one diary as a cover-style card showing its first image, title, body, time, weather and
 * place, plus sync, lock, pin, audio and selection markers. bindData reads the diary together with
 * the item's flags and numeric parameters. initView wires a tap either to toggle selection through
 * the MainActivity list fragment or to open DetailActivity over the host's diary list, and a long
 * press to an EventBus event. The checkbox state is restored from the fragment's selectedUuids on
 * each bind.
 */
package com.eldaza.day.list;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.databinding.DiaryItem2Binding;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.event.DiaryLongClickEvent;
import com.eldaza.day.extra.ImageLoader;
import com.eldaza.day.extra.recycler.ItemData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

public class DiaryCoverHolder extends DiaryItemBase<Diary> {

  private DiaryItem2Binding binding;

  /**
   * Forwards user changes of the checkbox to the list fragment. It casts context to MainActivity,
   * and bindData attaches it only when isBoolParam4 is true.
   */
  CompoundButton.OnCheckedChangeListener checkListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          Log.d("Diary2VH", "onCheckedChanged: " + isChecked);
          ((MainActivity) context).listFragment.selectDiary(data.getContent(), isChecked);
        }
      };

  @Override
  public int getLayoutId() {
    return R.layout.vh_diary_2;
  }

  @Override
  public void bindData(ItemData<Diary> data) {
    Diary diary = data.getContent();

    // The listener is removed before setChecked so that restoring the box from selectedUuids does
    // not call selectDiary. It is removed in the hidden case too, so a recycled row carries no
    // listener.
    if (data.isBoolParam4()) {
      binding.cbSelected.setOnCheckedChangeListener(null);
      binding.cbSelected.setVisibility(View.VISIBLE);
      binding.cbSelected
          .setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
      binding.cbSelected.setOnCheckedChangeListener(checkListener);
    } else {
      binding.cbSelected.setOnCheckedChangeListener(null);
      binding.cbSelected.setVisibility(View.GONE);
    }

    // A positive intParam1 caps the body at that many lines, for example 3. Zero or less lifts the
    // limit.
    if (data.getIntParam1() > 0) {
      binding.tvContent.setMaxLines(data.getIntParam1());
    } else {
      binding.tvContent.setMaxLines(Integer.MAX_VALUE);
    }
    // Only the first URL of the images attribute is shown. When isBoolParam2 is false, a lock
    // drawable stands in for it.
    if (data.hasAttr("images")) {
      List<String> images = (ArrayList<String>) data.getAttrs().get("images");
      binding.ivImage.setVisibility(View.VISIBLE);
      if (data.isBoolParam2()) {
        ImageLoader.loadImage(context, images.get(0)).into(binding.ivImage);
      } else {
        binding.ivImage.setImageResource(R.drawable.bg_image_lock);
      }
    } else {
      binding.ivImage.setVisibility(View.GONE);
    }
    // INVISIBLE rather than GONE keeps the sync label's space in the layout.
    if (data.isBoolParam1() && !diary.getIsSynced()) {
      binding.tvSync.setVisibility(View.VISIBLE);
    } else {
      binding.tvSync.setVisibility(View.INVISIBLE);
    }

    if (diary.getIsHidden()) {
      binding.ivLock.setVisibility(View.VISIBLE);
    } else {
      binding.ivLock.setVisibility(View.GONE);
    }

    // When isBoolParam2 is true, non-empty contentChar wins, then the raw content, then "...".
    // When it is false, both body and meta line are masked with asterisks.
    if (data.isBoolParam2()) {
      if (TextUtils.isEmpty(diary.contentChar)) {
        binding.tvContent.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
      } else {
        binding.tvContent.setText(diary.contentChar);
      }

      // The meta line joins time, optional weather, then address, city or the unknown string. For
      // example 09:05, weather "Rain" and a blank address give "09:05 · Rain · " followed by the
      // city.
      binding.tvMsg.setText(DateFormatUtils.format(diary.getCreateTime(), "HH:mm") + (
          StringUtils.isEmpty(diary.getWeather()) ? "" : " · " + diary.getWeather()
      ) + " · " + StringUtils.defaultIfBlank(diary.getAddress(),
          StringUtils.defaultIfBlank(diary.getCity(), context.getString(R.string.unknown))));
    } else {
      binding.tvContent.setText("******");
      binding.tvMsg.setText("***");
    }

    if (data.isBoolParam3()) {
      binding.tvTop.setVisibility(View.VISIBLE);
    } else {
      binding.tvTop.setVisibility(View.GONE);
    }
    binding.tvType.setText(diary.getType());
    binding.tvDay
        .setText(DateFormatUtils.format(diary.getCreateTime(), context.getString(R.string.yyyy_mm_dd)));
    // data.getType() doubles as the body text size in sp.
    binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.getType());
    if (StringUtils.isEmpty(diary.getTitle())) {
      binding.tvTitle.setText("");
      binding.tvTitle.setVisibility(View.GONE);
    } else {
      binding.tvTitle.setText(diary.getTitle());
      binding.tvTitle.setVisibility(View.VISIBLE);
    }
    if (!StringUtils.isEmpty(data.getStringParam1())) {
      // This must be a color string that Color.parseColor accepts, such as "#333333", or it throws
      // IllegalArgumentException.
      binding.tvContent.setTextColor(Color.parseColor(data.getStringParam1()));
    }
    if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
      binding.ivAudio.setVisibility(View.GONE);
    } else {
      binding.ivAudio.setVisibility(View.VISIBLE);
    }

    // The flag is cleared before animating so later rebinds of the same item skip it. The day
    // label grows from alpha 0 and scale 0 to full over 700 ms after a 300 ms delay, with a slight
    // overshoot.
    if (data.isCheck()) {
      // Only animate once
      data.setCheck(false);

      View mIndicator = binding.tvDay;
      mIndicator.setAlpha(0);
      mIndicator.setScaleY(0);
      mIndicator.animate()
          .alpha(1)
          .scaleY(1)
          .setDuration(700)
          .setInterpolator(new OvershootInterpolator())
          .setStartDelay(300);
    }
  }

  @Override
  public void initView() {
    // Assigns the binding that bindData and the listeners use, so this must run before any bind.
    binding = DiaryItem2Binding.bindDefault(getItemView());
    binding.cardRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // When isBoolParam4 is true on MainActivity, a tap flips the checkbox instead of opening
        // the entry.
        if (data.isBoolParam4() && context instanceof MainActivity) {
          ((MainActivity) context).listFragment.selectDiary(data.getContent(),
              !binding.cbSelected.isChecked());
          binding.cbSelected.setChecked(!binding.cbSelected.isChecked());
        } else if (context instanceof MainActivity) {
          // The code passes every uuid of the host list plus the tapped item's position. For uuids
          // [a, b, c], tapping b gives index 1, and a uuid that is not found leaves index 0.
          List<Diary> diaryList = ((MainActivity) context).listFragment.diaries;
          List<String> uuidList = new ArrayList<>(diaryList.size());
          int index = 0;
          for (int i = 0; i < diaryList.size(); i++) {
            Diary diary = diaryList.get(i);
            if (StringUtils.equals(diary.getUuid(), data.getContent().getUuid())) {
              index = i;
            }
            uuidList.add(diary.getUuid());
          }
          DetailActivity.start(context, new ArrayList<>(uuidList), index);
        } else if (context instanceof ListActivity){
          List<Diary> diaryList = ((ListActivity) context).fragment.diaries;
          List<String> uuidList = new ArrayList<>(diaryList.size());
          int index = 0;
          for (int i = 0; i < diaryList.size(); i++) {
            Diary diary = diaryList.get(i);
            if (StringUtils.equals(diary.getUuid(), data.getContent().getUuid())) {
              index = i;
            }
            uuidList.add(diary.getUuid());
          }
          DetailActivity.start(context, new ArrayList<>(uuidList), index);
        }
      }
    });
    binding.cardRoot.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // A long press posts a clone of the diary unless isBoolParam4 is true on MainActivity. It
        // returns true either way, so the press is consumed.
        if (!data.isBoolParam4() || !(context instanceof MainActivity)) {
          try {
            EventBus.getDefault().post(new DiaryLongClickEvent(data.getContent().clone()));
          } catch (CloneNotSupportedException e) {
            e.printStackTrace();
          }
        }
        return true;
      }
    });
  }
}
