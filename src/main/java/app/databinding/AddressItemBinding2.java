/*
 * Holds the card and address text views of the vh_address_auto layout and turns an already
 * inflated root view into that binding. A subclass supplies the two views through the protected
 * constructor, and the static bind methods find the right binding class through the data binding
 * library's layout lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class AddressItemBinding2 extends ViewDataBinding {

    // views
    public final CardView card;
    public final TextView addressText;

    protected AddressItemBinding2(Object bindingComponent, View root, int localFieldCount, CardView card
            , TextView addressText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.addressText = addressText;
    }

    @Deprecated
    public static AddressItemBinding2 bindWithComponent(View root, Object bindingComponent) {
        return (AddressItemBinding2) ViewDataBinding.bind(bindingComponent, root,
                R.layout.vh_address_auto);
    }

    /**
     * Passes DataBindingUtil's default component, which stays null unless one was set with
     * setDefaultComponent.
     */
    public static AddressItemBinding2 bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
