/*
 * Lets the user preview and save reading settings: font size, line spacing, text color and
 * background color. onCreate loads the stored values from the default SharedPreferences into the
 * fields and the preview views. The seek bar, the two palettes, the hex-color dialog and the
 * line-spacing dialog change only the fields and the preview. Preferences are written only when
 * action_done is chosen, which also posts a sticky FontChangedEvent2 and a ConfigChangedEvent and
 * then finishes. The "night" preference hides the background controls and makes the saved text
 * color go to a separate key.
 */
package com.eldaza.day.setting.font;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import org.apache.commons.lang3.StringUtils;
import app.databinding.ColorPickerBinding3;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.NightModeHelper;

import com.eldaza.day.R;
import com.eldaza.day.view.EditTextView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.thebluealliance.spectrum.SpectrumPalette;

import java.util.Arrays;

import com.eldaza.day.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.FontChangedEvent2;

/**
 * 自定义字体
 */
public class FontSizeActivity extends BaseActivity {

    /**
     * The text and background colors are tracked with separate "picked" flags, so opaque white
     * (also -1 as an int) is saved like any other picked color.
     */
    private ColorPickerBinding3 binding;
    /**
     * Font size in sp, tied to the seek bar as progress + 12 in both directions.
     */
    private int fontSize;
    private int textColor = -1, backgroundColor = -1;
    private boolean textColorPicked, backgroundColorPicked;
    /**
     * The -1 start value is replaced in onCreate by the stored spacing, or 1.5f if none is stored.
     * The -1 check on save therefore only skips the write when -1 itself was stored.
     */
    private float lineSpacing = -1;
    private SharedPreferences preferences;

