/*
 * Lists stored Draft and History rows together in one list. loadCache reads both tables on an IO
 * thread and wraps each row as a CacheViewHolder item that carries its time, its entity and this
 * activity as the callback. It sorts the items newest first and swaps them into the adapter on the
 * main thread. onCreate calls loadCache, pull-to-refresh calls it, and a confirmed delete calls
 * it, so every change is shown by rebuilding the whole list. Row taps come back through onCopy and
 * onDelete.
 */
package com.eldaza.day.cache;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.data.local.Draft;
import com.eldaza.day.data.local.History;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.databinding.ListScreenBinding2;
import app.db.DaoSession;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;
import app.util.AppUtils;
import app.util.NightModeHelper;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Text the app kept aside: drafts of given-up edits and earlier versions a sync replaced, newest
 * first. A tap copies a text, a long press deletes it.
 */
public class CacheActivity extends BaseActivity implements CacheViewHolder.CacheCallback {

    private ListScreenBinding2 binding;
    private TagListAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CacheActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cache);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_draft);
        getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
                NightModeHelper.isNightMode() ? R.color.color5 : R.color.color51));
        binding.textView.setText(R.string.cache_hint);

        // Only CacheViewHolder is registered, which matches the view type that loadCache sets on
        // every item.
        adapter = new TagListAdapter(new TagItemFactory().register(CacheViewHolder.class));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The image view is shown whenever the adapter holds no rows, for example when both tables
        // are empty.
        binding.recyclerView.setEmptyView(binding.imageView);
        // loadCache ends the refresh spinner when it finishes, so every refresh must go through
        // it.
        binding.refreshLayout.setOnRefreshListener(this::loadCache);
        loadCache();
    }

    private void loadCache() {
        // The session is fetched on the calling thread, but the DAO reads below run on the IO
        // scheduler.
        DaoSession session = App.getInstance().getDatabase().getDaoSession();
        Observable.fromCallable(() -> {
            List<ListItem> items = new ArrayList<>();
            for (Draft draft : session.getDraftDao().loadAll()) {
                // "entity" keeps the original Draft or History object so that a delete removes the
                // right row, and "time" is the sort key.
                ListItemFactory.create(draft.getContent()).setViewType(CacheViewHolder.class)
                        .put("time", draft.getCreateTime()).put("entity", draft).put("callback", this).addTo(items);
            }
            for (History history : session.getHistoryDao().loadAll()) {
                ListItemFactory.create(history.getContent()).setViewType(CacheViewHolder.class)
                        .put("time", history.getCreateTime()).put("entity", history).put("callback", this).addTo(items);
            }
            // Comparing b to a gives descending order. With times 100 and 200, compare(200, 100)
            // is positive, so the item at 200 comes first. Drafts and history rows mix purely by
            // time.
            Collections.sort(items, (a, b) -> Long.compare((Long) b.getExtra("time", Long.class), (Long) a.getExtra("time", Long.class)));
            return items;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // The whole list is replaced and redrawn instead of being changed item by
                    // item.
                    adapter.setData(items);
                    adapter.notifyDataSetChanged();
                    binding.refreshLayout.setRefreshing(false);
                });
    }

    @Override
    public void onCopy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" label only describes the clip. The copied content is the row's full text.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(this, R.string.copy_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDelete(Object entity) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.delete_desc)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    // The session deletes whichever kind of entity the row holds. loadCache then
                    // runs again so the row disappears from the list.
                    App.getInstance().getDatabase().getDaoSession().delete(entity);
                    loadCache();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
