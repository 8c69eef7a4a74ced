/*
 * Shows background colour choices as grid cells and reports taps and long-press menu actions
 * through a BackgroundListener kept in each item's extras under "callback". showDialog builds one
 * item per string in R.array.record_bg_colors and wraps the caller's listener so that a pick also
 * dismisses the sheet. It then hands the items to a TagListAdapter in a four-column grid. bind
 * draws each cell from the item flags: number 1 marks the default entry, top shows the title, and
 * selected shows the check icon.
 */
package com.eldaza.day.record;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.eldaza.day.R;

import app.util.ColorUtils2;
import app.util.FontManager;
import app.util.ViewUtils;

import app.databinding.BgHolderBinding;

import androidx.core.content.ContextCompat;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BackgroundViewHolder extends BaseViewHolder<String> {

    /**
     * Set in initViews from the item view; bind reads it, so it is null until initViews has run.
     */
    private BgHolderBinding binding;

    @Override
    public void bind(ListItem<String> item) {
        String data = item.getData();
        // Items with showContent load the background through ColorUtils2 into the left image. All
        // other items are treated as a colour string and painted on the container, so their data
        // must parse with Color.parseColor, which throws IllegalArgumentException otherwise.
        if (item.isShowContent()) {
            ColorUtils2.loadBackground(binding.ivLeft, data);
            binding.ivLeft.setVisibility(View.VISIBLE);
        } else {
            binding.flContainer.setBackgroundColor(Color.parseColor(data));
            binding.ivLeft.setVisibility(View.GONE);
        }
        // The check icon tint and the subtitle colour follow the brightness of the background:
        // color51 when it is light, color5 when it is dark.
        boolean light = ColorUtils2.isLight(data);
        int color;
        if (light) {
            color = ContextCompat.getColor(context, R.color.color51);
            // setImageTintList exists from API 21. Older devices keep the icon's own colour while
            // the subtitle is still recoloured.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.ivRight.setImageTintList(ColorStateList.valueOf(color));
            }
        } else {
            color = ContextCompat.getColor(context, R.color.color5);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.ivRight.setImageTintList(ColorStateList.valueOf(color));
            }
        }
        binding.tvSubtitle.setTextColor(color);
        // The check icon shows only for the selected item, the subtitle hides when the item is
        // highlighted, and the title shows only for the top item.
        ViewUtils.setGone(binding.ivRight, !item.isSelected());
        ViewUtils.setGone(binding.tvSubtitle, item.isHighlighted());
        ViewUtils.setGone(binding.tvTitle, !item.isTop());
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_bg;
    }

    @Override
    public void initViews() {
        binding = BgHolderBinding.bind(getItemView());
        Typeface selectedFont = FontManager.getSelectedFont();
        binding.tvSubtitle.setTypeface(selectedFont);
        binding.tvTitle.setTypeface(selectedFont);
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time from the item currently bound, so a recycled
                // holder reports its present item.
                final BackgroundListener listener = item.getExtra("callback", BackgroundListener.class);
                if (listener != null) {
                    listener.onItemClick(item, item.getData());
                }
            }
        });
        getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Number 1 marks the default entry, which is the first colour in showDialog. It
                // gets no menu, but the long press is still consumed.
                if (item.getNumber() == 1) {
                    return true;
                }
                final BackgroundListener listener = item.getExtra("callback", BackgroundListener.class);
                PopupMenu helper = new PopupMenu(context, v);
                helper.inflate(R.menu.menu_bg);
                helper.getMenu().findItem(R.id.action_default);
                // Delete is revealed only for content-backed or selectable items. showDialog does
                // not set either flag itself.
                if (item.isShowContent() || item.isSelectable()) {
                    MenuItem deleteItem = helper.getMenu().findItem(R.id.action_delete);
                    deleteItem.setVisible(true);
                }
                helper.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The parameter shadows the holder's item field, which is why the
                        // qualified BackgroundViewHolder.this.item is used when reporting the
                        // colour.
                        switch (item.getItemId()) {
                            case R.id.action_default:
                                listener.onSetDefault(BackgroundViewHolder.this.item, BackgroundViewHolder.this.item.getData());
                                break;
                            case R.id.action_delete:
                                listener.onDelete(BackgroundViewHolder.this.item, BackgroundViewHolder.this.item.getData());
                                break;
                        }
                        return true;
                    }
                });
                helper.show();
                return true;
            }
        });
    }

    /**
     * The background colours of R.array.record_bg_colors in a bottom sheet. The current one shows
     * the check icon, the first is the default and has no menu. A tap picks a colour and closes
     * the sheet.
     */
    public static BottomSheetDialog showDialog(Context context, String current, final BackgroundListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // The wrapper forwards every callback to the caller's listener. Only a normal tap also
        // dismisses the sheet; delete and set-default leave it open.
        BackgroundListener closing = new BackgroundListener() {
            @Override
            public void onItemClick(ListItem item, String url) {
                listener.onItemClick(item, url);
                dialog.dismiss();
            }

            @Override
            public void onDelete(ListItem item, String url) {
                listener.onDelete(item, url);
            }

            @Override
            public void onSetDefault(ListItem item, String url) {
                listener.onSetDefault(item, url);
            }
        };
        String[] colors = context.getResources().getStringArray(R.array.record_bg_colors);
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            ListItemFactory.create(colors[i])
                    .setViewType(BackgroundViewHolder.class)
                    .setNumber(i == 0 ? 1 : 0)
                    .setTop(i == 0)
                    .setSelected(StringUtils.equals(colors[i], StringUtils.defaultIfEmpty(current, colors[0])))
                    .put("callback", closing)
                    .addTo(items);
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The factory is registered with this class so the adapter can create these holders for
        // items whose view type is BackgroundViewHolder.
        TagListAdapter adapter = new TagListAdapter(new TagItemFactory().register(BackgroundViewHolder.class));
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        dialog.setContentView(recyclerView);
        dialog.show();
        return dialog;
    }

    public interface BackgroundListener {

        void onItemClick(ListItem item, String url);

        void onDelete(ListItem item, String url);

        void onSetDefault(ListItem item, String url);

    }
}
