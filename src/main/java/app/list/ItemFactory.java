/*
 * Wraps a load state in a plain ListItem through ListItemFactory, leaving every other slot at its
 * default.
 */
package app.list;

/**
 * Builds the rows a list adds by itself.
 */
public class ItemFactory {

    public static ListItem<ItemState.LoadState> createLoadItem(ItemState.LoadState state) {
        return ListItemFactory.create(state);
    }
}
