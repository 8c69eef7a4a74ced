/*
 * Shows a pull-to-refresh list of up to eight public notices fetched from Bmob, newest first, and
 * offers a download action in the menu. onCreate sets up the toolbar, builds the adapter in
 * setupRecyclerView, turns on the spinner and calls loadNotices. A swipe calls scheduleRefresh,
 * which reloads after a two-second delay. The query callback fills the adapter, stores the newest
 * notice's URL in noticeUrl and invalidates the menu, so onCreateOptionsMenu can show the download
 * item once data exists and onOptionsItemSelected can open that URL. setupRecyclerView has to run
 * before both of these, since each reads adapter.
 */
package com.eldaza.day.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.data.remote.Notice;
import com.eldaza.day.extra.recycler.DividerItemDecoration;

import app.databinding.RefreshRecyclerBinding;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NoticeActivity extends BaseActivity {

    private RefreshRecyclerBinding binding;

    private TagListAdapter adapter;

    /**
     * URL of the newest loaded notice. It stays null until a successful load returns at least one
     * notice; until then the download action falls back to a fixed address.
     */
    private String noticeUrl;

    public static void start(Context context) {
        Intent starter = new Intent(context, NoticeActivity.class);
        context.startActivity(starter);
    }

    /**
     * Asks Bmob for notices whose isPublic is true, sorted by createdAt descending (the "-"
     * prefix), capped at 8. Each call replaces the whole list with the result.
     */
    private void loadNotices() {

        BmobQuery<Notice> query = new BmobQuery<>();
        query.addWhereEqualTo("isPublic", true);
        query.setLimit(8);
        query.order("-createdAt");
        query.findObjects(new FindListener<Notice>() {
            @Override
            public void done(List<Notice> list, BmobException e) {

                // The callback can arrive after the activity is gone; returning here keeps it from
                // touching the binding or adapter of a destroyed screen.
                if (isDestroyed()) {
                    return;
                }

                if (e == null) {

                    ArrayList<ListItem> items = new ArrayList<>();

                    // Each notice becomes one list item drawn by NoticeItemDelegate, kept in query
                    // order.
                    for (Notice notice : list) {
                        ListItemFactory.create(notice).setViewType(NoticeItemDelegate.class).addTo(items);
                    }

                    // The list is newest first, so index 0 gives the latest notice's URL. An empty
                    // result keeps the previous noticeUrl.
                    if (!list.isEmpty()) {
                        noticeUrl = list.get(0).getUrl();
                    }

                    adapter.setData(items);

                    // Only one page of at most 8 notices is fetched, so paging is turned off.
                    adapter.setLoadMoreEnabled(false);

                    adapter.setShowEmpty(true);
                    adapter.notifyDataSetChanged();

                    binding.swipeRefresh.setRefreshing(false);

                    // Rebuilds the menu so the download item's visibility follows the new data.
                    invalidateOptionsMenu();

                } else {
                    // On failure the existing list is left as it was; only the spinner stops.
                    Toast.makeText(NoticeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    binding.swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void setupRecyclerView() {

        adapter = new TagListAdapter(new TagItemFactory().register(NoticeItemDelegate.class));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.divider, null), false, false)
        );
        // tvFirst is shown in place of the list when the adapter has no rows.
        binding.recyclerView.setEmptyView(binding.tvFirst);
        binding.recyclerView.setHasFixedSize(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice);
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();


        // Picks the back-arrow tint from preferences. A theme name starting with "light" outside
        // night mode gets color51; every other combination gets color5.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean night = preferences.getBoolean("night", false);
        String theme = preferences.getString("theme", "default");
        if (!night && StringUtils.startsWith(theme, "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }


        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(R.string.notice);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scheduleRefresh();
            }
        });

        setupRecyclerView();

        // Posted to the view's queue so the spinner is turned on after the view is attached.
        // loadNotices below starts the first fetch right away.
        binding.swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefresh.setRefreshing(true);
            }
        });
        loadNotices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notice, menu);

        // The download item shows only when AppUtils.isChina() is true and at least one notice is
        // loaded. With zero notices it stays hidden.
        if (AppUtils.isChina() && adapter.getData().size() > 0) {
            menu.findItem(R.id.action_download).setVisible(true);
        } else {
            menu.findItem(R.id.action_download).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_download:

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens noticeUrl with whatever app handles ACTION_VIEW. The check that some
                // activity resolves the intent avoids starting one that nothing can handle.
                intent.setData(Uri.parse(StringUtils.defaultString(noticeUrl, "http://download.example/diary.apk")));
                if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                    startActivity(intent);
                } else {
                    Toast.makeText(NoticeActivity.this, "error: no web activity", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every item, download included, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts exactly like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Delays the reload by 2000 ms after a swipe. The Handler uses the calling thread's looper, so
     * loadNotices runs on that thread.
     */
    private void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNotices();
            }
        }, 2000);
    }

}
