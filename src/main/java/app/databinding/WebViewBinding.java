/*
 * Concrete binding for a screen with an app bar, toolbar and WebView inside a LinearLayout root.
 * The public constructor has mapBindings fill a four-slot array using sViewsWithIds, with the root
 * at slot 0. The private constructor casts slots 1 to 3 into the superclass fields in slot order.
 * No variables are bound, so invalidateAll only sets one bit and requests a rebind, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Web view.
 */
public class WebViewBinding extends WebViewBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;
    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View localView,
                           Object[] roots) {
        super(bindingComponent, localView, 0
        , (AppBarLayout) roots[1]
        , (Toolbar) roots[2]
        , (WebView) roots[3]
        );
        mRootLayout = (LinearLayout) roots[0];
        // Clears the root's plain tag after mapping, before setRootTag attaches this binding to
        // the root view.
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
