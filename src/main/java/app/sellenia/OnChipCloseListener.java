package app.sellenia;

/**
 * index is the chip's position before it is removed from the container.
 */
public interface OnChipCloseListener {

    /**
     * Callback when chip is closed (i.e. `selectMode` is `close`).
     */
    public void onChipClosed(int index, String chipTag);

}
