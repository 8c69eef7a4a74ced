/*
 * Binds a layout with a LinearLayout root holding an app bar, a toolbar, two edit texts, an image,
 * a text view, two buttons and an inner LinearLayout. mapBindings fills a ten-slot array from the
 * root and nine ids, and the private constructor casts each slot for the superclass. It then tags
 * the root with this binding and calls invalidateAll, which sets dirtyFlags and requests a rebind;
 * executeBindings later clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class FeedbackBinding extends EditFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.etContent, 3);
        sViewsWithIds.put(R.id.etEmail, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.tvOther, 6);
        sViewsWithIds.put(R.id.btnWx, 7);
        sViewsWithIds.put(R.id.btnEmail, 8);
        sViewsWithIds.put(R.id.llQuestion, 9);
    }
    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the nine ids in sViewsWithIds plus slot 0 for the root; an id added to the map
        // needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (TextView) bindings[6]
            );
this.rootLayout = (android.widget.LinearLayout) bindings[0];
this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Instance Methods

    @Override
    protected void executeBindings() {
        synchronized(this) {
dirtyFlags = 0x0;        }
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
                // This class sets bit 0x2 where the other bindings set 0x1. hasPendingBindings
                // only tests for nonzero, so either value means a rebind is pending.
                dirtyFlags = 0x2;
        }
        requestRebind();
    }

    // Pending-change bits; all set until the first invalidateAll()
    private long dirtyFlags = 0xffffffffffffffffL;

    private final LinearLayout rootLayout;
}
