/*
 * Row holder that inflates vh_footer and binds nothing.
 */
package app.list;

import com.eldaza.day.R;

/**
 * Blank space after the last row, so the end of a list can scroll clear of floating buttons.
 */
public class FooterViewHolder extends BaseViewHolder<Integer> {

    @Override
    public int getLayoutId() {
        return R.layout.vh_footer;
    }

    @Override
    public void initViews() {
    }

    /**
     * The Integer data is ignored, so every footer looks the same.
     */
    @Override
    public void bind(ListItem<Integer> item) {
    }
}
