/*
 * Inflates R.layout.view_item_menu into a FrameLayout and exposes an icon, two text lines and a
 * toggle Switch. Selection is shown by a divider-coloured background. The single constructor runs
 * initView, so every method can rely on the binding.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.util.FontManager;

import app.databinding.SwitchItemBinding;

public class MenuItemView extends FrameLayout {

    private SwitchItemBinding binding;

    public MenuItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_item_menu, this, true);
        binding.subtitleText.setTypeface(FontManager.getSelectedFont());
        binding.titleText.setTypeface(FontManager.getHelveticaTypeface());
    }

    /**
     * The description comes before the title: desc goes to subtitleText and title to titleText.
     */
    public void setData(int icon, String desc, String title) {
        binding.iconImage.setImageResource(icon);
        binding.subtitleText.setText(desc);
        binding.titleText.setText(title);
    }

    /**
     * Replaces the Helvetica typeface that initView gave titleText with DIN.
     */
    public void applyDescTypeface() {
        binding.titleText.setTypeface(FontManager.getDinTypeface());
    }

    /**
     * The switch appears only on request, and no method here hides it again.
     */
    public void showSwitch() {
        binding.toggleSwitch.setVisibility(VISIBLE);
    }

    /**
     * Returns the live Switch so callers can read its state or attach listeners.
     */
    public Switch getSwitch() {
        return binding.toggleSwitch;
    }

    /**
     * Writes titleText, replacing the text that setData put there from its title argument.
     */
    public void setDesc(String desc) {
        binding.titleText.setText(desc);
    }

    public void setTagSelected(boolean selected) {
        setSelected(selected);
        // Reads back isSelected after setting it. Resource 0 clears the background, so deselecting
        // removes the divider colour.
        setBackgroundResource(isSelected() ? R.color.colorDivider : 0);
    }
}
