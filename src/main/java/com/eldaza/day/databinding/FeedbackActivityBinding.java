/*
 * Binds the feedback screen layout: the constructor maps the root LinearLayout, app bar, toolbar,
 * two EditText fields, an ImageView and three TextViews into final fields. btnCopy and btnSupport
 * are typed as TextView, not Button, so any code that uses them gets TextView methods only. No
 * variables are bound, so each executeBindings pass only clears the dirty flag set by
 * invalidateAll.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class FeedbackActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;
    public final AppBarLayout appBarLayout;
    public final TextView btnCopy;
    public final TextView btnSupport;
    public final EditText etContent;
    public final EditText etEmail;
    public final ImageView image;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView tvMail;
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.etContent, 3);
        sViewsWithIds.put(R.id.etEmail, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.btnCopy, 6);
        sViewsWithIds.put(R.id.btnSupport, 7);
        sViewsWithIds.put(R.id.tvMail, 8);
    }
    public FeedbackActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 and the ids mapped to 1 through 8 in the static block, so the
        // count is 8 plus one.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBarLayout = ((AppBarLayout) bindings[1]);
        // btnCopy is slot 6 and btnSupport slot 7, matching the static map rather than the
        // declaration order.
        this.btnCopy = ((TextView) bindings[6]);
        this.btnSupport = ((TextView) bindings[7]);
        this.etContent = ((EditText) bindings[3]);
        this.etEmail = ((EditText) bindings[4]);
        this.image = ((ImageView) bindings[5]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.toolbar = ((Toolbar) bindings[2]);
        this.tvMail = ((TextView) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }
    public static FeedbackActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root view tagged with anything other than "layout/activity_feedback_0", or not tagged
        // at all, causes a RuntimeException.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackActivityBinding(bindingComponent, view);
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
        // The flag is read under the same lock that executeBindings and invalidateAll use, so a
        // reset made on another thread is seen here.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 2; hasPendingBindings only checks for nonzero, so it reports a
                // pending pass just as any other value would.
                dirtyFlags = 2;
        }
        requestRebind();
    }
}
