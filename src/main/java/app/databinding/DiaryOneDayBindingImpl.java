/*
 * Builds the one-day diary row binding. A table maps nineteen view ids to slots 1 to 19,
 * mapBindings walks the inflated row and fills a twenty-slot array, and the private constructor
 * casts each slot into the matching superclass parameter. The row has no binding expressions, so
 * executeBindings only clears the dirty bits that invalidateAll set, and hasPendingBindings
 * reports whether any bit remains.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Fills DiaryOneDayBinding for the one-day diary row. Slot 0 is the LinearLayout root, while
 * R.id.root is a separate RelativeLayout in slot 8.
 */
public class DiaryOneDayBindingImpl extends DiaryOneDayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below the array size passed to mapBindings. Adding an
        // id means raising that size and passing the new slot to the superclass.
        sViewsWithIds.put(R.id.llTime, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.tvTop, 3);
        sViewsWithIds.put(R.id.tvSync, 4);
        sViewsWithIds.put(R.id.ivDot, 5);
        sViewsWithIds.put(R.id.ivMood, 6);
        sViewsWithIds.put(R.id.ivWeather, 7);
        sViewsWithIds.put(R.id.root, 8);
        sViewsWithIds.put(R.id.llContentContainer, 9);
        sViewsWithIds.put(R.id.llHead, 10);
        sViewsWithIds.put(R.id.ivCategory, 11);
        sViewsWithIds.put(R.id.tvCategory, 12);
        sViewsWithIds.put(R.id.tvTitle, 13);
        sViewsWithIds.put(R.id.tvContent, 14);
        sViewsWithIds.put(R.id.vgImagesContainer, 15);
        sViewsWithIds.put(R.id.ivAudio, 16);
        sViewsWithIds.put(R.id.tvMsg, 17);
        sViewsWithIds.put(R.id.llTag, 18);
        sViewsWithIds.put(R.id.cb, 19);
    }
    // views
    private final android.widget.LinearLayout rootView;

    public DiaryOneDayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the root in slot 0 plus the nineteen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DiaryOneDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 19 (cb) comes
        // first. For example, timeLayout receives slot 1 and rootLayout receives slot 8.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // dirtyFlags starts as all ones from its initializer. This call narrows it to 0x1 and
        // requests a rebind, so hasPendingBindings returns true until executeBindings resets it to
        // 0.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // The lock is held only to reset the bits, since there are no views to update.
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
     * Sets bit 0 only, then calls requestRebind() after releasing the lock.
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
