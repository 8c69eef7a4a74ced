/*
 * Binds one diary as a grid-style card with up to four image tiles, a tag strip, a day number with
 * a localized month name, and the same text and marker views as the other diary rows. initView
 * inflates four reusable image tiles, loads the day typeface, fills the shared month-name array
 * and wires tap and long-press handlers. bindData must run after initView, because it reuses those
 * tiles and indexes monthNames. Taps either toggle selection in the MainActivity list fragment or
 * open DetailActivity; image tiles open ImageActivity on the tapped picture.
 */
package com.eldaza.day.list;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.TraceCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.databinding.DiaryItem4Binding;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.event.DiaryLongClickEvent;
import com.eldaza.day.extra.ImageLoader;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.tag.TagView;
import com.eldaza.day.view.foreground.ForegroundImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

public class DiaryGridHolder extends DiaryItemBase<Diary> {

  private DiaryItem4Binding binding;
  /**
   * Holds the four tiles created once in initView, which are detached and re-added on every bind.
   * Index i of the image list always maps to tile i.
   */
  private List<ForegroundImageView> imageViews = new ArrayList<>(4);

  /**
   * This array is static, so all instances share it and every initView overwrites it with the
   * current resources.
   */
  private static String[] monthNames;

  /**
   * Passes user checkbox changes to the list fragment through a MainActivity cast. bindData
   * attaches it only when isBoolParam4 is true.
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
    return R.layout.vh_diary_4;
  }

  @Override
  public void bindData(ItemData<Diary> data) {
    Diary diary = data.getContent();

    // The listener is detached before setChecked so that restoring from selectedUuids does not
    // call selectDiary.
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

    // The image binding is wrapped in a trace section named "images" so it appears in system
    // traces.
    TraceCompat.beginSection("images");

    if (data.hasAttr("images")) {
      binding.vgImagesContainer.setVisibility(View.VISIBLE);
      // The tiles are reused across binds, and a view can have only one parent. They are therefore
      // removed before being added again.
      binding.vgImagesContainer.removeAllViews();
      ArrayList<String> images = (ArrayList<String>) data.getAttrs().get("images");
      // At most four tiles are shown. For 6 images, tiles 0 to 3 are filled, and tile 3 gets the
      // bg_more_image overlay because the count exceeds 4.
      int imageSize = Math.min(images.size(), 4);
      for (int i = 0; i < imageSize; i++) {
        String imageUrl = images.get(i);
        ForegroundImageView foregroundImageView = imageViews.get(i);
        final int position = i;
        if (i == 3 && images.size() > 4) {
          foregroundImageView
              .setForeground(ContextCompat.getDrawable(context, R.drawable.bg_more_image));
        } else {
          // The overlay is cleared explicitly because a reused tile may still carry it from an
          // earlier bind.
          foregroundImageView.setForeground(null);
        }
        foregroundImageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The full image list is passed, not just the visible four, together with the tile's
            // position.
            ImageActivity.start(context, images, position, false);
          }
        });

        binding.vgImagesContainer.addView(foregroundImageView);

        // When isBoolParam2 is false, a lock drawable replaces each picture and the URL is not
        // loaded.
        if (data.isBoolParam2()) {
          ImageLoader.loadImage(context, imageUrl).crossFade().into(foregroundImageView);
        } else {
          foregroundImageView.setImageResource(R.drawable.bg_image_lock);
        }
      }
    } else {
      binding.vgImagesContainer.setVisibility(View.GONE);
    }

    TraceCompat.endSection();

    // A positive intParam1 limits the body lines, for example 4. Zero or less means unlimited.
    if (data.getIntParam1() > 0) {
      binding.tvContent.setMaxLines(data.getIntParam1());
    } else {
      binding.tvContent.setMaxLines(Integer.MAX_VALUE);
    }

    // The header row is hidden when the diary has no type.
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

    // When isBoolParam2 is true, the body shows contentChar if non-empty, else the content, else
    // "...". The meta line is time, optional weather, then address, city or the unknown string.
    // When it is false, both are masked with asterisks.
    if (data.isBoolParam2()) {
      if (TextUtils.isEmpty(diary.contentChar)) {
        binding.tvContent.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
      } else {
        binding.tvContent.setText(diary.contentChar);
      }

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
    // The day shows as two digits, for example "07".
    binding.tvDay.setText(DateFormatUtils.format(diary.getCreateTime(), "dd"));
    // The code treats the month as 1-based: month 3 reads monthNames[2].
    binding.tvMonth.setText(monthNames[diary.getMonthOfYear() - 1]);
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

    if (StringUtils.isEmpty(diary.getTag())) {
      binding.hsvTag.setVisibility(View.GONE);
    } else {
      binding.hsvTag.setVisibility(View.VISIBLE);
      // Tags are stored as one "|"-separated string. "work|trip" yields two TagViews, and
      // StringUtils.split drops empty pieces, so "a||b" yields two as well.
      String[] tags =
          StringUtils.split(StringUtils.defaultString(diary.getTag()), "|");

      // The row is cleared first so that a recycled card does not keep an earlier diary's tags.
      binding.llTag.removeAllViews();
      for (String tag : tags) {
        TagView tagView = new TagView(context);
        tagView.setText(tag);
        binding.llTag.addView(tagView);
      }
    }

    // Clearing the flag makes this a one-time entrance. The day label animates from alpha 0 and
    // scale 0 to full over 700 ms, starting after 300 ms, with overshoot.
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
    binding = DiaryItem4Binding.bindDefault(getItemView());

    // Tiles are inflated with attachToRoot false, so they join the container only when bindData
    // adds them.
    ForegroundImageView imageView1 =
        (ForegroundImageView) LayoutInflater.from(context)
            .inflate(R.layout.view_image4, binding.vgImagesContainer, false);
    ForegroundImageView imageView2 =
        (ForegroundImageView) LayoutInflater.from(context)
            .inflate(R.layout.view_image4, binding.vgImagesContainer, false);
    ForegroundImageView imageView3 =
        (ForegroundImageView) LayoutInflater.from(context)
            .inflate(R.layout.view_image4, binding.vgImagesContainer, false);
    ForegroundImageView imageView4 =
        (ForegroundImageView) LayoutInflater.from(context)
            .inflate(R.layout.view_image4, binding.vgImagesContainer, false);

    imageViews.add(imageView1);
    imageViews.add(imageView2);
    imageViews.add(imageView3);
    imageViews.add(imageView4);

    binding.rootForeground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // When isBoolParam4 is true on MainActivity, a tap toggles the checkbox instead of opening
        // details.
        if (data.isBoolParam4() && context instanceof MainActivity) {
          ((MainActivity) context).listFragment.selectDiary(data.getContent(),
              !binding.cbSelected.isChecked());
          binding.cbSelected.setChecked(!binding.cbSelected.isChecked());
        } else if (context instanceof MainActivity) {
          // Builds the uuid list of the host's diaries and finds the tapped entry's index. For
          // uuids [a, b, c], tapping c gives 2, and no match leaves 0.
          List<Diary> diaryList = ((MainActivity) context).listFragment.diaries;
          List<String> uuidList =
              new ArrayList<>(diaryList.size());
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
          List<String> uuidList =
              new ArrayList<>(diaryList.size());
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

    // The font is loaded from assets once per holder in initView rather than on each bind.
    binding.tvDay.setTypeface(
        Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Blk.otf"));
    binding.rootForeground.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {

        // A long press posts a cloned diary except when isBoolParam4 is true on MainActivity. It
        // returns true in every case, so the press is always consumed.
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
