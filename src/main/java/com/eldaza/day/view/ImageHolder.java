/*
 * Grid cell for an image list. bindData shows the add icon when the item is checked and otherwise
 * loads the image named by the item's content into that same view. onAddClick reads the holder's
 * data field at click time and posts to the default EventBus: an AddEvent for a checked item, or a
 * ClickImageEvent carrying the item's type.
 */
package com.eldaza.day.view;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.databinding.ImageItemBinding;
import com.eldaza.day.event.AddEvent;
import com.eldaza.day.event.ClickImageEvent;
import com.eldaza.day.extra.ImageLoader;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid item that shows an image, or an add icon for a checked item.
 */
public class ImageHolder extends BaseItem<String> {

    private ImageItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_image;
    }

    @Override
    public void initView() {
        // initView must run before bindData, because bindData writes through this binding. The
        // holder registers itself as the layout's listener, so clicks reach onAddClick.
        binding = ImageItemBinding.bindDefault(getItemView());
        binding.setListener(this);
    }

    public void onAddClick(View view){
        if(data.isCheck()){
            EventBus.getDefault().post(new AddEvent());
        } else {
            EventBus.getDefault().post(new ClickImageEvent(data.getType()));
        }
    }

    @Override
    public void bindData(ItemData<String> data) {
        if (data.isCheck()) {
            binding.ivAdd.setImageResource(R.drawable.ic_action_add);
        } else {
            ImageLoader.loadImage(context, data.getContent())
                    .a()
                    .a(binding.ivAdd);
        }
    }
}
