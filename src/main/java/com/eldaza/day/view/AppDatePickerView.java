/*
 * Shows a month calendar under a title that reads the selected day's year and short month name,
 * and lets the user jump between months through a month picker dialog. Both the calendar's select
 * listener and the first call in setupViews run updateTitle, so the title follows every selection.
 * Tapping the title opens the dialog seeded from the selected day, and its result scrolls the
 * calendar to day 1 of the chosen month.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.CalendarBaseBinding;
import app.util.DateFormats;
import app.util.FontManager;

import com.eldaza.day.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import org.joda.time.LocalDate;

public class AppDatePickerView extends FrameLayout {

  private CalendarBaseBinding binding;


  public AppDatePickerView(Context context) {
    super(context);
    setupViews();
  }

  private void setupViews() {
    binding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()),
        R.layout.dialog_date_picker, this, true);
    binding.titleView.setTypeface(FontManager.getDinTypeface());
    // isClick is ignored, so selections made in code and selections made by tapping both refresh
    // the title.
    binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
      @Override
      public void onCalendarOutOfRange(Calendar calendar) {

      }

      @Override
      public void onCalendarSelect(Calendar calendar, boolean isClick) {
        updateTitle();
      }
    });
    binding.titleView.setOnClickListener(v -> showMonthPicker());
    // Sets the title before any selection event arrives.
    updateTitle();
  }

  private void showMonthPicker() {
    Calendar selectedCalendar = binding.calendarView.getSelectedCalendar();
    LocalDate date = new LocalDate(
        selectedCalendar.getYear(),
        selectedCalendar.getMonth(),
        selectedCalendar.getDay());
    // The dialog works with 0-based months: a selected month 3 is passed in as 2, and choosing
    // index 6 comes back as month + 1 = 7, which scrolls the calendar to day 1 of month 7.
    new MonthPickerDialog.Builder(getContext(),
        (month, year) -> {
          LocalDate newDate = new LocalDate(year, month + 1, 1);
          binding.calendarView.scrollToCalendar(
              newDate.getYear(),
              newDate.getMonthOfYear(),
              newDate.getDayOfMonth());
        },
        date.getYear(),
        date.getMonthOfYear() - 1)
        .setMinYear(1970)
        .setMaxYear(2099)
        .build()
        .show();
  }

  private void updateTitle() {
    Calendar selectedCalendar = binding.calendarView.getSelectedCalendar();
    LocalDate date = new LocalDate(
        selectedCalendar.getYear(),
        selectedCalendar.getMonth(),
        selectedCalendar.getDay());
    binding.titleView.setText(DateFormats.formatDate(date.toDate(), "yyyy   MMM"));
  }

  public CalendarView getCalendarView() {
    return binding.calendarView;
  }
}
