/*
 * Connects the record-model layout to a RecordModelActivity: the constructor maps the 13 views of
 * the inflated tree into fields, and executeBindings gives six of them click listeners that pass
 * taps on to the activity. setActivity stores the activity and sets bit 0x1, and invalidateAll
 * sets 0x2. executeBindings takes and clears those bits under the instance lock, then rebinds and
 * reattaches the listeners when either was set. Listener objects are cached in fields and rebound
 * on later passes, and a null activity leaves all six views with a null listener.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;
import com.eldaza.day.setting.RecordModelActivity;

public class ActivityRecordModelBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six ids to slots 7 to 12, which follow the root in slot 0 and the six clickable views
     * in slots 1 to 6. For example, R.id.vgTool maps to 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.flContent, 9);
        sViewsWithIds.put(R.id.tvMsg, 10);
        sViewsWithIds.put(R.id.etContent, 11);
        sViewsWithIds.put(R.id.vgTool, 12);
    }

    // views
    public final android.support.design.widget.AppBarLayout appBar;
    public final EditText etContent;
    /**
     * Typed as a LinearLayout in this binding, so if the layout used another view type here, the
     * cast in the constructor would throw ClassCastException.
     */
    public final LinearLayout flContent;
    public final ImageView ivList;
    public final ImageView ivRedo;
    public final ImageView ivTab;
    public final ImageView ivTimer;
    public final ImageView ivUndo;
    private final LinearLayout llRoot;
    public final android.support.v7.widget.Toolbar toolbar;
    public final TextView tvClear;
    public final TextView tvMsg;
    public final LinearLayout vgTool;
    // variables
    private com.eldaza.day.setting.RecordModelActivity activity;
    // listeners
    private ClickListListener listListener;
    private ClickRedoListener redoListener;
    private ClickTimerListener timerListener;
    private ClickUndoListener undoListener;
    private ClickTabListener tabListener;
    private ClickClearListener clearListener;

    public ActivityRecordModelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 13 slots, one per view field. Slots 0 to 6 are the root and the six listener
        // targets, and 7 to 12 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[7];
        this.etContent = (EditText) bindings[11];
        this.flContent = (LinearLayout) bindings[9];
        this.ivList = (ImageView) bindings[1];
        // Only the views in slots 0 to 6 have their tags reset to null; the views found by id keep
        // theirs.
        this.ivList.setTag(null);
        this.ivRedo = (ImageView) bindings[5];
        this.ivRedo.setTag(null);
        this.ivTab = (ImageView) bindings[2];
        this.ivTab.setTag(null);
        this.ivTimer = (ImageView) bindings[3];
        this.ivTimer.setTag(null);
        this.ivUndo = (ImageView) bindings[4];
        this.ivUndo.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
        this.tvClear = (TextView) bindings[6];
        this.tvClear.setTag(null);
        this.tvMsg = (TextView) bindings[10];
        this.vgTool = (LinearLayout) bindings[12];
        setRootTag(root);
        // Sets the bits to 0x2, so the first pass runs even before an activity is set and then
        // attaches null listeners.
        invalidateAll();
    }

    public static ActivityRecordModelBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws before any mapping. The literal's equals keeps a null tag
        // from causing a NullPointerException.
        if (!"layout/activity_record_model_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordModelBinding(bindingComponent, view);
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

    /**
     * Replaces any pending bits with 0x2. This is harmless, because executeBindings treats 0x1 and
     * 0x2 alike.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stores the activity outside the lock, then marks bit 0x1 and reports property id 1 before
     * requesting a rebind.
     */
    public void setActivity(RecordModelActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes the bits together, so a change during this pass marks the next one
        // instead of being cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListListener activityClickListComEldazaDaySettingRecordModelActivity = null;
        ClickRedoListener activityClickRedoComEldazaDaySettingRecordModelActivity = null;
        ClickTimerListener activityClickTimerComEldazaDaySettingRecordModelActivity = null;
        ClickUndoListener activityClickUndoComEldazaDaySettingRecordModelActivity = null;
        ClickTabListener activityClickTabComEldazaDaySettingRecordModelActivity = null;
        ClickClearListener activityClickClearComEldazaDaySettingRecordModelActivity = null;
        // Read once so both blocks see the same activity.
        com.eldaza.day.setting.RecordModelActivity activity = this.activity;

        // For example, bits 0x1 from setActivity give 0x1 & 0x3 = 1, so the listeners are rebuilt.
        // Bits 0 skip both blocks and leave the current listeners in place.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no activity, all six locals stay null.
                if (activity != null) {
                    // read activity::clickList
                    activityClickListComEldazaDaySettingRecordModelActivity = (listListener == null) ? (listListener = new ClickListListener()) : listListener;
                    activityClickListComEldazaDaySettingRecordModelActivity = activityClickListComEldazaDaySettingRecordModelActivity.bind(activity);
                    // read activity::clickRedo
                    activityClickRedoComEldazaDaySettingRecordModelActivity = (redoListener == null) ? (redoListener = new ClickRedoListener()) : redoListener;
                    activityClickRedoComEldazaDaySettingRecordModelActivity = activityClickRedoComEldazaDaySettingRecordModelActivity.bind(activity);
                    // read activity::clickTimer
                    activityClickTimerComEldazaDaySettingRecordModelActivity = (timerListener == null) ? (timerListener = new ClickTimerListener()) : timerListener;
                    activityClickTimerComEldazaDaySettingRecordModelActivity = activityClickTimerComEldazaDaySettingRecordModelActivity.bind(activity);
                    // read activity::clickUndo
                    activityClickUndoComEldazaDaySettingRecordModelActivity = (undoListener == null) ? (undoListener = new ClickUndoListener()) : undoListener;
                    activityClickUndoComEldazaDaySettingRecordModelActivity = activityClickUndoComEldazaDaySettingRecordModelActivity.bind(activity);
                    // read activity::clickTab
                    activityClickTabComEldazaDaySettingRecordModelActivity = (tabListener == null) ? (tabListener = new ClickTabListener()) : tabListener;
                    activityClickTabComEldazaDaySettingRecordModelActivity = activityClickTabComEldazaDaySettingRecordModelActivity.bind(activity);
                    // read activity::clickClear
                    activityClickClearComEldazaDaySettingRecordModelActivity = (clearListener == null) ? (clearListener = new ClickClearListener()) : clearListener;
                    activityClickClearComEldazaDaySettingRecordModelActivity = activityClickClearComEldazaDaySettingRecordModelActivity.bind(activity);
                }
        }

        // Writes the listeners even when they are null, which removes clicks from all six views
        // after a null activity.
        if ((dirtyFlags & 0x3L) != 0) {

                this.ivList.setOnClickListener(activityClickListComEldazaDaySettingRecordModelActivity);
                this.ivRedo.setOnClickListener(activityClickRedoComEldazaDaySettingRecordModelActivity);
                this.ivTab.setOnClickListener(activityClickTabComEldazaDaySettingRecordModelActivity);
                this.ivTimer.setOnClickListener(activityClickTimerComEldazaDaySettingRecordModelActivity);
                this.ivUndo.setOnClickListener(activityClickUndoComEldazaDaySettingRecordModelActivity);
                this.tvClear.setOnClickListener(activityClickClearComEldazaDaySettingRecordModelActivity);
        }
    }
    // Listener Stub Implementations
    public static class ClickListListener implements android.view.View.OnClickListener{
        /**
         * ClickListListener is attached to ivList in slot 1. Each tap calls clickList on the
         * activity from the last bind.
         */
        private RecordModelActivity activity;

        public ClickListListener bind(RecordModelActivity activity) {
            this.activity = activity;
            // Returns null for a null activity so the result can go straight to
            // setOnClickListener.
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickList(arg0);
        }
    }
    /**
     * Attached to ivRedo (slot 5). Each tap calls clickRedo.
     */
    public static class ClickRedoListener implements android.view.View.OnClickListener{
        private RecordModelActivity activity;

        public ClickRedoListener bind(RecordModelActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickRedo(arg0);
        }
    }
    /**
     * Attached to ivTimer (slot 3). Each tap calls clickTimer.
     */
    public static class ClickTimerListener implements android.view.View.OnClickListener{
        private RecordModelActivity activity;

        public ClickTimerListener bind(RecordModelActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickTimer(arg0);
        }
    }
    /**
     * Attached to ivUndo (slot 4). Each tap calls clickUndo.
     */
    public static class ClickUndoListener implements android.view.View.OnClickListener{
        private RecordModelActivity activity;

        public ClickUndoListener bind(RecordModelActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickUndo(arg0);
        }
    }
    /**
     * Attached to ivTab (slot 2). Each tap calls clickTab.
     */
    public static class ClickTabListener implements android.view.View.OnClickListener{
        private RecordModelActivity activity;

        public ClickTabListener bind(RecordModelActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickTab(arg0);
        }
    }
    /**
     * Attached to the tvClear TextView in slot 6, the one text view that takes a listener here.
     * Each tap calls clickClear.
     */
    public static class ClickClearListener implements android.view.View.OnClickListener{
        private RecordModelActivity activity;

        public ClickClearListener bind(RecordModelActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickClear(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): invalidate all
      flag mapping end*/
}
