/*
 * Shows one diary from HistoryActivity's list: its creation date, its title (hidden when empty)
 * and its content. initViews binds the views and sets the listeners once, and bind refreshes the
 * text for each item. A tap opens DetailActivity on that diary alone. A long press forwards the
 * diary to the DiaryCallback stored in the item's "callback" extra.
 */
package com.eldaza.day.history;

import org.apache.commons.lang3.StringUtils;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.FourTextBinding;
import app.util.DateFormats;
import app.util.FontManager;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;

import java.util.ArrayList;

import app.list.BaseViewHolder;
import app.list.ListItem;

public class HistoryViewHolder extends BaseViewHolder<Diary> {

    private FourTextBinding binding;

    @Override
    public void bind(ListItem<Diary> item) {

        Diary diary = item.getData();
        // The date pattern comes from the yyyy_mm_dd string resource.
        binding.text2.setText(DateFormats.formatMillis(diary.getCreateTime(), context.getString(R.string.yyyy_mm_dd)));
        // A null or "" title hides text4. Any other title sets VISIBLE again, which a recycled
        // holder needs after it showed an empty title.
        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.text4.setVisibility(View.GONE);
        } else {
            binding.text4.setText(diary.getTitle());
            binding.text4.setVisibility(View.VISIBLE);
        }
        // A null content is shown as an empty string.
        binding.text1.setText(StringUtils.defaultString(diary.getContent(), ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_history;
    }

    @Override
    public void initViews() {
        // Both listeners read `item` only when clicked, so they act on whichever item is bound at
        // that moment.
        binding = DataBindingUtil.bind(getItemView());
        binding.text2.setTypeface(FontManager.getDinTypeface());
        binding.text4.setTypeface(FontManager.getSelectedFont());
        binding.text1.setTypeface(FontManager.getCurrentFont());

        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> uuids = new ArrayList<>();
                uuids.add(item.getData().getUuid());
                // Passes a one-element uuid list, position 0 and the edit flag set to false.
                DetailActivity.startWithEditFlag(context, uuids, 0, false);
            }
        });
        getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Relies on HistoryActivity having put a DiaryCallback under "callback" on every
                // item.
                item.getExtra("callback", HistoryActivity.DiaryCallback.class)
                        .onDiaryLongClick(item.getData());
                // Returning true consumes the long press, so the tap listener does not fire as
                // well.
                return true;
            }
        });
    }
}
