/*
 * Shows a consent screen whose message uses a font loaded from the app assets, with the bracketed
 * policy title as a tappable, coloured link that opens the privacy policy. Accepting records the
 * choice in the shared preferences, opens the font chooser and closes this screen. Declining only
 * closes it.
 */
package com.eldaza.day.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.setting.font.FontChooseActivity;

import app.databinding.DialogBinding;
import app.util.AppUtils;
import app.util.SpanUtils;
import app.util.ViewUtils;

import com.eldaza.day.base.BaseActivity;
import androidx.core.content.ContextCompat;


public class PrivacyActivity extends BaseActivity {

    private DialogBinding binding;

    public static void start(Context context) {
        Intent i = new Intent(context, PrivacyActivity.class);
        context.startActivity(i);
    }

    /**
     * Same as start, but also puts the toMain flag on the intent as the TO_MAIN boolean extra.
     */
    public static void startToMain(Context context, boolean toMain) {
        Intent i = new Intent(context, PrivacyActivity.class);
        i.putExtra("TO_MAIN", toMain);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy);

        ViewUtils.setTransparentStatusBarLight(getWindow());

        // One typeface is created from the asset file and shared by the title, the message and
        // both buttons, so the file is read once per onCreate.
        Typeface typeface = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/仓耳渔阳体.ttf");
        binding.messageText.setTypeface(typeface);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("一本日记是一款无广告无社交的私人日记。\n" +
                "\n" +
                "我们非常重视您的个人隐私保护，为了更好地保障您的个人权益，在您使用我们的产品前，请您认真阅读");
        // Only the bracketed phrase is both coloured and clickable. The text appended before and
        // after it stays plain, so a tap elsewhere in the paragraph does nothing.
        span.append(SpanUtils.clickable(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                AppUtils.openPrivacyPolicy(PrivacyActivity.this);
            }
        }, SpanUtils.foregroundColor(ContextCompat.getColor(PrivacyActivity.this, R.color.color19), "《隐私政策》")));
        span.append("的内容，同意并接受后开始使用我们的产品和服务。");
        binding.titleText.setText(span);
        binding.titleText.setTypeface(typeface);
        // Without LinkMovementMethod the clickable span would still be drawn, but taps would never
        // reach its listener. The transparent highlight stops the pressed link from flashing a
        // background colour.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.titleText.setHighlightColor(Color.TRANSPARENT);

        binding.positiveButton.setTypeface(typeface);
        binding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is stored under show_p_dialog with apply, which writes
                // asynchronously. It is queued before the font chooser starts and this activity
                // finishes.
                prefs.edit().putBoolean("show_p_dialog", true).apply();
                FontChooseActivity.start(PrivacyActivity.this);
                finish();
            }
        });

        binding.negativeButton.setTypeface(typeface);
        binding.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining writes nothing, so the show_p_dialog flag keeps whatever value it had.
                finish();
            }
        });
    }

}
