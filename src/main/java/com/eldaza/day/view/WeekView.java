/*
 * A FrameLayout that inflates view_week into itself when it is built. Other classes in this
 * package can reach its views through the binding field.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.CalendarWeekBinding;

public class WeekView extends FrameLayout {

  CalendarWeekBinding binding;

  public WeekView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_week, this, true);
  }
}
