package com.eldaza.day.feedback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.eldaza.day.R;
import com.eldaza.day.data.remote.Notice;
import com.eldaza.day.databinding.NoticeItemBinding;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.util.AppUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.b.a.b_2;

/**
 * Row for one notice. A tap opens the notice URL in the China region, and the app's store page
 * elsewhere.
 */
public class NoticeItemDelegate extends BaseItem<Notice> {

    private NoticeItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_notice;
    }

    @Override
    public void bindData(ItemData<Notice> data) {
        Notice notice = data.getContent();
        binding.tvTitle.setText(notice.getTitle());

        // Rows are recycled, so visibility is set in both branches. An empty description hides the
        // line.
        if (StringUtils.isEmpty(notice.getDesc())) {
            binding.tvDesc.setVisibility(View.GONE);
        } else {
            binding.tvDesc.setText(notice.getDesc());
            binding.tvDesc.setVisibility(View.VISIBLE);
        }

        // createdAt("yyyy-MM-dd HH:mm:ss")
        b_2 timeOfDay = b_2.a(notice.getCreatedAt(), org.b.a.e.a_2.a("yyyy-MM-dd HH:mm:ss"));
        // createdAt is parsed with the fixed server pattern and then shown with the localized
        // pattern from R.string.yyyy_mm_dd.
        binding.tvTime.setText(DateFormatUtils.format(timeOfDay.c(), context.getString(R.string.yyyy_mm_dd)));
    }

    @Override
    public void initView() {
        binding = NoticeItemBinding.bind(getItemView());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A notice without a URL ignores taps in every region, so the store page is not
                // opened for it either.
                if (StringUtils.isEmpty(data.getContent().getUrl())) {
                    return;
                }

                if (AppUtils.isChinaRegion()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(data.getContent().getUrl()));
                    if (context.getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "error: no web activity", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets startActivity succeed even when the context is not an Activity.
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
