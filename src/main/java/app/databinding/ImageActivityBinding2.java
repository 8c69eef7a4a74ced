/*
 * Collects the views of an image viewing screen and passes them to ImageActivityBinding: a
 * FixedViewPager, a toolbar and its CustomInsetFrameLayout container, and an llContainer panel
 * with date, title and content texts. It also stores the ImageActivity reference given to
 * setActivity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.view.CustomInsetFrameLayout;
import com.eldaza.day.view.FixedViewPager;

public class ImageActivityBinding2 extends ImageActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.toolbarContainer, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.llContainer, 4);
        sViewsWithIds.put(R.id.tvDate, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvContent, 7);
    }

    // views
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;


    public ImageActivityBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots hold the root RelativeLayout and the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ImageActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order. For example, tvContent from slot 7 is
        // passed ahead of tvDate in slot 5 and tvTitle in slot 6.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (Toolbar) bindings[3]
                , (CustomInsetFrameLayout) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (FixedViewPager) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Unlike the other concrete bindings here, the full-invalidate bit is 0x2, not 0x1.
            // hasPendingBindings only tests for nonzero, so a pending pass is still reported.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(ImageActivity Activity) {
        this.mActivity = Activity;
    }
}
