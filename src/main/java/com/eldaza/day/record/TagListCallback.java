/*
 * Receives the loaded tag list and adds one chip per tag, preselecting chips whose names are in
 * the shared selectedTags set. It then keeps that set in step with chip toggles. After each toggle
 * it writes the set back to the activity as a "|"-joined string and refreshes the activity's tags
 * and action bar icon.
 */
package com.eldaza.day.record;

import com.eldaza.day.data.local.Tag;

import org.apache.commons.lang3.StringUtils;

import app.sellenia.ChipGroup;
import app.sellenia.OnChipSelectedListener;

import rx.functions.Action1;

import java.util.List;
import java.util.Set;

class TagListCallback implements Action1<List<Tag>> {

    final RecordActivity activity;
    final ChipGroup chipGroup;
    final Set selectedTags;

    TagListCallback(RecordActivity activity, ChipGroup chipGroup, Set selectedTags) {
        this.activity = activity;
        this.chipGroup = chipGroup;
        this.selectedTags = selectedTags;
    }

    @Override
    public void call(final List<Tag> list) {
        // Chip indices follow list order, which is how the selection listener maps an index back
        // to a tag name.
        for (int i = 0; i < list.size(); i++) {
            Tag tag = list.get(i);
            chipGroup.addChip(tag.getName());
            if (selectedTags.contains(tag.getName())) {
                chipGroup.select(i);
            }else {
                chipGroup.deselect(i);
            }
        }
        chipGroup.setSelectionListener(new OnChipSelectedListener() {
            @Override
            public void onChipSelected(int index, boolean isSelected, boolean isUser) {
                if (isSelected) {
                    selectedTags.add(list.get(index).getName());
                }else {
                    selectedTags.remove(list.get(index).getName());
                }
                // Joined in the set's own iteration order; for example, selected tags a and b give
                // "a|b" or "b|a" depending on the Set type.
                activity.tags = StringUtils.join(selectedTags, "|");
                activity.refreshTags();
                activity.updateActionBarIcon();
            }
        });
    }
}
