/*
 * Connects the record screen's layout to a RecordActivity: the constructor pulls the 40 views of
 * the inflated tree into final fields, and executeBindings attaches 20 click listeners that pass
 * each tap on to a method of the current activity. setActivity stores the activity, sets dirty bit
 * 0x1 and asks for a rebind, while invalidateAll sets bit 0x2 and does the same. When the base
 * class carries out that rebind, executeBindings takes and clears the bits under the instance
 * lock. If either bit was set, it rebinds and reattaches every listener. Listener objects are
 * cached in fields and rebound on later passes, so only the first pass with an activity allocates
 * them.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldaza.day.R;
import com.eldaza.day.record.RecordActivity;

/**
 * Every view field is public except llRoot and rlRoot. rlRoot is used here only to receive a click
 * listener, and llRoot only to have its tag cleared.
 */
public class ActivityRecordBinding extends ViewDataBinding {
    /**
     * No included layouts are tracked, so mapBindings receives null for them and takes every view
     * from this single tree.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to array slots for the views that are located by id; none of these views
     * receives a listener in this class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once per class load and shared by all instances. The slots start at 21 because
        // slots 0 to 20 are taken by the root views and the views that get listeners. For example,
        // R.id.tvCount maps to 39, so bindings[39] becomes tvCount.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.tvDate, 23);
        sViewsWithIds.put(R.id.tvTime, 24);
        sViewsWithIds.put(R.id.flContent, 25);
        sViewsWithIds.put(R.id.tvMsg, 26);
        sViewsWithIds.put(R.id.tvCategory, 27);
        sViewsWithIds.put(R.id.vDivider, 28);
        sViewsWithIds.put(R.id.vgLock, 29);
        sViewsWithIds.put(R.id.tvMDHint, 30);
        sViewsWithIds.put(R.id.etTitle, 31);
        sViewsWithIds.put(R.id.etContent, 32);
        sViewsWithIds.put(R.id.tvPhotoMsg, 33);
        sViewsWithIds.put(R.id.grid, 34);
        sViewsWithIds.put(R.id.hsvTag, 35);
        sViewsWithIds.put(R.id.llTag, 36);
        sViewsWithIds.put(R.id.audioPlayView, 37);
        sViewsWithIds.put(R.id.vgTool, 38);
        sViewsWithIds.put(R.id.tvCount, 39);
    }

    // views
    public final android.support.design.widget.AppBarLayout appBar;
    public final com.eldaza.day.view.audio.AudioPlayView audioPlayView;
    public final EditText etContent;
    public final EditText etTitle;
    public final FrameLayout flContent;
    public final com.eldaza.day.view.UnRecyclerView grid;
    public final HorizontalScrollView hsvTag;
    public final ImageView ivAdd;
    public final ImageView ivBold;
    public final ImageView ivDateTime;
    public final ImageView ivLine;
    public final ImageView ivList;
    public final ImageView ivListBullet;
    public final ImageView ivQuota;
    public final ImageView ivRedo;
    public final ImageView ivTab;
    public final ImageView ivTag;
    public final ImageView ivTimer;
    public final ImageView ivTitle;
    public final ImageView ivUndo;
    public final LinearLayout llTag;
    /**
     * Slot 0, the root of the layout. Its tag is cleared in the constructor, and it gets no
     * listener.
     */
    private final LinearLayout llRoot;
    /**
     * Slot 1. It receives the listener that calls clickDate; tvDate and tvTime themselves get no
     * listener.
     */
    private final RelativeLayout rlRoot;
    public final android.support.v7.widget.Toolbar toolbar;
    public final TextView tvCategory;
    public final TextView tvCheck;
    public final TextView tvAddress;
    public final TextView tvCount;
    public final TextView tvDate;
    public final TextView tvDevice;
    public final TextView tvMarkdown;
    public final TextView tvMDHint;
    public final TextView tvMsg;
    public final TextView tvPhotoMsg;
    public final TextView tvTime;
    public final TextView tvWeather;
    public final View vDivider;
    public final LinearLayout llCategory;
    public final LinearLayout vgLock;
    public final LinearLayout vgTool;
    // variables
    private com.eldaza.day.record.RecordActivity activity;
    // listeners
    private ClickTitleListener titleListener;
    /**
     * These listener caches start out null and are filled by the first executeBindings pass that
     * has a non-null activity. Later passes keep the same objects and only change the activity
     * they hold.
     */
    private ClickTagListener tagListener;
    private ClickDeviceListener deviceListener;
    private ClickListListener listListener;
    private ClickAddressListener addressListener;
    private ClickRedoListener redoListener;
    private ClickCheckListener checkListener;
    private ClickTimerListener timerListener;
    private ClickUndoListener undoListener;
    private ClickMarkdownListener markdownListener;
    private ClickTabListener tabListener;
    private ClickAddListener addListener;
    private ClickQuotaListener quotaListener;
    private ClickDateListener dateListener;
    private ClickLineListener lineListener;
    private ClickDateTimeListener dateTimeListener;
    private ClickBoldListener boldListener;
    private ClickListBulletListener listBulletListener;
    private ClickCategoryListener categoryListener;
    private ClickWeatherListener weatherListener;

