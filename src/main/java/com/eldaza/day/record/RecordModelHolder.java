package com.eldaza.day.record;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import ac.c_2;

import com.eldaza.day.R;
import com.eldaza.day.data.local.RecordModel;

import app.util.FontManager;

import app.databinding.DualTextBinding;

import z3.BaseViewHolder;
import z3.ListItem;

public class RecordModelHolder extends BaseViewHolder<RecordModel> {

    private DualTextBinding binding;

    @Override
    public void bindItem(ListItem<RecordModel> item) {
        RecordModel model = item.getData();
        // When c_2.m holds for the content but not for the name, a fixed template label replaces
        // the text. Every other case shows the content itself, including when both fields fail
        // that check.
        if(c_2.m(model.getContent()) && !c_2.m(model.getName())){
            binding.tvTitle.setText("[背景模版]");
        }else {
            binding.tvTitle.setText(model.getContent());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_record_model;
    }

    @Override
    public void initViews() {
        binding = DataBindingUtil.ا(getView());
        binding.tvTitle.setTypeface(FontManager.getCurrentFont());

        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read from the item's extras on every click, not at bind time.
                // With no listener registered the click does nothing.
                OnModelClickListener l = item.getExtra("callback", OnModelClickListener.class);
                if(l != null){
                    l.onModelClick((RecordModel) item.getData());
                }
            }
        });
    }

    interface OnModelClickListener {
        void onModelClick(RecordModel model);
    }
}
