/*
 * Holds a timeline date row. bind does nothing here, so the row keeps its views as inflated.
 * initViews binds the layout and gives tvDate and tvSubDate the selected font; it must run before
 * anything reads the binding.
 */
package app.diary.list;

import com.eldaza.day.R;
import com.eldaza.day.view.DiaryListImageView;

import java.util.ArrayList;
import java.util.List;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.DiaryTimeLineDateBinding;
import app.util.FontManager;

public class DiaryTimeLineDateViewHolder extends BaseViewHolder<String> {

    private DiaryTimeLineDateBinding binding;
    private List<DiaryListImageView> imageViews = new ArrayList<>(3);

    public DiaryTimeLineDateViewHolder() {
    }

    @Override
    public void bind(ListItem<String> entry) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_diary_time_line_date;
    }

    @Override
    public void initViews() {
        binding = DiaryTimeLineDateBinding.bind(getItemView());
        binding.tvDate.setTypeface(FontManager.getSelectedFont());
        binding.tvSubDate.setTypeface(FontManager.getSelectedFont());
    }

}
