/*
 * Maps a LinearLayout-rooted web page layout into an array and passes eleven views to its
 * superclass: a WebView, a toolbar and its title, zoom controls in a card, and an address area
 * with a title, a count text and a next button. The root is kept in a private field, since it is
 * not one of those arguments. With nothing to bind from variables, one dirty flag runs the rebind
 * cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class WebViewBinding2 extends WebPageBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webView, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tvToolbarTitle, 3);
    sViewsWithIds.put(R.id.vgZoom, 4);
    sViewsWithIds.put(R.id.ibSmall, 5);
    sViewsWithIds.put(R.id.ibLarge, 6);
    sViewsWithIds.put(R.id.vgAddress, 7);
    sViewsWithIds.put(R.id.llTitle, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
    sViewsWithIds.put(R.id.tvCount, 10);
    sViewsWithIds.put(R.id.btnNext, 11);
  }
  // all flags set until the first executeBindings
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout rootLayout;

  public WebViewBinding2(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root at 0 plus the eleven ids above at 1 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor, starting with the next button in slot 11 and
    // ending with the WebView in slot 1. Changing an id's slot therefore means updating both the
    // map above and the matching cast here.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (android.webkit.WebView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag so that the first pending rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
