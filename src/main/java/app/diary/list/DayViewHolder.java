/*
 * Renders the date block of a diary entry: a two-digit day of month and a month/weekday line. The
 * year is added to that line when the item has sync enabled. The day block takes a saved
 * background color from preferences when night mode is off.
 */
package app.diary.list;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.DayHolderBinding;
import app.util.DateFormats;
import app.util.FontManager;

public class DayViewHolder extends BaseViewHolder<Diary> {

    private DayHolderBinding binding;
    /**
     * App-wide preferences, fetched once in initViews and read again on every bind.
     */
    private SharedPreferences prefs;

    @Override
    public int getLayoutId() {
        return R.layout.vh_day_5;
    }

    @Override
    public void initViews() {
        prefs = App.getInstance().getPrefs();
        binding = DayHolderBinding.bind(getItemView());
        binding.tvFirst.setTypeface(FontManager.getMontserratTypeface());
        binding.tvSecond.setTypeface(FontManager.getDinTypeface());
    }

    @Override
    public void bind(ListItem<Diary> listItem) {
        Diary diary = listItem.getData();

        // Both patterns share month and weekday. Sync-enabled items append the year, so the same
        // date renders with one extra segment.
        if (listItem.isSyncEnabled()) {
            binding.tvSecond.setText(DateFormats.formatMillis(diary.getCreateTime(), "MMM / E / yyyy"));
        } else {
            binding.tvSecond.setText(DateFormats.formatMillis(diary.getCreateTime(), "MMM / E"));
        }

        binding.tvFirst.setText(DateFormats.formatMillis(diary.getCreateTime(), "dd"));

        // The stored color applies only when night mode is off and a 'background_color' entry
        // exists. In every other case the view's current background is left as it is.
        if (!prefs.getBoolean("night", false) && prefs.contains("background_color")) {
            binding.tvFirst.setBackgroundColor(Color.parseColor(prefs.getString("background_color", "#F8F8F8")));
        }

    }

}
