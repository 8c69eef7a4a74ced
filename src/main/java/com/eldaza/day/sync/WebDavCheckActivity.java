/*
 * Tests a WebDAV address, account and password by asking WebDavSync.createRemoteDirectory to
 * create the remote directory. The button hides the keyboard and calls checkWebDav, which checks
 * that no field is empty, shows a progress dialog and starts the request. The callback stores the
 * outcome in the "webdav_check" preference; success closes the screen and failure shows the error
 * and leaves the form open. This screen never stores the credentials themselves.
 */
package com.eldaza.day.sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.R;

import app.databinding.ActivityWebdavCheckBinding;

import app.util.AppUtils;
import app.util.FontManager;
import app.util.ViewUtils;

public class WebDavCheckActivity extends BaseActivity {

    private ActivityWebdavCheckBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WebDavCheckActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webdav_check);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        binding.urlInput.setTypeface(FontManager.getDinTypeface());
        binding.emailInput.setTypeface(FontManager.getDinTypeface());
        binding.passwordInput.setTypeface(FontManager.getDinTypeface());

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(v);
                checkWebDav();
            }
        });

        boolean nightMode = prefs.getBoolean("night", false);
        if (nightMode) {
            ViewUtils.setTransparentBars(getWindow());
        } else {
            ViewUtils.setTransparentBarsLight(getWindow());
        }
    }

    /**
     * Returns false only when a field is empty; true means the request was sent, not that the
     * check passed, since the result comes later in the callback. The click handler ignores the
     * return value.
     */
    private boolean checkWebDav() {
        String url = binding.urlInput.getText().toString().trim();
        String account = binding.emailInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString().trim();

        String errorMsg = null;
        if (TextUtils.isEmpty(url)) {
            errorMsg = "请输入WebDAV地址";
        } else if (TextUtils.isEmpty(account)) {
            errorMsg = "请输入账号";
        } else if (TextUtils.isEmpty(password)) {
            errorMsg = "请输入密码";
        }

        if (errorMsg != null) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Both callback branches dismiss the dialog, so it stays up only while the request is
        // pending.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        WebDavSync.createRemoteDirectory(url, account, password, new WebDavSync.SyncCallback() {
            @Override
            public void onSuccess() {
                // Success marks the server as checked, then closes the activity.
                prefs.edit().putBoolean("webdav_check", true).apply();
                Toast.makeText(WebDavCheckActivity.this, "验证成功", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                finish();
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                // Failure resets the flag to false, so an earlier success does not remain recorded
                // after a later failed check.
                prefs.edit().putBoolean("webdav_check", false).apply();
                Toast.makeText(WebDavCheckActivity.this, "验证失败：" + error, Toast.LENGTH_LONG).show();
            }
        });
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
