/*
 * Concrete binding for a layout with a toolbar, an image, two buttons and a message text inside a
 * LinearLayout root. mapBindings fills a six-slot array from sViewsWithIds, with slot 0 as the
 * root. The private constructor casts slots 1 to 5 into the superclass arguments in the order that
 * call lists them, not in slot order. No variables are bound, so executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Download.
 */
public class DownloadBinding extends ToolbarActionsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv1, 2);
        sViewsWithIds.put(R.id.btnDownload, 3);
        sViewsWithIds.put(R.id.btnStore, 4);
        sViewsWithIds.put(R.id.tvMsg, 5);
    }

    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;
    public DownloadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DownloadBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View localView,
                            Object[] roots) {
        // Slots go in as 3, 4, 2, 1, 5: the two buttons first, then the image, toolbar and
        // message. Changing the id map without changing these casts puts a view in the wrong field
        // or fails the cast.
        super(bindingComponent, localView, 0
        , (Button) roots[3]
        , (Button) roots[4]
        , (ImageView) roots[2]
        , (Toolbar) roots[1]
        , (TextView) roots[5]
        );
        mRootLayout = (LinearLayout) roots[0];
        mRootLayout.setTag(null);
        setRootTag(localView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
