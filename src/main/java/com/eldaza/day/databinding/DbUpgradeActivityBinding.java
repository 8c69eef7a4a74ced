/*
 * Binds the database-upgrade layout, which has no toolbar: a message TextView and a ProgressBar
 * are found by id under a root LinearLayout. The constructor resolves them and then marks the
 * binding dirty. The layout declares no variables, so each executeBindings pass only clears that
 * mark.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldaza.day.R;

public class DbUpgradeActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView tvMsg;
    static {
        sViewsWithIds.put(R.id.tvMsg, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    public DbUpgradeActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot order follows the static map, not the field order: tvMsg is slot 1 and progressBar
        // slot 2, which is why the casts below use reversed indices.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.progressBar = ((ProgressBar) bindings[2]);
        this.tvMsg = ((TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
    public static DbUpgradeActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_db_upgrade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DbUpgradeActivityBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under the same lock that invalidateAll uses, so an
        // invalidation made during a pass either is cleared here or leaves the flag set for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
