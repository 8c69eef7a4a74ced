/*
 * Shows saved addresses from the repository in a RecyclerView, with each address drawn by
 * AddressHolder. loadAddresses wraps the repository list into item data and replaces the adapter's
 * contents. While the view is attached to a window, it is subscribed to the default EventBus, and
 * a DeleteEvent deletes that address by id and then reloads the list.
 */
package com.eldaza.day.view.address;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Address;
import com.eldaza.day.databinding.AddressListBinding;
import com.eldaza.day.extra.recycler.HolderFactory;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.extra.recycler.ItemDataFactory;
import com.eldaza.day.extra.recycler.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * List of saved addresses; deletes an address when a delete event arrives.
 */
public class AddressListView extends LinearLayout {

    private AddressListBinding binding;

    /**
     * Package-private so that AddressListView_MembersInjector can assign it. It stays null until
     * init runs the injection.
     */
    DiaryRepository addressStore;

    private MultiTypeAdapter adapter;

    public AddressListView(Context context) {
        super(context);
        init();
    }

    private void init(){
        // Injection has to come before loadAddresses at the end of init, because loadAddresses
        // dereferences addressStore.
        App.getInstance().getComponent().inject(this);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_recycler_address, this, true);
        adapter = new MultiTypeAdapter(new HolderFactory().register(AddressHolder.class));
        adapter.a(false);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setEmptyView(binding.tvEmpty);
        loadAddresses();
    }

    public void loadAddresses(){
        addressStore.getAddresses().d(new Func1<List<Address>, List<ItemData<Address>>>() {
            @Override
            public List<ItemData<Address>> call(List<Address> addresses) {
                // Each Address becomes one AddressHolder item, in repository order. An empty
                // repository gives an empty item list.
                List<ItemData<Address>> datas = new ArrayList<>();
                for(Address address: addresses){
                    ItemDataFactory.create(address)
                            .setHolderClass(AddressHolder.class)
                            .addTo(datas);
                }
                return datas;
            }
        })
                .a(AndroidSchedulers.mainThread())
                .b(new Action1<List<ItemData<Address>>>() {
                    @Override
                    public void call(List<ItemData<Address>> addresses) {
                        // The whole list is replaced rather than patched, so the reload after a
                        // delete shows whatever the repository returns at that point.
                        adapter.setData(addresses);
                        adapter.f();
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregister in onDetachedFromWindow, so delete events are
        // handled only while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onDeleteEvent(DeleteEvent event){
        // Deletion goes by id, so the Address object in the event only needs a correct id.
        addressStore.deleteAddress(event.address.getId());
        loadAddresses();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
