/*
 * Locates the card, image and three text views of a memory item under a FrameLayout root and
 * passes them to the parent constructor. A dirty-flag field records a pending rebind. It is set by
 * invalidateAll at the end of construction and cleared by executeBindings, which updates no views
 * because nothing is bound to variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class MemoryRandomItemBindingImpl extends MemoryRandomItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots by put order: card 1, image 2, title 3, content 4, date 5. Slot 0 is the
        // FrameLayout root.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.ivImg, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvDate, 5);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MemoryRandomItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six entries: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MemoryRandomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes are not in sequence. tvTitle is in slot 3 but is the parent's last
        // parameter, while tvContent (4) and tvDate (5) are passed before it.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // views
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's marker tag so setRootTag can attach this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Only resets the flags, because there are no variables to bind into these views.
                this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
