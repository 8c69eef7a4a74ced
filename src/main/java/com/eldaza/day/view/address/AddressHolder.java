package com.eldaza.day.view.address;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Address;
import app.databinding.AddressItemBaseBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Address list item; posts an edit event on click and a delete event from the delete icon.
 */
public class AddressHolder extends BaseViewHolder<Address> {

    /**
     * Set in initViews; bind assumes initViews has already run.
     */
    private AddressItemBaseBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_address;
    }

    @Override
    public void bind(ListItem<Address> item) {
        binding.tvAddress.setText(item.getData().getName());
    }

    @Override
    public void initViews() {
        binding = AddressItemBaseBinding.bind(getItemView());
        // Listeners read the item at click time, so a recycled row posts the address currently bound
        // to it.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EditEvent(item.getData()));
            }
        });
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddressRecyclerView handles this by deleting by id and reloading its list.
                EventBus.getDefault().post(new DeleteEvent(item.getData()));
            }
        });
    }
}
