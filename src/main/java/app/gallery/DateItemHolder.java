/*
 * Full-width date header for the gallery grid. One Joda LocalDate is shown as three labels: the
 * two-digit day, a month line whose pattern comes from a string resource, and the short weekday
 * name. Fonts are set once when the views are created, and bind only sets text.
 */
package app.gallery;

import com.eldaza.day.R;

import app.databinding.DayItemBaseBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;
import app.util.FontManager;

import org.joda.time.LocalDate;

public class DateItemHolder extends BaseViewHolder<LocalDate> {
    private DayItemBaseBinding binding;

    @Override
    public void bind(ListItem<LocalDate> item) {
        LocalDate localDate = item.getData();
        binding.dayText.setText(localDate.toString("dd"));
        // The month pattern is read from resources on every bind, so it follows the current
        // resource configuration.
        binding.monthText.setText(localDate.toString(context.getString(R.string.yyyy_m)));
        binding.weekText.setText(localDate.toString("E"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_date_gallery;
    }

    @Override
    public void initViews() {
        binding = DayItemBaseBinding.bind(getItemView());
        binding.dayText.setTypeface(FontManager.getHelveticaTypeface());
        binding.monthText.setTypeface(FontManager.getDinTypeface());
        binding.weekText.setTypeface(FontManager.getDinTypeface());
    }
}
