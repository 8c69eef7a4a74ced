/*
 * Row view that shows a place name, masked when hidden, beside a count, and opens the address list
 * for that place when tapped. initView inflates and styles the layout once in the constructor, and
 * setAddress fills it on every call.
 */
package com.eldaza.day.user.year;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import com.eldaza.day.map.AddressListActivity;

import app.databinding.AddressCountBinding;

import app.util.FontManager;

public class AddressPercentView extends FrameLayout {

    private AddressCountBinding binding;

    public AddressPercentView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = (AddressCountBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_address_percent, this, true);
        binding.tvSecond.setTypeface(FontManager.getDinTypeface());
        binding.tvFirst.setTypeface(FontManager.getCurrentFont());
    }

    /**
     * The tap always passes the real address and type to AddressListActivity, even when the shown
     * text is masked. Each call replaces the previous click listener, so only the latest address
     * is launched.
     */
    public void setAddress(final String address, int count, boolean hidden, final int type) {
        if (hidden) {
            binding.tvFirst.setText("******");
        } else {
            binding.tvFirst.setText(address);
        }
        binding.tvSecond.setText(String.valueOf(count));

        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressListActivity.launch(getContext(), address, type);
            }
        });
    }
}
