/*
 * Builds the search screen binding. mapBindings walks the inflated tree and fills a twelve-slot
 * array, and the private constructor casts eleven slots into the superclass views while keeping
 * the root LinearLayout from slot 0. The layout binds no expressions, so the only state is
 * dirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Fills ToolbarRecyclerBinding from the search layout. Keys are R.id ids and values are slots
 * in the bindings array.
 */
public class SearchBindingImpl extends ToolbarRecyclerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.vgSearch, 3);
    sViewsWithIds.put(R.id.btnBack, 4);
    sViewsWithIds.put(R.id.etSearch, 5);
    sViewsWithIds.put(R.id.btnClear, 6);
    sViewsWithIds.put(R.id.add, 7);
    sViewsWithIds.put(R.id.btnCancel, 8);
    sViewsWithIds.put(R.id.recyclerView, 9);
    sViewsWithIds.put(R.id.tv_empty, 10);
    sViewsWithIds.put(R.id.fab, 11);
  }
  // views
  private final android.widget.LinearLayout rootView;

  public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: slot 0 for the root and slots 1 to 11 from the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is the superclass's, not the slots': the LinearLayout with id add from slot 7
        // comes first, and the title from slot 2 is second to last. The two ImageButtons, btnBack
        // in slot 4 and btnClear in slot 6, share a type, so swapping them compiles but crosses
        // the buttons.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageButton) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.eldaza.day.view.EmptyRecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // At this point dirtyFlags holds all ones from its initializer. This call sets it to 0x1
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
              return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0 under the lock, then calls requestRebind() after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirtyFlags
    private long dirtyFlags = 0xffffffffffffffffL;
}
