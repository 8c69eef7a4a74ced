package app.sellenia;

/**
 * isUserTriggered is false for programmatic changes and for chips unchecked as a side effect of a
 * click.
 */
public interface OnChipSelectedListener {

    /**
     * Callback when a chip is selected
     */
    public void onChipSelected(int index, boolean selected, boolean isUserTriggered);
}
