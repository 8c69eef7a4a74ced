/*
 * List row holder for RecordModel items. initViews binds the row views, applies the current font
 * and makes the whole row clickable; bind writes through that binding, so it must follow
 * initViews. A tap fetches an OnModelClickListener from the item's "callback" extra and hands it
 * the item's RecordModel; without a listener the tap is ignored.
 */
package com.eldaza.day.record;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.apache.commons.lang3.StringUtils;

import com.eldaza.day.R;
import com.eldaza.day.data.local.RecordModel;

import app.util.FontManager;

import app.databinding.DualTextBinding;

import app.list.BaseViewHolder;
import app.list.ListItem;

public class RecordModelHolder extends BaseViewHolder<RecordModel> {

    private DualTextBinding binding;

    @Override
    public void bind(ListItem<RecordModel> item) {
        RecordModel model = item.getData();
        // When the content is empty but the name is not, a fixed template label replaces
        // the text. Every other case shows the content itself, including when both fields are empty.
        if(StringUtils.isEmpty(model.getContent()) && !StringUtils.isEmpty(model.getName())){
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
        // Binding the root view once here lets every later bind reuse tvTitle without looking it
        // up again.
        binding = DataBindingUtil.bind(getItemView());
        binding.tvTitle.setTypeface(FontManager.getCurrentFont());

        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnModelClickListener l = item.getExtra("callback", OnModelClickListener.class);
                if(l != null){
                    l.onModelClick((RecordModel) item.getData());
                }
            }
        });
    }

    public interface OnModelClickListener {
        void onModelClick(RecordModel model);
    }
}
