/*
 * Introduces a companion app: a toolbar screen with a cross-faded, rounded screenshot, a developer
 * and privacy summary, and two entry points. One opens the project web page in a browser and the
 * other opens the app's store listing. Every outgoing intent is first checked against the package
 * manager, so a missing handler never starts an activity. In that case the download and store
 * paths show a toast, while the privacy tap does nothing.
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
import app.databinding.ToolbarBinding2;
import app.util.ViewUtils;
import app.util.WindowUtils;

public class MemoryIntroActivity extends BaseActivity {

    private ToolbarBinding2 binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, MemoryIntroActivity.class);
        context.startActivity(intent);
    }

    /**
     * Public with a View parameter so it fits a click-handler signature.
     */
    public void download(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("http://app.example/memory/");
        intent.setData(content_url);
        // queryIntentActivities lists the activities able to handle the intent. An empty list
        // means startActivity would throw, so a toast is shown instead.
        if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "error: no web activity", Toast.LENGTH_SHORT).show();
        }
    }

    public void store(View view) {
        Uri uri = Uri.parse("market://details?id=com.example.memory");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
        // NEW_TASK makes the store open in its own task rather than on top of this one.
        intent.addFlags(flag);
        if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.no_store, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is applied before super.onCreate and only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            WindowUtils.setTranslucentStatus(getWindow(), true);
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_memory_intro, null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // Pads the toolbar by the status bar height, since the translucent status bar would
        // otherwise overlap it.
        ViewUtils.applyStatusBarPadding(this, binding.toolbar);
        // The night preference chooses which transparent-bar style applies.
        if (prefs.getBoolean("night", false)) {
            // set status bar
            ViewUtils.setTransparentBars(getWindow());
        } else {
            ViewUtils.setTransparentBarsLight(getWindow());
        }

        // The layout's left button is not used on this screen.
        binding.leftButton.setVisibility(View.GONE);

        // setCrossFadeEnabled(true) fades out any drawable already in the view while the
        // screenshot fades in.
        DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true)
                .build();
        Glide.with(this).load(R.drawable.memory_screen1).transition(DrawableTransitionOptions.withCrossFade(options)).into(binding.icon);
        ViewUtils.roundCorners(binding.icon);

        // Four lines joined by newlines. A tap anywhere on the text opens the privacy policy page,
        // not just on its link line.
        StringBuilder builder = new StringBuilder();
        builder.append("开发者: 示例软件公司")
                .append("\n")
                .append("隐私政策: https://app.example/memory/privacy")
                .append("\n")
                .append("权限收集清单：")
                .append("\n")
                .append("[存储权限]-用于设定自定义背景");

        binding.title.setText(builder.toString());
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://app.example/memory/privacy");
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
