/*
 * Binds a voice-recording panel to a VoiceView record variable, routing clicks on three image
 * buttons and a floating button to the record's onCancelClick, onConfirmClick, onDeleteClick and
 * onToggleClick. setRecord stores the record, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings runs its wiring when either bit is set: it reuses one
 * listener object per button, points each at the current record, and installs all four. A null
 * record leaves every listener local null, which removes the click handlers. The time, progress
 * and toast views are only exposed as fields.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldaza.day.R;
import com.eldaza.day.record.VoiceView;

public class ViewVoiceBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private VoiceView record;
    /**
     * One cached listener per button; each is created on the first pass that sees a non-null
     * record and only given a new record on later passes.
     */
    private FabClickListener fabListener;
    private FirstButtonClickListener firstButtonListener;
    private SecondButtonClickListener secondButtonListener;
    private ThirdButtonClickListener thirdButtonListener;
    /**
     * Bit value 1 marks a new record from setRecord and bit value 2 marks invalidateAll;
     * executeBindings tests both with the mask 3.
     */
    private long dirtyFlags = -1L;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final FloatingActionButton fab;
    private final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView tvTime;
    public final TextView tvToast;
    static {
        // Only slots 5 to 7 come from ids; slots 1 to 4 are not in this map, so mapBindings
        // locates those views by the tags that the constructor then clears.
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.tvToast, 7);
    }
    public ViewVoiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: root 0, firstButton 1, thirdButton 2, fab 3, secondButton 4, tvTime 5,
        // progress bar 6, tvToast 7.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.firstButton = ((ImageButton) bindings[1]);
        // Clears the tag once mapping is done, so the view no longer carries the marker used to
        // find it.
        this.firstButton.setTag(null);
        this.secondButton = ((ImageButton) bindings[4]);
        this.secondButton.setTag(null);
        // thirdButton takes slot 2 and secondButton slot 4, so the indices do not follow the
        // names.
        this.thirdButton = ((ImageButton) bindings[2]);
        this.thirdButton.setTag(null);
        this.fab = ((FloatingActionButton) bindings[3]);
        this.fab.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.progressBar = ((ProgressBar) bindings[6]);
        this.tvTime = ((TextView) bindings[5]);
        this.tvToast = ((TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }
    public static ViewVoiceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewVoiceBinding(bindingComponent, view);
    }
    /**
     * Example: with the flags at 0 after a pass, this call makes them 1, hasPendingBindings turns
     * true, and the next pass sees 1 & 3 != 0 and rewires all four buttons to the new record.
     */
    public void setRecord(VoiceView Record) {
        this.record = Record;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // Reports property id 1 to any property-change callbacks registered on this binding, then
        // requests the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setRecord or invalidateAll made
        // during this pass leaves its bit set for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each listener local starts null and is only filled when the record is non-null, so a
        // null record makes the setOnClickListener calls below remove the handlers.
        FirstButtonClickListener recordOnCancelClickAndroidViewViewAndroidComponentsImageButtonFirstButtonJavaLangObjectNull = null;
        SecondButtonClickListener recordOnConfirmClickAndroidViewViewAndroidComponentsImageButtonSecondButtonJavaLangObjectNull = null;
        VoiceView recordExtracted = null;
        FabClickListener recordOnToggleClickAndroidViewViewAndroidSupportDesignWidgetFloatingActionButtonFabJavaLangObjectNull = null;
        ThirdButtonClickListener recordOnDeleteClickAndroidViewViewAndroidComponentsImageButtonThirdButtonJavaLangObjectNull = null;
        // The record is read once into a local, so every listener wired in this pass points at the
        // same object even if setRecord runs meanwhile.
        recordExtracted = record;
        // Example: the constructor's invalidateAll leaves the flags at 2, and 2 & 3 = 2, so the
        // first pass wires the buttons once a record is present.
        if ((dirtyFlags & 3) != 0) {
            // listeners are created once and rebound to the current record
            if (recordExtracted != null) {
                if (fabListener == null) {
                    recordOnToggleClickAndroidViewViewAndroidSupportDesignWidgetFloatingActionButtonFabJavaLangObjectNull = new FabClickListener();
                    fabListener = recordOnToggleClickAndroidViewViewAndroidSupportDesignWidgetFloatingActionButtonFabJavaLangObjectNull;
                }
                else {
                    recordOnToggleClickAndroidViewViewAndroidSupportDesignWidgetFloatingActionButtonFabJavaLangObjectNull = fabListener;
                }
                // The record is non-null inside this branch, so setRecord returns the listener
                // itself and the local keeps it.
                recordOnToggleClickAndroidViewViewAndroidSupportDesignWidgetFloatingActionButtonFabJavaLangObjectNull = recordOnToggleClickAndroidViewViewAndroidSupportDesignWidgetFloatingActionButtonFabJavaLangObjectNull.setRecord(recordExtracted);
                if (firstButtonListener == null) {
                    recordOnCancelClickAndroidViewViewAndroidComponentsImageButtonFirstButtonJavaLangObjectNull = new FirstButtonClickListener();
                    firstButtonListener = recordOnCancelClickAndroidViewViewAndroidComponentsImageButtonFirstButtonJavaLangObjectNull;
                }
                else {
                    recordOnCancelClickAndroidViewViewAndroidComponentsImageButtonFirstButtonJavaLangObjectNull = firstButtonListener;
                }
                recordOnCancelClickAndroidViewViewAndroidComponentsImageButtonFirstButtonJavaLangObjectNull = recordOnCancelClickAndroidViewViewAndroidComponentsImageButtonFirstButtonJavaLangObjectNull.setRecord(recordExtracted);
                if (secondButtonListener == null) {
                    recordOnConfirmClickAndroidViewViewAndroidComponentsImageButtonSecondButtonJavaLangObjectNull = new SecondButtonClickListener();
                    secondButtonListener = recordOnConfirmClickAndroidViewViewAndroidComponentsImageButtonSecondButtonJavaLangObjectNull;
                }
                else {
                    recordOnConfirmClickAndroidViewViewAndroidComponentsImageButtonSecondButtonJavaLangObjectNull = secondButtonListener;
                }
                recordOnConfirmClickAndroidViewViewAndroidComponentsImageButtonSecondButtonJavaLangObjectNull = recordOnConfirmClickAndroidViewViewAndroidComponentsImageButtonSecondButtonJavaLangObjectNull.setRecord(recordExtracted);
                if (thirdButtonListener == null) {
                    recordOnDeleteClickAndroidViewViewAndroidComponentsImageButtonThirdButtonJavaLangObjectNull = new ThirdButtonClickListener();
                    thirdButtonListener = recordOnDeleteClickAndroidViewViewAndroidComponentsImageButtonThirdButtonJavaLangObjectNull;
                }
                else {
                    recordOnDeleteClickAndroidViewViewAndroidComponentsImageButtonThirdButtonJavaLangObjectNull = thirdButtonListener;
                }
                recordOnDeleteClickAndroidViewViewAndroidComponentsImageButtonThirdButtonJavaLangObjectNull = recordOnDeleteClickAndroidViewViewAndroidComponentsImageButtonThirdButtonJavaLangObjectNull.setRecord(recordExtracted);
            }
        }
        // Applied outside the null check above, so with a null record each button still reaches
        // setOnClickListener, with a null listener.
        if ((dirtyFlags & 3) != 0) {
            {
                this.firstButton.setOnClickListener(recordOnCancelClickAndroidViewViewAndroidComponentsImageButtonFirstButtonJavaLangObjectNull);
                this.secondButton.setOnClickListener(recordOnConfirmClickAndroidViewViewAndroidComponentsImageButtonSecondButtonJavaLangObjectNull);
                this.thirdButton.setOnClickListener(recordOnDeleteClickAndroidViewViewAndroidComponentsImageButtonThirdButtonJavaLangObjectNull);
                this.fab.setOnClickListener(recordOnToggleClickAndroidViewViewAndroidSupportDesignWidgetFloatingActionButtonFabJavaLangObjectNull);
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 and drops a pending bit 1; both bits lead to the same wiring,
                // which reads the current record field, so the new record is still applied.
                dirtyFlags = 2;
        }
        requestRebind();
    }
    /**
     * Holds the record that fab clicks are sent to; onClick calls onToggleClick on whichever
     * record setRecord last stored.
     */
    public static class FabClickListener implements View.OnClickListener{
        private VoiceView record;
        public FabClickListener setRecord(VoiceView record) {
            this.record = record;
            // Returning null for a null record lets the caller install the result directly, so no
            // handler is attached that would call through a missing record.
            return record == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Needs a non-null record; executeBindings only installs this listener after giving it
            // one.
            this.record.onToggleClick(arg0);
        }
    }
    /**
     * Sends firstButton clicks to onCancelClick on the record it holds; setRecord returns null for
     * a null record, as in the fab listener.
     */
    public static class FirstButtonClickListener implements View.OnClickListener{
        private VoiceView record;
        public FirstButtonClickListener setRecord(VoiceView record) {
            this.record = record;
            return record == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.record.onCancelClick(arg0);
        }
    }
    /**
     * Sends secondButton clicks to onConfirmClick on the stored record.
     */
    public static class SecondButtonClickListener implements View.OnClickListener{
        private VoiceView record;
        public SecondButtonClickListener setRecord(VoiceView record) {
            this.record = record;
            return record == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.record.onConfirmClick(arg0);
        }
    }
    /**
     * Sends thirdButton clicks to onDeleteClick on the stored record.
     */
    public static class ThirdButtonClickListener implements View.OnClickListener{
        private VoiceView record;
        public ThirdButtonClickListener setRecord(VoiceView record) {
            this.record = record;
            return record == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.record.onDeleteClick(arg0);
        }
    }
}
