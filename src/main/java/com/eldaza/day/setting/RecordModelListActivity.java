/*
 * Lists every saved record model not marked deleted in a one-column grid, with a layout animation
 * on the first fill and a floating button that opens the model editor without a model. onCreate
 * first moves a model still kept in preferences into the database, then loads the list and
 * registers on EventBus. A RecordModelRefreshEvent then reloads the list on the main thread until
 * onDestroy unregisters. Each load flattens the database result, drops deleted entries, wraps the
 * rest in list items that share one click listener and hands them to the adapter.
 */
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.databinding.MainListBinding;

import com.eldaza.day.event.RecordModelRefreshEvent;

import com.eldaza.day.record.RecordModelHolder;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import com.eldaza.day.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class RecordModelListActivity extends BaseActivity {

    /**
     * Created in onCreate before the first loadRecords call; the subscriber in loadRecords assumes
     * it is already set.
     */
    private TagListAdapter adapter;
    private MainListBinding binding;

    /**
     * A tapped model opens in the editor.
     */
    private final RecordModelHolder.OnModelClickListener modelListener = new RecordModelHolder.OnModelClickListener() {
        @Override
        public void onModelClick(RecordModel model) {
            RecordModelActivity.start(RecordModelListActivity.this, model);
        }
    };

    /**
     * The emitted list is split into single models, filtered on getIsDelete and gathered back with
     * toList, which emits only when the flattened stream completes. For example, three stored
     * models with one deleted give a two-item list. The results are delivered on the main thread
     * because the subscriber touches views.
     */
    private void loadRecords(boolean force) {
        App.getInstance().getDatabase().observeRecords()
                .flatMap(new Func1<List<RecordModel>, Observable<RecordModel>>() {
                    @Override
                    public Observable<RecordModel> call(List<RecordModel> recordModels) {
                        return Observable.from(recordModels);
                    }
                })
                .filter(new Func1<RecordModel, Boolean>() {
                    @Override
                    public Boolean call(RecordModel recordModel) {
                        return !recordModel.getIsDelete();
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<RecordModel>>() {
                    @Override
                    public void call(List<RecordModel> recordModels) {
                        // A fresh list is built on every load. Each item gets the
                        // RecordModelHolder view type and the same modelListener under the key
                        // callback.
                        ArrayList<ListItem> itemList = new ArrayList<>();
                        for (RecordModel recordModel : recordModels) {
                            ListItemFactory.create(recordModel).setViewType(RecordModelHolder.class).put("callback", modelListener).addTo(itemList);
                        }
                        adapter.setData(itemList);
                        // The adapter is attached only on the first load, so the layout animation
                        // plays once. Later loads reuse the attached adapter and only swap its
                        // data.
                        if (binding.recyclerView.getAdapter() == null) {
                            binding.recyclerView.setAdapter(adapter);
                            binding.recyclerView.scheduleLayoutAnimation();
                        }
                        // A full data-set change is signalled after every load, including the
                        // first.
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
        // Night mode, or any theme name not starting with light, tints the arrow with color5. Only
        // night off together with a light theme gives color51. The fallback theme value default
        // does not start with light, so an unset theme also picks color5.
        if (prefs.getBoolean("night", false) || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.diary_model);

        // The controller is set before loadRecords so it is already in place when the first result
        // calls scheduleLayoutAnimation.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_anim_recycler);
        binding.recyclerView.setLayoutAnimation(controller);
        // Selection is turned off, so the list only reacts to the per-item callback.
        adapter = new TagListAdapter(new TagItemFactory().register(RecordModelHolder.class));
        adapter.setSelectable(false);

        binding.recyclerView.setEmptyView(binding.ivEmpty);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);

        // Move a record model stored in preferences by older versions into the database
        String oldRecordModel = prefs.getString("record_model", "");
        // Each stored value is migrated once: after the asynchronous save is started, both
        // preference keys are removed, so a later onCreate reads an empty string and skips this
        // block.
        if (!StringUtils.isEmpty(oldRecordModel)) {
            AppLog.info("RecordModelListActivity", "save old record model");
            RecordModel recordModel = new RecordModel();
            recordModel.setContent(oldRecordModel);
            recordModel.setUpdateTime(System.currentTimeMillis());
            recordModel.setUuid(UUID.randomUUID().toString());
            // The saved selection becomes the model's position, falling back to 0 when none was
            // stored.
            recordModel.setPosition(prefs.getInt("record_model_selection", 0));

            App.getInstance().getDatabase().saveRecordAsync(recordModel).subscribe();
            prefs.edit().remove("record_model").remove("record_model_selection").apply();
        }

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null starts the editor with no model, while modelListener passes the
                // tapped one.
                RecordModelActivity.start(RecordModelListActivity.this, null);
            }
        });

        loadRecords(false);

        // Registration follows the first load and is undone in onDestroy, so refresh events reach
        // this activity only while it exists.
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
        // The isDestroyed check skips a reload for an event delivered while the activity is being
        // torn down.
        if (!isDestroyed()) {
            loadRecords(true);
        }
    }

}
