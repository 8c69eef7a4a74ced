/*
 * Binds an audio control strip to an AudioPlayView: three image buttons, a time label and a
 * progress bar. setAudioPlayView stores the view, sets dirty bit 1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then, when bit 1 or 2 is set,
 * retargets three cached click listeners at the AudioPlayView and attaches them to the image
 * views. With no AudioPlayView set, a dirty pass leaves all three image views without click
 * listeners.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldaza.day.R;
import com.eldaza.day.view.audio.AudioPlayView;

public class AudioPlayViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final ImageView ivThird;
    public final ProgressBar progressBar;
    public final TextView tvTime;
    private AudioPlayView mAudioPlayView;
    private PlayClickListener mPlayListener;
    /**
     * Each of the three listeners is created once, on the first pass that has an AudioPlayView,
     * and then reused.
     */
    private PreviousClickListener mPreviousListener;
    private NextClickListener mNextListener;
    private final LinearLayout mboundView0;
    /**
     * Bit 1 marks a changed AudioPlayView and bit 2 a full invalidation; the initial -1 is
     * replaced by 2 when the constructor calls markDirty.
     */
    private long mDirtyFlags = -1L;

    public AudioPlayViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root and the three image views (0 to 3) are not in sViewsWithIds and get
        // their tags reset below, while tvTime and progressBar come by id at 4 and 5.
        Object[] bindings = this.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivFirst = (ImageView) bindings[1];
        this.ivFirst.setTag((Object) null);
        this.ivSecond = (ImageView) bindings[2];
        this.ivSecond.setTag((Object) null);
        this.ivThird = (ImageView) bindings[3];
        this.ivThird.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[5];
        this.tvTime = (TextView) bindings[4];
        this.setRootTag(root);
        this.markDirty();
    }

    public static AudioPlayViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's exact tag; otherwise a RuntimeException naming the tag
        // it found is thrown.
        if (!"layout/view_audio_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AudioPlayViewBinding(bindingComponent, view);
        }
    }

    public void setAudioPlayView(AudioPlayView audioPlayView) {
        this.mAudioPlayView = audioPlayView;
        synchronized (this) {
            // OR keeps any pending bits; flags of 2 become 3, and both values pass the mask 3 in
            // executeBindings.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        // Notifies observers of property id 1, then schedules executeBindings rather than running
        // it now.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock, so a setter call during the pass sets
        // a new bit and leads to another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AudioPlayView audioPlayViewAudioPlayViewJavaLangObjectObjectNull = this.mAudioPlayView;
        AudioPlayViewBinding.PlayClickListener playClickListener = null;
        AudioPlayViewBinding.NextClickListener nextClickListener = null;
        AudioPlayViewBinding.PreviousClickListener previousClickListener = null;
        // With a null AudioPlayView this block is skipped and all three locals stay null.
        if ((3L & dirtyFlags) != 0L && audioPlayViewAudioPlayViewJavaLangObjectObjectNull != null) {


            if (this.mPlayListener == null) {
                playClickListener = new PlayClickListener();
                this.mPlayListener = playClickListener;
            } else {
                playClickListener = this.mPlayListener;
            }

            // The AudioPlayView is non-null here, so setAudioPlayView returns the same listener
            // instance.
            playClickListener = playClickListener.setAudioPlayView(
                    audioPlayViewAudioPlayViewJavaLangObjectObjectNull);
            if (this.mPreviousListener == null) {
                previousClickListener = new PreviousClickListener();
                this.mPreviousListener = previousClickListener;
            } else {
                previousClickListener = this.mPreviousListener;
            }

            previousClickListener = previousClickListener.setAudioPlayView(
                    audioPlayViewAudioPlayViewJavaLangObjectObjectNull);
            if (this.mNextListener == null) {
                nextClickListener = new NextClickListener();
                this.mNextListener = nextClickListener;
            } else {
                nextClickListener = this.mNextListener;
            }

            nextClickListener = nextClickListener.setAudioPlayView(
                    audioPlayViewAudioPlayViewJavaLangObjectObjectNull);
        }

        // A dirty pass always reassigns all three listeners, so going from a set AudioPlayView to
        // null removes them.
        if ((3L & dirtyFlags) != 0L) {
            // ivFirst forwards to onNextClick, ivSecond to onPlayClick and ivThird to
            // onPreviousClick, each receiving the clicked view.
            this.ivFirst.setOnClickListener(nextClickListener);
            this.ivSecond.setOnClickListener(playClickListener);
            this.ivThird.setOnClickListener(previousClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a pass is still owed: from construction, or after a setter, until
            // executeBindings runs.
            return this.mDirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns 2 instead of ORing, since bit 2 alone satisfies the mask 3 used in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    /**
     * Forwards clicks to AudioPlayView.onNextClick; it is attached only after being given a
     * non-null AudioPlayView.
     */
    public static class NextClickListener implements View.OnClickListener {
        private AudioPlayView mAudioPlayView;

        public AudioPlayViewBinding.NextClickListener setAudioPlayView(AudioPlayView audioPlayView) {
            this.mAudioPlayView = audioPlayView;
            // Null for a null AudioPlayView, so the result can go straight to setOnClickListener
            // and remove the listener.
            return audioPlayView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mAudioPlayView.onNextClick(arg0);
        }


    }

    /**
     * Same pattern as NextClickListener, forwarding to onPreviousClick.
     */
    public static class PreviousClickListener implements View.OnClickListener {
        private AudioPlayView mAudioPlayView;

        public AudioPlayViewBinding.PreviousClickListener setAudioPlayView(AudioPlayView audioPlayView) {
            this.mAudioPlayView = audioPlayView;
            return audioPlayView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mAudioPlayView.onPreviousClick(arg0);
        }


    }

    /**
     * Same pattern again, forwarding to onPlayClick.
     */
    public static class PlayClickListener implements View.OnClickListener {
        private AudioPlayView mAudioPlayView;

        public AudioPlayViewBinding.PlayClickListener setAudioPlayView(AudioPlayView audioPlayView) {
            this.mAudioPlayView = audioPlayView;
            return audioPlayView == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mAudioPlayView.onPlayClick(arg0);
        }


    }
}
