/*
 * Shows one thumbnail in a diary list, with 4dp rounded corners and an icon overlay that appears
 * only for video files. setSize stores the size that setData passes to ImageLoader.loadSized, so
 * it should be called first; otherwise the size is 0. showLock replaces the image with a lock
 * drawable and hides the icon.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.ImageGridItemBinding;
import app.imageload.ImageLoader;
import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.ViewUtils;

public class DiaryListImageView extends FrameLayout {
  private ImageGridItemBinding binding;
  private int imageSize;

  public DiaryListImageView(Context context) {
    super(context);
    initViews();
  }

  public DiaryListImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_diary_list_image, this, true);
    int cornerDp = DisplayUtil.dpToPx(getContext(), 4);
    ViewUtils.roundCornersRadius(binding.image, cornerDp);
  }

  public void showLock() {
    binding.icon.setVisibility(GONE);
    binding.image.setImageResource(R.drawable.bg_image_lock);
  }

  public void setData(String data) {
    // The icon is gone unless AppUtils.isVideoFile reports the path as a video.
    ViewUtils.setGone(binding.icon, !AppUtils.isVideoFile(data));
    ImageLoader.loadSized(getContext(), data, binding.image,true, imageSize,null,null);
  }

  public void setSize(int size) {
    this.imageSize = size;
  }
}
