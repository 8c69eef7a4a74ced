/*
 * A list row of three buttons, all set in the font FontManager reports as selected. The first asks
 * the hosting MainActivity to show its model dialog, the second opens the font list and the third
 * opens the theme screen. The row's String data is never read, since bind is empty.
 */
package app.diary.list;

import android.view.View;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.setting.font.FontListActivity;
import com.eldaza.day.theme.ThemeActivity;

import app.databinding.ModelChooseBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;
import app.util.FontManager;

public class ModelChooseViewHolder extends BaseViewHolder<String> {
    private ModelChooseBinding binding;

    /**
     * Casts the holder's context to MainActivity, so a tap works only when that activity hosts the
     * list; any other context throws ClassCastException.
     */
    private void openMain() {
        ((MainActivity) context).showModelDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_model_choose;
    }

    @Override
    public void initViews() {
        binding = ModelChooseBinding.bind(getItemView());
        binding.buttonOne.setTypeface(FontManager.getSelectedFont());
        binding.buttonTwo.setTypeface(FontManager.getSelectedFont());
        binding.buttonThree.setTypeface(FontManager.getSelectedFont());

        binding.buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
            }
        });

        binding.buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontListActivity.start(context);
            }
        });

        binding.buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeActivity.start(context);
            }
        });
    }

    @Override
    public void bind(ListItem<String> listItem) {

    }
}
