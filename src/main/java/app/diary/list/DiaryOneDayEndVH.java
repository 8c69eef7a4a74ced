/*
 * Row holder that inflates R.layout.vh_diary_one_day_end and binds it to DiaryEndBinding once in
 * initViews. bind writes nothing, so every such row shows the layout exactly as inflated.
 */
package app.diary.list;

import com.eldaza.day.R;
import com.eldaza.day.view.DiaryListImageView;

import java.util.ArrayList;
import java.util.List;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.DiaryEndBinding;

public class DiaryOneDayEndVH extends BaseViewHolder<String> {

    private DiaryEndBinding bindData;

    private List<DiaryListImageView> imageViews = new ArrayList<>(3);

    @Override
    public void bind(ListItem<String> item) {

    }

    @Override
    public void initViews() {
        bindData = DiaryEndBinding.bind(getItemView());
    }


    @Override
    public int getLayoutId() {
        return R.layout.vh_diary_one_day_end;
    }

}
