/*
 * Finds the profile screen's views by id and hands them to ProfileBinding. The static table
 * numbers the views 1 to 19, and mapBindings fills a 20-slot array with the root LinearLayout at
 * slot 0. The private constructor then reorders the slots into the superclass's alphabetical
 * parameter order. No variables are bound, so dirtyFlags just records whether a rebind is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.ItemView;
import com.google.android.material.appbar.AppBarLayout;

public class ProfileBindingImpl extends ProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.userNameView, 4);
        sViewsWithIds.put(R.id.nickNameView, 5);
        sViewsWithIds.put(R.id.descNameView, 6);
        sViewsWithIds.put(R.id.timeView, 7);
        sViewsWithIds.put(R.id.payView, 8);
        sViewsWithIds.put(R.id.syncView, 9);
        sViewsWithIds.put(R.id.syncTypeView, 10);
        sViewsWithIds.put(R.id.storageView, 11);
        sViewsWithIds.put(R.id.pointView, 12);
        sViewsWithIds.put(R.id.unSyncView, 13);
        sViewsWithIds.put(R.id.pwView, 14);
        sViewsWithIds.put(R.id.emailView, 15);
        sViewsWithIds.put(R.id.mobileView, 16);
        sViewsWithIds.put(R.id.wxView, 17);
        sViewsWithIds.put(R.id.tvLogout, 18);
        sViewsWithIds.put(R.id.btnDelete, 19);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true from construction. invalidateAll and
     * executeBindings then store only 1 or 0.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 20 is the slot count: one more than the highest slot, 19, which holds btnDelete.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each argument reads the slot of its parameter's field. For example, btnDelete, second in
        // the parameter list, reads slot 19, and userNameView, second to last, reads slot 4. The
        // casts fail at construction if the layout declares an id on a different view type.
        super(bindingComponent, view, 0
            , (AppBarLayout) bindings[1]
            , (Button) bindings[19]
            , (LinearLayout) bindings[3]
            , (ItemView) bindings[6]
            , (ItemView) bindings[15]
            , (ItemView) bindings[16]
            , (ItemView) bindings[5]
            , (ItemView) bindings[8]
            , (ItemView) bindings[12]
            , (ItemView) bindings[14]
            , (ItemView) bindings[11]
            , (ItemView) bindings[10]
            , (ItemView) bindings[9]
            , (ItemView) bindings[7]
            , (Toolbar) bindings[2]
            , (TextView) bindings[18]
            , (ItemView) bindings[13]
            , (ItemView) bindings[4]
            , (ItemView) bindings[17]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Queues a first executeBindings pass through requestRebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
