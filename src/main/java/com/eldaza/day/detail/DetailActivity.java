/*
 * Shows a swipeable pager of diary entries, one DetailFragment per string in the list passed
 * through the Intent, starting at the given position. onCreate reads the extras, then init builds
 * the pager and the edit FAB. Both the page listener and the FAB act on whichever fragment is
 * current. EventBus image-click events are forwarded to that fragment while the activity is
 * resumed.
 */
package com.eldaza.day.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.apache.commons.collections4.CollectionUtils;
import app.databinding.AbstractDetailBinding;
import app.sync.SyncStrategy;
import app.util.AppUtils;
import app.util.DepthPageTransformer;
import app.util.ViewUtils;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.record.RecordActivity;

import java.util.ArrayList;

import com.eldaza.day.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.detail.DetailFragment;

import com.eldaza.day.event.ImageClickEvent;

public class DetailActivity extends BaseActivity {

    private AbstractDetailBinding binding;
    private DiaryPagerAdapter pagerAdapter;
    /**
     * Entries handed to each DetailFragment. An entry equal to "fff" hides the edit FAB for its
     * page.
     */
    private ArrayList<String> diaryList;
    /**
     * Defaults to true, matching the default used when the extra is read.
     */
    private boolean showEdit = true;
    private String searchContent;
    private boolean isMemory;

    public static void startWithSearchAndMemory(Context context, ArrayList<String> diaryList, int position, String search, boolean isMemory) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("DIARY_LIST", diaryList);
        intent.putExtra("POSITION", position);
        intent.putExtra("SEARCH_CONTENT", search);
        intent.putExtra("IS_MEMORY", isMemory);
        context.startActivity(intent);
    }

    /**
     * Leaves IS_MEMORY and KEY_SHOW_EDIT unset, so isMemory reads false and showEdit reads true.
     */
    public static void startWithSearch(Context context, ArrayList<String> diaryList, int position, String search) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("DIARY_LIST", diaryList);
        intent.putExtra("POSITION", position);
        intent.putExtra("SEARCH_CONTENT", search);
        context.startActivity(intent);
    }

    /**
     * Passes no search text, so searchContent stays null.
     */
    public static void startWithEditFlag(Context context, ArrayList<String> diaryList, int position, boolean showEdit) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("DIARY_LIST", diaryList);
        intent.putExtra("POSITION", position);
        intent.putExtra("KEY_SHOW_EDIT", showEdit);
        context.startActivity(intent);
    }

    /**
     * Must run after onCreate has read diaryList. With detail_scroll off, the list is cut to the
     * single entry at position, so swiping is impossible. For example, position 4 of 10 becomes a
     * one-item list at position 0.
     */
    private void init() {
        boolean scroll = prefs.getBoolean("detail_scroll", true);
        Intent intent = getIntent();
        int position = intent.getIntExtra("POSITION", 0);
        if (!scroll) {
            String diary = diaryList.get(position);
            diaryList = new ArrayList<>(1);
            diaryList.add(diary);
            position = 0;
        }

        pagerAdapter = new DiaryPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Set after the adapter, so the requested page exists when the pager moves to it.
        binding.viewPager.setCurrentItem(position);
        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page restyles the status bar for itself when it becomes current.
                currentDiaryFragment().applyStatusBarStyle();
                String content = diaryList.get(position);
                boolean emptyDiary = content.equals("fff");
                updateFabVisibility(!emptyDiary);
            }
        });

        // Sets the state for the first page, since the listener was added after setCurrentItem and
        // was not called for it.
        updateFabVisibility(!diaryList.get(position).equals("fff"));
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.isLocked) {
                    AppUtils.showUpgradeDialog(DetailActivity.this);
                } else {
                    Diary diary = currentDiaryFragment().getDiary();
                    // Editing is refused while sync is available and this diary has not been
                    // synced yet.
                    if (SyncStrategy.create().isAvailable() && !diary.getIsSynced()) {
                        // Unsynced diary can't be edited
                        Toast.makeText(DetailActivity.this, R.string.syncing_edit, Toast.LENGTH_SHORT).show();
                    } else {
                        RecordActivity.openDiary(DetailActivity.this, diary);
                    }
                }
            }
        });
    }

    private DetailFragment currentDiaryFragment() {
        // For FragmentStatePagerAdapter, instantiateItem returns the fragment already held for
        // that position instead of creating another, so this reaches the visible page.
        return (DetailFragment) pagerAdapter.instantiateItem(binding.viewPager, binding.viewPager.getCurrentItem());
    }

    /**
     * Changes gravity on the FAB's existing FrameLayout params. Any value other than right, left
     * or center leaves the gravity unchanged.
     */
    public void applyFabPosition() {
        String fabPosition = prefs.getString("fab_position", "right");
        FrameLayout.LayoutParams params;
        switch (fabPosition) {
            case "right":
                params = (FrameLayout.LayoutParams) binding.fab.getLayoutParams();
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            case "left":
                params = (FrameLayout.LayoutParams) binding.fab.getLayoutParams();
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case "center":
                params = (FrameLayout.LayoutParams) binding.fab.getLayoutParams();
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
    }

    public void updateFabVisibility(boolean hasContent) {
        // The FAB is hidden when editing is disabled for this launch or the current entry has no
        // content.
        ViewUtils.setGone(binding.fab, !showEdit || !hasContent);
    }

    @Subscribe
    public void onClickEvent(ImageClickEvent event) {
        currentDiaryFragment().onImageSelected(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        binding.setActivity(this);

        // All extras are read before init, which depends on diaryList, showEdit, searchContent and
        // isMemory.
        diaryList = getIntent().getStringArrayListExtra("DIARY_LIST");
        showEdit = getIntent().getBooleanExtra("KEY_SHOW_EDIT", true);
        searchContent = getIntent().getStringExtra("SEARCH_CONTENT");
        isMemory = getIntent().getBooleanExtra("IS_MEMORY", false);

        ViewUtils.setTransparentBars(getWindow());

        // finish() does not end onCreate, so init and applyFabPosition below still run in this
        // call.
        if (prefs.getBoolean("ban", false)) {
            finish();
        }

        init();
        applyFabPosition();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so events are delivered only while the activity is in
        // the foreground. Both calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private class DiaryPagerAdapter extends FragmentStatePagerAdapter {

        DiaryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own entry plus the flags shared by the whole activity.
            return DetailFragment.newInstance(showEdit, diaryList.get(position), searchContent, isMemory);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // CollectionUtils.size returns 0 for a null list, so a missing DIARY_LIST extra gives
            // an empty pager here.
            return CollectionUtils.size(diaryList);
        }

    }
}
