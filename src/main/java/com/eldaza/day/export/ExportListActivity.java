/*
 * Shows a list screen: onCreate inflates activity_export_list, sets up the toolbar, then the
 * RecyclerView, and registers the activity with the default EventBus; onDestroy undoes the
 * registration. The adapter is built once, with SyncService registered in its item factory, and
 * rows are separated by a divider drawable.
 */
package com.eldaza.day.export;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldaza.day.extra.recycler.DividerItemDecoration;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import backup.SyncService;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.R;

import app.databinding.ListToolbarBaseBinding;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import app.util.ViewUtils;

/**
 * Lists items from TagListAdapter, built by TagItemFactory for SyncService. Load-more is off, and
 * ivEmpty is shown while the list is empty.
 */
public class ExportListActivity extends BaseActivity {

    private ListToolbarBaseBinding binding;
    private TagListAdapter adapter;

    /**
     * Builds the adapter and attaches it last, after the layout manager, animator and divider are
     * in place.
     */
    private void setupRecyclerView() {
        adapter = new TagListAdapter(new TagItemFactory().register(SyncService.class));
        adapter.setLoadMoreEnabled(false);

        binding.recyclerView.setEmptyView(binding.ivEmpty);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(
                ResourcesCompat.getDrawable(getResources(), R.drawable.divider, null),
                false, false));
        // Tells RecyclerView that adapter changes do not alter its own size, so item changes skip
        // relaying out the list itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The up arrow is tinted color51 and the title is blank, under a light transparent status
        // bar.
        actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        actionBar.setTitle("");
        ViewUtils.setTransparentStatusBarLight(getWindow());
    }

    private void setupPlaceholder() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_export_list);
        setupToolbar();
        setupRecyclerView();
        setupPlaceholder();
        // Registered after setup, so the views and adapter already exist once the activity is on
        // the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the default bus keeps no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
