/*
 * Binds a settings layout with nine slots: the root LinearLayout in slot 0 and eight ids in slots
 * 1 to 8. mapBindings fills them, and they are passed to the superclass constructor in its own
 * parameter order. No expressions are bound, so executeBindings only resets the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class SettingsBindingImpl2 extends SettingsBinding7 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tvTipSync, 3);
    sViewsWithIds.put(R.id.tvTipSyncDesc, 4);
    sViewsWithIds.put(R.id.viewSync, 5);
    sViewsWithIds.put(R.id.viewAuto, 6);
    sViewsWithIds.put(R.id.viewWifi, 7);
    sViewsWithIds.put(R.id.btnPay, 8);
  }
  // views
  private final android.widget.LinearLayout rootLayout;

  public SettingsBindingImpl2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

    private SettingsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (viewAuto) is passed before slot 5 (viewSync) to match the superclass parameter
        // order. All three SettingItemView arguments share a type, so reordering them compiles but
        // swaps the fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.eldaza.day.view.SettingItemView) bindings[6]
            , (com.eldaza.day.view.SettingItemView) bindings[5]
            , (com.eldaza.day.view.SettingItemView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and asks for a rebind; executeBindings
        // later clears them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, for example right after construction when dirtyFlags is
        // 0x1.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
              return true;
            }
        }
        return false;
    }

    /**
     * Resets the flags to bit 0 alone before calling requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirtyFlags
    private long dirtyFlags = 0xffffffffffffffffL;
}
