/*
 * Renders one edit-history entry: its text, then a line with the edit time as yyyy-MM-dd HH:mm and
 * the character count. An edit button passes the entry to the HistoryListener found in the item's
 * "callback" extra.
 */
package com.eldaza.day.record;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.data.local.History;

import app.util.FontManager;

import app.databinding.HistoryEditBinding;

import org.apache.commons.lang3.time.DateFormatUtils;

import org.apache.commons.lang3.StringUtils;

import app.list.BaseViewHolder;
import app.list.ListItem;

public class HistoryViewHolder extends BaseViewHolder<History> {

    private HistoryEditBinding binding;

    @Override
    public void bind(ListItem<History> item) {
        History history = item.getData();
        binding.textView1.setText(history.getContent());

        // The count comes from StringUtils.length, which gives 0 for null content.
        binding.textView2.setText("编辑时间: " + DateFormatUtils.format(history.getCreateTime(),
                "yyyy-MM-dd HH:mm") + "  字数: " + StringUtils.length(history.getContent()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_history_edit;
    }

    @Override
    public void initViews() {
        binding = HistoryEditBinding.bind(getItemView());
        binding.textView2.setTypeface(FontManager.getDinTypeface());
        binding.textView1.setTypeface(FontManager.getCurrentFont());
        binding.button2.setTypeface(FontManager.getSelectedFont());
        binding.button2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Looked up at click time, so the button reports the entry currently bound to this
                // holder.
                HistoryListener listener = item.getExtra("callback", HistoryListener.class);
                listener.onEditClick(item.getData());
            }
        });
    }

    interface HistoryListener{
        void onEditClick(History history);
    }
}
