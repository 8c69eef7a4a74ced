/*
 * Holds the views of a screen built around an XQJustifyTextView. These include a toolbar and save
 * button, a header, a cover image with the flImage and flContainer frames, and a NestedScrollView.
 * There are also text views for date, weather, location, mood, tag, count and time, plus llTop and
 * llBottom layouts. A subclass locates them and calls the protected constructor, and no data is
 * bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.XQJustifyTextView;

public abstract class JustifyTextBinding extends ViewDataBinding {
    public final TextView tvHeader;
    public final Button btnSave;
    public final FrameLayout flContainer;
    public final ImageView ivCover;
    public final FrameLayout flImage;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    public final TextView tvDate;
    public final TextView tvWeather;
    public final XQJustifyTextView justifyText;
    public final TextView tvLocation;
    public final TextView tvMood;
    public final TextView tvTag;
    public final TextView tvCount;
    public final TextView tvTime;
    public final LinearLayout llBottom;
    public final LinearLayout llTop;
    /**
     * There are seventeen positional arguments. Eight are TextViews, and two each are FrameLayouts
     * and LinearLayouts, so a misordered call compiles and silently wires the wrong views to
     * fields.
     */
    protected JustifyTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvHeader
        , Button btnSave
        , FrameLayout flContainer
        , ImageView ivCover
        , FrameLayout flImage
        , NestedScrollView scrollView
        , Toolbar toolbar
        , TextView tvDate
        , TextView tvWeather
        , XQJustifyTextView justifyText
        , TextView tvLocation
        , TextView tvMood
        , TextView tvTag
        , TextView tvCount
        , TextView tvTime
        , LinearLayout llBottom
        , LinearLayout llTop
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeader = tvHeader;
        this.btnSave = btnSave;
        this.flContainer = flContainer;
        this.ivCover = ivCover;
        this.flImage = flImage;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvWeather = tvWeather;
        this.justifyText = justifyText;
        this.tvLocation = tvLocation;
        this.tvMood = tvMood;
        this.tvTag = tvTag;
        this.tvCount = tvCount;
        this.tvTime = tvTime;
        this.llBottom = llBottom;
        this.llTop = llTop;
    }
}
