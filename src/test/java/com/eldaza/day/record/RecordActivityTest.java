/*
 * Drives the diary editor from its entry points and checks what LocalRepository holds afterwards.
 * Each test starts its own weather server, which both weather client URLs point at. An entry point
 * starts the editor from host, and open builds it from the intent host recorded. The tests then
 * act on the views through the data binding and the latest dialogs, save with the home button, and
 * wait for the background save to close the screen. Because the main looper is paused, idle is
 * called after each step so that posted work such as dialogs and results runs.
 */
package com.eldaza.day.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.App;
import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.data.remote.WeatherApiClient;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import app.databinding.RecordBinding;
import app.diary.list.ListFragment;
import weather.WeatherServer;

/**
 * The editor as a new user drives it: open from the main list's add button, write, pick, save, and
 * the list holds the entry; open from another entry point and edit;
 * leave unsaved text and come back.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    private LocalRepository db;
    private Activity host;
    private WeatherServer weather;

    /** The automatic weather lookup, should a location come, goes to the weather stand-in. */
    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh weather server, stopped in tearDown.
        weather = WeatherServer.start(0);
        WeatherApiClient.amapUrl = weather.baseUrl();
        WeatherApiClient.openWeatherUrl = weather.baseUrl();
        db = App.getInstance().getDatabase();
        // A plain activity from which entry points start the editor. The first test replaces it
        // with MainActivity.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        weather.stop();
    }

    /** Starts the editor with the intent the given entry point sent from the host. */
    private ActivityController<RecordActivity> open() {
        // Precondition: an entry point has just started the editor from host. Without that there
        // is no intent, and reading its component fails.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class, intent).setup();
        // Idles after setup, so posted work such as the recovery prompt runs before the test looks
        // for it.
        idle();
        return controller;
    }

    private static RecordBinding binding(Activity activity) {
        // The first child of android.R.id.content is the root of the editor layout. Binding it
        // gives typed access to the views on screen.
        return DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background save has closed the screen. */
    private static void waitForFinish(Activity activity) throws InterruptedException {
        // Runs at most 800 rounds of 25 ms, about 20 seconds. Each round idles the looper so the
        // work the save posts back to the main thread can run.
        for (int i = 0; i < 800 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    /** Taps the view inside item that takes taps. */
    private static void tap(View item) {
        // Walks down through first children until it reaches a view with a click listener. A leaf
        // without a listener fails the ViewGroup cast.
        if (item.hasOnClickListeners()) {
            item.performClick();
        } else {
            tap(((ViewGroup) item).getChildAt(0));
        }
        idle();
    }

    /** Taps the choice at index in the latest dialog of MoodViews / WeatherViews / chips. */
    private static void tapChoice(int index) {
        // The dialog's custom view holds one child per choice, in the order shown.
        ViewGroup choices = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        tap(choices.getChildAt(index));
    }

    private static void save(Activity activity) {
        // The home button in the action bar both saves and closes the editor.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
    }

    private static Diary findByContent(LocalRepository db, String content) {
        // A linear search over all diaries; returns null when no diary has exactly this content.
        for (Diary diary : db.listDiaries()) {
            if (content.equals(diary.getContent())) {
                return diary;
            }
        }
        return null;
    }

    @Test
    public void writeAndSaveKeepsTextMoodWeatherTagAndImage() throws Exception {
        Tag tag = new Tag();
        tag.setName("walk");
        tag.setUuid(UUID.randomUUID().toString());
        tag.setCreateTime(System.currentTimeMillis());
        // Stores one tag named walk before the editor opens, so the tag dialog offers it as its
        // first choice.
        db.saveTag(tag);
        File picture = new File(host.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(picture);
        // A 4 by 4 bitmap written as JPEG gives a small, non-empty file to return as the gallery
        // pick.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).apply();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity becomes the host, so the fab starts the editor and the saved diary can then
        // be looked for in its list.
        host = main.get();
        host.findViewById(R.id.fab).performClick();     // the main list's add button
        RecordActivity activity = open().get();
        RecordBinding binding = binding(activity);

        binding.etFirst.setText("first line\nsecond line");
        binding.ivAudio.performClick();                 // the mood icon
        idle();
        // Index 2 is the third mood, which is stored as 3.
        tapChoice(2);                                   // mood 3
        binding.tvDuration.performClick();              // the weather
        idle();
        tapChoice(0);
        // Weather choice 0 is expected to store the first entry of R.array.weathers.
        String weather = activity.getResources().getStringArray(R.array.weathers)[0];
        binding.ivAdd.performClick();                   // tags
        idle();
        // The reference is kept because tapChoice only ticks the choice. The dialog still has to
        // be confirmed with its positive button.
        AlertDialog tagDialog = ShadowAlertDialog.getLatestAlertDialog();
        tapChoice(0);
        tagDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The RecyclerView is measured and laid out at 600 by 600 by hand, so that its first
        // child, the add tile, exists as a view to tap.
        binding.rvList.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        binding.rvList.layout(0, 0, 600, 600);
        tap(binding.rvList.getChildAt(0));              // the add tile
        Dialog media = ShadowDialog.getLatestDialog();
        media.findViewById(R.id.llGallery).performClick();
        idle();
        // The gallery choice starts the picker for a result, and it must be MatisseActivity.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // The result carries the picture's path in Matisse's selection list, as the picker itself
        // would return it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        idle();

        save(activity);
        // The save runs in the background, so the test waits until the editor has closed itself.
        waitForFinish(activity);

        Diary diary = findByContent(db, "first line\nsecond line");
        assertNotNull(diary);
        assertEquals(3, diary.getM());
        assertEquals(weather, diary.getWeather());
        assertEquals("walk", diary.getTag());
        // The stored local image path must point to a file with content.
        assertTrue(new File(diary.getLocalImages()).length() > 0);
        // A save removes the record_cache_2 entry from the activity's private preferences.
        assertFalse(activity.getPreferences(Activity.MODE_PRIVATE).contains("record_cache_2"));
        // The main list reloads on its own, so the test waits until it shows the new diary's uuid.
        TestDiaries.waitUntil(() -> listed(main.get(), diary.getUuid()));
        main.pause().stop().destroy();
    }

    /** Whether the main list holds the diary, loaded and shown. */
    private static boolean listed(MainActivity main, String uuid) {
        ListFragment list = main.listFragment;
        // A list that is still loading, or not loaded yet, counts as not showing the diary.
        if (list.diaries == null || list.loading) {
            return false;
        }
        for (Diary diary : list.diaries) {
            if (uuid.equals(diary.getUuid())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void imagePickedBeforeTheScreenIsRecreatedIsSaved() throws Exception {
        File picture = new File(host.getCacheDir(), "before-recreate.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        RecordActivity.start(host, 0, "", "");
        ActivityController<RecordActivity> controller = open();
        binding(controller.get()).etFirst.setText("kept across a recreate");
        // clickAddImage(null) opens the picker directly, without the media dialog.
        controller.get().clickAddImage(null);
        Intent picker = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        idle();

        // The screen is recreated after the pick has arrived; the saved diary must still carry the
        // image.
        controller.recreate();
        idle();
        save(controller.get());
        waitForFinish(controller.get());

        Diary diary = findByContent(db, "kept across a recreate");
        assertNotNull(diary);
        assertTrue(new File(diary.getLocalImages()).length() > 0);
    }

    @Test
    public void editingChangesTheStoredDiary() throws Exception {
        Diary stored = new Diary();
        stored.setUuid(UUID.randomUUID().toString());
        stored.setContent("before the edit");
        stored.setCreateTime(System.currentTimeMillis());
        // The diary is stored as synced, so the test can see the edit clear that flag.
        stored.setIsSynced(true);
        db.saveDiary(stored);

        RecordActivity.startEdit(host, db.findDiaryByUuid(stored.getUuid()));
        RecordActivity activity = open().get();
        RecordBinding binding = binding(activity);
        assertEquals("before the edit", binding.etFirst.getText().toString());
        binding.etFirst.setText("after the edit");
        save(activity);
        waitForFinish(activity);

        Diary edited = db.findDiaryByUuid(stored.getUuid());
        assertEquals("after the edit", edited.getContent());
        assertFalse(edited.getIsSynced());
        // The edit updates the same uuid in place; no diary keeps the old content.
        assertEquals(null, findByContent(db, "before the edit"));
    }

    @Test
    public void unsavedTextComesBackOnReturn() {
        RecordActivity.start(host, 0, "", "");
        ActivityController<RecordActivity> first = open();
        binding(first.get()).etFirst.setText("words not saved yet");
        // The first editor is destroyed without saving, with its text still in the field.
        first.pause().stop().destroy();

        RecordActivity.start(host, 0, "", "");
        RecordActivity again = open().get();
        // Opening the editor again offers the unsaved text in a dialog, and its positive button
        // restores that text.
        AlertDialog recover = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("words not saved yet", shadowOf(recover).getMessage().toString());
        recover.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("words not saved yet", binding(again).etFirst.getText().toString());
    }

    @Test
    public void anEmptyEntryClosesWithoutSaving() {
        int before = db.listDiaries().size();
        RecordActivity.start(host, 0, "", "");
        RecordActivity activity = open().get();
        save(activity);
        // An empty entry closes at once on save, with no wait for a background save, and adds no
        // diary.
        assertTrue(activity.isFinishing());
        assertEquals(before, db.listDiaries().size());
    }
}
