/*
 * A LinearLayout that inflates view_stars, starts a Lottie star animation when it is built, and
 * lets callers set the message text under it. getView exposes the whole binding.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.eldaza.day.R;

import app.databinding.AnimationBinding;

public class StarsView extends LinearLayout {

  private AnimationBinding binding;

  public StarsView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_stars, this, true);
    LottieAnimationView successView = binding.animationView;
    // Lottie loads this animation by name from the app's assets. A speed of 0.5 plays it at half
    // its authored rate, so a 2-second animation takes 4 seconds.
    successView.setAnimation("stars-2.json");
    successView.setSpeed(0.5f);
    successView.playAnimation();
  }

  public void setMsg(String msg) {
    binding.messageText.setText(msg);
  }

  public AnimationBinding getView() {
    return binding;
  }
}
