/*
 * List row holder that shows one address string. initViews binds the row once and sets the font,
 * and bind writes each item's string through that binding, so initViews must run first. Tapping
 * the card fetches an OnAddressClickListener from the item's "callback" extra and calls it with no
 * arguments; with none stored, the tap does nothing.
 */
package com.eldaza.day.record;

import android.view.View;

import com.eldaza.day.R;

import app.util.FontManager;

import app.databinding.AddressItemBinding2;

import app.list.BaseViewHolder;
import app.list.ListItem;

public class AddressAutoHolder extends BaseViewHolder<String> {

    private AddressItemBinding2 binding;

    @Override
    public void bind(ListItem<String> item) {
        String address = item.getData();
        binding.addressText.setText(address);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_address_auto;
    }

    @Override
    public void initViews() {
        binding = AddressItemBinding2.bind(getItemView());
        binding.addressText.setTypeface(FontManager.getDinTypeface());
        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnAddressClickListener l = item.getExtra("callback", OnAddressClickListener.class);
                if (l != null) {
                    l.onAddressClick();
                }
            }
        });
    }

    interface OnAddressClickListener {
        void onAddressClick();
    }
}
