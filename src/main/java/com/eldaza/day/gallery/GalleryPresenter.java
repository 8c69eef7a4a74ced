/*
 * Fragment that shows every image attached to diaries in a three-column grid, with a selection
 * mode for deleting images. onViewCreated registers with EventBus, injects diaryManager, reads
 * show_hidden and builds the adapter before loadData runs. loadData, which login, logout, refresh
 * and sync events also trigger, turns each diary into one item per image, records the paths in
 * imagePaths and diffs the result against the adapter's current items. Selections live in
 * selectedImages as "uuid|imagePath" keys. loadData reapplies them to items, and deleteSelected
 * strips them from the diaries before posting a RefreshEvent that reloads the grid.
 */
package com.eldaza.day.gallery;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.util.ArraySet;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseFragment;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.databinding.GalleryFragmentBinding;
import com.eldaza.day.event.ClickImageEvent;
import com.eldaza.day.event.LoginSuccessEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.LongClickGalleryEvent;
import com.eldaza.day.event.RefreshEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import com.eldaza.day.extra.recycler.HolderFactory;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.extra.recycler.ItemDataFactory;
import com.eldaza.day.extra.recycler.MultiTypeAdapter;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import l.c_2;
import l.k_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GalleryPresenter extends BaseFragment {

    @Inject
    DiaryRepository diaryManager;

    private GalleryFragmentBinding binding;
    private MultiTypeAdapter adapter;
    /**
     * Paths of all shown images in grid order, rebuilt on every loadData. An item's intParam1 is
     * its index in this list, and the whole list is handed to ImageActivity on click.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Computed in one stage of loadData against the adapter's old items and used in onNext after
     * setItems. It is only meaningful between those two steps.
     */
    private DiffUtil.DiffResult diffResult;
    private SharedPreferences preferences;
    /**
     * Whether images of hidden diaries are included. It is read from and saved to the show_hidden
     * preference.
     */
    private boolean showHidden;

    /**
     * When true, loadData marks every item as selectable and restores its checked state from
     * selectedImages.
     */
    private boolean selectMode;

    // keys are "uuid|imagePath"
    public Set<String> selectedImages = new ArraySet<>();

    public static GalleryPresenter newInstance() {
        Bundle args = new Bundle();
        GalleryPresenter fragment = new GalleryPresenter();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the grid from diaryManager.loadDiaries(). A diary passes the Boolean check only if
     * showHidden is set or the diary is not hidden. The list-mapping function builds one ItemData
     * per image, the Action1 computes the diff, and onNext applies it.
     */
    private void loadData() {

        // Cleared up front because the mapping step appends to it, so every reload rebuilds it
        // from index 0.
        imagePaths.clear();

        diaryManager.loadDiaries().a(Schedulers.d())
                .c(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        return Observable.a(diaries);
                    }
                }).b(new Func1<Diary, Boolean>() {
            @Override
            public Boolean call(Diary diary) {
                return showHidden || !diary.getIsHidden();
            }
        })
                .g()
                .d(new Func1<List<Diary>, List<ItemData>>() {
                    @Override
                    public List<ItemData> call(List<Diary> diaries) {
                        ArrayList<ItemData> items = new ArrayList<>();
                        for (Diary diary : diaries) {
                            try {
                                diary = diary.clone();
                            } catch (CloneNotSupportedException e) {
                                throw Exceptions.a(e);
                            }

                            // Combines both image fields, with images before localImages. For
                            // example, images "a|b" and localImages "c" give [a, b, c]. A null
                            // field splits to null, and a diary with no images at all gives an
                            // empty result and is skipped.
                            String[] local = StringUtils.split(diary.getLocalImages(), "|");
                            String[] localImages = StringUtils.split(diary.getImages(), "|");
                            localImages = ArrayUtils.addAll(localImages, local);
                            if (ArrayUtils.isEmpty(localImages)) {
                                continue;
                            }

                            for (String image : localImages) {

                                // One item per image. The tag is the diary uuid and stringParam1
                                // the path. intParam1 is the running index into imagePaths: after
                                // [a, b, c], the next diary's first image gets 3. boolParam1 is
                                // true when no file exists at the path, and the images attribute
                                // holds the diary's full path list.
                                ItemData item = ItemDataFactory.create(diary)
                                        .setHolderClass(GalleryItemHolder.class)
                                        .setTag(diary.getUuid())
                                        .setIntParam1(imagePaths.size())
                                        .setStringParam1(image)
                                        .setBoolParam1(!new File(image).exists())
                                        .putAttr("images", new ArrayList<>(Arrays.asList(localImages)));

                                // boolParam4 marks the item as selectable. boolParam5 restores its
                                // checked state from the same "uuid|path" key that toggleSelection
                                // stores, so a selection survives a reload.
                                if (selectMode) {
                                    item.setBoolParam4(true);
                                    boolean selected = selectedImages.contains(diary.getUuid() + "|" + image);
                                    item.setBoolParam5(selected);
                                }

                                item.addTo(items);

                                imagePaths.add(image);
                            }
                        }

                        return items;
                    }
                })
                .a(new Action1<List<ItemData>>() {
                    @Override
                    public void call(List<ItemData> itemDatas) {
                        // Diffs against adapter.getItems() before onNext replaces them, so the old
                        // list is still the one on screen.
                        diffResult = DiffUtil.calculateDiff(new DiffCallback(adapter.getItems(), itemDatas), false);
                    }
                })
                .a(AndroidSchedulers.a())
                .b(new k_2<List<ItemData>>() {
                    @Override
                    public void onCompleted() {
                        onLoadFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logErrorWithThrowable("GalleryFragment", "fetch data", e);
                    }

                    @Override
                    public void onNext(List<ItemData> itemData) {

                        adapter.setItems(itemData);

                        // The adapter is attached only on the first delivery, so the layout
                        // animation plays once; later loads are applied through the diff.
                        if (binding.recyclerView.getAdapter() == null) {
                            binding.recyclerView.setAdapter(adapter);
                            binding.recyclerView.scheduleLayoutAnimation();
                        }

                        // A non-empty result applies the diff computed earlier; an empty one shows
                        // the empty state instead.
                        if (itemData.size() > 0) {

                            adapter.showEnd();

                            diffResult.dispatchUpdatesTo(adapter);

                        } else {
                            adapter.showEmpty();
                        }
                    }
                });
    }

    private void onLoadFinished() {

    }

    /**
     * Takes a "uuid|imagePath" key and does nothing unless the fragment is resumed. Checking adds
     * the key and unchecking removes it; a duplicate add leaves the set unchanged. The new count
     * is then reported to GalleryActivity.
     */
    public void toggleSelection(String key, boolean isChecked) {

        if (!isResumed()) {
            return;
        }

        if (!isChecked && selectedImages.contains(key)) {
            selectedImages.remove(key);
        } else if (isChecked) {
            selectedImages.add(key);
        }

        ((GalleryActivity) getActivity()).setSelectedCount(selectedImages.size());
    }

    /**
     * Only stores and persists the flag; the grid changes on the next loadData.
     */
    public void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
        preferences.edit().putBoolean("show_hidden", showHidden).apply();
    }

    /**
     * Entering or leaving select mode always drops earlier selections. With refresh set, the grid
     * reloads so items pick up the new selectable state.
     */
    public void setSelectMode(boolean selectMode, boolean refresh) {
        this.selectMode = selectMode;
        selectedImages.clear();
        if (refresh) {
            loadData();
        }
    }

    /**
     * Removes every selected image from its diary, saves the diary, then emits the number of
     * selected keys. Each key splits at "|" into uuid and path, so "u1|/p/x.jpg" gives u1 and
     * /p/x.jpg. The field holding the path is picked by a substring test on the joined string,
     * images before localImages, and then the exact element is removed. A key found in neither
     * field is logged and skipped without an update.
     */
    public void deleteSelected() {

        Observable.a(new Action1<c_2<Integer>>() {
                         @Override
                         public void call(c_2<Integer> o) {

                             for (String key : selectedImages) {
                                 String[] split = key.split("\\|");
                                 String uuid = split[0];
                                 String image = split[1];

                                 Diary diary = diaryManager.findDiary(uuid);
                                 if (StringUtils.contains(diary.getImages(), image)) {
                                     String[] localImages = StringUtils.split(diary.getImages(), "|");
                                     diary.setImages(StringUtils.join(ArrayUtils.removeElement(localImages, image), "|"));
                                 } else if (StringUtils.contains(diary.getLocalImages(), image)) {
                                     String[] images = StringUtils.split(diary.getLocalImages(), "|");
                                     diary.setLocalImages(StringUtils.join(ArrayUtils.removeElement(images, image), "|"));
                                 } else {
                                     LogUtil.logInfo("GalleryFragment", "no found: " + diary.getImages() + ", " + diary.getLocalImages() + ", " + image);
                                     continue;
                                 }

                                 diaryManager.updateDiary(diary);
                             }

                             o.onNext(selectedImages.size());
                             o.onCompleted();
                         }
                     }, c_2.a_2.DROP)
                .b(Schedulers.e())
                .a(AndroidSchedulers.a())
                .b(new k_2<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer count) {
                        // On success the tools are hidden and a RefreshEvent is posted; this
                        // fragment's own onRefreshEvent receives it and reloads the grid.
                        LogUtil.logInfo("GalleryFragment", "delete count: " + count);
                        Toast.makeText(getActivity(), getString(R.string.delete_image_toast, count), Toast.LENGTH_SHORT).show();
                        ((GalleryActivity) getActivity()).hideTools(false);
                        EventBus.getDefault().post(new RefreshEvent(false, false));
                    }
                });

    }

    /**
     * Matches old and new items for DiffUtil. An image keeps its identity across reloads through
     * its path, while changed contents are detected with ItemData.equals.
     */
    private class DiffCallback extends DiffUtil.Callback {

        private List<ItemData> oldList;
        private List<ItemData> newList;

        DiffCallback(List<ItemData> oldData, List<ItemData> newData) {
            this.oldList = oldData;
            this.newList = newData;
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
            ItemData oldItemRaw = oldList.get(oldItemPosition);
            ItemData newItemRaw = newList.get(newItemPosition);
            // Two entries with the same image path count as the same item.
            return oldItemRaw.getStringParam1().equals(newItemRaw.getStringParam1());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ItemData oldItem = oldList.get(oldItemPosition);
            ItemData newItem = newList.get(newItemPosition);
            return oldItem.equals(newItem);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so handlers that touch binding only
        // receive events while the view exists.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onImageClickEvent(ClickImageEvent event) {
        // Opens the viewer over all of imagePaths at the event's position. Unlike the other
        // handlers, this one uses EventBus's default posting thread rather than MAIN.
        ImageActivity.start(getActivity(), imagePaths, event.position, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        LogUtil.logVerbose("GalleryFragment", "LoginSuccessEvent: ");
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccessEvent(LogoutSuccessEvent logoutSuccessEvent) {
        LogUtil.logVerbose("GalleryFragment", "LogoutSuccessEvent: ");
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongClickGalleryEvent(LongClickGalleryEvent longClickGalleryEvent) {
        LogUtil.logVerbose("GalleryFragment", "onLongClickGalleryEvent: ");
        ((GalleryActivity) getActivity()).showTools(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        LogUtil.logVerbose("GalleryFragment", "onRefreshEvent: ");
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent syncSuccessEvent) {
        LogUtil.logVerbose("GalleryFragment", "SyncSuccessEvent: ");
        // A sync event reloads the grid only when its refresh flag is set.
        if (syncSuccessEvent.refresh) loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Injection has to happen before loadData below, which reads diaryManager.
        getApp().getComponent().inject(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        showHidden = preferences.getBoolean("show_hidden", false);

        // layout animation
        LayoutAnimationController animationController =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_anim_recycler);
        binding.recyclerView.setLayoutAnimation(animationController);


        adapter = new MultiTypeAdapter(
                new HolderFactory().addType(GalleryItemHolder.class));
        adapter.setShowFooter(false);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The grid has three columns.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        binding.recyclerView.setEmptyView(binding.tvEmpty);
        binding.recyclerView.setHasFixedSize(true);

        // First load; later loads come from events and setSelectMode.
        loadData();
    }
}
