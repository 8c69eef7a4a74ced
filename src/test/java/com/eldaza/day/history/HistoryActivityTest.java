/*
 * Checks the recycle bin screen. setUp saves one diary dated a day ago and one dated two days ago,
 * soft-deletes the older one and opens HistoryActivity, waiting until its list shows only that
 * diary. choose long-presses the row and taps a dialog list item; recover makes the diary active
 * again, and delete purges it after a confirmation dialog.
 */
package com.eldaza.day.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The recycle bin after a diary was deleted from the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private LocalRepository db;
    private HistoryActivity activity;
    private RecyclerView rows;

    @Before
    public void deleteOneDiary() {
        TestDiaries.emptyBook();
        db = App.getInstance().getDatabase();
        TestDiaries.save("kept", new DateTime().minusDays(1), "kept diary");
        Diary deleted = TestDiaries.save("gone", new DateTime().minusDays(2), "deleted diary");
        // toBlocking().single() waits for the RxJava result, so the deletion is done before the
        // screen loads.
        db.softDeleteDiaryWithHistory(deleted.getId()).toBlocking().single();
        assertEquals(1, db.listActiveDiaries().size());

        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        rows = activity.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the row's text is read only after exactly one row
        // exists.
        TestDiaries.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("deleted diary", ((TextView) rows.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }

    /** Long-presses the row and picks recover (0) or delete (1). */
    private void choose(int which) {
        rows.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick passes the index as both position and id.
        dialog.getListView().performItemClick(null, which, which);
    }

    @Test
    public void restoringBringsTheDiaryBackToTheList() {
        choose(0);
        TestDiaries.waitUntil(() -> rows.getChildCount() == 0);
        List<Diary> active = db.listActiveDiaries();
        assertEquals(2, active.size());
        Diary restored = db.findDiaryByUuid("gone");
        assertEquals("deleted diary", restored.getContent());
        // The restored row keeps its uuid and content, and its deleted flag is false.
        assertEquals(false, restored.getDeleted());
    }

    @Test
    public void purgingRemovesTheDiary() {
        // Delete opens a second confirmation dialog whose positive button purges the diary.
        choose(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestDiaries.waitUntil(() -> rows.getChildCount() == 0);
        // A null lookup by uuid shows the row left the database, not just the bin list.
        assertNull(db.findDiaryByUuid("gone"));
        assertEquals(1, db.listActiveDiaries().size());
    }
}
