/*
 * Holds the views of one layout as public final fields: a close image button, eight LinearLayout
 * options and nine text labels. A subclass passes the eighteen views to the protected constructor,
 * which sets up the ViewDataBinding base first and then stores each view once; nothing else is
 * kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolPanelBinding extends ViewDataBinding {
    /**
     * Views are matched by position, so the subclass must pass the close button, then the eight
     * options, then the nine labels in exactly this order.
     */
    protected ToolPanelBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton closeButton
            , LinearLayout optionOne
            , LinearLayout optionTwo
            , LinearLayout optionThree
            , LinearLayout optionFour
            , LinearLayout optionFive
            , LinearLayout optionSix
            , LinearLayout optionSeven
            , LinearLayout optionEight
            , TextView labelOne
            , TextView labelTwo
            , TextView labelThree
            , TextView labelFour
            , TextView labelFive
            , TextView labelSix
            , TextView labelSeven
            , TextView labelEight
            , TextView labelNine
    ) {
        // localFieldCount goes straight to the base class, which uses it to size its tracking of
        // observable fields; the views are stored only after that call returns.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.optionSeven = optionSeven;
        this.optionEight = optionEight;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
    }

    // Fields
    public final ImageButton closeButton;
    /**
     * Fields are grouped by type and sorted by name within each group (optionEight comes before
     * optionFive), so their order differs from the constructor's parameters.
     */
    public final LinearLayout optionEight;
    public final LinearLayout optionFive;
    public final LinearLayout optionFour;
    public final LinearLayout optionOne;
    public final LinearLayout optionSeven;
    public final LinearLayout optionSix;
    public final LinearLayout optionThree;
    public final LinearLayout optionTwo;
    public final TextView labelEight;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelNine;
    public final TextView labelOne;
    public final TextView labelSeven;
    public final TextView labelSix;
    public final TextView labelThree;
    public final TextView labelTwo;

}
