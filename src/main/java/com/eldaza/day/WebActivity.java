/*
 * Opens a URL that is passed through the Intent in a WebView under a toolbar. start stores the URL
 * under "url" and onCreate reads it back. The page's load progress drives a progress bar, and the
 * page title replaces the empty toolbar title once the page reports one.
 */
package com.eldaza.day;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import app.databinding.WebViewBinding3;
import app.util.AppUtils;
import app.util.NightModeHelper;

/**
 * Shows a web page (privacy policy, pay notes) inside the app.
 */
public class WebActivity extends BaseActivity {

    private WebViewBinding3 binding;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // The "url" key must match the one read by loadUrl in onCreate.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The arrow tint follows the current theme so that it contrasts with the toolbar.
        actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
                NightModeHelper.isDayTheme() ? R.color.color51 : R.color.color5));
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title stays blank until onReceivedTitle delivers the page's own title.
        actionBar.setTitle("");

        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // The bar stays visible while loading is below 100 and disappears once loading is
                // complete.
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                getSupportActionBar().setTitle(title);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts exactly like Back and closes the screen.
        onBackPressed();
        return true;
    }
}
