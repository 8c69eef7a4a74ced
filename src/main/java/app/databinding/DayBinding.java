/*
 * Wraps a large layout rooted at a LinearLayout and passes 55 id-tagged views to
 * AppBarContentBinding. These are an app bar, a toolbar, a message TextView, a FrameLayout, two
 * LinearLayout groups and 49 ImageViews. The public constructor lets mapBindings fill a 56-slot
 * array, and the private one casts and forwards every slot. The remaining methods only track,
 * through one synchronized flag, whether a rebind is pending. Code that needs a view reads the
 * superclass field, since the array itself is not kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class DayBinding extends AppBarContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Slot 0 is the root, and slots 1 to 4 are appbar,
     * toolbar, tvMsg and vgDay. Slots 5 to 48 are ImageView ids except vg11 at 19, vgNight is 49,
     * and the ImageViews after it take 50 to 55. Adding an id means giving it a new slot and
     * raising the array size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.appbar, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.toolbar, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvMsg, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.vgDay, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.iv8, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.iv10, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.ivDefault, 7);
        sViewsWithIds.put(com.eldaza.day.R.id.iv3, 8);
        sViewsWithIds.put(com.eldaza.day.R.id.ivColor1, 9);
        sViewsWithIds.put(com.eldaza.day.R.id.iv1, 10);
        sViewsWithIds.put(com.eldaza.day.R.id.iv15, 11);
        sViewsWithIds.put(com.eldaza.day.R.id.iv2, 12);
        sViewsWithIds.put(com.eldaza.day.R.id.iv13, 13);
        sViewsWithIds.put(com.eldaza.day.R.id.iv7, 14);
        sViewsWithIds.put(com.eldaza.day.R.id.iv6, 15);
        sViewsWithIds.put(com.eldaza.day.R.id.iv4, 16);
        sViewsWithIds.put(com.eldaza.day.R.id.iv5, 17);
        sViewsWithIds.put(com.eldaza.day.R.id.iv12, 18);
        sViewsWithIds.put(com.eldaza.day.R.id.vg11, 19);
        sViewsWithIds.put(com.eldaza.day.R.id.iv11, 20);
        sViewsWithIds.put(com.eldaza.day.R.id.iv14, 21);
        sViewsWithIds.put(com.eldaza.day.R.id.iv16, 22);
        sViewsWithIds.put(com.eldaza.day.R.id.iv19, 23);
        sViewsWithIds.put(com.eldaza.day.R.id.iv21, 24);
        sViewsWithIds.put(com.eldaza.day.R.id.iv18, 25);
        sViewsWithIds.put(com.eldaza.day.R.id.iv17, 26);
        sViewsWithIds.put(com.eldaza.day.R.id.ivCats, 27);
        sViewsWithIds.put(com.eldaza.day.R.id.ivRat, 28);
        sViewsWithIds.put(com.eldaza.day.R.id.ivRabbit, 29);
        sViewsWithIds.put(com.eldaza.day.R.id.iv23, 30);
        sViewsWithIds.put(com.eldaza.day.R.id.ivSmileGirl, 31);
        sViewsWithIds.put(com.eldaza.day.R.id.ivNaoxin, 32);
        sViewsWithIds.put(com.eldaza.day.R.id.iv26, 33);
        sViewsWithIds.put(com.eldaza.day.R.id.ivFriday, 34);
        sViewsWithIds.put(com.eldaza.day.R.id.ivHand, 35);
        sViewsWithIds.put(com.eldaza.day.R.id.ivBoy, 36);
        sViewsWithIds.put(com.eldaza.day.R.id.ivCat, 37);
        sViewsWithIds.put(com.eldaza.day.R.id.ivFlower, 38);
        sViewsWithIds.put(com.eldaza.day.R.id.ivDraw, 39);
        sViewsWithIds.put(com.eldaza.day.R.id.ivCatSun, 40);
        sViewsWithIds.put(com.eldaza.day.R.id.ivDandelion, 41);
        sViewsWithIds.put(com.eldaza.day.R.id.ivFox, 42);
        sViewsWithIds.put(com.eldaza.day.R.id.ivDog, 43);
        sViewsWithIds.put(com.eldaza.day.R.id.ivGuinea, 44);
        sViewsWithIds.put(com.eldaza.day.R.id.iv22, 45);
        sViewsWithIds.put(com.eldaza.day.R.id.iv24, 46);
        sViewsWithIds.put(com.eldaza.day.R.id.iv25, 47);
        sViewsWithIds.put(com.eldaza.day.R.id.iv27, 48);
        sViewsWithIds.put(com.eldaza.day.R.id.vgNight, 49);
        sViewsWithIds.put(com.eldaza.day.R.id.ivNightStar, 50);
        sViewsWithIds.put(com.eldaza.day.R.id.ivNightCar, 51);
        sViewsWithIds.put(com.eldaza.day.R.id.ivNightLove, 52);
        sViewsWithIds.put(com.eldaza.day.R.id.ivNight1, 53);
        sViewsWithIds.put(com.eldaza.day.R.id.ivNight2, 54);
        sViewsWithIds.put(com.eldaza.day.R.id.ivNightDefault, 55);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * -1L sets every bit, so a binding that has never executed reports pending bindings;
     * invalidateAll later sets it to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public DayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size must cover the highest slot, 55, so it is 56.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private DayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 55 is passed exactly once, with the app bar first. The ImageViews
        // are ordered by their id names sorted as text, not by slot: iv1 is slot 10, iv10 slot 6
        // and iv11 slot 20, and after iv8 (slot 5) come ivBoy (36), ivCat (37) and so on. The last
        // five arguments are toolbar (2), tvMsg (3), vg11 (19), vgDay (4) and vgNight (49).
        // Because 49 arguments share the ImageView type, a misplaced index still compiles but
        // fills the wrong field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[49]
            );
        // Slot 0 holds the inflated root; it is cast to LinearLayout here and is not among the
        // views handed to the superclass.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the inflated layout carried on its root, leaving the tag free for
        // the binding.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be fetched from the view itself.
        setRootTag(root);
        // Marks the binding dirty and requests a first pass, which here does nothing beyond
        // clearing the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No variables or expressions exist for this layout, so the pass only resets the
                // flag; after it, hasPendingBindings returns false until the next invalidateAll.
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers keeps this check consistent with a flag set
        // by invalidateAll on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Sets the flag under the lock, then calls requestRebind after releasing it; the pass
        // itself runs later through executeBindings.
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
