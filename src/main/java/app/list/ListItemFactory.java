/*
 * Builds ListItems from outside the package, where the constructor cannot be reached.
 */
package app.list;

/**
 * Lets the data type be inferred at the call site, e.g. create(diary) gives ListItem<Diary>.
 */
public class ListItemFactory {

    public static <T> ListItem<T> create(T data) {
        return new ListItem<>(data);
    }
}
