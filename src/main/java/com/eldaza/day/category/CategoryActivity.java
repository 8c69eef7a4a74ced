/*
 * Shows the diary categories as a one-column list or a two-column grid, with search,
 * drag-to-reorder, and actions to create, rename, delete, bind a record model, export and move
 * diaries between categories. Every reload goes through flaggedTask, whose runnable calls
 * fetchData. fetchData streams categories from the database, drops deleted and same-named ones,
 * attaches bound record models and per-category diary counts, diffs the result against the
 * adapter's current list, and applies it on the main thread. Edits write Category or Diary rows
 * through the app database, marking each row unsynced and stamping its update time. They then
 * either reload directly or post a ConfigChangedEvent, which this activity also receives, because
 * it stays registered on EventBus from onCreate to onDestroy.
 */
package com.eldaza.day.category;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.DiaryBackup;
import app.databinding.ToolbarRecyclerBinding;
import app.diary.list.FlaggedTask;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.ViewUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.setting.RecordModelListActivity;
import com.eldaza.day.view.EditTextView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rx.functions.Func1;

import androidx.core.view.ViewCompat;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.eldaza.day.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eldaza.day.event.CategoryDeleteEvent;
import com.eldaza.day.event.CategoryUpdatedEvent;

import com.eldaza.day.event.CategoryOpenEvent;
import com.eldaza.day.event.CategoryRenameEvent;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.FontChangedEvent2;
import com.eldaza.day.event.LoginSuccessEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.SyncSuccessEvent;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

/**
 * Can also be opened in select mode through startForSelect. In that mode no drag helper is
 * attached, and the mode and the current name are copied into every list item that fetchData
 * builds.
 */
public class CategoryActivity extends BaseActivity {

    /**
     * Holds the list on screen. fetchData diffs new results against its data, and the drag
     * callback and saveOrder read and rearrange positions in it.
     */
    private TagListAdapter adapter;
    /**
     * Holds the trimmed text of the search box. Null or empty means no filtering in fetchData.
     */
    private String searchKeyword;
    /**
     * Created in onCreate from the app's Gson and database, and used only by the two export
     * methods.
     */
    private DiaryBackup diaryBackup;
    private ToolbarRecyclerBinding binding;
    /**
     * Read from the isSelect extra in onCreate and passed unchanged into each item as isSelect.
     */
    private boolean selectMode;

    /**
     * Written in the doOnNext step of fetchData and read by its subscriber. Each load overwrites the
     * previous result.
     */
    private DiffUtil.DiffResult diffResult;
    /**
     * Comes from the selectedName extra, or from a CategoryOpenEvent just before the activity
     * finishes. It is copied into every item on each load.
     */
    private String selectedName;
    /**
     * Created in onCreate around a runnable that calls fetchData with the task's flagTwo. Every
     * reload in this class is requested through setFlagsAndRun, and fetchData calls finish once a
     * result has been applied.
     */
    public FlaggedTask flaggedTask;

