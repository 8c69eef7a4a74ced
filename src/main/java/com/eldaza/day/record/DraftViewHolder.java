/*
 * Renders one saved draft: its text, plus a line with the save time as yyyy-MM-dd HH:mm and the
 * content's character count. Two buttons hand the draft to a DraftListener. bind fetches that
 * listener from the item's "callback" extra into a field, and the click handlers set once in
 * initViews read the field, so the buttons act only after a bind.
 */
package com.eldaza.day.record;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Draft;

import app.util.FontManager;

import app.databinding.DraftHolderBinding;

import org.apache.commons.lang3.time.DateFormatUtils;

import org.apache.commons.lang3.StringUtils;

import app.list.BaseViewHolder;
import app.list.ListItem;

public class DraftViewHolder extends BaseViewHolder<Draft> {

    private DraftHolderBinding binding;
    /**
     * Refreshed on every bind, so a recycled holder's buttons reach the listener of its current
     * item.
     */
    private DraftListener callback;

    @Override
    public void bind(ListItem<Draft> item) {
        Draft draft = item.getData();
        binding.tvFirst.setText(draft.getContent());
        binding.tvFirst.setTypeface(FontManager.getCurrentFont());
        binding.btnFirst.setTypeface(FontManager.getSelectedFont());
        binding.btnSecond.setTypeface(FontManager.getSelectedFont());
        binding.tvSecond.setText("草稿保存时间: " + DateFormatUtils.format(draft.getCreateTime(), "yyyy-MM-dd HH:mm") +
                "    " + StringUtils.length(draft.getContent())+ "字");
        callback = item.getExtra("callback", DraftListener.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_draft;
    }

    @Override
    public void initViews() {
        binding = DraftHolderBinding.bind(getItemView());
        binding.tvSecond.setTypeface(FontManager.getDinTypeface());
        binding.btnFirst.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                callback.onFirstClick(item.getData());
            }
        });
        binding.btnSecond.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                callback.onSecondClick(item.getData());
            }
        });
    }

    interface DraftListener{
        void onFirstClick(Draft draft);

        void onSecondClick(Draft draft);
    }
}
