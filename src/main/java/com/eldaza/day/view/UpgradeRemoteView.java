/*
 * A LinearLayout that plays a looping cloud loader animation while a remote upgrade runs.
 * playSuccessAnimation then swaps in a check mark that plays once. setMsg and setTitle fill the
 * two text lines.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.eldaza.day.R;

import app.databinding.LottieBinding;

public class UpgradeRemoteView extends LinearLayout {

  private LottieBinding binding;

  public UpgradeRemoteView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_remote_upgrade, this, true);
    LottieAnimationView successView = binding.animationView;
    // Starts as soon as the view is built, so the loader is already running when the view is
    // added.
    successView.setAnimation("cloud_loader_v1.json");
    successView.playAnimation();
  }

  public void playSuccessAnimation() {
    binding.animationView.setAnimation("check_animation.json");
    // A repeat count of 0 plays the check animation once and leaves it on its last frame, instead
    // of reusing the loader's repeat setting.
    binding.animationView.setRepeatCount(0);
    binding.animationView.playAnimation();
  }

  /**
   * setMsg writes titleText, while setTitle writes subtitleText.
   */
  public void setMsg(String msg) {
    binding.titleText.setText(msg);
  }

  public void setTitle(String title) {
    binding.subtitleText.setText(title);
  }
}
