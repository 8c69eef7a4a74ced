/*
 * Holds sixteen view references for a content screen: an image button, two linear layouts, a
 * relative container, six images and six texts. A subclass passes each view to the protected
 * constructor. The constructor forwards the component, root and local field count to
 * ViewDataBinding, then assigns each field from the parameter of the same name. Nothing here binds
 * data or reacts to changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract main content.
 */
public abstract class MainContentBinding extends ViewDataBinding {
    public final ImageButton btnImage;
    public final LinearLayout llFirst;
    public final RelativeLayout rlContainer;
    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final ImageView ivThird;
    public final ImageView ivFourth;
    public final ImageView ivFifth;
    public final ImageView ivSixth;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    public final TextView tvFourth;
    public final TextView tvFifth;
    public final TextView tvSixth;
    public final LinearLayout llSecond;
    /**
     * The parameters are positional, and llSecond comes last, after the six texts. Views of the
     * same type, such as the six images, six texts or two linear layouts, can be swapped by a
     * subclass without any compile error.
     */
    protected MainContentBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton btnImage
        , LinearLayout llFirst
        , RelativeLayout rlContainer
        , ImageView ivFirst
        , ImageView ivSecond
        , ImageView ivThird
        , ImageView ivFourth
        , ImageView ivFifth
        , ImageView ivSixth
        , TextView tvFirst
        , TextView tvSecond
        , TextView tvThird
        , TextView tvFourth
        , TextView tvFifth
        , TextView tvSixth
        , LinearLayout llSecond) {
        super(bindingComponent, root, localFieldCount);
        this.btnImage = btnImage;
        this.llFirst = llFirst;
        this.rlContainer = rlContainer;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.ivFifth = ivFifth;
        this.ivSixth = ivSixth;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
        this.llSecond = llSecond;
    }
}
