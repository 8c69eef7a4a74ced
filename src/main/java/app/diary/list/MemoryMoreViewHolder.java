/*
 * A list row that binds the more-memories layout and, on tap, opens MemoryListActivity for the
 * "category" extra of the item the holder holds at that moment.
 */
package app.diary.list;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.memory.MemoryListActivity;

import app.databinding.MemoryMoreBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;

public class MemoryMoreViewHolder extends BaseViewHolder<Diary> {

    private MemoryMoreBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_memory_more;
    }

    @Override
    public void initViews() {
        binding = MemoryMoreBinding.bind(getItemView());

        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemoryListActivity.startWithCategory(context, item.getExtra("category", String.class));
            }
        });
    }


    /**
     * Nothing to bind; the click handler reads the current item only when the row is tapped.
     */
    @Override
    public void bind(ListItem<Diary> listItem) {

    }
}
