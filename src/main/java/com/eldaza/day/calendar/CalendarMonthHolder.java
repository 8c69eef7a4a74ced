/*
 * Renders one calendar month as a list row: a title, a count label, a weekday header and a
 * six-by-seven grid of day cells. initViews runs first to bind the layout, set fonts, order the
 * header from the "first_day" preference and wire the share menu. bind then fills the grid from
 * the item's "dataList" extra, creating the day views on the first bind and reusing them
 * afterwards. A tap on a cell reads the item's "callback" extra and passes it that cell's
 * CalendarDayItem, and the share menu reads the "year", "month" and "mode" extras when it is
 * tapped.
 */
package com.eldaza.day.calendar;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;

import app.list.BaseViewHolder;
import app.list.ListItem;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.FontManager;

import org.joda.time.LocalDate;

import app.databinding.ToolPanelBinding;

public class CalendarMonthHolder extends BaseViewHolder<String> {

    /**
     * Seven header labels; initViews copies them in order, or rotated by one place, into
     * labelThree through labelNine.
     */
    static String[] WEEKDAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private ToolPanelBinding binding;

    /**
     * Day views for each grid row, created on the first bind and reused on later binds; index i in
     * a list is column i of its row.
     */
    private List<CalendarDayView> row1Views = new ArrayList<>();
    private List<CalendarDayView> row2Views = new ArrayList<>();
    private List<CalendarDayView> row3Views = new ArrayList<>();
    private List<CalendarDayView> row4Views = new ArrayList<>();
    private List<CalendarDayView> row5Views = new ArrayList<>();
    private List<CalendarDayView> row6Views = new ArrayList<>();
    private List<CalendarDayView> row7Views = new ArrayList<>();

    /**
     * Looks up the callback on the holder's current item when the tap happens, not when the
     * listener was set, so a missing "callback" extra makes the tap do nothing.
     */
    private void dispatchClick(CalendarDayItem item, View view) {
        DayClickListener listener = this.item.getExtra("callback", DayClickListener.class);
        if (listener != null) {
            listener.onDayClick(item);
        }
    }

    /**
     * Replaces any earlier listener on the view, so after a rebind a reused cell reports its new
     * day item.
     */
    private void bindClickListener(View dayView, final CalendarDayItem item) {
        dayView.setOnClickListener(v -> dispatchClick(item, v));
    }

    /**
     * Needs a "dataList" with at least 42 day items laid out row by row, plus "count" and "mode"
     * extras that are not null, since both are unboxed to int. The cell in row r (counting from 1)
     * and column i reads index (r - 1) * 7 + i; for example row 3, column 2 reads index 16, and
     * row 6, column 6 reads index 41.
     */
    @Override
    public void bind(ListItem<String> item) {

        List<CalendarDayItem> dataList = item.getExtra("dataList", ArrayList.class);

        int count = item.getExtra("count", Integer.class);
        int mode = item.getExtra("mode", Integer.class);

        binding.labelTwo.setText(item.getData());
        // A count of zero gets a fixed text; any other count is formatted into the label using the
        // default locale.
        if (count == 0) {
            binding.labelOne.setText("未记录");
        } else {
            String labelText = String.format(Locale.getDefault(), "已记录 %d 篇", count);
            binding.labelOne.setText(labelText);
        }

        // row 1
        for (int i = 0; i < 7; i++) {
            CalendarDayView v_one;
            // The list reaches 7 only after the first full pass of this loop, so later binds take
            // the existing view instead of adding another child to the row layout.
            if (row1Views.size() == 7) {
                v_one = row1Views.get(i);
            } else {
                v_one = new CalendarDayView(getItemView().getContext());
                row1Views.add(v_one);
                binding.optionOne.addView(v_one);
                // addView gives the child LinearLayout parameters, and a weight of 1 on each of
                // the seven views makes them share the row's spare width equally.
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) v_one.getLayoutParams();
                topLp.weight = 1;
            }
            CalendarDayItem dayItem = dataList.get(i);
            // The same mode is passed to every cell; how it changes a cell's look is decided in
            // CalendarDayView.
            v_one.bind(dayItem, mode);
            bindClickListener(v_one, dayItem);
        }

