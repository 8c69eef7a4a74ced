/*
 * Shows an intro screen with a toolbar that has up navigation, a rounded screenshot that
 * cross-fades in, and developer, privacy and permission text that opens the privacy page when
 * tapped. Two public handlers that take a View send the user to another app's store listing or to
 * a download page. Each handler first checks that some activity can handle the intent and shows a
 * toast when none can.
 */
package com.eldaza.day.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.databinding.ToolbarBinding;
import app.util.ViewUtils;

import com.eldaza.day.R;

public class TextIntroActivity extends BaseActivity {

  private ToolbarBinding binding;

  public static void start(Context context) {
    Intent intent = new Intent(context, TextIntroActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.inflate(getLayoutInflater(),
        R.layout.activity_text_intro, null, false);
    setContentView(binding.getRoot());
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar() is non-null here because the toolbar was just set as the action bar.
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle("");
    ViewUtils.applyStatusBarPadding(this, binding.toolbar);
    // The night preference picks the bar style: plain transparent bars for night, light
    // transparent bars otherwise.
    boolean night = prefs.getBoolean("night", false);
    if (night) {
      ViewUtils.setTransparentBars(getWindow());
    } else {
      ViewUtils.setTransparentBarsLight(getWindow());
    }
    binding.leftButton.setVisibility(View.GONE);

    // Cross-fade is enabled so the screenshot fades in instead of appearing abruptly.
    DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder()
        .setCrossFadeEnabled(true).build();
    Glide.with(this).load(R.drawable.text_screen1).transition(DrawableTransitionOptions.withCrossFade(options)).into(binding.iconView);
    ViewUtils.roundCorners(binding.iconView);

    // 展示开发者及隐私政策权限信息
    StringBuilder sb = new StringBuilder();
    sb.append("开发者: 示例开发团队").append("\n");
    sb.append("隐私政策: https://app.example/note/privacy").append("\n");
    sb.append("权限收集清单：").append("\n");
    sb.append("[存储权限]-用于添加图片附件");
    binding.titleText.setText(sb.toString());

    binding.titleText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("https://app.example/note/privacy");
        intent.setData(uri);
        // When no app can view the page, the tap does nothing; without this check startActivity
        // would throw ActivityNotFoundException.
        if (getPackageManager().queryIntentActivities(intent, 0).size() !=0) {
          startActivity(intent);
        }
      }
    });

  }

  @Override
  public boolean onSupportNavigateUp() {
    // Toolbar up behaves like back, and returning true marks the navigation as handled.
    onBackPressed();
    return true;
  }

  public void store(View view) {
    Uri uri = Uri.parse("market://details?id=" + "com.example.text");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // FLAG_ACTIVITY_NEW_TASK starts the store in its own task. If no store can open the URI, the
    // user sees the no_store toast.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
      startActivity(intent);
    } else {
      Toast.makeText(this, R.string.no_store, Toast.LENGTH_SHORT).show();
    }
  }

  public void download(View view) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    Uri uri = Uri.parse("http://app.example/note");
    intent.setData(uri);
    // Same resolvability check as store(), with a plain error toast when no browser handles the
    // page.
    if (getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
      startActivity(intent);
    } else {
      Toast.makeText(this, "error: no web activity", Toast.LENGTH_SHORT).show();
    }
  }
}
