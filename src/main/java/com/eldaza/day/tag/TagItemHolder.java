/*
 * Shows one tag's name in a list row and turns a click on the btnDelete button into a popup whose
 * choices post rename or delete events on the default EventBus. initViews binds the views and
 * wires the click, and bind then only sets the name, so initViews must run first.
 */
package com.eldaza.day.tag;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.eldaza.day.R;
import com.eldaza.day.event.DeleteTagEvent;
import com.eldaza.day.event.RenameTagEvent;
import com.eldaza.day.data.local.Tag;
import app.databinding.TagItemBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;

import org.greenrobot.eventbus.EventBus;

/**
 * List row for one tag. The more button opens a popup with rename and delete.
 */
public class TagItemHolder extends BaseViewHolder<Tag> {

    private TagItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_tag;
    }

    @Override
    public void bind(ListItem<Tag> item) {
        Tag tag = item.getData();
        // Only the name is written here; the click handler reads item when clicked, so a rebound
        // row needs no new listener.
        binding.tvName.setText(tag.getName());
    }

    @Override
    public void initViews() {
        // binding must be set here, before bind runs, because bind reads it without a
        // check.
        binding = TagItemBinding.bind(getItemView());
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Tag tag;
                try {
                    // The click clones the tag, so the posted event carries that clone rather than
                    // the bound object; if cloning throws, the trace is printed and no popup
                    // appears.
                    tag = item.getData().clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    return;
                }
                PopupMenu popupMenu = new PopupMenu(context, binding.btnDelete);
                popupMenu.inflate(R.menu.menu_tag_pop);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.action_rename:
                                // TagListActivity.onRenameTag asks for the new name.
                                EventBus.getDefault().post(new RenameTagEvent(tag));
                                break;
                            case R.id.action_delete:
                                // TagListActivity.onDeleteTag receives this and asks for
                                // confirmation before deleting.
                                EventBus.getDefault().post(new DeleteTagEvent(tag));
                                break;
                        }
                        // Returns true for every menu item, even ids neither case matches, so the
                        // click counts as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }



}
