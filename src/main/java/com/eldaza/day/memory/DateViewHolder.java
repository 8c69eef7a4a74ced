/*
 * Binds a list row that shows a date's two-digit day of month with a delayed pop-in animation and
 * an optional category label. initViews must run before bind, because it creates the binding that
 * bind writes into and sets the fonts. A tap on the day text reads a callback from the bound
 * item's extras and invokes it.
 */
package com.eldaza.day.memory;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.eldaza.day.R;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.MemoryDateBinding;
import org.apache.commons.lang3.StringUtils;
import app.util.DateFormats;
import app.util.FontManager;

import org.joda.time.LocalDate;

public class DateViewHolder extends BaseViewHolder<String> {

    private MemoryDateBinding binding;

    @Override
    public void bind(ListItem<String> item) {

        LocalDate date = item.getExtra("date", LocalDate.class);
        binding.tvMonth.setText(DateFormats.formatDate(date.toDate(), "dd"));

        TextView tvMonth = binding.tvMonth;

        // The view is reset to transparent and flat first so the grow-in replays on every bind,
        // recycled rows included. It starts 300 ms later, runs 700 ms, and the overshoot briefly
        // scales past 1.0 before settling.
        tvMonth.setAlpha(0);
        tvMonth.setScaleY(0);
        tvMonth.animate().alpha(1.0f).scaleY(1.0f)
                .setDuration(700)
                .setInterpolator(new OvershootInterpolator())
                .setStartDelay(300);


        String name = item.getExtra("category", String.class);
        // An empty or missing category hides the label. The sentinel un_known shows the localized
        // no-category string instead of its raw value.
        if (StringUtils.isEmpty(name)) {
            binding.tvYear.setVisibility(View.GONE);
        } else {
            if(name.equals("un_known")) {
                binding.tvYear.setText(R.string.no_category);
            } else {
                binding.tvYear.setText(name);
            }
            binding.tvYear.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_memory_date;
    }

    @Override
    public void initViews() {
        binding = MemoryDateBinding.bind(getItemView());
        binding.tvMonth.setTypeface(FontManager.getHelveticaTypeface());
        binding.tvWeek.setTypeface(FontManager.getSelectedFont());
        binding.tvDay.setTypeface(FontManager.getCurrentFont());
        binding.tvYear.setTypeface(FontManager.getCurrentFont());
        binding.tvMonth.setOnClickListener(this::onDateViewClick);
    }

    private void onDateViewClick(View view) {
        // The callback is read at tap time, so it belongs to whichever item is bound at that
        // moment.
        DateTapCallback callback = item.getExtra("callback", DateTapCallback.class);
        callback.onTap();
    }

    public interface DateTapCallback {
        void onTap();
    }

}
