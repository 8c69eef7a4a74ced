/*
 * Lists categories that are not marked deleted, in the order observeCategoriesByCount returns
 * them, using a TagListAdapter with CategoryItemHolder items and an empty-text view. While the
 * view is attached, a DeleteCategoryEvent opens a confirmation dialog. Confirming clears that
 * category's name from each active diary whose type matches it, then soft-deletes the category and
 * reloads the list. Finally it posts events so other listeners can refresh.
 */
package com.eldaza.day.view.category;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.databinding.RecyclerEmptyBinding;

import com.eldaza.day.event.CategoryUpdatedEvent;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.FontChangedEvent2;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagListAdapter;
import app.list.TagItemFactory;

public class CategoryRecyclerView extends LinearLayout {

  private TagListAdapter adapter;
  private RecyclerEmptyBinding binding;

  public CategoryRecyclerView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.view_recycler_category, this, true);
    adapter = new TagListAdapter(new TagItemFactory().register(CategoryItemHolder.class));
    adapter.setShowEmpty(false);
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setEmptyView(binding.emptyText);

    loadCategories();
  }

  public void loadCategories() {
    App.getInstance().getDatabase().observeCategoriesByCount()
        .map(new Func1<List<Category>, List<ListItem>>() {
          @Override
          public List<ListItem> call(List<Category> categories) {
            List<ListItem> itemList = new ArrayList<ListItem>();
            for (Category category : categories) {
              // Deleted categories stay in the database with the deleted flag set and are only
              // filtered out here.
              if (!category.getIsDeleted()) {
                ListItemFactory.create(category).setViewType(CategoryItemHolder.class).addTo(itemList);
              }
            }
            return itemList;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<ListItem>>() {
          @Override
          public void call(List<ListItem> listItems) {
            adapter.setData(listItems);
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
  public void onDeleteEvent(DeleteCategoryEvent event) {
    Category category = event.category;
    // Nothing changes until the positive button is pressed; the negative button has a null
    // listener, so it only closes the dialog.
    new MaterialAlertDialogBuilder(getContext()).setTitle("提示").setMessage("删除分类将会重置该分类下的分类信息")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("正在删除该分类...");
            progressDialog.show();

            // The chain splits the active-diary list into single diaries, keeps those whose type
            // equals the category name, rewrites each one, and gathers them back into a list
            // before the category itself is updated.
            App.getInstance().getDatabase().observeActiveDiaries()
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                  @Override
                  public Observable<Diary> call(List<Diary> diaries) {
                    return Observable.from(diaries);
                  }
                }).filter(new Func1<Diary, Boolean>() {
                  @Override
                  public Boolean call(Diary diary) {
                    // StringUtils.equals is null-safe: a null type matches only a null category
                    // name.
                    return StringUtils.equals(diary.getType(), category.getName());
                  }
                }).doOnNext(new Action1<Diary>() {
                  @Override
                  public void call(Diary diary) {
                    // Each matching diary loses its category, is flagged unsynced, and gets its
                    // update time set to now.
                    diary.setType("");
                    diary.setIsSynced(false);
                    diary.setUpdateTime(System.currentTimeMillis());
                    App.getInstance().getDatabase().updateDiary(diary);
                  }
                }).toList().doOnNext(new Action1<List<Diary>>() {
                  @Override
                  public void call(List<Diary> diaries) {
                    category.setIsSynced(false);
                    category.setIsDeleted(true);
                    category.setUpdateTime(System.currentTimeMillis());
                    App.getInstance().getDatabase().updateCategory(category);
                  }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Diary>>() {
                  @Override
                  public void call(List<Diary> list) {
                    progressDialog.dismiss();
                    loadCategories();
                    EventBus.getDefault().post(new ConfigChangedEvent());
                    // FontChangedEvent2 is posted sticky, so a subscriber that registers later
                    // still receives the latest one; the other two events reach only current
                    // subscribers.
                    EventBus.getDefault().postSticky(new FontChangedEvent2());
                    EventBus.getDefault().post(new CategoryUpdatedEvent(category));
                  }
                });
          }
        }).setNegativeButton("取消", null).show();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }
}