    /**
     * Stores the mode before reloading because fetchData rereads category_view_mode2 to choose
     * each item's holder class. If the reload ran first, items would keep the old holder type.
     * Mode 0 gives one column and mode 1 gives two. Any other value is still stored and still
     * triggers a reload, but keeps the current layout manager.
     */
    private void applyViewMode(int mode) {
        prefs.edit().putInt("category_view_mode2", mode).apply();
        if (mode == 0) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        } else if (mode == 1) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        flaggedTask.setFlagsAndRun(false, true);
    }

    /**
     * Rebuilds the whole list on each call. Categories pass through a filter, are collected with
     * toList, and are mapped to ListItems carrying model, counts and selection state. The diff is
     * then computed and applied on the main thread. When flagTwo is true, or the new list is
     * empty, the adapter is refreshed with notifyDataSetChanged instead of the diff.
     */
    private void fetchData(final boolean flagTwo) {
        // Read once per load and captured by the map step below. Its default of 1 matches the
        // default used in onCreate.
        int mode = prefs.getInt("category_view_mode2", 1);
        // These three collections are shared fields that are filled during a load. Without
        // clearing them, diary counts would add up across reloads, and seenNames would reject
        // every category on the second load.
        typeCounts.clear();
        recordModelsByUuid.clear();
        seenNames.clear();
        Log.d("CategoryActivity", "fetchData: ");
        App.getInstance().getDatabase()
                .observeCategoriesByCount()
                .flatMap(new Func1<List<Category>, Observable<Category>>() {
                    @Override
                    public Observable<Category> call(List<Category> categories) {
                        return Observable.from(categories);
                    }
                })
                .filter(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        // Deleted categories stay in the table with isDeleted set by
                        // confirmDeleteCategory, so they must be skipped here.
                        if (category.getIsDeleted()) {
                            return false;
                        }

                        // Keeps only the first category with a given name, in the order the
                        // database emits them. The name is recorded before the search test, and
                        // this uniqueness is what lets CategoryDiffCallback use the name as item
                        // identity.
                        if (seenNames.contains(category.getName())) {
                            return false;
                        }

                        seenNames.add(category.getName());

                        // StringUtils.contains is case-sensitive, so the keyword work does not
                        // match a category named Work.
                        if (!StringUtils.isEmpty(searchKeyword)) {
                            if (StringUtils.contains(category.getName(), searchKeyword)) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return true;
                        }
                    }
                })
                .toList()
                .map(new Func1<List<Category>, List<ListItem>>() {
                    @Override
                    public List<ListItem> call(List<Category> categories) {
                        // Builds a uuid lookup of live record models so each category can carry
                        // its bound model. A category whose record model id has no entry gets null
                        // under recordModel.
                        for (RecordModel recordModel : App.getInstance().getDatabase().listRecords()) {
                            if (recordModel.getIsDelete()) {
                                continue;
                            }
                            recordModelsByUuid.put(recordModel.getUuid(), recordModel);
                        }
                        List<ListItem> itemDataList = new ArrayList<>();
                        for (Category category : categories) {
                            ListItem listItem = ListItemFactory.create(category);
                            // Mode 0 uses the line holder and any other mode uses the card holder.
                            // Both are registered with the adapter's factory in onCreate.
                            listItem.setViewType(mode == 0 ? CategoryLineHolder.class : CategoryHolder.class);
                            listItem.put("recordModel", recordModelsByUuid.get(category.getRecordModelId()));
                            // All items share one callback instance. Its bind request opens
                            // showBindRecordModelDialog, and a default change triggers a reload.
                            listItem.put("callback", categoryCallback);
                            listItem.put("isSelect", selectMode);
                            listItem.put("selectedName", selectedName);
                            listItem.addTo(itemDataList);
                        }

                        // Diaries are only counted per category while there are at most 8000 of them
                        SharedPreferences preferences = App.getInstance().getPrefs();
                        if (preferences.getInt("diary_count", 0) <= 8000) {
                            for (Diary diary : App.getInstance().getDatabase().listActiveDiaries()) {
                                if (diary.getDeleted()) {
                                    continue;
                                }

                                // Diaries with an empty type are counted under the default_name
                                // string. For diary types Work, Work and empty, typeCounts ends as
                                // Work=2 and default_name=1, so a category whose name equals that
                                // string would show 1.
                                int num = MapUtils.getInteger(typeCounts,
                                        StringUtils.defaultIfEmpty(diary.getType(),
                                                getString(R.string.default_name)), 0);
                                typeCounts.put(StringUtils.defaultIfEmpty(diary.getType(), getString(R.string.default_name)), num + 1);
                            }

                            // Each category's count is looked up by its name. A category with no
                            // diaries gets 0 from the MapUtils default.
                            for (int i = 0; i < itemDataList.size(); i++) {
                                ListItem item = itemDataList.get(i);
                                Category category = (Category) item.getData();
                                item.setCountHidden(false);
                                int count = MapUtils.getInteger(typeCounts, category.getName(), 0);
                                item.setCount(count);
                            }
                        } else {
                            // Above the threshold the diary table is not scanned at all, and every
                            // item is marked to hide its count instead.
                            for (int i = 0; i < itemDataList.size(); i++) {
                                itemDataList.get(i).setCountHidden(true);
                            }
                        }
                        return itemDataList;
                    }
                })
                .doOnNext(new Action1<List<ListItem>>() {
                    @Override
                    public void call(List<ListItem> itemDataList) {
                        // Runs before observeOn and before setData, so adapter.getData() still
                        // returns the list being replaced. With detectMoves false, a category that
                        // changed position is reported as a removal plus an insertion.
                        diffResult = DiffUtil.calculateDiff(new CategoryDiffCallback(adapter.getData(), itemDataList), false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ListItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ListItem> itemDataList) {
                        // The adapter receives the new list before the diff is dispatched, so the
                        // dispatched positions refer to the data it now holds.
                        adapter.setData(itemDataList);
                        // The adapter is attached only on the first result, so the layout
                        // animation loaded in onCreate plays once rather than on every reload.
                        if (binding.recyclerView.getAdapter() == null) {
                            binding.recyclerView.setAdapter(adapter);
                            binding.recyclerView.scheduleLayoutAnimation();
                        }
                        // Example: flagTwo false with 5 new items dispatches the diff; flagTwo
                        // false with 0 items, or flagTwo true, falls through to a full
                        // notifyDataSetChanged.
                        if (!flagTwo && itemDataList.size() > 0) {
                            adapter.resetAnimation();
                            diffResult.dispatchUpdatesTo(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        flaggedTask.finish();
                    }
                });
    }

    /**
     * Setting the text to empty also fires the search watcher, which resets searchKeyword and
     * reloads the unfiltered list.
     */
    private void clearSearch() {
        binding.bottomBar.setVisibility(View.GONE);
        binding.searchInput.setText("");
        AppUtils.hideKeyboard(binding.searchInput);
    }

    /**
     * Any text change re-runs the load with the new keyword. Programmatic setText calls, as in
     * clearSearch and the close button, also pass through the watcher.
     */
    private void setupSearch() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The close button shows only while the box holds text. The keyword is trimmed, so
                // a query of only spaces filters nothing.
                binding.closeButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                searchKeyword = s.toString().trim();
                flaggedTask.setFlagsAndRun(false, false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearch();
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the input, which reloads all categories. The search bar stays open,
                // unlike with the back button.
                binding.searchInput.setText("");
            }
        });
    }

    /**
     * All four drag directions are allowed so grid cells can move sideways as well as up and down.
     * The swipe flags are 0, so swiping is disabled.
     */
    ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Moves the item inside the adapter's list. Example: dragging position 0 to 2 in [A,
            // B, C] removes A to give [B, C], then inserts it at 2 to give [B, C, A].
            List<ListItem> items = adapter.getData();
            ListItem item = items.get(viewHolder.getAdapterPosition());
            items.remove(viewHolder.getAdapterPosition());
            items.add(target.getAdapterPosition(), item);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        // Stops the extra 10 of elevation from being added again on every frame of the same drag.
        // It is reset in clearView.
        public boolean elevated = false;

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            // Elevation is applied only on Lollipop and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isCurrentlyActive && !elevated) {
                    float itemElevation = ViewCompat.getElevation(viewHolder.itemView) + 10;
                    ViewCompat.setElevation(viewHolder.itemView, itemElevation);
                    elevated = true;
                }
            }
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            elevated = false;
            // The new order is written once, when the drag ends, rather than after each
            // intermediate move.
            saveOrder();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            // Tells the adapter to animate the swap that onMove has already made in the data list.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
    };

    /**
     * Item identity is the category name, which fetchData keeps unique. Content equality delegates
     * to ListItem.equals, which is identity, so every kept item counts as changed.
     */
    private class CategoryDiffCallback extends DiffUtil.Callback {

        private List<ListItem> newList;
        private List<ListItem> oldList;

        CategoryDiffCallback(List<ListItem> oldList, List<ListItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return ((Category) oldList.get(oldItemPosition).getData())
                    .getName()
                    .equals(((Category) newList.get(newItemPosition).getData()).getName());

        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ListItem oldData = oldList.get(oldItemPosition);
            ListItem newData = newList.get(newItemPosition);
            return oldData.equals(newData);
        }
    }

    /**
     * Moves every active diary of source into target; a null target stores an empty type. A source
     * with an empty uuid matches diaries whose type is empty, and any other source matches diaries
     * by name. Each matching diary is written on its own, and toList waits for all writes before
     * the main-thread step runs.
     */
    final void moveDiaries(final Category source, final Category target) {
        final ProgressDialog progressDialog = new ProgressDialog(CategoryActivity.this);
        progressDialog.setMessage(getString(R.string.update_ing));
        progressDialog.show();
        App.getInstance().getDatabase()
                .observeActiveDiaries()
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        return Observable.from(diaries);
                    }
                })
                .filter(new Func1<Diary, Boolean>() {
                    @Override
                    public Boolean call(Diary diary) {
                        if (StringUtils.isEmpty(source.getUuid())) {
                            return StringUtils.isEmpty(diary.getType());
                        } else {
                            return StringUtils.equals(diary.getType(), source.getName());
                        }
                    }
                })
                .doOnNext(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        // A null target comes from the first entry of the move dialog and is
                        // stored as an empty type.
                        diary.setType(target != null ? target.getName() : "");
                        diary.setIsSynced(false);
                        diary.setUpdateTime(System.currentTimeMillis());
                        App.getInstance().getDatabase().updateDiary(diary);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        // If the activity has already been destroyed when the writes finish, no
                        // toast, reload or event follows. When nothing matched, toList still emits
                        // an empty list, so the success toast appears anyway.
                        if (!CategoryActivity.this.isDestroyed()) {
                            Toast.makeText(CategoryActivity.this, R.string.move_success, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            flaggedTask.setFlagsAndRun(false, true);
                            // Besides reloading this list directly, posts ConfigChangedEvent so
                            // other subscribers can refresh.
                            EventBus.getDefault().post(new ConfigChangedEvent());
                        }
                    }
                });
    }

    /**
     * Asks for a name and inserts a new category.
     */
    private void showNewCategoryDialog() {
        final EditTextView editText = new EditTextView(this);
        Dialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.new_category)
                .setView(editText)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Outcomes by input: a blank name shows a toast. A name equal to the
                        // default_name string is dropped silently with no reload. An existing
                        // active name skips the insert but still reloads. The keyboard is hidden
                        // in every case.
                        String name = editText.getContent();
                        if (StringUtils.isBlank(name)) {
                            Toast.makeText(CategoryActivity.this, R.string.name_no_empty, Toast.LENGTH_SHORT)
                                    .show();
                        } else if (!StringUtils.equals(name, getString(R.string.default_name))) {
                            // 确保创建的分类名称不存在
                            if (!App.getInstance().getDatabase().hasActiveCategoryNamed(name)) {
                                Category category = new Category();
                                category.setName(name);
                                category.setCreateTime(System.currentTimeMillis());
                                category.setUpdateTime(System.currentTimeMillis());
                                // A fresh uuid marks the category as a regular one. saveOrder,
                                // moveDiaries and exportCategoryTxt treat an empty uuid
                                // separately.
                                category.setUuid(UUID.randomUUID().toString());
                                App.getInstance().getDatabase().saveCategory(category);
                            }
                            flaggedTask.setFlagsAndRun(false, false);
                        }
                        AppUtils.hideKeyboard(editText);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.hideKeyboard(editText);
                    }
                }).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // Requests the keyboard before the dialog is shown, together with the always-visible soft
        // input mode set on the dialog window.
        AppUtils.showKeyboard(editText.getEditText());
        dialog.show();
    }

    /**
     * Writes each item's list position into its category's count. For example, after dragging B
     * above A in [A, B], B is saved with 0 and A with 1. Entries with an empty uuid are skipped
     * but keep their index, so in [X, A, B] with X uuid-less, A stores 1 and B stores 2.
     */
    private void saveOrder() {
        List<ListItem> items = adapter.getData();
        for (int order = 0; order < items.size(); order++) {
            Category category = (Category) items.get(order).getData();
            if (StringUtils.isEmpty(category.getUuid())) {
                continue;
            }
            category.setIsSynced(false);
            category.setCount(order);
            category.setUpdateTime(System.currentTimeMillis());
            App.getInstance().getDatabase().updateCategory(category);
        }
    }

    /**
     * Deletes softly. Diaries whose type equals the category name are first reset to an empty
     * type. Only after toList has collected them all is the category itself flagged isDeleted.
     * Diaries are matched by name alone, without the empty-uuid case that moveDiaries has.
     */
    private void confirmDeleteCategory(final Category category) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.delete_category_hint)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final ProgressDialog progressDialog = new ProgressDialog(CategoryActivity.this);
                        progressDialog.setMessage(getString(R.string.delete_category_ing));
                        progressDialog.show();
                        App.getInstance().getDatabase()
                                .observeActiveDiaries()
                                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                                    @Override
                                    public Observable<Diary> call(List<Diary> diaries) {
                                        return Observable.from(diaries);
                                    }
                                })
                                .filter(new Func1<Diary, Boolean>() {
                                    @Override
                                    public Boolean call(Diary diary) {
                                        return StringUtils.equals(diary.getType(), category.getName());
                                    }
                                })
                                .doOnNext(new Action1<Diary>() {
                                    @Override
                                    public void call(Diary diary) {
                                        diary.setType("");
                                        diary.setIsSynced(false);
                                        diary.setUpdateTime(System.currentTimeMillis());
                                        App.getInstance().getDatabase().updateDiary(diary);
                                    }
                                })
                                .toList()
                                .doOnNext(new Action1<List<Diary>>() {
                                    @Override
                                    public void call(List<Diary> diaries) {
                                        category.setIsSynced(false);
                                        category.setIsDeleted(true);
                                        category.setUpdateTime(System.currentTimeMillis());
                                        App.getInstance().getDatabase().updateCategory(category);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<Diary>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AppLog.error("CategoryActivity", "delete category error", e);
                                    }

                                    @Override
                                    public void onNext(List<Diary> diaries) {
                                        progressDialog.dismiss();
                                        // This activity is not reloaded here directly. The
                                        // ConfigChangedEvent posted here reaches onRefreshEvent in
                                        // this activity and reloads it.
                                        EventBus.getDefault().post(new ConfigChangedEvent());
                                        // Posted as a sticky event, so a subscriber that registers
                                        // later still receives the most recent instance.
                                        EventBus.getDefault().postSticky(new FontChangedEvent2());
                                        EventBus.getDefault().post(new CategoryUpdatedEvent(category));
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Lists the live record models in a picker. Choosing one binds it to the category, the neutral
     * button unbinds, and the positive button opens the record model list screen.
     */
    private void showBindRecordModelDialog(final Category category) {
        App.getInstance().getDatabase()
                .observeRecords()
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
                    public void call(final List<RecordModel> list) {
                        String[] models = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            // Each label is the first 10 characters of the content plus ..., with
                            // newlines turned into spaces after the cut. For example, content
                            // Morning, a newline, then notes becomes Morning no....
                            models[i] = StringUtils.replace(StringUtils.substring(list.get(i).getContent(), 0, 10) + "...", "\n", " ");
                        }

                        new MaterialAlertDialogBuilder(CategoryActivity.this)
                                .setTitle(R.string.diary_model)
                                .setItems(models, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The dialog index maps straight to the filtered list,
                                        // because the labels were built from that list in the same
                                        // order.
                                        RecordModel recordModel = list.get(which);
                                        category.setRecordModelId(recordModel.getUuid());
                                        category.setIsSynced(false);
                                        category.setUpdateTime(System.currentTimeMillis());
                                        App.getInstance().getDatabase().updateCategory(category);
                                        flaggedTask.setFlagsAndRun(false, false);

                                        Toast.makeText(CategoryActivity.this, R.string.bind_success, Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .setNeutralButton(R.string.unbind, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Unbinding stores an empty id rather than null.
                                        category.setRecordModelId("");
                                        category.setIsSynced(false);
                                        category.setUpdateTime(System.currentTimeMillis());
                                        App.getInstance().getDatabase().updateCategory(category);
                                        flaggedTask.setFlagsAndRun(false, false);

                                        Toast.makeText(CategoryActivity.this, R.string.unbind_success, Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .setPositiveButton(R.string.edit, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only opens the record model list screen; nothing is
                                        // bound and this list is not reloaded from here.
                                        RecordModelListActivity.start(CategoryActivity.this);
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Opens the bottom search bar and focuses it. Pressing back, the toolbar up arrow, or the
     * bar's back button closes it through clearSearch.
     */
    private void showSearch() {
        binding.bottomBar.setVisibility(View.VISIBLE);
        binding.searchInput.requestFocus();
        AppUtils.showKeyboard(binding.searchInput);
    }

    /**
     * Opens the activity in normal mode, where dragging to reorder is enabled.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra keys must match the ones onCreate reads, isSelect and selectedName.
     */
    public static void startForSelect(Context context, boolean isSelect, String name) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("isSelect", isSelect);
        intent.putExtra("selectedName", name);
        context.startActivity(intent);
    }

    /**
     * Passes the category name to the backup's zip export as its keyword.
     */
    public void exportCategoryZip(Category category) {
        diaryBackup.exportZipByKeyword(category.getName());
    }

    public void exportCategoryTxt(Category category) {
        // A category with an empty uuid exports with an empty filter string. Regular categories
        // filter by their name.
        if (StringUtils.isEmpty(category.getUuid())) {
            diaryBackup.exportTxtFiltered("", null);
        } else {
            diaryBackup.exportTxtFiltered(category.getName(), null);
        }
    }

    /**
     * Asks for confirmation before exporting the category's diaries as text.
     */
    public void confirmExportTxt(Category category) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.export_txt)
                .setMessage(R.string.export_desc)
                .setPositiveButton(R.string.export, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exportCategoryTxt(category);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Loads every non-deleted category and hands the list to MoveCategoryCallback on the main
     * thread. The list includes the source category itself and skips the name de-duplication that
     * fetchData applies. The error and completion handlers do nothing.
     */
    public void moveCategory(Category category) {
        App.getInstance().getDatabase()
                .observeCategoriesByCount()
                .flatMap(new Func1<List<Category>, Observable<Category>>() {
                    @Override
                    public Observable<Category> call(List<Category> categories) {
                        return Observable.from(categories);
                    }
                })
                .filter(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        // This parameter shadows the method's category argument, so the filter
                        // tests each emitted category.
                        return !category.getIsDeleted();
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoveCategoryCallback(this, category),
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        }, new Action0() {
                            @Override
                            public void call() {

                            }
                        });
    }

    public void applyFabPosition() {
        // Defaults to right. A stored value other than left, center or right leaves the button's
        // current gravity unchanged. The layout params object is changed in place.
        String pos = prefs.getString("fab_position", "right");
        switch (pos) {
            case "left":
                ((FrameLayout.LayoutParams) binding.addButton.getLayoutParams())
                        .gravity = Gravity.START | Gravity.BOTTOM;
                break;
            case "center":
                ((FrameLayout.LayoutParams) binding.addButton.getLayoutParams())
                        .gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            case "right":
                ((FrameLayout.LayoutParams) binding.addButton.getLayoutParams())
                        .gravity = Gravity.END | Gravity.BOTTOM;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the search bar is open, back closes it first, and a second back leaves the screen.
        if (binding.bottomBar.getVisibility() == View.VISIBLE) {
            clearSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategorySelectEvent(CategoryOpenEvent event) {
        AppLog.debug("CategoryActivity", "CategorySelectEvent: ");
        // Stores the chosen name and closes this screen.
        selectedName = event.selectedName;
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCategory(CategoryDeleteEvent event) throws CloneNotSupportedException {
        // Shows the delete confirmation for the category carried by the event.
        confirmDeleteCategory(event.category);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCategory(CategoryRenameEvent event) throws CloneNotSupportedException {
        // Works on a clone of the event's category. The clone is the object that is renamed, saved
        // and sent in CategoryUpdatedEvent.
        final Category category = event.category.clone();
        final EditTextView editText = new EditTextView(this);
        editText.setText(category.getName());
        Dialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.rename_category)
                .setView(editText)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String name = editText.getContent();
                        // A blank name shows a toast. Any other name is applied, including one
                        // another category already uses. Since fetchData keeps only the first
                        // category per name, such a duplicate would hide one of the two.
                        if (StringUtils.isBlank(name)) {
                            Toast.makeText(CategoryActivity.this, R.string.name_no_empty, Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            final ProgressDialog progressDialog = new ProgressDialog(CategoryActivity.this);
                            progressDialog.setMessage(getString(R.string.update_category));
                            progressDialog.show();

                            App.getInstance().getDatabase()
                                    .observeActiveDiaries()
                                    .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                                        @Override
                                        public Observable<Diary> call(List<Diary> diaries) {
                                            return Observable.from(diaries);
                                        }
                                    })
                                    .filter(new Func1<Diary, Boolean>() {
                                        @Override
                                        public Boolean call(Diary diary) {
                                            // Matches diaries by the old name. setName runs only
                                            // in the later doOnNext, after toList, so renaming the
                                            // category first would make this filter look for the
                                            // new name and find nothing.
                                            return StringUtils.equals(diary.getType(), category.getName());
                                        }
                                    })
                                    .doOnNext(new Action1<Diary>() {
                                        @Override
                                        public void call(Diary diary) {
                                            // Each matched diary takes the new name as its type,
                                            // so its link to the category survives the rename.
                                            diary.setType(name);
                                            diary.setIsSynced(false);
                                            diary.setUpdateTime(System.currentTimeMillis());
                                            App.getInstance().getDatabase().updateDiary(diary);
                                        }
                                    })
                                    .toList()
                                    .doOnNext(new Action1<List<Diary>>() {
                                        @Override
                                        public void call(List<Diary> diaries) {
                                            category.setIsSynced(false);
                                            category.setName(name);
                                            category.setUpdateTime(System.currentTimeMillis());
                                            App.getInstance().getDatabase().updateCategory(category);
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<List<Diary>>() {
                                        @Override
                                        public void call(List<Diary> diaries) {
                                            progressDialog.dismiss();
                                            EventBus.getDefault().post(new ConfigChangedEvent());
                                            EventBus.getDefault().postSticky(new FontChangedEvent2());
                                            EventBus.getDefault().post(new CategoryUpdatedEvent(category));
                                        }
                                    });
                        }
                        AppUtils.hideKeyboard(editText);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.hideKeyboard(editText);
                    }
                }).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }


    /**
     * The order of setup matters. The binding, adapter and flaggedTask must all exist before
     * applyViewMode, because it starts the first fetchData, which diffs against adapter.getData().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category);
        setSupportActionBar(binding.toolbar);

        binding.emptyText.setTypeface(FontManager.getSelectedFont());
        binding.emptyText.setText(R.string.category);
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        selectedName = getIntent().getStringExtra("selectedName");

        ActionBar ab = getSupportActionBar();
        // The up-arrow tint and the status bar style both follow the stored night preference.
        if (!prefs.getBoolean("night", false)) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentStatusBar(getWindow());
        } else {
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }

        diaryBackup = new DiaryBackup(this, App.getInstance().getGson(), App.getInstance().getDatabase());
        // This animation plays when the adapter is first attached in fetchData's onNext.
        binding.recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_anim_recycler));
        // Both holder classes are registered because fetchData picks one of them per item from the
        // view mode.
        adapter = new TagListAdapter(new TagItemFactory()
                .register(CategoryLineHolder.class)
                .register(CategoryHolder.class));

        adapter.setAnimationEnabled(false);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setEmptyView(binding.emptyImage);
        binding.recyclerView.setHasFixedSize(true);

        // Drag reordering is offered only outside select mode. In select mode with a current name,
        // an extra button posts CategoryOpenEvent with null and closes the screen.
        if (!selectMode) {
            new ItemTouchHelper(dragCallback)
                    .attachToRecyclerView(binding.recyclerView);
        } else if (!StringUtils.isEmpty(selectedName)) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText("点击取消分类: " + selectedName);
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CategoryOpenEvent(null));
                    finish();
                }
            });
        }

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewCategoryDialog();
            }
        });

        setupSearch();

        // The runnable reads flagTwo from the task at the moment it runs, rather than capturing a
        // value here.
        flaggedTask = new FlaggedTask(new Runnable() {
            @Override
            public void run() {
                fetchData(flaggedTask.flagTwo);
            }
        });

        int viewMode = prefs.getInt("category_view_mode2", 1);
        // Lays out the list with the stored mode and triggers the first load.
        applyViewMode(viewMode);

        applyFabPosition();

        // Registered last, after the views and flaggedTask exist, so event handlers that reload
        // can run safely. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Holds the diary count per type name; empty types are counted under the default_name string.
     * It is cleared and refilled on each load.
     */
    private Map<String, Integer> typeCounts = new HashMap<>();
    /**
     * Holds the category names already accepted during the current load; it backs the name
     * de-duplication.
     */
    private Set<String> seenNames = new HashSet<>();

    /**
     * The single callback instance that fetchData stores in every item.
     */
    private CategoryHolder.CategoryCallback categoryCallback = new CategoryHolder.CategoryCallback() {

        @Override
        public void onBind(Category category) {
            showBindRecordModelDialog(category);
        }

        @Override
        public void onDefaultChanged() {
            // A change of default reloads with true as the second flag.
            flaggedTask.setFlagsAndRun(false, true);
        }
    };

    /**
     * Holds the live record models by uuid for the current load; it is cleared at the start of
     * fetchData.
     */
    private Map<String, RecordModel> recordModelsByUuid = new HashMap<>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        // The toolbar icon follows the stored mode. invalidateOptionsMenu re-runs this method
        // after each toggle.
        int mode = prefs.getInt("category_view_mode2", 0);
        if (mode == 1) {
            menu.findItem(R.id.action_mode).setIcon(R.drawable.ic_action_view_stream);
        } else {
            menu.findItem(R.id.action_mode).setIcon(R.drawable.ic_action_view_module);
        }

        int tint;
        // The icon tint follows NightModeHelper here, while onCreate reads the night preference
        // directly.
        if (NightModeHelper.isNightMode()) {
            tint = R.color.color5;
        } else {
            tint = R.color.color51;
        }
        AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_search), tint);
        AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_mode), tint);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        AppLog.debug("CategoryActivity", "LoginSuccessEvent: ");
        flaggedTask.setFlagsAndRun(false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        AppLog.debug("CategoryActivity", "LogoutSuccessEvent: ");
        flaggedTask.setFlagsAndRun(false, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                showSearch();
                break;
            case R.id.action_mode:
                // Toggles the mode: a stored 0 becomes 1, and any other value becomes 0.
                int pref = prefs.getInt("category_view_mode2", 0);
                applyViewMode(pref == 0 ? 1 : 0);
                invalidateOptionsMenu();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ConfigChangedEvent event) {
        AppLog.debug("CategoryActivity", "onRefreshEvent: ");
        // Forwards the event's configChanged value as the second argument to setFlagsAndRun.
        flaggedTask.setFlagsAndRun(false, event.configChanged);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed, so it closes the search bar before
        // leaving.
        onBackPressed();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent event) {
        AppLog.debug("CategoryActivity", "SyncSuccessEvent: ");
        // Reloads only when the sync reports changes.
        if (event.changed) {
            flaggedTask.setFlagsAndRun(false, false);
        }
    }
}
