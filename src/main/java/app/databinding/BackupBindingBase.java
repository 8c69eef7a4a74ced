/*
 * Holds the backup screen's widgets as public final fields, so callers reach them directly. The
 * constructor takes each widget already resolved and cast by a subclass such as BackupBinding. It
 * passes the binding component, root and local-field count up to ViewDataBinding, then stores the
 * references, which never change afterwards. No variables or binding logic are declared here;
 * executeBindings and the dirty flag live in the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmailAutoCompleteEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class BackupBindingBase extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final Button btnBackup;
    public final Button btnImageLoader;
    public final Button btnMove;
    public final Button btnMoveStart;
    /**
     * etAccount and etUrl are EmailAutoCompleteEditText while etPassword is a TextInputEditText,
     * so the subclass must cast each slot to the matching type.
     */
    public final EmailAutoCompleteEditText etAccount;
    public final TextInputEditText etPassword;
    public final EmailAutoCompleteEditText etUrl;
    public final LinearLayout llMove;
    public final Toolbar toolbar;
    public final TextView tvError;
    public final TextView tvLoading;
    public final TextView tvLost;
    public final TextView tvTitle;

    protected BackupBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, Button btnBackup, Button btnImageLoader, Button btnMove, Button btnMoveStart, EmailAutoCompleteEditText etAccount, TextInputEditText etPassword, EmailAutoCompleteEditText etUrl, LinearLayout llMove, Toolbar toolbar, TextView tvError, TextView tvLoading, TextView tvLost, TextView tvTitle) {
        // The superclass is set up before any field is assigned. BackupBinding passes 0 as the
        // local-field count because it tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnBackup = btnBackup;
        this.btnImageLoader = btnImageLoader;
        this.btnMove = btnMove;
        this.btnMoveStart = btnMoveStart;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.etUrl = etUrl;
        this.llMove = llMove;
        this.toolbar = toolbar;
        this.tvError = tvError;
        this.tvLoading = tvLoading;
        this.tvLost = tvLost;
        this.tvTitle = tvTitle;
    }

}
