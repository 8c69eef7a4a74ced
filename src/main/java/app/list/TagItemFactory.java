/*
 * Maps holder classes to RecyclerView view-type integers for TagListAdapter. getViewType looks up
 * the class an item names, and createHolder builds a new instance for that index, so both must use
 * the same registration order.
 */
package app.list;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder classes a TagListAdapter can show. A view type is the index of the item's holder
 * class here; holders are made through their no-argument constructor.
 */
public class TagItemFactory {

    private final List<Class<?>> types = new ArrayList<>();

    public TagItemFactory register(Class<? extends BaseViewHolder> type) {
        // Duplicates are skipped, so a class keeps its first index. For example, registering A, B,
        // A gives A type 0 and B type 1.
        if (!types.contains(type)) {
            types.add(type);
        }
        return this;
    }

    int getViewType(ListItem item) {
        int viewType = types.indexOf(item.getViewType());
        // indexOf gives -1 when the item's class was never registered.
        if (viewType < 0) {
            throw new IllegalStateException("holder not registered: " + item.getViewType());
        }
        return viewType;
    }

    BaseViewHolder createHolder(int viewType) {
        try {
            // Each call builds a new holder through the no-argument constructor, and a missing or
            // failing constructor surfaces as IllegalStateException.
            return (BaseViewHolder) types.get(viewType).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
