/*
 * Binds the fingerprint screen layout, which has no toolbar: a message TextView, an ImageView, a
 * lock Button and a bottom ImageView are found by id under a root LinearLayout. The constructor
 * resolves them and marks the binding dirty. With no variables declared, executeBindings only
 * clears that mark.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class FingerActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    public final Button btnLock;
    public final ImageView ivBottom;
    private final LinearLayout rootLayout;
    /**
     * Filled from the view with id tvFinger (slot 2), so the field name and the layout id differ;
     * search for either when changing the layout.
     */
    public final ImageView fingerImage;
    public final TextView tvMsg;
    static {
        sViewsWithIds.put(R.id.tvMsg, 1);
        sViewsWithIds.put(R.id.tvFinger, 2);
        sViewsWithIds.put(R.id.btnLock, 3);
        sViewsWithIds.put(R.id.ivBottom, 4);
    }
    public FingerActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, tvMsg 1, tvFinger 2, btnLock 3, ivBottom 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnLock = ((Button) bindings[3]);
        this.ivBottom = ((ImageView) bindings[4]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.fingerImage = ((ImageView) bindings[2]);
        this.tvMsg = ((TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
    public static FingerActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only "layout/activity_finger_0" passes; any other tag, null included, throws.
        if (!"layout/activity_finger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FingerActivityBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero only from an invalidateAll until the next executeBindings pass resets it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag with 1 and then asks the base class to schedule a rebind.
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
