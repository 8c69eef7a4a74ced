/*
 * Builds a scrolling list of stored addresses inside an inflated layout. Each item uses
 * AddressHolder through a TagListAdapter. loadAddresses turns the database's address list into
 * ListItem objects and hands them to the adapter on the main thread. The view is registered on the
 * default EventBus only between attach and detach, so it receives delete events only while it is
 * in a window.
 */
package com.eldaza.day.view.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Address;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.databinding.EmptyRecyclerBinding;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagListAdapter;
import app.list.TagItemFactory;

/**
 * Lists every stored address. A DeleteEvent deletes that address from the database and
 * then rebuilds the list.
 */
public class AddressRecyclerView extends LinearLayout {

  private TagListAdapter adapter;
  private EmptyRecyclerBinding binding;

  public AddressRecyclerView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.view_recycler_address, this, true);
    adapter = new TagListAdapter(new TagItemFactory().register(AddressHolder.class));
    // The adapter's own empty flag is turned off, and the recycler is given emptyText as its empty
    // view instead.
    adapter.setShowEmpty(false);
    binding.emptyRecyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.emptyRecyclerView.setAdapter(adapter);
    binding.emptyRecyclerView.setHasFixedSize(true);
    binding.emptyRecyclerView.setEmptyView(binding.emptyText);

    // Loading starts from the constructor, so the database is queried before the view is attached
    // or registered for events.
    loadAddresses();
  }

  public void loadAddresses() {
    // The map step runs on whatever thread the database observable emits on; only the subscriber
    // is moved to the main thread, because it touches the adapter.
    App.getInstance().getDatabase().observeAddresses()
        .map(new Func1<List<Address>, List<ListItem>>() {
          @Override
          public List<ListItem> call(List<Address> addresses) {
            List<ListItem> itemList = new ArrayList<ListItem>();
            for (Address address : addresses) {
              // Each address becomes one item, in the order the database returns them; an empty
              // address list produces an empty item list and clears the adapter.
              ListItemFactory.create(address).setViewType(AddressHolder.class).addTo(itemList);
            }
            return itemList;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<ListItem>>() {
          @Override
          public void call(List<ListItem> listItems) {
            adapter.setData(listItems);
            // The whole list is refreshed at once rather than item by item.
            adapter.notifyDataSetChanged();
          }
        });
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    EventBus.getDefault().register(this);
  }

  @Subscribe
  public void onDeleteEvent(DeleteEvent event) {
    // A plain @Subscribe uses EventBus's posting-thread mode, so this delete runs on the poster's
    // thread and finishes before the reload starts.
    App.getInstance().getDatabase().deleteAddressByKey(event.address.getId());
    loadAddresses();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }
}
