package com.eldaza.day.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.RecordModel;

import app.util.AppLog;
import app.util.AppUtils;

import gd.a_2;
import gd.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.databinding.MainListBinding;

import event.RecordModelRefreshEvent;

import holder.RecordModelHolder;

import adapter.ListItem;
import adapter.ListItemFactory;
import adapter.TagItemFactory;
import adapter.TagListAdapter;

import base.BaseActivity;

/**
 * Lists the saved record models, skipping those flagged as deleted, and reloads whenever a
 * RecordModelRefreshEvent arrives.
 */
public class RecordModelListActivity extends BaseActivity {

    private TagListAdapter adapter;
    private MainListBinding binding;

    /**
     * Rebuilds the whole item list on each call. The predicate callback returns false for records
     * whose getIsDelete() is true, so those never reach the adapter.
     */
    private void loadRecords(boolean force) {
        App.getInstance().getDatabase().queryRecordModels()
                .l(new d_2<List<RecordModel>, cd.d_2<RecordModel>>() {
                    @Override
                    public cd.d_2<RecordModel> call(List<RecordModel> recordModels) {
                        return cd.d_2.o(recordModels);
                    }
                })
                .k(new d_2<RecordModel, Boolean>() {
                    @Override
                    public Boolean call(RecordModel recordModel) {
                        return !recordModel.getIsDelete();
                    }
                })
                .I()
                .t(ed.u627_2.a())
                .C(new a_2<List<RecordModel>>() {
                    @Override
                    public void call(List<RecordModel> recordModels) {
                        ArrayList<ListItem> itemList = new ArrayList<>();
                        for (RecordModel recordModel : recordModels) {
                            ListItemFactory.create(recordModel).withView(RecordModelHolder.class).addTo(itemList);
                        }
                        adapter.setData(itemList);
                        // The adapter is attached only on the first load, so the layout animation
                        // plays once. Later loads only notify.
                        if (binding.recyclerView.getAdapter() == null) {
                            binding.recyclerView.setAdapter(adapter);
                            binding.recyclerView.scheduleLayoutAnimation();
                        }
                        // The whole list is replaced, so a full data-set notify is used rather
                        // than item ranges.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public static void start(Context context) {
        Intent i = new Intent(context, RecordModelListActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_model_list);
        setSupportActionBar(binding.toolbar);

        ActionBar ab = getSupportActionBar();
        // The back arrow tint follows the "night" flag and the "theme" preference, using the same
        // rule as the other setting screens.
        if (preferences.getBoolean("night", false) || !ac.c_2.F(preferences.getString("theme", "default"), "light")) {
            ab.u(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            ab.u(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        ab.r(true);
        ab.w(R.string.diary_model);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_anim_recycler);
        // This is set before the adapter is attached, so the first scheduleLayoutAnimation uses
        // it.
        binding.recyclerView.setLayoutAnimation(controller);
        adapter = new TagListAdapter(new TagItemFactory().create(RecordModelHolder.class));
        adapter.setMultiSelect(false);

        binding.recyclerView.setEmptyView(binding.ivEmpty);
        // A span count of 1 makes the grid a single-column list.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);

        // Move a record model stored in preferences by older versions into the database
        String oldRecordModel = preferences.getString("record_model", "");
        if (!ac.c_2.m(oldRecordModel)) {
            AppLog.info("RecordModelListActivity", "save old record model");
            RecordModel recordModel = new RecordModel();
            recordModel.setContent(oldRecordModel);
            recordModel.setUpdateTime(System.currentTimeMillis());
            recordModel.setUuid(UUID.randomUUID().toString());
            // The position comes from the old selection key, or 0 when it was never stored.
            recordModel.setPosition(preferences.getInt("record_model_selection", 0));

            App.getInstance().getDatabase().insert(recordModel).y();
            // Both keys are cleared after the insert so the same legacy content is not imported
            // again on a later create.
            preferences.edit().remove("record_model").remove("record_model_selection").apply();
        }

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordModelActivity.start(RecordModelListActivity.this, null);
            }
        });

        loadRecords(false);

        // Registered after the first load. The matching unregister is in onDestroy, so the bus
        // does not keep this activity alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordModelRefreshEvent(RecordModelRefreshEvent message) {
        // Skips the reload if the activity was destroyed before the event was delivered.
        if (!isDestroyed()) {
            loadRecords(true);
        }
    }

}
