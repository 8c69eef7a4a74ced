/*
 * Shows one text row whose data is the text and whose extras are "time", "entity" and "callback".
 * Click listeners are set once per holder, and the list owner handles copy and delete through
 * CacheCallback.
 */
package com.eldaza.day.cache;

import com.eldaza.day.R;

import app.databinding.TextPairBase;
import app.list.BaseViewHolder;
import app.list.ListItem;
import app.util.DateFormats;
import androidx.databinding.DataBindingUtil;

/**
 * Row for one cached text (a draft or an earlier version): the text and the time it was kept. A tap
 * and a long press go to the CacheCallback under "callback".
 */
public class CacheViewHolder extends BaseViewHolder<String> {

    private TextPairBase binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_cache;
    }

    @Override
    public void initViews() {
        binding = DataBindingUtil.bind(getItemView());
        // The listener reads the holder's current item at click time, so a recycled holder always
        // acts on whatever it is bound to now.
        getItemView().setOnClickListener(v -> item.getExtra("callback", CacheCallback.class).onCopy(item.getData()));
        getItemView().setOnLongClickListener(v -> {
            item.getExtra("callback", CacheCallback.class).onDelete(item.getExtra("entity", Object.class));
            // Returning true consumes the long press, so the click listener does not also fire and
            // copy the text.
            return true;
        });
    }

    @Override
    public void bind(ListItem<String> item) {
        binding.firstText.setText(item.getData());
        // "time" must hold epoch milliseconds as a Long, because CacheActivity stores the entity's
        // create time there.
        binding.secondText.setText(DateFormats.formatMillis(item.getExtra("time", Long.class), "yyyy-MM-dd HH:mm"));
    }

    /**
     * CacheActivity implements this interface and passes itself under "callback".
     */
    public interface CacheCallback {
        void onCopy(String text);

        void onDelete(Object entity);
    }
}
