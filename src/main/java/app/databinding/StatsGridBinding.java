/*
 * Holds six numbered LinearLayout containers and six numbered text views of a stats grid as
 * separate final fields. The layout and text for item N share the number in their names, but the
 * class does not pair them. The constructor takes all six layouts before any text view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatsGridBinding extends ViewDataBinding {
    /**
     * These are separate fields rather than an array. Code that walks the six items must name each
     * field, and a seventh item needs a new field, parameter and assignment.
     */
    @NonNull
    public final LinearLayout layoutItem1;

    @NonNull
    public final LinearLayout layoutItem2;

    @NonNull
    public final LinearLayout layoutItem3;

    @NonNull
    public final LinearLayout layoutItem4;

    @NonNull
    public final LinearLayout layoutItem5;

    @NonNull
    public final LinearLayout layoutItem6;

    /**
     * Text view for item 1. The numbering matches layoutItem1 only by name.
     */
    @NonNull
    public final TextView tvItem1;

    @NonNull
    public final TextView tvItem2;

    @NonNull
    public final TextView tvItem3;

    @NonNull
    public final TextView tvItem4;

    @NonNull
    public final TextView tvItem5;

    @NonNull
    public final TextView tvItem6;

    /**
     * The twelve arguments are all six layouts, then all six texts. Swapping two layouts or two
     * texts compiles and silently stores the wrong view, while mixing a layout with a text view
     * does not compile.
     */
    protected StatsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull LinearLayout layoutItem1, @NonNull LinearLayout layoutItem2,
        @NonNull LinearLayout layoutItem3, @NonNull LinearLayout layoutItem4,
        @NonNull LinearLayout layoutItem5, @NonNull LinearLayout layoutItem6,
        @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvItem3,
        @NonNull TextView tvItem4, @NonNull TextView tvItem5, @NonNull TextView tvItem6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutItem1 = layoutItem1;
        this.layoutItem2 = layoutItem2;
        this.layoutItem3 = layoutItem3;
        this.layoutItem4 = layoutItem4;
        this.layoutItem5 = layoutItem5;
        this.layoutItem6 = layoutItem6;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvItem4 = tvItem4;
        this.tvItem5 = tvItem5;
        this.tvItem6 = tvItem6;
    }
}
