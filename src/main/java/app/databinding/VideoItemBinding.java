/*
 * Binds a square grid cell that shows an image and a video marker, and routes clicks on the
 * foreground image to an ImageItemHolder. setListener stores the holder and sets dirty bit 0x1;
 * invalidateAll sets bit 0x2. executeBindings takes and clears both bits, then installs or removes
 * the click handler. A single OnClickListenerImpl is kept and pointed at the current holder rather
 * than built again on each bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.ImageItemHolder;
import com.eldaza.day.view.SquareFrameLayout;

public class VideoItemBinding extends ImageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only ivVideo in slot 2 is mapped by id. Slot 1 is not in this table, so mapBindings has
        // to fill it another way before the cast below.
        sViewsWithIds.put(R.id.ivVideo, 2);
    }
    // views
    private final SquareFrameLayout rootView;
    private long mDirtyFlags = -1L;
    // listeners
    private OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, slot 1 and slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag the layout gave foregroundImage; executeBindings later attaches the click
        // handler to this view.
        this.foregroundImage.setTag(null);
        this.rootView = (com.eldaza.day.view.SquareFrameLayout) bindings[0];
        this.rootView.setTag(null);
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
            // Bit 0x2 means a full invalidation and bit 0x1 means a listener change; both fall
            // inside mask 0x3 in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, and the views are updated outside
            // it. A setListener arriving meanwhile sets its bit again and schedules another pass,
            // so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl listenerOnClick = null;
        ImageItemHolder listener = this.mListener;
        // Example: after setListener only bit 0x1 is set, and 0x1 & 0x3 = 1, so the handler is
        // rebuilt. With flags at 0 nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no holder, listenerOnClick stays null.
            if (listener != null) {
                // the click handler is created once and then reused
                if (listenerOnClickAndroidViewViewOnClickListener == null) {
                    listenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                listenerOnClick = listenerOnClickAndroidViewViewOnClickListener.setValue(listener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes any earlier click handler, so clearing the listener also stops
            // clicks from reaching the old holder.
            this.foregroundImage.setOnClickListener(listenerOnClick);
        }
    }

    @Override
    public void setListener(ImageItemHolder Listener) {
      // mListener is written before the lock is taken, and executeBindings reads it only on the
      // pass scheduled below.
      this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1 to any property-change callbacks registered on this binding.
        notifyPropertyChanged(1);
        // Schedules executeBindings so the new holder gets wired to the foreground image.
        super.requestRebind();
    }

    /**
     * Forwards each click to the stored holder. It is attached only when setValue returns this,
     * which happens only with a non-null holder, so value is set whenever a click can reach it.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ImageItemHolder value;

        @Override
        public void onClick(View view) {
            value.onClick(view);
        }

        // returns null without a holder, so the click listener gets cleared
        public OnClickListenerImpl setValue(ImageItemHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

}
