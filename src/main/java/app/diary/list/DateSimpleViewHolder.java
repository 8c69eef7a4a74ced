/*
 * Builds the label for a clickable diary list header; tapping it opens the calendar in
 * MainActivity. The label is a month summary or a total-count message, followed by the list
 * fragment's category and tag filters. initViews binds the layout, sets the font and installs the
 * click handler once, and bind rebuilds the text on every call.
 */
package app.diary.list;

import android.view.View;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.DateItemBinding2;
import app.util.DateFormats;
import app.util.FontManager;
import org.apache.commons.lang3.StringUtils;

public class DateSimpleViewHolder extends BaseViewHolder<Diary> {

    private DateItemBinding2 binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_date;
    }

    @Override
    public void initViews() {
        binding = DateItemBinding2.bind(getItemView());
        binding.dateText.setTypeface(FontManager.getDinTypeface());
        // The listener is installed once per holder rather than per bind, and it reads nothing
        // from the item, so it serves whichever item the holder currently shows.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a MainActivity host opens the calendar; with any other host the tap does
                // nothing.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showCalendar(null);
                }

            }
        });
    }

    @Override
    public void bind(ListItem<Diary> listItem) {


        StringBuilder stringBuilder = new StringBuilder();

        // With no diary attached, the summary and count part is skipped entirely. The label may
        // then hold only the filter suffixes, or be empty.
        if (listItem.getData() != null) {
            // An empty text selects the month summary of the diary's creation month and the item's
            // size. Otherwise the text feeds a count message built from the fragment's total.
            if (StringUtils.isEmpty(listItem.getText())) {
                stringBuilder.append(context.getString(R.string.record_month, DateFormats.formatMillis(listItem.getData().getCreateTime(), context.getString(R.string.yyyy_m)), listItem.getSize()));
            } else {
                String label = listItem.getText();
                // Highlighted items keep their text inside the continue message. Other items show
                // only the no-record message with the total count.
                if (listItem.isHighlighted()) {
                    label = context.getString(R.string.record_continue_msg, label, ((MainActivity) context).listFragment.totalCount);
                } else {
                    label = context.getString(R.string.record_no_record, ((MainActivity) context).listFragment.totalCount);
                }
                stringBuilder.append(label);
            }
        }


        if (context instanceof MainActivity) {

            final String category = ((MainActivity) context).listFragment.getCategory();

            // A category equal to 'un_known', or an empty one, contributes no suffix.
            if (!StringUtils.equals(category, "un_known")) {
                String categoryText = StringUtils.isEmpty(category) ? "" : " 分类: " + category;
                stringBuilder.append(categoryText);
            }

            final String tags = ((MainActivity) context).listFragment.getTagFilter();
            // A non-empty tag filter adds ' #' followed by the tags.
            if (!StringUtils.isEmpty(tags)) {
                stringBuilder.append(" #");
                stringBuilder.append(tags);
            }
        }


        binding.dateText.setText(stringBuilder.toString());
    }

}
