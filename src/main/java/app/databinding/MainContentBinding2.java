/*
 * Holds references to the main screen's views, plus a bindable MainActivity variable. The views
 * include a drawer layout and drawer view, a toolbar, a search input, a month CalendarView, a
 * YearView inside a horizontal scroll view, a progress bar, and many numbered texts, images and
 * layouts. A subclass passes the views positionally to the protected constructor and implements
 * setMainActivity to change the activity variable. The view fields are final and fixed at
 * construction, while the activity can be replaced at any time afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.eldaza.day.MainActivity;
import com.eldaza.day.view.DrawerView;
import com.eldaza.day.view.YearView;
import com.google.android.material.textfield.TextInputEditText;
import com.haibin.calendarview.CalendarView;

/**
 * Most field names carry only a type and a number, such as textView1 to textView11, imageView1 to
 * imageView4 and linearLayout to linearLayout6. The layout that supplied the views is what shows
 * which name refers to which view.
 */
public abstract class MainContentBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final DrawerView drawerView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Button button;

  @NonNull
  public final Toolbar toolbar;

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

  /**
   * textView10 is the only text field typed as AppCompatTextView rather than TextView, so
   * AppCompat-specific calls on it need no cast.
   */
  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final YearView yearView;

  @Bindable
  protected MainActivity mainActivity;

  /**
   * The constructor never assigns mainActivity, so it stays null until setMainActivity is called.
   */
  protected MainContentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, LinearLayout linearLayout, ImageButton imageButton1,
      ImageButton imageButton2, ImageButton imageButton3, CalendarView calendarView,
      FrameLayout frameLayout2, DrawerView drawerView, DrawerLayout drawerLayout,
      TextInputEditText searchInput, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, LinearLayout linearLayout2,
      LinearLayout linearLayout3, ProgressBar progressBar, LinearLayout linearLayout4,
      TextView textView1, Button button, Toolbar toolbar, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, AppCompatTextView textView10, TextView textView11,
      View divider1, View divider2, LinearLayout linearLayout5, FrameLayout frameLayout3,
      LinearLayout linearLayout6, HorizontalScrollView scrollView, YearView yearView) {
    // The base constructor records the binding component, the root and the observable local field
    // count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.imageButton1 = imageButton1;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.calendarView = calendarView;
    this.frameLayout2 = frameLayout2;
    this.drawerView = drawerView;
    this.drawerLayout = drawerLayout;
    this.searchInput = searchInput;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.progressBar = progressBar;
    this.linearLayout4 = linearLayout4;
    this.textView1 = textView1;
    this.button = button;
    this.toolbar = toolbar;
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
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.linearLayout5 = linearLayout5;
    this.frameLayout3 = frameLayout3;
    this.linearLayout6 = linearLayout6;
    this.scrollView = scrollView;
    this.yearView = yearView;
  }

  /**
   * This is abstract so that the concrete binding decides how a new activity is stored and how a
   * rebind is scheduled. BindMobileActivityBinding.setActivity shows the pattern: assign the
   * field, set a dirty bit, then call requestRebind. The annotation allows null.
   */
  public abstract void setMainActivity(@Nullable MainActivity mainActivity);
}
