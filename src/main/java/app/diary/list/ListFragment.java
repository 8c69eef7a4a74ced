/*
 * Shows the diary list: fetchData reads settings from shared preferences and queries the app
 * database through an RxJava chain that sorts, filters and turns each diary into a ListItem row,
 * adding headers, memory rows, banners and footers, then diffs the rows against the adapter's data
 * and delivers them on the main thread. A FlaggedTask kept in dataLoader is the common way to
 * reload: scrolling, select mode, sort and calendar changes, menu actions and EventBus events call
 * its request() or setFlagsAndRun(), and its runnable passes its two flags to fetchData. The
 * floating button switches between adding a diary and returning to the top as the list scrolls.
 * Sync entry points (pull to refresh, the sync button and the cloud choice dialog) use preferences
 * and account state to decide between login, choosing a cloud and pulling. EventBus registration
 * follows the view: it starts in onViewCreated and ends in onDestroyView.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.App;
import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.CC;
import com.eldaza.day.extra.recycler.OnVerticalScrollWithPagingSlopListener;
import com.eldaza.day.feedback.ScoreFeedbackActivity;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.record.RecordActivity;
import com.eldaza.day.setting.PrivacyActivity;
import com.eldaza.day.sync.SyncActivity;
import com.eldaza.day.sync.WebDavActivity;
import com.eldaza.day.view.SyncView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.haibin.calendarview.Calendar;
import com.yalantis.taurus.PullToRefreshView;

import app.backup.DiaryBackup;
import com.eldaza.day.base.BaseFragment;
import app.databinding.DialogButtonsBinding;
import app.databinding.DiaryListBinding;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.DiaryCloneEvent;
import com.eldaza.day.event.LoginSuccessEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.PaySuccessEvent;
import com.eldaza.day.event.ShowSyncTipEvent;
import com.eldaza.day.event.StorageFullEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import com.eldaza.day.event.ToastEvent;
import com.eldaza.day.event.UpdateFabPositionEvent;
import com.eldaza.day.extra.recycler.PagingFlags;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.sync.SyncStrategy;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import androidx.collection.ArraySet;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * List state lives in fields that fetchData reads when it builds rows, so plain setters take
 * effect only on the next fetch. Reloads go through dataLoader, whose runnable calls
 * fetchData(true, flagOne, flagTwo): the first flag becomes scrollToTop and the second becomes
 * noDiff.
 */
public class ListFragment extends BaseFragment {
    public boolean pendingRefresh = true;
    /**
     * Assigned in onViewCreated, so code that can run earlier, such as updateCalendarState, checks
     * it for null. stopRefreshing calls its finish() when a fetch completes or fails, and on the
     * early exit for the "idu" flag.
     */
    public FlaggedTask dataLoader;
    /**
     * Set to true once fetchData starts building its query, and back to false when onNext delivers
     * rows or onError fires.
     */
    public boolean loading = false;
    /**
     * Filtered diaries of the latest fetch, assigned inside the map step before
     * observeOn(mainThread). onNext stores its size under "diary_count" when no filter is active.
     */
    public List<Diary> diaries;
    public boolean allSelected = false;
    /**
     * The code branches on 0 and 2. With 0 the database order flag is passed as true and the
     * consecutive-day counter runs. With 2 the list is re-sorted in memory by last edit and only
     * one date header is built. fetchData reloads the value from "list_sort_type" each time and
     * forces 0 during a limited fetch.
     */
    public int sortType = 0;
    /**
     * Number of diaries left after filtering. During a limited fetch it comes from
     * countActiveDiaries() instead, because the query then returns at most 500 rows.
     */
    public long totalCount = 0;
    /**
     * UUIDs checked in select mode. toggleSelect and selectAll edit it, setSelectMode(true)
     * empties it, and fetchData marks a row selected when its diary's UUID is in the set.
     */
    public Set<String> selectedUuids = new ArraySet<>();
    /**
     * One-shot switch set by the load-more row. The next fetchData clears it together with
     * limitedFetch, so that one fetch loads every diary.
     */
    boolean forceReload = false;
    /**
     * When true, the query is capped at 500 rows, the sort is forced to 0 and a load-more row is
     * appended. It stays true across fetches until forceReload or an active search, day, tag or
     * category filter clears it. It is set again whenever "diary_count" is at least 10000 and
     * "fetch_fast" is on.
     */
    boolean limitedFetch = false;
    private DiaryAdapter adapter;
    /**
     * Paging state read when the list reaches its bottom; another load is requested only while
     * canLoadMore() holds.
     */
    private PagingFlags itemList;
    private DiaryListBinding binding;
    private boolean showHidden = false;
    private boolean showContent = true;
    /**
     * An empty value lists every type, and "un_known" lists only diaries with no type. Any other
     * value must equal the diary's type.
     */
    private String category = "";
    private String searchKeyword = "";
    /**
     * -1 means no day filter; any other value must equal diary.getM() for a diary to be listed.
     */
    private int dayFilter = -1;
    private String tagFilter = "";
    private boolean isFabExpanded = false;
    /**
     * Picks the row holder in fetchData's switch, where 2 to 9 each map to their own class and any
     * other value maps to DiaryViewHolder2. It also decides which header rows are built; 7 is the
     * single-day mode driven by selectedDate.
     */
    private int listMode = 1;
    private boolean selectMode = false;
    /**
     * Day listed in mode 7. The week row callback and scrollToDate change it, and the add button
     * uses it as the new diary's date when it is not today.
     */
    private LocalDate selectedDate = new LocalDate();
    private SharedPreferences prefs;
    /**
     * First diary of the last filtered list, or null when that list was empty; a long press on the
     * add button opens it for editing.
     */
    private Diary topDiary;
    /**
     * Set only by updateCalendarState. When true, fetchData gives the activity a per-day marker
     * map and turns the consecutive-day counter off.
     */
    private boolean showCalendar;
    private boolean calendarWeekMode;
    private LocalDate pendingDate;

