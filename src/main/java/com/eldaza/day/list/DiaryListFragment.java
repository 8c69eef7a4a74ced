/*
 * Shows the diary list in a RecyclerView and turns user actions and EventBus events into reloads
 * of it. Every reload goes through the FlagTask in refresher, which runs loadDiaries. That method
 * reads diaries from DiaryRepository and filters them by search keywords, or by hidden state and
 * category. It then groups them under month headers with an optional day-count tag and memory
 * item, and diffs them against the adapter's current items before showing them. Display model,
 * category, hidden and content visibility, sort order and the pinned diary live in fields and
 * default SharedPreferences, and several setters only store a value for the next reload to read.
 * The views, preferences, injected repository and refresher are all set up in onViewCreated, and
 * the EventBus registration made there is undone in onDestroyView.
 */
package com.eldaza.day.list;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ak;
import android.text.TextUtils;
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
import android.widget.Toast;

import cn.bmob.v3.BmobUser;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseFragment;
import com.eldaza.day.event.DeleteDiaryEvent;
import com.eldaza.day.event.LoginSuccessEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.RefreshEvent;
import com.eldaza.day.event.SyncCancelEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.Notice;
import com.eldaza.day.data.remote.User;
import com.eldaza.day.databinding.ListFragmentBinding;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.extra.recycler.ItemDataFactory;
import com.eldaza.day.extra.recycler.PagingFlags;
import com.eldaza.day.extra.recycler.TouchSlopScrollListener;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.pay.TextIntroActivity;
import com.eldaza.day.record.RecordActivity;
import com.eldaza.day.sync.SyncStrategy;
import com.eldaza.day.util.AppUtils;
import com.eldaza.day.util.DisplayUtils;
import com.eldaza.day.util.LogUtil;
import com.eldaza.day.util.SpanUtils;
import com.yalantis.taurus.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiaryListFragment extends BaseFragment {

    private static final String TAG = "ListFragment";

    /**
     * Loaded from R.array.memory_items in onViewCreated; loadDiaries reads entry gap - 1 for a
     * month gap found in the memory set, so a gap of 3 takes entry 2.
     */
    private static String[] memoryItems;

    private ListFragmentBinding binding;
    @Inject
    DiaryRepository diaryRepo;
    @Inject
    com.google.a.f_2 driveService;
    /**
     * Assigned on the first reload from inside loadDiaries and never reassigned, so memory
     * matching keeps using the value taken at that first load.
     */
    org.b.a.n today;

    /**
     * Holds the filtered list from the latest reload, before it is grouped into items.
     */
    public List<Diary> diaries;
    /**
     * First diary of the latest filtered list, or null when that list is empty; the FAB long press
     * opens it.
     */
    private Diary firstDiary;

    private DiaryAdapter adapter;
    private PagingFlags pagingHelper;
    /**
     * Created in onViewCreated; its runnable calls loadDiaries with its selectedFlag and
     * lockedFlag as the scrollToTop and reset arguments, and finishRefresh calls complete on it.
     */
    public FlagTask refresher;
    /**
     * Built in the item-mapping step of loadDiaries from the adapter's old items and the new ones,
     * then applied to the adapter in onNext.
     */
    private android.support.v7.g.b_2.b_3 diffResult;

    private SharedPreferences prefs;
    private boolean showHidden = false;
    private boolean showContent = true;
    private String category = "";
    private String searchKeyword = "";
    private boolean fabExpanded = false;
    /**
     * Display model: 4 picks grid holders and month headers, 2 cover holders, 3 month holders, any
     * other value the default holders; read from the model preference, but setModel does not write
     * it back.
     */
    private int model = 1;
    private int selectedIndex = -1;

    // edit
    private boolean multiSelect = false;
    public boolean selectAll = false;
    /**
     * Keyed by diary uuid; filled by updateSelection and setSelectAll, cleared on entering
     * multi-select, and read by loadDiaries to mark items as checked.
     */
    public Set<String> selectedIds = new android.support.v4.h.b_2<>();

    // sort by time
    public boolean sortByTime = true;

    /**
     * Copies only the content text, not the title, as a plain-text clip labelled diary_content,
     * then confirms with a toast.
     */
    private void copyDiary(Diary diary) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("diary_content", diary.getContent());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), R.string.copy_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * The arguments bundle stays empty; all settings come from preferences in onViewCreated.
     */
    public static DiaryListFragment newInstance() {
        Bundle args = new Bundle();
        DiaryListFragment fragment = new DiaryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Flips the hidden flag, marks the diary unsynced and stamps the current time as its update
     * time before saving. The list reloads only after the save emits the stored diary; a failure
     * is only logged.
     */
    private void toggleHidden(Diary diary) {
        diary.setIsHidden(!diary.getIsHidden());
        diary.setIsSynced(false);
        diary.setUpdateTime(System.currentTimeMillis());
        diaryRepo.saveDiary(diary)
                .a(l.a.b.a_2.a())
                .a(new l.f_2<Diary>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logErrorWithThrowable(TAG, "lock error", e);
                    }

                    @Override
                    public void onNext(Diary data) {
                        refresher.refresh();
                    }
                });
    }

    /**
     * Only one pinned diary exists: its uuid is kept under top_id, so pinning another diary
     * replaces it and unpinning removes the key. loadDiaries moves the matching item to the head
     * of the list.
     */
    private void setTop(Diary diary, boolean top) {
        if (top) {
            prefs.edit().putString("top_id", diary.getUuid()).apply();
        } else {
            prefs.edit().remove("top_id").apply();
        }
        refresher.refresh();
    }


    /**
     * Asks for confirmation first. With a signed-in user the diary is only marked through
     * markDeleted; without one it is removed with delete. Both paths toast and reload after the
     * repository call emits.
     */
    private void confirmDelete(Diary diary) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(R.string.delete_desc)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (BmobUser.getCurrentUser(User.class) != null) {   // remote
                            LogUtil.logInfo(TAG, "fake delete: " + diary.getUuid());
                            diaryRepo.markDeleted(diary.getId())
                                    .b(l.g.a_2.e())
                                    .a(l.a.b.a_2.a())
                                    .b(new l.c.b_2<Diary>() {
                                        @Override
                                        public void call(Diary diary) {
                                            Toast.makeText(getContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
                                            refresher.refresh();
                                        }
                                    });
                        } else {   // local
                            LogUtil.logInfo(TAG, "real delete: " + diary.getUuid());
                            diaryRepo.delete(diary.getId())
                                    .b(l.g.a_2.e())
                                    .a(l.a.b.a_2.a())
                                    .b(new l.c.b_2<Void>() {
                                        @Override
                                        public void call(Void aVoid) {
                                            Toast.makeText(getContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
                                            refresher.refresh();
                                        }
                                    });
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The five entries have fixed positions that the switch below depends on: copy, hidden toggle,
     * multi-select, pin toggle, delete. Entries 1 and 3 change wording with the diary's current
     * state.
     */
    private void showDiaryMenu(Diary diary) {

        String[] items = new String[5];
        items[0] = getString(R.string.copy_content);
        if (diary.getIsHidden()) {
            items[1] = getString(R.string.set_normal_diary);
        } else {
            items[1] = getString(R.string.set_sec_diary);
        }
        items[2] = getString(R.string.multi_select);

        // Captured for the click handler: true when this diary is not the pinned one, so choosing
        // entry 3 pins it, and false so that it unpins.
        boolean topChoice;
        String topId = prefs.getString("top_id", "");
        if (StringUtils.equals(topId, diary.getUuid())) {
            items[3] = getString(R.string.cancel_top);
            topChoice = false;
        } else {
            items[3] = getString(R.string.top);
            topChoice = true;
        }
        items[4] = getString(R.string.delete);

        new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        copyDiary(diary);
                        break;
                    case 1:
                        toggleHidden(diary);
                        break;
                    case 2:
                        // The multi-select entry asks MainActivity to show its selection bar.
                        openMainDrawer();
                        break;
                    case 3:
                        setTop(diary, topChoice);
                        break;
                    case 4:
                        confirmDelete(diary);
                        break;
                }
            }
        }).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the binding; every later view access in this class goes through it.
        binding = (ListFragmentBinding) android.a.e_2.a(inflater, R.layout.fragment_list, container, false);
        return binding.d();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDiaryEvent(DeleteDiaryEvent event) {
        // The menu opens only when the long_click_delete preference is on (default true) and the
        // fragment is resumed.
        if (prefs.getBoolean("long_click_delete", true) && isResumed()) {
            showDiaryMenu(event.diary);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        LogUtil.logVerbose(TAG, "LoginSuccessEvent: ");
        // Login reloads and scrolls to the top without a reset, so the diff path is used; logout
        // reloads without scrolling.
        refresher.refresh(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        LogUtil.logVerbose(TAG, "LogoutSuccessEvent: ");
        refresher.refresh(false, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_copy:
                Toast.makeText(getActivity(), "copy", Toast.LENGTH_SHORT).show();
                break;
        }
        // Reports every item as handled; only action_copy shows a toast.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        LogUtil.logVerbose(TAG, "onRefreshEvent: ");
        // Passes the event's scrollToTop and reset flags straight to the refresher.
        refresher.refresh(event.scrollToTop, event.reset);

        if (!prefs.getBoolean("night", false) && prefs.contains("background_color")) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent event) {
        LogUtil.logVerbose(TAG, "SyncSuccessEvent: ");
        // Reloads only when the sync reports a change.
        if (event.changed) {
            refresher.refresh(false, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        // Injection fills diaryRepo and driveService, which the refresher and the pull-to-refresh
        // handler use.
        getApp().getAppComponent().inject(this);

        pagingHelper = new PagingFlags();

        // prefs has to be set before updateFabIcon and the first reload, both of which read it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        showContent = prefs.getBoolean("show_content", true);
        showHidden = prefs.getBoolean("show_hidden", false);
        category = prefs.getString("category", "");
        category = prefs.getString("category", "");
        model = prefs.getInt("model", 1);
        memoryItems = getResources().getStringArray(R.array.memory_items);
        // A custom background color applies only outside night mode and only when the
        // background_color key is present.
        if (!prefs.getBoolean("night", false) && prefs.contains("background_color")) {
            binding.recyclerView.setBackgroundColor(Color.parseColor(prefs.getString("background_color", "#F8F8F8")));
        }

        updateFabIcon(fabExpanded);
        binding.pullToRefresh.setOnRefreshListener(new PullToRefreshView.a_2() {
            @Override
            public void a() {
                // The spinner stops at once. Each pull then takes the first matching branch: sync
                // enabled (sync_ing toast), no signed-in user (open login), auto sync off (toast
                // and post SyncCancelEvent), network available (start performSync), else a
                // top-anchored no-network toast.
                binding.pullToRefresh.setRefreshing(false);
                if (SyncStrategy.create().isSyncEnabled()) {
                    Toast.makeText(getActivity(), R.string.sync_ing, Toast.LENGTH_SHORT).show();
                } else if (BmobUser.getCurrentUser(User.class) == null) {
                    LoginActivity.start(getActivity());
                } else if (!prefs.getBoolean("sync_auto", true)) {
                    Toast.makeText(getActivity(), R.string.sync_closed, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new SyncCancelEvent(getString(R.string.sync_closed)));
                } else if (AppUtils.isNetworkAvailable(getActivity())) {
                    if (!SyncStrategy.create().isSyncEnabled()) {
                        ((MainActivity) getActivity()).updateSyncStatus();
                    }
                    SyncStrategy.create().performSync(getApp(), driveService, diaryRepo);
                } else {
                    Toast makeText = c.a.a.b_2.a(getActivity(),
                            getString(R.string.no_network), 1000, false);
                    // Moves the toast to the top, offset by the toast_margin_top dimension.
                    makeText.setGravity(Gravity.TOP, 0, getResources()
                            .getDimensionPixelOffset(R.dimen.toast_margin_top));
                    makeText.show();
                }
            }
        });

        // Plays when the adapter is first attached, where onNext schedules it.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_anim_recycler);
        binding.recyclerView.setLayoutAnimation(controller);

        adapter = new DiaryAdapter();

        // A single-column grid; selectDate, scrollToTop and onNext cast this manager to
        // LinearLayoutManager, which GridLayoutManager extends.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        binding.recyclerView.setItemAnimator(new ak());
        binding.recyclerView.setEmptyView(binding.tvEmpty);
        binding.recyclerView.setHasFixedSize(true);

        // view type -> max recycled views
        RecyclerView.m recycledViewPool = new RecyclerView.m();
        recycledViewPool.a(-1, 1);
        recycledViewPool.a(0, 6);
        recycledViewPool.a(1, 1);
        recycledViewPool.a(11, 10);
        recycledViewPool.a(12, 10);
        recycledViewPool.a(13, 10);
        recycledViewPool.a(14, 10);
        binding.recyclerView.setRecycledViewPool(recycledViewPool);

        // Scrolling down or past the top switches the FAB to its scroll-up state, and scrolling up
        // switches it back to add. A load-more callback reloads only when pagingHelper allows it.
        binding.recyclerView.a(new TouchSlopScrollListener(getContext()) {
            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                updateFabIcon(true);
            }

            @Override
            public void onScrolledUpBy(int dy) {
                super.onScrolledUpBy(dy);
                updateFabIcon(false);
            }

            @Override
            public void onScrolledPastTop() {
                super.onScrolledPastTop();
                updateFabIcon(true);
            }

            @Override
            public void onLoadMore() {
                if (pagingHelper.canLoadMore()) {
                    refresher.refresh();
                }
            }
        });

        binding.fastscroll.a(binding.recyclerView);

        // In the expanded state the FAB scrolls to the top and resets its icon. Otherwise it opens
        // RecordActivity for the calendar's selected date, or with 0L when the calendar is hidden,
        // passing the current category.
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabExpanded) {
                    updateFabIcon(false);
                    scrollToTop();
                } else {
                    MainActivity activity = ((MainActivity) getActivity());
                    if (activity.isCalendarVisible()) {
                        com.prolificinteractive.materialcalendarview.b_2 day = activity.getSelectedDate();
                        org.b.a.b_2 dateTime = new org.b.a.b_2(day.e());
                        RecordActivity.startForDate(getActivity(), dateTime.c(), category);
                    } else {
                        RecordActivity.startForDate(getActivity(), 0L, category);
                    }
                }
            }
        });
        // Long press reopens the first diary of the latest list and does nothing when that list
        // was empty.
        binding.fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (firstDiary != null) {
                    RecordActivity.startForDiary(getActivity(), firstDiary);
                }
                return true;
            }
        });

        refresher = new FlagTask(new Runnable() {
            @Override
            public void run() {
                // Skips loading once the fragment has no activity.
                if (getActivity() != null) {
                    loadDiaries(true, refresher.selectedFlag, refresher.lockedFlag);
                }
            }
        });
        // First load of the list.
        refresher.refresh();

        // showTextAd and showNotice share tvNotice, so whichever runs later decides its text and
        // click action.
        showTextAd();
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * Ignored unless resumed. Unchecking removes the uuid and checking adds it; a set holds each
     * uuid once, so the count shown in MainActivity is the number of distinct selections.
     */
    public void updateSelection(Diary diary, boolean checked) {
        if (isResumed()) {
            if (!checked && selectedIds.contains(diary.getUuid())) {
                selectedIds.remove(diary.getUuid());
            } else if (checked) {
                selectedIds.add(diary.getUuid());
            }
            ((MainActivity) getActivity()).showSelectedCount(selectedIds.size());
        }
    }

    /**
     * Filters run in order: type 2 notices skip paid users, and type 1 notices skip signed-in
     * users. A missing activity, a hidden notice, a versionCode below 1517 or an id already stored
     * under notice_id also stop it. Otherwise the show time goes to notice_time and the title
     * appears in tvNotice.
     */
    public void showNotice(final Notice notice) {

        // not show hint
        if (notice.getType() == 2 && prefs.getBoolean("isPayed", false)) {
            return;
        }

        if (notice.getType() == 1 && BmobUser.getCurrentUser(User.class) != null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (!notice.isVisible() || notice.getVersionCode() < 1517 || StringUtils.equals(prefs.getString("notice_id", ""), notice.getObjectId())) {
            return;
        }

        LogUtil.logVerbose(TAG, "getNotice: " + notice.toString());

        // update show notice time
        prefs.edit().putLong("notice_time", System.currentTimeMillis()).apply();
        binding.tvNotice.setVisibility(View.VISIBLE);
        binding.tvNotice.setText(notice.getTitle());
        binding.tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // update notice id
                prefs.edit().putString("notice_id", notice.getObjectId()).apply();
                // Because the id was just stored, this notice fails the notice_id check on later
                // calls.
                binding.tvNotice.setVisibility(View.GONE);

                // In the China region the description opens in a dialog that outside touches don't
                // dismiss, with a link button only when a URL is present; elsewhere the store
                // listing for this app opens.
                if (AppUtils.isChinaRegion()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.detail)
                            .setMessage(notice.getDesc());
                    if (!StringUtils.isEmpty(notice.getUrl())) {
                        builder.setPositiveButton(R.string.turn_to, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(notice.getUrl()));
                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, null);
                    } else {
                        builder.setPositiveButton(R.string.i_know, null);
                    }
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Lists the apps able to handle the market URI; with none, a toast replaces
                    // the launch.
                    List<ResolveInfo> marketInfoList = getActivity().getPackageManager().queryIntentActivities(marketIntent, 0);

                    //无谷歌商店
                    if (marketInfoList.size() == 0) {
                        Toast.makeText(getActivity(), R.string.no_store, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    getActivity().startActivity(marketIntent);
                }
            }
        });
    }

    /**
     * Scans the adapter's items for diary rows (holders whose direct superclass is DiaryItemBase)
     * and stops at the first whose year, month minus one and day match the calendar day's three
     * values. A diary with day 0 takes its day from a date built on its create time. The match is
     * checked, scrolled to the top and its index passed to the adapter; with no match target stays
     * -1 and nothing moves.
     */
    public void selectDate(com.prolificinteractive.materialcalendarview.b_2 day) {
        int target = -1;
        List<ItemData> temp = adapter.getItems();
        for (int i = 0; i < temp.size(); i++) {
            ItemData d = temp.get(i);
            if (d.getHolderClass().getSuperclass() == DiaryItemBase.class) {
                Diary diary = (Diary) d.getContent();
                int dayOfMonth = diary.getDayOfMonth();
                if (diary.getDayOfMonth() == 0) {
                    org.b.a.b_2 dateTime = new org.b.a.b_2(diary.getCreateTime());
                    dayOfMonth = dateTime.i();
                }
                if (diary.getYear() == day.b() && (diary.getMonthOfYear() - 1) == day.c() && dayOfMonth == day.d()) {
                    d.setCheck(true);
                    target = i;
                    break;
                }
            }
        }
        LogUtil.logVerbose(TAG, "target: " + target);
        if (target >= 0) {
            ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).b(target, 0);
            adapter.d(target);
        }
    }

    /**
     * Stores and persists only; the list changes on the next reload.
     */
    public void setCategory(String category) {
        this.category = category;
        prefs.edit().putString("category", category).apply();
    }

    /**
     * Stores and persists only; the list changes on the next reload.
     */
    public void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
        prefs.edit().putBoolean("show_hidden", showHidden).apply();
    }

    /**
     * Builds and shows the list. It reads preferences, flattens the repository's list into single
     * diaries, filters them and collects them back into a list. It then maps that list to header,
     * diary and memory items, diffs them against the adapter and delivers them to onNext.
     * scrollToTop scrolls after delivery and reset skips the diff.
     */
    public void loadDiaries(boolean isRefresh, boolean scrollToTop, boolean reset) {

        int fontSize = prefs.getInt("key_font_size", 16);
        // Memory items need list_memory on and isPayed true; the chosen month gaps default to the
        // memory_items_default array.
        boolean showMemory = prefs.getBoolean("list_memory", true) && prefs.getBoolean("isPayed", false);
        Set<String> memorySet = prefs.getStringSet("list_memory_custom", new HashSet<>(Arrays.asList(getResources().getStringArray(R.array.memory_items_default))));
        // list_lines is stored as a string, so "5" gives 5 lines; -1 means no limit and becomes
        // Integer.MAX_VALUE.
        int maxLines = Integer.valueOf(prefs.getString("list_lines", "5"));
        sortByTime = prefs.getBoolean("list_sort", true);
        if (maxLines == -1) {
            maxLines = Integer.MAX_VALUE;
        }
        // Night mode reads its own color key; both keys default to an empty string.
        final String contentColor = prefs.getBoolean("night", false) ? prefs.getString("key_font_color_night", "") : prefs.getString("key_font_color", "");

        // Grid model 4 gets only the 44dp bottom padding; every other model also gets 5dp on top.
        switch (model) {
            case 4:
                binding.recyclerView.setPadding(0, 0, 0, (int) DisplayUtils.dpToPx(getActivity(), 44));
                break;
            default:
                binding.recyclerView.setPadding(0, (int) DisplayUtils.dpToPx(getActivity(), 5), 0, (int) DisplayUtils.dpToPx(getActivity(), 44));
                break;
        }

        // Read once per load; the matching diary is moved to index 0 below.
        String topId = prefs.getString("top_id", "");

        // Search text is split on spaces, so "rain walk" gives two keywords, each of which must
        // match.
        final String[] keywords = StringUtils.split(searchKeyword, " ");
        final int lineLimit = maxLines;
        diaryRepo.loadDiaries(sortByTime)
                .c(new l.c.e_2<List<Diary>, l.e_2<Diary>>() {
                    @Override
                    public l.e_2<Diary> call(List<Diary> d) {
                        return l.e_2.a(d);
                    }
                })
                .b(new l.c.e_2<Diary, Boolean>() {
                    @Override
                    public Boolean call(Diary d) {
                        boolean result = true;
                        // With a keyword, every term must occur, ignoring case, in content or
                        // title, and hidden state and category are not checked; contentChar gets
                        // each term colored with colorTextSearch. Without a keyword, contentChar
                        // is cleared, hidden diaries pass only when showHidden is on, and a
                        // non-empty category must equal the diary's type.
                        if (!StringUtils.isEmpty(searchKeyword)) {
                            d.contentChar = d.getContent();
                            for (String k : keywords) {
                                result = result && (StringUtils.containsIgnoreCase(d.getContent(), k) || StringUtils.containsIgnoreCase(d.getTitle(), k));
                                if (!StringUtils.isBlank(d.getContent())) {
                                    d.contentChar = TextUtils.replace(d.contentChar, new String[]{k}, new CharSequence[]{
                                            SpanUtils.concatSpans(SpanUtils.colored(android.support.v4.content.a_2.c(getActivity(), R.color.colorTextSearch), k)
                                            )});
                                }
                            }
                        } else {
                            d.contentChar = null;
                            if (showHidden || !d.getIsHidden()) {
                                result = true;
                            } else {
                                result = false;
                            }
                            if (!StringUtils.isEmpty(category) && !StringUtils.equals(StringUtils.defaultString(category), StringUtils.defaultString(d.getType()))) {
                                result = false;
                            }
                        }
                        return result;
                    }
                })
                .g()
                .d(new l.c.e_2<List<Diary>, List<ItemData>>() {

                    // These fields belong to a mapper object created anew on each loadDiaries
                    // call, so grouping state starts from zero on every load.
                    ItemData<Diary> header;
                    int groupYear = 0;
                    int groupMonth = 0;
                    int groupCount = 0;
                    int dayCount = 0;
                    boolean needDayHeader = true;
                    org.b.a.n lastDate;

                    // month memory data
                    Diary monthSample;
                    String monthName;
                    int monthIndex;

                    @Override
                    public List<ItemData> call(List<Diary> list) {
                        // Day counting applies only with no category, no search and record_feature
                        // off.
                        needDayHeader = StringUtils.isEmpty(category) && StringUtils.isEmpty(searchKeyword) && !prefs.getBoolean("record_feature", false);
                        if (today == null) {
                            today = org.b.a.n.a();
                        }
                        diaries = list;
                        List<ItemData> items = new ArrayList<>();
                        if (CollectionUtils.size(list) > 0) {
                            firstDiary = list.get(0);
                        } else {
                            firstDiary = null;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            Diary data = list.get(i);

                            Diary d = null;
                            try {
                                d = data.clone();
                            } catch (CloneNotSupportedException e) {
                                throw l.b.b_2.a(e);
                            }
                            final int year = d.getYear();
                            final int month = d.getMonthOfYear();

                            // A header starts whenever year or month differs from the previous
                            // diary's. Grouping therefore relies on same-month diaries sitting
                            // next to each other: a month that reappears after another gets a
                            // second header. Model 4 uses MonthHeaderHolder, others
                            // DateHeaderHolder2.
                            if (groupYear != year || groupMonth != month) {
                                header = ItemDataFactory.create(d);
                                switch (model) {
                                    case 4:
                                        header.setHolderClass(MonthHeaderHolder.class);
                                        break;
                                    default:
                                        header.setHolderClass(DateHeaderHolder2.class);
                                        break;
                                }
                                header.addTo(items);
                                groupYear = year;
                                groupMonth = month;
                                groupCount = 0;
                            }
                            groupCount++;
                            // The header's type ends up as its group's size: three diaries in one
                            // month leave it at 3.
                            header.setType(groupCount);

                            // dayGap comes from the diary's create time and lastDate, which starts
                            // at now. While it stays at most 1, a first diary or a gap of exactly
                            // 1 bumps dayCount and moves lastDate. A larger gap ends counting for
                            // this load, and if nothing was counted, the gap itself becomes the
                            // tag. Gaps 0, 1, 1, 3 tag the header "3"; a first gap of 4 tags it
                            // "4" with check off.
                            if (sortByTime && needDayHeader) {
                                if (lastDate == null) {
                                    lastDate = org.b.a.n.a();
                                }
                                org.b.a.n created = new org.b.a.n(d.getCreateTime());
                                org.b.a.g_2 days = org.b.a.g_2.a(created, lastDate);
                                int dayGap = days.c();
                                LogUtil.logVerbose(TAG, "days: " + dayGap);

                                // The tag goes on the first header in items, found by holder
                                // class, since a pinned diary may already sit at index 0.
                                ItemData target = items.get(0);
                                for (ItemData ip : items) {
                                    if (ip.getHolderClass() == DateHeaderHolder2.class || ip.getHolderClass() == MonthHeaderHolder.class) {
                                        target = ip;
                                        break;
                                    }
                                }
                                if (dayGap <= 1) {
                                    if (dayCount == 0 || dayGap == 1) {
                                        dayCount++;
                                        lastDate = created;
                                        target.setTag(String.valueOf(dayCount)).setCheck(needDayHeader);
                                    }
                                } else {
                                    needDayHeader = false;
                                    if (dayCount <= 0) {
                                        target.setTag(String.valueOf(dayGap)).setCheck(false);
                                    }
                                }
                            }

                            // Memory candidates need showMemory, no category or search, time sort,
                            // no multi-select, and a diary day equal to the value read from today.
                            // The month gap from the diary's create time to today is looked up as
                            // a string in memorySet, so gap 12 needs "12" and names the item
                            // memoryItems[11]. monthIndex is updated for every candidate, matched
                            // or not.
                            if (showMemory && StringUtils.isEmpty(category) && StringUtils.isEmpty(searchKeyword) && sortByTime && !multiSelect && today.j() == d.getDayOfMonth()) {
                                org.b.a.o months = org.b.a.o.a(new org.b.a.n(d.getCreateTime()), today);
                                int gap = months.c();
                                Log.d(TAG, "months: " + gap + ", " + today.j() + ", " + d.getMonthOfYear());
                                if (memorySet.contains(String.valueOf(gap))) {
                                    monthName = memoryItems[gap - 1];
                                    monthSample = d;
                                }
                                monthIndex = i;
                            }

                            // Per-diary display settings ride on the item: font size as its type,
                            // the line limit, text color, the sync_auto flag and content
                            // visibility.
                            ItemData<Diary> item = ItemDataFactory
                                    .create(d)
                                    .setTag(d.getUuid())
                                    .setType(fontSize)
                                    .setIntParam1(lineLimit)
                                    .setStringParam1(contentColor)
                                    .setBoolParam1(prefs.getBoolean("sync_auto", true))
                                    .setBoolParam2(showContent);
                            switch (model) {
                                case 4:
                                    item.setHolderClass(DiaryGridHolder.class);
                                    break;
                                case 2:
                                    item.setHolderClass(DiaryCoverHolder.class);
                                    break;
                                case 3:
                                    item.setHolderClass(DiaryMonthHolder.class);
                                    break;
                                default:
                                    item.setHolderClass(DiaryViewHolder.class);
                                    break;
                            }
                            // In multi-select each item carries a checkbox flag and whether its
                            // uuid is already in selectedIds.
                            if (multiSelect) {
                                item.setBoolParam4(true);
                                item.setBoolParam5(selectedIds.contains(d.getUuid()));
                            }

                            // Remote images come before local ones; both are |-separated, so "a|b"
                            // and "c" give [a, b, c], and the attribute stays unset when there are
                            // none.
                            final String[] localImages = StringUtils.split(d.getLocalImages(), "|");
                            final String[] images = ArrayUtils.addAll(StringUtils.split(d.getImages(), "|"), localImages);
                            if (!ArrayUtils.isEmpty(images)) {
                                item.putAttr("images", new ArrayList<>(Arrays.asList(images)));
                            }

                            // The pinned diary goes to index 0 with its pinned flag set, ahead of
                            // the headers.
                            if (StringUtils.equals(topId, d.getUuid())) {
                                item.setBoolParam3(true);
                                items.add(0, item);
                            } else {
                                item.addTo(items);
                            }
                        }

                        // The memory item is inserted at index 0 after the loop, so it sits above
                        // a pinned diary. Its int parameter counts from monthIndex to the list
                        // end: with 10 diaries and monthIndex 3 it is 7. Model 4 uses
                        // MemoryViewHolder4, others MemoryViewHolder.
                        if (showMemory && monthSample != null && StringUtils.isEmpty(category) && StringUtils.isEmpty(searchKeyword) && sortByTime && !multiSelect) {
                            final Diary d = monthSample;

                            final ItemData<Diary> item = ItemDataFactory
                                    .create(d)
                                    .setTag(d.getUuid())
                                    .setBoolParam2(showContent)
                                    .setStringParam1(monthName)
                                    .setIntParam1(list.size() - monthIndex);

                            switch (model) {
                                case 4:
                                    item.setHolderClass(MemoryViewHolder4.class);
                                    break;
                                default:
                                    item.setHolderClass(MemoryViewHolder.class);
                                    break;
                            }

                            final String[] localImages = StringUtils.split(d.getLocalImages(), "|");
                            final String[] images = ArrayUtils.addAll(StringUtils.split(d.getImages(), "|"), localImages);
                            if (!ArrayUtils.isEmpty(images)) {
                                item.putAttr("images", new ArrayList<>(Arrays.asList(images)));
                            }
                            items.add(0, item);
                        }

                        return items;
                    }
                })
                .a(new l.c.b_2<List<ItemData>>() {
                    @Override
                    public void call(List<ItemData> items) {

                        // The diff must be computed from adapter.getItems() here, before onNext
                        // replaces them through setItems.
                        diffResult =
                                android.support.v7.g.b_2.a(new DiffCallback(adapter.getItems(), items), false);

                        // Collects one calendar day per diary row for MainActivity to highlight:
                        // day 0 diaries use their create time, others use year, month minus one
                        // and day, the same month shift selectDate compares with.
                        List<com.prolificinteractive.materialcalendarview.b_2> days = new ArrayList<>();
                        for (ItemData ip : items) {
                            Class c = ip.getHolderClass();
                            if (c.getSuperclass() == DiaryItemBase.class) {
                                Diary item = (Diary) ip.getContent();
                                if (item.getDayOfMonth() == 0) {
                                    days.add(com.prolificinteractive.materialcalendarview.b_2.a(new Date(item.getCreateTime())));
                                } else {
                                    days.add(com.prolificinteractive.materialcalendarview.b_2.a(item.getYear(), item.getMonthOfYear() - 1, item.getDayOfMonth()));
                                }
                            }
                        }
                        ((MainActivity) getActivity()).highlightDates(days);
                    }
                })
                .a(l.a.b.a_2.a())
                .b(new l.k_2<List<ItemData>>() {
                    @Override
                    public void onCompleted() {
                        finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logErrorWithThrowable(TAG, "fetch data", e);
                    }

                    @Override
                    public void onNext(List<ItemData> items) {

                        // A result arriving after the fragment lost its activity is dropped.
                        if (getActivity() == null) {
                            LogUtil.logInfo(TAG, "activity is null");
                            return;
                        }

                        adapter.setItems(items);
                        // The adapter is attached on the first delivery, which also starts the
                        // layout animation set in onViewCreated.
                        if (binding.recyclerView.getAdapter() == null) {
                            binding.recyclerView.setAdapter(adapter);
                            binding.recyclerView.scheduleLayoutAnimation();
                        }

                        // empty notice
                        if (items.size() == 0) {
                            // With no items the login hint shows only when no user is signed in; a
                            // non-empty list always hides it.
                            if (BmobUser.getCurrentUser(User.class) == null) {
                                binding.tvLogin.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvLogin.setVisibility(View.GONE);
                            }
                        } else {
                            binding.tvLogin.setVisibility(View.GONE);
                        }

                        // A non-empty list without reset applies the diff built earlier; an empty
                        // list or a reset uses the adapter's other update call instead.
                        if (items.size() > 0 && !reset) {
                            adapter.c();
                            diffResult.a(adapter);
                        } else {
                            adapter.f();
                        }
                        if (scrollToTop) {
                            // Scrolls to position 0 after a 300 ms delay and passes index 0 to the
                            // adapter, as scrollToTop does.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).b(0, 0);
                                    adapter.d(0);
                                }
                            }, 300);
                        }
                    }
                });
    }

    /**
     * Expanded shows the up arrow, collapsed the add icon; both are tinted color5 in night mode or
     * with a theme not starting with light, else color51, and the expanded branch then also sets
     * the arrow resource directly.
     */
    private void updateFabIcon(boolean expand) {
        fabExpanded = expand;
        if (fabExpanded) {
            if (prefs.getBoolean("night", false) || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                binding.fab.setImageDrawable(AppUtils.getTintedDrawable(getActivity(), R.drawable.ic_action_keyboard_arrow_up, R.color.color5));
            } else {
                binding.fab.setImageDrawable(AppUtils.getTintedDrawable(getActivity(), R.drawable.ic_action_keyboard_arrow_up, R.color.color51));
            }
            binding.fab.setImageResource(R.drawable.ic_action_keyboard_arrow_up);
        } else {
            if (prefs.getBoolean("night", false) || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
                binding.fab.setImageDrawable(AppUtils.getTintedDrawable(getActivity(), R.drawable.ic_action__add, R.color.color5));
            } else {
                binding.fab.setImageDrawable(AppUtils.getTintedDrawable(getActivity(), R.drawable.ic_action__add, R.color.color51));
            }
        }
    }

    /**
     * Called from onCompleted of every load.
     */
    private void finishRefresh() {
        binding.pullToRefresh.setRefreshing(false);
        refresher.complete();
    }

    /**
     * Only stores the keyword; a later reload applies it.
     */
    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }

    /**
     * Stores and persists only; the list changes on the next reload.
     */
    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
        prefs.edit().putBoolean("show_content", showContent).apply();
    }

    /**
     * Entering multi-select clears earlier selections and hides the FAB. Either way the reload
     * rebuilds items with or without checkbox flags, and memory items stay out while it is on.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        if (multiSelect) {
            selectedIds.clear();
            binding.fab.setVisibility(View.GONE);
        } else {
            binding.fab.setVisibility(View.VISIBLE);
        }
        refresher.refresh(false, false);
    }

    public boolean getShowContent() {
        return showContent;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Persists under list_sort, which loadDiaries rereads into sortByTime, and reloads with reset
     * so the adapter skips the diff.
     */
    public void setSortByTime(boolean checked) {
        LogUtil.logVerbose(TAG, "sort: " + checked);
        this.sortByTime = checked;
        prefs.edit().putBoolean("list_sort", checked).apply();
        refresher.refresh(false, true);
    }

    private void openMainDrawer() {
        ((MainActivity) getActivity()).showSelectionBar();
    }

    public int getModel() {
        return model;
    }

    /**
     * Rebuilds selectedIds from the diary rows now in the adapter when selecting all, or leaves it
     * empty otherwise, then shows the count and reloads so checkboxes match.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        selectedIds.clear();
        if (selectAll) {
            for (ItemData d : adapter.getItems()) {
                if (d.getHolderClass().getSuperclass() == DiaryItemBase.class) {
                    selectedIds.add(((Diary) d.getContent()).getUuid());
                }
            }
        }
        ((MainActivity) getActivity()).showSelectedCount(selectedIds.size());
        refresher.refresh(false, false);
    }

    /**
     * Shown only in the China region, while show_text_ad is unset or true, and with a signed-in
     * user. Tapping hides it, stores show_text_ad false so it does not return, and opens
     * TextIntroActivity.
     */
    public void showTextAd() {
        if (AppUtils.isChinaRegion() && prefs.getBoolean("show_text_ad", true) && BmobUser.getCurrentUser() != null) {
            binding.tvNotice.setText("简笔记现已来到，您的贴心笔记便签 >>");
            binding.tvNotice.setVisibility(View.VISIBLE);
            binding.tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.tvNotice.setVisibility(View.GONE);
                    prefs.edit().putBoolean("show_text_ad", false).apply();
                    TextIntroActivity.start(getActivity());
                }
            });
        }
    }

    public void scrollToTop() {
        // Does nothing once the fragment has no view.
        if (getView() != null) {
            ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).b(0, 0);
            adapter.d(0);
        }
    }

    /**
     * Diary rows match by tag, which loadDiaries sets to the uuid, and MemoryViewHolder rows match
     * by tag too. Headers, MemoryViewHolder4 rows and mixed pairs never match, so they are
     * replaced rather than moved. Matched kinds compare contents through ItemData.equals.
     */
    private class DiffCallback extends android.support.v7.g.b_2.a_2 {

        private List<ItemData> oldList, newList;

        DiffCallback(List<ItemData> oldList, List<ItemData> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        // old list size
        @Override
        public int a() {
            return oldList.size();
        }

        // new list size
        @Override
        public int b() {
            return newList.size();
        }

        // same item
        @Override
        public boolean a(int oldItemPosition, int newItemPosition) {

            if (oldList.get(oldItemPosition).getHolderClass().getSuperclass() == DiaryItemBase.class &&
                    newList.get(newItemPosition).getHolderClass().getSuperclass() == DiaryItemBase.class) {
                return oldList.get(oldItemPosition).getTag().equals(newList.get(newItemPosition).getTag());
            } else if (oldList.get(oldItemPosition).getHolderClass().equals(MemoryViewHolder.class) &&
                    newList.get(newItemPosition).getHolderClass().equals(MemoryViewHolder.class)) {
                return oldList.get(oldItemPosition).getTag().equals(newList.get(newItemPosition).getTag());
            } else {
                return false;
            }
        }

        // same contents
        @Override
        public boolean b(int oldItemPosition, int newItemPosition) {

            if (oldList.get(oldItemPosition).getHolderClass().getSuperclass() == DiaryItemBase.class &&
                    newList.get(newItemPosition).getHolderClass().getSuperclass() == DiaryItemBase.class) {
                return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
            } else if (oldList.get(oldItemPosition).getHolderClass().equals(MemoryViewHolder.class) &&
                    newList.get(newItemPosition).getHolderClass().equals(MemoryViewHolder.class)) {
                return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
            } else {
                return false;
            }
        }
    }
}
