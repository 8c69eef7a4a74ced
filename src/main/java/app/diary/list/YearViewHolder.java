package app.diary.list;

import com.eldaza.day.R;
import com.haibin.calendarview.Calendar;

import java.util.List;

import app.databinding.YearViewBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;

/**
 * Shows a year view for a list of Calendar. The binding is created once in init and reused for every
 * bind.
 */
public class YearViewHolder extends BaseViewHolder<List<Calendar>> {

  private YearViewBinding binding;

  @Override
  public void bind(ListItem<List<Calendar>> item) {
    binding.yearView.setData(item.getData());
  }

  @Override
  public int getLayoutId() {
    return R.layout.vh_year_view;
  }

  @Override
  public void initViews() {
    binding = YearViewBinding.bind(getItemView());
  }
}
