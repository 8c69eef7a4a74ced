/*
 * Binds a layout of a toolbar, a radio group with three buttons, account and password fields, two
 * LinearLayouts, a button and several text views, with no bound variables. mapBindings scans the
 * root LinearLayout into a 17-slot array using the ids below. The private constructor casts each
 * slot and passes it to LoginBinding7 in that class's alphabetical parameter order, stores this
 * binding on the root and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class LoginBindingImpl extends LoginBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rg, 2);
        sViewsWithIds.put(R.id.rb1, 3);
        sViewsWithIds.put(R.id.rb2, 4);
        sViewsWithIds.put(R.id.rb3, 5);
        sViewsWithIds.put(R.id.tvMsg, 6);
        sViewsWithIds.put(R.id.llJG, 7);
        sViewsWithIds.put(R.id.etAccount, 8);
        sViewsWithIds.put(R.id.etPassword, 9);
        sViewsWithIds.put(R.id.llLoading, 10);
        sViewsWithIds.put(R.id.tvLoading, 11);
        sViewsWithIds.put(R.id.btnMove, 12);
        sViewsWithIds.put(R.id.tvJGNotice, 13);
        sViewsWithIds.put(R.id.tvJGDesc, 14);
        sViewsWithIds.put(R.id.tvJGLink, 15);
        sViewsWithIds.put(R.id.tvJGTip, 16);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LoginBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow field names, not slots: etAccount is slot 8, etPassword slot 9,
        // then llJG slot 7. Swapping two ids in the static block without swapping these casts
        // would hand over the wrong view, or throw ClassCastException where the types differ.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind, so a hasPendingBindings call made before the
            // scheduled pass already reports true.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
