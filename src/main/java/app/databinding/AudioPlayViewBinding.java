/*
 * Binds an AudioPlayView to a layout of four image buttons, a progress bar and a time label.
 * setAudioPlayView stores the view and sets dirty bit 1, and invalidateAll sets bit 2; both
 * schedule a rebind. executeBindings takes the dirty bits under the lock, then gives each image
 * view a cached click listener that forwards to a method on the stored view. With a null view,
 * each image view instead gets a null listener on the next rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.audio.AudioPlayView;

public class AudioPlayViewBinding extends AudioPlayBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout IDs to slots in the bindings array. Only the time label and progress bar are
     * found by ID here; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 means the bound view changed and bit 2 means a full rebind was requested; it is read
     * and written only under synchronized(this).
     */
    private long dirtyFlags;

    /**
     * Each listener is created once and reused across rebinds; only the view it points at is
     * replaced.
     */
    private PlayClickListener playListener;
    private PauseClickListener pauseListener;
    private StopClickListener stopListener;
    private SeekClickListener seekListener;

    public AudioPlayViewBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots: the root at 0, the four image views at 1 to 4, and the time label
        // and progress bar at 5 and 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AudioPlayViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ProgressBar) bindings[6], (TextView) bindings[5]);
        // Marks everything dirty until invalidateAll narrows it to the full-rebind bit.
        dirtyFlags = -1L;
        // The image views are not in sViewsWithIds, so they are located during mapping; their tags
        // are reset to null afterwards.
        ivFirst.setTag(null);
        ivSecond.setTag(null);
        ivThird.setTag(null);
        ivFourth.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            // Copying and clearing in one locked step means a change made while binding runs sets
            // a bit again and is not lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        AudioPlayView view = mAudioPlayView;
        PauseClickListener pauseListener = null;
        StopClickListener stopListener = null;
        SeekClickListener seekListener = null;
        PlayClickListener playListener = null;

        // Mask 3 matches either dirty bit. For example, after construction plus setAudioPlayView,
        // flags is 2 | 1 = 3, and all four listeners are rebuilt in one pass.
        if (((flags & 3) != 0) && view != null) {
            if (this.playListener == null) {
                this.playListener = new PlayClickListener();
            }
            playListener = this.playListener.setView(view);
            if (this.pauseListener == null) {
                this.pauseListener = new PauseClickListener();
            }
            pauseListener = this.pauseListener.setView(view);
            if (this.stopListener == null) {
                this.stopListener = new StopClickListener();
            }
            stopListener = this.stopListener.setView(view);
            if (this.seekListener == null) {
                this.seekListener = new SeekClickListener();
            }
            seekListener = this.seekListener.setView(view);
        }

        // Also runs with a null view, so every image view then gets a null listener. ivFirst calls
        // onDeleteClick, ivSecond onPlayClick, ivThird onEditClick and ivFourth onShareClick.
        if ((flags & 3) != 0) {
            this.ivFirst.setOnClickListener(playListener);
            this.ivSecond.setOnClickListener(pauseListener);
            this.ivThird.setOnClickListener(seekListener);
            this.ivFourth.setOnClickListener(stopListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            else return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending bit 1 is dropped; bit 2 alone still
            // passes the mask in executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setAudioPlayView(AudioPlayView view) {
        this.mAudioPlayView = view;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies property-change observers of id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public static class PlayClickListener implements View.OnClickListener {
        private AudioPlayView view;

        @Override
        public void onClick(View arg0) {
            this.view.onDeleteClick(arg0);
        }

        public PlayClickListener setView(AudioPlayView view) {
            this.view = view;
            // Returning null for a null view lets executeBindings pass the result straight to
            // setOnClickListener, which removes any earlier listener.
            return (view == null) ? null : this;
        }
    }

    public static class PauseClickListener implements View.OnClickListener {
        private AudioPlayView view;

        @Override
        public void onClick(View arg0) {
            this.view.onPlayClick(arg0);
        }

        public PauseClickListener setView(AudioPlayView view) {
            this.view = view;
            return (view == null) ? null : this;
        }
    }

    public static class StopClickListener implements View.OnClickListener {
        private AudioPlayView view;

        @Override
        public void onClick(View arg0) {
            this.view.onShareClick(arg0);
        }

        public StopClickListener setView(AudioPlayView view) {
            this.view = view;
            return (view == null) ? null : this;
        }
    }

    public static class SeekClickListener implements View.OnClickListener {
        private AudioPlayView view;

        @Override
        public void onClick(View arg0) {
            this.view.onEditClick(arg0);
        }

        public SeekClickListener setView(AudioPlayView view) {
            this.view = view;
            return (view == null) ? null : this;
        }
    }

    static {
        // Runs once at class load, before any instance uses the table in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }
}
