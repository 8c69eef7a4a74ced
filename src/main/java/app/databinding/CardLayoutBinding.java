/*
 * Holds direct references to the views of a card screen: a card container, a toolbar, nine linear
 * layouts and ten text views. A subclass passes views it has already found to the protected
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view in a public final field. Callers read views straight from
 * these fields without any lookup. Nothing here binds data; the class only keeps references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends ViewDataBinding {
    // views
    public final androidx.cardview.widget.CardView cardView;
  public final android.widget.LinearLayout llContainer;
  public final android.widget.LinearLayout llContent;
  public final android.widget.LinearLayout llTop;
  public final android.widget.LinearLayout llMiddle;
  public final android.widget.LinearLayout llBottom;
  public final android.widget.LinearLayout llExtra1;
  public final android.widget.LinearLayout llExtra2;
  public final android.widget.LinearLayout llExtra3;
  public final android.widget.LinearLayout llExtra4;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvSubtitle;
  public final android.widget.TextView tvDay;
  public final android.widget.TextView tvLocation;
  public final android.widget.TextView tvWeather;
  public final android.widget.TextView tvNumTitle;
  public final android.widget.TextView tvNum;
  public final android.widget.TextView tvTextTitle;
  public final android.widget.TextView tvText;
  public final android.widget.TextView tvPicTitle;

    /**
     * Arguments are positional, and each one is assigned to the field of the same name. Swapping
     * two arguments of the same type, such as tvNum and tvNumTitle, still compiles but leaves
     * those fields pointing at each other's views.
     */
    protected CardLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.LinearLayout llContainer
        , android.widget.LinearLayout llContent
        , android.widget.LinearLayout llTop
        , android.widget.LinearLayout llMiddle
        , android.widget.LinearLayout llBottom
        , android.widget.LinearLayout llExtra1
        , android.widget.LinearLayout llExtra2
        , android.widget.LinearLayout llExtra3
        , android.widget.LinearLayout llExtra4
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvDay
        , android.widget.TextView tvLocation
        , android.widget.TextView tvWeather
        , android.widget.TextView tvNumTitle
        , android.widget.TextView tvNum
        , android.widget.TextView tvTextTitle
        , android.widget.TextView tvText
        , android.widget.TextView tvPicTitle
    ) {
        // The superclass call has to come first. localFieldCount tells ViewDataBinding how many
        // observable fields to track, and the final view fields can only be assigned after it
        // returns.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.llContainer = llContainer;
        this.llContent = llContent;
        this.llTop = llTop;
        this.llMiddle = llMiddle;
        this.llBottom = llBottom;
        this.llExtra1 = llExtra1;
        this.llExtra2 = llExtra2;
        this.llExtra3 = llExtra3;
        this.llExtra4 = llExtra4;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvDay = tvDay;
        this.tvLocation = tvLocation;
        this.tvWeather = tvWeather;
        this.tvNumTitle = tvNumTitle;
        this.tvNum = tvNum;
        this.tvTextTitle = tvTextTitle;
        this.tvText = tvText;
        this.tvPicTitle = tvPicTitle;
    }

}
