package com.eldaza.day.view;

import static org.junit.Assert.assertEquals;

import com.eldaza.day.App;
import com.eldaza.day.MainActivity;
import com.eldaza.day.R;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The main screen's year of marks, fed as the month mode's date picker and scheme dates feed it.
 */
@RunWith(RobolectricTestRunner.class)
public class YearViewTest {

    @Test
    public void aYearShowsItsOwnDaysAndMarksItsLastDay() {
        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).putString("first_day", "1").apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        YearView year = controller.get().findViewById(R.id.yearView);

        // 2028 starts on a Saturday, the last day of a Sunday week, and is a leap year
        year.setData(new LocalDate(2028, 1, 1));
        assertEquals(-1, year.grid[0][5]);
        assertEquals(0, year.grid[0][6]);

        com.haibin.calendarview.Calendar lastDay = new com.haibin.calendarview.Calendar();
        lastDay.setYear(2028);
        lastDay.setMonth(12);
        lastDay.setDay(31);
        year.setData(Collections.singletonList(lastDay));
        assertEquals(1, year.grid[53][0]);
        assertEquals(-1, year.grid[53][1]);
        controller.pause().stop().destroy();
    }
}
