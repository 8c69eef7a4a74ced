/*
 * Builds chips from a layout into a container view and keeps their checked state by the select
 * mode copied from the config. Clicks arrive in onClick, which toggles chips, clears the others in
 * single and mandatory modes, or fades out and removes a chip in close mode; select and deselect
 * change state from code. Each state change restyles the chip and reports its container index to
 * the selection listener, flagged as user-triggered or not.
 */
package app.sellenia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import fisk.chipcloud.ToggleChip;

import com.eldaza.day.R;

/**
 * Class which stores all the chips and maintains the selection state
 */
public class ChipGroup implements View.OnClickListener {

    private final Context context;
    private final ViewGroup container;
    /**
     * Copied at construction, so later changes to config.mode leave click handling alone, although
     * addChipWithIconAt still reads config.mode to decide on a close icon.
     */
    private final SelectMode mode;
    private OnChipSelectedListener selectionListener;
    private OnChipCloseListener closeListener;
    private Typeface typeface = null;
    private StateListDrawable stateBackground = null;
    private ChipConfig config = null;
    /**
     * When true, state changes made from code skip the selection callback; user clicks are still
     * reported.
     */
    private boolean animating = false;
    /**
     * Created for the first chip added in close mode and shared by every later chip.
     */
    private Drawable closeIcon = null;


    public ChipGroup(Context ctx, ViewGroup viewContainer, ChipConfig config) {
        this.context = ctx;
        this.container = viewContainer;
        this.mode = config.mode;
        this.config = config;
    }

    /**
     * Restyling happens before the listener is told, so the listener sees the new look; the index
     * reported is the chip's current position in the container.
     */
    private void updateChip(ToggleChip chip, boolean checked, boolean usertriggered) {
        chip.setChecked(checked);
        ChipStyler.applyCheckedStyle(chip, config);

        if (selectionListener != null) {
            if(!usertriggered && animating) {
                // Do not recall callback
                return ;
            }

            int index = container.indexOfChild(chip);
            selectionListener.onChipSelected(index, checked, usertriggered);
        }
    }

    public <T> void addChip(final T chipTag) {
        addChipWithIcon(chipTag, null);
    }

    public <T> void addChipWithIcon(final T chipTag, Drawable icon) {
        addChipWithIconAt(chipTag, icon, true);
    }

    /**
     * atStart only picks the icon side; the chip itself is appended at the end of the container.
     */
    public <T> void addChipWithIconAt(final T chipTag, Drawable icon, boolean atStart) {
        ToggleChip chip;
        Resources resources;
        int heightRes;
        if (config.compact) {
            chip = (ToggleChip) LayoutInflater.from(context).inflate(R.layout.compact_chip, container, false);
            resources = context.getResources();
            heightRes = R.dimen.compact_chip_height;
        } else {
            chip = (ToggleChip) LayoutInflater.from(context).inflate(R.layout.chip, container, false);
            resources = context.getResources();
            heightRes = R.dimen.chip_height;
        }
        int height = resources.getDimensionPixelSize(heightRes);

        chip.setLabel(chipTag.toString());

        // Base colours are applied here; checked colours appear only after a state change through
        // updateChip.
        ChipStyler.applyStyle(chip, config);

        if(icon != null) {
            if (atStart) {
                chip.setStartIcon(context, icon);
            } else {
                chip.setEndIcon(context, icon);
            }
        }

        if (config.mode == SelectMode.close) {
            if (closeIcon == null) {
                closeIcon = ChipStyler.createCloseIcon(context, config.closeIconRes);
            }
            chip.setCloseIcon(closeIcon);
        }
        chip.setHeight(height);

        // Every chip shares this group as click listener, so onClick casts each view back to
        // ToggleChip.
        chip.setOnClickListener(this);

        container.addView(chip);
    }

    /**
     * Only single and multi modes can deselect from code; mandatory keeps its chip selected, and
     * none and close ignore the call. The callback reports usertriggered as false.
     */
    public void deselect(int index) {
        final ToggleChip toggleButton = (ToggleChip) container.getChildAt(index);
        switch (mode) {
            case single:
            case multi:
                updateChip(toggleButton, false, false);
                break;
            case none:
            case mandatory:
            case close:
                break;
        }
    }

    /**
     * Unlike deselect, select works in every mode; in single and mandatory it also clears each
     * other chip, and each of those triggers its own callback.
     */
    public void select(int index) {
        final ToggleChip toggleButton = (ToggleChip) container.getChildAt(index);
        updateChip(toggleButton, true, false);

        if (mode == SelectMode.single || mode == SelectMode.mandatory) {
            final int numTags = container.getChildCount();
            for (int i = 0; i < numTags; i++) {
                View view = container.getChildAt(i);
                if (view != toggleButton) {
                    updateChip((ToggleChip) view, false, false);
                }
            }
        }
    }

    public void setSelectionListener(OnChipSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setCloseListener(OnChipCloseListener closeListener) {
        this.closeListener = closeListener;
    }


    @Override
    public void onClick(View view) {
        final ToggleChip chip = (ToggleChip) view;

        switch (mode) {
            case none:
                break;
            case multi:
                updateChip(chip, !chip.isChecked(), true);
                break;
            case single:
                updateChip(chip, !chip.isChecked(), true);
                // In single mode, clicking a checked chip unchecks it and leaves none selected;
                // checking one clears the rest through deselect, reported as not user-triggered.
                if (chip.isChecked()) {
                    int numTags = container.getChildCount();
                    for (int i = 0; i < numTags; i++) {
                        View view1 = container.getChildAt(i);

                        if (view1 != chip) {
                            deselect(i);
                        }
                    }
                }
                break;
            case mandatory:
                // Clicking the chip that is already checked does nothing, so a click in mandatory
                // mode cannot leave no chip selected.
                if (!chip.isChecked()) {
                    updateChip(chip, true , true);

                    int numTags = container.getChildCount();
                    for (int i = 0; i < numTags; i++) {
                        View view1 = container.getChildAt(i);

                        if (view1 != chip) {
                            updateChip((ToggleChip) view1, false, false);
                        }
                    }
                }
                break;
            case close:
                // Taken before any animation, so the listener gets the position the chip had when
                // clicked even if other chips move during the fade.
                final int index = container.indexOfChild(view);
                // -1 removes at once; any other value fades the chip out over that many
                // milliseconds and removes it when the fade ends, after calling the close
                // listener.
                if (config.animationDuration != -1) {
                    AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                    fadeOut.setDuration(config.animationDuration);
                    fadeOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (closeListener != null) {
                                closeListener.onChipClosed(index, chip.getText().toString());
                            }
                            container.removeView(chip);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    view.startAnimation(fadeOut);
                } else {
                    if (closeListener != null) {
                        closeListener.onChipClosed(index, chip.getText().toString());
                    }
                    container.removeView(chip);
                }
                break;
        }
    }

    /**
     * Defines the possible select modes. Supports no selection, single, multi, mandatory and close.
     */
    public enum SelectMode {
        multi,
        single,
        mandatory,
        close,
        none
    }
}
