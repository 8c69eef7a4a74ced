// Stand-in for monthpicker's MonthPickerDialog (not served here), written from the app's callers:
// a dialog with a month and a year wheel (or the year alone) that reports the pick.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/**
 * The library's dialog picks the month from a grid of month buttons and the year from a list,
 * while this one shows plain NumberPicker wheels inside an AlertDialog with OK and Cancel buttons.
 */
public class MonthPickerDialog {

    public interface OnDateSetListener {

        /** selectedMonth counts from 0 (January). */
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {

        private final Context context;
        private final OnDateSetListener listener;
        private final int year;
        private final int month;
        private int minYear = 1900;
        private int maxYear = 2100;
        private boolean yearOnly;

        /** month counts from 0 (January). */
        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder showYearOnly() {
            yearOnly = true;
            return this;
        }

        public MonthPickerDialog build() {
            final NumberPicker monthPicker = new NumberPicker(context);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
            monthPicker.setValue(month);
            final NumberPicker yearPicker = new NumberPicker(context);
            yearPicker.setMinValue(minYear);
            yearPicker.setMaxValue(Math.max(minYear, maxYear));
            yearPicker.setValue(year);
            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            if (!yearOnly) {
                wheels.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            wheels.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            return new MonthPickerDialog(new AlertDialog.Builder(context)
                    .setView(wheels)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
                        }
                    })
                    .create());
        }
    }
}
