/*
 * Wraps a note list item rooted at a LinearLayout and hands its fifteen id-tagged views to
 * DiaryItemBinding4. These are a ForegroundLinearLayout, eight TextViews, three ImageViews, a
 * FlexboxLayout, a LinearLayout container and a CheckBox. It only maps views, and the dirty flag
 * is its sole runtime state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class NoteItemBinding extends DiaryItemBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id named root is slot 1, a ForegroundLinearLayout distinct from the inflated root,
        // which sits in slot 0 and is a plain LinearLayout.
        sViewsWithIds.put(com.eldaza.day.R.id.root, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTitle, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvContent, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.vgImagesContainer, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.llTag, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.tvImg, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.ivAudio, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.tvMsg, 8);
        sViewsWithIds.put(com.eldaza.day.R.id.tvSync, 9);
        sViewsWithIds.put(com.eldaza.day.R.id.ivMood, 10);
        sViewsWithIds.put(com.eldaza.day.R.id.ivLock, 11);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDay, 12);
        sViewsWithIds.put(com.eldaza.day.R.id.tvMonth, 13);
        sViewsWithIds.put(com.eldaza.day.R.id.tvTop, 14);
        sViewsWithIds.put(com.eldaza.day.R.id.cb, 15);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public NoteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots cover the root plus ids 1 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private NoteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the id names sorted as text: cb (slot 15), ivAudio (7), ivLock (11),
        // ivMood (10), llTag (5) and root (1), then the TextViews, with vgImagesContainer (4)
        // last. llTag is cast to FlexboxLayout, so the layout must declare that type for
        // construction to succeed.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (com.eldaza.day.view.foreground.ForegroundLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the root view hand back this binding later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
