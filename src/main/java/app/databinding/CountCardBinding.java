/*
 * Binds a FrameLayout-rooted layout to the four view fields of CardItemBinding. mapBindings fills
 * five slots: slot 0 is the root and slots 1 to 4 come from the static id table. The private
 * constructor passes these slots to the superclass, then registers this binding on the root. The
 * flag methods only track whether a rebind was requested, since no data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class CountCardBinding extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final FrameLayout mRootLayout;


    public CountCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CountCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse, 4 down to 1. For example, the ImageButton comes from
        // slot 4, which the table assigns to R.id.btn.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4]
                , (TextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (CardView) bindings[1]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag((Object)null);
        setRootTag(root);
        // Sets the dirty flag and schedules a pass, so the binding reports pending bindings until
        // executeBindings clears it.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only tests for any nonzero value; the flag's bit pattern carries no other meaning here.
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
        sViewsWithIds.put(R.id.vgCardBg, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.btn, 4);
    }
}
