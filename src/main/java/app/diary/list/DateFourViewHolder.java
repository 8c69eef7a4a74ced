/*
 * Builds the one-line label for a diary list header. The label is either a month summary or a
 * total-count message. When hosted by MainActivity, the list fragment's category and tag filters
 * are appended. initViews binds the layout and sets the font once, so it must run before bind.
 * Each bind call rebuilds the whole label from scratch.
 */
package app.diary.list;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.DateItemBinding;
import app.util.DateFormats;
import app.util.FontManager;
import org.apache.commons.lang3.StringUtils;

public class DateFourViewHolder extends BaseViewHolder<Diary> {

    private DateItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_date4;
    }

    @Override
    public void initViews() {
        binding = DateItemBinding.bind(getItemView());
        binding.dateText.setTypeface(FontManager.getDinTypeface());
    }

    @Override
    public void bind(ListItem<Diary> listItem) {


        StringBuilder stringBuilder = new StringBuilder();
        // An empty item text selects the month summary: the diary's creation time formatted with
        // the localized year-month pattern, plus the item's size as the record count.
        if (StringUtils.isEmpty(listItem.getText())) {
            stringBuilder.append(context.getString(R.string.record_month, DateFormats.formatMillis(listItem.getData().getCreateTime(), context.getString(R.string.yyyy_m)), listItem.getSize()));
        } else {
            String label = listItem.getText();
            // Highlighted items embed their own text alongside the fragment's total count. Other
            // items discard the text and show only the no-record message with that total.
            if (listItem.isHighlighted()) {
                label = context.getString(R.string.record_continue_msg, label, ((MainActivity) context).listFragment.totalCount);
            } else {
                label = context.getString(R.string.record_no_record, ((MainActivity) context).listFragment.totalCount);
            }
            stringBuilder.append(label);
        }


        if (context instanceof MainActivity) {

            final String category = ((MainActivity) context).listFragment.getCategory();

            // The 'un_known' category adds nothing. A null or empty category also adds nothing,
            // because the ternary then yields an empty string.
            if (!StringUtils.equals(category, "un_known")) {
                String categoryText = StringUtils.isEmpty(category) ? "" : " 分类: " + category;
                stringBuilder.append(categoryText);
            }

            final String tags = ((MainActivity) context).listFragment.getTagFilter();
            // Tags are appended after a space and '#'; for example, tags 'work' end the label with
            // ' #work'.
            if (!StringUtils.isEmpty(tags)) {
                stringBuilder.append(" #");
                stringBuilder.append(tags);
            }
        }


        binding.dateText.setText(stringBuilder.toString());
    }
}
