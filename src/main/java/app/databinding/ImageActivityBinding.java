/*
 * Gives typed access to an image screen's views: a root LinearLayout, a toolbar, title, subtitle
 * and count texts, a CustomInsetFrameLayout and a FixedViewPager. It also declares one layout
 * variable of type ImageActivity. A subclass passes the views to the protected constructor, which
 * stores them in public final fields, and it implements setActivity to take the variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.view.CustomInsetFrameLayout;
import com.eldaza.day.view.FixedViewPager;

public abstract class ImageActivityBinding extends ViewDataBinding {
  /**
   * Starts as null, the Java default for fields, and is protected so a subclass can assign it.
   */
  protected ImageActivity mActivity;

  @NonNull
  public final CustomInsetFrameLayout insetLayout;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FixedViewPager viewPager;

  protected ImageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, Toolbar toolbar, CustomInsetFrameLayout insetLayout, TextView tvTitle,
      TextView tvSubtitle, TextView tvCount, FixedViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.toolbar = toolbar;
    this.insetLayout = insetLayout;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvCount = tvCount;
    this.viewPager = viewPager;
  }

  public abstract void setActivity(@Nullable ImageActivity activity);
}
