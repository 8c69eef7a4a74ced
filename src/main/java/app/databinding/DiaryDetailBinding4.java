/*
 * Binds a diary detail screen under a relative layout root. The views are a toolbar; title, two
 * subtitle lines, day, location and weather text; number, text and picture sections with their
 * titles; a user row with name and creation time; a bottom image; and a scrolling image frame. The
 * public constructor finds twenty-one views by id. The private constructor passes them to
 * DiaryDetailBinding3 in that class's parameter order. The dirty flag methods only track whether a
 * rebind is pending, because no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class DiaryDetailBinding4 extends DiaryDetailBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 21; slot 0 of the binding array is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.sub1, 3);
        sViewsWithIds.put(R.id.tvDay, 4);
        sViewsWithIds.put(R.id.sub2, 5);
        sViewsWithIds.put(R.id.tvLocation, 6);
        sViewsWithIds.put(R.id.tvWeather, 7);
        sViewsWithIds.put(R.id.vgNum, 8);
        sViewsWithIds.put(R.id.tvNumTitle, 9);
        sViewsWithIds.put(R.id.tvNum, 10);
        sViewsWithIds.put(R.id.vgText, 11);
        sViewsWithIds.put(R.id.tvTextTitle, 12);
        sViewsWithIds.put(R.id.tvText, 13);
        sViewsWithIds.put(R.id.vgPic, 14);
        sViewsWithIds.put(R.id.tvPicTitle, 15);
        sViewsWithIds.put(R.id.tvPic, 16);
        sViewsWithIds.put(R.id.vgUser, 17);
        sViewsWithIds.put(R.id.tvUsername, 18);
        sViewsWithIds.put(R.id.tvCreateTime, 19);
        sViewsWithIds.put(R.id.ivBottom, 20);
        sViewsWithIds.put(R.id.vgScrollingImage, 21);
    }
    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DiaryDetailBinding4(DataBindingComponent bindingComponent, View root) {
        // 22 is one more than the highest slot, which leaves room for the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DiaryDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: ivBottom from slot 20
        // goes first, then sub1 from slot 3 and sub2 from slot 5. tvNum, tvPic and tvText are cast
        // to AppCompatTextView, so the layout must declare that type or a subclass for those three
        // ids.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            );
        // The root is cast from slot 0 and kept privately, since the superclass only receives the
        // child views.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing is observed; localFieldCount is 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. No view values are set here, so the views keep whatever the
            // layout or other code gives them.
            mDirtyFlags = 0;
        }
    }

}
