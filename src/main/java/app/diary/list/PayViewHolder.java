/*
 * Shows a fixed payment prompt row; tapping anywhere on it opens the payment screen. bind leaves
 * the row untouched because the row carries no per-item content.
 */
package app.diary.list;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;

import app.list.BaseViewHolder;
import app.list.ListItem;

public class PayViewHolder extends BaseViewHolder<String> {


    @Override
    public int getLayoutId() {
        return R.layout.vh_pay;
    }

    @Override
    public void initViews() {
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity.start(context);
            }
        });
    }

    @Override
    public void bind(ListItem<String> listItem) {

    }
}
