/*
 * Wires the five buttons of a recording layout to click handlers on a VoiceView, and exposes its
 * timer text, progress bar and toast text. setVoiceView stores the VoiceView, sets dirty bit 0x1
 * and schedules a rebind. executeBindings then points five reusable listener objects at that
 * VoiceView and installs them on the buttons. invalidateAll sets bit 0x2, so the 0x3 mask reruns
 * the wiring after either a new VoiceView or a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.record.VoiceView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Voice view.
 */
public class VoiceViewBinding extends VoiceRecordBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the three views without click bindings are mapped by id, at slots 6 to 8. Slots 1 to 5
     * are the buttons, whose tags are cleared in the constructor, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTime, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.tvToast, 8);
    }

    /**
     * Each listener is created on the first bind that has a VoiceView. After that it is reused,
     * and only its target changes.
     */
    private FirstClickListener mFirstListener;
    private SecondClickListener mSecondListener;
    private ThirdClickListener mThirdListener;
    private RedoClickListener mRedoListener;
    private FourthClickListener mFourthListener;
    /**
     * Bit 0x1 marks a changed VoiceView and bit 0x2 a full invalidation. The starting value -1 has
     * every bit set, so a rebind counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;

    public VoiceViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VoiceViewBinding(androidx.databinding.DataBindingComponent bindingComponent,
                             View localView,
                             Object[] roots) {
        super(bindingComponent, localView, 0
        , (ImageButton) roots[5]
        , (ImageButton) roots[3]
        , (FloatingActionButton) roots[4]
        , (ImageButton) roots[1]
        , (ProgressBar) roots[7]
        , (Button) roots[2]
        , (TextView) roots[6]
        , (TextView) roots[8]
        );
        // Clears the plain tags on the five buttons, and below on the root, once mapBindings has
        // read them.
        this.ibDelete.setTag(null);
        this.ibPause.setTag(null);
        this.fabRecord.setTag(null);
        this.ibSave.setTag(null);
        mRootLayout = (LinearLayout) roots[0];
        mRootLayout.setTag(null);
        this.btnDone.setTag(null);
        setRootTag(localView);
        // Starts with bit 0x2 set and a rebind requested, so listeners are installed on the first
        // pass even before a VoiceView is set; in that case they are all null.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setVoiceView call that overlaps this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceView voiceView = this.voiceView;
        FirstClickListener voiceViewOnToggleClickAndroidViewViewAndroidViewViewOnClickListener = null;
        SecondClickListener voiceViewOnConfirmClickAndroidViewViewAndroidViewViewOnClickListener = null;
        ThirdClickListener voiceViewOnSendClickAndroidViewViewAndroidViewViewOnClickListener = null;
        RedoClickListener voiceViewClickRedoAndroidViewViewAndroidViewViewOnClickListener = null;
        FourthClickListener voiceViewOnCancelClickAndroidViewViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null VoiceView this block is skipped and all five locals stay null. The
            // buttons below then get null listeners and lose their click handling.
            if (voiceView != null) {
                // read voiceView::onToggleClick
                FirstClickListener voiceViewOnToggleClickAndroidViewViewAndroidViewViewOnClickListener_1 = (mFirstListener == null) ? (mFirstListener = new FirstClickListener()) : mFirstListener;
                voiceViewOnToggleClickAndroidViewViewAndroidViewViewOnClickListener = voiceViewOnToggleClickAndroidViewViewAndroidViewViewOnClickListener_1.setVoiceView(voiceView);
                // read voiceView::onConfirmClick
                SecondClickListener voiceViewOnConfirmClickAndroidViewViewAndroidViewViewOnClickListener_1 = (mSecondListener == null) ? (mSecondListener = new SecondClickListener()) : mSecondListener;
                voiceViewOnConfirmClickAndroidViewViewAndroidViewViewOnClickListener = voiceViewOnConfirmClickAndroidViewViewAndroidViewViewOnClickListener_1.setVoiceView(voiceView);
                // read voiceView::onSendClick
                ThirdClickListener voiceViewOnSendClickAndroidViewViewAndroidViewViewOnClickListener_1 = (mThirdListener == null) ? (mThirdListener = new ThirdClickListener()) : mThirdListener;
                voiceViewOnSendClickAndroidViewViewAndroidViewViewOnClickListener = voiceViewOnSendClickAndroidViewViewAndroidViewViewOnClickListener_1.setVoiceView(voiceView);
                // read voiceView::clickRedo
                RedoClickListener voiceViewClickRedoAndroidViewViewAndroidViewViewOnClickListener_1 = (mRedoListener == null) ? (mRedoListener = new RedoClickListener()) : mRedoListener;
                voiceViewClickRedoAndroidViewViewAndroidViewViewOnClickListener = voiceViewClickRedoAndroidViewViewAndroidViewViewOnClickListener_1.setVoiceView(voiceView);
                // read voiceView::onCancelClick
                FourthClickListener voiceViewOnCancelClickAndroidViewViewAndroidViewViewOnClickListener_1 = (mFourthListener == null) ? (mFourthListener = new FourthClickListener()) : mFourthListener;
                voiceViewOnCancelClickAndroidViewViewAndroidViewViewOnClickListener = voiceViewOnCancelClickAndroidViewViewAndroidViewViewOnClickListener_1.setVoiceView(voiceView);
            }
        }
        // Runs when bit 0x1 or 0x2 is set. For example, flags 0x2 from invalidateAll give 0x2 &
        // 0x3 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each button goes to one handler: ibDelete to onSendClick, ibPause to clickRedo,
            // fabRecord to onToggleClick, ibSave to onCancelClick and btnDone to onConfirmClick.
            this.ibDelete.setOnClickListener(voiceViewOnSendClickAndroidViewViewAndroidViewViewOnClickListener);
            this.ibPause.setOnClickListener(voiceViewClickRedoAndroidViewViewAndroidViewViewOnClickListener);
            this.fabRecord.setOnClickListener(voiceViewOnToggleClickAndroidViewViewAndroidViewViewOnClickListener);
            this.ibSave.setOnClickListener(voiceViewOnCancelClickAndroidViewViewAndroidViewViewOnClickListener);
            this.btnDone.setOnClickListener(voiceViewOnConfirmClickAndroidViewViewAndroidViewViewOnClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. A pending 0x1 becomes 0x2, which still
            // passes the 0x3 mask, so no wiring is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setVoiceView(VoiceView voiceView) {
        // The field is inherited from the superclass. Storing it before bit 0x1 is set means the
        // pass triggered here reads the new instance.
        this.voiceView = voiceView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Forwards each click, with the clicked view, to onToggleClick on the VoiceView most recently
     * set.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private VoiceView value;
        public void onClick(android.view.View arg0) {
            this.value.onToggleClick(arg0); 
        }

        /**
         * Returns null for a null target, so no listener gets installed; otherwise returns this
         * same object so it can be reused.
         */
        public FirstClickListener setVoiceView(VoiceView value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to onConfirmClick, following the same pattern; installed on btnDone.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private VoiceView value;
        public void onClick(android.view.View arg0) {
            this.value.onConfirmClick(arg0); 
        }

        public SecondClickListener setVoiceView(VoiceView value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to onSendClick; installed on ibDelete.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private VoiceView value;
        public void onClick(android.view.View arg0) {
            this.value.onSendClick(arg0); 
        }

        public ThirdClickListener setVoiceView(VoiceView value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to clickRedo; installed on ibPause.
     */
    public static class RedoClickListener implements android.view.View.OnClickListener{
        private VoiceView value;
        public void onClick(android.view.View arg0) {
            this.value.clickRedo(arg0); 
        }

        public RedoClickListener setVoiceView(VoiceView value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to onCancelClick; installed on ibSave.
     */
    public static class FourthClickListener implements android.view.View.OnClickListener{
        private VoiceView value;
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0); 
        }

        public FourthClickListener setVoiceView(VoiceView value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
