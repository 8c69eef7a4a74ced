/*
 * Binds one selectable category row: bind fills the title, count and optional record text from a
 * ListItem and paints selected or unselected colors, while initViews, run before any bind, creates
 * the view binding, sets fonts and installs a click handler. The handler reads the item at click
 * time and reports a category path to the OnCategoryClickListener stored under the item's
 * "callback" extra.
 */
package app.category;

import android.graphics.Color;
import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.RecordModel;

import app.util.FontManager;
import app.util.ViewUtils;

import androidx.core.content.ContextCompat;

import app.databinding.CategoryCheckBinding;

import app.list.BaseViewHolder;
import app.list.ListItem;

import org.apache.commons.lang3.StringUtils;

public class CategoryCheckViewHolder extends BaseViewHolder<Category> {

    private CategoryCheckBinding binding;

    @Override
    public void bind(ListItem<Category> listItem) {
        Category category = listItem.getData();
        RecordModel recordModel = listItem.getExtra("recordModel", RecordModel.class);

        // Reset to visible first so that a recycled row hidden by the count == -1 case below
        // starts over, then the count-hidden flag is applied.
        binding.nameText.setVisibility(View.VISIBLE);
        ViewUtils.setGone(binding.nameText, listItem.isCountHidden());

        // Rows without a Category take one of three labels: key "un_known" shows the no-category
        // text with its count, a count of -1 shows the default name and hides the count line, and
        // any other count shows the "all" label with that count.
        if (listItem.getData() == null) {
            if (StringUtils.equals(listItem.getKey(), "un_known")) {
                binding.dateText.setText(context.getString(R.string.no_category));
                binding.nameText.setText(context.getString(R.string.category_num, listItem.getCount()));
            } else {
                if (listItem.getCount() == -1) {
                    binding.dateText.setText(context.getString(R.string.default_name));
                    binding.nameText.setVisibility(View.GONE);
                } else {
                    binding.dateText.setText(context.getString(R.string.all));
                    binding.nameText.setText(context.getString(R.string.category_num, listItem.getCount()));
                }
            }
        } else {
            binding.dateText.setText(category.getName());
            binding.nameText.setText(context.getString(R.string.category_num, listItem.getCount()));
        }

        // Selected rows show the check icon on the theme tagColor background with white text, and
        // the count line uses #aa alpha, so it is drawn in partly transparent white.
        if (listItem.isSelected()) {
            binding.iconView.setVisibility(View.VISIBLE);
            getItemView().setBackgroundColor(ViewUtils.getThemeColor(context, R.attr.tagColor));
            binding.dateText.setTextColor(Color.parseColor("#FFFFFF"));
            binding.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            binding.countText.setTextColor(Color.parseColor("#aaFFFFFF"));
        } else {
            binding.iconView.setVisibility(View.INVISIBLE);
            getItemView().setBackgroundColor(ViewUtils.getThemeColor(context, R.attr.contentBg));
            binding.dateText.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorSubTitle));
            binding.countText.setTextColor(ContextCompat.getColor(context, R.color.colorSubTitle));

        }

        // The extra line appears only when a RecordModel was attached under "recordModel";
        // otherwise it is removed from layout.
        if (recordModel != null) {
            binding.countText.setText(recordModel.getContent());
            binding.countText.setVisibility(View.VISIBLE);
        } else {
            binding.countText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_category_check;
    }

    @Override
    public void initViews() {
        binding = CategoryCheckBinding.bind(getItemView());
        binding.nameText.setTypeface(
                FontManager.getDinTypeface());
        binding.dateText.setTypeface(
                FontManager.getSelectedFont());
        binding.countText.setTypeface(
                FontManager.getCurrentFont());
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnCategoryClickListener listener =
                        item.getExtra("callback", OnCategoryClickListener.class);
                // Rows with a Category report its name, key "un_known" reports "un_known", and
                // other null-data rows (the all and default rows) report an empty string.
                String path = "";
                if (item.getData() == null) {
                    if (StringUtils.equals(item.getKey(), "un_known")) {
                        path = "un_known";
                        listener.onCategoryClick(v, path);
                        return;
                    }
                } else {
                    Category category = item.getData();
                    path = category.getName();
                }
                listener.onCategoryClick(v, path);
            }
        });
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(View v, String category);
    }
}
