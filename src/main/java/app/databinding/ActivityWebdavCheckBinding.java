/*
 * Connects an inflated activity_webdav_check view tree to a binding object.
 * ViewDataBinding.mapBindings fills a nine-slot array from the root and the eight ids registered
 * below, and the private constructor casts slots 1 to 8 into the arguments of LoginFormBinding2 in
 * the same order. The root is then untagged, linked to this binding and marked dirty. As nothing
 * is bound, executeBindings only resets the flag that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmailAutoCompleteEditText;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of the activity_webdav_check layout: a LinearLayout root and the views of LoginFormBinding2, each found by the id named like its field.
 */
public class ActivityWebdavCheckBinding extends LoginFormBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The index of each id is the array slot its view lands in; the constructor depends on
        // this exact numbering.
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.emailInput, 2);
        sViewsWithIds.put(R.id.passwordInput, 3);
        sViewsWithIds.put(R.id.urlInput, 4);
        sViewsWithIds.put(R.id.loadingLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tipText, 7);
        sViewsWithIds.put(R.id.tipText2, 8);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebdavCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root at 0 and the eight ids, tipText2 being the last at 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWebdavCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (EmailAutoCompleteEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (EmailAutoCompleteEditText) bindings[4]
            , (LinearLayout) bindings[5]
            , (Toolbar) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no bound expressions to apply.
            mDirtyFlags = 0x0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released so the scheduling call does not hold this object's
        // monitor.
        requestRebind();
    }
}
