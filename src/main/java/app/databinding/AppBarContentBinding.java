/*
 * Holds direct references to the views of an app bar layout: the AppBarLayout itself, a Toolbar
 * with a title TextView, a FrameLayout, two LinearLayouts and forty-nine numbered image views. The
 * class is abstract and its constructor is protected, so only a subclass can build it. That
 * subclass hands in views it has already located under the root, and this class only stores them
 * in final fields. Nothing here binds data or listens for changes, so rebinding is left to the
 * base ViewDataBinding, and the local field count passes through unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field is final and set once in the constructor, so a view reference taken from a binding
 * stays the same for that binding's lifetime. Callers reach the views through these fields instead
 * of looking them up by id.
 */
public abstract class AppBarContentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The image views are named icon1 through icon49 and are told apart only by that number. Which
   * picture each one shows comes from the views the subclass passes in, not from anything in this
   * class.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ImageView icon13;

  @NonNull
  public final ImageView icon14;

  @NonNull
  public final ImageView icon15;

  @NonNull
  public final ImageView icon16;

  @NonNull
  public final ImageView icon17;

  @NonNull
  public final ImageView icon18;

  @NonNull
  public final ImageView icon19;

  @NonNull
  public final ImageView icon20;

  @NonNull
  public final ImageView icon21;

  @NonNull
  public final ImageView icon22;

  @NonNull
  public final ImageView icon23;

  @NonNull
  public final ImageView icon24;

  @NonNull
  public final ImageView icon25;

  @NonNull
  public final ImageView icon26;

  @NonNull
  public final ImageView icon27;

  @NonNull
  public final ImageView icon28;

  @NonNull
  public final ImageView icon29;

  @NonNull
  public final ImageView icon30;

  @NonNull
  public final ImageView icon31;

  @NonNull
  public final ImageView icon32;

  @NonNull
  public final ImageView icon33;

  @NonNull
  public final ImageView icon34;

  @NonNull
  public final ImageView icon35;

  @NonNull
  public final ImageView icon36;

  @NonNull
  public final ImageView icon37;

  @NonNull
  public final ImageView icon38;

  @NonNull
  public final ImageView icon39;

  @NonNull
  public final ImageView icon40;

  @NonNull
  public final ImageView icon41;

  @NonNull
  public final ImageView icon42;

  @NonNull
  public final ImageView icon43;

  @NonNull
  public final ImageView icon44;

  @NonNull
  public final ImageView icon45;

  @NonNull
  public final ImageView icon46;

  @NonNull
  public final ImageView icon47;

  @NonNull
  public final ImageView icon48;

  @NonNull
  public final ImageView icon49;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  protected AppBarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4,
      ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9,
      ImageView icon10, ImageView icon11, ImageView icon12, ImageView icon13, ImageView icon14,
      ImageView icon15, ImageView icon16, ImageView icon17, ImageView icon18, ImageView icon19,
      ImageView icon20, ImageView icon21, ImageView icon22, ImageView icon23, ImageView icon24,
      ImageView icon25, ImageView icon26, ImageView icon27, ImageView icon28, ImageView icon29,
      ImageView icon30, ImageView icon31, ImageView icon32, ImageView icon33, ImageView icon34,
      ImageView icon35, ImageView icon36, ImageView icon37, ImageView icon38, ImageView icon39,
      ImageView icon40, ImageView icon41, ImageView icon42, ImageView icon43, ImageView icon44,
      ImageView icon45, ImageView icon46, ImageView icon47, ImageView icon48, ImageView icon49,
      Toolbar toolbar, TextView titleText, FrameLayout frameLayout, LinearLayout linearLayout1,
      LinearLayout linearLayout2) {
    // The base constructor must run before any field is stored. It records the binding component,
    // the root view and how many observable local fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments copy references only; the views themselves stay in the view hierarchy
    // under the root.
    this.appBar = appBar;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.icon11 = icon11;
    this.icon12 = icon12;
    this.icon13 = icon13;
    this.icon14 = icon14;
    this.icon15 = icon15;
    this.icon16 = icon16;
    this.icon17 = icon17;
    this.icon18 = icon18;
    this.icon19 = icon19;
    this.icon20 = icon20;
    this.icon21 = icon21;
    this.icon22 = icon22;
    this.icon23 = icon23;
    this.icon24 = icon24;
    this.icon25 = icon25;
    this.icon26 = icon26;
    this.icon27 = icon27;
    this.icon28 = icon28;
    this.icon29 = icon29;
    this.icon30 = icon30;
    this.icon31 = icon31;
    this.icon32 = icon32;
    this.icon33 = icon33;
    this.icon34 = icon34;
    this.icon35 = icon35;
    this.icon36 = icon36;
    this.icon37 = icon37;
    this.icon38 = icon38;
    this.icon39 = icon39;
    this.icon40 = icon40;
    this.icon41 = icon41;
    this.icon42 = icon42;
    this.icon43 = icon43;
    this.icon44 = icon44;
    this.icon45 = icon45;
    this.icon46 = icon46;
    this.icon47 = icon47;
    this.icon48 = icon48;
    this.icon49 = icon49;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.frameLayout = frameLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
  }
}
