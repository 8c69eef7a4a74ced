/*
 * Holds final handles to a tabbed page: a SmartTabLayout, a toolbar with a title text and an
 * image, an EmptyRecyclerView and a LinearLayout, each assigned once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class TabsBaseBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final EmptyRecyclerView recyclerView;

  public final SmartTabLayout tabLayout;

  public final Toolbar toolbar;

  public final AppCompatTextView titleView;

  /**
   * In TabsPageBinding this field receives the title group from slot 2, not the root of the view
   * tree, so that subclass stores the actual root separately as rootLayout2.
   */
  public final LinearLayout rootLayout;

  protected TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, EmptyRecyclerView recyclerView, SmartTabLayout tabLayout,
      Toolbar toolbar, AppCompatTextView titleView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }
}
