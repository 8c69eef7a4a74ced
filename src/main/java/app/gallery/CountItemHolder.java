/*
 * Full-width grid row that shows one preformatted text string in the DIN typeface. In the gallery
 * it carries the image and video totals line.
 */
package app.gallery;

import com.eldaza.day.R;

import app.databinding.CountItemBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;
import app.util.FontManager;

public class CountItemHolder extends BaseViewHolder<String> {
    private CountItemBinding binding;

    @Override
    public void bind(ListItem<String> item) {
        // The item data is already the finished string, so binding only copies it into the text
        // view.
        binding.countText.setText(item.getData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_count;
    }

    @Override
    public void initViews() {
        binding = CountItemBinding.bind(getItemView());
        binding.countText.setTypeface(FontManager.getDinTypeface());
    }
}
