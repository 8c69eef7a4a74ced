/*
 * Collects the views of a main screen layout into fifty final fields. They are twenty-four
 * buttons, twenty-one text views, a toolbar, a date image, two linear layouts and a frame
 * container. Nothing here reads or changes the views: the constructor stores each argument in the
 * field of the same name, and callers then reach the views through these fields. Many buttons and
 * labels share a name suffix, such as btnLeftMiddle and tvLeftMiddle, but the class itself does
 * not link them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MainScreenBinding extends ViewDataBinding {
    /**
     * One of twenty-one MaterialButton fields. Code can call MaterialButton methods such as icon
     * or corner settings on these without casting.
     */
    @NonNull
    public final MaterialButton btnCenter;

    @NonNull
    public final MaterialButton btnLeft;

    /**
     * Typed as plain Button, as are btnRightBottom and btnRightTop, so only Button methods are
     * reachable here without a cast.
     */
    @NonNull
    public final Button btnLeftBottom;

    @NonNull
    public final MaterialButton btnLeftBottomTop;

    @NonNull
    public final MaterialButton btnLeftControlBottom;

    @NonNull
    public final MaterialButton btnLeftControlMiddle;

    @NonNull
    public final MaterialButton btnLeftControlTop;

    /**
     * Shares its suffix with tvLeftMiddle. Any pairing between the two is made by callers, not by
     * this class.
     */
    @NonNull
    public final MaterialButton btnLeftMiddle;

    @NonNull
    public final MaterialButton btnLeftMiddleMiddle;

    @NonNull
    public final MaterialButton btnLeftMiddleTop;

    @NonNull
    public final MaterialButton btnLeftTopBottom;

    @NonNull
    public final MaterialButton btnLeftTopCenter;

    @NonNull
    public final MaterialButton btnLeftTopTop;

    /**
     * Plain Button, like btnLeftBottom and btnRightTop.
     */
    @NonNull
    public final Button btnRightBottom;

    /**
     * First of nine numbered right-middle buttons, btnRightMiddle through btnRightMiddle9. They
     * are separate fields rather than an array, so code that loops over them has to list each
     * field.
     */
    @NonNull
    public final MaterialButton btnRightMiddle;

    @NonNull
    public final MaterialButton btnRightMiddle2;

    @NonNull
    public final MaterialButton btnRightMiddle3;

    @NonNull
    public final MaterialButton btnRightMiddle4;

    @NonNull
    public final MaterialButton btnRightMiddle5;

    @NonNull
    public final MaterialButton btnRightMiddle6;

    @NonNull
    public final MaterialButton btnRightMiddle7;

    @NonNull
    public final MaterialButton btnRightMiddle8;

    @NonNull
    public final MaterialButton btnRightMiddle9;

    /**
     * The third plain Button field. The other right-hand buttons are MaterialButton.
     */
    @NonNull
    public final Button btnRightTop;

    /**
     * The only ImageView in this binding.
     */
    @NonNull
    public final ImageView ivDate;

    /**
     * Named just layout. It is a LinearLayout separate from layoutNav and from the FrameLayout
     * container.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final LinearLayout layoutNav;

    /**
     * The appcompat Toolbar, not the framework one, so it must be used with appcompat APIs.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * First of twenty-one TextView fields, which make up the second block of constructor
     * parameters after toolbar.
     */
    @NonNull
    public final TextView tvCenterMiddle;

    @NonNull
    public final TextView tvCenterMiddle2;

    @NonNull
    public final TextView tvCenterTop;

    /**
     * Shares its suffix with btnLeft.
     */
    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvLeftBottom;

    @NonNull
    public final TextView tvLeftBottomTop;

    @NonNull
    public final TextView tvLeftControlBottom;

    @NonNull
    public final TextView tvLeftControlMiddle;

    @NonNull
    public final TextView tvLeftControlTop;

    @NonNull
    public final TextView tvLeftMiddle;

    @NonNull
    public final TextView tvLeftMiddleMiddle;

    @NonNull
    public final TextView tvLeftMiddleTop;

    @NonNull
    public final TextView tvLeftTopBottom;

    @NonNull
    public final TextView tvLeftTopCenter;

    @NonNull
    public final TextView tvLeftTopTop;

    @NonNull
    public final TextView tvRightBottom;

    /**
     * First of four numbered right-middle labels, tvRightMiddle through tvRightMiddle4, each its
     * own field.
     */
    @NonNull
    public final TextView tvRightMiddle;

    @NonNull
    public final TextView tvRightMiddle2;

    @NonNull
    public final TextView tvRightMiddle3;

    @NonNull
    public final TextView tvRightMiddle4;

    @NonNull
    public final TextView tvRightTop;

    /**
     * The only FrameLayout field. It is declared, passed and assigned last, after all the text
     * views.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * The parameter order is the contract subclasses must follow: the buttons first, the four
     * non-button views and toolbar next, the text views after them, and container last. Many
     * parameters share a type, so swapping two MaterialButton or two TextView arguments compiles
     * without error but stores the wrong view in a field.
     */
    protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull MaterialButton btnCenter, @NonNull MaterialButton btnLeft,
        @NonNull Button btnLeftBottom, @NonNull MaterialButton btnLeftBottomTop,
        @NonNull MaterialButton btnLeftControlBottom, @NonNull MaterialButton btnLeftControlMiddle,
        @NonNull MaterialButton btnLeftControlTop, @NonNull MaterialButton btnLeftMiddle,
        @NonNull MaterialButton btnLeftMiddleMiddle, @NonNull MaterialButton btnLeftMiddleTop,
        @NonNull MaterialButton btnLeftTopBottom, @NonNull MaterialButton btnLeftTopCenter,
        @NonNull MaterialButton btnLeftTopTop, @NonNull Button btnRightBottom,
        @NonNull MaterialButton btnRightMiddle, @NonNull MaterialButton btnRightMiddle2,
        @NonNull MaterialButton btnRightMiddle3, @NonNull MaterialButton btnRightMiddle4,
        @NonNull MaterialButton btnRightMiddle5, @NonNull MaterialButton btnRightMiddle6,
        @NonNull MaterialButton btnRightMiddle7, @NonNull MaterialButton btnRightMiddle8,
        @NonNull MaterialButton btnRightMiddle9,
        @NonNull Button btnRightTop, @NonNull ImageView ivDate, @NonNull LinearLayout layout,
        @NonNull LinearLayout layoutNav, @NonNull Toolbar toolbar,
        @NonNull TextView tvCenterMiddle, @NonNull TextView tvCenterMiddle2,
        @NonNull TextView tvCenterTop, @NonNull TextView tvLeft, @NonNull TextView tvLeftBottom,
        @NonNull TextView tvLeftBottomTop, @NonNull TextView tvLeftControlBottom,
        @NonNull TextView tvLeftControlMiddle, @NonNull TextView tvLeftControlTop,
        @NonNull TextView tvLeftMiddle, @NonNull TextView tvLeftMiddleMiddle,
        @NonNull TextView tvLeftMiddleTop, @NonNull TextView tvLeftTopBottom,
        @NonNull TextView tvLeftTopCenter, @NonNull TextView tvLeftTopTop,
        @NonNull TextView tvRightBottom, @NonNull TextView tvRightMiddle,
        @NonNull TextView tvRightMiddle2, @NonNull TextView tvRightMiddle3,
        @NonNull TextView tvRightMiddle4, @NonNull TextView tvRightTop,
        @NonNull FrameLayout container) {
        // Must come first under Java rules. _localFieldCount is passed through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCenter = btnCenter;
        this.btnLeft = btnLeft;
        this.btnLeftBottom = btnLeftBottom;
        this.btnLeftBottomTop = btnLeftBottomTop;
        this.btnLeftControlBottom = btnLeftControlBottom;
        this.btnLeftControlMiddle = btnLeftControlMiddle;
        this.btnLeftControlTop = btnLeftControlTop;
        this.btnLeftMiddle = btnLeftMiddle;
        this.btnLeftMiddleMiddle = btnLeftMiddleMiddle;
        this.btnLeftMiddleTop = btnLeftMiddleTop;
        this.btnLeftTopBottom = btnLeftTopBottom;
        this.btnLeftTopCenter = btnLeftTopCenter;
        this.btnLeftTopTop = btnLeftTopTop;
        this.btnRightBottom = btnRightBottom;
        this.btnRightMiddle = btnRightMiddle;
        this.btnRightMiddle2 = btnRightMiddle2;
        this.btnRightMiddle3 = btnRightMiddle3;
        this.btnRightMiddle4 = btnRightMiddle4;
        this.btnRightMiddle5 = btnRightMiddle5;
        this.btnRightMiddle6 = btnRightMiddle6;
        this.btnRightMiddle7 = btnRightMiddle7;
        this.btnRightMiddle8 = btnRightMiddle8;
        this.btnRightMiddle9 = btnRightMiddle9;
        this.btnRightTop = btnRightTop;
        this.ivDate = ivDate;
        this.layout = layout;
        this.layoutNav = layoutNav;
        this.toolbar = toolbar;
        this.tvCenterMiddle = tvCenterMiddle;
        this.tvCenterMiddle2 = tvCenterMiddle2;
        this.tvCenterTop = tvCenterTop;
        this.tvLeft = tvLeft;
        this.tvLeftBottom = tvLeftBottom;
        this.tvLeftBottomTop = tvLeftBottomTop;
        this.tvLeftControlBottom = tvLeftControlBottom;
        this.tvLeftControlMiddle = tvLeftControlMiddle;
        this.tvLeftControlTop = tvLeftControlTop;
        this.tvLeftMiddle = tvLeftMiddle;
        this.tvLeftMiddleMiddle = tvLeftMiddleMiddle;
        this.tvLeftMiddleTop = tvLeftMiddleTop;
        this.tvLeftTopBottom = tvLeftTopBottom;
        this.tvLeftTopCenter = tvLeftTopCenter;
        this.tvLeftTopTop = tvLeftTopTop;
        this.tvRightBottom = tvRightBottom;
        this.tvRightMiddle = tvRightMiddle;
        this.tvRightMiddle2 = tvRightMiddle2;
        this.tvRightMiddle3 = tvRightMiddle3;
        this.tvRightMiddle4 = tvRightMiddle4;
        this.tvRightTop = tvRightTop;
        // Assigned last, matching its place as the final parameter.
        this.container = container;
    }
}
