/*
 * Drives MainActivity over three seeded diaries, a, b and c, and checks which of them the list
 * fragment holds after each way a user narrows the list: words in the search box, a mood picked in
 * the search bar's dialog, a tag sent through the drawer's listener, and the ascending sort. setUp
 * saves the rows before the activity is built, so its first load reads them. Every step is then
 * followed by await, which idles the main looper and polls listFragment.diaries until loading is
 * over and the one-letter uuids come in the expected order. Two more tests cover the card for a
 * diary written on today's date in an earlier year, and a category list after its add button.
 */
package com.eldaza.day;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.list.ListActivity;
import com.eldaza.day.record.MoodView;
import com.eldaza.day.view.DrawerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.diary.list.CategoryListFragment;
import app.diary.list.DiaryAdapter;
import app.diary.list.MemoryViewHolder;
import app.list.ListItem;
import app.util.ColorUtils2;

/**
 * The main list as a user narrows it: inline search (every word must match), the mood filter of
 * the search bar, a tag from the drawer, and the sort order.
 */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    /**
     * Built in setUp and destroyed in tearDown, so each test starts from a new activity over the
     * same three rows.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).apply();
        LocalRepository db = App.getInstance().getDatabase();
        // diary() turns 1000, 2000 and 3000 into 1, 2 and 3 minutes past its base time, so c is
        // the newest and the newest-first list reads c, b, a. a and c contain apple, b and c have
        // mood 2, and a and b carry the tag food.
        db.saveDiary(diary("a", "apple pie", 1, "food", 1000));
        db.saveDiary(diary("b", "banana bread", 2, "food|sweet", 2000));
        db.saveDiary(diary("c", "cherry and apple", 2, "", 3000));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Waits out the first load, so no test acts on the list while that fetch is still running.
        await(Arrays.asList("c", "b", "a"));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void searchKeepsTheDiariesWithEveryWord() {
        EditText search = main.findViewById(R.id.etSearch);
        search.setText("apple");
        // apple matches a (apple pie) and c (cherry and apple) but not b.
        await(Arrays.asList("c", "a"));
        // The stray spaces must not count as words; of the two diaries with apple, only a also has
        // pie.
        search.setText(" apple  pie ");
        await(Arrays.asList("a"));
        // An empty query lifts the filter and brings back all three.
        search.setText("");
        await(Arrays.asList("c", "b", "a"));
    }

    @Test
    public void moodAndTagFiltersAndSortOrder() {
        main.findViewById(R.id.searchMood).performClick();
        Dialog moods = ShadowDialog.getLatestDialog();
        // Index 1 is the second MoodView found, which moodView counts as mood 2, so its label must
        // read as that mood's name.
        TextView name = moodView(moods.getWindow().getDecorView(), 1).findViewById(R.id.tvText);
        assertEquals(ColorUtils2.getMoodName(2), name.getText().toString());
        // Selecting mood 2 drops a, whose mood is 1.
        moodView(moods.getWindow().getDecorView(), 1).getChildAt(0).performClick();
        await(Arrays.asList("c", "b"));

        // Leaving the search bar clears the mood filter again.
        main.clickSearchBack(null);
        await(Arrays.asList("c", "b", "a"));
        DrawerView drawer = main.findViewById(R.id.drawer);
        // Calls the drawer's listener directly instead of tapping a row; b matches too, as food is
        // one of the names in its food|sweet tag string.
        drawer.tagSelectListener.onTagSelected("food");
        await(Arrays.asList("b", "a"));

        // The tag filter stays while the order flips to oldest first.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.sort_asc));
        await(Arrays.asList("a", "b"));
    }

    @Test
    public void aDiaryOnThisDayOfAnEarlierYearShowsAMemoryCardOnTop() {
        // Four years back from now lands on today's month and day, and the uuid is longer than one
        // letter, so await ignores this row.
        TestDiaries.save("memory", org.joda.time.DateTime.now().minusYears(4), "four years ago");
        // Reloads the list so the new row is read.
        main.listFragment.fetchData(false, true, true);
        RecyclerView list = main.listFragment.getView().findViewById(R.id.recyclerView);
        // Polls because the list fills in the background; position 0 must be both bound and the
        // memory item.
        TestDiaries.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((DiaryAdapter) list.getAdapter()).getData().get(0).getViewType() == MemoryViewHolder.class);
        ListItem<?> card = ((DiaryAdapter) list.getAdapter()).getData().get(0);
        assertEquals("memory", ((Diary) card.getData()).getUuid());

        // A premium user's tap opens the diary (premium is this test's own setting).
        App.getInstance().getPrefs().edit().putBoolean("ip", true).apply();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets a list of just the memory's uuid, at position 0, rather than the
        // whole diary list.
        assertEquals(Arrays.asList("memory"), detail.getStringArrayListExtra("DIARY_LIST"));
        assertEquals(0, detail.getIntExtra("POSITION", -1));
    }

    @Test
    public void aCategoryListKeepsItsCategoryAfterTheAddButton() {
        LocalRepository db = App.getInstance().getDatabase();
        // Gives a the category food; the tag food set in setUp is a separate field.
        Diary food = db.findDiaryByUuid("a");
        food.setType("food");
        db.updateDiary(food);
        // The CATEGORY extra is what limits the new list to one category.
        ActivityController<ListActivity> list = Robolectric.buildActivity(ListActivity.class,
                new Intent(main, ListActivity.class).putExtra("CATEGORY", "food")).setup();
        CategoryListFragment fragment = list.get().fragment;
        // Only a has the category food, so one row is expected.
        TestDiaries.waitUntil(() -> fragment.diaries != null && fragment.diaries.size() == 1);

        fragment.getView().findViewById(R.id.fab).performClick();
        // Clearing the field lets the wait below tell the reload's result apart from the list
        // loaded before the tap.
        fragment.diaries = null;
        fragment.loadDiaries(true, false, false);
        TestDiaries.waitUntil(() -> fragment.diaries != null);
        // After the add button the reload still keeps to food and returns a alone.
        assertEquals(1, fragment.diaries.size());
        assertEquals("a", fragment.diaries.get(0).getUuid());
        list.pause().stop().destroy();
    }

    /** Waits for the list to show exactly these sample diaries, in this order. */
    private void await(List<String> uuids) {
        // shown stays empty while diaries is null or a load runs, so on timeout the assertion
        // reports that state.
        List<String> shown = null;
        // 800 passes with 25 ms sleeps bound the wait to about 20 seconds plus the looper work.
        for (int i = 0; i < 800; i++) {
            // Runs what background loads have posted to the main thread, which delivers their
            // results to the fragment.
            shadowOf(Looper.getMainLooper()).idle();
            shown = new ArrayList<>();
            if (main.listFragment.diaries != null && !main.listFragment.loading) {
                for (Diary diary : main.listFragment.diaries) {
                    // Only the single-letter seeds count, so rows that tests add, such as memory,
                    // do not break the comparison.
                    if (diary.getUuid().length() == 1) {
                        shown.add(diary.getUuid());
                    }
                }
                if (shown.equals(uuids)) {
                    return;
                }
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on polling.
                Thread.currentThread().interrupt();
            }
        }
        // Reached only on timeout; it fails with the last list seen.
        assertEquals(uuids, shown);
    }

    /** The n-th MoodView (0 = mood 1) in a view tree. */
    private static MoodView moodView(View root, int n) {
        // Collects depth first in child order, so indexes follow layout order; with fewer than n +
        // 1 MoodViews, get throws.
        List<MoodView> found = new ArrayList<>();
        collect(root, found);
        return found.get(n);
    }

    private static void collect(View view, List<MoodView> found) {
        // A MoodView's own children are not searched.
        if (view instanceof MoodView) {
            found.add((MoodView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static Diary diary(String uuid, String content, int mood, String tags, long time) {
        Diary diary = new Diary();
        // time / 1000 becomes minutes after 8:00 on 2020-05-01 local time, so 3000 gives 8:03. All
        // three fall on the same day, which the year, month and day fields repeat.
        org.joda.time.DateTime when = new org.joda.time.DateTime(2020, 5, 1, 8, 0).plusMinutes((int) (time / 1000));
        diary.setUuid(uuid);
        diary.setContent(content);
        diary.setM(mood);
        diary.setTag(tags);
        diary.setCreateTime(when.getMillis());
        diary.setUpdateTime(when.getMillis());
        diary.setYear(when.getYear());
        diary.setMonthOfYear(when.getMonthOfYear());
        diary.setDayOfMonth(when.getDayOfMonth());
        return diary;
    }
}