    /**
     * Creates the fragment with an empty argument bundle; everything else comes from preferences
     * and setters afterwards.
     */
    public static ListFragment newInstance() {
        Bundle args = new Bundle();
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loaded from R.array.memory_items in onViewCreated; being static, it is shared by every
     * instance of the fragment.
     */
    private static String[] memoryItems;

    /**
     * Ends the pull-to-refresh animation and tells dataLoader the current run is over. fetchData's
     * subscriber calls it on completion and on error, and both "idu" checks call it before
     * returning early.
     */
    private void stopRefreshing() {
        binding.refreshView.setRefreshing(false);
        dataLoader.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the data-binding object; every other view access goes through this field, so the
        // other methods assume the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view because the subscribers use binding and dataLoader,
        // both set up in onViewCreated where the matching register call sits.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        binding.syncButton.setTypeface(FontManager.getSelectedFont());

        itemList = new PagingFlags();
        prefs= App.getInstance().getPrefs();
        // "show_content" defaults to showing diary text and "show_hidden" defaults to hiding
        // hidden diaries. A non-empty stored category also retitles the toolbar, where "un_known"
        // shows the no_category string instead of the raw value.
        showContent = prefs.getBoolean("show_content", true);
        showHidden = prefs.getBoolean("show_hidden", false);
        category = prefs.getString("category", "");
        if (!StringUtils.isEmpty(category)) {
            if (StringUtils.equals(category, "un_known")) {
                ((MainActivity) getActivity()).setToolbarTitle(getActivity().getString(R.string.no_category));
            } else {
                ((MainActivity) getActivity()).setToolbarTitle(category);
            }
        }

        // Example: a stored mode 5 without the paid flag becomes 1, while 8 or 9 are kept because
        // they are not below 7.
        listMode = prefs.getInt("model", 1);
        // Only modes 1, 2 and 7+ are available without premium
        if (listMode != 1 && listMode != 2 && listMode < 7 && !AppUtils.isPaidFlag()) {
            listMode = 1;
        }
        memoryItems = getResources().getStringArray(R.array.memory_items);
        // A custom list background applies only outside night mode and only once
        // "background_color" has been stored. Color.parseColor throws IllegalArgumentException on
        // a malformed value.
        if (!prefs.getBoolean("night", false)) {
            if (prefs.contains("background_color")) {
                binding.recyclerView.setBackgroundColor(Color.parseColor(prefs.getString("background_color", "#F8F8F8")));
            }
        }
        // A fresh fragment starts with isFabExpanded false, so the button first shows the add
        // icon.
        updateFabIcon(isFabExpanded);
        // Pulling down does not reload locally; syncOrRefresh ends the animation itself and may
        // start a cloud pull, a login or a dialog.
        binding.refreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                syncOrRefresh();
            }
        });

        Context context = getActivity();
        // The layout animation plays once, when onNext first attaches the adapter and schedules
        // it.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_anim_recycler);
        binding.recyclerView.setLayoutAnimation(animation);
        adapter = new DiaryAdapter();
        // A one-span GridLayoutManager lays rows out as a vertical list. Because it extends
        // LinearLayoutManager, the casts in scrollToTop, scrollToDate and onNext's delayed scroll
        // hold.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setEmptyView(binding.emptyImage);
        binding.recyclerView.setHasFixedSize(true);
        // A private pool caps how many detached views of each adapter view-type id are kept for
        // reuse: 10 each for ids 11, 12 and 13, 6 for id 0 and 1 for each other listed id.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(-1, 1);
        recycledViewPool.setMaxRecycledViews(0, 6);
        recycledViewPool.setMaxRecycledViews(1, 1);
        recycledViewPool.setMaxRecycledViews(11, 10);
        recycledViewPool.setMaxRecycledViews(12, 10);
        recycledViewPool.setMaxRecycledViews(13, 10);
        recycledViewPool.setMaxRecycledViews(14, 1);
        recycledViewPool.setMaxRecycledViews(15, 1);
        recycledViewPool.setMaxRecycledViews(16, 1);
        recycledViewPool.setMaxRecycledViews(17, 1);
        binding.recyclerView.setRecycledViewPool(recycledViewPool);
        // Reaching the bottom asks for another load only if itemList allows it. Scrolling up turns
        // the button into the add icon, while scrolling or paging down turns it into the up arrow.
        binding.recyclerView.addOnScrollListener(new OnVerticalScrollWithPagingSlopListener(getContext()) {
            @Override
            public void onScrolledToBottom() {
                if (itemList.canLoadMore()) {
                    dataLoader.request();
                }
            }

            @Override
            public void onScrollUp(int distance) {
                super.onScrollUp(distance);
                updateFabIcon(false);
            }

            @Override
            public void onPagedDown() {
                super.onPagedDown();
                updateFabIcon(true);
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                updateFabIcon(true);
            }
        });
        binding.fastScroller.attachRecyclerView(binding.recyclerView);
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the arrow state a tap resets the icon and returns to the first row; otherwise
                // it opens RecordActivity for a new diary.
                if (isFabExpanded) {
                    updateFabIcon(false);
                    scrollToTop();
                } else {
                    MainActivity activity = (MainActivity) getActivity();
                    // The category preset follows two rules: "un_known" becomes empty, and a real
                    // category is dropped without the paid flag, with a toast only when
                    // AppUtils.isChina() is true. When App.isLocked is set, the upgrade dialog is
                    // shown instead of the editor.
                    String customCategory = category;
                    if (StringUtils.equals(customCategory, "un_known")) {
                        customCategory = "";
                    }
                    if (!StringUtils.isEmpty(customCategory) && !AppUtils.isPaidFlag()) {
                        if (AppUtils.isChina()) {
                            Toast.makeText(activity, "解锁高级版后可设定新日记为该分类", Toast.LENGTH_SHORT).show();
                        }
                        customCategory = "";
                    }
                    if (App.isLocked) {
                        AppUtils.showUpgradeDialog(getActivity());
                        return;
                    }
                    // The date passed is the activity's selected calendar date when the calendar
                    // is shown, selectedDate in mode 7 when it differs from today, and 0 in every
                    // other case.
                    if (activity.isCalendarShown()) {
                        RecordActivity.start(getActivity(), activity.getSelectedDate().toDateTimeAtStartOfDay().getMillis(), customCategory, tagFilter);
                    } else {
                        if (listMode == 7) {
                            LocalDate currentDate = new LocalDate();
                            if (!selectedDate.isEqual(currentDate)) {
                                RecordActivity.start(getActivity(), selectedDate.toDateTimeAtStartOfDay().getMillis(), customCategory, tagFilter);
                                return;
                            }
                        }
                        RecordActivity.start(getActivity(), 0, customCategory, tagFilter);
                    }
                }
            }
        });
        binding.addButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // If SyncStrategy reports available and the first diary is not yet synced, a
                // syncing_edit toast replaces the editor. Returning true consumes the long press,
                // so the click listener does not also fire.
                if (topDiary != null) {
                    if (SyncStrategy.create().isAvailable() && !topDiary.getIsSynced()) {
                        Toast.makeText(getActivity(), R.string.syncing_edit, Toast.LENGTH_SHORT).show();
                    } else {
                        RecordActivity.startEdit(getActivity(), topDiary);
                    }
                }
                return true;
            }
        });
        // The runnable skips the run while the fragment is detached; otherwise it forwards the
        // task's flagOne and flagTwo to fetchData as scrollToTop and noDiff.
        dataLoader = new FlaggedTask(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    fetchData(true, dataLoader.flagOne, dataLoader.flagTwo);
                }
            }
        });
        // The first load is posted 300 ms later on a Handler for the current (main) thread instead
        // of running inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dataLoader.request();
            }
        }, 300);
        binding.syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showSyncDialog();
            }
        });
        // Applies the saved button gravity, then re-pins a diary named by the "top_id" preference
        // if one is pending.
        applyFabPosition();
        restoreTopDiary();
        // With "quick_note" on, every creation of the view immediately opens a new diary under the
        // same category and lock rules as the add button. Here the category toast is shown without
        // the region check. The return on the locked path falls at the end of the method anyway.
        if (prefs.getBoolean("quick_note", false)) {
            MainActivity activity = (MainActivity) getActivity();
            String customCategory = category;
            if (StringUtils.equals(customCategory, "un_known")) {
                customCategory = "";
            }
            if (!StringUtils.isEmpty(customCategory) && !AppUtils.isPaidFlag()) {
                Toast.makeText(activity, "解锁高级版后可设定新日记为该分类", Toast.LENGTH_SHORT).show();
                customCategory = "";
            }
            if (App.isLocked) {
                AppUtils.showUpgradeDialog(getActivity());
                return;
            }
            RecordActivity.start(getActivity(), 0, customCategory, tagFilter);
            Toast.makeText(activity, "速记模式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the cloud choice dialog. The third, fourth, first and second buttons store
     * "sync_type" 1, 2, 3 and 4 and call importUserBackupWithSync with the same number; the second
     * asks for confirmation first. Pay types 16, 101 and 102 start with the second and fourth
     * buttons shown and the third and fifth hidden, and the fifth button, while visible, reveals
     * the second and fourth.
     */
    private void showSyncDialog() {
        DialogButtonsBinding root = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_remote, null, false);
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setView(root.getRoot())
                .show();
        root.thirdButton.setTypeface(FontManager.getSelectedFont());
        root.firstButton.setTypeface(FontManager.getSelectedFont());
        root.fourthButton.setTypeface(FontManager.getSelectedFont());
        root.secondButton.setTypeface(FontManager.getSelectedFont());
        root.fifthButton.setTypeface(FontManager.getSelectedFont());
        root.messageText.setTypeface(FontManager.getSelectedFont());
        if (AppUtils.getPayType() == 16 || AppUtils.getPayType()==101 || AppUtils.getPayType()==102) {
            root.thirdButton.setVisibility(View.GONE);
            root.fourthButton.setVisibility(View.VISIBLE);
            root.secondButton.setVisibility(View.VISIBLE);
            root.fifthButton.setVisibility(View.GONE);
        }
        // The title text is hidden whenever AppUtils.isChina() is false.
        if (!AppUtils.isChina()) {
            root.titleText.setVisibility(View.GONE);
        }
        root.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putInt("sync_type", 1).apply();
                // Choice 1 also hides the list's sync button straight away.
                binding.syncButton.setVisibility(View.GONE);
                new DiaryBackup(App.getInstance(), App.getInstance().getGson(), App.getInstance().getDatabase()).importUserBackupWithSync(getActivity(), AppUtils.getUserId(), 1, null);
                dialog.dismiss();
            }
        });
        root.fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putInt("sync_type", 2).apply();
                new DiaryBackup(App.getInstance(), App.getInstance().getGson(), App.getInstance().getDatabase()).importUserBackupWithSync(getActivity(), AppUtils.getUserId(), 2, null);
                dialog.dismiss();
            }
        });
        root.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putInt("sync_type", 3).apply();
                new DiaryBackup(App.getInstance(), App.getInstance().getGson(), App.getInstance().getDatabase()).importUserBackupWithSync(getActivity(), AppUtils.getUserId(), 3, null);
                dialog.dismiss();
            }
        });
        root.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialAlertDialogBuilder(getActivity())
                        .setTitle(R.string.tip)
                        .setMessage("即将切换到自定义WebDAV云端，请确认您是否已有WebDAV服务?\n\n(后续切换云端需退出重新登录)")
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface confirmDialog, int which) {
                                // Only the positive button of this confirmation stores type 4 and
                                // closes the choice dialog; cancelling leaves the choice dialog
                                // open.
                                prefs.edit().putInt("sync_type", 4).apply();
                                new DiaryBackup(App.getInstance(), App.getInstance().getGson(), App.getInstance().getDatabase()).importUserBackupWithSync(getActivity(), AppUtils.getUserId(), 4, null);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.WindowAnimation);
        root.fifthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.fourthButton.setVisibility(View.VISIBLE);
                root.secondButton.setVisibility(View.VISIBLE);
                root.fifthButton.setVisibility(View.GONE);
            }
        });
        // Touching outside does not close the dialog, so it closes through a choice or a cancel
        // action such as the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Applies a pin requested through the "top_id" preference. The diary with that UUID gets the
     * current time as its top value, is marked unsynced with a fresh update time, and the list
     * reloads. The key is removed straight away, without waiting for the database work, so a later
     * view creation does not apply it again.
     */
    private void restoreTopDiary() {
        String topId = prefs.getString("top_id", "");
        if (!StringUtils.isEmpty(topId)) {
            App.getInstance().getDatabase().observeDiaryByUuid(topId).doOnNext(new Action1<Diary>() {
                @Override
                public void call(Diary diary) {
                    if (diary != null) {
                        diary.setTop(System.currentTimeMillis());
                        diary.setIsSynced(false);
                        diary.setUpdateTime(System.currentTimeMillis());
                        App.getInstance().getDatabase().updateDiary(diary);
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Diary>() {
                @Override
                public void call(Diary diary) {
                    dataLoader.request();
                }
            });
            prefs.edit().remove("top_id").apply();
        }
    }

    /**
     * isScroll true shows the up arrow and false shows the add icon, and isFabExpanded records the
     * state for the click listener. Night mode, or a theme not starting with "light", tints with
     * color5, and other light themes tint with color51. Themes light4, light5 and light6 use their
     * own images in the add state.
     */
    private void updateFabIcon(boolean isScroll) {
        isFabExpanded = isScroll;
        if (isScroll) {
            if (prefs.getBoolean("night", false) || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                binding.addButton.setImageDrawable(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action_keyboard_arrow_up, R.color.color5));
            } else {
                binding.addButton.setImageDrawable(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action_keyboard_arrow_up, R.color.color51));
            }
            binding.addButton.setImageResource(R.drawable.ic_action_keyboard_arrow_up);
        } else {
            if (prefs.getBoolean("night", false) || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                binding.addButton.setImageDrawable(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action__add, R.color.color5));
            } else {
                if (StringUtils.equals(prefs.getString("theme", "default"), "light4")) {
                    binding.addButton.setImageResource(R.drawable.bg_theme_53);
                } else if (StringUtils.equals(prefs.getString("theme", "default"), "light5")) {
                    binding.addButton.setImageResource(R.drawable.bg_theme_cat_fab);
                } else if (StringUtils.equals(prefs.getString("theme", "default"), "light6")) {
                    binding.addButton.setImageResource(R.drawable.bg_theme_hand_fab);
                } else {
                    binding.addButton.setImageDrawable(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action__add, R.color.color51));
                }
            }
        }
    }

    public String getCategory() {
        return category;
    }

    public int getListMode() {
        return listMode;
    }

    public String getTagFilter() {
        return tagFilter;
    }

    public boolean isShowContent() {
        return showContent;
    }

    /**
     * Builds and publishes the list. The chain runs a database query, an optional in-memory sort,
     * per-diary filtering and conversion into ListItem rows, then a DiffUtil diff against the
     * adapter's data, and delivers the result on the main thread. Preferences are read when the
     * method is called, while fields such as category are read as the chain runs. scrollToTop
     * scrolls to the first row after delivery, and noDiff forces a full rebind.
     */
    public void fetchData(boolean fromUser, boolean scrollToTop, boolean noDiff) {
        // While the "idu" flag is set nothing loads: a toast is shown and the refresh state ends.
        if (prefs.getBoolean("idu", false)) {
            Toast.makeText(getActivity(), "该账号数据正在注销中...", Toast.LENGTH_SHORT).show();
            stopRefreshing();
            return;
        }
        // "diary_count" holds the size stored by the last unfiltered full load. Example: 12000
        // with "fetch_fast" on limits this fetch to 500 rows, and the same count is also above the
        // 5000-row diff cutoff used further down.
        int count = prefs.getInt("diary_count", 0);
        boolean fetchFast = prefs.getBoolean("fetch_fast", false);
        Log.d("ListFragment", "fetchData: " + count + fetchFast);
        if (count >= 10000 && fetchFast) {
            limitedFetch = true;
        }
        if (forceReload) {
            limitedFetch = false;
            forceReload = false;
        }
        // Filters run in memory after the query, so a 500-row cap could hide matches; any active
        // filter therefore loads everything.
        if (limitedFetch && (!StringUtils.isEmpty(searchKeyword) || dayFilter != -1 || !StringUtils.isEmpty(tagFilter) || !StringUtils.isEmpty(category))) {
            limitedFetch = false;
        }
        loading = true;
        // The stored sort overrides the field set by setSortType, which is why setSortType also
        // writes the preference.
        sortType = prefs.getInt("list_sort_type", 0);
        if (limitedFetch) {
            sortType = 0;
        }
        // Display settings are captured in final locals so the anonymous classes below can use
        // them; they are read once per fetch.
        final boolean isNight = NightModeHelper.isNightMode();
        final int fontSize = prefs.getInt("key_font_size", 14);
        final float lineSpace = prefs.getFloat("key_font_line", 1.4f);
        final boolean listBg = prefs.getBoolean("enable_list_bg", false) && !isNight;
        final boolean isShowContinueDays = prefs.getBoolean("show_continue_days", true);
        final int memorySetting = prefs.getInt("memory_setting", 0);
        // Memory rows appear only when "list_memory" is on and there is no search keyword, no
        // select mode and no tag filter.
        final boolean isMemory = prefs.getBoolean("list_memory", true) && StringUtils.isEmpty(searchKeyword) &&
                !selectMode && StringUtils.isEmpty(tagFilter);
        // "list_lines" is a string preference. Its default is "5", or "2" in modes 3 and 4, and
        // mode 3 is forced to 2 whatever is stored. "-1" means no limit and becomes
        // Integer.MAX_VALUE. A non-numeric value makes parseInt throw NumberFormatException here,
        // before the query starts.
        int inputNumber = Integer.parseInt(prefs.getString("list_lines", listMode != 3 && listMode != 4 ? "5" : "2"));
        if (listMode == 3) {
            inputNumber = 2;
        }
        final int number = inputNumber == -1 ? Integer.MAX_VALUE : inputNumber;
        final String fontColor = isNight ? "" : prefs.getString("key_font_color", "");
        // Every mode gets 44 dp of bottom padding; all modes except 4 also get 5 dp at the top.
        if (listMode != 4) {
            binding.recyclerView.setPadding(0, (int) (DisplayUtil.dpToPxFloat(getActivity(), 5)), 0, (int) (DisplayUtil.dpToPxFloat(getActivity(), 44)));
        } else {
            binding.recyclerView.setPadding(0, 0, 0, (int) (DisplayUtil.dpToPxFloat(getActivity(), 44)));
        }

        final LocalDate now = new LocalDate();
        // LocalDate.toDate() gives midnight at the start of today, so this value is the first
        // instant of the day, whatever its name says. The memory check below uses it to leave out
        // diaries created after midnight today.
        final long todayEndTime = now.toDate().getTime();///时间戳
        final ArrayList<ListItem> memoryItemsData = new ArrayList<>();
        final ArrayList<Diary> memoryDiaries = new ArrayList<>();
        // Passed to every diary row through setSyncEnabled; it is true unless the paid type is 100
        // or "sync_auto" is off.
        final boolean isAutoSync = !AppUtils.isPaidType100() && prefs.getBoolean("sync_auto", true);
        // Only an install without the paid flag can count as full, and only when the stored
        // "local_storage" exceeds AppUtils.getStorageLimit(); a full store puts the pay banner on
        // top.
        final boolean isStorageFull = !AppUtils.isPaidFlag() &&
                prefs.getLong("local_storage", 0) > AppUtils.getStorageLimit();
        // One-element arrays let the doOnNext step pass the computed diff, and the list it was
        // computed against, to the subscriber, because anonymous classes can capture only
        // effectively final locals.
        final DiffUtil.DiffResult[] loadDiff = new DiffUtil.DiffResult[1];
        final List<?>[] diffBase = new List<?>[1];

        // The first argument is true only for sort 0, and the last is 500 during a limited fetch
        // and -1 otherwise. The emitted list is then flattened so each diary passes the filter on
        // its own.
        App.getInstance().getDatabase().
                observeDiariesInRangeLimited(sortType == 0, 0, 0, limitedFetch ? 500 : -1)
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        // Sort 2 reorders the emitted list in place, newest first. Example: a
                        // diary with update time 0, record time 0 and create time 100 ranks above
                        // one updated at 50, because its effective time falls back to 100.
                        if (sortType == 2) {
                            // Latest edit first; falls back to record time, then creation time
                            Collections.sort(diaries, new Comparator<Diary>() {
                                @Override
                                public int compare(Diary o1, Diary o2) {
                                    long time1 = o1.getUpdateTime();
                                    long time2 = o2.getUpdateTime();
                                    if (time1 == 0) {
                                        time1 = o1.getRecordTime();
                                        if (time1 == 0) time1 = o1.getCreateTime();
                                    }
                                    if (time2 == 0) {
                                        time2 = o2.getRecordTime();
                                        if (time2 == 0) time2 = o2.getCreateTime();
                                    }
                                    return Long.compare(time2, time1);
                                }
                            });
                        }
                        return Observable.from(diaries);
                    }
                })
                .filter(new Func1<Diary, Boolean>() {
                    @Override
                    public Boolean call(Diary diary) {
                        // The keyword string is split on spaces, and every word must occur,
                        // ignoring case, in the content or the title; the first miss stops the
                        // check. Example: "rain park" passes a diary whose content contains "Rain"
                        // and whose title contains "park".
                        boolean filterWithKeywords = true;
                        if (!StringUtils.isEmpty(searchKeyword)) {
                            diary.contentChar = diary.getContent();
                            String[] keywords = StringUtils.split(searchKeyword, " ");
                            for (String k : keywords) {
                                filterWithKeywords = StringUtils.containsIgnoreCase(diary.getContent(), k) || StringUtils.containsIgnoreCase(diary.getTitle(), k);
                                if (!filterWithKeywords) {
                                    break;
                                }
                            }
                            // contentChar receives the content with each word highlighted in turn.
                            // With no search it is set to null, so highlights from an earlier
                            // search do not show.
                            if (filterWithKeywords && !StringUtils.isBlank(diary.getContent())) {
                                for (String k : keywords) {
                                    diary.contentChar = AppUtils.highlightKeyword(diary.contentChar, k);
                                }
                            }
                        } else {
                            diary.contentChar = null; //reset highlight
                        }
                        boolean filterWithTag = true;
                        // Tags are stored as one string separated by '|', and the filter must
                        // equal a whole tag. Example: "work|home" matches "home" but not "hom",
                        // and a null tag matches nothing.
                        if (!StringUtils.isEmpty(tagFilter)) {
                            filterWithTag = ArrayUtils.contains( StringUtils.split(StringUtils.defaultString(diary.getTag()), "|"), tagFilter);
                        }
                        boolean filterWithDay = true;
                        if (dayFilter != -1) {
                            filterWithDay = diary.getM() == dayFilter;
                        }
                        // Hidden diaries pass only when showHidden is set. In the "un_known"
                        // branch the diary's type must also be empty.
                        if (StringUtils.equals(category, "un_known")) {
                            return filterWithKeywords && filterWithTag && filterWithDay
                                    && (showHidden ? true : !diary.getIsHidden())
                                    && StringUtils.isEmpty(diary.getType());
                        } else {
                            return filterWithKeywords && filterWithTag && filterWithDay
                                    && (showHidden ? true : !diary.getIsHidden())
                                    && (StringUtils.isEmpty(category) ? true : StringUtils.equals(StringUtils.defaultString(category), StringUtils.defaultString(diary.getType())));
                        }
                    }
                }).toList()
                .map(new Func1<List<Diary>, List<ListItem>>() {

                    boolean sameDay;
                    int lastYear, lastMonth = lastYear = 0;
                    int lastDay = 0;
                    int index = 0;
                    LocalDate preDate;
                    int n = 0;
                    ListItem<Diary> listItems;
                    ListItem<Diary> beforeDate;
                    boolean showToday = true;

                    @Override
                    public List<ListItem> call(List<Diary> diaries) {
                        Log.d("ListFragment", "ddd fetch filter success");
                        // The consecutive-day counter runs only with no category, search, calendar
                        // or tag filter, and it turns itself off once a gap of more than one day
                        // is found.
                        showToday = StringUtils.isEmpty(category) && StringUtils.isEmpty(searchKeyword) && !showCalendar && StringUtils.isEmpty(tagFilter);
                        ListFragment.this.diaries = diaries;
                        totalCount = !limitedFetch ? diaries.size() : App.getInstance().getDatabase().countActiveDiaries();
                        final List<ListItem> items = new ArrayList<>();
                        final ArrayList<ListItem> topItems = new ArrayList<>();
                        // topDiary is the first diary of the filtered list, whether or not that
                        // diary is pinned.
                        if (CollectionUtils.size(diaries) > 0) {
                            topDiary = diaries.get(0);
                        } else {
                            topDiary = null;
                        }
                        boolean hasTick = false;
                        for (int i = 0; i < diaries.size(); i++) {
                            Diary diary;
                            // Each row gets a clone of the diary. A CloneNotSupportedException is
                            // rethrown unchecked and ends the chain in onError.
                            try {
                                diary = (Diary) diaries.get(i).clone();
                            } catch (CloneNotSupportedException e) {
                                throw Exceptions.propagate(e);
                            }
                            // With sort 2, or in modes 4, 6 and 9, a single DateViewHolder header
                            // built from the first diary carries the count, category and tag
                            // filter. Otherwise mode 5 gets day headers and every other mode
                            // except 7 gets month headers.
                            if (listMode != 7) {
                                if (sortType != 2 && listMode != 6 && listMode != 4 && listMode != 9) {
                                    if (listMode != 5) {
                                        int year = diary.getYear();
                                        int month = diary.getMonthOfYear();
                                        int day = diary.getDayOfMonth();
                                        // sameDay marks a diary that shares year, month and day
                                        // with the previous unpinned one. Pinned diaries are never
                                        // same-day and do not move lastDay. Example: unpinned
                                        // diaries dated the 3rd, the 3rd and the 4th of one month
                                        // give false, true, false.
                                        if (diary.getTop() == 0) {
                                            if (lastYear != year || lastMonth != month || lastDay != day) {
                                                sameDay = false;
                                                lastDay = day;
                                            } else {
                                                sameDay = true;
                                            }
                                        } else {
                                            sameDay = false; //置顶项不用
                                        }
                                        // A month change starts a DateSimpleViewHolder header
                                        // keyed by that diary's UUID, but mode 8 adds only the
                                        // first such header to the list. index counts diaries
                                        // since the header and setSize keeps the header's count
                                        // current: three diaries of one month followed by one of
                                        // the next leave the first header at 3.
                                        if (lastYear != year || lastMonth != month) {
                                            // New month: start a month header
                                            listItems = ListItemFactory.create(diary).setKey(diary.getUuid());
                                            listItems.setViewType(DateSimpleViewHolder.class);
                                            if (listMode != 8 || items.size() == 0) {
                                                listItems.addTo(items);
                                            }
                                            lastYear = year;
                                            lastMonth = month;
                                            index = 0;
                                        }
                                        index++;
                                        if (listItems != null) {
                                            listItems.setSize(index); //日记条数
                                        }
                                    } else if (diary.getTop() == 0) {
                                        // Day header whenever the creation day changes
                                        if (beforeDate == null) {
                                            // The first unpinned diary in mode 5 always opens a
                                            // day row; setSyncEnabled here carries whether its
                                            // creation year differs from the current year.
                                            DateTime dateTime = new DateTime(diary.getCreateTime());
                                            beforeDate = ListItemFactory.create(diary).setSyncEnabled(now.getYear() != dateTime.getYear());
                                            beforeDate.setViewType(DayViewHolder.class);
                                            items.add(beforeDate);
                                        } else {
                                            DateTime beforeTime = new org.joda.time.DateTime(beforeDate.getData().getCreateTime()).withTimeAtStartOfDay();
                                            DateTime dateTime = new org.joda.time.DateTime(diary.getCreateTime()).withTimeAtStartOfDay();
                                            // Creation times are truncated to the start of the
                                            // day, so two diaries at different hours of one day
                                            // share a row, while a difference of one or more days
                                            // opens a new row.
                                            int days = org.joda.time.Days.daysBetween(dateTime, beforeTime).getDays();
                                            if (days != 0) {
                                                beforeDate = ListItemFactory.create(diary).setSyncEnabled(now.getYear() != dateTime.getYear());
                                                beforeDate.setViewType(DayViewHolder.class);
                                                items.add(beforeDate);
                                            }
                                        }
                                    }
                                } else if (listItems == null) {
                                    listItems = ListItemFactory.create(diary);
                                    // The single header stores the number of filtered diaries and
                                    // the current category and tag filter for its holder.
                                    listItems.put("count", diaries.size());
                                    listItems.put("category", category);
                                    listItems.put("tags",tagFilter);
                                    listItems.setViewType(DateViewHolder.class);
                                    listItems.addTo(items);
                                }
                            }
                            // The label goes on the first month or date header, or on the first
                            // row when there is none.
                            if (sortType == 0
                                    && showToday && listMode != 5 && listMode != 7 && diaries.size() > 1) { //用于标记连续天数
                                if (preDate == null) {
                                    preDate = LocalDate.now();
                                }
                                if (!CollectionUtils.isEmpty(items)) {
                                    LocalDate date = new LocalDate(diary.getCreateTime());
                                    // dd is the number of days from this diary's date to preDate.
                                    // Example: diaries of today, yesterday, yesterday and three
                                    // days ago, in that order, give dd 0, 1, 0, 2. n goes 1, 2,
                                    // stays at 2, and counting stops at the gap, leaving the label
                                    // "2". If the first diary is five days old, the label becomes
                                    // "5" without highlight and counting ends.
                                    int dd = org.joda.time.Days.daysBetween(date, preDate).getDays();
                                    ListItem listItem = items.get(0);
                                    for (ListItem candidate : items) {
                                        if (candidate.getViewType() == DateSimpleViewHolder.class || candidate.getViewType() == DateViewHolder.class) {
                                            listItem = candidate;
                                            break;
                                        }
                                    }
                                    if (dd > 1) {
                                        showToday = false;
                                        if (n <= 0) {
                                            listItem.setText(String.valueOf(dd)).setHighlighted(false);
                                        }
                                    } else if (n == 0 || dd == 1) { //dd==1代表连续
                                        n++;
                                        preDate = date;
                                        listItem.setText(String.valueOf(n)).setHighlighted(showToday && isShowContinueDays && !limitedFetch);
                                    }
                                }
                            }
                            // Memory rows take diaries on today's day of the month that are not
                            // hidden and were created no later than midnight today. month is the
                            // age in months: setting 1 keeps multiples of 6, 2 keeps the same
                            // calendar month, 3 keeps multiples of 3, and any other value keeps
                            // every month. Example: the same day six months ago gives 6, which
                            // passes settings 0, 1 and 3 but not 2.
                            if (isMemory && !diary.getIsHidden() && (diary.getDayOfMonth() == now.getDayOfMonth()) &&
                                    diary.getCreateTime() <= todayEndTime) {
                                int month = (now.getYear() - diary.getYear()) * 12 + (now.getMonthOfYear() - diary.getMonthOfYear());
                                if (memorySetting == 1 ? month % 6 == 0
                                        : memorySetting == 2 ? diary.getMonthOfYear() == now.getMonthOfYear()
                                        : memorySetting != 3 || month % 3 == 0) {
                                    // Each memory row is given memoryDiaries, the list that
                                    // collects every memory diary of this fetch.
                                    memoryDiaries.add(diary);
                                    ListItemFactory.create(diary).setViewType(MemoryViewHolder.class).setNumber(month).setShowContent(showContent).put("category", category).put("diaryList", memoryDiaries).addTo(memoryItemsData);
                                }
                            }

                            // The diary row carries the display settings: setSize takes the font
                            // size, setNumber the line limit and setText the font colour.
                            ListItem mainItem = ListItemFactory.create(diary).setKey(diary.getUuid()).setSize(fontSize)
                                    .setNumber(number).setText(fontColor).put("search", searchKeyword).put("isNight", isNight).put("lineSpace", lineSpace)
                                    .put("list_bg", listBg).setSyncEnabled(isAutoSync).setShowContent(showContent);
                            Class type;
                            // Only mode 8 and the default holder receive the sameDay value from
                            // the header pass.
                            switch (listMode) {
                                case 2:
                                    type = DiaryCardHolder.class;
                                    break;
                                case 3:
                                    type = DiaryGridHolder.class;
                                    break;
                                case 4:
                                    type = DiaryViewHolder.class;
                                    break;
                                case 5:
                                    type = Diary5ViewHolder.class;
                                    break;
                                case 6:
                                    type = Diary6ViewHolder.class;
                                    break;
                                case 7:
                                    type = DiaryOneDayVH.class;
                                    break;
                                case 8:
                                    type = DiaryTimeLineViewHolder.class;
                                    mainItem.put("isSameDay", sameDay);
                                    break;
                                case 9:
                                    type = DiaryTimeLineCardViewHolder.class;
                                    break;
                                default:
                                    type = DiaryViewHolder2.class;
                                    mainItem.put("isSameDay", sameDay);
                                    break;
                            }
                            mainItem.setViewType(type);
                            // In select mode every diary row becomes selectable and starts
                            // selected when its UUID is in selectedUuids.
                            if (selectMode) {
                                mainItem.setSelectable(true);
                                mainItem.setSelected(selectedUuids.contains(diary.getUuid()));
                            }
                            ArrayList<String> pathList = AppUtils.getAllImagePaths(diary);
                            if (!pathList.isEmpty()) {
                                mainItem.put("images", pathList);
                            }
                            // Pinned diaries are collected apart and placed above all ordinary
                            // rows after the loop, whatever their date. In mode 7 this means they
                            // show on every selected day.
                            if (diary.getTop() != 0) {
                                mainItem.setTop(true).addTo(topItems);
                            } else {
                                if (listMode == 7 && StringUtils.isEmpty(searchKeyword)) {
                                    // Only diaries of the selected day are listed
                                    org.joda.time.DateTime date = selectedDate.toDateTimeAtStartOfDay();
                                    // The range runs from the first to the last millisecond of
                                    // selectedDate; hasTick records that at least one diary fell
                                    // inside it.
                                    long begin = date.getMillis();
                                    long end = date.millisOfDay().withMaximumValue().getMillis();
                                    if (diary.getCreateTime() >= begin && diary.getCreateTime() <= end) {
                                        hasTick = true;
                                        mainItem.addTo(items);
                                    }
                                } else {
                                    mainItem.addTo(items);
                                }
                            }
                        }

                        // Later rows are also inserted at position 0, so from the top the final
                        // order is: one banner, memory rows, the week row, pinned diaries, then
                        // headers and diaries.
                        items.addAll(0, topItems);

                        if (showCalendar) {
                            // The map is keyed by Calendar.toString(), so several diaries on one
                            // day leave one marker, while calFavCount counts every filtered diary.
                            // The activity is called from the map step, before
                            // observeOn(mainThread).
                            Map<String, Calendar> calendarMap = new HashMap<>(diaries.size());
                            int calFavCount = 0;
                            for (Diary diary : diaries) {
                                DateTime dateTime = new DateTime(diary.getCreateTime());
                                Calendar calendar = new Calendar();
                                calendar.setYear(dateTime.getYear());
                                calendar.setMonth(dateTime.getMonthOfYear());
                                calendar.setDay(dateTime.getDayOfMonth());
                                calendarMap.put(calendar.toString(), calendar);
                                calFavCount++;
                            }
                            ((MainActivity) getActivity()).setSchemeDates(calendarMap, calFavCount);
                        }

                        if (listMode == 7 && StringUtils.isEmpty(searchKeyword)) {
                            // In mode 7 without search a week strip goes on top. Choosing a day
                            // sets selectedDate and reloads with noDiff set, so the list is
                            // rebound rather than diffed.
                            ListItem weeks = ListItemFactory.create("");
                            weeks.setViewType(WeekViewHolder.class);
                            weeks.put("selectedDate", selectedDate);
                            weeks.put("callback", (WeekViewHolder.WeekDayListener) (date) -> {
                                selectedDate = date;
                                dataLoader.setFlagsAndRun(false, true);
                            });
                            items.add(0, weeks);

                        }
                        if (!memoryItemsData.isEmpty()) {
                            items.addAll(0, memoryItemsData);
                        }

                        // At most one banner is added: the pay banner when storage is full,
                        // otherwise the tip row in debug mode, otherwise the unsynced-backup tip.
                        if (isStorageFull) {
                            ListItem payItems = ListItemFactory.create("");
                            items.add(0, payItems.setViewType(PayViewHolder.class));
                        } else if (App.isDebugMode) {
                            ListItem payItems = ListItemFactory.create("");
                            items.add(0, payItems.setViewType(TipViewHolder.class));
                        } else if (App.showLoginBackupTip) {
                            ListItem payItems = ListItemFactory.create("");
                            items.add(0, payItems.setViewType(UnsyncedTipViewHolder.class));
                        }
                        // A non-empty list ends with the mode chooser row, and a banner alone
                        // already makes it non-empty. In mode 7 that row is preceded by the end
                        // row and, when no diary fell on the selected day, by the empty-day row.
                        if(items.size()!=0){
                            if(listMode == 7){
                                if(!hasTick ) {
                                    ListItem listItem = ListItemFactory.create("");
                                    listItem.setViewType(DiaryOneDayHeadVH.class);
                                    listItem.addTo(items);
                                }
                                ListItem listItemEnd = ListItemFactory.create("");
                                listItemEnd.setViewType(DiaryOneDayEndVH.class);
                                listItemEnd.addTo(items);
                            }

                            ListItem lastItem = ListItemFactory.create("");
                            lastItem.setViewType(ModelChooseViewHolder.class);
                            items.add(lastItem);
                        }else if(!StringUtils.isEmpty(category) || !StringUtils.isEmpty(tagFilter)){
                            // An empty list under a category or tag filter still gets one header
                            // row with null data. Its random key means the diff never treats it as
                            // the same item as an earlier one.
                            ListItem lastItem = ListItemFactory.create(null);
                            lastItem.setViewType(DateSimpleViewHolder.class).setKey(UUID.randomUUID().toString());
                            items.add(lastItem);
                        }

                        // The load-more row sets forceReload and reloads without scrolling. Only
                        // that next fetch is unlimited; a later fetch is limited again while the
                        // count and "fetch_fast" still qualify.
                        if (limitedFetch) {
                            ListItem moreItem = ListItemFactory.create("");
                            moreItem.setViewType(LoadMoreViewHolder.class)
                                    .put("callback", new LoadMoreViewHolder.LoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            forceReload = true;
                                            dataLoader.setFlagsAndRun(false, false);
                                        }
                                    });
                            items.add(moreItem);
                        }
                        return items;
                    }
                })
                .doOnNext(new Action1<List<ListItem>>() {
                    @Override
                    public void call(List<ListItem> items) {
                        // Diffing very large lists is skipped
                        if(count<=5000) {
                            Log.d("ListFragment", "ddd fetch: cal");
                            // The diff compares the adapter's current list with the new rows,
                            // without move detection, and records which list it used. count is the
                            // "diary_count" read at the start, so exactly 5000 still diffs while
                            // 5001 does not.
                            List<ListItem> base = adapter.getData();
                            diffBase[0] = base;
                            loadDiff[0] = DiffUtil.calculateDiff(new DiffCallback(base, items), false);
                            Log.d("ListFragment", "ddd fetch: cal result");
                        }else{
                            loadDiff[0]=null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ListItem>>() {
                    @Override
                    public void onCompleted() {
                        stopRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("ListFragment", "fetch data", e);
                        loading = false;
                        stopRefreshing();
                    }

                    @Override
                    public void onNext(List<ListItem> items) {
                        Log.d("ListFragment", "ddd fetch result");
                        if (getActivity() == null) {
                            AppLog.info("ListFragment", "activity is null");
                            return;
                        }
                        loading = false;
                        // The reference check catches a second fetch that replaced the adapter's
                        // data after this diff was computed; dispatching such a diff would
                        // describe the wrong list.
                        boolean diffValid = loadDiff[0] != null && adapter.getData() == diffBase[0];
                        adapter.setData(items);
                        if (binding.recyclerView.getAdapter() == null) {
                            binding.recyclerView.setAdapter(adapter);
                            binding.recyclerView.scheduleLayoutAnimation();
                        }
                        binding.loadingView.setVisibility(View.GONE);
                        // The diff is used only when it was computed against the adapter's
                        // current list, the list is non-empty and the caller did not pass noDiff.
                        // Otherwise the whole list is rebound.
                        if (diffValid && items.size() > 0 && !noDiff) {
                            adapter.markEnd();
                            loadDiff[0].dispatchUpdatesTo(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // "diary_count" feeds the 10000-row limit and the 5000-row diff cutoff of
                        // later fetches, so it is written only after a full load with no filter.
                        if (!limitedFetch && StringUtils.isEmpty(searchKeyword) && dayFilter == -1 && StringUtils.isEmpty(tagFilter) && StringUtils.isEmpty(category)) {
                            //没有筛选条件的时候才更新记录总日记数
                            prefs.edit().putInt("diary_count", ListFragment.this.diaries.size()).apply();
                        }
                        if (scrollToTop) {
                            // The scroll waits 300 ms on a new Handler, then jumps to position 0
                            // and rebinds that row.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int position = 0;
                                    ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                    adapter.notifyItemChanged(position);
                                }
                            }, 300);
                        }
                    }
                });
    }

    /**
     * Sets the add button's gravity from "fab_position"; any value other than left, center or
     * right leaves the params as they are. It runs at view creation and on UpdateFabPositionEvent.
     */
    private void applyFabPosition() {
        String position = prefs.getString("fab_position", "right");
        LinearLayout.LayoutParams lp;
        switch (position) {
            case "left":
                lp = (LinearLayout.LayoutParams) binding.addButton.getLayoutParams();
                lp.gravity = Gravity.START;
                break;
            case "center":
                lp = (LinearLayout.LayoutParams) binding.addButton.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                break;
            case "right":
                lp = (LinearLayout.LayoutParams) binding.addButton.getLayoutParams();
                lp.gravity = Gravity.END;
                break;
        }
    }

    /**
     * Pull-to-refresh and sync entry point. While the "idu" flag is set only a toast is shown. The
     * refresh animation ends right away, because what follows starts a pull, a login or a dialog
     * rather than a local reload. When SyncStrategy reports available, the sync_ing toast is shown
     * and nothing else happens.
     */
    public void syncOrRefresh() {
        if (prefs.getBoolean("idu", false)) {
            Toast.makeText(getActivity(), "该账号数据正在注销中...", Toast.LENGTH_SHORT).show();
            stopRefreshing();
            return;
        }
        binding.refreshView.setRefreshing(false);
        if (SyncStrategy.create().isAvailable()) {
            Toast.makeText(getActivity(), R.string.sync_ing, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without an account the login screen opens. With paid type 100 a long toast is shown and
        // nothing else happens.
        if (!AppUtils.hasAccount()) {
            LoginActivity.start(getActivity());
        } else {
            if (AppUtils.isPaidType100()) {
                Toast.makeText(getActivity(), "您当前高级版未包含云同步服务，数据仅保存本地。\n您也可以升级云同步版同步数据", Toast.LENGTH_LONG).show();
                return;
            }
            // Checks run in this order: no chosen cloud plus the paid flag shows the cloud dialog;
            // "sync_auto" off posts sync_closed both as a toast and as a ToastEvent; type 1 with
            // isCloudUpgrade1Visible shows the dialog; App.isLocked shows the upgrade dialog.
            // Otherwise the activity updates its syncing state and SyncStrategy pulls, unless it
            // already reports available.
            int syncType = prefs.getInt("sync_type", 0);
            if (syncType == 0 && AppUtils.isPaidFlag()) {
                showSyncDialog();
            } else if (!prefs.getBoolean("sync_auto", true)) {
                Toast.makeText(getActivity(), R.string.sync_closed, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ToastEvent(getString(R.string.sync_closed)));
            } else if (syncType == 1 && AppUtils.isCloudUpgrade1Visible(getActivity())) {
                showSyncDialog();
            } else if (App.isLocked) {
                AppUtils.showUpgradeDialog(getActivity());
            } else {
                if (!SyncStrategy.create().isAvailable()) {
                    ((MainActivity) getActivity()).updateSyncingState();
                    SyncStrategy.create().pull(getActivity(), App.getInstance().getGson(), App.getInstance().getDatabase());
                }
            }
        }
    }

    /**
     * Stores the category and retitles the toolbar, where "un_known" uses the no_category string.
     * No reload happens here, so the list changes on the next fetch.
     */
    public void setCategory(String category) {
        this.category = category;
        if (StringUtils.equals(category, "un_known")) {
            prefs.edit().putString("category", "un_known").apply();
            ((MainActivity) getActivity()).setToolbarTitle(getActivity().getString(R.string.no_category));
        } else {
            prefs.edit().putString("category", category).apply();
            ((MainActivity) getActivity()).setToolbarTitle(category);
        }
    }

    /**
     * This setter and the day, tag and mode setters below only store the value; fetchData reads it
     * on its next run.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setDayFilter(int dayFilter) {
        this.dayFilter = dayFilter;
    }

    public void setTagFilter(String tagFilter) {
        this.tagFilter = tagFilter;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    /**
     * Entering select mode clears earlier selections and hides the add button. In both directions
     * the list reloads so rows gain or lose their selectable state.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (selectMode) {
            selectedUuids.clear();
            binding.addButton.setVisibility(View.GONE);
        } else {
            binding.addButton.setVisibility(View.VISIBLE);
        }
        dataLoader.setFlagsAndRun(false, false);
    }

    public void setShowContent(boolean showContent) {
        // Stored in preferences so onViewCreated restores it; fetchData passes it to every row.
        this.showContent = showContent;
        prefs.edit().putBoolean("show_content", showContent).apply();
    }

    public void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
        prefs.edit().putBoolean("show_hidden", showHidden).apply();
    }

    /**
     * Shows a banner with data.newVersion. Tapping the background stores
     * App.cloudConfig.newVersionCode under "n_v_c" and hides the banner; tapping the text hides it
     * and opens the upgrade dialog.
     */
    public void showNewVersion(CC data) {
        binding.titleText.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(data.newVersion);
        binding.backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().getPrefs().edit().putInt("n_v_c", App.cloudConfig.newVersionCode).apply();
                binding.titleText.setVisibility(View.GONE);
            }
        });
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.titleText.setVisibility(View.GONE);
                AppUtils.showUpgradeDialog(getActivity());
            }
        });
    }

    public void showDiscountTip() {

        // Runs only while the banner is hidden, so it does not replace one already on screen. Both
        // taps set "should_get_point" to false and hide the banner; the text tap also opens
        // ScoreFeedbackActivity with an account or PayActivity without one.
        if (binding.titleText.getVisibility() == View.GONE) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.backgroundImage.setVisibility(View.VISIBLE);
            binding.subtitleText.setText("您已经获得了立减优惠，点击查看");
            binding.subtitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefs.edit().putBoolean("should_get_point", false).apply();
                    binding.titleText.setVisibility(View.GONE);
                    if (AppUtils.hasAccount()) {
                        ScoreFeedbackActivity.start(getActivity());
                    } else {
                        PayActivity.start(getActivity());
                    }
                }
            });
            binding.backgroundImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefs.edit().putBoolean("should_get_point", false).apply();
                    binding.titleText.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The preference write matters because fetchData rereads "list_sort_type". The reload passes
     * noDiff, so the reordered list is rebound rather than diffed.
     */
    public void setSortType(int sortType) {
        AppLog.debug("ListFragment", "sort: " + sortType);
        this.sortType = sortType;
        prefs.edit().putInt("list_sort_type", sortType).apply();
        dataLoader.setFlagsAndRun(false, true);
    }

    /**
     * Outside mode 7 the adapter rows are scanned for the first diary row, a holder whose direct
     * superclass is ColorViewHolder, on the given day; a stored day of 0 falls back to the
     * creation time's day. A match is highlighted, scrolled to the top and rebound, and no match
     * changes nothing. In mode 7 the date becomes selectedDate and the list reloads.
     */
    public void scrollToDate(Calendar date) {
        if (listMode != 7) {
            int target = -1;
            List<ListItem> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                ListItem listItem = list.get(i);
                if (listItem.getViewType().getSuperclass() == ColorViewHolder.class) {
                    int day = 0;
                    Diary diary = (Diary) listItem.getData();
                    if (diary.getDayOfMonth() != 0) {
                        day = diary.getDayOfMonth();
                    } else {
                        day = new DateTime(diary.getCreateTime()).getDayOfMonth();
                    }
                    if (diary.getYear() == date.getYear() && diary.getMonthOfYear() == date.getMonth() && day == date.getDay()) {
                        target = i;
                        listItem.setHighlighted(true);
                        break;
                    }
                }
            }
            AppLog.debug("ListFragment", "target: " + target);
            if (target >= 0) {
                ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(target, 0);
                adapter.notifyItemChanged(target);
            }
        } else {
            selectedDate = new LocalDate(date.getTimeInMillis());
            dataLoader.setFlagsAndRun(false, true);
        }
    }

    public void scrollToTop() {
        // Does nothing while the fragment has no view, because binding would then hold a stale
        // layout.
        if (getView() != null) {
            ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Stores the calendar state and reloads. Before onViewCreated, dataLoader is still null: only
     * the fields change, and the first load picks them up.
     */
    public void updateCalendarState(boolean showCalendar, boolean calendarWeekMode, LocalDate pendingDate) {
        this.showCalendar = showCalendar;
        this.calendarWeekMode = calendarWeekMode;
        this.pendingDate = pendingDate;
        FlaggedTask loader = dataLoader;
        if (loader != null) {
            loader.setFlagsAndRun(false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sync button shows only with an account and isCloudUpgrade2Visible. With no cloud
        // chosen it opens the cloud dialog. For a chosen cloud, ViewUtils.setGone receives true
        // unless the type is 1 and isCloudUpgrade1Visible holds. Types 2, 3 and 4 without a stored
        // "jg_auth", "box_auth" or "c_auth" value turn it into a login or setup button for that
        // service. Each branch replaces the click listener set in onViewCreated.
        if (AppUtils.hasAccount() && AppUtils.isCloudUpgrade2Visible(getActivity())) {
            int syncType = prefs.getInt("sync_type", 0);
            if (syncType == 0) {
                binding.syncButton.setText(R.string.sync_remote);
                binding.syncButton.setVisibility(View.VISIBLE);
                binding.syncButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSyncDialog();
                    }
                });
            } else {
                binding.syncButton.setText(R.string.sync_remote);
                binding.syncButton.setVisibility(View.VISIBLE);
                ViewUtils.setGone(binding.syncButton, !((syncType == 1) && AppUtils.isCloudUpgrade1Visible(getActivity())));
                binding.syncButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSyncDialog();
                    }
                });
                if (syncType == 2 && StringUtils.isEmpty(prefs.getString("jg_auth", ""))) {
                    binding.syncButton.setVisibility(View.VISIBLE);
                    binding.syncButton.setText(R.string.login_jgy);
                    binding.syncButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SyncActivity.launch(getActivity(), 1, false);
                        }
                    });
                } else if (syncType == 3 && StringUtils.isEmpty(prefs.getString("box_auth", ""))) {
                    binding.syncButton.setVisibility(View.VISIBLE);
                    binding.syncButton.setText(R.string.login_box);
                    binding.syncButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SyncActivity.launch(getActivity(), 2, false);
                        }
                    });
                } else if (syncType == 4 && StringUtils.isEmpty(prefs.getString("c_auth", ""))) {
                    binding.syncButton.setVisibility(View.VISIBLE);
                    binding.syncButton.setText("设置WebDAV同步");
                    binding.syncButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebDavActivity.start(getActivity());
                        }
                    });
                }
            }

        } else {
            binding.syncButton.setVisibility(View.GONE);
        }
    }

    /**
     * After login the list reloads and scrolls to the top, and a paid user with no chosen cloud is
     * asked to pick one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        AppLog.debug("ListFragment", "LoginSuccessEvent: ");
        dataLoader.setFlagsAndRun(true, false);
        if (prefs.getInt("sync_type", 0) == 0 && AppUtils.isPaidFlag()) {
            showSyncDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSyncTip(ShowSyncTipEvent event) {
        showPremiumDialog();
    }

    /**
     * Reloads only when the sync reports changes, scrolling as the event asks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent event) {
        AppLog.debug("ListFragment", "SyncSuccessEvent: ");
        if (event.changed) {
            dataLoader.setFlagsAndRun(event.scrollToTop, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFabPosition(UpdateFabPositionEvent event) {
        applyFabPosition();
    }

    private void showPremiumDialog() {

        new MaterialAlertDialogBuilder(getActivity()).setView(new SyncView(getActivity()))
                .setPositiveButton(R.string.need_premium, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayActivity.start(getActivity());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();

    }

    /**
     * The reload recomputes isStorageFull, so the pay banner appears on top once the limit is
     * exceeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStorageEvent(StorageFullEvent event) {
        // refresh view
        dataLoader.setFlagsAndRun(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        AppLog.debug("ListFragment", "LogoutSuccessEvent: ");
        dataLoader.setFlagsAndRun(false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ConfigChangedEvent event) {
        // The event's configChanged value becomes noDiff, so a configuration change rebinds every
        // row.
        dataLoader.setFlagsAndRun(event.scrollToTop, event.configChanged);
        if (!prefs.getBoolean("night", false)) {
            prefs.contains("background_color");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Consumes every menu item; action_copy only shows a toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_copy) {
            Toast.makeText(getActivity(), "copy", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Ignored unless the fragment is resumed. The set keeps each UUID once, and the activity's
     * counter updates without a reload.
     */
    public void toggleSelect(Diary diary, boolean isChecked) {
        if (isResumed()) {
            if (!isChecked && selectedUuids.contains(diary.getUuid())) {
                selectedUuids.remove(diary.getUuid());
            } else if (isChecked) {
                selectedUuids.add(diary.getUuid());
            }
            ((MainActivity) getActivity()).setSelectedCount(selectedUuids.size());
        }
    }

    /**
     * Works only on rows currently in the adapter, so in mode 7 or during a limited fetch it
     * covers just the listed diaries. The reload then redraws rows with their new state.
     */
    public void selectAll(boolean selected) {
        this.allSelected = selected;
        selectedUuids.clear();
        if (selected) {
            for (ListItem item : adapter.getData()) {
                if (item.getViewType().getSuperclass() == ColorViewHolder.class) {
                    selectedUuids.add(((Diary) item.getData()).getUuid());
                }
            }
        }
        ((MainActivity) getActivity()).setSelectedCount(selectedUuids.size());
        dataLoader.setFlagsAndRun(false, false);
    }

    /**
     * Flips the hidden flag on the given object, marks it unsynced with a new update time and
     * saves it; the list reloads once the save emits.
     */
    private void toggleLock(Diary diary) {
        diary.setIsHidden(!diary.getIsHidden());
        diary.setIsSynced(false);
        diary.setUpdateTime(System.currentTimeMillis());
        App.getInstance().getDatabase()
                .saveDiaryAsync(diary)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Diary>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        AppLog.error("ListFragment", "lock error", error);
                    }

                    @Override
                    public void onNext(Diary diary) {
                        dataLoader.request();
                    }
                });
    }

    /**
     * Runs softDeleteDiaryWithHistory on the io scheduler, then reloads without scrolling.
     */
    private void deleteDiary(Diary diary) {
        App.getInstance().getDatabase()
                .softDeleteDiaryWithHistory(diary.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        dataLoader.setFlagsAndRun(false, false);
                    }
                });
    }

    private void showDiaryMenu(Diary diary) {
        // When shouldShowPayDialog is false, PrivacyActivity opens instead of the menu. The item
        // order fixes the switch: 0 copy, 1 hide or unhide, 2 selection bar, 3 pin or unpin, 4
        // recycle. top is true for an unpinned diary, so choice 3 pins it and unpins a pinned one.
        if (!AppUtils.shouldShowPayDialog()) {
            PrivacyActivity.start(getActivity());
            return;
        }
        final boolean top = (diary.getTop() == 0);
        new MaterialAlertDialogBuilder(getActivity())
                .setItems(new String[]{
                                getString(R.string.copy_content),
                                diary.getIsHidden() ? getString(R.string.set_normal_diary) : getString(R.string.set_sec_diary),
                                getString(R.string.multi_select),
                                (diary.getTop() != 0) ? getString(R.string.cancel_top) : getString(R.string.top),
                                getString(R.string.move_to_recycle)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        copyContent(diary);
                                        break;
                                    case 1:
                                        toggleLock(diary);
                                        break;
                                    case 2:
                                        openDrawer();
                                        break;
                                    case 3:
                                        setTop(diary, top);
                                        break;
                                    case 4:
                                        deleteDiary(diary);
                                        break;
                                }
                            }
                        }
                ).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDiaryEvent(DiaryCloneEvent event) {
        // A DiaryCloneEvent opens the long-press menu only while "long_click_delete" is on
        // (default true), the fragment is resumed and no sync reports available.
        if (prefs.getBoolean("long_click_delete", true)) {
            if (isResumed()) {
                if (SyncStrategy.create().isAvailable()) {
                    Toast.makeText(getActivity(), "正在同步中，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                showDiaryMenu(event.diary);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent paySuccessEvent) {
        // After a payment of type 16, a user on cloud type 1 with isCloudUpgrade1Visible sees the
        // cloud dialog again.
        if (paySuccessEvent.type == 16 && prefs.getInt("sync_type", 0) == 1 && AppUtils.isCloudUpgrade1Visible(getActivity())) {
            showSyncDialog();
        }
    }

    private void setTop(Diary diary, boolean isTop) {
        // Rereads the diary by UUID and stores the current time as its top value to pin it, or 0
        // to unpin. It then marks the diary unsynced and reloads; any nonzero top puts the row
        // into the pinned group.
        App.getInstance().getDatabase().observeDiaryByUuid(diary.getUuid()).doOnNext(new Action1<Diary>() {
            @Override
            public void call(Diary diary) {
                if (diary != null) {
                    diary.setTop(isTop ? System.currentTimeMillis() : 0);
                    diary.setIsSynced(false);
                    diary.setUpdateTime(System.currentTimeMillis());
                    App.getInstance().getDatabase().updateDiary(diary);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Diary>() {
            @Override
            public void call(Diary diary) {
                dataLoader.request();
            }
        });
    }

    private void openDrawer() {
        ((MainActivity) getActivity()).showSelectionBar();

    }

    private void copyContent(Diary diary) {
        // Copies the raw content, without the title, as plain text labelled "diary_content".
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("diary_content", diary.getContent());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), R.string.copy_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Diary rows and month headers match by key. The month header reuses its first diary's UUID,
     * but the type check keeps it from matching that diary's row. Memory, pay, day, date and
     * one-day-end rows match any row of the same class. Every other row type never matches, so it
     * is removed and reinserted on each diffed reload.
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
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            if((oldList.get(oldItemPosition).getViewType().getSuperclass() == ColorViewHolder.class &&
                    newList.get(newItemPosition).getViewType().getSuperclass() == ColorViewHolder.class) ||
                    oldList.get(oldItemPosition).getViewType() == DateSimpleViewHolder.class &&
                            newList.get(newItemPosition).getViewType() == DateSimpleViewHolder.class){
                return oldList.get(oldItemPosition).getKey().equals(newList.get(newItemPosition).getKey());
            }else{
                if(oldList.get(oldItemPosition).getViewType().equals(MemoryViewHolder.class) &&
                        newList.get(newItemPosition).getViewType().equals(MemoryViewHolder.class)){
                    return true;
                }
                if(oldList.get(oldItemPosition).getViewType().equals(PayViewHolder.class) &&
                        newList.get(newItemPosition).getViewType().equals(PayViewHolder.class)){
                    return true;
                }
                if(oldList.get(oldItemPosition).getViewType().equals(DayViewHolder.class) &&
                        newList.get(newItemPosition).getViewType().equals(DayViewHolder.class)){
                    return true;
                }
                if(oldList.get(oldItemPosition).getViewType().equals(DateViewHolder.class) &&
                        newList.get(newItemPosition).getViewType().equals(DateViewHolder.class)){
                    return true;
                }
                if(oldList.get(oldItemPosition).getViewType().equals(DiaryOneDayEndVH.class) &&
                        newList.get(newItemPosition).getViewType().equals(DiaryOneDayEndVH.class)){
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Diary rows, month headers and the date header compare with ListItem.equals. Memory
            // and day rows are always reported changed and rebound, while pay and end rows count
            // as unchanged.
            if((oldList.get(oldItemPosition).getViewType().getSuperclass() == ColorViewHolder.class &&
                    newList.get(newItemPosition).getViewType().getSuperclass() == ColorViewHolder.class) ||
                    oldList.get(oldItemPosition).getViewType().equals(DateSimpleViewHolder.class) &&
                            newList.get(newItemPosition).getViewType().equals(DateSimpleViewHolder.class)){
                return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
            }else{
                if(oldList.get(oldItemPosition).getViewType().equals(MemoryViewHolder.class) &&
                        newList.get(newItemPosition).getViewType().equals(MemoryViewHolder.class)){
                    return false;
                }
                if(oldList.get(oldItemPosition).getViewType().equals(PayViewHolder.class) &&
                        newList.get(newItemPosition).getViewType().equals(PayViewHolder.class)){
                    return true;
                }
                if(oldList.get(oldItemPosition).getViewType().equals(DayViewHolder.class) &&
                        newList.get(newItemPosition).getViewType().equals(DayViewHolder.class)){
                    return false;
                }
                if(oldList.get(oldItemPosition).getViewType().equals(DateViewHolder.class) &&
                        newList.get(newItemPosition).getViewType().equals(DateViewHolder.class)){
                    return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
                }
                if(oldList.get(oldItemPosition).getViewType().equals(DiaryOneDayEndVH.class) &&
                        newList.get(newItemPosition).getViewType().equals(DiaryOneDayEndVH.class)){
                    return true;
                }
                return false;
            }
        }
    }
}
