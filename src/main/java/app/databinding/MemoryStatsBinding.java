/*
 * Exposes the twenty-two views of the year statistics page as final fields, set once by a subclass
 * constructor. The page holds a BarChart for months and a PieChart for day and night from
 * MPAndroidChart, two FlexboxLayouts for mood and weather, and text views for the counts and
 * summaries. Callers fill and style these views directly, since this class only stores them. The
 * scroll view and the shareContent layout are held alongside the charts so callers can reach them
 * the same way.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the year statistics page: counts, charts, mood, weather and address summaries.
 */
public abstract class MemoryStatsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final BarChart monthBarChart;

  @NonNull
  public final FlexboxLayout moodContainer;

  @NonNull
  public final ImageView addressToggle;

  @NonNull
  public final PieChart dayNightPieChart;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView addressSummary;

  @NonNull
  public final TextView monthSummary;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView diaryCountText;

  @NonNull
  public final TextView diaryCountLabel;

  @NonNull
  public final TextView imageCountText;

  @NonNull
  public final TextView imageCountLabel;

  @NonNull
  public final TextView moodSummary;

  @NonNull
  public final TextView dayNightSummary;

  /**
   * Typed as AppCompatTextView, unlike the other count texts, so the subclass must pass that type
   * or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView wordCountText;

  @NonNull
  public final TextView wordCountLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView weatherSummary;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final FlexboxLayout weatherContainer;

  /**
   * Arguments are positional: most are TextViews and the two containers share the FlexboxLayout
   * type, so a swap among same-typed arguments compiles but fills the wrong field, for example
   * moodContainer with weatherContainer. Only the charts, the scroll view, the toggle image and
   * wordCountText have a type that catches a misplaced argument.
   */
  protected MemoryStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressContainer,
      BarChart monthBarChart,
      FlexboxLayout moodContainer,
      ImageView addressToggle,
      PieChart dayNightPieChart,
      LinearLayout shareContent,
      NestedScrollView scrollView,
      TextView addressSummary,
      TextView monthSummary,
      TextView footerText,
      TextView diaryCountText,
      TextView diaryCountLabel,
      TextView imageCountText,
      TextView imageCountLabel,
      TextView moodSummary,
      TextView dayNightSummary,
      AppCompatTextView wordCountText,
      TextView wordCountLabel,
      TextView titleText,
      TextView weatherSummary,
      TextView yearText,
      FlexboxLayout weatherContainer) {
    // The base is built first with the root and field count; each field is then written exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.monthBarChart = monthBarChart;
    this.moodContainer = moodContainer;
    this.addressToggle = addressToggle;
    this.dayNightPieChart = dayNightPieChart;
    this.shareContent = shareContent;
    this.scrollView = scrollView;
    this.addressSummary = addressSummary;
    this.monthSummary = monthSummary;
    this.footerText = footerText;
    this.diaryCountText = diaryCountText;
    this.diaryCountLabel = diaryCountLabel;
    this.imageCountText = imageCountText;
    this.imageCountLabel = imageCountLabel;
    this.moodSummary = moodSummary;
    this.dayNightSummary = dayNightSummary;
    this.wordCountText = wordCountText;
    this.wordCountLabel = wordCountLabel;
    this.titleText = titleText;
    this.weatherSummary = weatherSummary;
    this.yearText = yearText;
    // weatherContainer is the last argument and the last field assigned.
    this.weatherContainer = weatherContainer;
  }
}
