/*
 * Binds the main screen's layout to a MainActivity. The constructor resolves every view once into
 * public fields, and executeBindings attaches click listeners that forward taps to methods of the
 * activity. State is shared through mDirtyFlags: bit 0x1 marks a new activity and bit 0x2 marks a
 * full invalidation. setActivity and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears the bits under the same lock. Listener objects are created
 * lazily on the first rebind that has an activity and are reused afterwards. With no activity set,
 * a rebind removes every click listener.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.view.YearView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class ActivityMainBinding extends ViewDataBinding {
    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes =null;
    /**
     * Maps layout ids to slots 12 to 30 of the bindings array. Slots 0 to 11 are located through
     * their tags instead; apart from the root at slot 0, those are exactly the eleven views that
     * receive click listeners.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
        sViewsWithIds.put(R.id.ivArrow, 15);
        sViewsWithIds.put(R.id.vgSearch, 16);
        sViewsWithIds.put(R.id.etSearch, 17);
        sViewsWithIds.put(R.id.llTools, 18);
        sViewsWithIds.put(R.id.tvCount, 19);
        sViewsWithIds.put(R.id.monthContainer, 20);
        sViewsWithIds.put(R.id.calendarView, 21);
        sViewsWithIds.put(R.id.yearContainer, 22);
        sViewsWithIds.put(R.id.yearView, 23);
        sViewsWithIds.put(R.id.iv_bottom, 24);
        sViewsWithIds.put(R.id.container, 25);
        sViewsWithIds.put(R.id.vgStatus, 26);
        sViewsWithIds.put(R.id.vProgress, 27);
        sViewsWithIds.put(R.id.tvStatus, 28);
        sViewsWithIds.put(R.id.progressBar, 29);
        sViewsWithIds.put(R.id.navView, 30);
    }
    // views
    public final AppBarLayout appBar;
    public final ImageButton searchBackButton;
    public final ImageButton searchClearButton;
    public final ImageButton closeButton;
    public final MaterialCalendarView calendarView;
    public final FrameLayout container;
    public final DrawerLayout drawerLayout;
    public final EditText searchEditText;
    public final ImageView arrowImage;
    public final ImageView bottomImage;
    public final LinearLayout toolsLayout;
    public final RelativeLayout monthContainer;
    public final NavigationView navView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView allTextView;
    public final TextView countText;
    public final TextView deleteTextView;
    public final TextView dateModeTextView;
    public final TextView datePickerTextView;
    public final TextView moveTextView;
    public final TextView pdfTextView;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView dateLabelTextView;
    public final View progressView;
    public final LinearLayout searchLayout;
    public final FrameLayout statusLayout;
    public final LinearLayout calendarLayout;
    public final HorizontalScrollView yearScrollView;
    public final YearView yearView;
    // variables
    private MainActivity mActivity;
    /**
     * One cached listener per action. Each stays null until the first rebind with a non-null
     * activity and is then reused, so only its activity reference changes on later passes.
     */
    private DatePickerListener datePickerListener;
    private CloseListener closeListener;
    private MoveListener moveListener;
    private AllListener allListener;
    private PdfListener pdfListener;
    private SearchClearListener searchClearListener;
    private CalendarListener calendarListener;
    private SearchBackListener searchBackListener;
    private DateModeListener dateModeListener;
    private DeleteListener deleteListener;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array holds 31 slots, indices 0 to 30, which matches the highest index put into
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[12];
        this.searchBackButton = (ImageButton) bindings[2];
        // The lookup tag is cleared once the view is resolved, so it does not stay on the view.
        // The same is done for every view reached by tag, slots 0 to 11.
        this.searchBackButton.setTag(null);
        this.searchClearButton = (ImageButton) bindings[3];
        this.searchClearButton.setTag(null);
        this.closeButton = (ImageButton) bindings[4];
        this.closeButton.setTag(null);
        this.calendarView = (MaterialCalendarView) bindings[21];
        this.container = (FrameLayout) bindings[25];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.searchEditText = (EditText) bindings[17];
        this.arrowImage = (ImageView) bindings[15];
        this.bottomImage = (ImageView) bindings[24];
        this.toolsLayout = (LinearLayout) bindings[18];
        this.monthContainer = (RelativeLayout) bindings[20];
        this.navView = (NavigationView) bindings[30];
        this.progressBar = (ProgressBar) bindings[29];
        this.toolbar = (Toolbar) bindings[13];
        this.allTextView = (TextView) bindings[5];
        this.allTextView.setTag(null);
        this.countText = (TextView) bindings[19];
        this.deleteTextView = (TextView) bindings[8];
        this.deleteTextView.setTag(null);
        this.dateModeTextView = (TextView) bindings[11];
        this.dateModeTextView.setTag(null);
        this.datePickerTextView = (TextView) bindings[9];
        this.datePickerTextView.setTag(null);
        this.moveTextView = (TextView) bindings[6];
        this.moveTextView.setTag(null);
        this.pdfTextView = (TextView) bindings[7];
        this.pdfTextView.setTag(null);
        this.statusText = (TextView) bindings[28];
        this.titleText = (TextView) bindings[14];
        this.dateLabelTextView = (TextView) bindings[10];
        this.dateLabelTextView.setTag(null);
        this.progressView = (View) bindings[27];
        this.searchLayout = (LinearLayout) bindings[16];
        this.statusLayout = (FrameLayout) bindings[26];
        this.calendarLayout = (LinearLayout) bindings[1];
        this.calendarLayout.setTag(null);
        this.yearScrollView = (HorizontalScrollView) bindings[22];
        this.yearView = (YearView) bindings[23];
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests a rebind. Because mActivity is
        // still null here, the first executeBindings sets every click listener to null.
        invalidateAll();
    }

    /**
     * Starts with every bit set, and the constructor overwrites it with 0x2 through invalidateAll.
     * Any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * Wraps an already inflated view. A view whose tag is not this layout's tag is rejected with a
     * RuntimeException; that includes a view with no tag, because equals returns false for null.
     */
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    /**
     * Stores the activity, sets bit 0x1 under the lock shared with executeBindings, notifies
     * property id 1 and schedules a rebind. Passing null is accepted, and on that rebind every
     * listener is removed.
     */
    public void setActivity(MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock. A setActivity that arrives
        // during the rest of this pass therefore leaves a fresh bit for the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values default to null, so when the activity is null every view below loses its
        // click listener.
        DatePickerListener datePickerValue = null;
        CloseListener closeValue = null;
        MoveListener moveValue = null;
        AllListener allValue = null;
        PdfListener pdfValue = null;
        SearchClearListener searchClearValue = null;
        CalendarListener calendarValue = null;
        MainActivity activity = mActivity;
        SearchBackListener searchBackValue = null;
        DateModeListener dateModeValue = null;
        DeleteListener deleteValue = null;

        // Bit 0x1 (new activity) and bit 0x2 (full invalidation) need the same work, so both are
        // tested together. For example, the flags 0x2 left by the constructor give 0x2 & 0x3 = 2,
        // so this branch is entered.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (activity != null) {
                // Each listener is created at most once and afterwards only repointed. Its
                // setActivity returns the listener itself here, because the activity is non-null.
                if (this.datePickerListener == null) {
                    this.datePickerListener = new DatePickerListener();
                }
                datePickerValue = this.datePickerListener.setActivity(activity);
                if (this.closeListener == null) {
                    this.closeListener = new CloseListener();
                }
                closeValue = this.closeListener.setActivity(activity);
                if (this.moveListener == null) {
                    this.moveListener = new MoveListener();
                }
                moveValue = this.moveListener.setActivity(activity);
                if (this.allListener == null) {
                    this.allListener = new AllListener();
                }
                allValue = this.allListener.setActivity(activity);
                if (this.pdfListener == null) {
                    this.pdfListener = new PdfListener();
                }
                pdfValue = this.pdfListener.setActivity(activity);
                if (this.searchClearListener == null) {
                    this.searchClearListener = new SearchClearListener();
                }
                searchClearValue = this.searchClearListener.setActivity(activity);
                if (this.calendarListener == null) {
                    this.calendarListener = new CalendarListener();
                }
                calendarValue = this.calendarListener.setActivity(activity);
                if (this.searchBackListener == null) {
                    this.searchBackListener = new SearchBackListener();
                }
                searchBackValue = this.searchBackListener.setActivity(activity);
                if (this.dateModeListener == null) {
                    this.dateModeListener = new DateModeListener();
                }
                dateModeValue = this.dateModeListener.setActivity(activity);
                if (this.deleteListener == null) {
                    this.deleteListener = new DeleteListener();
                }
                deleteValue = this.deleteListener.setActivity(activity);
            }
        }
        // This uses the same mask as above, so listeners are applied exactly when they were
        // recomputed; with the flags at 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchBackButton.setOnClickListener(searchBackValue);
            this.searchClearButton.setOnClickListener(searchClearValue);
            this.closeButton.setOnClickListener(closeValue);
            this.allTextView.setOnClickListener(allValue);
            this.deleteTextView.setOnClickListener(deleteValue);
            this.dateModeTextView.setOnClickListener(dateModeValue);
            this.datePickerTextView.setOnClickListener(datePickerValue);
            this.moveTextView.setOnClickListener(moveValue);
            this.pdfTextView.setOnClickListener(pdfValue);
            // The date label shares the date picker listener, so tapping either view calls
            // showDatePicker.
            this.dateLabelTextView.setOnClickListener(datePickerValue);
            this.calendarLayout.setOnClickListener(calendarValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags rather than ORing into them. A pending 0x1 bit is dropped, which
     * changes nothing, because executeBindings treats 0x1 and 0x2 alike.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class DatePickerListener implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. It is reassigned only while the binding has a
         * non-null activity; after the activity is cleared, this instance keeps the old reference
         * but is no longer attached to any view.
         */
        private MainActivity value;
        /**
         * Returns null for a null activity, so the caller can pass the result straight to
         * setOnClickListener and clear the listener. Otherwise it returns this instance.
         */
        public DatePickerListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity. It relies on setActivity having received
            // a non-null activity before this listener was attached.
            this.value.showDatePicker(arg0); 
        }
    }
    /**
     * Attached to closeButton and forwards to clickClose. It follows the same pattern as
     * DatePickerListener, as do the remaining listener classes.
     */
    public static class CloseListener implements android.view.View.OnClickListener{
        private MainActivity value;
        public CloseListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickClose(arg0); 
        }
    }
    /**
     * Attached to moveTextView and forwards to clickMove.
     */
    public static class MoveListener implements android.view.View.OnClickListener{
        private MainActivity value;
        public MoveListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMove(arg0); 
        }
    }
    /**
     * Attached to allTextView and forwards to clickAll.
     */
    public static class AllListener implements android.view.View.OnClickListener{
        private MainActivity value;
        public AllListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickAll(arg0); 
        }
    }
    /**
     * Attached to pdfTextView and forwards to clickPdf.
     */
    public static class PdfListener implements android.view.View.OnClickListener{
        private MainActivity value;
        public PdfListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickPdf(arg0); 
        }
    }
    /**
     * Attached to searchClearButton and forwards to clickSearchClear.
     */
    public static class SearchClearListener implements android.view.View.OnClickListener{
        private MainActivity value;
        public SearchClearListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSearchClear(arg0); 
        }
    }
    /**
     * Attached to calendarLayout, slot 1, and forwards to showCalendar.
     */
    public static class CalendarListener implements android.view.View.OnClickListener{
        private MainActivity value;
        public CalendarListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showCalendar(arg0); 
        }
    }
    /**
     * Attached to searchBackButton and forwards to clickSearchBack.
     */
    public static class SearchBackListener implements android.view.View.OnClickListener{
        private MainActivity value;
        public SearchBackListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSearchBack(arg0); 
        }
    }
    /**
     * Attached to dateModeTextView and forwards to changeDateMode.
     */
    public static class DateModeListener implements android.view.View.OnClickListener{
        private MainActivity value;
        public DateModeListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeDateMode(arg0); 
        }
    }
    /**
     * Attached to deleteTextView and forwards to clickDelete.
     */
    public static class DeleteListener implements android.view.View.OnClickListener{
        private MainActivity value;
        public DeleteListener setActivity( MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickDelete(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
