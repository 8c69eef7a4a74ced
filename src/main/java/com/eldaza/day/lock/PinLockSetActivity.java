/*
 * Collects a new PIN twice and saves it only when both entries match. The pin field decides which
 * phase the screen is in. The lock view's onComplete callback either records the first entry or
 * compares the second against it, and cancel either leaves or goes back to the first phase. A
 * match is stored in prefs under "pin_lock" and the activity finishes.
 */
package com.eldaza.day.lock;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import org.apache.commons.lang3.StringUtils;

import com.eldaza.day.base.BaseActivity;
import app.databinding.PinLockBinding;
import app.theme.ThemeHelper;
import app.util.ViewUtils;

import com.andrognito.pinlockview.PinLockListener;

public class PinLockSetActivity extends BaseActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, PinLockSetActivity.class);
    context.startActivity(intent);
  }

  /**
   * Holds the first PIN entered, or null while waiting for it; TextUtils.isEmpty treats null and
   * "" alike, so either means phase one.
   */
  private String pin;
  private PinLockBinding binding;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_lock);
    binding.pinLockView.attachIndicatorDots(binding.indicatorDots);
    binding.button1.setText(R.string.cancel);
    binding.button2.setText(R.string.continue_msg);

    binding.pinLockView.setPinLockListener(new PinLockListener() {
      @Override public void onComplete(String s) {
        // Phase one keeps this entry, clears the dots for the repeat entry, and relabels button1
        // so that cancel resets instead of exiting.
        if (TextUtils.isEmpty(pin)) {
          pin = s;
          binding.button1.setText(R.string.reset);
          binding.button2.setEnabled(true);
          binding.pinLockView.resetPinLockView();
          binding.titleText.setText(R.string.set_pw_again);
        } else {
          if (TextUtils.equals(s, pin)) {
            prefs.edit().putString("pin_lock", s).apply();
            finish();
          } else {
            // A mismatch keeps the stored first PIN, so only the second entry is retried; the
            // title shakes 25 px each way, damping to 0 over 1000 ms.
            binding.pinLockView.resetPinLockView();
            ObjectAnimator.ofFloat(binding.titleText, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                .setDuration(1000).start();
            binding.titleText.setText(R.string.no_same);
          }
        }
      }

      @Override public void onEmpty() {

      }

      @Override public void onPinChange(int i, String s) {

      }
    });

    // The image shows only in day mode with theme light1 or theme11; an unset theme reads as
    // "default" and never matches.
    if (!prefs.getBoolean("night", false) && (
        StringUtils.equals(prefs.getString("theme", "default"), "light1")
            || StringUtils.equals(prefs.getString("theme", "default"), "theme11")
    ) ) {
      binding.imageView.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onContentChanged() {
    super.onContentChanged();
    if (StringUtils.startsWith(ThemeHelper.getCurrentTheme(this),
        "light")) {
      ViewUtils.setTransparentBarsLight(getWindow());
    } else {
      ViewUtils.setTransparentBars(getWindow());
    }
  }

  /**
   * Bound from the layout; with no first PIN it exits without saving, otherwise it returns to
   * phase one with the original labels.
   */
  public void cancel(View v) {
    if (TextUtils.isEmpty(pin)) {
      finish();
    } else {
      pin = null;
      binding.titleText.setText(R.string.set_pw);
      binding.button1.setText(R.string.cancel);
      binding.pinLockView.resetPinLockView();
    }
  }

  public void go(View v) {

  }
}
