/*
 * A settings row that inflates view_item_setting into itself and gives callers setters for its
 * three text lines and access to its switch. initViews runs from both constructors, so the binding
 * exists before any setter is called. setEnabled passes the state to the switch and dims the whole
 * row.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.SwitchTextBinding;
import app.util.FontManager;

public class SettingItemView extends FrameLayout {

  private SwitchTextBinding binding;

  public SettingItemView(Context context) {
    super(context);
    initViews();
  }

  public SettingItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * The true argument attaches the inflated layout to this FrameLayout. Each of the three text
   * views then gets its own font from FontManager.
   */
  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_item_setting, this, true);
    binding.textThird.setTypeface(FontManager.getSelectedFont());
    binding.textSecond.setTypeface(FontManager.getCurrentFont());
    binding.textFirst.setTypeface(FontManager.getDinTypeface());
  }

  /**
   * The int overloads take a string resource id, which TextView.setText(int) resolves, not a
   * number to display.
   */
  public void setDesc(int desc) {
    binding.textFirst.setText(desc);
  }

  public void setDesc(String desc) {
    binding.textFirst.setText(desc);
  }

  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    binding.switchToggle.setEnabled(enabled);
    // Sets the row to half opacity when disabled, so it looks inactive as well as refusing input.
    setAlpha(enabled?1:0.5f);
  }

  public void setData(String text) {
    binding.textThird.setText(text);
  }

  public void setData(int textId) {
    binding.textThird.setText(textId);
  }

  public Switch getSwitch() {
    return binding.switchToggle;
  }

  /**
   * Showing the subtitle whenever text is set means a caller never has to change its visibility
   * separately.
   */
  public void setSubTitle(String subTitle) {
    binding.textSecond.setText(subTitle);
    binding.textSecond.setVisibility(VISIBLE);
  }

  public void setSubTitle(int subTitle) {
    binding.textSecond.setText(subTitle);
    binding.textSecond.setVisibility(VISIBLE);
  }
}
