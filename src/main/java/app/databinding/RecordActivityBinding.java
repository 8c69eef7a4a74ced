/*
 * Binds the record screen's layout to a RecordActivity by giving 27 views one click listener each,
 * every listener forwarding to a different activity method. The public constructor collects 61
 * views through mapBindings, passes most of them to RecordBinding, clears their tags and calls
 * invalidateAll. setActivity stores the activity, raises a dirty bit and requests a rebind. The
 * later executeBindings pass snapshots the bits and either points each cached listener at the
 * activity and reattaches it, or detaches every listener when the activity is null. The dirty bits
 * are read and written under the binding's own lock.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.record.RecordActivity;

/**
 * Passes 0 as its local field count, so no observable field triggers rebinding; only the dirty
 * bits set by setActivity and invalidateAll do.
 */
public class RecordActivityBinding extends RecordBinding  {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to build for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot in the bindings array; mapBindings fills a slot when it
     * meets a view with that id in the inflated tree.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-located views take slots 28 to 60, and slots 0 to 27 hold views not listed here,
        // including the two roots at 0 and 1. A renumbering here must be mirrored in the private
        // constructor's reads, e.g. ivBg at 28 is read back as bindings[28] and cast to ImageView.
        sViewsWithIds.put(com.eldaza.day.R.id.ivBg, 28);
        sViewsWithIds.put(com.eldaza.day.R.id.toolbar, 29);
        sViewsWithIds.put(com.eldaza.day.R.id.llTitle, 30);
        sViewsWithIds.put(com.eldaza.day.R.id.tvDate, 31);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCategory, 32);
        sViewsWithIds.put(com.eldaza.day.R.id.ivMood, 33);
        sViewsWithIds.put(com.eldaza.day.R.id.llCheckYesterday, 34);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCheckYesterday, 35);
        sViewsWithIds.put(com.eldaza.day.R.id.ivMore, 36);
        sViewsWithIds.put(com.eldaza.day.R.id.llLastContent, 37);
        sViewsWithIds.put(com.eldaza.day.R.id.tvLastContent, 38);
        sViewsWithIds.put(com.eldaza.day.R.id.flContent, 39);
        sViewsWithIds.put(com.eldaza.day.R.id.scrollView, 40);
        sViewsWithIds.put(com.eldaza.day.R.id.llContent, 41);
        sViewsWithIds.put(com.eldaza.day.R.id.tvMsg, 42);
        sViewsWithIds.put(com.eldaza.day.R.id.etTitle, 43);
        sViewsWithIds.put(com.eldaza.day.R.id.etContent, 44);
        sViewsWithIds.put(com.eldaza.day.R.id.drawContainer, 45);
        sViewsWithIds.put(com.eldaza.day.R.id.ivDraw, 46);
        sViewsWithIds.put(com.eldaza.day.R.id.audioPlayView, 47);
        sViewsWithIds.put(com.eldaza.day.R.id.tvPhotoMsg, 48);
        sViewsWithIds.put(com.eldaza.day.R.id.grid, 49);
        sViewsWithIds.put(com.eldaza.day.R.id.tvOriPicMsg, 50);
        sViewsWithIds.put(com.eldaza.day.R.id.llTag, 51);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCount, 52);
        sViewsWithIds.put(com.eldaza.day.R.id.space, 53);
        sViewsWithIds.put(com.eldaza.day.R.id.tvPay, 54);
        sViewsWithIds.put(com.eldaza.day.R.id.vgToolMD, 55);
        sViewsWithIds.put(com.eldaza.day.R.id.vgTool, 56);
        sViewsWithIds.put(com.eldaza.day.R.id.vgLock, 57);
        sViewsWithIds.put(com.eldaza.day.R.id.tvMDHint, 58);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCountHold, 59);
        sViewsWithIds.put(com.eldaza.day.R.id.tvToTop, 60);
    }
    // views
    private final android.widget.FrameLayout rootFrame;
    /**
     * Slot 1 of the bindings array; like rootFrame it is neither in sViewsWithIds nor passed to
     * the superclass, and it is the one root that gets a listener.
     */
    private final RelativeLayout rootRelative;
    // listeners
    private ItalicClickListener italicListener;
    /**
     * Each listener field caches one instance, created on the first pass that sees a non-null
     * activity and reused afterwards; later passes only retarget it through setActivity.
     */
    private BgDialogClickListener bgDialogListener;
    private TimeClickListener timeListener;
    private StrikethroughClickListener strikethroughListener;
    private DateDayClickListener dateDayListener;
    private AddClickListener addListener;
    private QuotaClickListener quotaListener;
    private DateClickListener dateListener;
    private TitleClickListener titleListener;
    private LineClickListener lineListener;
    private TagClickListener tagListener;
    private DeviceClickListener deviceListener;
    private ImgClickListener imgListener;
    private ListClickListener listListener;
    private DateTimeClickListener dateTimeListener;
    private AddressClickListener addressListener;
    private RedoClickListener redoListener;
    private BoldClickListener boldListener;
    private CheckClickListener checkListener;
    private TimerClickListener timerListener;
    private ListBulletClickListener listBulletListener;
    private LinkClickListener linkListener;
    private UndoClickListener undoListener;
    private MarkdownClickListener markdownListener;
    private CodeClickListener codeListener;
    private TabClickListener tabListener;
    private WeatherClickListener weatherListener;
    // dirty flags: 0x1 activity changed, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Entry point after inflation: mapBindings walks root and returns an array of 61 slots,
     * indices 0 to 60, so 61 must stay above the largest index used in sViewsWithIds (60,
     * tvToTop).
     */
    public RecordActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the array as a parameter so it can be handed to super and still be read afterwards for
     * the two root views.
     */
    private RecordActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 0 is the local field count. Each cast fixes the widget type the layout must have at
        // that slot, so a different type at, say, slot 47 (an AudioPlayView) would throw
        // ClassCastException during construction.
        super(bindingComponent, root,
                0
                , (com.eldaza.day.view.audio.AudioPlayView) bindings[47]
                , (android.widget.RelativeLayout) bindings[45]
                , (android.widget.EditText) bindings[44]
                , (android.widget.EditText) bindings[43]
                , (android.widget.FrameLayout) bindings[39]
                , (com.eldaza.day.view.UnRecyclerView) bindings[49]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[37]
                , (com.google.android.flexbox.FlexboxLayout) bindings[51]
                , (android.widget.LinearLayout) bindings[30]
                , (com.eldaza.day.view.FastScrollView) bindings[40]
                , (android.widget.Space) bindings[53]
                , (androidx.appcompat.widget.Toolbar) bindings[29]
                , (android.widget.TextView) bindings[32]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[50]
                , (android.widget.Button) bindings[54]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[57]
                , (android.widget.LinearLayout) bindings[56]
                , (android.widget.LinearLayout) bindings[55]
                );
        // Clears the tag on every view that gets a listener below and on both roots, now that
        // mapBindings has captured them.
        this.ivBack.setTag(null);
        this.ivEdit.setTag(null);
        this.ivShare.setTag(null);
        this.ivPlay.setTag(null);
        this.ivPause.setTag(null);
        this.ivStop.setTag(null);
        this.ivTag.setTag(null);
        this.ivMood.setTag(null);
        this.ivWeather.setTag(null);
        this.ivLocation.setTag(null);
        this.ivAlarm.setTag(null);
        this.ivPhoto.setTag(null);
        this.ivRecord.setTag(null);
        this.ivSave.setTag(null);
        this.ivDone.setTag(null);
        this.ivCancel.setTag(null);
        this.ivAdd.setTag(null);
        this.ivRemove.setTag(null);
        this.ivMore.setTag(null);
        this.ivClose.setTag(null);
        // rootFrame is slot 0 and rootRelative slot 1; these two fields are this binding's only
        // references to them.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootRelative = (android.widget.RelativeLayout) bindings[1];
        this.rootRelative.setTag(null);
        this.ivIcon.setTag(null);
        this.tvMonth.setTag(null);
        this.tvContent.setTag(null);
        this.tvWeather.setTag(null);
        this.tvCount.setTag(null);
        this.tvDuration.setTag(null);
        // Must stay last, after every field above is assigned. invalidateAll() marks the whole binding dirty,
        // so the next executeBindings() pass touches every listener view.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Does work only when the snapshotted bits ask for it, so a pass that finds no bits set leaves
     * every view unchanged.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setActivity arriving mid-pass sets a fresh
        // bit for the next pass instead of being wiped. Example: a field of 0x1 becomes the local
        // 0x1 and the field drops to 0, so hasPendingBindings reports false until the next change.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        RecordActivity activity = this.activity;
        // Every local starts null and stays null when the activity is null; the attach block below
        // then passes null, which removes each view's listener.
        ItalicClickListener ItalicListenerJavaLangObjectNull = null;
        BgDialogClickListener BgDialogListenerJavaLangObjectNull = null;
        TimeClickListener TimeListenerJavaLangObjectNull = null;
        StrikethroughClickListener StrikethroughListenerJavaLangObjectNull = null;
        DateDayClickListener DateDayListenerJavaLangObjectNull = null;
        AddClickListener AddListenerJavaLangObjectNull = null;
        QuotaClickListener QuotaListenerJavaLangObjectNull = null;
        DateClickListener DateListenerJavaLangObjectNull = null;
        TitleClickListener TitleListenerJavaLangObjectNull = null;
        LineClickListener LineListenerJavaLangObjectNull = null;
        TagClickListener TagListenerJavaLangObjectNull = null;
        DeviceClickListener DeviceListenerJavaLangObjectNull = null;
        ImgClickListener ImgListenerJavaLangObjectNull = null;
        ListClickListener ListListenerJavaLangObjectNull = null;
        DateTimeClickListener DateTimeListenerJavaLangObjectNull = null;
        AddressClickListener AddressListenerJavaLangObjectNull = null;
        RedoClickListener RedoListenerJavaLangObjectNull = null;
        BoldClickListener BoldListenerJavaLangObjectNull = null;
        CheckClickListener CheckListenerJavaLangObjectNull = null;
        TimerClickListener TimerListenerJavaLangObjectNull = null;
        ListBulletClickListener ListBulletListenerJavaLangObjectNull = null;
        LinkClickListener LinkListenerJavaLangObjectNull = null;
        UndoClickListener UndoListenerJavaLangObjectNull = null;
        MarkdownClickListener MarkdownListenerJavaLangObjectNull = null;
        CodeClickListener CodeListenerJavaLangObjectNull = null;
        TabClickListener TabListenerJavaLangObjectNull = null;
        WeatherClickListener WeatherListenerJavaLangObjectNull = null;

        // Mask 0x3 covers both bits, so either a new activity (0x1) or invalidateAll (0x2)
        // rebuilds the listeners; e.g. 0x2 & 0x3 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            // Skipping this block leaves all 27 locals null, which is how binding a null activity
            // strips every listener.
            if (activity != null) {
                // read activity::clickItalic
                ItalicListenerJavaLangObjectNull = ((this.italicListener == null) ? (this.italicListener = new ItalicClickListener()) : this.italicListener).setActivity(activity);
                this.italicListener.setActivity(activity);
                // read activity::showBottomBgDialog
                BgDialogListenerJavaLangObjectNull = ((this.bgDialogListener == null) ? (this.bgDialogListener = new BgDialogClickListener()) : this.bgDialogListener).setActivity(activity);
                this.bgDialogListener.setActivity(activity);
                // read activity::clickTime
                TimeListenerJavaLangObjectNull = ((this.timeListener == null) ? (this.timeListener = new TimeClickListener()) : this.timeListener).setActivity(activity);
                this.timeListener.setActivity(activity);
                // read activity::clickStrikethrough
                StrikethroughListenerJavaLangObjectNull = ((this.strikethroughListener == null) ? (this.strikethroughListener = new StrikethroughClickListener()) : this.strikethroughListener).setActivity(activity);
                this.strikethroughListener.setActivity(activity);
                // read activity::clickDateDay
                DateDayListenerJavaLangObjectNull = ((this.dateDayListener == null) ? (this.dateDayListener = new DateDayClickListener()) : this.dateDayListener).setActivity(activity);
                this.dateDayListener.setActivity(activity);
                // read activity::clickAdd
                AddListenerJavaLangObjectNull = ((this.addListener == null) ? (this.addListener = new AddClickListener()) : this.addListener).setActivity(activity);
                this.addListener.setActivity(activity);
                // read activity::clickQuota
                QuotaListenerJavaLangObjectNull = ((this.quotaListener == null) ? (this.quotaListener = new QuotaClickListener()) : this.quotaListener).setActivity(activity);
                this.quotaListener.setActivity(activity);
                // read activity::clickDate
                DateListenerJavaLangObjectNull = ((this.dateListener == null) ? (this.dateListener = new DateClickListener()) : this.dateListener).setActivity(activity);
                this.dateListener.setActivity(activity);
                // read activity::clickTitle
                TitleListenerJavaLangObjectNull = ((this.titleListener == null) ? (this.titleListener = new TitleClickListener()) : this.titleListener).setActivity(activity);
                this.titleListener.setActivity(activity);
                // read activity::clickLine
                LineListenerJavaLangObjectNull = ((this.lineListener == null) ? (this.lineListener = new LineClickListener()) : this.lineListener).setActivity(activity);
                this.lineListener.setActivity(activity);
                // read activity::clickTag
                TagListenerJavaLangObjectNull = ((this.tagListener == null) ? (this.tagListener = new TagClickListener()) : this.tagListener).setActivity(activity);
                this.tagListener.setActivity(activity);
                // read activity::clickDevice
                DeviceListenerJavaLangObjectNull = ((this.deviceListener == null) ? (this.deviceListener = new DeviceClickListener()) : this.deviceListener).setActivity(activity);
                this.deviceListener.setActivity(activity);
                // read activity::clickImg
                ImgListenerJavaLangObjectNull = ((this.imgListener == null) ? (this.imgListener = new ImgClickListener()) : this.imgListener).setActivity(activity);
                this.imgListener.setActivity(activity);
                // read activity::clickList
                ListListenerJavaLangObjectNull = ((this.listListener == null) ? (this.listListener = new ListClickListener()) : this.listListener).setActivity(activity);
                this.listListener.setActivity(activity);
                // read activity::clickDateTime
                DateTimeListenerJavaLangObjectNull = ((this.dateTimeListener == null) ? (this.dateTimeListener = new DateTimeClickListener()) : this.dateTimeListener).setActivity(activity);
                this.dateTimeListener.setActivity(activity);
                // read activity::clickAddress
                AddressListenerJavaLangObjectNull = ((this.addressListener == null) ? (this.addressListener = new AddressClickListener()) : this.addressListener).setActivity(activity);
                this.addressListener.setActivity(activity);
                // read activity::clickRedo
                RedoListenerJavaLangObjectNull = ((this.redoListener == null) ? (this.redoListener = new RedoClickListener()) : this.redoListener).setActivity(activity);
                this.redoListener.setActivity(activity);
                // read activity::clickBold
                BoldListenerJavaLangObjectNull = ((this.boldListener == null) ? (this.boldListener = new BoldClickListener()) : this.boldListener).setActivity(activity);
                this.boldListener.setActivity(activity);
                // read activity::clickCheck
                CheckListenerJavaLangObjectNull = ((this.checkListener == null) ? (this.checkListener = new CheckClickListener()) : this.checkListener).setActivity(activity);
                this.checkListener.setActivity(activity);
                // read activity::clickTimer
                TimerListenerJavaLangObjectNull = ((this.timerListener == null) ? (this.timerListener = new TimerClickListener()) : this.timerListener).setActivity(activity);
                this.timerListener.setActivity(activity);
                // read activity::clickListBullet
                ListBulletListenerJavaLangObjectNull = ((this.listBulletListener == null) ? (this.listBulletListener = new ListBulletClickListener()) : this.listBulletListener).setActivity(activity);
                this.listBulletListener.setActivity(activity);
                // read activity::clickLink
                LinkListenerJavaLangObjectNull = ((this.linkListener == null) ? (this.linkListener = new LinkClickListener()) : this.linkListener).setActivity(activity);
                this.linkListener.setActivity(activity);
                // read activity::clickUndo
                UndoListenerJavaLangObjectNull = ((this.undoListener == null) ? (this.undoListener = new UndoClickListener()) : this.undoListener).setActivity(activity);
                this.undoListener.setActivity(activity);
                // read activity::clickMarkdown
                MarkdownListenerJavaLangObjectNull = ((this.markdownListener == null) ? (this.markdownListener = new MarkdownClickListener()) : this.markdownListener).setActivity(activity);
                this.markdownListener.setActivity(activity);
                // read activity::clickCode
                CodeListenerJavaLangObjectNull = ((this.codeListener == null) ? (this.codeListener = new CodeClickListener()) : this.codeListener).setActivity(activity);
                this.codeListener.setActivity(activity);
                // read activity::clickTab
                TabListenerJavaLangObjectNull = ((this.tabListener == null) ? (this.tabListener = new TabClickListener()) : this.tabListener).setActivity(activity);
                this.tabListener.setActivity(activity);
                // read activity::clickWeather
                WeatherListenerJavaLangObjectNull = ((this.weatherListener == null) ? (this.weatherListener = new WeatherClickListener()) : this.weatherListener).setActivity(activity);
                this.weatherListener.setActivity(activity);
            }
        }
        // Uses the same mask as the block above, so listeners are attached in exactly the passes
        // that computed them; each of the 27 views gets one local, and these lines alone decide
        // which view reaches which activity method.
        if ((dirtyFlags & 0x3L) != 0) {
            // ivBack's clicks go to clickAdd; to move a handler to another view, swap the local
            // passed on these lines.
            this.ivBack.setOnClickListener(AddListenerJavaLangObjectNull);
            this.ivEdit.setOnClickListener(BgDialogListenerJavaLangObjectNull);
            this.ivShare.setOnClickListener(BoldListenerJavaLangObjectNull);
            this.ivPlay.setOnClickListener(CodeListenerJavaLangObjectNull);
            this.ivPause.setOnClickListener(DateDayListenerJavaLangObjectNull);
            this.ivStop.setOnClickListener(DateTimeListenerJavaLangObjectNull);
            this.ivTag.setOnClickListener(ImgListenerJavaLangObjectNull);
            this.ivMood.setOnClickListener(ItalicListenerJavaLangObjectNull);
            this.ivWeather.setOnClickListener(LineListenerJavaLangObjectNull);
            this.ivLocation.setOnClickListener(LinkListenerJavaLangObjectNull);
            this.ivAlarm.setOnClickListener(ListListenerJavaLangObjectNull);
            this.ivPhoto.setOnClickListener(ListBulletListenerJavaLangObjectNull);
            this.ivRecord.setOnClickListener(QuotaListenerJavaLangObjectNull);
            this.ivSave.setOnClickListener(RedoListenerJavaLangObjectNull);
            this.ivDone.setOnClickListener(StrikethroughListenerJavaLangObjectNull);
            this.ivCancel.setOnClickListener(TabListenerJavaLangObjectNull);
            this.ivAdd.setOnClickListener(TagListenerJavaLangObjectNull);
            this.ivRemove.setOnClickListener(TimerListenerJavaLangObjectNull);
            this.ivMore.setOnClickListener(TitleListenerJavaLangObjectNull);
            this.ivClose.setOnClickListener(UndoListenerJavaLangObjectNull);
            // The root RelativeLayout gets the date listener, so taps on it that no clickable
            // child handles reach clickDate.
            this.rootRelative.setOnClickListener(DateListenerJavaLangObjectNull);
            // Several targets here are TextViews or plain ImageViews; setOnClickListener with a
            // non-null listener also makes a view clickable.
            this.ivIcon.setOnClickListener(CheckListenerJavaLangObjectNull);
            this.tvMonth.setOnClickListener(AddressListenerJavaLangObjectNull);
            this.tvContent.setOnClickListener(DeviceListenerJavaLangObjectNull);
            this.tvWeather.setOnClickListener(MarkdownListenerJavaLangObjectNull);
            this.tvCount.setOnClickListener(TimeListenerJavaLangObjectNull);
            this.tvDuration.setOnClickListener(WeatherListenerJavaLangObjectNull);
        }
    }

    /**
     * Attached to ivMood and forwards to clickItalic. setActivity returns null for a null
     * activity. onClick expects a non-null activity, which executeBindings() ensures by attaching the listener
     * only when one is bound.
     */
    public static class ItalicClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the activity between passes; every setActivity call overwrites it, including a
         * call with null.
         */
        private RecordActivity activity;
        /**
         * Executes before onClick can run with this target, because executeBindings attaches
         * whatever this method returns.
         */
        public ItalicClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickItalic( view );
        }
    }
    /**
     * Attached only to ivEdit; forwards the clicked view to showBottomBgDialog. A null activity
     * makes setActivity return null, so executeBindings never attaches it unbound.
     */
    public static class BgDialogClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public BgDialogClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.showBottomBgDialog( view );
        }
    }
    /**
     * Attached only to tvCount; forwards clicks to clickTime. It shares ItalicClickListener's null
     * contract: it is attached only after a non-null setActivity.
     */
    public static class TimeClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public TimeClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickTime( view );
        }
    }
    /**
     * Attached only to ivDone; forwards clicks to clickStrikethrough. onClick dereferences the
     * field without a check, relying on executeBindings to attach it only while an activity is
     * set.
     */
    public static class StrikethroughClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public StrikethroughClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickStrikethrough( view );
        }
    }
    /**
     * Attached only to ivPause; forwards clicks to clickDateDay. setActivity returning null for a
     * null activity is what keeps ivPause unlistened while no activity is bound.
     */
    public static class DateDayClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public DateDayClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickDateDay( view );
        }
    }
    /**
     * Attached only to ivBack; forwards clicks to clickAdd, passing ivBack as the view argument.
     */
    public static class AddClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public AddClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickAdd( view );
        }
    }
    /**
     * Attached only to ivRecord; forwards clicks to clickQuota. The same cached instance is reused
     * across passes, with only its activity replaced.
     */
    public static class QuotaClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public QuotaClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickQuota( view );
        }
    }
    /**
     * Attached to the root RelativeLayout; forwards clicks to clickDate with that layout as the
     * view.
     */
    public static class DateClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public DateClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickDate( view );
        }
    }
    /**
     * Attached only to ivMore; forwards clicks to clickTitle. Because the views share no listener,
     * the view argument here is always ivMore.
     */
    public static class TitleClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public TitleClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickTitle( view );
        }
    }
    /**
     * Attached only to ivWeather; forwards clicks to clickLine, following the same null-return
     * contract as the other listeners.
     */
    public static class LineClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public LineClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickLine( view );
        }
    }
    /**
     * Attached only to ivAdd; forwards clicks to clickTag. It is created lazily the first time a
     * pass sees a non-null activity.
     */
    public static class TagClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public TagClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickTag( view );
        }
    }
    /**
     * Attached only to tvContent, a TextView; forwards clicks to clickDevice.
     */
    public static class DeviceClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public DeviceClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickDevice( view );
        }
    }
    /**
     * Attached only to ivTag; forwards clicks to clickImg. Renaming either side must keep the
     * pairing set in executeBindings.
     */
    public static class ImgClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public ImgClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickImg( view );
        }
    }
    /**
     * Attached only to ivAlarm; forwards clicks to clickList. It returns null from setActivity for
     * a null activity, like the others.
     */
    public static class ListClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public ListClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickList( view );
        }
    }
    /**
     * Attached only to ivStop; forwards clicks to clickDateTime.
     */
    public static class DateTimeClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public DateTimeClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickDateTime( view );
        }
    }
    /**
     * Attached only to tvMonth; forwards clicks to clickAddress, passing the TextView as the view.
     */
    public static class AddressClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public AddressClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickAddress( view );
        }
    }
    /**
     * Attached only to ivSave; forwards clicks to clickRedo. onClick assumes the field is
     * non-null, which the attach-only-when-bound rule in executeBindings provides.
     */
    public static class RedoClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public RedoClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickRedo( view );
        }
    }
    /**
     * Attached only to ivShare; forwards clicks to clickBold.
     */
    public static class BoldClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public BoldClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickBold( view );
        }
    }
    /**
     * Attached only to ivIcon; forwards clicks to clickCheck. A new activity retargets this same
     * instance rather than creating a new one.
     */
    public static class CheckClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public CheckClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickCheck( view );
        }
    }
    /**
     * Attached only to ivRemove; forwards clicks to clickTimer.
     */
    public static class TimerClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public TimerClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickTimer( view );
        }
    }
    /**
     * Attached only to ivPhoto; forwards clicks to clickListBullet.
     */
    public static class ListBulletClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public ListBulletClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickListBullet( view );
        }
    }
    /**
     * Attached only to ivLocation; forwards clicks to clickLink, using the same null contract as
     * every other listener here.
     */
    public static class LinkClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public LinkClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickLink( view );
        }
    }
    /**
     * Attached only to ivClose; forwards clicks to clickUndo.
     */
    public static class UndoClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public UndoClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickUndo( view );
        }
    }
    /**
     * Attached only to tvWeather; forwards clicks to clickMarkdown. Setting the listener also
     * makes the TextView clickable.
     */
    public static class MarkdownClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public MarkdownClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickMarkdown( view );
        }
    }
    /**
     * Attached only to ivPlay; forwards clicks to clickCode.
     */
    public static class CodeClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public CodeClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickCode( view );
        }
    }
    /**
     * Attached only to ivCancel; forwards clicks to clickTab.
     */
    public static class TabClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public TabClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickTab( view );
        }
    }
    /**
     * Attached only to tvDuration; forwards clicks to clickWeather, the last of the 27 one-to-one
     * pairings.
     */
    public static class WeatherClickListener implements android.view.View.OnClickListener {
        private RecordActivity activity;
        public WeatherClickListener setActivity(RecordActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.activity.clickWeather( view );
        }
    }
    /**
     * True whenever any bit is set, including the initial -1 before invalidateAll replaces it;
     * e.g. after setActivity leaves 0x1, it returns true until executeBindings zeroes the field.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits, including the initial -1, become 0x2
            // alone, which still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // Schedules the pass that runs executeBindings instead of running it synchronously here.
        requestRebind();
    }
    /**
     * Accepts null, which makes the next pass detach every listener; the activity is stored before
     * the rebind is requested so the scheduled pass reads the new value.
     */
    @Override
    public void setActivity(RecordActivity activity) {
        // Written outside the lock; executeBindings copies it into a local once, so a single pass
        // uses one activity throughout.
        this.activity = activity;
        synchronized(this) {
            // ORing keeps a pending invalidate bit; e.g. 0x2 | 0x1 = 0x3, and both bits are
            // cleared together by the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1 as changed to any callbacks registered on this binding; this is
        // separate from scheduling the rebind.
        notifyPropertyChanged(1);
        // Only schedules the pass and leaves the bits set above untouched, unlike invalidateAll,
        // which would replace them with 0x2.
        super.requestRebind();
    }
}