    /**
     * The observable-field count passed to super is 0, so only setActivity and invalidateAll mark
     * this binding dirty. The constructor does not check the root's tag; bind() is the entry point
     * that does.
     */
    public ActivityRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 40 slots, one per view field, and each field below is cast from its slot. For
        // example, slot 37 holds audioPlayView because sViewsWithIds maps R.id.audioPlayView to
        // 37.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[21];
        this.audioPlayView = (com.eldaza.day.view.audio.AudioPlayView) bindings[37];
        this.etContent = (EditText) bindings[32];
        this.etTitle = (EditText) bindings[31];
        this.flContent = (FrameLayout) bindings[25];
        this.grid = (com.eldaza.day.view.UnRecyclerView) bindings[34];
        this.hsvTag = (HorizontalScrollView) bindings[35];
        this.ivAdd = (ImageView) bindings[6];
        // Every view in slots 0 to 20 has its tag reset to null right after it is taken from the
        // array. Views in slots 21 to 39, found by id, keep their tags.
        this.ivAdd.setTag(null);
        this.ivBold = (ImageView) bindings[17];
        this.ivBold.setTag(null);
        this.ivDateTime = (ImageView) bindings[14];
        this.ivDateTime.setTag(null);
        this.ivLine = (ImageView) bindings[16];
        this.ivLine.setTag(null);
        this.ivList = (ImageView) bindings[10];
        this.ivList.setTag(null);
        this.ivListBullet = (ImageView) bindings[18];
        this.ivListBullet.setTag(null);
        this.ivQuota = (ImageView) bindings[19];
        this.ivQuota.setTag(null);
        this.ivRedo = (ImageView) bindings[9];
        this.ivRedo.setTag(null);
        this.ivTab = (ImageView) bindings[11];
        this.ivTab.setTag(null);
        this.ivTag = (ImageView) bindings[7];
        this.ivTag.setTag(null);
        this.ivTimer = (ImageView) bindings[13];
        this.ivTimer.setTag(null);
        this.ivTitle = (ImageView) bindings[15];
        this.ivTitle.setTag(null);
        this.ivUndo = (ImageView) bindings[8];
        this.ivUndo.setTag(null);
        this.llTag = (LinearLayout) bindings[36];
        // The root view passed in lands in slot 0. Its plain tag is cleared here, before
        // setRootTag links the root to this binding.
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[1];
        this.rlRoot.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[22];
        this.tvCategory = (TextView) bindings[27];
        this.tvCheck = (TextView) bindings[12];
        this.tvCheck.setTag(null);
        this.tvAddress = (TextView) bindings[4];
        this.tvAddress.setTag(null);
        this.tvCount = (TextView) bindings[39];
        this.tvDate = (TextView) bindings[23];
        this.tvDevice = (TextView) bindings[5];
        this.tvDevice.setTag(null);
        this.tvMarkdown = (TextView) bindings[20];
        this.tvMarkdown.setTag(null);
        this.tvMDHint = (TextView) bindings[30];
        this.tvMsg = (TextView) bindings[26];
        this.tvPhotoMsg = (TextView) bindings[33];
        this.tvTime = (TextView) bindings[24];
        this.tvWeather = (TextView) bindings[3];
        this.tvWeather.setTag(null);
        this.vDivider = (View) bindings[28];
        // Slot 2. It takes the category listener, whose tap opens showCategoryDialog rather than a
        // click-named method.
        this.llCategory = (LinearLayout) bindings[2];
        this.llCategory.setTag(null);
        this.vgLock = (LinearLayout) bindings[29];
        this.vgTool = (LinearLayout) bindings[38];
        // Links the root view to this binding after all fields are assigned.
        setRootTag(root);
        // Sets the bits to 0x2 and requests a rebind, so a first executeBindings pass happens even
        // if setActivity is never called. With no activity yet, that pass attaches null to all 20
        // click targets.
        invalidateAll();
    }

    /**
     * Accepts only a view whose tag equals the layout string. Calling equals on the literal makes
     * a null tag yield false instead of a NullPointerException, so a null or wrong tag throws with
     * the tag text in the message before any mapping is done.
     */
    public static ActivityRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordBinding(bindingComponent, view);
    }

    /**
     * Reports pending work while any dirty bit is set. It reads under the same lock that
     * setActivity() and executeBindings() use.
     */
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
     * Assigns 0x2 instead of OR-ing it in, which drops a pending 0x1. Nothing is lost, because
     * executeBindings handles both bits the same way through the 0x3 mask.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Called outside the lock, after the new bits are already visible to executeBindings.
        requestRebind();
    }

    /**
     * The activity is stored before the lock is taken. A null activity is accepted, and on the
     * next pass it detaches every listener.
     */
    public void setActivity(RecordActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1 to callbacks registered on this binding before the rebind is
        // requested.
        notifyPropertyChanged(1);
        // Reaches the same base-class requestRebind that invalidateAll calls without super,
        // because this class does not override it.
        super.requestRebind();
    }

    /**
     * Copies and zeroes the bits in one synchronized step. A setActivity that lands while
     * listeners are being attached therefore sets its bit for a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickTitleListener activityClickTitleComEldazaDayRecordRecordActivity = null;
        ClickTagListener activityClickTagComEldazaDayRecordRecordActivity = null;
        ClickDeviceListener activityClickDeviceComEldazaDayRecordRecordActivity = null;
        ClickListListener activityClickListComEldazaDayRecordRecordActivity = null;
        ClickAddressListener activityClickAddressComEldazaDayRecordRecordActivity = null;
        ClickRedoListener activityClickRedoComEldazaDayRecordRecordActivity = null;
        ClickCheckListener activityClickCheckComEldazaDayRecordRecordActivity = null;
        ClickTimerListener activityClickTimerComEldazaDayRecordRecordActivity = null;
        ClickUndoListener activityClickUndoComEldazaDayRecordRecordActivity = null;
        ClickMarkdownListener activityClickMarkdownComEldazaDayRecordRecordActivity = null;
        ClickTabListener activityClickTabComEldazaDayRecordRecordActivity = null;
        ClickAddListener activityClickAddComEldazaDayRecordRecordActivity = null;
        ClickQuotaListener activityClickQuotaComEldazaDayRecordRecordActivity = null;
        ClickDateListener activityClickDateComEldazaDayRecordRecordActivity = null;
        ClickLineListener activityClickLineComEldazaDayRecordRecordActivity = null;
        ClickDateTimeListener activityClickDateTimeComEldazaDayRecordRecordActivity = null;
        ClickBoldListener activityClickBoldComEldazaDayRecordRecordActivity = null;
        ClickListBulletListener activityClickListBulletComEldazaDayRecordRecordActivity = null;
        ClickCategoryListener activityClickCategoryComEldazaDayRecordRecordActivity = null;
        ClickWeatherListener activityClickWeatherComEldazaDayRecordRecordActivity = null;
        // Reads the field once, so both blocks below work with the same activity even if
        // setActivity runs at the same time.
        com.eldaza.day.record.RecordActivity activity = this.activity;

        // Either bit leads to the same work. For example, after setActivity(a) the bits are 0x1,
        // and 0x1 & 0x3 = 1, so the listeners are rebuilt. A pass with bits 0 skips both blocks
        // and leaves the current listeners attached.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the activity is null none of the locals are assigned, so all stay null and
                // the block below removes every listener. The cached objects keep whatever
                // activity they last held.
                if (activity != null) {
                    // read activity::clickTitle
                    activityClickTitleComEldazaDayRecordRecordActivity = (titleListener == null) ? (titleListener = new ClickTitleListener()) : titleListener;
                    // Each pair of lines reuses the cached listener, or creates it the first time,
                    // and then binds it. Because the activity is non-null here, bind returns the
                    // listener itself rather than null.
                    activityClickTitleComEldazaDayRecordRecordActivity = activityClickTitleComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickTag
                    activityClickTagComEldazaDayRecordRecordActivity = (tagListener == null) ? (tagListener = new ClickTagListener()) : tagListener;
                    activityClickTagComEldazaDayRecordRecordActivity = activityClickTagComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickDevice
                    activityClickDeviceComEldazaDayRecordRecordActivity = (deviceListener == null) ? (deviceListener = new ClickDeviceListener()) : deviceListener;
                    activityClickDeviceComEldazaDayRecordRecordActivity = activityClickDeviceComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickList
                    activityClickListComEldazaDayRecordRecordActivity = (listListener == null) ? (listListener = new ClickListListener()) : listListener;
                    activityClickListComEldazaDayRecordRecordActivity = activityClickListComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickAddress
                    activityClickAddressComEldazaDayRecordRecordActivity = (addressListener == null) ? (addressListener = new ClickAddressListener()) : addressListener;
                    activityClickAddressComEldazaDayRecordRecordActivity = activityClickAddressComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickRedo
                    activityClickRedoComEldazaDayRecordRecordActivity = (redoListener == null) ? (redoListener = new ClickRedoListener()) : redoListener;
                    activityClickRedoComEldazaDayRecordRecordActivity = activityClickRedoComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickCheck
                    activityClickCheckComEldazaDayRecordRecordActivity = (checkListener == null) ? (checkListener = new ClickCheckListener()) : checkListener;
                    activityClickCheckComEldazaDayRecordRecordActivity = activityClickCheckComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickTimer
                    activityClickTimerComEldazaDayRecordRecordActivity = (timerListener == null) ? (timerListener = new ClickTimerListener()) : timerListener;
                    activityClickTimerComEldazaDayRecordRecordActivity = activityClickTimerComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickUndo
                    activityClickUndoComEldazaDayRecordRecordActivity = (undoListener == null) ? (undoListener = new ClickUndoListener()) : undoListener;
                    activityClickUndoComEldazaDayRecordRecordActivity = activityClickUndoComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickMarkdown
                    activityClickMarkdownComEldazaDayRecordRecordActivity = (markdownListener == null) ? (markdownListener = new ClickMarkdownListener()) : markdownListener;
                    activityClickMarkdownComEldazaDayRecordRecordActivity = activityClickMarkdownComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickTab
                    activityClickTabComEldazaDayRecordRecordActivity = (tabListener == null) ? (tabListener = new ClickTabListener()) : tabListener;
                    activityClickTabComEldazaDayRecordRecordActivity = activityClickTabComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickAdd
                    activityClickAddComEldazaDayRecordRecordActivity = (addListener == null) ? (addListener = new ClickAddListener()) : addListener;
                    activityClickAddComEldazaDayRecordRecordActivity = activityClickAddComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickQuota
                    activityClickQuotaComEldazaDayRecordRecordActivity = (quotaListener == null) ? (quotaListener = new ClickQuotaListener()) : quotaListener;
                    activityClickQuotaComEldazaDayRecordRecordActivity = activityClickQuotaComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickDate
                    activityClickDateComEldazaDayRecordRecordActivity = (dateListener == null) ? (dateListener = new ClickDateListener()) : dateListener;
                    activityClickDateComEldazaDayRecordRecordActivity = activityClickDateComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickLine
                    activityClickLineComEldazaDayRecordRecordActivity = (lineListener == null) ? (lineListener = new ClickLineListener()) : lineListener;
                    activityClickLineComEldazaDayRecordRecordActivity = activityClickLineComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickDateTime
                    activityClickDateTimeComEldazaDayRecordRecordActivity = (dateTimeListener == null) ? (dateTimeListener = new ClickDateTimeListener()) : dateTimeListener;
                    activityClickDateTimeComEldazaDayRecordRecordActivity = activityClickDateTimeComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickBold
                    activityClickBoldComEldazaDayRecordRecordActivity = (boldListener == null) ? (boldListener = new ClickBoldListener()) : boldListener;
                    activityClickBoldComEldazaDayRecordRecordActivity = activityClickBoldComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickListBullet
                    activityClickListBulletComEldazaDayRecordRecordActivity = (listBulletListener == null) ? (listBulletListener = new ClickListBulletListener()) : listBulletListener;
                    activityClickListBulletComEldazaDayRecordRecordActivity = activityClickListBulletComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::showCategoryDialog
                    activityClickCategoryComEldazaDayRecordRecordActivity = (categoryListener == null) ? (categoryListener = new ClickCategoryListener()) : categoryListener;
                    // The category listener is built like the others, but its tap goes to
                    // showCategoryDialog.
                    activityClickCategoryComEldazaDayRecordRecordActivity = activityClickCategoryComEldazaDayRecordRecordActivity.bind(activity);
                    // read activity::clickWeather
                    activityClickWeatherComEldazaDayRecordRecordActivity = (weatherListener == null) ? (weatherListener = new ClickWeatherListener()) : weatherListener;
                    activityClickWeatherComEldazaDayRecordRecordActivity = activityClickWeatherComEldazaDayRecordRecordActivity.bind(activity);
                }
        }

        // Runs under the same mask, so a null activity writes null to all 20 views. Listeners are
        // paired with views here, not in the listener classes.
        if ((dirtyFlags & 0x3L) != 0) {

                this.ivAdd.setOnClickListener(activityClickAddComEldazaDayRecordRecordActivity);
                this.ivBold.setOnClickListener(activityClickBoldComEldazaDayRecordRecordActivity);
                this.ivDateTime.setOnClickListener(activityClickDateTimeComEldazaDayRecordRecordActivity);
                this.ivLine.setOnClickListener(activityClickLineComEldazaDayRecordRecordActivity);
                this.ivList.setOnClickListener(activityClickListComEldazaDayRecordRecordActivity);
                this.ivListBullet.setOnClickListener(activityClickListBulletComEldazaDayRecordRecordActivity);
                this.ivQuota.setOnClickListener(activityClickQuotaComEldazaDayRecordRecordActivity);
                this.ivRedo.setOnClickListener(activityClickRedoComEldazaDayRecordRecordActivity);
                this.ivTab.setOnClickListener(activityClickTabComEldazaDayRecordRecordActivity);
                this.ivTag.setOnClickListener(activityClickTagComEldazaDayRecordRecordActivity);
                this.ivTimer.setOnClickListener(activityClickTimerComEldazaDayRecordRecordActivity);
                this.ivTitle.setOnClickListener(activityClickTitleComEldazaDayRecordRecordActivity);
                this.ivUndo.setOnClickListener(activityClickUndoComEldazaDayRecordRecordActivity);
                // The date listener goes on the rlRoot container in slot 1, not on a date
                // TextView.
                this.rlRoot.setOnClickListener(activityClickDateComEldazaDayRecordRecordActivity);
                this.tvCheck.setOnClickListener(activityClickCheckComEldazaDayRecordRecordActivity);
                this.tvAddress.setOnClickListener(activityClickAddressComEldazaDayRecordRecordActivity);
                this.tvDevice.setOnClickListener(activityClickDeviceComEldazaDayRecordRecordActivity);
                this.tvMarkdown.setOnClickListener(activityClickMarkdownComEldazaDayRecordRecordActivity);
                this.tvWeather.setOnClickListener(activityClickWeatherComEldazaDayRecordRecordActivity);
                this.llCategory.setOnClickListener(activityClickCategoryComEldazaDayRecordRecordActivity);
        }
    }
    // Listener Stub Implementations
    public static class ClickTitleListener implements android.view.View.OnClickListener{
        /**
         * ClickTitleListener is attached to ivTitle and passes the tapped view to clickTitle. The
         * activity it holds is replaced on each bind, so one instance serves every rebind.
         */
        private RecordActivity activity;

        /**
         * Returns null for a null activity, so the result can be handed straight to
         * setOnClickListener. executeBindings only calls it with a non-null activity.
         */
        public ClickTitleListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Uses the activity from the most recent bind, so a tap reaches the activity current
            // at the last rebind, not the one present when the listener was created.
            this.activity.clickTitle(arg0);
        }
    }
    /**
     * Attached to ivTag (slot 7). Each tap calls clickTag on the bound activity.
     */
    public static class ClickTagListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickTagListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickTag(arg0);
        }
    }
    /**
     * Attached to the tvDevice TextView in slot 5. Each tap calls clickDevice.
     */
    public static class ClickDeviceListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickDeviceListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickDevice(arg0);
        }
    }
    /**
     * Attached to ivList in slot 10. Each tap is passed to clickList.
     */
    public static class ClickListListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickListListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickList(arg0);
        }
    }
    /**
     * Attached to the tvAddress TextView (slot 4). Each tap calls clickAddress.
     */
    public static class ClickAddressListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickAddressListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickAddress(arg0);
        }
    }
    /**
     * Attached to ivRedo (slot 9). Each tap calls clickRedo with the tapped view.
     */
    public static class ClickRedoListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickRedoListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickRedo(arg0);
        }
    }
    /**
     * Attached to the tvCheck TextView in slot 12, the one text view among the toolbar icons. Each
     * tap calls clickCheck.
     */
    public static class ClickCheckListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickCheckListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickCheck(arg0);
        }
    }
    /**
     * Attached to ivTimer (slot 13). Each tap calls clickTimer.
     */
    public static class ClickTimerListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickTimerListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickTimer(arg0);
        }
    }
    /**
     * Attached to ivUndo (slot 8). Each tap calls clickUndo.
     */
    public static class ClickUndoListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickUndoListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickUndo(arg0);
        }
    }
    /**
     * Attached to the tvMarkdown TextView in slot 20, the highest slot that takes a listener. Each
     * tap calls clickMarkdown.
     */
    public static class ClickMarkdownListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickMarkdownListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickMarkdown(arg0);
        }
    }
    /**
     * Attached to ivTab (slot 11). Each tap calls clickTab.
     */
    public static class ClickTabListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickTabListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickTab(arg0);
        }
    }
    /**
     * Attached to ivAdd in slot 6, the lowest slot that takes a listener besides the containers.
     * Each tap calls clickAdd.
     */
    public static class ClickAddListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickAddListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickAdd(arg0);
        }
    }
    /**
     * Attached to ivQuota (slot 19). Each tap calls clickQuota.
     */
    public static class ClickQuotaListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickQuotaListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickQuota(arg0);
        }
    }
    /**
     * Attached to the rlRoot container (slot 1), so a tap anywhere on it that no child consumes
     * calls clickDate.
     */
    public static class ClickDateListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickDateListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickDate(arg0);
        }
    }
    /**
     * Attached to ivLine (slot 16). Each tap calls clickLine.
     */
    public static class ClickLineListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickLineListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickLine(arg0);
        }
    }
    /**
     * Attached to ivDateTime (slot 14). Each tap calls clickDateTime, a method separate from the
     * clickDate used by rlRoot.
     */
    public static class ClickDateTimeListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickDateTimeListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickDateTime(arg0);
        }
    }
    /**
     * Attached to ivBold (slot 17). Each tap calls clickBold.
     */
    public static class ClickBoldListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickBoldListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickBold(arg0);
        }
    }
    /**
     * Attached to ivListBullet (slot 18). Each tap calls clickListBullet, separate from the
     * clickList used by ivList.
     */
    public static class ClickListBulletListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickListBulletListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickListBullet(arg0);
        }
    }
    /**
     * Attached to the llCategory container in slot 2. A tap calls showCategoryDialog with that
     * container as its argument.
     */
    public static class ClickCategoryListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickCategoryListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.showCategoryDialog(arg0);
        }
    }
    /**
     * Attached to the tvWeather TextView (slot 3). Each tap calls clickWeather.
     */
    public static class ClickWeatherListener implements android.view.View.OnClickListener{
        private RecordActivity activity;

        public ClickWeatherListener bind(RecordActivity activity) {
            this.activity = activity;
            return this.activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.clickWeather(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): invalidate all
      flag mapping end*/
}
