/*
 * Exposes the views of an edit form as final fields fixed at construction. They are an app bar and
 * toolbar, title and description EditTexts, an image, a hint label, a container layout, and a
 * confirm button and a second button. The class holds no text or other data of its own; callers
 * read and write the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class EditFormBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final Button btnSecond;

    @NonNull
    public final EditText etDescription;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvHint;

    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull AppBarLayout appbar, @NonNull Button btnOk, @NonNull Button btnSecond,
        @NonNull EditText etDescription, @NonNull EditText etTitle, @NonNull ImageView ivImage,
        @NonNull LinearLayout layoutItem, @NonNull Toolbar toolbar, @NonNull TextView tvHint) {
        // Java requires the super call before any field assignment. _localFieldCount is passed
        // through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnOk = btnOk;
        this.btnSecond = btnSecond;
        this.etDescription = etDescription;
        this.etTitle = etTitle;
        this.ivImage = ivImage;
        this.layoutItem = layoutItem;
        this.toolbar = toolbar;
        this.tvHint = tvHint;
    }
}
