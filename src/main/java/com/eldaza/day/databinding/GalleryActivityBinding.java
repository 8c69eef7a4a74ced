/*
 * Binds the gallery screen's inflated views to typed fields and routes clicks on the close, all
 * and delete buttons to a GalleryActivity. bind checks the root view's tag. The constructor then
 * reads the views from the array that mapBindings fills using sViewsWithIds, and invalidateAll
 * marks the binding dirty. setActivity ORs bit 0x1 into dirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags under the lock and, if either low bit is set,
 * attaches cached listener objects that forward to the activity, or null when no activity is set.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.gallery.GalleryActivity;

public class GalleryActivityBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.tvCount maps to 7, so
     * the constructor reads tvCount from bindings[7]. Slots 0 to 3 are not listed here; the
     * constructor reads the root and the three buttons from them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.llTools, 6);
        sViewsWithIds.put(R.id.tvCount, 7);
        sViewsWithIds.put(R.id.container, 8);
    }

    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.ImageButton btnClose;
    public final android.widget.FrameLayout container;
    public final android.widget.LinearLayout toolsLayout;
    private final android.widget.LinearLayout root;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView btnAll;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView btnDelete;
    // variables
    private GalleryActivity activity;
    // listeners
    private CloseClickListener closeListener;
    private AllClickListener allListener;
    private DeleteClickListener deleteListener;
    // dirty flags
    private long dirtyFlags = -1L;

    public GalleryActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count 9 must cover the highest index read, 8 for container; a cast below that
        // does not match the view at its slot throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[4];
        this.btnClose = (android.widget.ImageButton) bindings[1];
        // Tags are cleared only on the root and the three buttons that get listeners; views found
        // by id keep their tags.
        this.btnClose.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[8];
        this.toolsLayout = (android.widget.LinearLayout) bindings[6];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.btnAll = (android.widget.TextView) bindings[2];
        this.btnAll.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[7];
        this.btnDelete = (android.widget.TextView) bindings[3];
        this.btnDelete.setTag(null);
        // Here root is the constructor parameter, and setRootTag records this binding on that
        // view.
        setRootTag(root);
        // Leaves flags at 0x2L so the first executeBindings runs the listener block.
        invalidateAll();
    }

    public static GalleryActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check as well, so the message
        // shows null instead of a NullPointerException being thrown.
        if (!"layout/activity_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryActivityBinding(bindingComponent, view);
    }

    public void setActivity(GalleryActivity Activity) {
        this.activity = Activity;
        // The bit is set under the same monitor that executeBindings uses to read and reset
        // dirtyFlags, so a concurrent reset cannot drop it.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property id 1, then schedules executeBindings through requestRebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then zero under the lock, so a setActivity arriving during the rest of this
            // pass sets a fresh bit and triggers its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GalleryActivity activityJavaLangObjectNull = activity;
        DeleteClickListener activityClickDeleteAndroidViewViewOnClickListener = null;
        CloseClickListener activityClickCloseAndroidViewViewOnClickListener = null;
        AllClickListener activityClickAllAndroidViewViewOnClickListener = null;

        // 0x3 tests both bits: after invalidateAll the flags are 0x2 and after setActivity they
        // are 0x1, and either gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {

            // With no activity the three locals stay null.
            if (activityJavaLangObjectNull != null) {
                // activity.clickClose(View)
                {
                    // create listener
                    CloseClickListener tmpActivityClickCloseAndroidViewViewOnClickListener = closeListener;
                    // The first pass with an activity builds the listener; later passes reuse the
                    // cached one.
                    if (closeListener == null) {
                        tmpActivityClickCloseAndroidViewViewOnClickListener = new CloseClickListener();
                    }
                    closeListener = tmpActivityClickCloseAndroidViewViewOnClickListener;
                    // setActivity returns this for a non-null activity, so the local receives the
                    // listener now aimed at the current activity.
                    activityClickCloseAndroidViewViewOnClickListener = tmpActivityClickCloseAndroidViewViewOnClickListener.setActivity(activityJavaLangObjectNull);
                }
                // activity.clickAll(View)
                {
                    // create listener
                    AllClickListener tmpActivityClickAllAndroidViewViewOnClickListener = allListener;
                    if (allListener == null) {
                        tmpActivityClickAllAndroidViewViewOnClickListener = new AllClickListener();
                    }
                    allListener = tmpActivityClickAllAndroidViewViewOnClickListener;
                    activityClickAllAndroidViewViewOnClickListener = tmpActivityClickAllAndroidViewViewOnClickListener.setActivity(activityJavaLangObjectNull);
                }
                // activity.clickDelete(View)
                {
                    // create listener
                    DeleteClickListener tmpActivityClickDeleteAndroidViewViewOnClickListener = deleteListener;
                    if (deleteListener == null) {
                        tmpActivityClickDeleteAndroidViewViewOnClickListener = new DeleteClickListener();
                    }
                    deleteListener = tmpActivityClickDeleteAndroidViewViewOnClickListener;
                    activityClickDeleteAndroidViewViewOnClickListener = tmpActivityClickDeleteAndroidViewViewOnClickListener.setActivity(activityJavaLangObjectNull);
                }
            }
        }
        // Runs even when the activity is null, so after setActivity(null) all three buttons get
        // setOnClickListener(null) and lose their old handlers.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnClose.setOnClickListener(activityClickCloseAndroidViewViewOnClickListener);
            this.btnAll.setOnClickListener(activityClickAllAndroidViewViewOnClickListener);
            this.btnDelete.setOnClickListener(activityClickDeleteAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction, setActivity or invalidateAll, until executeBindings clears
            // the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so a pending 0x1 becomes 0x2; executeBindings treats
                // both bits alike, so the activity is still rebound.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Forwards clicks to the activity's clickDelete; the binding attaches an instance only after
     * giving it a non-null activity.
     */
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        private GalleryActivity value;
        public DeleteClickListener setActivity(GalleryActivity value) {
            this.value = value;
            // Null in, null out, so the result can go straight to setOnClickListener and remove
            // the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickDelete(view);        }
    }
    /**
     * Forwards clicks to clickAll on the held activity, set the same way as the delete listener.
     */
    public static class AllClickListener implements android.view.View.OnClickListener{
        private GalleryActivity value;
        public AllClickListener setActivity(GalleryActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickAll(view);        }
    }
    /**
     * Forwards clicks to clickClose on the held activity.
     */
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private GalleryActivity value;
        public CloseClickListener setActivity(GalleryActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickClose(view);        }
    }
}
