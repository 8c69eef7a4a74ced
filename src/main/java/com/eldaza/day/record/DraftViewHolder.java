package com.eldaza.day.record;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Draft;

import app.util.FontManager;

import app.databinding.DraftHolderBinding;

import dates.DateUtils;

import text.StringUtils;

import adapter.BaseViewHolder;
import adapter.ListItem;

/**
 * Draft row with two action buttons. It shows the content, the save time and a character count.
 */
public class DraftViewHolder extends BaseViewHolder<Draft> {

    private DraftHolderBinding binding;
    private DraftListener callback;

    @Override
    public void bindItem(ListItem<Draft> item) {
        Draft draft = item.getData();
        binding.tvFirst.setText(draft.getContent());
        // Fonts are set again on every bind, so a font change shows once rows rebind.
        binding.tvFirst.setTypeface(FontManager.getCurrentFont());
        binding.btnFirst.setTypeface(FontManager.getSelectedFont());
        binding.btnSecond.setTypeface(FontManager.getSelectedFont());
        // The subtitle combines the save time as yyyy-MM-dd HH:mm with the count from
        // StringUtils.countChars.
        binding.tvSecond.setText("草稿保存时间: " + DateUtils.formatDate(draft.getCreateTime(), "yyyy-MM-dd HH:mm") +
                "    " + StringUtils.countChars(draft.getContent())+ "字");
        // Both buttons call the callback stored by the latest bind, without a null check. Items
        // must therefore carry one under "callback".
        callback = item.getCallback("callback", DraftListener.class);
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
