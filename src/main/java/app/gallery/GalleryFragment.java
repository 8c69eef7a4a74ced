/*
 * Builds a three-column photo grid from the diary database. loadImages counts every image and
 * video, then emits a flat list of one count row, day headers and one cell per attachment, while
 * filling the parallel imagePaths and imageDiaryUuids lists used for preview. The list is handed
 * to TagListAdapter on the main thread and fully redrawn. Login, logout, config-change and
 * changed-sync events trigger a full reload; the fragment registers for them in onViewCreated and
 * unregisters in onDestroyView. Selected cells are kept in selectedImages as "uuid|path" keys,
 * which ImageItemHolder reads and deleteSelectedImages strips from the diaries before posting a
 * ConfigChangedEvent that reloads the grid.
 */
package app.gallery;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.gallery.GalleryActivity;
import com.eldaza.day.image.ImageActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rx.functions.Action1;
import rx.functions.Func1;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.eldaza.day.base.BaseFragment;
import app.databinding.RecyclerListBinding;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.LoginSuccessEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;
import app.util.AppLog;
import app.util.AppUtils;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import org.apache.commons.collections4.CollectionUtils;

import androidx.collection.ArraySet;

import rx.exceptions.Exceptions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class GalleryFragment extends BaseFragment {

    private RecyclerListBinding binding;

    private TagListAdapter adapter;
    private SharedPreferences preferences;
    private DiffUtil.DiffResult diffResult;
    private boolean showHidden;
    private boolean selectMode;
    /**
     * Paths in grid order. Each image item's number is its index here, and onPreview slices
     * windows from it. Only a reload with action type 0 clears it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Diary uuid for the entry of imagePaths at the same index. Both lists are appended together,
     * so they stay the same length.
     */
    private ArrayList<String> imageDiaryUuids = new ArrayList<>();
    private ArrayList<String> cachedLocalPaths = new ArrayList<>();
    /**
     * Selected attachments as diary uuid, a pipe, then the path, e.g. "abc|/sdcard/x.jpg".
     * ImageItemHolder reads this set through the hosting activity to restore checked state.
     */
    public Set<String> selectedImages = new ArraySet<>();

    public Map<Integer, Integer> positionIndex = new HashMap<>();
    /**
     * Category names joined by "|". Empty means no filter: the split yields an empty set, and both
     * category checks in loadImages are skipped.
     */
    private String categoryFilter = "";

    /**
     * Stored on every image item under "callback"; ImageItemHolder fetches it on each tap.
     */
    ImageItemHolder.ItemListener imageListener = new ImageItemHolder.ItemListener() {
        @Override
        public void onSelectionChanged(String image, boolean selected) {
            GalleryFragment.this.onSelectionChanged(image, selected);
        }

        @Override
        public void onPreview(String image, int index) {
            // Passes a window of at most 100 paths around the tapped one instead of the whole
            // list. For index 10 in 200 paths the window is [0, 60) and the image stays at 10; for
            // index 120 it is [70, 170) and the image sits at 50.
            int subFrom = index - 50, subTo = index + 50;
            ArrayList<String> sub = new ArrayList<>(imagePaths.subList(Math.max(0, subFrom), Math.min(imagePaths.size(), subTo)));
            // indexOf returns the first match, so if the same path appears earlier in the window
            // the preview opens on that earlier copy.
            int indexInSub = sub.indexOf(image);
            // Uses the same bounds as the path window, capped by imagePaths.size(). This works
            // because the uuid list always has the same length as imagePaths.
            ArrayList<String> uuidSub = new ArrayList<>(imageDiaryUuids.subList(Math.max(0, subFrom), Math.min(imagePaths.size(), subTo)));
            ImageActivity.startWithIds(getActivity(), sub, uuidSub, indexInSub, false);
        }
    };

    /**
     * Rebuilds the whole grid list from the active-diary observable. The map step counts media,
     * adds the count row, then walks the diaries adding a date header whenever the day changes and
     * one image item per attachment. The result is diffed against the adapter's data and delivered
     * on the main thread. Any action type other than 0 keeps the earlier paths, so new numbers
     * continue from the existing list size.
     */
    @SuppressWarnings("unchecked")
    private void loadImages(final int actionType) {

        // 0 reloads everything from scratch
        if (actionType == 0) {
            imagePaths.clear();
            imageDiaryUuids.clear();
            cachedLocalPaths.clear();
        }

        final String[] categoryFilters = StringUtils.split(categoryFilter, "|");
        final Set<String> categorySet = new HashSet<>(Arrays.asList(categoryFilters));
       // The sync marker needs auto sync on (default true) and an account that is not paid type
       // 100. Each item also requires its file to exist on disk.
       final boolean autoSync = !AppUtils.isPaidType100() && preferences.getBoolean("sync_auto", true);

        App.getInstance()
                .getDatabase().observeActiveDiaries()
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        return Observable.from(diaries);
                    }
                })
                .toList()
                .map(new Func1<List<Diary>, List<ListItem>>() {
                    @Override
                    public List<ListItem> call(List<Diary> diaries) {
                        List<ListItem> result = new ArrayList<>();

                        List<ListItem> headers = new ArrayList<>();

                        // count
                        int imageCount = 0;
                        int videoCount = 0;

                        // The totals come from a separate listActiveDiaries query, not the emitted
                        // list. That query skips deleted and hidden diaries and any outside the
                        // category filter. Remote and local paths both count, each sorted into
                        // images or videos by isVideoFile.
                        for (Diary diary : App.getInstance().getDatabase().listActiveDiaries()) {
                            if (diary.getDeleted()) continue;
                            if (diary.getIsHidden()) continue;
                            if (!CollectionUtils.isEmpty(categorySet) && !categorySet.contains(diary.getType())) continue;

                            // defaultString turns a null field into an empty string, so split
                            // returns an empty array and the loop below runs zero times.
                            String[] localImages = StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|");
                            String[] images = ArrayUtils.addAll(StringUtils.split(StringUtils.defaultString(diary.getImages()), "|"), localImages);
                            for (String img : images) {
                                if (AppUtils.isVideoFile(img)) {
                                    videoCount++;
                                } else {
                                    imageCount++;
                                }
                            }
                        }

                        // The count row is always added first, even when no diary has attachments.
                        ListItem count = ListItemFactory.create(String.format(Locale.getDefault(), "共 %d 张图片, %d 个视频",
                                imageCount, videoCount)).setViewType(CountItemHolder.class);
                        count.addTo(result);

                        LocalDate last = null;
                        for (Diary d : diaries) {
                            Diary diary;
                            try {
                                // Each diary is cloned before use. A clone failure is rethrown
                                // unchecked and ends up in onError.
                                diary = d.clone();
                            } catch (CloneNotSupportedException e) {
                                throw Exceptions.propagate(e);
                            }

                            if (diary.getIsHidden()) continue;
                            if (!CollectionUtils.isEmpty(categorySet) && !categorySet.contains(diary.getType())) continue;

                            // Null fields are not defaulted here. split returns null, addAll
                            // accepts a null array, and isEmpty treats null as empty, so diaries
                            // without attachments are skipped.
                            String[] localImages = StringUtils.split(diary.getLocalImages(), "|");
                            String[] images = ArrayUtils.addAll(StringUtils.split(diary.getImages(), "|"), localImages);
                            if (ArrayUtils.isEmpty(images)) {
                                continue;
                            }
                            for (String img : images) {
                                LocalDate current = new LocalDate(diary.getCreateTime());
                                // A header is added whenever an image's day differs from the
                                // previous image's day, so grouping depends on the order the
                                // diaries arrive in. Days A, B, A produce three headers.
                                if (last == null || Days.daysBetween(last, current).getDays() != 0) {
                                    ListItem header = ListItemFactory.create(current).setViewType(DateItemHolder.class);
                                    result.add(header);
                                    headers.add(header);
                                    last = current;
                                }
                                // The number is imagePaths.size() before this path is appended,
                                // which makes it the image's index in imagePaths; the first image
                                // gets 0. The key is the diary uuid, and the text is the path that
                                // the diff callback compares.
                                final ListItem imageItem = ListItemFactory.create(diary)
                                        .setViewType(ImageItemHolder.class)
                                        .setKey(diary.getUuid())
                                        .setNumber(imagePaths.size())
                                        .setText(img)
                                        .put("callback", imageListener)
                                        .setSyncEnabled(autoSync && new File(img).exists())
                                        .put("images", imagePaths);
                                // Items are selectable only in select mode. Their checked state is
                                // restored from selectedImages using the same uuid|path key that
                                // taps report.
                                if (selectMode) {
                                    imageItem.setSelectable(true);
                                    imageItem.setSelected(selectedImages.contains(diary.getUuid() + "|" + img));
                                }
                                imageItem.addTo(result);
                                imagePaths.add(img);
                                imageDiaryUuids.add(diary.getUuid());
                            }
                        }
                        return result;
                    }
                })
                .doOnNext(new Action1<List<ListItem>>() {
                    @Override
                    public void call(List<ListItem> diaries) {
                        // The diff is computed before observeOn, on the thread that ran the map
                        // step, so only the finished list crosses to the main thread.
                        diffResult = DiffUtil.calculateDiff(new DiaryDiffCallback(adapter.getData(), diaries), false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ListItem>>() {
                    @Override
                    public void onCompleted() {
                        w();
                    }

                    @Override
                    public void onNext(List<ListItem> diaries) {
                        // The adapter is attached on the first result only, which is also the only
                        // time the layout animation is scheduled. Later loads replace the data and
                        // redraw every row.
                        adapter.setData(diaries);
                        if (binding.recyclerView.getAdapter() == null) {
                            binding.recyclerView.setAdapter(adapter);
                            binding.recyclerView.scheduleLayoutAnimation();
                        }
                        adapter.resetAnimation();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including a failed clone, are only logged, and the adapter keeps
                        // its previous data.
                        AppLog.error("GF", "fetch data", e);
                    }
                });
    }

    private void w() {
    }

    public static GalleryFragment newInstance() {
        Bundle args = new Bundle();
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onViewCreated, so events stop triggering reloads once the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        loadImages(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        loadImages(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ConfigChangedEvent event) {
        loadImages(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent event) {
        // Only a sync that reports changed data triggers a reload.
        if (event.changed) {
            loadImages(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        preferences = App.getInstance().getPrefs();
        showHidden = preferences.getBoolean("show_hidden", false);
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_anim_recycler);
        binding.recyclerView.setLayoutAnimation(layoutAnimationController);

        // The factory maps each view type class set on a ListItem to its holder. All three holder
        // classes that loadImages uses are registered.
        adapter = new TagListAdapter(new TagItemFactory()
                .register(ImageItemHolder.class)
                .register(DateItemHolder.class)
                .register(CountItemHolder.class));
        adapter.setAnimationEnabled(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three columns to match ImageItemHolder, which loads each image at a third of the screen
        // width.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // images take one column, headers and anything unknown take the whole row
                if (position < adapter.getData().size()
                        && ((ListItem) adapter.getData().get(position)).getViewType() != DateItemHolder.class
                        && ((ListItem) adapter.getData().get(position)).getViewType() != CountItemHolder.class) {
                    return 1;
                }
                return 3;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setEmptyView(binding.emptyIcon);
        binding.recyclerView.setHasFixedSize(true);

        // The first load runs after the adapter and layout manager exist, because onNext uses
        // both.
        loadImages(0);
    }

    /**
     * The constructor receives the adapter's current list first and the newly built list second.
     * The field newDiaries therefore holds the old list and oldDiaries the new one. The size
     * methods and both comparisons index the fields to match that order.
     */
    private class DiaryDiffCallback extends DiffUtil.Callback {

        private List<ListItem> newDiaries;
        private List<ListItem> oldDiaries;

        DiaryDiffCallback(List<ListItem> newDiaries, List<ListItem> oldDiaries) {
            this.newDiaries = newDiaries;
            this.oldDiaries = oldDiaries;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Only two image items can count as the same item, matched by path after a bounds
            // check. Headers and the count row always compare as different.
            if (oldItemPosition < newDiaries.size()
                    && newItemPosition < oldDiaries.size()
                    && newDiaries.get(oldItemPosition).getViewType() == ImageItemHolder.class
                    && oldDiaries.get(newItemPosition).getViewType() == ImageItemHolder.class) {
                return newDiaries.get(oldItemPosition).getText().equals(oldDiaries.get(newItemPosition).getText());
            } else {
                return false;
            }
        }

        @Override
        public int getNewListSize() {
            return oldDiaries.size();
        }

        @Override
        public int getOldListSize() {
            return newDiaries.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Relies on ListItem.equals to decide whether a matched item must be rebound.
            return newDiaries.get(oldItemPosition).equals(oldDiaries.get(newItemPosition));
        }
    }

    /**
     * Runs on the io scheduler. For each selected uuid|path key it loads the diary, removes the
     * path from its remote image field if that field contains it, otherwise from its local field,
     * and saves the diary. Keys found in neither field are logged and skipped. The emitted count
     * is the size of the selection set, including skipped keys.
     */
    public void deleteSelectedImages() {
        Observable.create(new Action1<Emitter<Integer>>() {
                               @Override
                               public void call(Emitter<Integer> emitter) {
                                   for (String s : selectedImages) {
                                       // split takes a regex, so the pipe is escaped. strs[0] is
                                       // the uuid and strs[1] the path.
                                       String[] strs = s.split("\\|");
                                       String uuid = strs[0];
                                       String image = strs[1];

                                       Diary diary = App.getInstance().getDatabase().findDiaryByUuid(uuid);
                                       // contains is a substring test on the joined field, while
                                       // removeElement drops only the first exactly equal entry
                                       // after splitting.
                                       if (StringUtils.contains(diary.getImages(), image)) {
                                           diary.setImages(StringUtils.join(ArrayUtils.removeElement(StringUtils.split(diary.getImages(), "|"), image), "|"));
                                       } else if (StringUtils.contains(diary.getLocalImages(), image)) {
                                           diary.setLocalImages(StringUtils.join(ArrayUtils.removeElement(StringUtils.split(diary.getLocalImages(), "|"), image), "|"));
                                       } else {
                                           AppLog.info("GF", "no found: " + diary.getImages() + ", " + diary.getLocalImages() + ", " + image);
                                           continue;
                                       }
                                       App.getInstance().getDatabase().updateDiary(diary);

                                   }
                                   emitter.onNext(selectedImages.size());
                                   emitter.onCompleted();
                               }
                           }, Emitter.BackpressureMode.DROP
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        AppLog.info("GF", "delete count: " + integer);
                        Toast.makeText(getActivity(),
                                getString(R.string.delete_image_toast,
                                        integer), Toast.LENGTH_SHORT).show();
                        // onRefreshEvent in this fragment handles ConfigChangedEvent and reloads
                        // the grid without the removed images.
                        EventBus.getDefault().post(new ConfigChangedEvent(false, false));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Ignored unless the fragment is resumed. Because selectedImages is a set, selecting twice
     * keeps one entry and deselecting an absent key changes nothing. The activity is then told the
     * new count.
     */
    public void onSelectionChanged(String image, boolean selected) {
        if (!isResumed()) {
            return;
        }
        if (!selected && selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else if (selected) {
            selectedImages.add(image);
        }
        ((GalleryActivity) getActivity()).onDateSelected(selectedImages.size());
    }

    /**
     * Loads categories from observeCategoriesByCount, drops deleted ones, and shows a multi-choice
     * dialog pre-checked from categoryFilter. Changes collect in selectedNames and apply only on
     * the positive button, which joins them with "|" and reloads; cancel leaves the filter
     * unchanged. Checking Work and Travel gives "Work|Travel", so only diaries of those types
     * appear. Unchecking all gives an empty filter, which shows every type.
     */
    public void showCategoryFilter() {
        App.getInstance()
                .getDatabase().observeCategoriesByCount()
                .flatMap(new Func1<List<Category>, Observable<Category>>() {
                    @Override
                    public Observable<Category> call(List<Category> categories) {
                        return Observable.from(categories);
                    }
                })
                .filter(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        return !category.getIsDeleted();
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Category>>() {
                    @Override
                    public void call(List<Category> categoryList) {
                        // init checked items
                        final String[] categoryFilters = StringUtils.split(categoryFilter, "|");
                        final Set<String> categorySet = new HashSet<>(Arrays.asList(categoryFilters));

                        final Set<String> selectedNames = new HashSet<>();
                        final CharSequence[] names = new CharSequence[categoryList.size()];
                        final boolean[] checked = new boolean[categoryList.size()];
                        for (int i = 0; i < categoryList.size(); i++) {
                            Category c = categoryList.get(i);
                            names[i] = c.getName();
                            // A category is pre-checked when its name is in the current filter.
                            // Filter names no longer in the list never enter selectedNames, so
                            // confirming drops them.
                            checked[i] = categorySet.contains(c.getName());
                            if (checked[i]) {
                                selectedNames.add(c.getName());
                            }
                        }
                        new MaterialAlertDialogBuilder(getActivity())
                                .setTitle("设定显示的日记分类")
                                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        if (isChecked) {
                                            selectedNames.add((String) names[which]);
                                        } else {
                                            selectedNames.remove(names[which]);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        categoryFilter = StringUtils.join(selectedNames, "|");
                                        loadImages(0);
                                    }
                                })
                                .show();
                    }
                });
    }
}
