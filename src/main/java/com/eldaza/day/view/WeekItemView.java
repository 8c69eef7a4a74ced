/*
 * A FrameLayout cell that inflates view_week_item, with a title and a subtitle, each set in its
 * own FontManager font.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.ItemSquareBinding;
import app.util.FontManager;

public class WeekItemView extends FrameLayout {
  /**
   * Package-private, so classes in this package can reach the inflated views directly.
   */
  ItemSquareBinding binding;

  public WeekItemView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_week_item, this, true);
    binding.subtitle.setTypeface(FontManager.getDinTypeface());
    binding.title.setTypeface(FontManager.getSelectedFont());
  }

  /**
   * Taking CharSequence lets callers pass styled text, such as spans, as well as plain strings.
   */
  public void setDesc(CharSequence desc) {
    binding.subtitle.setText(desc);
  }

  public void setTitle(CharSequence title){
    binding.title.setText(title);
  }
}
