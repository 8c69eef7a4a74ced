/*
 * Lets a user reset a forgotten password by phone number. Typing a valid phone number reveals the
 * code and password fields. sendCode asks the remote service to text a verification code and, on
 * success, locks the send button behind a 60-second countdown. submit checks the inputs, encrypts
 * the new password, calls resetPassword, and closes the screen on success. Every handler reads
 * views through the binding set in onCreate, so onCreate must run before any of them. Network
 * results are delivered on the main thread.
 */
package com.eldaza.day.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import rx.Subscriber;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;

import org.apache.commons.lang3.StringUtils;
import com.eldaza.day.base.BaseActivity;
import app.crypto.Crypto;
import app.databinding.LoginFormBaseBinding;
import rx.android.schedulers.AndroidSchedulers;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.FontManager;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Assigned once in onCreate; every listener, network callback and the countdown timer read and
     * update views through it.
     */
    private LoginFormBaseBinding binding;

    /**
     * Starts the screen with no extras; onCreate reads none.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset);
        setSupportActionBar(binding.toolbar);
        // Night mode on, or a theme that does not start with "light", tints the arrow color5. The
        // default "default" counts as not light, and so does a null theme, since
        // StringUtils.startsWith returns false on null. Only a "light…" theme with night off gets
        // color51.
        if(prefs.getBoolean("night", false) || !StringUtils.startsWith(
                prefs.getString("theme", "default"), "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
                    R.color.color5));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
                    R.color.color51));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.update_pw);

        binding.accountEdit.setTypeface(FontManager.getDinTypeface());
        binding.codeEdit.setTypeface(FontManager.getDinTypeface());
        binding.passwordEdit.setTypeface(FontManager.getDinTypeface());
        binding.submitButton.setTypeface(FontManager.getSelectedFont());
        binding.sendCodeButton.setTypeface(FontManager.getSelectedFont());
        binding.hintText.setTypeface(FontManager.getSelectedFont());

        binding.accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, on the trimmed text, so spaces around a valid number
                // still reveal the code and password rows. Hiding the rows does not clear what was
                // typed in them.
                if(AppUtils.isPhoneNumber(editable.toString().trim())) {
                    binding.codeLayout.setVisibility(View.VISIBLE);
                    binding.passwordLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.codeLayout.setVisibility(View.GONE);
                    binding.passwordLayout.setVisibility(View.GONE);
                }
            }
        });

        binding.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode(view);
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: blank account, invalid number, empty
     * code, empty password, then a password shorter than six characters.
     */
    private void submit() {
        String phoneNum = binding.accountEdit.getText().toString().trim();

        if(StringUtils.isBlank(phoneNum)) {
            Toast.makeText(this, R.string.input_account, Toast.LENGTH_SHORT).show();
            return;
        }

        // A non-blank but invalid number returns with no message; the watcher has already hidden
        // the code and password rows in that case.
        if(!AppUtils.isPhoneNumber(phoneNum)) {
            return;
        }

        String code = binding.codeEdit.getText().toString().trim();
        String pwd = binding.passwordEdit.getText().toString().trim();

        if(TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.input_code, Toast.LENGTH_SHORT).show();
            return;
        }

        if(binding.passwordEdit.getText().length() <= 0) {
            binding.passwordEdit.setError(getString(R.string.input_pw));
            return;
        }

        // Six is the minimum: a five-character password is rejected on the field, a six-character
        // one passes.
        if(binding.passwordEdit.getText().length() < 6) {
            binding.passwordEdit.setError(getString(R.string.input_pw_short));
            return;
        }

        // The modal dialog and the disabled button stop a second submit while the request is in
        // flight. onError undoes both; onNext dismisses the dialog and finishes.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        binding.submitButton.setEnabled(false);

        UserService.RS resetParams = new UserService.RS();
        resetParams.pm = phoneNum;
        resetParams.pc = code;
        // The trimmed password is encrypted before it goes into the request, while the phone
        // number and code go as entered.
        try {
            resetParams.ps = Crypto.encrypt("YOUR_ENCRYPTION_KEY", pwd);
        } catch (Exception e) {
            // ignore
        }
        // Results are observed on the main thread so the callbacks can show toasts and change
        // views directly.
        App.getInstance().getRemoteService().resetPassword(resetParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        AppLog.info("ResetPasswordActivity", "r success");
                        Toast.makeText(ResetPasswordActivity.this, R.string.reset_pw_success, Toast.LENGTH_LONG).show();

                        // The reply can arrive after the user has left, so the dialog is dismissed
                        // and finish called only while the activity is alive. The toast above is
                        // shown either way.
                        if (!isDestroyed()) {
                            progressDialog.dismiss();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isDestroyed()) {
                            // The reset-failed text is joined directly with the error text derived
                            // from the throwable.
                            showMessage(getString(R.string.reset_pw_fail) + ColorUtils2.getErrorMessage(e));
                            binding.submitButton.setEnabled(true);
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Makes the toolbar's up arrow act like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Takes a View so it matches the click-listener signature; it is called from the send button's
     * listener set in onCreate.
     */
    public void sendCode(View v) {
        String phoneNum = binding.accountEdit.getText().toString().trim();

        if(!AppUtils.isPhoneNumber(phoneNum)) {
            Toast.makeText(this, R.string.input_right_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        AppLog.info("ResetPasswordActivity", "phoneNum: " + phoneNum);

        // The button is disabled and relabelled before the request is made, so repeated taps send
        // one request. It is enabled again only by onError or when the countdown finishes.
        binding.codeEdit.requestFocus();
        binding.sendCodeButton.setEnabled(false);
        binding.sendCodeButton.setText(R.string.send_ing);

        UserService.RC params = new UserService.RC();
        params.pm = phoneNum;

        App.getInstance().getRemoteService().resendCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void empty) {
                        if (!isDestroyed()) {
                            startResendCountdown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(ColorUtils2.getErrorMessage(e));
                        binding.sendCodeButton.setEnabled(true);
                        binding.sendCodeButton.setText(R.string.resend_code);
                    }
                });
    }

    /**
     * Counts down 60000 ms in 1000 ms steps and shows whole seconds left: with 45300 ms left the
     * label shows 45. The timer is not tied to the activity's lifecycle, so both callbacks check
     * isDestroyed before touching the button.
     */
    private void startResendCountdown() {
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                if (!isDestroyed()) {
                    binding.sendCodeButton.setText(getString(R.string.resend_second, millisUntilFinished / 1000));
                }
            }

            public void onFinish() {
                if (!isDestroyed()) {
                    // After a successful send, this is the only place the button becomes usable
                    // again.
                    binding.sendCodeButton.setText(R.string.click_resend);
                    binding.sendCodeButton.setEnabled(true);
                }
            }
        }.start();
    }

}
