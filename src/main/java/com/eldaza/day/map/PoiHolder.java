package com.eldaza.day.map;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.eldaza.day.R;
import com.eldaza.day.databinding.PoiItemBinding;
import com.eldaza.day.event.PoiItemEvent;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;

import org.greenrobot.eventbus.EventBus;

/**
 * List row for one PoiItem, showing only its title.
 */
public class PoiHolder extends BaseItem<PoiItem> {

    private PoiItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_poi;
    }

    @Override
    public void bindData(ItemData<PoiItem> data) {
        binding.title.setText(data.getData().getTitle());
    }

    @Override
    public void initView() {
        // bindData depends on this binding, so initView must run before any bind.
        binding = PoiItemBinding.bind(getItemView());
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the chosen place on the default EventBus, then closes the host. The
                // context must be an Activity or the cast throws.
                EventBus.getDefault().post(new PoiItemEvent(data.getData()));
                ((Activity) context).finish();
            }
        });
    }
}
