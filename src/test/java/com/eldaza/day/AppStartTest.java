/*
 * Robolectric boots the manifest's App, and the test checks its startup effects: the App singleton
 * is in place, first_install reads false, and the sample diary row with uuid "fff" exists. Because
 * the row is written on another thread, the test polls the DIARY table before checking its
 * content, its weather and its picture column. It then checks that a sample picture file was
 * copied with content.
 */
package com.eldaza.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.util.FileDirs;

/**
 * The manifest's App starts with its whole onCreate, and its first launch saves the sample diary
 * (on the io scheduler) into the DIARY table, with the sample pictures copied beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartSavesTheSampleDiary() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        // The default of true makes a missing key fail, so startup must have stored false.
        assertFalse(app.getPrefs().getBoolean("first_install", true));

        String content = null;
        // Up to 400 tries with a 50 ms sleep between them (about 20 s), ending as soon as the row
        // is found.
        for (int i = 0; i < 400 && content == null; i++) {
            Cursor cursor = app.getDatabase().getDaoSession().getDatabase()
                    .rawQuery("SELECT CONTENT, WEATHER, IMAGES FROM DIARY WHERE UUID = ?", new String[]{"fff"});
            if (cursor.moveToFirst()) {
                content = cursor.getString(0);
                // WEATHER holds the localized string, so it is compared against the resource and
                // not a literal.
                assertEquals(app.getString(R.string.sun), cursor.getString(1));
                // Only the suffix is checked, so any directory before the picture name passes.
                assertTrue(cursor.getString(2).endsWith("bg_image_1002.jpeg"));
            }
            // Closed on every try, whether found or not, so polling leaves no cursors open.
            cursor.close();
            if (content == null) {
                Thread.sleep(50);
            }
        }
        assertEquals(app.getString(R.string.first_day_of_diary), content);
        // length() is 0 for a missing file, so this checks both that the file exists and that
        // bytes were copied.
        assertTrue(new File(FileDirs.getPrimaryDir(), "bg_image_1000.jpeg").length() > 0);
    }
}
