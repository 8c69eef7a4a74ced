/*
 * Holds references to a profile screen: an app bar with a toolbar, a container of ItemView rows, a
 * logout text and a delete button. The constructor stores each view an implementing subclass
 * passes. Its parameters run in alphabetical order of field name, from appBar to wxView. No
 * variables are bound, so callers fill the rows through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.ItemView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ProfileBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final Button btnDelete;

    public final LinearLayout container;

    public final ItemView descNameView;

    public final ItemView emailView;

    public final ItemView mobileView;

    public final ItemView nickNameView;

    public final ItemView payView;

    public final ItemView pointView;

    public final ItemView pwView;

    public final ItemView storageView;

    public final ItemView syncTypeView;

    public final ItemView syncView;

    public final ItemView timeView;

    public final Toolbar toolbar;

    public final TextView tvLogout;

    public final ItemView unSyncView;

    public final ItemView userNameView;

    public final ItemView wxView;

    /**
     * Fourteen of the nineteen parameters are ItemView, so passing them out of this alphabetical
     * sequence compiles but binds rows to the wrong fields.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Button btnDelete
        , LinearLayout container
        , ItemView descNameView
        , ItemView emailView
        , ItemView mobileView
        , ItemView nickNameView
        , ItemView payView
        , ItemView pointView
        , ItemView pwView
        , ItemView storageView
        , ItemView syncTypeView
        , ItemView syncView
        , ItemView timeView
        , Toolbar toolbar
        , TextView tvLogout
        , ItemView unSyncView
        , ItemView userNameView
        , ItemView wxView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnDelete = btnDelete;
        this.container = container;
        this.descNameView = descNameView;
        this.emailView = emailView;
        this.mobileView = mobileView;
        this.nickNameView = nickNameView;
        this.payView = payView;
        this.pointView = pointView;
        this.pwView = pwView;
        this.storageView = storageView;
        this.syncTypeView = syncTypeView;
        this.syncView = syncView;
        this.timeView = timeView;
        this.toolbar = toolbar;
        this.tvLogout = tvLogout;
        this.unSyncView = unSyncView;
        this.userNameView = userNameView;
        this.wxView = wxView;
    }

}
