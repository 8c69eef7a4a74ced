/*
 * Builds the label for a header row whose item data is an integer, reading category and tag values
 * from the item's extras instead of from the list fragment. Tapping the row opens the calendar in
 * MainActivity. initViews must run before bind, since bind writes into the binding that initViews
 * creates.
 */
package app.diary.list;

import android.view.View;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.DateItemBinding2;
import app.util.FontManager;
import org.apache.commons.lang3.StringUtils;

public class DateViewHolder extends BaseViewHolder<Integer> {

    private DateItemBinding2 binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_date;
    }

    @Override
    public void initViews() {
        binding = DateItemBinding2.bind(getItemView());
        binding.dateText.setTypeface(FontManager.getDinTypeface());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showCalendar(null);
                }
            }
        });
    }

    @Override
    public void bind(ListItem<Integer> listItem) {
        // The extra is assigned to an int, so the item must carry a non-null 'count' extra before
        // bind is called.
        int count = listItem.getExtra("count", Integer.class);

        final String category = listItem.getExtra("category", String.class);
        final String tags = listItem.getExtra("tags", String.class);

        StringBuilder stringBuilder = new StringBuilder();
        // A label is produced only when the item has data. Highlighted items combine their text
        // with the fragment's total count, while others show the no-record message with that
        // total.
        if (listItem.getData() != null) {
            String label = listItem.getText();
            if (listItem.isHighlighted()) {
                label = context.getString(R.string.record_continue_msg, label, ((MainActivity) context).listFragment.totalCount);
            } else {
                label = context.getString(R.string.record_no_record, ((MainActivity) context).listFragment.totalCount);
            }
            stringBuilder.append(label);
        }


        // Only the tag extra is appended, as ' #' followed by the tags. This happens only under a
        // MainActivity host.
        if (context instanceof MainActivity && !StringUtils.isEmpty(tags)) {
            stringBuilder.append(" #");
            stringBuilder.append(tags);
        }

        binding.dateText.setText(stringBuilder.toString());
    }
}
