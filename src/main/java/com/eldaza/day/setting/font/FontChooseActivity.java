/*
 * Shows five rows, each drawn in the font it stands for, and highlights the row whose id matches
 * the stored c_font. FONTS and the five bound views are paired by index. Each row's click writes
 * c_font, resets FontManager and redraws the highlight. The confirm button opens the main screen
 * and finishes this one.
 */
package com.eldaza.day.setting.font;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;

import app.databinding.ButtonGridBinding;
import app.util.FontManager;

/**
 * First-run font chooser, opened by PrivacyActivity once the notice is accepted. Each of the five
 * rows shows its font; tapping one stores it as "c_font". The next button opens the main screen.
 */
public class FontChooseActivity extends BaseActivity {

    /**
     * Font ids as FontManager.loadFont knows them, one per row; names in R.array.font_choose_items.
     */
    private static final int[] FONTS = {0, 2, 5, 7, 9};

    private ButtonGridBinding binding;
    private TextView[] rows;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FontChooseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_font_choose);
        binding.hintText.setText(R.string.font_choose_title);
        String[] names = getResources().getStringArray(R.array.font_choose_items);
        rows = new TextView[]{binding.titleText, binding.messageText, binding.leftText, binding.rightText, binding.extraText};
        for (int i = 0; i < rows.length; i++) {
            // Copied into a final local so each click listener keeps its own row's id.
            final int font = FONTS[i];
            // names needs at least as many entries as rows, just as FONTS does.
            rows[i].setText(names[i]);
            rows[i].setTypeface(FontManager.loadFont(font));
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefs.edit().putInt("c_font", font).apply();
                    // Reset after storing so FontManager reads the new choice on its next use.
                    FontManager.reset();
                    showChosen();
                }
            });
        }
        // loadFont above changed the current font; the stored choice is read again on next use.
        FontManager.reset();
        showChosen();
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.launch(FontChooseActivity.this);
                // finish() keeps this chooser out of the back stack once the main screen is up.
                finish();
            }
        });
    }

    private void showChosen() {
        // The default 0 equals FONTS[0], so with nothing stored the first row is shown as chosen.
        int chosen = prefs.getInt("c_font", 0);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setSelected(FONTS[i] == chosen);
            // The chosen row is drawn fully opaque and the others at half opacity.
            rows[i].setAlpha(FONTS[i] == chosen ? 1f : 0.5f);
        }
    }
}
