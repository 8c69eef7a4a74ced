/*
 * Collects a WebDAV address, account and password, stores them in shared preferences and starts a
 * pull through WebDavSync with sync type 4. The submit button validates and saves the fields,
 * reads the stored diaries on an IO thread, then on the main thread posts a SyncStartEvent and
 * calls pull. The activity registers with the default EventBus at the end of onCreate and
 * unregisters in onDestroy. The start, error and success events set the form visibility, button
 * text and enabled state, and a success event closes the screen.
 */
package com.eldaza.day.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;

import app.databinding.LoginBinding5;

import com.eldaza.day.event.SyncErrorEvent;
import com.eldaza.day.event.SyncStartEvent;
import com.eldaza.day.event.SyncSuccessEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Credentials;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.ViewUtils;

public class WebDavActivity extends BaseActivity {

    private LoginBinding5 binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WebDavActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webdav);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        binding.tvAction.setTypeface(FontManager.getDinTypeface());
        binding.tvFooter.setTypeface(FontManager.getDinTypeface());
        binding.etUrl.setTypeface(FontManager.getDinTypeface());
        binding.etAccount.setTypeface(FontManager.getDinTypeface());
        binding.etPassword.setTypeface(FontManager.getDinTypeface());

        // Prefill only happens when both the URL and the account are stored; the password is never
        // read back, so focus moves to its field.
        String savedUrl = prefs.getString("c_url", "");
        String savedAccount = prefs.getString("c_account", "");
        if (!StringUtils.isEmpty(savedUrl) && !StringUtils.isEmpty(savedAccount)) {
            binding.etUrl.setText(savedUrl + "/");
            binding.etAccount.setText(savedAccount);
            binding.etPassword.requestFocus();
        }

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(v);
                startSync();
            }
        });

        binding.tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(WebDavActivity.this, "https://www.huluer.com");
            }
        });

        binding.tvLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(WebDavActivity.this, "https://www.synology.cn/");
            }
        });

        boolean nightMode = prefs.getBoolean("night", false);
        if (nightMode) {
            ViewUtils.setTransparentBars(getWindow());
        } else {
            ViewUtils.setTransparentBarsLight(getWindow());
        }

        // Registered last, after binding is set, because every subscriber method writes to binding
        // views.
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing if validation fails; otherwise the saved credentials are in preferences before
     * WebDavSync.pull runs.
     */
    private void startSync() {
        if (!validateInputs()) {
            return;
        }
        // Disabled until the subscribe error callback or onSyncFailEvent enables it again, which
        // blocks repeated taps while a sync is pending.
        binding.btnSubmit.setEnabled(false);
        // The diary list is flattened and rebuilt by toList, so the subscriber fires once after
        // the database read finishes; the list itself is not passed to pull.
        App.getInstance().getDatabase().observeDiaries().flatMap(new Func1<List<Diary>, Observable<Diary>>() {
            @Override
            public Observable<Diary> call(List<Diary> diaries) {
                // Runs on the IO scheduler thread, which is why showStatus posts its update to the
                // UI thread.
                showStatus(getString(R.string.update_dairy_data));
                return Observable.from(diaries);
            }
        }).doOnNext(new Action1<Diary>() {
            @Override
            public void call(Diary diary) {
            }
        }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Diary>>() {
            @Override
            public void call(List<Diary> diaries) {
                showStatus(getString(R.string.sync_ing));
                EventBus.getDefault().post(new SyncStartEvent(false));
                // The argument 4 matches the sync_type value that validateInputs stores.
                WebDavSync.getInstance(4).pull(WebDavActivity.this, App.getInstance().getGson(), App.getInstance().getDatabase());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Error path: logs the message, shows it under the form and lets the user submit
                // again.
                AppLog.error("WebDavActivity", throwable.getMessage());
                binding.tvHint.setText("同步失败: " + throwable.getMessage());
                binding.btnSubmit.setEnabled(true);
            }
        }, new Action0() {
            @Override
            public void call() {
            }
        });
    }

    /**
     * Checks the URL, then the account, then the password; the first empty one gets a toast, and
     * false is returned with nothing saved.
     */
    private boolean validateInputs() {
        String url = binding.etUrl.getText().toString().trim();
        String account = binding.etAccount.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();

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

        prefs.edit().putString("c_account", account).apply();
        // Only the Basic authorization header built from account and password is stored, not the
        // password alone.
        prefs.edit().putString("c_auth", Credentials.basic(account, password)).apply();
        // stripEnd removes every trailing slash, and the prefill in onCreate adds exactly one
        // back.
        prefs.edit().putString("c_url", StringUtils.stripEnd(url, "/")).apply();
        prefs.edit().putInt("sync_type", 4).apply();
        return true;
    }

    /**
     * Can be called from any thread, because the text update is always posted to the UI thread.
     */
    private void showStatus(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvHint.setText(status);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFailEvent(SyncErrorEvent syncFailEvent) {
        // Shows the failure text, keeps the form visible and enables the button so the user can
        // retry.
        binding.btnSubmit.setText(R.string.sync_fail_retry);
        binding.llForm.setVisibility(View.VISIBLE);
        showStatus(syncFailEvent.message);
        binding.btnSubmit.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStartEvent(SyncStartEvent syncStartEvent) {
        binding.llForm.setVisibility(View.VISIBLE);
        binding.btnSubmit.setText(R.string.sync_ing);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent syncSuccessEvent) {
        // Stores sync type 4 again on success, then closes the activity.
        prefs.edit().putInt("sync_type", 4).apply();
        binding.btnSubmit.setText(R.string.sync_success);
        binding.llForm.setVisibility(View.GONE);
        finish();
    }
}
