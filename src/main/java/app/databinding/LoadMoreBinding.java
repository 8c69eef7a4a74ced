/*
 * Holds the single load-more button of the vh_load_more layout. bind attaches a binding to an
 * already inflated view through the default component, using the deprecated bindWithComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class LoadMoreBinding extends ViewDataBinding {

    public final Button btnLoadMore;

    protected LoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLoadMore
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoadMore = btnLoadMore;
    }

    @Deprecated
    public static LoadMoreBinding bindWithComponent(View _root, Object _bindingComponent) {
        // Casts the result of ViewDataBinding.bind for the vh_load_more layout id to this type.
        return (LoadMoreBinding)ViewDataBinding.bind(_bindingComponent, _root, R.layout.vh_load_more);
    }

    public static LoadMoreBinding bind(View _root) {
        return bindWithComponent(_root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
