/*
 * Binds a two-slot layout, a FrameLayout root plus one TextView, to TextOnlyBinding. mapBindings
 * puts the root in slot 0 and the view with id R.id.tvHint in slot 1. The private constructor
 * passes that TextView up, then keeps the root and registers this binding on it. The flag methods
 * only mark and clear a requested rebind, because nothing is bound from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class HintBinding extends TextOnlyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final FrameLayout mRootLayout;


    public HintBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: index 0 for the root and index 1 for the single table entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag((Object)null);
        setRootTag(root);
        // Ensures the binding is marked pending and a pass is scheduled right after construction.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }


    static {
        sViewsWithIds.put(R.id.tvHint, 1);
    }
}
