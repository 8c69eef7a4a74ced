/*
 * Lists the fonts of R.array.font_names and R.array.font_ids as rows, each drawn in its own font,
 * above a preview line in the chosen font and the stored text size. The layout is shared with a
 * colour picker, so most of its controls are hidden and btnPreset4 becomes the button to
 * FontSizeActivity. A row's tag carries its font id from creation to the click handler and to
 * showSelected. Each choice is stored, FontManager is reset, the marks are redrawn and
 * FontChangedEvent is posted.
 */
package com.eldaza.day.setting.font;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.event.FontChangedEvent;

import org.greenrobot.eventbus.EventBus;

import app.databinding.ColorPickerBinding2;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.NightModeHelper;

/**
 * 字体列表: tapping a font stores its id under "c_font" (read by FontManager); the size, colour
 * and line spacing of the text are set in FontSizeActivity.
 */
public class FontListActivity extends BaseActivity {

    private ColorPickerBinding2 binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FontListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_font_list);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
                NightModeHelper.isDayTheme() ? R.color.color51 : R.color.color5));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.custom_font);

        // Hides the picker controls this screen does not use.
        binding.btnPreset1.setVisibility(View.GONE);
        binding.btnPreset2.setVisibility(View.GONE);
        binding.btnPreset3.setVisibility(View.GONE);
        binding.layoutSecond.setVisibility(View.GONE);
        binding.presetScroll.setVisibility(View.GONE);

        binding.tvValue.setText(R.string.font_preview);
        binding.btnPreset4.setText(R.string.font_edit);
        binding.btnPreset4.setOnClickListener(v -> FontSizeActivity.start(this));

        String[] names = getResources().getStringArray(R.array.font_names);
        // Ids are read by the same index as names; a missing entry reads as 0.
        TypedArray ids = getResources().obtainTypedArray(R.array.font_ids);
        for (int i = 0; i < names.length; i++) {
            int fontId = ids.getInt(i, 0);
            TextView row = new TextView(this);
            row.setText(names[i]);
            // The tag is the row's only link to its font id.
            row.setTag(fontId);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Padding is in raw pixels, not dp.
            row.setPadding(48, 32, 48, 32);
            row.setTypeface(FontManager.loadFont(fontId));
            row.setOnClickListener(v -> chooseFont((int) v.getTag()));
            binding.layoutFirst.addView(row);
        }
        // After recycle, ids must not be read again.
        ids.recycle();
        // loadFont above replaced the current font for each row; reload the stored one.
        FontManager.reset();
    }

    private void chooseFont(int fontId) {
        prefs.edit().putInt("c_font", fontId).apply();
        // Reset so getCurrentFont in showSelected returns the newly stored font.
        FontManager.reset();
        showSelected();
        // Posted after the preferences write, so subscribers that read c_font see the new id.
        EventBus.getDefault().post(new FontChangedEvent());
    }

    private void showSelected() {
        int selected = prefs.getInt("c_font", 0);
        // Every child of layoutFirst is one of the rows built in onCreate, so the TextView cast
        // and the int tag hold.
        for (int i = 0; i < binding.layoutFirst.getChildCount(); i++) {
            TextView row = (TextView) binding.layoutFirst.getChildAt(i);
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    (int) row.getTag() == selected ? R.drawable.round_done_black_24 : 0, 0);
        }
        binding.tvValue.setTypeface(FontManager.getCurrentFont());
        // Size in sp from key_font_size, 14 when unset.
        binding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("key_font_size", 14));
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, which never calls showSelected, so this is where the
        // first marks and the preview come from.
        super.onResume();
        // Also shows the size saved in FontSizeActivity on the way back.
        showSelected();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
