/*
 * Row holder for R.layout.vh_diary_one_day_head. initViews binds the inflated view to
 * DayHeadItemBinding and applies the selected font to dateText, while bind ignores its item, so
 * the row's text stays as the layout sets it.
 */
package app.diary.list;

import com.eldaza.day.R;
import com.eldaza.day.view.DiaryListImageView;

import java.util.ArrayList;
import java.util.List;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.DayHeadItemBinding;
import app.util.FontManager;

public class DiaryOneDayHeadVH extends BaseViewHolder<String> {

    private DayHeadItemBinding binding;

    private List<DiaryListImageView> imageViews = new ArrayList<>(3);

    @Override
    public void bind(ListItem<String> item) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_diary_one_day_head;
    }


    @Override
    public void initViews() {
        binding = DayHeadItemBinding.bind(getItemView());
        binding.dateText.setTypeface(FontManager.getSelectedFont());
    }

}
