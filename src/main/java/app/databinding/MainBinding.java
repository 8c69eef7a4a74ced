/*
 * Connects click handlers on a MainActivity to views of the main layout. The public constructor
 * scans the root into 38 slots with mapBindings. The private constructor casts those slots to the
 * view types MainContentBinding2 expects; slots 12 to 37 come from viewsWithIds, and slots 0 to 11
 * have no entry there. Calling setMainActivity stores the activity, sets a dirty bit and requests
 * a rebind. executeBindings then reuses or creates one listener stub per handler, points each stub
 * at the activity and sets the stubs as click listeners on eleven views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;

public class MainBinding extends MainContentBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Id-to-slot table. Each index must line up with the cast taken from the same slot in the
        // private constructor; for example, R.id.drawer maps to 37, and bindings[37] is cast to
        // the drawer view type.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appBar, 12);
        viewsWithIds.put(R.id.vStatus, 13);
        viewsWithIds.put(R.id.ivAppBar, 14);
        viewsWithIds.put(R.id.appbar, 15);
        viewsWithIds.put(R.id.toolbar, 16);
        viewsWithIds.put(R.id.tvTitle, 17);
        viewsWithIds.put(R.id.ivArrow, 18);
        viewsWithIds.put(R.id.vgSearch, 19);
        viewsWithIds.put(R.id.etSearch, 20);
        viewsWithIds.put(R.id.llTools, 21);
        viewsWithIds.put(R.id.tvCount, 22);
        viewsWithIds.put(R.id.searchFilter, 23);
        viewsWithIds.put(R.id.searchFilterTitle, 24);
        viewsWithIds.put(R.id.searchMood, 25);
        viewsWithIds.put(R.id.monthContainer, 26);
        viewsWithIds.put(R.id.calendarView2, 27);
        viewsWithIds.put(R.id.yearContainer, 28);
        viewsWithIds.put(R.id.yearView, 29);
        viewsWithIds.put(R.id.iv_bottom, 30);
        viewsWithIds.put(R.id.container, 31);
        viewsWithIds.put(R.id.vgStatus, 32);
        viewsWithIds.put(R.id.vProgress, 33);
        viewsWithIds.put(R.id.tvStatus, 34);
        viewsWithIds.put(R.id.progressBar, 35);
        viewsWithIds.put(R.id.ivClose, 36);
        viewsWithIds.put(R.id.drawer, 37);
    }
    // listeners
    private ShowDatePickerListener datePickerListener;
    /**
     * These fields, like datePickerListener above, cache one stub per handler. Each starts as
     * null, is created on the first bind that has a non-null activity, and is reused on every
     * later bind instead of allocating a new listener.
     */
    private ShowCalendarListener showCalendarListener;
    private ClickCloseListener clickCloseListener;
    private ClickMoveListener clickMoveListener;
    private ClickAllListener clickAllListener;
    private ToCalendarListener toCalendarListener;
    private ClickSearchBackListener clickSearchBackListener;
    private ChangeDateModeListener changeDateModeListener;
    private ClickPdfListener clickPdfListener;
    private ClickSearchClearListener clickSearchClearListener;
    private ClickDeleteListener clickDeleteListener;

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the number of slots: index 0 for the root up to 37, the highest index in
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, includes, viewsWithIds));
    }
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order, so each
        // cast is tied to a specific slot. Moving one argument would hand a view to the wrong
        // field, or fail the cast at runtime.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (com.haibin.calendarview.CalendarView) bindings[27]
            , (android.widget.FrameLayout) bindings[31]
            , (com.eldaza.day.view.DrawerView) bindings[37]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ProgressBar) bindings[35]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[28]
            , (com.eldaza.day.view.YearView) bindings[29]
            );
        // Clears the tag on each view that receives a listener in executeBindings, and on the root
        // drawer layout at slot 0. setRootTag then links the root to this binding.
        this.imageButton1.setTag(null);
        this.imageButton2.setTag(null);
        this.imageButton3.setTag(null);
        this.drawerLayout.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView11.setTag(null);
        this.linearLayout6.setTag(null);
        setRootTag(root);
        // dirtyFlags starts as all ones from its initializer, and this call narrows it to 0x2. The
        // first executeBindings therefore assigns listeners even if setMainActivity is never
        // called. With a null activity, every listener is set to null.
        invalidateAll();
    }

    /**
     * Sets only the invalidate-all bit 0x2. That is enough because executeBindings tests the mask
     * 0x3, which covers both this bit and the activity bit 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the initial all-ones value, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the activity that every click stub will forward to.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {
        // The field is written before the dirty bit is set, so a rebind that sees the bit also
        // reads the new activity.
        this.mainActivity = mainActivity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers that property id 1 changed. requestRebind then schedules
        // executeBindings rather than running it right away.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setMainActivity call made while this
        // method runs then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every listener built in this pass points at the same activity
        // even if the field changes meanwhile.
        final MainActivity mainActivity = this.mainActivity;
        // All eleven locals start as null. They stay null when mainActivity is null, which removes
        // the click listeners from the views below.
        android.view.View.OnClickListener androidDatabindingAddressDatePickerListener = null;
        android.view.View.OnClickListener androidDatabindingAddressClickCloseListener = null;
        android.view.View.OnClickListener androidDatabindingAddressClickMoveListener = null;
        android.view.View.OnClickListener androidDatabindingAddressShowCalendarListener = null;
        android.view.View.OnClickListener androidDatabindingAddressClickAllListener = null;
        android.view.View.OnClickListener androidDatabindingAddressToCalendarListener = null;
        android.view.View.OnClickListener androidDatabindingAddressClickSearchBackListener = null;
        android.view.View.OnClickListener androidDatabindingAddressChangeDateModeListener = null;
        android.view.View.OnClickListener androidDatabindingAddressClickPdfListener = null;
        android.view.View.OnClickListener androidDatabindingAddressClickSearchClearListener = null;
        android.view.View.OnClickListener androidDatabindingAddressClickDeleteListener = null;

        // With mask 0x3, either a new activity (0x1) or invalidateAll (0x2) rebuilds the
        // listeners. For example, after only setMainActivity the flags are 0x1, and 0x1 & 0x3 =
        // 0x1 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each statement creates the stub on first use. setActivity then stores the activity
            // and returns the stub itself, because the activity is known to be non-null here.
            if (mainActivity != null) {
                // read mainActivity::showDatePicker
                androidDatabindingAddressDatePickerListener = (((datePickerListener == null) ? (datePickerListener = new ShowDatePickerListener()) : datePickerListener).setActivity(mainActivity));
                // read mainActivity::clickClose
                androidDatabindingAddressClickCloseListener = (((clickCloseListener == null) ? (clickCloseListener = new ClickCloseListener()) : clickCloseListener).setActivity(mainActivity));
                // read mainActivity::clickMove
                androidDatabindingAddressClickMoveListener = (((clickMoveListener == null) ? (clickMoveListener = new ClickMoveListener()) : clickMoveListener).setActivity(mainActivity));
                // read mainActivity::showCalendar
                androidDatabindingAddressShowCalendarListener = (((showCalendarListener == null) ? (showCalendarListener = new ShowCalendarListener()) : showCalendarListener).setActivity(mainActivity));
                // read mainActivity::clickAll
                androidDatabindingAddressClickAllListener = (((clickAllListener == null) ? (clickAllListener = new ClickAllListener()) : clickAllListener).setActivity(mainActivity));
                // read mainActivity::toCalendar
                androidDatabindingAddressToCalendarListener = (((toCalendarListener == null) ? (toCalendarListener = new ToCalendarListener()) : toCalendarListener).setActivity(mainActivity));
                // read mainActivity::clickSearchBack
                androidDatabindingAddressClickSearchBackListener = (((clickSearchBackListener == null) ? (clickSearchBackListener = new ClickSearchBackListener()) : clickSearchBackListener).setActivity(mainActivity));
                // read mainActivity::changeDateMode
                androidDatabindingAddressChangeDateModeListener = (((changeDateModeListener == null) ? (changeDateModeListener = new ChangeDateModeListener()) : changeDateModeListener).setActivity(mainActivity));
                // read mainActivity::clickPdf
                androidDatabindingAddressClickPdfListener = (((clickPdfListener == null) ? (clickPdfListener = new ClickPdfListener()) : clickPdfListener).setActivity(mainActivity));
                // read mainActivity::clickSearchClear
                androidDatabindingAddressClickSearchClearListener = (((clickSearchClearListener == null) ? (clickSearchClearListener = new ClickSearchClearListener()) : clickSearchClearListener).setActivity(mainActivity));
                // read mainActivity::clickDelete
                androidDatabindingAddressClickDeleteListener = (((clickDeleteListener == null) ? (clickDeleteListener = new ClickDeleteListener()) : clickDeleteListener).setActivity(mainActivity));
            }
        }
        // Uses the same mask as above, so the views are updated whenever the listeners were
        // recomputed, including being cleared to null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageButton1.setOnClickListener(androidDatabindingAddressClickSearchBackListener);
            this.imageButton2.setOnClickListener(androidDatabindingAddressClickSearchClearListener);
            this.imageButton3.setOnClickListener(androidDatabindingAddressClickCloseListener);
            this.textView2.setOnClickListener(androidDatabindingAddressClickAllListener);
            this.textView3.setOnClickListener(androidDatabindingAddressToCalendarListener);
            this.textView5.setOnClickListener(androidDatabindingAddressClickDeleteListener);
            this.textView6.setOnClickListener(androidDatabindingAddressChangeDateModeListener);
            this.textView7.setOnClickListener(androidDatabindingAddressClickMoveListener);
            this.textView8.setOnClickListener(androidDatabindingAddressClickPdfListener);
            this.textView11.setOnClickListener(androidDatabindingAddressDatePickerListener);
            this.linearLayout6.setOnClickListener(androidDatabindingAddressShowCalendarListener);
        }
    }
    // Listener Stub Implementations
    public static class ShowDatePickerListener implements android.view.View.OnClickListener{
        /**
         * Each stub forwards a click to one MainActivity method, passing the clicked view. This
         * one calls showDatePicker and is set on textView11. The field is filled by setActivity
         * before the stub is attached, and onClick uses it without a check.
         */
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showDatePicker(view); 
        }
        /**
         * Returns null for a null activity so the caller clears the view's listener. Otherwise it
         * returns this, ready to be used directly as the listener.
         */
        public ShowDatePickerListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to showCalendar and is set on linearLayout6.
     */
    public static class ShowCalendarListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showCalendar(view); 
        }
        public ShowCalendarListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to clickClose and is set on imageButton3.
     */
    public static class ClickCloseListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.clickClose(view); 
        }
        public ClickCloseListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to clickMove and is set on textView7.
     */
    public static class ClickMoveListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.clickMove(view); 
        }
        public ClickMoveListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to clickAll and is set on textView2.
     */
    public static class ClickAllListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.clickAll(view); 
        }
        public ClickAllListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to toCalendar and is set on textView3.
     */
    public static class ToCalendarListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.toCalendar(view); 
        }
        public ToCalendarListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to clickSearchBack and is set on imageButton1.
     */
    public static class ClickSearchBackListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.clickSearchBack(view); 
        }
        public ClickSearchBackListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to changeDateMode and is set on textView6.
     */
    public static class ChangeDateModeListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.changeDateMode(view); 
        }
        public ChangeDateModeListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to clickPdf and is set on textView8.
     */
    public static class ClickPdfListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.clickPdf(view); 
        }
        public ClickPdfListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to clickSearchClear and is set on imageButton2.
     */
    public static class ClickSearchClearListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.clickSearchClear(view); 
        }
        public ClickSearchClearListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to clickDelete and is set on textView5.
     */
    public static class ClickDeleteListener implements android.view.View.OnClickListener{
        private MainActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.clickDelete(view); 
        }
        public ClickDeleteListener setActivity(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainActivity
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
