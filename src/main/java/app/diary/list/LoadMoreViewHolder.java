/*
 * Row with a button that loads every remaining entry. bind shows a loading label or a load-all
 * label based on the list fragment's loading flag, and a tap calls the LoadMoreListener stored in
 * the item's callback extra.
 */
package app.diary.list;

import android.view.View;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.LoadMoreBinding;
import app.util.FontManager;

public class LoadMoreViewHolder extends BaseViewHolder<String> {

    private LoadMoreBinding binding;

    @Override
    public void bind(ListItem<String> listItem) {
        if (((MainActivity) context).listFragment.loading) {
            binding.btnLoadMore.setText("加载中...\n(数据量较大加载需要一些时间)");
        } else {
            binding.btnLoadMore.setText("加载全部");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_load_more;
    }

    @Override
    public void initViews() {
        binding = LoadMoreBinding.bind(getItemView());

        binding.btnLoadMore.setTypeface(FontManager.getSelectedFont());

        binding.btnLoadMore.setOnClickListener(this::onLoadMoreClick);
    }

    /**
     * Ignored while the fragment is already loading, and nothing happens when there is no callback
     * extra. The loading label is set at once, without waiting for a rebind.
     */
    private void onLoadMoreClick(View view) {
        if (((MainActivity) context).listFragment.loading) {
            return;
        }
        LoadMoreListener callback = item.getExtra("callback", LoadMoreListener.class);
        if (callback != null) {
            callback.onLoadMore();
            binding.btnLoadMore.setText("加载中...\n(数据量较大加载需要一些时间)");
        }
    }

    /**
     * Supplied by the list owner through the item's callback extra.
     */
    public interface LoadMoreListener {
        void onLoadMore();

    }
}
