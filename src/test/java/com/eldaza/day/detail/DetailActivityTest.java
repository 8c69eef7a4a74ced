/*
 * Saves two diaries and checks what the detail screen shows for each, and what its toolbar actions
 * and a double tap do. setUp writes two tiny PNG files to the cache folder and saves first with
 * both paths and second with none, while uuids records the order that becomes the pager's order.
 * open launches the screen through the same static starter the list uses, from a plain host
 * activity, and builds DetailActivity from the intent that starter queued; shown then reads the
 * current page's views through its data binding. Delete and hide finish their work in the
 * background, so waitForFinish and waitForVisible idle the main looper until the screen closes or
 * a view returns.
 */
package com.eldaza.day.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.record.RecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.DiaryDetailBinding;

/**
 * The detail screen as a new user reaches it from a diary in the list: read one, swipe to the
 * next, move one to the recycle bin, hide one.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private LocalRepository db;
    /**
     * Holds the uuids in save order; open passes it as the pager's list, with first at position 0.
     */
    private final ArrayList<String> uuids = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        db = App.getInstance().getDatabase();
        File dir = App.getInstance().getCacheDir();
        // The two paths are joined with '|', the form setLocalImages takes here; the first page's
        // image list counts them as 2 items.
        String images = image(dir, "a.png") + "|" + image(dir, "b.png");
        // Mood 3 is checked later as the drawable ic_mood_3.
        save("first", "Beach walk", 3, "晴", "Harbour Road", images);
        save("second", "Rainy evening", 5, "雨", "Old Town", "");
    }

    private static String image(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 4 bitmap compressed as a PNG, so the file decodes as an image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private void save(String uuid, String content, int mood, String weather, String address, String images) {
        Diary diary = new Diary();
        diary.setUuid(uuid);
        diary.setContent(content);
        diary.setM(mood);
        diary.setWeather(weather);
        diary.setAddress(address);
        diary.setLocalImages(images);
        // uuids.size() is 0 for first and 1 for second, so second is dated one minute earlier.
        diary.setCreateTime(System.currentTimeMillis() - uuids.size() * 60000L);
        diary.setIsSynced(true);
        db.saveDiary(diary);
        uuids.add(uuid);
    }

    private ActivityController<DetailActivity> controller;

    /** Opens the detail screen the way the list's diary holders do. */
    private DetailActivity open() {
        // A plain Activity is the host the starter launches from.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Position 0 opens first; the last argument is null here.
        DetailActivity.startWithSearch(list, uuids, 0, null);
        // Takes the queued intent from the host's shadow; nothing is started until it is built
        // below.
        Intent intent = shadowOf(list).getNextStartedActivity();
        controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // Lets the pager create and bind its pages.
        idle();
        return controller.get();
    }

    /** Closes the screen, so that its pages leave the event bus, which outlives the test. */
    @After
    public void tearDown() {
        // controller stays null when open was never reached or failed before building.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background save has closed the screen. */
    private static void waitForFinish(Activity activity) throws InterruptedException {
        // Checks before each 25 ms sleep, up to 800 times, about 20 seconds; the assertion after
        // the loop reports a timeout.
        for (int i = 0; i < 800 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    /** Runs the main looper until the background save has rebound the view. */
    private static void waitForVisible(View view) throws InterruptedException {
        for (int i = 0; i < 800 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    /** The views of the page the pager shows now. */
    private static DiaryDetailBinding shown(DetailActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Asks the adapter for the item at the current position to reach the fragment of the
        // visible page.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return DataBindingUtil.bind(page.getView());
    }

    private static void clickMenu(DiaryDetailBinding page, int id) {
        // performIdentifierAction runs the item as a selection would, and idle delivers what that
        // posts.
        page.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static List<String> listed(List<Diary> diaries) {
        List<String> result = new ArrayList<>();
        for (Diary diary : diaries) {
            result.add(diary.getUuid());
        }
        return result;
    }

    @Test
    public void opensTappedDiaryAndSwipesToTheNext() {
        DetailActivity activity = open();

        DiaryDetailBinding page = shown(activity);
        // textView3 holds the content, imageView3 the mood, textView14 the weather, textView1 the
        // address and recyclerView the two images.
        assertEquals("Beach walk", page.textView3.getText().toString());
        assertEquals(View.VISIBLE, page.imageView3.getVisibility());
        assertEquals(R.drawable.ic_mood_3, shadowOf(page.imageView3.getDrawable()).getCreatedFromResId());
        assertEquals("晴", page.textView14.getText().toString());
        assertEquals("Harbour Road", page.textView1.getText().toString());
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        assertEquals(2, page.recyclerView.getAdapter().getItemCount());

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Moves to position 1, the second diary, which has no images, so its image list is gone.
        pager.setCurrentItem(1);
        idle();
        DiaryDetailBinding next = shown(activity);
        assertEquals("Rainy evening", next.textView3.getText().toString());
        assertEquals("雨", next.textView14.getText().toString());
        assertEquals("Old Town", next.textView1.getText().toString());
        assertEquals(View.GONE, next.recyclerView.getVisibility());
    }

    @Test
    public void doubleTapOpensTheDiaryInTheEditor() {
        DetailActivity activity = open();
        DiaryDetailBinding page = shown(activity);
        long time = SystemClock.uptimeMillis();
        // The second tap starts 100 ms after the first, each with its up 50 ms after its down at
        // the same point, so the pair reads as one double tap rather than two taps.
        for (long tap : new long[]{time, time + 100}) {
            page.fastScrollView.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 10, 10, 0));
            page.fastScrollView.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // The double tap opens the diary in the editor.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void deleteMovesDiaryFromListToRecycleBin() throws Exception {
        DetailActivity activity = open();

        clickMenu(shown(activity), R.id.action_delete);
        waitForFinish(activity);

        // first must leave the active list, read once with toBlocking().single(), and be the only
        // diary in the bin.
        assertFalse(listed(db.observeDiariesInRangeLimited(true, 0, 0, -1).toBlocking().single()).contains("first"));
        assertEquals(Arrays.asList("first"), listed(db.observeDeletedDiaries().toBlocking().single()));
    }

    @Test
    public void hideMarksDiarySecret() throws Exception {
        DetailActivity activity = open();
        // The check starts with hidden diaries not being shown.
        assertFalse(App.getInstance().getPrefs().getBoolean("show_hidden", false));

        DiaryDetailBinding page = shown(activity);
        clickMenu(page, R.id.action_lock);
        // linearLayout3 becomes visible again once the background save has rebound the page.
        waitForVisible(page.linearLayout3);

        // Only the diary on the visible page is hidden; second keeps its flag.
        assertTrue(db.findDiaryByUuid("first").getIsHidden());
        assertFalse(db.findDiaryByUuid("second").getIsHidden());
    }

    @Test
    public void darkColouredDiaryShowsItsColourBehindLightText() {
        Diary diary = db.findDiaryByUuid("first");
        // A dark colour, stored as a hex string.
        diary.setColor("#263238");
        db.updateDiary(diary);
        DiaryDetailBinding page = shown(open());

        // The page's colour drawable holds that colour at full alpha, 0xFF.
        assertEquals(0xFF263238, ((ColorDrawable) page.imageView1.getDrawable()).getColor());
        // A contrast ratio above 4.5 against so dark a colour needs light text.
        assertTrue(ColorUtils.calculateContrast(page.textView3.getCurrentTextColor(), 0xFF263238) > 4.5);
    }
}
