/*
 * Holds typed references to one layout's views: an app bar, a toolbar, two buttons, two email
 * auto-complete inputs and a text view. It adds no behaviour. The constructor forwards the
 * component, root and local field count to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmailAutoCompleteEditText;
import com.google.android.material.appbar.AppBarLayout;

public abstract class EmailLoginBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final EmailAutoCompleteEditText emailEdit1;
    @NonNull
    public final EmailAutoCompleteEditText emailEdit2;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView textView;

    /**
     * The two buttons and the two email inputs share types. Their argument order alone decides
     * which view becomes button1 or emailEdit1, and a swap would still compile.
     */
    protected EmailLoginBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , Button button1
        , Button button2
        , EmailAutoCompleteEditText emailEdit1
        , EmailAutoCompleteEditText emailEdit2
        , Toolbar toolbar
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.button1 = button1;
        this.button2 = button2;
        this.emailEdit1 = emailEdit1;
        this.emailEdit2 = emailEdit2;
        this.toolbar = toolbar;
        this.textView = textView;
    }

}
