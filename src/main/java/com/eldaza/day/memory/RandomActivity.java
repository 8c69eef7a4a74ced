/*
 * Shows the user's non-hidden diaries as a shuffled card slider, optionally limited to categories
 * saved in preferences, and keeps a header text in step with the card in front. loadRandomDiaries
 * rebuilds both the diaries field and the adapter's items in the same shuffled order, and the
 * scroll listener depends on that to map a card position back to its diary. The filter dialog
 * writes the chosen category names back to the same preference and reloads, and the action button
 * reloads to reshuffle. setupCardSlider must run before the first load because the subscriber
 * writes into the adapter it creates.
 */
package com.eldaza.day.memory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ramotion.cardslider.CardSliderLayoutManager;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;
import com.eldaza.day.base.BaseActivity;
import app.diary.list.DiaryCardHolder;
import org.apache.commons.collections4.CollectionUtils;
import app.databinding.RecyclerPageBinding;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import com.ramotion.cardslider.CardSnapHelper;
import rx.Observable;
import org.apache.commons.lang3.StringUtils;
import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.RelativeDates;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.joda.time.LocalDate;

public class RandomActivity extends BaseActivity {

    /**
     * Kept parallel to the adapter's items: index i here is the diary shown by card i.
     */
    private final List<Diary> diaries = new ArrayList<>();
    private TagListAdapter adapter;
    /**
     * Position of the card whose date the header shows. It starts at 0, which matches the first
     * diary that a load writes into the header.
     */
    private int currentPosition;
    private RecyclerPageBinding binding;

