/*
 * Gives typed access to every view of the vh_diary_time_line_card layout. These are a selection
 * check box, six image views, time, content, tag and footer containers, a card, and text views for
 * title, date, weather, location, mood and content. A subclass passes the found views to the
 * protected constructor, and the static bind methods turn an inflated root view into that
 * subclass.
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
import com.google.android.flexbox.FlexboxLayout;

/**
 * All view fields are final and set once in the constructor, so a binding keeps pointing at the
 * views of the one root it was built for.
 */
public abstract class DiaryCardBinding2 extends ViewDataBinding {

    // views
    public final CheckBox checkBox;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final ImageView ivTop;
    public final ImageView ivBottom;
    public final ImageView ivCover;
    public final ImageView ivStamp;
    public final LinearLayout timeLayout;
    public final LinearLayout contentLayout;
    public final FlexboxLayout tagLayout;
    public final CardView card;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvWeather;
    public final TextView tvLocation;
    public final TextView tvMood;
    public final TextView tvContent;
    public final LinearLayout footerLayout;

    /**
     * Arguments are positional, and several share a type: six ImageViews, seven TextViews and
     * three LinearLayouts. A subclass that swaps two of them still compiles but ties the wrong
     * view to the field.
     */
    protected DiaryCardBinding2(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox
            , ImageView ivLeft, ImageView ivRight, ImageView ivTop, ImageView ivBottom
            , ImageView ivCover, ImageView ivStamp, LinearLayout timeLayout
            , LinearLayout contentLayout, FlexboxLayout tagLayout
            , CardView card, TextView tvTime, TextView tvTitle, TextView tvDate, TextView tvWeather
            , TextView tvLocation, TextView tvMood, TextView tvContent, LinearLayout footerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivTop = ivTop;
        this.ivBottom = ivBottom;
        this.ivCover = ivCover;
        this.ivStamp = ivStamp;
        this.timeLayout = timeLayout;
        this.contentLayout = contentLayout;
        this.tagLayout = tagLayout;
        this.card = card;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvDate = tvDate;
        this.tvWeather = tvWeather;
        this.tvLocation = tvLocation;
        this.tvMood = tvMood;
        this.tvContent = tvContent;
        this.footerLayout = footerLayout;
    }

    @Deprecated
    public static DiaryCardBinding2 bindWithComponent(View root, Object bindingComponent) {
        return (DiaryCardBinding2) ViewDataBinding.bind(bindingComponent, root,
                R.layout.vh_diary_time_line_card);
    }

    /**
     * Meant for callers without their own binding component; it forwards DataBindingUtil's default
     * component, which may be null.
     */
    public static DiaryCardBinding2 bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
