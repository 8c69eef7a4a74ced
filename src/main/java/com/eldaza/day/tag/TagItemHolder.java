package com.eldaza.day.tag;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.eldaza.day.R;
import com.eldaza.day.event.ClickRenameEvent;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.databinding.TagItemBinding;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;

import org.greenrobot.eventbus.EventBus;

/**
 * List row for one tag. The more button opens a popup whose only handled item is delete.
 */
public class TagItemHolder extends BaseItem<Tag> {

    private TagItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_tag;
    }

    @Override
    public void bindData(ItemData<Tag> data) {
        Tag tag = data.getContent();
        binding.tvName.setText(tag.getName());
    }

    @Override
    public void initView() {
        // binding must be set here, before bindData runs, because bindData reads it without a
        // check.
        binding = TagItemBinding.bind(getItemView());
        binding.ibMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Tag tag;
                try {
                    // The tag is cloned when the menu opens, so the event carries this tag even if
                    // the row is later rebound to another item. If cloning fails, no menu is
                    // shown.
                    tag = data.getContent().clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return;
                }
                PopupMenu popupMenu = new PopupMenu(context, binding.ibMore);
                popupMenu.inflate(R.menu.menu_tag_pop);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_delete:
                                // TagListActivity.onClickRename receives this and asks for
                                // confirmation before deleting.
                                EventBus.getDefault().post(new ClickRenameEvent(tag));
                                break;
                        }
                        // Returning true marks every menu item as handled, including ones this
                        // switch ignores.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }



}
