/*
 * Exposes the thirteen views of a diary list item as final public fields: a checkbox, five image
 * views, a CardView and six text views. The static bind methods attach to a view already inflated
 * from R.layout.vh_diary_2 rather than inflating one. The one-argument form supplies the default
 * data binding component and delegates to the two-argument form, which returns the binding cast to
 * this type.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * A list item representing a piece of content.
 */
public abstract class DiaryItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cb;

    @NonNull
    public final ImageView ivAudio;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final ImageView ivMood;

    /**
     * This root field holds the card inside the layout. It is not the view passed to the
     * constructor as _root; in the subclass that view is the outer LinearLayout.
     */
    @NonNull
    public final CardView root;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvSync;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the alphabetical order of the fields, from cb to tvTitle. Many share the
     * type ImageView or TextView, so swapping two of them still compiles but stores the wrong view
     * in a field.
     */
    protected DiaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull CheckBox cb, @NonNull ImageView ivAudio, @NonNull ImageView ivBg,
        @NonNull ImageView ivImg, @NonNull ImageView ivLock, @NonNull ImageView ivMood,
        @NonNull CardView root, @NonNull TextView tvCategory, @NonNull TextView tvContent,
        @NonNull TextView tvDay, @NonNull TextView tvMsg, @NonNull TextView tvSync,
        @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.ivAudio = ivAudio;
        this.ivBg = ivBg;
        this.ivImg = ivImg;
        this.ivLock = ivLock;
        this.ivMood = ivMood;
        this.root = root;
        this.tvCategory = tvCategory;
        this.tvContent = tvContent;
        this.tvDay = tvDay;
        this.tvMsg = tvMsg;
        this.tvSync = tvSync;
        this.tvTitle = tvTitle;
    }

    /**
     * Looks up the binding for an existing view with the default component, so callers need not
     * pass one.
     */
    public static DiaryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiaryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding mapper which binding class to build for this view. The
        // result is cast to DiaryItemBinding.
        return (DiaryItemBinding) ViewDataBinding.bind(component, view, R.layout.vh_diary_2);
    }
}
