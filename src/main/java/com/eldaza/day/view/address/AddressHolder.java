package com.eldaza.day.view.address;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.databinding.AddressViewHolderBinding;
import com.eldaza.day.data.local.Address;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;

import org.greenrobot.eventbus.EventBus;

/**
 * Address list item; posts an edit event on click and a delete event from the delete icon.
 */
public class AddressHolder extends BaseItem<Address> {

    /**
     * Set in initView; bindData assumes initView has already run.
     */
    private AddressViewHolderBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_address;
    }

    @Override
    public void bindData(ItemData<Address> data) {
        binding.tvAddress.setText(data.getContent().getName());
    }

    @Override
    public void initView() {
        binding = AddressViewHolderBinding.bind(getItemView());
        // Listeners read data at click time, so a recycled row posts the address currently bound
        // to it.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EditEvent((Address) data.getContent()));
            }
        });
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddressListView handles this by deleting by id and reloading its list.
                EventBus.getDefault().post(new DeleteEvent((Address) data.getContent()));
            }
        });
    }
}
