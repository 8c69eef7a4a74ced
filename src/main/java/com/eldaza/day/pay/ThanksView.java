/*
 * Donation sheet content. It inflates the tip form and shows the amount field in the DIN typeface.
 * After bindActions() is called from an AboutActivity host, the close button only dismisses the
 * sheet, and the two pay icons dismiss it and start an Alipay or WeChat donation. getAmount()
 * reads the entered amount.
 */
package com.eldaza.day.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import org.apache.commons.lang3.math.NumberUtils;

import app.databinding.InputFormBinding;
import app.util.FontManager;

import com.eldaza.day.R;
import com.eldaza.day.about.AboutActivity;

public class ThanksView extends FrameLayout {


  private InputFormBinding binding;

  public ThanksView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    binding = (InputFormBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_tks, this, true);
    binding.etContent.setTypeface(FontManager.getDinTypeface());
  }

  /**
   * Call this after construction and only when the context is an AboutActivity, or the cast throws
   * ClassCastException.
   */
  public void bindActions(){
    AboutActivity activity = (AboutActivity) getContext();
    binding.btnClose.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.dismissDonateSheet();
      }
    });

    binding.ivFirst.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.dismissDonateSheet();
        activity.donateByAlipay();
      }
    });

    binding.ivSecond.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.dismissDonateSheet();
        activity.donateByWeChat();
      }
    });

  }

  /**
   * Parses the typed amount and falls back to 1 when the text is not an int. "5" gives 5, while
   * "", "2.5" or a value beyond the int range gives 1.
   */
  public int getAmount() {
    return NumberUtils.toInt(binding.etContent.getText().toString(),1);
  }
}
