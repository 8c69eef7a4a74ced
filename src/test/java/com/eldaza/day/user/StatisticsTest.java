/*
 * Saves four diaries in January of the current year, then reads the totals shown by UserActivity
 * and by the YearPageActivity2 it opens. Both screens fill their views asynchronously, so each
 * check first waits for the entry count. The expected numbers follow from the saved data: text is
 * counted per character, and pictures come from both the local and the remote image fields.
 */
package com.eldaza.day.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
import com.eldaza.day.data.local.Diary;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile totals and the year in review, with four diaries written on three days of this year.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countsDaysEntriesWordsAndImages() {
        TestDiaries.emptyBook();
        // Midnight at the start of 1 January this year, in the default time zone; all four diaries
        // fall within the following three days.
        DateTime jan1 = new LocalDate().withDayOfYear(1).toDateTimeAtStartOfDay();
        // The "r" value in au is that same midnight.
        App.getInstance().getPrefs().edit().putString("au", "{\"u\":\"user\",\"r\":" + jan1.getMillis() + "}").apply();
        Diary morning = TestDiaries.save("a", jan1.plusHours(9), "abc");
        // Two local images, x.png and y.png, joined by '|'.
        morning.setLocalImages("x.png|y.png");
        App.getInstance().getDatabase().updateDiary(morning);
        TestDiaries.save("b", jan1.plusHours(21), "hello");
        Diary second = TestDiaries.save("c", jan1.plusDays(1).plusHours(10), "晴天");
        // One more picture in the images field, for 2 + 1 = 3 pictures.
        second.setImages("z.jpg");
        App.getInstance().getDatabase().updateDiary(second);
        // An empty text counts as an entry but adds no characters.
        TestDiaries.save("d", jan1.plusDays(2).plusHours(23), "");

        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        TestDiaries.waitUntil(() -> text(user, R.id.tvNum).equals("4"));
        assertEquals(String.valueOf(new LocalDate().getDayOfYear()), text(user, R.id.tvDay));
        // 3 + 5 + 2 + 0 = 10: abc, hello, the two Chinese characters and the empty entry, counted
        // per character.
        assertEquals("10", text(user, R.id.tvText));
        assertEquals("3", text(user, R.id.tvPic));

        user.findViewById(R.id.vgUser).performClick();
        Intent intent = shadowOf(user).getNextStartedActivity();
        assertEquals(YearPageActivity2.class.getName(), intent.getComponent().getClassName());
        YearPageActivity2 year = Robolectric.buildActivity(YearPageActivity2.class, intent).setup().get();
        TestDiaries.waitUntil(() -> text(year, R.id.tvCount).equals("4"));
        assertEquals(String.valueOf(new LocalDate().getYear()), text(year, R.id.tvYear));
        assertEquals("10", text(year, R.id.tvTextCount));
        assertEquals("3", text(year, R.id.tvImageCount));
        // All entries fall in January, so the bar caption names month 1 (1月).
        assertEquals("您在 1月 记录了最多的文字", text(year, R.id.tvBarDesc));
    }
}
