package com.eldaza.day.record;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.eldaza.day.R;

import app.util.ColorUtils2;
import app.util.FontManager;
import app.util.ViewUtils;

import app.databinding.BgHolderBinding;

import res.ResourceUtils;

import adapter.BaseViewHolder;
import adapter.ListItem;

/**
 * Row for one background choice. The data string is either an image reference or a color string.
 */
public class BackgroundViewHolder extends BaseViewHolder<String> {

    private BgHolderBinding binding;

    @Override
    public void bindItem(ListItem<String> item) {
        String data = item.getData();
        if (item.isImage()) {
            ColorUtils2.loadImage(binding.ivLeft, data);
            binding.ivLeft.setVisibility(View.VISIBLE);
        } else {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
            // non-image data must be a color such as "#RRGGBB".
            binding.flContainer.setBackgroundColor(Color.parseColor(data));
            binding.ivLeft.setVisibility(View.GONE);
        }
        // The lightness check also runs on image data. Light backgrounds get color51 and dark ones
        // get color5 for the icon tint and subtitle. The tint is only applied from API 21.
        boolean light = ColorUtils2.isLightColor(data);
        int color;
        if (light) {
            color = ResourceUtils.getColor(context, R.color.color51);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.ivRight.setImageTintList(ColorStateList.valueOf(color));
            }
        } else {
            color = ResourceUtils.getColor(context, R.color.color5);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.ivRight.setImageTintList(ColorStateList.valueOf(color));
            }
        }
        binding.tvSubtitle.setTextColor(color);
        ViewUtils.setGone(binding.ivRight, !item.isRightIconHidden());
        ViewUtils.setGone(binding.tvSubtitle, item.isSubtitleVisible());
        ViewUtils.setGone(binding.tvTitle, !item.isTitleHidden());
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_bg;
    }

    /**
     * Listeners are attached once when the holder is created. They read the holder's item field at
     * click time, so they act on the item bound last.
     */
    @Override
    public void initViews() {
        binding = BgHolderBinding.bind(getItemView());
        Typeface selectedFont = FontManager.getSelectedFont();
        binding.tvSubtitle.setTypeface(selectedFont);
        binding.tvTitle.setTypeface(selectedFont);
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is looked up under the "callback" key on each tap. If none is
                // found, the tap does nothing.
                final BackgroundListener listener = item.getCallback("callback", BackgroundListener.class);
                if (listener != null) {
                    listener.onItemClick(item, item.getData());
                }
            }
        });
        getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Type 1 items consume the long press without showing a menu.
                if (item.getType() == 1) {
                    return true;
                }
                final BackgroundListener listener = item.getCallback("callback", BackgroundListener.class);
                PopupMenu helper = new PopupMenu(context, v);
                helper.b(R.menu.menu_bg);
                helper.ا().findItem(R.id.action_default);
                // Delete is shown only for image or deletable items. Otherwise the item keeps the
                // visibility set in the menu resource.
                if (item.isImage() || item.isDeletable()) {
                    MenuItem deleteItem = helper.ا().findItem(R.id.action_delete);
                    deleteItem.setVisible(true);
                }
                helper.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_default:
                                // The parameter item here is the MenuItem, so the bound list item
                                // is reached through BackgroundViewHolder.this.
                                listener.onSetDefault(BackgroundViewHolder.this.item, BackgroundViewHolder.this.item.getData());
                                break;
                            case R.id.action_delete:
                                listener.onDelete(BackgroundViewHolder.this.item, BackgroundViewHolder.this.item.getData());
                                break;
                        }
                        return true;
                    }
                });
                helper.d();
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    public interface BackgroundListener {

        void onItemClick(ListItem item, String url);

        void onDelete(ListItem item, String url);

        void onSetDefault(ListItem item, String url);

    }
}