    private void loadRandomDiaries() {

        // Filtering and shuffling run inside map. Only the finished list is delivered on the main
        // thread, where the adapter and header are touched.
        App.getInstance().getDatabase().observeActiveDiaries().map(new Func1<List<Diary>, List<ListItem>>() {
            @Override
            public List<ListItem> call(List<Diary> diaries) {

                // The filter is stored as category names joined by '|', so Work|Travel gives the
                // set {Work, Travel}. The default empty string splits into no names, which the
                // check below treats as no filter.
                String categoryNames = prefs.getString("random_filter", "");
                String[] names = StringUtils.split(categoryNames, "|");
                Set<String> categorySet = new HashSet<>(Arrays.asList(names));
                List<ListItem> tagListItems = new ArrayList<>();
                // Cleared here so the field is rebuilt in the same pass as the new item list.
                RandomActivity.this.diaries.clear();
                for (Diary diary : diaries) {
                    if (diary.getIsHidden()) {
                        continue;
                    }

                    // An empty set lets every non-hidden diary through. Otherwise the diary's type
                    // must equal one of the saved names.
                    if (CollectionUtils.isEmpty(categorySet) || categorySet.contains(diary.getType())) {

                        // insert at a random position so the cards come out shuffled
                        int i = new Random().nextInt(tagListItems.size() + 1);
                        // nextInt(size + 1) yields 0..size, so with two items already placed the
                        // new one lands before, between or after them. Both lists get the same
                        // index, so they stay aligned.
                        RandomActivity.this.diaries.add(i, diary);
                        // Each card carries the reader's font size (default 14), line spacing
                        // (default 1.4) and whether to show the body text, all read from
                        // preferences for every diary.
                        ListItem item = ListItemFactory.create(diary).setViewType(DiaryCardHolder.class)
                                .setSize(prefs.getInt("key_font_size", 14)).put("lineSpace", prefs.getFloat("key_font_line", 1.4f))
                                .setShowContent(prefs.getBoolean("show_content", true));
                        tagListItems.add(i, item);
                    }
                }

                return tagListItems;

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ListItem>>() {
            @Override
            public void call(List<ListItem> listItems) {
                // The whole list is replaced and redrawn at once, because the order is new on
                // every load.
                adapter.setData(listItems);
                adapter.notifyDataSetChanged();

                // The header starts with the relative period of the first diary in shuffled order,
                // or a fixed empty-state text when the filter leaves nothing.
                if (!CollectionUtils.isEmpty(diaries)) {
                    binding.tvEmpty.setText(RelativeDates.formatPeriod(new LocalDate(diaries.get(0).getCreateTime())));
                } else {
                    binding.tvEmpty.setText("暂无日记");
                }

            }
        });

    }

    private void applyTitleTypeface() {
        binding.tvEmpty.setTypeface(FontManager.getHelveticaTypeface());
    }

    private void setupCardSlider() {

        // Only diary card holders are registered, and paging is off because the whole set arrives
        // in one load.
        adapter = new TagListAdapter(new TagItemFactory().register(DiaryCardHolder.class));
        adapter.setLoadMoreEnabled(false);

        // Three slider measures are given in dp and converted to pixels, so the layout scales with
        // screen density.
        final CardSliderLayoutManager layoutManger = new CardSliderLayoutManager(
                DisplayUtil.dpToPx(this, 80.0F),
                DisplayUtil.dpToPx(this, 260.0F),
                DisplayUtil.dpToPx(this, 4.0F));
        binding.recyclerView.setLayoutManager(layoutManger);
        // The snap helper settles each fling on a single card, so an idle scroll state means one
        // active card.
        new CardSnapHelper().attachToRecyclerView(binding.recyclerView);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Reacting only once scrolling stops keeps the header from updating for every card
                // passed mid-fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final int activeCardPosition = layoutManger.getActiveCardPosition();

                    // NO_POSITION means no card is active, for example with an empty list, so
                    // there is no diary to look up.
                    if (activeCardPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // An unchanged position is skipped, so a scroll that ends on the same card
                    // leaves the header as it is.
                    if (activeCardPosition != currentPosition) {
                        currentPosition = activeCardPosition;
                        // This lookup relies on diaries matching the adapter order built in
                        // loadRandomDiaries.
                        Diary diary = diaries.get(currentPosition);
                        binding.tvEmpty.setText(RelativeDates.formatPeriod(new LocalDate(diary.getCreateTime())));
                    }
                }
            }
        });

    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        // The back arrow is tinted per mode so it contrasts with the transparent bar style chosen
        // alongside it.
        if (NightModeHelper.isNightMode()) {
            getSupportActionBar().setHomeAsUpIndicator(
                    AppUtils.tintDrawable(
                            this,
                            R.drawable.ic_action_arrow_back,
                            R.color.color5));
            ViewUtils.setTransparentBars(getWindow());
        } else {
            getSupportActionBar().setHomeAsUpIndicator(
                    AppUtils.tintDrawable(
                            this,
                            R.drawable.ic_action_arrow_back,
                            R.color.color51));
            ViewUtils.setTransparentBarsLight(getWindow());
        }
    }

    private void showFilterDialog() {

        // Builds the filter choices from the stored categories and drops deleted ones. toList
        // emits the gathered list once the source completes, and the dialog is then built on the
        // main thread.
        App.getInstance().getDatabase().observeCategoriesByCount()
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
                    public void call(List<Category> categories) {
                        // Each category whose name is in the saved filter is pre-checked and
                        // seeded into selecteds, so confirming without changes keeps the same
                        // filter.
                        String categoryNames = prefs.getString("random_filter", "");
                        String[] names = StringUtils.split(categoryNames, "|");
                        Set<String> categorySet = new HashSet<String>(Arrays.asList(names));
                        // Final because the dialog listeners below update it after this callback
                        // returns.
                        final Set<String> selecteds = new HashSet<>();
                        final CharSequence[] items = new CharSequence[categories.size()];
                        final boolean[] checkedItems = new boolean[categories.size()];

                        for (int i = 0; i < categories.size(); i++) {
                            Category category = categories.get(i);
                            items[i] = category.getName();
                            checkedItems[i] = categorySet.contains(category.getName());
                            if (checkedItems[i]) {
                                selecteds.add(category.getName());
                            }
                        }

                        new MaterialAlertDialogBuilder(RandomActivity.this)
                                .setTitle("设定漫步的日记分类")
                                .setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        // items and checkedItems share indexes, so which maps
                                        // straight to a category name.
                                        if (isChecked) {
                                            selecteds.add((String) items[which]);
                                        } else {
                                            selecteds.remove((String) items[which]);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Joining with '|' gives the format loadRandomDiaries
                                        // splits. An empty selection stores an empty string, which
                                        // clears the filter, and the reload applies the change
                                        // immediately.
                                        String categories = StringUtils.join(selecteds, "|");
                                        prefs.edit().putString("random_filter", categories).apply();
                                        loadRandomDiaries();
                                    }
                                })
                                .show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the setup helpers below, which all reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_memory_random);

        binding.btnAction.setTypeface(FontManager.getCurrentFont());
        setupToolbar();
        applyTitleTypeface();
        setupCardSlider();

        // Some themes hide the decorative container. GONE also removes its layout space, while
        // INVISIBLE keeps the space but draws nothing; the remaining themes leave it as inflated.
        if (prefs.getBoolean("night", false)) {
            if (StringUtils.equals(prefs.getString("theme_night", "default"), "night2")) {
                binding.viewContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            if (StringUtils.equals(prefs.getString("theme", "default"), "light1")
                    || StringUtils.equals(prefs.getString("theme", "default"), "theme11")) {
                binding.viewContainer.setVisibility(View.GONE);
            } else if (StringUtils.equals(prefs.getString("theme", "default"), "light2")
                    || StringUtils.equals(prefs.getString("theme", "default"), "light4")) {
                binding.viewContainer.setVisibility(View.INVISIBLE);
            }
        }


        binding.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading reshuffles, because each load places items at fresh random positions.
                loadRandomDiaries();
            }
        });

        // The first load runs only after setupCardSlider has created the adapter.
        loadRandomDiaries();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RandomActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_random, menu);


        // Menu icons get the same per-mode tint as the back arrow.
        if (NightModeHelper.isNightMode()) {
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_filter), R.color.color43);
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_memory), R.color.color43);
        } else {
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_filter), R.color.color51);
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_memory), R.color.color51);
        }


        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter) {
            showFilterDialog();
        } else if (id == R.id.action_memory) {
            // Opens the memory list with no category passed.
            MemoryListActivity.startWithCategory(this, null);
        }


        // Handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

}
