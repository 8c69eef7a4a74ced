/*
 * Applies ChipConfig colours and typeface to a chip and builds the tinted close icon used in close
 * mode.
 */
package app.sellenia;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import fisk.chipcloud.ToggleChip;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.eldaza.day.R;

/**
 * Applies styles to chips given the passed ChipConfig
 */
class ChipStyler {

    /**
     * PorterDuff SRC replaces the background with the flat colour; a null config leaves the chip
     * unchanged, and the typeface is set only when one is configured.
     */
    static void applyStyle(ToggleChip chip, ChipConfig config) {
        if (config != null) {
            chip.getBackground().setColorFilter(config.backgroundColor, PorterDuff.Mode.SRC);
            chip.setTextColor(config.textColor);
            if (config.typeface != null) {
                chip.setTypeface(config.typeface);
            }
        }
    }

    /**
     * Picks the checked or unchecked colour pair from the chip's current state, so it must run
     * after setChecked.
     */
    static void applyCheckedStyle(ToggleChip chip, ChipConfig config) {
        if(config != null) {
            if (chip.isChecked()) {
                chip.getBackground().setColorFilter(config.checkedBackgroundColor, PorterDuff.Mode.SRC);
                chip.setTextColor(config.checkedTextColor);
            } else {
                chip.getBackground().setColorFilter(config.backgroundColor, PorterDuff.Mode.SRC);
                chip.setTextColor(config.textColor);
            }
        }
    }

    static Drawable createCloseIcon(Context context, int closeIconRes) {
        // mutate gives this drawable its own state, so tinting it does not recolour other uses of
        // the resource; SRC_IN keeps the icon's shape in the tint colour.
        Drawable cross = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.chip_close).mutate());
        DrawableCompat.setTint(cross, closeIconRes);
        DrawableCompat.setTintMode(cross, PorterDuff.Mode.SRC_IN);
        return cross;
    }
}