    /**
     * Launches this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FontSizeActivity.class));
    }

    /**
     * Lets the user type a background color as text. The field is pre-filled with the saved
     * background_color, not with a color picked earlier in this session.
     */
    private void showColorDialog() {

        final EditTextView editTextView = new EditTextView(this);
        editTextView.getEditText().setHint("#F8F8F8");
        editTextView.getEditText().setText(preferences.getString(
                "background_color", "#F8F8F8"));
        // Puts the cursor after the pre-filled text so the user can edit it straight away.
        editTextView.getEditText().setSelection(editTextView.getContent().length());
        Dialog builder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.change_color)
                .setView(editTextView)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Sets the background palette's selected color to -1 before the text is
                        // parsed, so this happens even when the typed color then fails to parse.
                        binding.accentPalette.setSelectedColor(-1);
                        try {
                            // Color.parseColor throws IllegalArgumentException for text it cannot
                            // read. On failure the fields and the preview stay unchanged, a toast
                            // is shown and the keyboard is not hidden, while the dialog still
                            // closes.
                            backgroundColor = Color.parseColor(editTextView.getContent());
                            backgroundColorPicked = true;
                            binding.contentLayout.setBackgroundColor(backgroundColor);
                            AppUtils.hideKeyboard(editTextView);
                        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            Toast.makeText(FontSizeActivity.this, R.string.color_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppUtils.hideKeyboard(editTextView);
                    }
                })
                .create();
        // The window only exists after create(), so the soft-input mode is set between create()
        // and show(). This makes the keyboard open together with the dialog.
        Window window = builder.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        builder.show();
    }

    private void showLineSpacingDialog() {
        // The strings are in ascending order, which binarySearch needs. String.valueOf(1.5f) is
        // "1.5", giving index 5, which is pre-checked. A stored value not in the list, such as
        // 1.25, gives a negative index, so no item is checked.
        final String[] lineSpacings = new String[]{"1.0", "1.1", "1.2", "1.3", "1.4", "1.5", "1.6", "1.7", "1.8", "1.9"};
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.choose_line_space)
                .setSingleChoiceItems(lineSpacings, Arrays.binarySearch(lineSpacings, String.valueOf(lineSpacing)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Sets the multiplier with zero extra spacing; the new value is saved only
                        // by action_done.
                        lineSpacing = Float.valueOf(lineSpacings[i]);
                        binding.colorLabel.setLineSpacing(0, lineSpacing);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fontsize);
        setSupportActionBar(binding.toolbar);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ActionBar actionBar = getSupportActionBar();

        // The back arrow gets color51 only when the night preference is off and the theme is
        // "light"; every other case gets color5.
        boolean lightTheme = StringUtils.equals(
                preferences.getString("theme", "default"), "light");
        if (!preferences.getBoolean("night", false) && lightTheme) {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        } else {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.font_edit);

        binding.sizeLabel.setTypeface(FontManager.getHelveticaTypeface());

        // 还原字号
        fontSize = preferences.getInt("key_font_size", 14);
        lineSpacing = preferences.getFloat("key_font_line", 1.5f);
        // Fixes the preview's unit to sp, so it matches the key_font_size value saved later.
        binding.colorLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        binding.colorLabel.setLineSpacing(0, lineSpacing);

        // Only the day key is read here, and only outside night mode. Saved values have the
        // "#RRGGBB" form that parseColor accepts.
        String textCoBlor = preferences.getString("key_font_color", "");
        if (!NightModeHelper.isNightMode() && !StringUtils.isEmpty(textCoBlor)) {
            binding.colorLabel.setTextColor(Color.parseColor(textCoBlor));
        }

        // 初始化显示
        binding.seekBar.setProgress(fontSize - 12);
        // The seek bar's progress is set above before its listener is attached, so that start-up
        // change does not go through onProgressChanged.
        binding.previewLabel.setText(getString(R.string.font_size, fontSize));

        // 拖动条改变时设置fontsize
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 maps to 12sp, so progress 6 gives 18sp. This is the inverse of the
                // fontSize - 12 used at start-up.
                fontSize = progress + 12;
                binding.previewLabel.setText(getString(R.string.font_size, fontSize));
                binding.colorLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Text palette: updates the preview only and flags the color for saving.
        binding.colorPalette.setOnColorSelectedListener(new SpectrumPalette.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int i) {
                textColor = i;
                textColorPicked = true;
                binding.colorLabel.setTextColor(i);
            }
        });

        // Background palette: tints the content layout and flags the color for saving.
        binding.accentPalette.setOnColorSelectedListener(new SpectrumPalette.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int i) {
                backgroundColor = i;
                backgroundColorPicked = true;
                binding.contentLayout.setBackgroundColor(i);
            }
        });

        // Toggles the background options panel; this label is hidden in night mode by onCreate.
        binding.subtitleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.previewScroll.setVisibility(binding.previewScroll.getVisibility() == View.VISIBLE ?
                        View.GONE : View.VISIBLE);
            }
        });

        // Opens the hex background-color dialog as an alternative to the palette.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorDialog();
            }
        });

        // 夜间模式下不能修改背景色
        if (!preferences.getBoolean("night", false)) {
            // This branch checks the "night" preference, while the text color and the menu use
            // NightModeHelper.isNightMode().
            binding.contentLayout.setBackgroundColor(Color.parseColor(preferences.getString(
                    "background_color", "#F8F8F8")));
        } else {
            binding.subtitleLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tinting follows the same theme rule as the back arrow and is skipped entirely when the
        // night preference is on.
        getMenuInflater().inflate(R.menu.menu_fontsize, menu);
        if (!preferences.getBoolean("night", false)) {
            if (StringUtils.equals(preferences.getString("theme", "default"), "light")) {
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_color), R.color.color51);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_line), R.color.color51);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_done), R.color.color51);
            } else {
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_color), R.color.color5);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_line), R.color.color5);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_done), R.color.color5);
            }

        }

        // 夜间模式下不能修改颜色
        if (NightModeHelper.isNightMode()) {
            // The text-color toggle is hidden whenever NightModeHelper reports night mode.
            menu.findItem(R.id.action_color).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // The size is always written, even if the seek bar was never moved.
                preferences.edit().putInt("key_font_size", fontSize).apply();
                // The night preference picks the key. The mask drops alpha, so opaque red
                // 0xFFFF0000 is stored as "#FF0000" and any transparency is lost.
                if (textColorPicked)
                    preferences.edit().putString(preferences.getBoolean("night", false)?
                            "key_font_color_night" : "key_font_color",
                            String.format("#%06X", (0xFFFFFF & textColor))).apply();
                // Same masking as the text color: only the RGB part of the background is kept.
                if (backgroundColorPicked)
                    preferences.edit().putString("background_color",
                            String.format("#%06X", (0xFFFFFF & backgroundColor))).apply();
                if (lineSpacing != -1)
                    preferences.edit().putFloat("key_font_line", lineSpacing).apply();

                // Posted sticky, so a subscriber that registers later still receives the font
                // change. ConfigChangedEvent is posted normally.
                EventBus.getDefault().postSticky(new FontChangedEvent2());
                EventBus.getDefault().post(new ConfigChangedEvent(true, true));
                Toast.makeText(FontSizeActivity.this, R.string.set_success, Toast.LENGTH_SHORT).show();
                // Closes the screen right after saving; the toast uses the activity context, so it
                // is created before finish.
                finish();
                break;
            case R.id.action_color:
                // Shows or hides the palette panel; any state other than GONE is treated as shown.
                binding.optionsScroll.setVisibility(binding.optionsScroll.getVisibility() != View.GONE ?
                        View.GONE : View.VISIBLE);
                break;
            case R.id.action_line:
                showLineSpacingDialog();
                break;
            default:
                break;

        }
        // Every branch falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back; no preferences are written on this path, so unsaved changes are
        // dropped.
        onBackPressed();
        return true;
    }
}
