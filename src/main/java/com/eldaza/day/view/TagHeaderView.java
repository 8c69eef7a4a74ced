/*
 * A FrameLayout header that inflates view_tag_header and sets FontManager's selected font on its
 * label and button. Callers get the button through getCancelBtn to attach their own handling.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.FooterBinding;
import app.util.FontManager;

public class TagHeaderView extends FrameLayout {

  private FooterBinding binding;

  public TagHeaderView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_tag_header, this, true);
    binding.label.setTypeface(FontManager.getSelectedFont());
    binding.saveButton.setTypeface(FontManager.getSelectedFont());
  }

  /**
   * Returns the saveButton view from the inflated header layout.
   */
  public Button getCancelBtn() {
    return binding.saveButton;
  }
}
