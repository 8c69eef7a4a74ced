/*
 * Concrete binding for a question screen under a LinearLayout root: app bar, toolbar,
 * swipe-refresh layout, card, several texts and images, a button and an input field. mapBindings
 * fills a thirteen-slot array from the twelve ids in sViewsWithIds plus the root in slot 0. The
 * private constructor casts those slots into the twelve superclass arguments. No variables are
 * bound, so invalidateAll only marks a rebind as pending and executeBindings only clears that
 * mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldaza.day.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Question.
 */
public class QuestionBinding extends SwipeRefreshBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers run from 1 to 12 and must stay below the array size 13 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.tvQuestion, 4);
        sViewsWithIds.put(R.id.tvQuestionDuring, 5);
        sViewsWithIds.put(R.id.cardCheap, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.iv_question, 8);
        sViewsWithIds.put(R.id.tvAction, 9);
        sViewsWithIds.put(R.id.btnUse, 10);
        sViewsWithIds.put(R.id.etAccount, 11);
        sViewsWithIds.put(R.id.image, 12);
    }

    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;
    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private QuestionBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View localView,
                            Object[] roots) {
        // Casts follow the superclass parameter order, not slot order: 1, 10, 6, 11, 12, 8, 3, 2,
        // 9, 7, 4, 5. So tvQuestion (slot 4) and tvQuestionDuring (slot 5) arrive last, and
        // cardCheap (slot 6) must be a LinearLayout. A slot changed in the map must be changed
        // here too.
        super(bindingComponent, localView, 0
        , (AppBarLayout) roots[1]
        , (Button) roots[10]
        , (LinearLayout) roots[6]
        , (EditText) roots[11]
        , (ImageView) roots[12]
        , (ImageView) roots[8]
        , (SwipeRefreshLayout) roots[3]
        , (Toolbar) roots[2]
        , (TextView) roots[9]
        , (TextView) roots[7]
        , (TextView) roots[4]
        , (TextView) roots[5]
        );
        mRootLayout = (LinearLayout) roots[0];
        mRootLayout.setTag(null);
        setRootTag(localView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // batch finished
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
