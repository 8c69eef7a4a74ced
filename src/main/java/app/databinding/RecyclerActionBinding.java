/*
 * Holds a list screen's views: an EmptyRecyclerView, a container layout with a text, an image
 * button and three numbered buttons. The protected constructor stores what a subclass passes in.
 * button1, button2 and button3 share a type, so their argument order decides which field refers to
 * which button.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.EmptyRecyclerView;

public abstract class RecyclerActionBinding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  protected RecyclerActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyRecyclerView recyclerView, Button button1, ImageButton imageButton, LinearLayout container,
      TextView textView, Button button2, Button button3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.button1 = button1;
    this.imageButton = imageButton;
    this.container = container;
    this.textView = textView;
    this.button2 = button2;
    this.button3 = button3;
  }
}
