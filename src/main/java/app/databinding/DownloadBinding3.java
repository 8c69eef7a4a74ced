/*
 * Binds a download screen laid out in a LinearLayout: a toolbar, an image, download and store
 * buttons and a message text, forwarded to the ToolbarBinding2 constructor. Views are mapped into
 * a six-slot array, cast and handed up, then invalidateAll sets mDirtyFlags to 0x1 and requests a
 * rebind; executeBindings later sets it back to 0 without touching any view.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class DownloadBinding3 extends ToolbarBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv1, 2);
        sViewsWithIds.put(R.id.btnDownload, 3);
        sViewsWithIds.put(R.id.btnStore, 4);
        sViewsWithIds.put(R.id.tvMsg, 5);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public DownloadBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five ids plus the root slot give 6; slot 0 is read below as the root LinearLayout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DownloadBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two buttons, slots 3 and 4, come first, then the image in slot 2, the toolbar in
        // slot 1 and the message in slot 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
