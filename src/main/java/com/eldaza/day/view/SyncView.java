/*
 * A LinearLayout that inflates view_sync into itself when it is built and has no behavior of its
 * own.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.EmptyLayoutBinding;

public class SyncView extends LinearLayout {

  private EmptyLayoutBinding binding;

  public SyncView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_sync, this, true);
  }
}
