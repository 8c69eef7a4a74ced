/*
 * Lists the diaries emitted by the database's observeDeletedDiaries stream and lets the user
 * recover or delete them one at a time, or delete them all at once. loadHistory is the single
 * refresh path: it rebuilds the adapter's items from a fresh query. It runs on start, on
 * pull-to-refresh, after every recover or delete, and on each ConfigChangedEvent. A long press in
 * a row reaches this screen through historyCallback, which each list item carries. The activity is
 * registered on EventBus from onCreate until onDestroy, so it also receives the ConfigChangedEvent
 * it posts itself after a recovery.
 */
package com.eldaza.day.history;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ListScreenBinding3;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.FontManager;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.cache.CacheActivity;
import com.eldaza.day.data.local.Diary;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rx.functions.Action1;
import rx.functions.Func1;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.eldaza.day.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

import androidx.core.content.ContextCompat;

import com.eldaza.day.event.ConfigChangedEvent;

import androidx.core.content.res.ResourcesCompat;

import com.eldaza.day.extra.recycler.DividerItemDecoration;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends BaseActivity {

    /**
     * Inflated from activity_history in onCreate; every other method assumes it is already set.
     */
    private ListScreenBinding3 binding;
    /**
     * Created in setupList; loadHistory writes into it, so setupList must run first.
     */
    private TagListAdapter adapter;

    /**
     * Stored on every list item under the "callback" key; HistoryViewHolder fetches it by that key
     * on a long press.
     */
    DiaryCallback historyCallback = new DiaryCallback() {
        @Override
        public void onDiaryLongClick(Diary diary) {
            showRecoverOrDeleteDialog(diary);
        }
    };

    /**
     * Turns the list into one emission per diary, runs softDeleteDiary on each, then regathers the
     * results with toList. For three diaries, that is three softDeleteDiary calls but a single
     * toast and a single reload.
     */
    private void deleteAll() {
        App.getInstance().getDatabase()
                .observeDeletedDiaries()
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        return Observable.from(diaries);
                    }
                })
                .flatMap(new Func1<Diary, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(Diary diary) {
                        return App.getInstance().getDatabase().softDeleteDiary(diary.getId());
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        // Runs on the main thread once toList emits, which happens only after the
                        // upstream completes.
                        Toast.makeText(HistoryActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                        loadHistory();
                    }
                });

    }

    /**
     * Builds one ListItem per diary, each with HistoryViewHolder as its view type and
     * historyCallback attached. It replaces the adapter's data in full and then notifies.
     */
    private void loadHistory() {
        App.getInstance().getDatabase().observeDeletedDiaries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        List<ListItem> data = new ArrayList<>();
                        for (Diary diary : diaries) {
                            ListItemFactory.create(diary)
                                    .setViewType(HistoryViewHolder.class)
                                    .put("callback", historyCallback)
                                    .addTo(data);
                        }
                        adapter.setData(data);
                        adapter.resetAnimation();
                        adapter.notifyDataSetChanged();
                        // Clears the refresh indicator whether or not a swipe started this load.
                        binding.refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void setupList() {
        // Registers HistoryViewHolder, the same view type that loadHistory sets on every item.
        adapter = new TagListAdapter(new TagItemFactory().register(HistoryViewHolder.class));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(ResourcesCompat.getDrawable(getResources(),
                R.drawable.divider, null), false, false));
        binding.recyclerView.setEmptyView(binding.icon);
        binding.recyclerView.setHasFixedSize(true);
    }

    /**
     * Only the positive button triggers deleteAll; Cancel just closes the dialog. The logged count
     * is the number of rows currently shown.
     */
    private void showDeleteAllDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.delete_all_desc)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppLog.info("HistoryActivity", "delete all history: " + adapter.getItemCount());
                        deleteAll();
                    }
                }).setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Asks for confirmation first. When AppUtils.hasAccount is true, the diary goes through
     * softDeleteDiary; otherwise deleteDiaryByKeyAsync is used. Both branches subscribe on the io
     * scheduler, then toast and reload on the main thread.
     */
    private void deleteDiary(final Diary diary) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.delete_desc)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AppUtils.hasAccount()) {
                            AppLog.info("HistoryActivity", "f delete: " + diary.getUuid());
                            App.getInstance().getDatabase()
                                    .softDeleteDiary(diary.getId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Diary>() {
                                        @Override
                                        public void call(Diary diary) {
                                            Toast.makeText(HistoryActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                                            loadHistory();
                                        }
                                    });
                        } else {
                            AppLog.info("HistoryActivity", "r delete: " + diary.getUuid());
                            App.getInstance().getDatabase()
                                    .deleteDiaryByKeyAsync(diary.getId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Void>() {
                                        @Override
                                        public void call(Void aVoid) {
                                            Toast.makeText(HistoryActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                                            loadHistory();
                                        }
                                    });
                        }
                    }
                }).setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The edits are made to a clone, so the Diary held by the list item stays unchanged. If
     * cloning fails, the method logs the error and returns without showing a dialog.
     */
    private void showRecoverOrDeleteDialog(Diary diary) {
        final Diary copy;
        try {
            copy = diary.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return;
        }
        // The array order sets the meaning of `which`: 0 is recover, 1 is delete.
        String[] array = new String[]{getString(R.string.recover), getString(R.string.delete)};
        new MaterialAlertDialogBuilder(this).setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Recovery stamps the current time as the update time, resets historyTime to
                    // 0, clears the deleted flag and marks the entry as unsynced before saving.
                    copy.setUpdateTime(System.currentTimeMillis());
                    copy.setHistoryTime(0l);
                    copy.setDeleted(false);
                    copy.setIsSynced(false);
                    App.getInstance().getDatabase().saveDiary(copy);
                    loadHistory();
                    // This activity is itself subscribed, so onLogoutSuccessEvent reloads the list
                    // a second time after the direct loadHistory call.
                    EventBus.getDefault().post(new ConfigChangedEvent(true));
                    Toast.makeText(HistoryActivity.this, R.string.recover_success, Toast.LENGTH_SHORT).show();
                } else if (which == 1) {
                    deleteDiary(copy);
                }
            }
        }).show();
    }

    /**
     * Starts this screen from any Context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        setSupportActionBar(binding.toolbar);

        // Assumed non-null because setSupportActionBar ran just above.
        ActionBar actionBar = getSupportActionBar();

        // The color5 tint is used when night mode is on or the theme is anything other than
        // "light". Example: night=false and no stored theme, so the theme reads as "default",
        // which is not "light", and color5 is chosen. Only night=false with theme "light" gives
        // color51.
        if (prefs.getBoolean("night", false)
                || !StringUtils.equals(prefs.getString("theme", "default"), "light")) {
            getSupportActionBar()
                    .setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
            binding.hintText.setTextColor(ContextCompat.getColor(this, R.color.color5));
        } else {
            getSupportActionBar()
                    .setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
            binding.hintText.setTextColor(ContextCompat.getColor(this, R.color.color51));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        binding.hintText.setTypeface(FontManager.getSelectedFont());
        binding.hintText.setText(R.string.recycled);

        // Must run before loadHistory, which fills the adapter created here.
        setupList();
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHistory();
            }
        });

        loadHistory();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        // Uses the same night/theme rule as onCreate, so the delete icon matches the back arrow.
        if (prefs.getBoolean("night", false)
                || !StringUtils.equals(prefs.getString("theme", "default"), "light")) {
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_delete), R.color.color5);
        } else {
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_delete), R.color.color51);
        }
        return true;
    }

    /**
     * Reloads on every ConfigChangedEvent, whatever the event holds, and always on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccessEvent(ConfigChangedEvent event) {
        loadHistory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_delete:
                showDeleteAllDialog();
                break;
            case R.id.action_cache:
                CacheActivity.launch(this);
                break;
        }

        // The superclass still receives both handled items, because its result is returned instead
        // of true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Implemented by historyCallback; HistoryViewHolder calls it when a row is long-pressed.
     */
    public interface DiaryCallback {
        void onDiaryLongClick(Diary diary);
    }
}
