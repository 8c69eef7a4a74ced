/*
 * Finds a title, a tip text and the btnSync and btnOk buttons under a FrameLayout root, and passes
 * them to TipLoginBackupBinding. No variables are bound, so executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package app.databinding;

public class SyncDialogBinding extends TipLoginBackupBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.tvTitle, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTip, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.btnSync, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.btnOk, 4);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private long dirtyFlags = -1L;


    public SyncDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Five slots hold the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SyncDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Arguments run in reverse slot order, from 4 down to 1: btnOk, btnSync, tvTip, then
        // tvTitle.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's layout tag and then calling setRootTag replaces that tag with this
        // binding, so the view maps back to this object. invalidateAll then schedules the first
        // pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
