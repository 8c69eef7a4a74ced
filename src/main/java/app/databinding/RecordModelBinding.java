/*
 * Abstract binding base for a screen driven by RecordModelActivity, holding twenty-eight views as
 * public final fields: an EditText, a container, twenty ImageViews, a toolbar, three TextViews and
 * two more LinearLayouts, plus an activity reference for subclasses. The constructor hands the
 * component, root and local field count to ViewDataBinding, then stores each view argument in the
 * same-named field. setActivity is left abstract, so each concrete subclass decides what setting
 * the activity does.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.setting.RecordModelActivity;

public abstract class RecordModelBinding extends ViewDataBinding {

    // views
    public final EditText editText;
    public final LinearLayout container;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final ImageView imageView10;
    public final ImageView imageView11;
    public final ImageView imageView12;
    public final ImageView imageView13;
    public final ImageView imageView14;
    public final ImageView imageView15;
    public final ImageView imageView16;
    public final ImageView imageView17;
    public final ImageView imageView18;
    public final ImageView imageView19;
    public final Toolbar toolbar;
    /**
     * Declared after toolbar, and the constructor takes it after the toolbar argument too, so the
     * twenty ImageViews are not contiguous in the parameter list.
     */
    public final ImageView imageView20;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    // variables
    protected RecordModelActivity activity;

    /**
     * Twenty of the arguments are ImageViews, so the compiler cannot catch two of them being
     * swapped; each is stored only by position.
     */
    protected RecordModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        , LinearLayout container
        , ImageView imageView1
        , ImageView imageView2
        , ImageView imageView3
        , ImageView imageView4
        , ImageView imageView5
        , ImageView imageView6
        , ImageView imageView7
        , ImageView imageView8
        , ImageView imageView9
        , ImageView imageView10
        , ImageView imageView11
        , ImageView imageView12
        , ImageView imageView13
        , ImageView imageView14
        , ImageView imageView15
        , ImageView imageView16
        , ImageView imageView17
        , ImageView imageView18
        , ImageView imageView19
        , Toolbar toolbar
        , ImageView imageView20
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , LinearLayout linearLayout1
        , LinearLayout linearLayout2
        ) {
        // ViewDataBinding is constructed first; each view field is final and assigned exactly once
        // after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.container = container;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.imageView18 = imageView18;
        this.imageView19 = imageView19;
        this.toolbar = toolbar;
        this.imageView20 = imageView20;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
    }

    /**
     * Subclasses receive the activity here; whether they mark anything dirty or rebind is up to
     * each of them.
     */
    public abstract void setActivity(RecordModelActivity activity);

}
