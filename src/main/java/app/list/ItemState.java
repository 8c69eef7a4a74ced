/*
 * Holds LoadState, the two states of a list's loading row.
 */
package app.list;

/**
 * State of a list's loading row.
 */
public class ItemState {

    public enum LoadState {
        LOADING, END
    }
}
