/*
 * Holds a record-model row's name and time TextViews under a LinearLayout root. The constructor
 * resolves the three views with mapBindings, binds itself to the root and schedules a first pass
 * by marking itself dirty. No variables are declared, so that pass only clears the dirty flags and
 * the texts are set through the public fields.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class RecordModelItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvName;
    public final TextView tvTime;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RecordModelItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root occupies slot 0 without an id entry; tvName and tvTime are placed at 1 and 2
        // through sViewsWithIds.
        Object[] bindings = this.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvName = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        this.setRootTag(root);
        this.markDirty();
    }

    public static RecordModelItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a missing or different tag throws with the tag in
        // the message.
        if (!"layout/vh_record_model_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new RecordModelItemBinding(bindingComponent, view);
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags under the lock is the whole pass, since no view depends on them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // 1 marks a pending pass; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
    }
}
