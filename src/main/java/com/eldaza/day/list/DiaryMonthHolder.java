/*
 * Binds one diary as a month-style card with a large day number and localized month name, type
 * header, title, body, location, and sync, lock, pin, audio and selection markers. initView
 * assigns the binding, loads the day typeface, fills the shared month-name array and wires tap and
 * long-press handlers; bindData then fills the views from the diary and the item's flags. Taps
 * either toggle selection through the MainActivity list fragment, whose selectedUuids also restore
 * the checkbox, or open DetailActivity over the host's diary list.
 */
package com.eldaza.day.list;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.databinding.DiaryItem3Binding;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.event.DiaryLongClickEvent;
import com.eldaza.day.extra.recycler.ItemData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

public class DiaryMonthHolder extends DiaryItemBase<Diary> {

  private DiaryItem3Binding binding;
  /**
   * The array is static, so every instance shares it and each initView reloads it. bindData needs
   * at least one initView to have run first.
   */
  private static String[] monthNames;

  /**
   * Forwards user checkbox changes to selectDiary through a MainActivity cast. It is attached only
   * when isBoolParam4 is true.
   */
  CompoundButton.OnCheckedChangeListener checkListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          Log.d("Diary3VH", "onCheckedChanged: " + isChecked);
          ((MainActivity) context).listFragment.selectDiary(data.getContent(), isChecked);
        }
      };

  @Override
  public int getLayoutId() {
    return R.layout.vh_diary_3;
  }

  @Override
  public void bindData(ItemData<Diary> data) {
    Diary diary = data.getContent();

    // The listener is detached before setChecked so that restoring state from selectedUuids does
    // not trigger selectDiary. The hidden branch also leaves no listener on a recycled row.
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

    // A positive intParam1, for example 2, limits the body to that many lines. Zero or less
    // removes the limit.
    if (data.getIntParam1() > 0) {
      binding.tvContent.setMaxLines(data.getIntParam1());
    } else {
      binding.tvContent.setMaxLines(Integer.MAX_VALUE);
    }

    if (!StringUtils.isEmpty(diary.getType())) {
      binding.tvType.setText(diary.getType());
      binding.llHead.setVisibility(View.VISIBLE);
    } else {
      binding.llHead.setVisibility(View.GONE);
    }

    if (data.isBoolParam1() && !diary.getIsSynced()) {
      binding.tvSync.setVisibility(View.VISIBLE);
    } else {
      binding.tvSync.setVisibility(View.GONE);
    }

    if (diary.getIsHidden()) {
      binding.ivLock.setVisibility(View.VISIBLE);
    } else {
      binding.ivLock.setVisibility(View.GONE);
    }

    // When isBoolParam2 is true, the body prefers non-empty contentChar, then content, then "...".
    // When it is false, body and location are replaced by asterisks.
    if (data.isBoolParam2()) {
      if (TextUtils.isEmpty(diary.contentChar)) {
        binding.tvContent.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
      } else {
        binding.tvContent.setText(diary.contentChar);
      }

      // Unlike the other diary rows, the meta line here is only the location: the address, or the
      // city if the address is blank, or the unknown string.
      binding.tvMsg.setText(
          StringUtils.defaultIfBlank(diary.getAddress(),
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
    binding.tvDay.setText(DateFormatUtils.format(diary.getCreateTime(), "dd"));
    // The month is read as 1-based: month 12 picks monthNames[11].
    binding.tvMonth.setText(monthNames[diary.getMonthOfYear() - 1]);
    // data.getType() is used as the body size in sp.
    binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.getType());
    if (StringUtils.isEmpty(diary.getTitle())) {
      binding.tvTitle.setText("");
      binding.tvTitle.setVisibility(View.GONE);
    } else {
      binding.tvTitle.setText(diary.getTitle());
      binding.tvTitle.setVisibility(View.VISIBLE);
    }

    if (!StringUtils.isEmpty(data.getStringParam1())) {
      // This must be a color string that Color.parseColor accepts, such as "#333333", or the call
      // throws IllegalArgumentException.
      binding.tvContent.setTextColor(Color.parseColor(data.getStringParam1()));
    }

    if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
      binding.ivAudio.setVisibility(View.GONE);
    } else {
      binding.ivAudio.setVisibility(View.VISIBLE);
    }

    // The flag is reset so that the entrance runs once per item. The day number animates from
    // alpha 0 and scale 0 to full over 700 ms after a 300 ms delay, overshooting slightly.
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
    binding = DiaryItem3Binding.bindDefault(getItemView());

    binding.cardRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // When isBoolParam4 is true on MainActivity, a tap flips selection instead of opening the
        // entry.
        if (data.isBoolParam4() && context instanceof MainActivity) {
          ((MainActivity) context).listFragment.selectDiary(data.getContent(),
              !binding.cbSelected.isChecked());
          binding.cbSelected.setChecked(!binding.cbSelected.isChecked());
        } else if (context instanceof MainActivity) {
          // Collects the uuids of the host's diaries and the tapped entry's position. For uuids
          // [a, b, c], tapping a gives 0, and a uuid that is not found also leaves 0.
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

    binding.tvDay.setTypeface(
        Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Blk.otf"));
    binding.cardRoot.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {

        // A long press posts a clone of the diary unless isBoolParam4 is true on MainActivity. It
        // returns true either way, consuming the press.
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

    monthNames = context.getResources().getStringArray(R.array.months);
  }
}
