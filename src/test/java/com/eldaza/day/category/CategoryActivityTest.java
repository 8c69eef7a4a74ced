/*
 * Drives the category screen through its dialogs and row popups against App's shared database. A
 * blank name is refused, two categories are added and one is renamed. A diary saved under it
 * raises its row count after a ConfigChangedEvent, its row opens ListActivity showing that diary,
 * and deleting it hides the row while keeping a deleted record. Dialog buttons and menu items are
 * triggered directly and the main looper is then idled so their posted work runs; waitUntil covers
 * the background database updates.
 */
package com.eldaza.day.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.list.ListActivity;

import org.greenrobot.eventbus.EventBus;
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
 * Categories as a new user handles them: create two, rename one, write a diary in it, open its
 * list, delete it; an empty name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * This is the same database App and the screens use, so rows written here show up on screen.
     */
    private final LocalRepository db = App.getInstance().getDatabase();
    private ActivityController<CategoryActivity> categories;
    private ActivityController<ListActivity> list;

    /** The bus outlives a test, so the screens must unregister. */
    @After
    public void tearDown() {
        // list is only set once the category row has been tapped, so it may still be null here.
        if (list != null) {
            list.pause().stop().destroy();
        }
        categories.pause().stop().destroy();
    }

    @Test
    public void createRenameOpenAndDeleteACategory() {
        categories = Robolectric.buildActivity(CategoryActivity.class).setup();
        CategoryActivity activity = categories.get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);

        // an empty name is refused with a toast
        typeInNewCategoryDialog(activity, "  ");
        assertEquals(activity.getString(R.string.name_no_empty), ShadowToast.getTextOfLatestToast());
        typeInNewCategoryDialog(activity, "Work");
        typeInNewCategoryDialog(activity, "Travel");
        // Rows appear only after the background save and refresh, hence a wait rather than an
        // immediate check.
        TestDiaries.waitUntil(() -> row(rows, "Work") != null && row(rows, "Travel") != null);
        // The count is two, not three: the blank name added nothing.
        assertEquals(2, rows.getAdapter().getItemCount());

        menu(row(rows, "Travel"), R.id.action_rename);
        EditText input = input(ShadowDialog.getLatestDialog());
        input.setText("Trip");
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Both conditions are needed, because the new title appearing alone would not show that
        // the old row was replaced.
        TestDiaries.waitUntil(() -> row(rows, "Trip") != null && row(rows, "Travel") == null);

        // a diary saved in "Trip" (the editor then posts ConfigChangedEvent) counts on its row
        Diary diary = new Diary();
        diary.setUuid(UUID.randomUUID().toString());
        diary.setContent("Packed for the coast");
        diary.setType("Trip");
        diary.setCreateTime(System.currentTimeMillis());
        diary.setUpdateTime(System.currentTimeMillis());
        db.saveDiary(diary);
        EventBus.getDefault().post(new ConfigChangedEvent(true));
        // The count text must equal the string resource formatted with 1, the single diary in
        // Trip.
        TestDiaries.waitUntil(() -> activity.getString(R.string.category_num, 1)
                .equals(((TextView) row(rows, "Trip").findViewById(R.id.tvCount)).getText().toString()));

        // tapping the row opens the category's own list, which shows the diary
        row(rows, "Trip").findViewById(R.id.container).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        list = Robolectric.buildActivity(ListActivity.class, intent).setup();
        ListActivity listActivity = list.get();
        // The wait covers both null and empty, since the list's load runs in the background.
        TestDiaries.waitUntil(() -> listActivity.fragment.diaries != null && !listActivity.fragment.diaries.isEmpty());
        assertEquals(1, listActivity.fragment.diaries.size());
        assertEquals(diary.getUuid(), listActivity.fragment.diaries.get(0).getUuid());
        // The list's title is the category name.
        assertEquals("Trip", listActivity.getSupportActionBar().getTitle().toString());

        // deleting keeps the row marked deleted and moves its diary to no category
        menu(row(rows, "Trip"), R.id.action_delete);
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        TestDiaries.waitUntil(() -> row(rows, "Trip") == null);
        assertNotNull(row(rows, "Work"));
        Category trip = null;
        // listCategories still returns deleted categories, which is how the deleted Trip is found.
        for (Category c : db.listCategories()) {
            if ("Trip".equals(c.getName())) {
                trip = c;
            }
        }
        assertTrue(trip.getIsDeleted());
        assertFalse(db.hasActiveCategoryNamed("Trip"));
        // The diary's type is reset to the empty string, not to null.
        assertEquals("", db.findDiaryByUuid(diary.getUuid()).getType());
    }

    /**
     * Each call opens a new dialog from the fab and confirms it, so the latest dialog is always
     * the one just shown.
     */
    private void typeInNewCategoryDialog(CategoryActivity activity, String name) {
        activity.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        input(dialog).setText(name);
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Opens the row's popup through its btn, then calls the popup's listener with the chosen item
     * instead of tapping it, and idles so that the dialog it shows gets created.
     */
    private static void menu(View row, int itemId) {
        row.findViewById(R.id.btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /**
     * The idle runs what the button's handler posted to the main thread before the next step reads
     * the screen.
     */
    private static void clickButton(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /**
     * Returns the first EditText in the dialog's window, found depth-first.
     */
    private static EditText input(Dialog dialog) {
        return find(dialog.getWindow().getDecorView(), EditText.class);
    }

    /**
     * Returns the first match in pre-order, the view itself before its children, or null when
     * there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown row whose title is name, or null. */
    private static View row(RecyclerView list, String name) {
        // Only attached children are searched, so a row scrolled off screen also returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView title = child.findViewById(R.id.tvName);
            if (title != null && name.equals(title.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
