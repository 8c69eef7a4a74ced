/*
 * Exposes the views of one layout as public final fields so callers can reach them without looking
 * them up again. The layout holds an audio player view, a zoomable image view, five image views, a
 * flexbox, a fast-scroll container, a recycler view, a toolbar, fourteen text views and several
 * frame and linear layouts. The class has no binding logic of its own. Its constructor passes the
 * component, root and local field count to ViewDataBinding, then keeps each view argument in the
 * field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.FastScrollView;
import com.eldaza.day.view.UnRecyclerView;
import com.eldaza.day.view.audio.AudioPlayView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A subclass has to pass the views in exactly the parameter order of the constructor. Arguments of
 * the same type, such as the five ImageView or fourteen TextView parameters, can be swapped
 * without a compile error, and each view would then appear under the wrong field name.
 */
public abstract class DiaryDetailBinding extends ViewDataBinding {

    @NonNull
    public final AudioPlayView audioPlayView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Typed as UnRecyclerView rather than a plain RecyclerView, so callers get that subtype
     * directly without a cast.
     */
    @NonNull
    public final UnRecyclerView recyclerView;
    /**
     * Kept as SubsamplingScaleImageView instead of a generic View, so its image-loading and zoom
     * methods are reachable without casting.
     */
    @NonNull
    public final SubsamplingScaleImageView scaleImageView;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final FrameLayout frameLayout2;
    @NonNull
    public final FlexboxLayout flexboxLayout;
    @NonNull
    public final FastScrollView fastScrollView;
    @NonNull
    public final Space space;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    /**
     * Typed only as View, so anything beyond the base View methods needs a cast.
     */
    @NonNull
    public final View view;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding, which uses it to size its
     * tracking of observed fields; a subclass that observes nothing passes 0.
     */
    protected DiaryDetailBinding(Object bindingComponent, View root, int localFieldCount
        , AudioPlayView audioPlayView
        , FrameLayout frameLayout
        , LinearLayout linearLayout
        , UnRecyclerView recyclerView
        , SubsamplingScaleImageView scaleImageView
        , ImageView imageView1
        , ImageView imageView2
        , ImageView imageView3
        , ImageView imageView4
        , ImageView imageView5
        , FrameLayout frameLayout2
        , FlexboxLayout flexboxLayout
        , FastScrollView fastScrollView
        , Space space
        , Toolbar toolbar
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , TextView textView10
        , TextView textView11
        , TextView textView12
        , TextView textView13
        , TextView textView14
        , View view
        , LinearLayout linearLayout2
        , LinearLayout linearLayout3
    ) {
        // Java requires the super call to come first. The final fields can only be assigned after
        // it, and only inside this constructor.
        super(bindingComponent, root, localFieldCount);
        // The @NonNull annotations on the fields state a contract for callers; the assignments
        // store each argument exactly as given, without checking it.
        this.audioPlayView = audioPlayView;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.scaleImageView = scaleImageView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.frameLayout2 = frameLayout2;
        this.flexboxLayout = flexboxLayout;
        this.fastScrollView = fastScrollView;
        this.space = space;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.view = view;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
    }

}
