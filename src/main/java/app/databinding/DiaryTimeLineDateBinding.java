/*
 * Exposes the time row and the date and sub-date texts of a vh_diary_time_line_date row, and bind
 * creates a binding for an existing row root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Holds the date and sub-date texts of a timeline date row.
 */
public abstract class DiaryTimeLineDateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubDate;

  protected DiaryTimeLineDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTime,
      TextView tvDate,
      TextView tvSubDate) {
    // The views are kept only after ViewDataBinding has the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTime = llTime;
    this.tvDate = tvDate;
    // tvDate and tvSubDate are both TextViews given by position, so their order in the call
    // decides which field gets which view.
    this.tvSubDate = tvSubDate;
  }

  /**
   * Binds an already inflated vh_diary_time_line_date root using the default binding component.
   */
  public static DiaryTimeLineDateBinding bind(View view) {
    // The layout id vh_diary_time_line_date selects the binding; the cast assumes it extends this
    // class and fails otherwise.
    return (DiaryTimeLineDateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vh_diary_time_line_date);
  }
}
