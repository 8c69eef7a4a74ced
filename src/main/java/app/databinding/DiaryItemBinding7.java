/*
 * Holds typed references to the views of a diary item and offers static helpers that attach a
 * binding to an already inflated item view. bind passes the default binding component to
 * bindWithComponent. bindWithComponent asks ViewDataBinding.bind for the binding of the vh_diary
 * layout and casts the result. Fields are assigned once in the constructor from views an
 * implementing subclass supplies, and no variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class DiaryItemBinding7 extends ViewDataBinding {

    public final ImageView arrowIcon;

    public final ImageView avatarView;

    public final CheckBox checkBox;

    public final CardView cardView;

    public final LinearLayout contentLayout;

    public final TextView dayText;

    public final TextView eventText;

    public final LinearLayout footerLayout;

    public final FlexboxLayout flexLayout;

    public final ImageView flagIcon;

    public final TextView locationText;

    public final TextView moodText;

    public final ImageView moreIcon;

    public final TextView timeText;

    public final TextView lunarText;

    public final TextView tagText;

    public final LinearLayout tagsLayout;

    public final ImageView statusIcon;

    public final TextView weekText;

    /**
     * Subclasses must pass views in this parameter order, which differs from field order. Many
     * parameters share a type, so a mismatch compiles and silently swaps views, such as dayText
     * and weekText.
     */
    protected DiaryItemBinding7(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ImageView avatarView
        , ImageView statusIcon
        , ImageView flagIcon
        , ImageView moreIcon
        , ImageView arrowIcon
        , LinearLayout tagsLayout
        , FlexboxLayout flexLayout
        , TextView weekText
        , TextView dayText
        , TextView lunarText
        , TextView eventText
        , TextView tagText
        , TextView timeText
        , TextView locationText
        , TextView moodText
        , CardView cardView
        , LinearLayout contentLayout
        , LinearLayout footerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.avatarView = avatarView;
        this.statusIcon = statusIcon;
        this.flagIcon = flagIcon;
        this.moreIcon = moreIcon;
        this.arrowIcon = arrowIcon;
        this.tagsLayout = tagsLayout;
        this.flexLayout = flexLayout;
        this.weekText = weekText;
        this.dayText = dayText;
        this.lunarText = lunarText;
        this.eventText = eventText;
        this.tagText = tagText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.moodText = moodText;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    @Deprecated
    public static DiaryItemBinding7 bindWithComponent(View _root, Object _bindingComponent) {
        // The layout id decides which binding ViewDataBinding.bind produces, and the cast relies
        // on the view having been inflated from vh_diary.
        return (DiaryItemBinding7)ViewDataBinding.bind(_bindingComponent, _root, R.layout.vh_diary);
    }

    /**
     * Preferred entry point over the deprecated bindWithComponent; it supplies the default binding
     * component, so callers pass only the view.
     */
    public static DiaryItemBinding7 bind(View _root) {
        return bindWithComponent(_root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
