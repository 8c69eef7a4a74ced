/*
 * Keeps typed references to the views of one list-row layout and adds static helpers that attach a
 * binding to an existing view. The layout holds a check box, four image views, four linear
 * layouts, a flexbox, a card view and seven text views. Both bind overloads end in
 * ViewDataBinding.bind with R.layout.vh_diary_5 and cast the result to this type. For that reason,
 * the view passed in must be the root of a view inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class DiaryViewHolderBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final FlexboxLayout flexboxLayout;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final LinearLayout linearLayout4;

    /**
     * This follows the same pattern as the other bindings. The component, root and field count go
     * to the super class, then each view is stored in the field of the same name. Same-typed
     * arguments are matched only by position.
     */
    protected DiaryViewHolderBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBox checkBox
        , ImageView imageView1
        , ImageView imageView2
        , ImageView imageView3
        , ImageView imageView4
        , LinearLayout linearLayout1
        , LinearLayout linearLayout2
        , FlexboxLayout flexboxLayout
        , LinearLayout linearLayout3
        , CardView cardView
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , LinearLayout linearLayout4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.flexboxLayout = flexboxLayout;
        this.linearLayout3 = linearLayout3;
        this.cardView = cardView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.linearLayout4 = linearLayout4;
    }

    /**
     * Delegates to the two-argument overload, using whatever default component DataBindingUtil
     * currently holds.
     */
    public static DiaryViewHolderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated, so callers should prefer the one-argument overload above.
     */
    @Deprecated
    public static DiaryViewHolderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for this layout id is a DiaryViewHolderBinding. A
        // view from a different layout would not yield this type.
        return (DiaryViewHolderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.vh_diary_5);
    }
}
