/*
 * Binds a profile layout whose root is a ScrollView. Inside it are an ImageView named bgHeader,
 * two TextViews, a plain View named divider and two LinearLayout containers. mapBindings fills a
 * seven-slot array from the id table, and the six mapped views go to ListItemBinding. The
 * ScrollView at slot 0 is kept privately only to clear its tag. Construction ends with
 * invalidateAll, so hasPendingBindings reports true until executeBindings resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class UserProfileBinding extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bgHeader, 1);
        sViewsWithIds.put(R.id.tvNickName, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.menuContainer, 5);
        sViewsWithIds.put(R.id.tagContainer, 6);
    }

    private final ScrollView scrollView;

    private long mDirtyFlags = -1L;

    public UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }

    private UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is bgHeader, divider, menuContainer, tagContainer, tvDesc, tvNickName, which are
        // slots 1, 4, 5, 6, 3 and 2. It matches ListItemBinding's parameters rather than the
        // table. divider is cast only to View.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (View) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
        // The root is a ScrollView, unlike the LinearLayout roots of the other screens, so this
        // cast differs.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

}
