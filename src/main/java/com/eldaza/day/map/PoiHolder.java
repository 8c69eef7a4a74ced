/*
 * Renders a POI as a row showing its title. Tapping the row posts a PoiItemEvent holding that POI
 * on the default EventBus, then finishes the hosting activity, so the context must be an Activity.
 * initViews creates the binding that bind writes to, so it must run first.
 */
package com.eldaza.day.map;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.eldaza.day.R;
import androidx.databinding.DataBindingUtil;
import app.databinding.IconTextItemBinding;
import com.eldaza.day.event.PoiItemEvent;
import app.list.BaseViewHolder;
import app.list.ListItem;

import org.greenrobot.eventbus.EventBus;

public class PoiHolder extends BaseViewHolder<PoiItem> {

    private IconTextItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_poi;
    }

    @Override
    public void bind(ListItem<PoiItem> data) {
        binding.textView.setText(data.getData().getTitle());
    }

    @Override
    public void initViews() {
        binding = DataBindingUtil.bind(getItemView());
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PoiItemEvent(item.getData()));
                ((Activity) context).finish();
            }
        });
    }
}
