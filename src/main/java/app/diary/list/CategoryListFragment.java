/*
 * Shows the user's diaries for one category, or for one address within an optional year, as a
 * RecyclerView whose row layout depends on the stored "model" preference. onViewCreated reads the
 * fragment arguments and preferences, builds the list and asks a SerialRunner to run reload, which
 * calls the private loadDiaries. loadDiaries streams the sorted diaries from the database, filters
 * them, turns them into ListItems with date headers and pinned rows moved first, then diffs them
 * into the adapter on the main thread. The item menu, the delete and pin actions and the EventBus
 * events for login, logout, config and sync all end in another load, either through the runner or
 * directly.
 */
package app.diary.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.record.RecordActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import com.eldaza.day.base.BaseFragment;
import app.databinding.ListBinding;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.DiaryCloneEvent;
import com.eldaza.day.event.LoginSuccessEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.NightModeHelper;
import app.util.SerialRunner;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CategoryListFragment extends BaseFragment {

    private ListBinding binding;
    private DiaryAdapter adapter;
    /**
     * Stays true in this class, so every load passes true to setAnimate on its rows.
     */
    private boolean firstLoad = true;
    /**
     * Category matched against Diary.getType; when it is empty, the address and year fields filter
     * instead.
     */
    private String category = "";
    /**
     * Runs reload(true) on request; loads it starts call finish on it once they complete or fail.
     */
    private SerialRunner refresher;
    private SharedPreferences prefs;

    /**
     * Filtered diaries from the latest load, the originals rather than the clones wrapped in list
     * items.
     */
    public List<Diary> diaries;
    private String address = "";
    /**
     * 0 turns the year filter off in address mode.
     */
    private int year = 0;
    /**
     * Layout model from the "model" preference, default 1; it picks the header style and the row
     * view type in loadDiaries.
     */
    private int model = 1;
    /**
     * Passed to observeDiariesSorted on each load.
     */
    public boolean loadAll = true;

    /**
     * Puts the diary text on the primary clip as plain text labelled "diary_content", replacing
     * what was there, then confirms with a toast.
     */
    private void copyContent(Diary diary) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("diary_content", diary.getContent()));
        Toast.makeText(getActivity(), R.string.copy_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks first. With an account the diary is soft-deleted with history and the toast reports a
     * move; without one it is removed by id outright. In both cases the database call runs on the
     * io scheduler and the follow-up on the main thread.
     */
    private void confirmDelete(Diary diary) {
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(R.string.delete_desc)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AppUtils.hasAccount()) {
                            AppLog.info("CategoryListFragment", "fake delete: " + diary.getUuid());
                            App.getInstance().getDatabase().softDeleteDiaryWithHistory(diary.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Diary>() {
                                        @Override
                                        public void call(Diary d) {
                                            Toast.makeText(getContext(), R.string.move_success, Toast.LENGTH_SHORT).show();
                                            // Reloads through the runner so the removed row drops
                                            // out of the list.
                                            refresher.request();
                                        }
                                    });
                        } else {
                            AppLog.info("CategoryListFragment", "real delete: " + diary.getUuid());
                            App.getInstance().getDatabase().deleteDiaryByKeyAsync(diary.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Void>() {
                                        @Override
                                        public void call(Void d) {
                                            Toast.makeText(getContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
                                            refresher.request();
                                        }
                                    });
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Diffs two item lists for DiffUtil. Only rows of the DiaryViewHolder2, DiaryCardHolder or
     * DiaryGridHolder types can match, and only against the same type; headers and every other row
     * type always compare as different, so DiffUtil removes and reinserts them on each update.
     */
    private class DiffCallback extends DiffUtil.Callback {

        private List<ListItem> oldList;
        private List<ListItem> newList;

        DiffCallback(List<ListItem> oldList, List<ListItem> newList) {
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
        public boolean areContentsTheSame(int i, int i1) {
            if ((oldList.get(i).getViewType().equals(DiaryViewHolder2.class) && newList.get(i1).getViewType().equals(DiaryViewHolder2.class)) ||
                    (oldList.get(i).getViewType().equals(DiaryCardHolder.class) && newList.get(i1).getViewType().equals(DiaryCardHolder.class)) ||
                    (oldList.get(i).getViewType().equals(DiaryGridHolder.class) && newList.get(i1).getViewType().equals(DiaryGridHolder.class))) {
                // Same row type: ListItem.equals decides whether the row must be rebound.
                return oldList.get(i).equals(newList.get(i1));
            }

            return false;
        }

        @Override
        public boolean areItemsTheSame(int i, int i1) {
            if ((oldList.get(i).getViewType().equals(DiaryViewHolder2.class) && newList.get(i1).getViewType().equals(DiaryViewHolder2.class)) ||
                    (oldList.get(i).getViewType().equals(DiaryCardHolder.class) && newList.get(i1).getViewType().equals(DiaryCardHolder.class)) ||
                    (oldList.get(i).getViewType().equals(DiaryGridHolder.class) && newList.get(i1).getViewType().equals(DiaryGridHolder.class))) {
                // Matching keys, the diary uuid set in loadDiaries, mark the same diary even if
                // its position changed.
                return oldList.get(i).getKey().equals(newList.get(i1).getKey());
            }

            return false;
        }
    }

    /**
     * Load used by the refresher; fromRefresher true makes the subscriber call finishLoading once
     * the load ends.
     */
    private void reload(boolean refreshAll) {
        loadDiaries(refreshAll, false, false, true);
    }

    private void finishLoading() {
        refresher.finish();
    }

    /**
     * No ADDRESS or YEAR argument is set, so onViewCreated reads them as "" and 0 and the category
     * filter applies.
     */
    public static CategoryListFragment newInstance(String category) {
        Bundle args = new Bundle();
        args.putString("CATEGORY", category);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No CATEGORY argument: the category stays empty, the add button is hidden and diaries are
     * matched by address, limited to year unless it is 0.
     */
    public static CategoryListFragment newInstanceForAddress(String address, int year) {
        Bundle args = new Bundle();
        args.putString("ADDRESS", address);
        args.putInt("YEAR", year);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Entries are copy, pin toggle and move to recycle, and the which index in the click handler
     * follows that array order. A non-zero top value marks a pinned diary, so its middle entry
     * unpins; otherwise it pins.
     */
    private void showItemMenu(final Diary diary) {
        boolean topValue;
        String[] strings = new String[]{getString(R.string.copy_content), "", getString(R.string.move_to_recycle)};
        if (diary.getTop() != 0) {
            topValue = false;
            strings[1] = getString(R.string.cancel_top);
        } else {
            topValue = true;
            strings[1] = getString(R.string.top);
        }
        final boolean finalTopValue = topValue;

        new MaterialAlertDialogBuilder(getActivity())
                .setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                copyContent(diary);
                                break;
                            case 1:
                                toggleTop(diary, finalTopValue);
                                break;
                            case 2:
                                confirmDelete(diary);
                                break;
                        }

                    }
                }).show();
    }

    /**
     * Re-reads the diary by uuid and, if found, pins or unpins it, marks it unsynced and stamps a
     * new update time. The write runs in doOnNext before the main-thread refresh; a null result
     * skips the write but still refreshes.
     */
    private void toggleTop(final Diary diary, final boolean finalTopValue) {
        App.getInstance().getDatabase().observeDiaryByUuid(diary.getUuid()).doOnNext(new Action1<Diary>() {
            @Override
            public void call(Diary diary2) {
                if (diary2 != null) {
                    // Pinning stores a timestamp rather than a flag, so any non-zero top means
                    // pinned.
                    diary2.setTop(finalTopValue ? System.currentTimeMillis() : 0);
                    diary2.setIsSynced(false);
                    diary2.setUpdateTime(System.currentTimeMillis());
                    App.getInstance().getDatabase().updateDiary(diary2);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Diary>() {
            @Override
            public void call(Diary diary) {
                refresher.request();
            }
        });
    }


    /**
     * Entry for events and other callers outside the runner; fromRefresher is false, so these
     * loads never call finishLoading.
     */
    public void loadDiaries(final boolean refreshAll, final boolean scrollToTop, final boolean isConfigChanged) {
        loadDiaries(refreshAll, scrollToTop, isConfigChanged, false);
    }

    /**
     * Preferences and display settings are read once here, on the calling thread, and captured as
     * finals for the later steps of the stream.
     */
    private void loadDiaries(final boolean refreshAll, final boolean scrollToTop, final boolean isConfigChanged, final boolean fromRefresher) {

        AppUtils.hasAccount();
        final int fontSize = prefs.getInt("key_font_size", 14);
        final float lineSpace = prefs.getFloat("key_font_line", 1.4f);
        // list_lines is stored as a string. Model 3, the grid, always ends up with 2 lines
        // whatever is stored.
        int lines = Integer.valueOf(prefs.getString("list_lines", model == 3 ? "2" : "5"));
        if (model == 3) {
            lines = 2;
        }
        // Example: a stored "-1" becomes Integer.MAX_VALUE as each row's line number.
        if (lines == -1) {
            lines = Integer.MAX_VALUE;
        }

        final int finalLines = lines;
        final boolean isNight = NightModeHelper.isNightMode();
        // The list background option is ignored in night mode.
        final boolean listBg = prefs.getBoolean("enable_list_bg", false) && !isNight;
        // First millisecond of 1 January and last millisecond of 31 December of year, in the
        // default time zone; the filter keeps both bounds.
        long startMillis = new DateTime().withYear(year).dayOfYear().withMinimumValue().withTimeAtStartOfDay().getMillis();
        long endMillis = new DateTime().withYear(year).dayOfYear().withMaximumValue().millisOfDay().withMaximumValue().getMillis();
        // Paid type 100 turns the per-row sync flag off whatever sync_auto says.
        final boolean syncAuto = !AppUtils.isPaidType100() && prefs.getBoolean("sync_auto", true);

        final LocalDate today = new LocalDate();
        today.toDate().getTime();
        // Each emitted list is flattened into single diaries so they can be filtered, then toList
        // gathers the ones kept back into one list.
        App.getInstance().getDatabase().observeDiariesSorted(loadAll).flatMap(new Func1<List<Diary>, Observable<Diary>>() {
            @Override
            public Observable<Diary> call(List<Diary> diaries) {
                return Observable.from(diaries);
            }
        }).filter(new Func1<Diary, Boolean>() {
            @Override
            public Boolean call(Diary diary) {

                // Hidden diaries are dropped in both modes.
                if (diary.getIsHidden()) {
                    return false;
                }
                String compareCategory2 = "";
                String compareCategory1 = "";
                // Category mode compares the diary type, with null taken as "", to the category.
                if (!StringUtils.isEmpty(category)) {
                    compareCategory2 = StringUtils.defaultString(category);
                    compareCategory1 = StringUtils.defaultString(diary.getType());
                } else {
                    // without a category, match by address within the chosen year
                    if (year != 0) {
                        if (diary.getCreateTime() < startMillis || diary.getCreateTime() > endMillis) {
                            return false;
                        }
                    }
                    // StringUtils.equals is null-safe, but "" does not equal null, so with an
                    // empty address only diaries whose address is exactly "" match.
                    compareCategory2 = address;
                    compareCategory1 = diary.getAddress();
                }

                return StringUtils.equals(compareCategory2, compareCategory1);
            }
        }).toList().map(new Func1<List<Diary>, List<ListItem>>() {

            // These fields carry state from one diary to the next within a load, and a new Func1
            // is built per load, so each load starts fresh. year, month and day here shadow the
            // fragment's year.
            boolean isSameDay;
            ListItem<Diary> dayHeader, monthHeader;
            int month = 0, year = 0, day = 0;
            int monthCount = 0;
            int itemCount = 0;
            boolean first = true;

            @Override
            public List<ListItem> call(List<Diary> diaries) {

                // Stores the filtered originals on the fragment before any cloning.
                CategoryListFragment.this.diaries = diaries;

                List<ListItem> listItems = new ArrayList<>();
                ArrayList<ListItem> topList = new ArrayList<>();
                for (Diary diary : diaries) {

                    Diary diaryClone;
                    try {
                        // Each row wraps a clone; a CloneNotSupportedException is rethrown
                        // unchecked and reaches onError.
                        diaryClone = diary.clone();
                    } catch (CloneNotSupportedException e) {
                        throw Exceptions.propagate(e);
                    }


                    if (model == 9 || model == 8) {
                        // timeline models show no date headers
                    } else if (model == 5) {

                        // Model 5: only unpinned diaries take part in day headers. A header is
                        // made for the first one and again whenever a diary's calendar day differs
                        // from the current header's.
                        if (diaryClone.getTop() == 0) {

                            if (dayHeader == null) {
                                DateTime dateTime = new DateTime(diaryClone.getCreateTime());
                                dayHeader = ListItemFactory.create(diaryClone).setSyncEnabled(today.getYear() != dateTime.getYear()).setViewType(DayViewHolder.class);
                                listItems.add(dayHeader);
                            } else {
                                DateTime expectDay = new DateTime(dayHeader.getData().getCreateTime()).withTimeAtStartOfDay();
                                DateTime expectDay2 = new DateTime(diaryClone.getCreateTime()).withTimeAtStartOfDay();
                                // Example: a header at 21:00 and this diary at 08:00 on the same
                                // day give 0 days and no new header; a diary from the day before
                                // gives -1 and opens one.
                                Days days = Days.daysBetween(expectDay2, expectDay);

                                if (days.getDays() != 0) {
                                    dayHeader = ListItemFactory.create(diaryClone).setSyncEnabled(today.getYear() != expectDay2.getYear()).setViewType(DayViewHolder.class);
                                    listItems.add(dayHeader);
                                }
                            }
                        }

                    } else {
                        int diaryYear = diaryClone.getYear();
                        int month = diaryClone.getMonthOfYear();
                        int day = diaryClone.getDayOfMonth();

                        // isSameDay says whether an unpinned diary shares year, month and day with
                        // the last one checked; pinned diaries get false and leave the tracked day
                        // as it was.
                        if (diaryClone.getTop() == 0) {
                            if (this.year == diaryYear && this.month == month && this.day == day) {
                                isSameDay = true;
                            } else {
                                isSameDay = false;
                                this.day = day;
                            }
                        } else {
                            isSameDay = false;
                        }

                        // This block runs for pinned diaries too, so they can open headers and add
                        // to the count. Fields start at 0, so the first diary opens a header
                        // unless its own year and month are both 0.
                        if (this.year != diaryYear || this.month != month) {
                            (monthHeader = ListItemFactory.create(diaryClone)).setKey(diaryClone.getUuid());
                            if (model != 4) {
                                monthHeader.setViewType(DateSimpleViewHolder.class);
                            } else {
                                monthHeader.setViewType(DateFourViewHolder.class);
                            }
                            // Headers go into listItems, not topList, so they stay below the
                            // pinned rows.
                            monthHeader.addTo(listItems);
                            this.month = month;
                            this.year = diaryYear;
                            monthCount = 0;
                        }

                        monthCount++;
                        // The header's size is the running count, so after the loop it holds the
                        // size of its run. Example: three March diaries followed by one February
                        // diary give headers of size 3 and 1.
                        monthHeader.setSize(monthCount);
                    }

                    // Every row carries the same display settings read above; the key is the uuid
                    // that DiffCallback compares.
                    ListItem<Diary> listItem = ListItemFactory.create(diaryClone)
                            .setKey(diaryClone.getUuid())
                            .setSize(fontSize)
                            .setNumber(finalLines)
                            .put("search", "")
                            .put("isNight", isNight)
                            .put("lineSpace", lineSpace)
                            .put("list_bg", listBg)
                            .setSyncEnabled(syncAuto)
                            .setShowContent(prefs.getBoolean("show_content", true))
                            .setAnimate(firstLoad);
                    // Only models 2, 3 and the default produce row types that DiffCallback can
                    // match; model 8 rows also carry isSameDay.
                    switch (model) {
                        case 2:
                            listItem.setViewType(DiaryCardHolder.class);
                            break;
                        case 3:
                            listItem.setViewType(DiaryGridHolder.class);
                            break;
                        case 9:
                            listItem.setViewType(DiaryTimeLineCardViewHolder.class);
                            break;
                        case 8:
                            listItem.put("isSameDay", isSameDay);
                            listItem.setViewType(DiaryTimeLineViewHolder.class);
                            break;
                        case 5:
                            listItem.setViewType(Diary5ViewHolder.class);
                            break;
                        case 6:
                            listItem.setViewType(Diary6ViewHolder.class);
                            break;
                        case 4:
                            listItem.setViewType(DiaryViewHolder.class);
                            break;
                        default:
                            listItem.put("isSameDay", false);
                            listItem.setViewType(DiaryViewHolder2.class);
                            break;
                    }

                    // StringUtils.split returns null for a null string and ArrayUtils.addAll
                    // accepts nulls; remote images come before local ones. Example: images "a|b"
                    // and local "c" give [a, b, c]; with nothing in either, no images extra is
                    // set.
                    String[] locals = StringUtils.split(diaryClone.getLocalImages(), "|");
                    String[] images = StringUtils.split(diaryClone.getImages(), "|");

                    String[] arrays = ArrayUtils.addAll(images, locals);
                    if (!ArrayUtils.isEmpty(arrays)) {
                        listItem.put("images", new ArrayList<String>(Arrays.asList(arrays)));
                    }

                    // Pinned rows are held back and inserted at index 0 after the loop, keeping
                    // their relative order.
                    if (diaryClone.getTop() != 0) {
                        listItem.setTop(true);
                        listItem.addTo(topList);
                    } else {
                        listItem.addTo(listItems);
                    }
                }
                listItems.addAll(0, topList);

                return listItems;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ListItem>>() {
            @Override
            public void onCompleted() {
                // Only loads started by the refresher report back to it, once, on completion or
                // error.
                if (fromRefresher) {
                    finishLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLog.error("CategoryListFragment", "fetch data", e);
                if (fromRefresher) {
                    finishLoading();
                }
            }

            @Override
            public void onNext(List<ListItem> items) {
                // The diff is computed against the adapter's current data before setData replaces
                // it, without move detection.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(adapter.getData(), items), false);
                adapter.setData(items);
                // The adapter is attached on the first result, so the layout animation plays once,
                // when rows first appear.
                if (binding.recyclerView.getAdapter() == null) {
                    binding.recyclerView.setAdapter(adapter);
                    binding.recyclerView.scheduleLayoutAnimation();
                }
                // An empty result or a config change rebinds everything; otherwise markEnd is
                // called and only the diffed changes are dispatched.
                if (items.size() > 0 && !isConfigChanged) {
                    adapter.markEnd();
                    diffResult.dispatchUpdatesTo(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                if (scrollToTop) {

                    // The Handler is created on the main thread, where onNext runs, and the scroll
                    // runs 300 ms later. The cast works because GridLayoutManager extends
                    // LinearLayoutManager.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                            adapter.notifyItemChanged(0);

                        }
                    }, 300);

                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_category, container, false);
        return binding.getRoot();
    }

    /**
     * A DiaryCloneEvent opens the item menu for its diary unless long_click_delete is turned off;
     * it is on by default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDiaryEvent(DiaryCloneEvent event) {

        if (prefs.getBoolean("long_click_delete", true)) {
            showItemMenu(event.diary);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so the handlers, which use binding and
        // prefs, only run while the view exists.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        AppLog.debug("CategoryListFragment", "LoginSuccessEvent: ");
        // After login the list reloads and scrolls to the top.
        loadDiaries(true, true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        AppLog.debug("CategoryListFragment", "LogoutSuccessEvent: ");
        loadDiaries(true, false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ConfigChangedEvent event) {
        AppLog.debug("CategoryListFragment", "onRefreshEvent: ");

        // The event decides whether to scroll and whether the adapter is fully rebound instead of
        // diffed.
        loadDiaries(true, event.scrollToTop, event.configChanged);

        // Outside night mode the container takes the background_color preference, default
        // "#F8F8F8".
        if (!prefs.getBoolean("night", false)) {
            int color = Color.parseColor(prefs.getString("background_color", "#F8F8F8"));
            binding.flContainer.setBackgroundColor(color);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent event) {
        AppLog.debug("CategoryListFragment", "SyncSuccessEvent: ");
        // A sync that changed nothing skips the reload.
        if (event.changed) {
            loadDiaries(true, false, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        prefs = App.getInstance().getPrefs();
        // model is read only here, so a changed preference takes effect when the view is next
        // created.
        model = prefs.getInt("model", 1);

        // Arguments come from newInstance or newInstanceForAddress; each sets only its own keys,
        // so the others fall back to "" or 0.
        category = getArguments().getString("CATEGORY", "");
        address = getArguments().getString("ADDRESS", "");
        year = getArguments().getInt("YEAR", 0);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_anim_recycler);
        binding.recyclerView.setLayoutAnimation(controller);
        adapter = new DiaryAdapter();
        // A one-column GridLayoutManager, which also serves as the LinearLayoutManager for the
        // delayed scroll in loadDiaries.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setEmptyView(binding.ivEmpty);

        binding.recyclerView.setHasFixedSize(true);
        binding.fastScroller.attachRecyclerView(binding.recyclerView);
        binding.fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "un_known" counts as no category. Without the paid flag, a set category is
                // dropped as well. This changes a local copy, so the fragment's own filter is
                // kept for later loads.
                String category = CategoryListFragment.this.category;
                if (StringUtils.equals(category, "un_known")) {
                    category = "";
                }
                if (!StringUtils.isEmpty(category) && !AppUtils.isPaidFlag()) {
                    category = "";
                    if (AppUtils.isChina()) {
                        Toast.makeText(getActivity(), "解锁高级版后可设定新日记为该分类", Toast.LENGTH_SHORT).show();
                    }
                }
                RecordActivity.startRecord(getActivity(), 0, category, "");
            }
        });

        // Light themes outside night mode use the color51 tint, except light4, which uses its own
        // image; every other case uses the color5 tint.
        if (!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            if (StringUtils.equals(prefs.getString("theme", "default"), "light4")) {
                binding.fabAdd.setImageResource(R.drawable.bg_theme_53);
            } else {
                binding.fabAdd.setImageDrawable(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action__add, R.color.color51));
            }
        } else {
            binding.fabAdd.setImageDrawable(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action__add, R.color.color5));
        }

        // Address lists have no category, so they show no add button.
        if (StringUtils.isEmpty(category)) {
            binding.fabAdd.setVisibility(View.GONE);
        }

        // The refresher must exist before any action calls request on it; its task is a full
        // reload, and the request below starts the first load.
        refresher = new SerialRunner(new Runnable() {
            @Override
            public void run() {
                reload(true);
            }
        });
        refresher.request();

        applyFabPosition();
    }

    /**
     * Sets the add button's gravity from fab_position; the cast needs the button to sit inside a
     * LinearLayout. Values other than left, center and right leave the gravity as it was.
     */
    public void applyFabPosition() {
        String position = prefs.getString("fab_position", "right");
        switch (position) {
            case "left":
                ((LinearLayout.LayoutParams) binding.fabAdd.getLayoutParams()).gravity = Gravity.START;
                break;
            case "center":
                ((LinearLayout.LayoutParams) binding.fabAdd.getLayoutParams()).gravity = Gravity.CENTER;
                break;
            case "right":
                ((LinearLayout.LayoutParams) binding.fabAdd.getLayoutParams()).gravity = Gravity.END;
                break;
        }
    }
}
