/*
 * Binds the about layout's views. mapBindings walks the root into a 15-slot array; the private
 * constructor casts slots 1 to 14 to the view types RecordToolsBinding takes and keeps slot 0, the
 * LinearLayout root, for itself. No variables are bound, so the dirty flag only records whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Binding of the activity_about layout: a LinearLayout root and the views of RecordToolsBinding, each found by the id named like its field.
 */
public class ActivityAboutBinding extends RecordToolsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The slot must match the cast at the
        // same position in the constructor; for example, toolbar at 2 is cast to Toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.hint, 5);
        sViewsWithIds.put(R.id.countText, 6);
        sViewsWithIds.put(R.id.dateText, 7);
        sViewsWithIds.put(R.id.timeText, 8);
        sViewsWithIds.put(R.id.quotaText, 9);
        sViewsWithIds.put(R.id.tagText, 10);
        sViewsWithIds.put(R.id.noteText, 11);
        sViewsWithIds.put(R.id.actionsLayout, 12);
        sViewsWithIds.put(R.id.toolsLayout, 13);
        sViewsWithIds.put(R.id.formatLayout, 14);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings reports true until executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is slot 0 for the root plus the 14 ids above; a null sIncludes means there are no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Toolbar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
        requestRebind();
    }
}
