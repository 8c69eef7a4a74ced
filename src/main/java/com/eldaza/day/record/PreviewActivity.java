/*
 * Full-screen preview of the text passed in the "CONTENT" extra, rendered as Markdown. onCreate
 * styles the toolbar close icon and the system bars from the "night" preference, reads the extra
 * and then calls loadContent. loadContent applies the saved font size, parses the Markdown on an
 * IO thread and sets the result on the main thread. start packs the text into the intent and
 * launches the activity.
 */
package com.eldaza.day.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;

import com.eldaza.day.R;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.ViewUtils;

import app.databinding.ContentScrollBinding;

import rx.functions.Action1;

import com.eldaza.day.base.BaseActivity;

import io.noties.markwon.Markwon;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

public class PreviewActivity extends BaseActivity {

    private ContentScrollBinding binding;
    private String content;

    private void loadContent() {
        // The size is in sp and defaults to 14 when "key_font_size" was never saved. Line spacing
        // adds 8dp on top of the normal line height.
        int fontSize = prefs.getInt("key_font_size", 14);
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        binding.tvContent.setLineSpacing(DisplayUtil.dpToPxFloat(this, 8), 1.0f);

        final Markwon renderer = AppUtils.buildImageLoader(this);
        // Parsing runs off the main thread through subscribeOn(Schedulers.io()). Only
        // setParsedMarkdown, which touches the TextView, is moved back with observeOn.
        Observable.create(new Action1<Emitter<Spanned>>() {

            @Override
            public void call(Emitter<Spanned> emitter) {
                try {
                    Spanned spanned = renderer.toMarkdown(content);
                    emitter.onNext(spanned);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Spanned>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("PreviewActivity", "md:" + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(Spanned spanned) {
                        renderer.setParsedMarkdown(binding.tvContent, spanned);
                    }
                });
    }

    public static void start(Context context, String text){
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("CONTENT", text);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // In night mode the close icon is tinted color5, otherwise color51, in step with the dark
        // or light bars chosen below.
        actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this,
                R.drawable.round_close_black_24, prefs.getBoolean("night", false) ? R.color.color5: R.color.color51));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.preview);

        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentBars(getWindow());
        } else {
            ViewUtils.setTransparentBarsLight(getWindow());
        }

        content = getIntent().getStringExtra("CONTENT");
        binding.tvContent.setTypeface(FontManager.getDinTypeface());

        loadContent();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like Back, so the preview simply closes.
        onBackPressed();
        return true;
    }
}
