/*
 * Shows the diary categories not flagged deleted in a list and handles deleting one. The view
 * injects its repository, inflates its layout and loads categories as soon as it is built;
 * loadCategories turns the repository's categories into list items and hands them to the adapter.
 * Rows post a DeleteCategoryEvent, which reaches onDeleteEvent only while the view is attached,
 * since it registers with EventBus in onAttachedToWindow and unregisters in onDetachedFromWindow.
 * After the user confirms, deleting clears the category from diaries whose type matches its name,
 * flags the category deleted, reloads the list and broadcasts the change.
 */
package com.eldaza.day.view.category;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.event.CategoriesUpdatedEvent;
import com.eldaza.day.event.RefreshEvent;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.databinding.CategoryListBinding;
import com.eldaza.day.extra.recycler.HolderFactory;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.extra.recycler.ItemDataFactory;
import com.eldaza.day.extra.recycler.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 日记分类列表
 */
public class CategoryListView extends LinearLayout {

    /**
     * Filled by the injector; it is package-private so the injector in this package can assign it,
     * and it stays null until init calls inject.
     */
    DiaryRepository dataManager;

    /**
     * Holds the category rows; setData replaces its whole contents on each load.
     */
    private MultiTypeAdapter adapter;

    private CategoryListBinding binding;

    public CategoryListView(Context context) {
        super(context);
        init();
    }

    /**
     * Order matters: inject must come first because loadCategories at the end reads dataManager,
     * and the adapter must be attached before loading so the loaded items have somewhere to go.
     */
    private void init() {
        App.getInstance().getComponent().inject(this);
        // 初始化
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_recycler_category, this, true);

        // 多样式适配器
        adapter = new MultiTypeAdapter(
                new HolderFactory()
                        .register(CategoryItemHolder.class)
        );
        // itemView 禁止刷新
        adapter.setItemRefreshEnabled(false);
        // 默认的动画效果
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置适配器
        binding.recyclerView.setAdapter(adapter);

        // Tells the list its own size does not depend on the adapter contents, so item changes
        // need not re-measure the list itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setEmptyView(binding.tvEmpty);

        loadCategories();
    }

    /**
     * Rebuilds the whole list from the repository; it runs from init and again after a deletion,
     * so a deleted category drops out of the rows.
     */
    public void loadCategories() {
        dataManager.getCategories()
                .d(new Func1<List<Category>, List<ItemData>>() {

                    @Override
                    public List<ItemData> call(List<Category> categories) {
                        List<ItemData> items = new ArrayList<>();
                        for (Category category : categories) {
                            // Categories flagged deleted are skipped; for example three categories
                            // with one flagged give two rows.
                            if (!category.getIsDeleted()) {
                                // Each kept category becomes one item bound to CategoryItemHolder,
                                // the only holder registered with the adapter's factory in init.
                                ItemDataFactory.create(category)
                                        .setHolderClass(CategoryItemHolder.class)
                                        .addTo(items);
                            }
                        }
                        return items;
                    }
                }).a(AndroidSchedulers.mainThread())
                .b(new Action1<List<ItemData>>() {
                    @Override
                    public void call(List<ItemData> items) {
                        // The new list replaces the old one and notifyDataSetChanged redraws every
                        // row, since no per-item diff is computed.
                        adapter.setData(items);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing here and unsubscribing on detach limits delete handling to the time the view
        // is attached to a window and lets a detached view be collected.
        EventBus.getDefault().register(this);
    }

    /**
     * With EventBus's default posting thread mode this runs on the posting thread; the holder
     * posts from a click listener, which runs on the main thread, so the dialog can be built here.
     */
    @Subscribe
    public void onDeleteEvent(DeleteCategoryEvent event) {
        // Kept in a final local so the dialog listener and the stream callbacks below can capture
        // it.
        final Category category = event.category;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("删除分类将会重置该分类下的分类信息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // The progress dialog stays visible until the last callback dismisses it
                        // once the category has been saved.
                        final ProgressDialog progressDialog = new ProgressDialog(getContext());
                        progressDialog.setMessage("正在删除该分类...");
                        progressDialog.show();
                        // A diary's type holds a category name, so diaries are matched to the
                        // category by name, not by an id.
                        dataManager.getDiaries()
                                .c(new Func1<List<Diary>, Observable<Diary>>() {
                                    @Override
                                    public Observable<Diary> call(List<Diary> diaries) {
                                        return Observable.a(diaries);
                                    }
                                })
                                .b(new Func1<Diary, Boolean>() {
                                    @Override
                                    public Boolean call(Diary diary) {
                                        // StringUtils.equals is null-safe: a null type matches
                                        // only a null category name, and a diary with type "Work"
                                        // matches a category named "Work".
                                        return StringUtils.equals(diary.getType(), category.getName());
                                    }
                                })
                                .a(new Action1<Diary>() {
                                    @Override
                                    public void call(Diary diary) {
                                        // Clearing the type moves the diary out of the category,
                                        // and the unsynced flag plus a new update time mark it as
                                        // changed locally.
                                        diary.setType("");
                                        diary.setIsSynced(false);
                                        diary.setUpdateTime(System.currentTimeMillis());
                                        dataManager.updateDiary(diary);
                                    }
                                })

                                .g()
                                .a(new Action1<List<Diary>>() {
                                    @Override
                                    public void call(List<Diary> diaries) {
                                        category.setIsSynced(false);
                                        // The category is flagged deleted and saved through
                                        // updateCategory, with the same unsynced flag and new
                                        // update time as the diaries, which is why loadCategories
                                        // has to filter on the flag.
                                        category.setIsDeleted(true);
                                        category.setUpdateTime(System.currentTimeMillis());
                                        dataManager.updateCategory(category);
                                    }
                                })
                                .a(AndroidSchedulers.mainThread())
                                .b(new Action1<List<Diary>>() {
                                    @Override
                                    public void call(List<Diary> diaries) {
                                        // Dismisses the progress dialog, then reloads so the
                                        // deleted category disappears from this list.
                                        progressDialog.dismiss();
                                        loadCategories();
                                        // A plain RefreshEvent for any subscriber currently
                                        // registered.
                                        EventBus.getDefault().post(new RefreshEvent());
                                        // Sticky, so a subscriber that registers later still
                                        // receives the most recent CategoriesUpdatedEvent.
                                        EventBus.getDefault().postSticky(new CategoriesUpdatedEvent());
                                        // Carries the deleted category itself for subscribers that
                                        // need to know which one was removed.
                                        EventBus.getDefault().post(new CategoryDeletedEvent(category));
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances register in onAttachedToWindow; EventBus throws if a subscriber registers
        // twice, so the two calls must stay paired.
        EventBus.getDefault().unregister(this);
    }
}