        // row 2
        for (int i = 0; i < 7; i++) {
            CalendarDayView v_two;
            if (row2Views.size() == 7) {
                v_two = row2Views.get(i);
            } else {
                v_two = new CalendarDayView(getItemView().getContext());
                row2Views.add(v_two);
                binding.optionTwo.addView(v_two);
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) v_two.getLayoutParams();
                topLp.weight = 1;
            }
            // The second row starts at index 7, and each row below starts 7 further on, up to 35
            // for row six.
            CalendarDayItem dayItem = dataList.get(i + 7);
            v_two.bind(dayItem, mode);
            bindClickListener(v_two, dayItem);
        }

        // row 3
        for (int i = 0; i < 7; i++) {
            CalendarDayView v_three;
            if (row3Views.size() == 7) {
                v_three = row3Views.get(i);
            } else {
                v_three = new CalendarDayView(getItemView().getContext());
                row3Views.add(v_three);
                binding.optionThree.addView(v_three);
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) v_three.getLayoutParams();
                topLp.weight = 1;
            }
            CalendarDayItem dayItem = dataList.get(i + 14);
            v_three.bind(dayItem, mode);
            bindClickListener(v_three, dayItem);
        }

        // row 4
        for (int i = 0; i < 7; i++) {
            CalendarDayView v_four;
            if (row4Views.size() == 7) {
                v_four = row4Views.get(i);
            } else {
                v_four = new CalendarDayView(getItemView().getContext());
                row4Views.add(v_four);
                binding.optionFour.addView(v_four);
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) v_four.getLayoutParams();
                topLp.weight = 1;
            }
            CalendarDayItem dayItem = dataList.get(i + 21);
            v_four.bind(dayItem, mode);
            bindClickListener(v_four, dayItem);
        }

        // row 5
        for (int i = 0; i < 7; i++) {
            CalendarDayView v_five;
            if (row5Views.size() == 7) {
                v_five = row5Views.get(i);
            } else {
                v_five = new CalendarDayView(getItemView().getContext());
                row5Views.add(v_five);
                binding.optionFive.addView(v_five);
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) v_five.getLayoutParams();
                topLp.weight = 1;
            }
            CalendarDayItem dayItem = dataList.get(i + 28);
            v_five.bind(dayItem, mode);
            bindClickListener(v_five, dayItem);
        }

        // row 6
        for (int i = 0; i < 7; i++) {
            CalendarDayView v_six;
            if (row6Views.size() == 7) {
                v_six = row6Views.get(i);
            } else {
                v_six = new CalendarDayView(getItemView().getContext());
                row6Views.add(v_six);
                binding.optionSix.addView(v_six);
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) v_six.getLayoutParams();
                topLp.weight = 1;
            }
            CalendarDayItem dayItem = dataList.get(i + 35);
            v_six.bind(dayItem, mode);
            bindClickListener(v_six, dayItem);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_calendar;
    }

    @Override
    public void initViews() {
        // The item view must come from the vh_calendar layout returned by getLayoutId, because the
        // result is cast to ToolPanelBinding.
        binding = (ToolPanelBinding) DataBindingUtil.bind(getItemView());

        binding.labelTwo.setTypeface(FontManager.getSelectedFont());
        binding.labelOne.setTypeface(FontManager.getDinTypeface());

        binding.labelThree.setTypeface(FontManager.getCurrentFont());
        binding.labelFour.setTypeface(FontManager.getCurrentFont());
        binding.labelFive.setTypeface(FontManager.getCurrentFont());
        binding.labelSix.setTypeface(FontManager.getCurrentFont());
        binding.labelSeven.setTypeface(FontManager.getCurrentFont());
        binding.labelEight.setTypeface(FontManager.getCurrentFont());
        binding.labelNine.setTypeface(FontManager.getCurrentFont());

        // "1" starts the week header with WEEKDAY_NAMES[0], otherwise with WEEKDAY_NAMES[1]
        Integer firstDayNum = Integer.valueOf(App.getInstance().getPrefs().getString("first_day", "1"));
        if (firstDayNum == 1) {
            binding.labelThree.setText(WEEKDAY_NAMES[0]);
            binding.labelFour.setText(WEEKDAY_NAMES[1]);
            binding.labelFive.setText(WEEKDAY_NAMES[2]);
            binding.labelSix.setText(WEEKDAY_NAMES[3]);
            binding.labelSeven.setText(WEEKDAY_NAMES[4]);
            binding.labelEight.setText(WEEKDAY_NAMES[5]);
            binding.labelNine.setText(WEEKDAY_NAMES[6]);
        } else {
            binding.labelThree.setText(WEEKDAY_NAMES[1]);
            binding.labelFour.setText(WEEKDAY_NAMES[2]);
            binding.labelFive.setText(WEEKDAY_NAMES[3]);
            binding.labelSix.setText(WEEKDAY_NAMES[4]);
            binding.labelSeven.setText(WEEKDAY_NAMES[5]);
            binding.labelEight.setText(WEEKDAY_NAMES[6]);
            binding.labelNine.setText(WEEKDAY_NAMES[0]);
        }


        // The popup is built on each tap. Only action_share does anything, and every menu item is
        // reported as handled.
        binding.closeButton.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.inflate(R.menu.menu_calendar_month);
            Menu menu = popupMenu.getMenu();
            MenuItem menuClose = menu.findItem(R.id.action_share);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_share:
                            // These extras are read when the share item is tapped, so the values
                            // come from whatever item the holder is bound to at that moment.
                            Integer year = (Integer) CalendarMonthHolder.this.item.getExtra("year", Integer.class);
                            Integer month = (Integer) CalendarMonthHolder.this.item.getExtra("month", Integer.class);
                            Integer mode = (Integer) CalendarMonthHolder.this.item.getExtra("mode", Integer.class);

                            ShareCalendarMonthActivity.start(context, year, month, mode);
                            break;
                    }
                    return true;
                }
            });
            popupMenu.show();
        });

    }

    // 数据模型表示：对应一格 日历
    public static class CalendarDayItem {
        /**
         * This holder never writes these fields; it passes each instance to CalendarDayView.bind
         * and to the click callback.
         */
        public LocalDate date;
        public int dayOfMonth;
        public boolean inCurrentMonth;
        public List<Diary> diaries = new ArrayList<>();
        public String title;
        public String lunarText;
    }

    /**
     * Set as the "callback" extra of the month item; it receives the CalendarDayItem of the tapped
     * cell.
     */
    public interface DayClickListener {

        void onDayClick(CalendarDayItem item);
    }
}
