/*
 * Binds a phone number to the current account info. sendCode checks the number and requests a
 * verification code through checkBinding; on success a 60-second countdown keeps the resend button
 * disabled. bind validates the form, sends the number, the code and an optional encrypted password
 * through updateBookmark, and closes the screen on success. onCreate reads AppUtils.parseAuInfo
 * first: with no info the screen closes, and with the onlyWx flag the extra footer section is
 * shown and bind starts requiring a password.
 */
package com.eldaza.day.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import org.apache.commons.lang3.StringUtils;

import com.eldaza.day.base.BaseActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.remote.AU;

import app.crypto.Crypto;

import app.databinding.BindMobileBinding;

import java.util.Locale;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;

public class BindMobileActivity extends BaseActivity {

    private BindMobileBinding binding;
    /**
     * Set only in onCreate from the account info; when true, bind refuses to submit without a
     * password.
     */
    private boolean onlyWx = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs for 60 s with 1 s ticks, and the label shows whole seconds left by integer division,
     * e.g. 42500 ms shows 42. The button stays disabled from sendCode until onFinish enables it
     * again.
     */
    private void startCountDown() {
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // The timer can outlive the activity, so each callback checks isDestroyed before
                // touching the views.
                if (!isDestroyed())
                    binding.cancelButton.setText( String.format(Locale.CHINA,"重发(%d秒)", millisUntilFinished / 1000));
            }

            public void onFinish() {
                if (!isDestroyed()) {
                    binding.cancelButton.setText("点击重发");
                    binding.cancelButton.setEnabled(true);
                }
            }

        }.start();
    }

    /**
     * The phone number is read from codeInput, the verification code from mobileInput and the
     * password from captchaInput. All three are trimmed, so input that is only whitespace counts
     * as empty.
     */
    public void bind(View view) {
        final String phone = binding.codeInput.getText().toString().trim();
        final String code = binding.mobileInput.getText().toString().trim();
        final String password = binding.captchaInput.getText().toString().trim();
        if (phone.length() <= 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (code.length() <= 0) {
            Toast.makeText(this, "请输入手机验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The password is mandatory only in the onlyWx case; otherwise a password that was entered
        // is still sent, and an empty one is left out of the request.
        if (onlyWx && password.length() <= 0) {
            Toast.makeText(this, "请输入初始密码用于手机号登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling the tapped view blocks duplicate submissions while the request runs. Only the
        // error path enables it again, because success finishes the activity.
        view.setEnabled(false);
        final ProgressDialog progressDialog = new ProgressDialog(BindMobileActivity.this);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        UserService.BMP rc =
                new UserService.BMP();
        rc.pm = phone;
        rc.pc = code;
        if (!StringUtils.isEmpty(password)) {
            try {
                // The password is put into the request in encrypted form through Crypto.encrypt.
                rc.ps = Crypto.encrypt("YOUR_ENCRYPTION_KEY", password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Results are delivered on the main thread, so the callbacks can update the dialog, the
        // view and the toasts directly.
        App.getInstance().getRemoteService()
                .updateBookmark(rc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // ColorUtils2 turns the failure into text for showMessage; the dialog is
                        // then dismissed and the button enabled so the user can try again.
                        showMessage(ColorUtils2.getErrorMessage(throwable));
                        progressDialog.dismiss();
                        view.setEnabled(true);

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Toast.makeText(BindMobileActivity.this, "绑定成功", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        // The dialog is dismissed before finish so it is not left attached to the
                        // closing window.
                        finish();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_mobile);
        binding.setActivity(this);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Night mode is checked before the theme name. The back arrow is tinted color5 at night
        // and for other themes, and color51 only when the day theme name starts with "light".
        if (prefs.getBoolean("night", false)) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else if (StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));

        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("绑定手机号");
        // When parseAuInfo returns null the screen closes at once; nothing else in onCreate runs
        // after this check.
        AU au = AppUtils.parseAuInfo();
        if (au == null)
            finish();
        else {
            // The onlyWx case reveals footerLayout and bottomDivider and makes bind require a
            // password.
            if (au.isOnlyWx()) {
                onlyWx = true;
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.bottomDivider.setVisibility(View.VISIBLE);
            }
        }

    }

    public void sendCode(View view) {
        String p = binding.codeInput.getText().toString().trim();
        // AppUtils.isPhoneNumber decides validity; when it fails, nothing is disabled and no
        // request is sent.
        if (!AppUtils.isPhoneNumber(p)) {
            Toast.makeText(this, "请输入正确的11位手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        AppLog.info("BindMobileActivity", "p: " + p);
        // Focus moves to mobileInput, the field that bind reads as the verification code. The
        // resend button stays locked with an in-progress label until the request answers.
        binding.mobileInput.requestFocus();
        binding.cancelButton.setEnabled(false);
        binding.cancelButton.setText("发送中...");
        UserService.RC rc = new UserService.RC();
        rc.pm = p;
        App.getInstance().getRemoteService()
                .checkBinding(rc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showMessage(ColorUtils2.getErrorMessage(throwable));
                        // On failure the button is enabled at once with a resend label, skipping
                        // the countdown.
                        binding.cancelButton.setEnabled(true);
                        binding.cancelButton.setText("重发验证码");

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if (!isDestroyed()) {
                            // The label is set to the full 60 seconds before startCountDown, and
                            // the timer's first tick then overwrites it.
                            binding.cancelButton.setText("重发(60秒)");
                            startCountDown();
                        }
                    }
                });
    }
}
