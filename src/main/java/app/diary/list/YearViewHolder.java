package app.diary.list;

import com.eldaza.day.R;
import com.haibin.calendarview.a_2;

import java.util.List;

import app.databinding.YearViewBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;

/**
 * Shows a year view for a list of a_2. The binding is created once in init and reused for every
 * bind.
 */
public class YearViewHolder extends BaseViewHolder<List<a_2>> {

  private YearViewBinding binding;

  @Override
  public void bind(ListItem<List<a_2>> item) {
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
