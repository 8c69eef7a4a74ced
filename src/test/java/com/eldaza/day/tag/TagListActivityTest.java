/*
 * Drives TagListActivity as a user would. Clicking the add button opens a dialog; the test finds
 * its text field by searching the dialog's views, clicks the positive button and runs the main
 * looper until the posted work is done. Results are checked both in the rows the RecyclerView
 * shows and in LocalRepository. Every test calls open() first, which builds the screen through its
 * lifecycle and keeps the controller so tearDown can take it down again.
 */
package com.eldaza.day.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.pay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/**
 * Tags as a new (free) user handles them in the tag list: an empty name is refused, five tags can
 * be made and a sixth sends the user to the paid version; renaming and deleting a tag rewrite the
 * diaries that carry it.
 */
@RunWith(RobolectricTestRunner.class)
public class TagListActivityTest {

    private final LocalRepository db = App.getInstance().getDatabase();
    /**
     * Set by open(); every test calls it, since tearDown uses it unchecked.
     */
    private ActivityController<TagListActivity> controller;

    /** The bus outlives a test, so the screen must unregister. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private TagListActivity open() {
        // A user past the first start has accepted the privacy notice, which the pay screen asks for.
        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).apply();
        controller = Robolectric.buildActivity(TagListActivity.class).setup();
        return controller.get();
    }

    @Test
    public void freeUserGetsFiveTagsAndNoSixth() {
        TagListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // A name of one space is refused like an empty one.
        addTag(activity, " ");
        assertEquals(activity.getString(R.string.name_no_empty), ShadowToast.getTextOfLatestToast());
        for (int i = 1; i <= 5; i++) {
            addTag(activity, "tag" + i);
            // Copy of i for the lambda, which needs an effectively final variable; after tag i the
            // list must show i rows, for example 3 after tag3.
            int count = i;
            TestDiaries.waitUntil(() -> list.getAdapter().getItemCount() == count);
        }
        assertEquals(5, db.listTags().size());

        // Dialogs shown so far; the sixth click must add none and only start PayActivity.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.fab).performClick();
        // Runs the work posted by the click before the checks.
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        // The refused sixth try adds no tag.
        assertEquals(5, db.listTags().size());
    }

    @Test
    public void renameAndDeleteReachTheDiaries() {
        Diary diary = new Diary();
        diary.setUuid(UUID.randomUUID().toString());
        diary.setContent("Swim");
        // A diary's tags are names joined by '|'; this one carries sea and sun.
        diary.setTag("sea|sun");
        diary.setCreateTime(System.currentTimeMillis());
        db.saveDiary(diary);
        TagListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        addTag(activity, "sea");
        // Rows appear asynchronously, so each is waited for before the next step.
        TestDiaries.waitUntil(() -> row(list, "sea") != null);
        addTag(activity, "sun");
        TestDiaries.waitUntil(() -> row(list, "sun") != null);

        menu(row(list, "sea"), R.id.action_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        input(dialog).setText("beach");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        TestDiaries.waitUntil(() -> row(list, "beach") != null);
        // The rename rewrites the matching name inside the diary's tag string: sea|sun becomes
        // beach|sun.
        assertEquals("beach|sun", db.findDiaryByUuid(diary.getUuid()).getTag());

        menu(row(list, "sun"), R.id.action_delete);
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        TestDiaries.waitUntil(() -> row(list, "sun") == null);
        // The delete drops sun from the string, leaving beach; the tag row stays in the database,
        // marked deleted.
        assertEquals("beach", db.findDiaryByUuid(diary.getUuid()).getTag());
        assertTrue(db.findTagByName("sun").getDeleted());
        // No shown row carries the old name after the rename.
        assertNull(row(list, "sea"));
    }

    @Test
    public void confirmingTheTagChoiceUnchangedKeepsTheTags() {
        // The tag list only serves as the activity that starts the selection screen.
        TagListActivity activity = open();
        App.getInstance().getPrefs().edit().putBoolean("ip", true).apply();   // paid, set by the test
        // Robolectric records the started intent instead of running it; the selection screen is
        // then built from that intent, carrying sea|sun and request code 4.
        TagSelectActivity.startForResult(activity, "sea|sun", 4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TagSelectActivity select = Robolectric.buildActivity(TagSelectActivity.class, intent).setup().get();

        // Confirms without touching any tag; the result must hand back the same string.
        shadowOf(select).clickMenuItem(R.id.action_ok);

        assertEquals("sea|sun", shadowOf(select).getResultIntent().getStringExtra("TAG_RESULT"));
    }

    private static void addTag(TagListActivity activity, String name) {
        activity.findViewById(R.id.fab).performClick();
        // The fab opens a new dialog, so the latest one shown is the add dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        input(dialog).setText(name);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static void menu(View row, int itemId) {
        // Opens the row's overflow popup, then calls the popup's item listener directly, as a tap
        // on the item would.
        row.findViewById(R.id.ibMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private static void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    private static EditText input(Dialog dialog) {
        // The text field is found by type, not by id: the first EditText in the dialog's view
        // tree.
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first, children in order: the first EditText met is returned, or null if the tree has
     * none.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown row carrying that tag name, or null. */
    private static View row(RecyclerView list, String name) {
        // Only views the RecyclerView has laid out are searched, so a row off screen counts as
        // absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The tag name is shown in the view with id tvCount.
            TextView label = child.findViewById(R.id.tvCount);
            if (name.equals(label.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as the work posted by clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
