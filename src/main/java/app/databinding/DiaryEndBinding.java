/*
 * Binding type for the vh_diary_one_day_end layout, with no view fields. Its bind methods resolve
 * an existing view through ViewDataBinding.bind, using either the default component or a given
 * one, and cast the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class DiaryEndBinding extends ViewDataBinding {

    protected DiaryEndBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static DiaryEndBinding bindWithComponent(View view, Object bindingComponent) {
        return (DiaryEndBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.vh_diary_one_day_end);
    }


    public static DiaryEndBinding bind(View view) {
        return DiaryEndBinding.bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
