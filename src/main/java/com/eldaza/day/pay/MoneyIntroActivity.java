/*
 * Presents a second companion app with the same structure as the memory intro: a
 * translucent-status toolbar, a rounded cross-faded screenshot, a developer and privacy summary,
 * and handlers for a web download page and a store listing. Every intent it builds is first
 * checked with queryIntentActivities. The download and store paths show a toast when no handler
 * exists, and the privacy tap silently does nothing.
 */
package com.eldaza.day.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import com.eldaza.day.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.databinding.ToolbarActionsBaseBinding;
import app.util.ViewUtils;
import app.util.WindowUtils;

public class MoneyIntroActivity extends BaseActivity {

    private ToolbarActionsBaseBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, MoneyIntroActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes a View so it matches a click-handler signature. It opens the product page in whatever
     * app handles web links.
     */
    public void download(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("http://app.example/money");
        intent.setData(content_url);
        // A zero-size result means no activity can take the intent, and starting it would throw
        // ActivityNotFoundException.
        if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "error: no web activity", Toast.LENGTH_SHORT).show();
        }
    }

    public void store(View view) {
        Uri uri = Uri.parse("market://details?id=com.example.money");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
        // The new-task flag keeps the store listing in its own task, separate from this screen's
        // back stack.
        intent.addFlags(flag);
        if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "未找到应用商店", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar must be set before super.onCreate and only on API 21 or
        // newer.
        if (Build.VERSION.SDK_INT >= 21) {
            WindowUtils.setTranslucentStatus(getWindow(), true);
        }
        super.onCreate(savedInstanceState);
        // The layout is inflated detached, then installed with setContentView so the binding owns
        // the root view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_money_intro, null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // The status bar height is added as toolbar padding so the translucent bar does not cover
        // it.
        ViewUtils.applyStatusBarPadding(this, binding.toolbar);
        if (prefs.getBoolean("night", false)) {
            // set status bar
            ViewUtils.setTransparentBars(getWindow());
        } else {
            ViewUtils.setTransparentBarsLight(getWindow());
        }

        // The first toolbar action button is hidden on this screen.
        binding.btnFirst.setVisibility(View.GONE);

        DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true)
                .build();
        // The cross-fade options fade out the previous drawable while the screenshot fades in. The
        // image view's corners are then rounded.
        Glide.with(this).load(R.drawable.mo_screen1).transition(DrawableTransitionOptions.withCrossFade(options)).into(binding.ivLogo);
        ViewUtils.roundCorners(binding.ivLogo);

        // The text is built as four newline-separated lines. Tapping anywhere on it opens the
        // privacy page if a handler exists.
        StringBuilder builder = new StringBuilder();
        builder.append("开发者: 示例软件公司")
                .append("\n")
                .append("隐私政策: https://app.example/money/privacy")
                .append("\n")
                .append("权限收集清单：")
                .append("\n")
                .append("[存储权限]-用于设定自定义背景");
        binding.tvTitle.setText(builder.toString());
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://app.example/money/privacy");
                intent.setData(content_url);
                if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
