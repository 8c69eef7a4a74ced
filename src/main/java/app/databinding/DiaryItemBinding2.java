/*
 * Exposes the views of the vh_diary_3 layout as public final fields: a check box, two images, two
 * inner layouts, a card and six text views. A subclass fills them through the protected
 * constructor once the ViewDataBinding base is set up. Callers get an instance for an already
 * inflated root through bind, which supplies the default binding component to the deprecated
 * overload. That overload has ViewDataBinding bind the root against the vh_diary_3 layout id and
 * casts the result.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class DiaryItemBinding2 extends ViewDataBinding {
    /**
     * Views are matched by position, so a subclass must pass them in this parameter order, which
     * differs from the type-grouped order of the field declarations below.
     */
    protected DiaryItemBinding2(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkBox
            , ImageView startImage
            , ImageView endImage
            , LinearLayout contentLayout
            , LinearLayout actionLayout
            , CardView cardView
            , TextView textOne
            , TextView textTwo
            , TextView textThree
            , TextView textFour
            , TextView textFive
            , TextView textSix
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.startImage = startImage;
        this.endImage = endImage;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.cardView = cardView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    // Fields
    public final CardView cardView;
    public final CheckBox checkBox;
    public final LinearLayout actionLayout;
    public final LinearLayout contentLayout;
    public final ImageView endImage;
    public final ImageView startImage;
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textSix;
    public final TextView textThree;
    public final TextView textTwo;

    /**
     * Binds a view inflated from the vh_diary_3 layout.
     *
     * @param root The view to bind to.
     * @param bindingComponent The binding component to use.
     */
    @Deprecated
    public static DiaryItemBinding2 bind(View root, Object bindingComponent) {
        // The cast succeeds only if the binding returned for this layout id is a DiaryItemBinding2
        // or a subclass of it.
        return (DiaryItemBinding2)ViewDataBinding.bind(bindingComponent, root, R.layout.vh_diary_3);
    }

    /**
     * Binds a view inflated from the vh_diary_3 layout, using the default binding component.
     *
     * @param root The view to bind to.
     */
    public static DiaryItemBinding2 bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

}
