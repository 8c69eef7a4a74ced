// Stand-in for ChipCloud's ToggleChip (not served here; the rest of ChipCloud is the app's copy in
// app.sellenia), written from that copy's calls.
package fisk.chipcloud;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

/**
 * A toggle button showing one label in both states, with an optional icon before or after it, or a
 * close icon after it.
 */
public class ToggleChip extends AppCompatToggleButton {

    public ToggleChip(Context context) {
        super(context);
    }

    public ToggleChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The chip group sets the checked state itself when a chip is tapped (ChipGroup.onClick), so a
     * tap does not toggle it here first.
     */
    @Override
    public void toggle() {
    }

    public void setLabel(String label) {
        setTextOn(label);
        setTextOff(label);
        setText(label);
    }

    public void setStartIcon(Context context, Drawable icon) {
        setIcon(context, 0, icon);
    }

    public void setEndIcon(Context context, Drawable icon) {
        setIcon(context, 2, icon);
    }

    public void setCloseIcon(Drawable icon) {
        setIcon(getContext(), 2, icon);
    }

    /** side: 0 before the label, 2 after it; the other side keeps its icon. */
    private void setIcon(Context context, int side, Drawable icon) {
        Drawable[] icons = getCompoundDrawablesRelative();
        icons[side] = icon;
        setCompoundDrawablePadding(Math.round(6 * context.getResources().getDisplayMetrics().density));
        setCompoundDrawablesRelativeWithIntrinsicBounds(icons[0], icons[1], icons[2], icons[3]);
    }
}
