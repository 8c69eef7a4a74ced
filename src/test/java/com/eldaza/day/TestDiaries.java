/*
 * Shared helpers for the screen tests: emptyBook clears the welcome diary from App's database,
 * save writes a diary whose date fields all come from one DateTime, and waitUntil drains the main
 * looper until a condition holds. Call emptyBook before saving your own diaries, because it waits
 * for a background write.
 */
package com.eldaza.day;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;

import org.joda.time.DateTime;

import java.util.concurrent.Callable;

/**
 * Diaries for the screen tests, saved the way the editor saves them, in a diary book emptied of
 * the welcome diary App writes on first start.
 */
public final class TestDiaries {

    private TestDiaries() {
    }

    /** Waits for App's welcome diary and removes it, so a test sees only its own diaries. */
    public static void emptyBook() {
        LocalRepository db = App.getInstance().getDatabase();
        // The welcome diary is written in the background, so deleting it before it exists would
        // look up null.
        waitUntil(() -> db.findDiaryByUuid("fff") != null);
        db.deleteDiaryByKey(db.findDiaryByUuid("fff").getId());
    }

    public static Diary save(String uuid, DateTime time, String content) {
        Diary diary = new Diary();
        diary.setUuid(uuid);
        diary.setContent(content);
        diary.setCreateTime(time.getMillis());
        diary.setUpdateTime(time.getMillis());
        diary.setYear(time.getYear());
        diary.setMonthOfYear(time.getMonthOfYear());
        diary.setDayOfMonth(time.getDayOfMonth());
        App.getInstance().getDatabase().saveDiary(diary);
        return diary;
    }

    /** Runs the main looper until the background work the screen started meets the condition. */
    public static void waitUntil(Callable<Boolean> condition) {
        // The loop runs at most 1600 rounds of 25 ms, about 40 seconds, and a condition that is
        // already true skips it.
        for (int i = 0; i < 1600 && !holds(condition); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Idling after each sleep runs whatever the background work posted to the main thread
            // in the meantime.
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!holds(condition)) {
            throw new AssertionError("timed out");
        }
    }

    private static boolean holds(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
