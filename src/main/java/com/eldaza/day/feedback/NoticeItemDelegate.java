/*
 * Renders one Notice row (title, an optional description and the creation date) and handles taps
 * on it. initViews binds the layout once per holder and installs the click listener, while bind
 * refills the texts for whichever notice the holder now shows. The listener reads the inherited
 * item at click time, so it acts on the currently bound notice. A tap does nothing when the notice
 * has no URL, opens the URL when AppUtils.isChina() is true, and otherwise opens this app's store
 * page.
 */
package com.eldaza.day.feedback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.eldaza.day.R;
import com.eldaza.day.data.remote.Notice;
import androidx.databinding.DataBindingUtil;

import app.databinding.ThreeTextBinding;
import app.list.BaseViewHolder;
import app.list.ListItem;
import app.util.AppUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NoticeItemDelegate extends BaseViewHolder<Notice> {

    private ThreeTextBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_notice;
    }

    @Override
    public void bind(ListItem<Notice> item) {
        Notice notice = item.getData();
        binding.text3.setText(notice.getTitle());

        // A null or empty description hides text1 instead of leaving a blank line. It is made
        // visible again in the other branch because holders are reused.
        if (StringUtils.isEmpty(notice.getDesc())) {
            binding.text1.setVisibility(View.GONE);
        } else {
            binding.text1.setText(notice.getDesc());
            binding.text1.setVisibility(View.VISIBLE);
        }

        // createdAt("yyyy-MM-dd HH:mm:ss")
        DateTime timeOfDay = DateTime.parse(notice.getCreatedAt(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
        // The parsed time is formatted again with the pattern held in the yyyy_mm_dd string
        // resource, so only the shown format comes from resources.
        binding.text2.setText(DateFormatUtils.format(timeOfDay.getMillis(), context.getString(R.string.yyyy_mm_dd)));
    }

    @Override
    public void initViews() {
        binding = DataBindingUtil.bind(getItemView());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtils.isEmpty(item.getData().getUrl())) {
                    return;
                }

                if (AppUtils.isChina()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(item.getData().getUrl()));
                    // Both branches check that some activity resolves the intent before starting
                    // it, and show a toast otherwise.
                    if (context.getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "error: no web activity", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // Builds a market: URI for this package. FLAG_ACTIVITY_NEW_TASK lets the start
                // work from a context that is not an Activity.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (context.getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                    context.startActivity(intent);
                } else { // No app installed to handle the intent
                    Toast.makeText(context, R.string.no_store, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
}
