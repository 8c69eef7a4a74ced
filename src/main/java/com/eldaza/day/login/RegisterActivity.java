/*
 * Registers an account by phone number, SMS code and password through the remote service. Typing a
 * valid phone number into the 11-digit numeric field reveals the code row. sendCode requests a
 * code and then runs a 60-second countdown on the send button. register validates the form, shows
 * a progress dialog and calls submitRegistration, whose Rx subscriber runs on the main thread. On
 * success the number is saved as the account and LoginSuccessEvent is posted, as LoginActivity
 * does.
 */
package com.eldaza.day.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import org.apache.commons.lang3.StringUtils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;

import com.eldaza.day.base.BaseActivity;
import app.databinding.RegisterActivityBinding;
import com.eldaza.day.event.LoginSuccessEvent;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.FontManager;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

  private ProgressDialog progressDialog;
  private RegisterActivityBinding binding;

  public static void start(Context context) {
    Intent intent = new Intent(context, RegisterActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
    binding.setActivity(this);

    setSupportActionBar(binding.toolbar);
    ActionBar supportActionBar = getSupportActionBar();


    // The arrow tint is color5 in night mode, color51 for a day theme whose name starts with
    // "light", and color5 for any other day theme.
    supportActionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
        prefs.getBoolean("night", false) ? R.color.color5 : StringUtils.startsWith(prefs.getString("theme", "default"),
            "light") ? R.color.color51 : R.color.color5));
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    supportActionBar.setTitle(R.string.register);

    // A set "ban" flag makes this screen finish at creation.
    if (prefs.getBoolean("ban", false)) {
      finish();
    }
    binding.firstEditText.setTypeface(FontManager.getDinTypeface());
    binding.secondEditText.setTypeface(FontManager.getDinTypeface());
    binding.fourthEditText.setTypeface(FontManager.getDinTypeface());
    binding.titleText.setTypeface(FontManager.getCurrentFont());
    binding.firstButton.setTypeface(FontManager.getSelectedFont());
    binding.secondButton.setTypeface(FontManager.getSelectedFont());
    // The account field takes digits only, at most 11 characters.
    binding.firstEditText.setHint(R.string.mobile_account);
    binding.firstEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    binding.firstEditText.setFilters(new InputFilter[]{
        new InputFilter.LengthFilter(11)
    });
    binding.firstEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // The code row and its divider show only while the trimmed text passes isPhoneNumber, and
      // validateForm asks for a code only while that row is visible.
      @Override public void afterTextChanged(Editable s) {
        if (AppUtils.isPhoneNumber(s.toString().trim())) {
          binding.rootContainer.setVisibility(View.VISIBLE);
          binding.divider.setVisibility(View.VISIBLE);
        } else {
          binding.rootContainer.setVisibility(View.GONE);
          binding.divider.setVisibility(View.GONE);
        }
      }
    });
    // After its first toggle, secondButton is enabled exactly while the agreement box is ticked.
    binding.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        binding.secondButton.setEnabled(isChecked);
      }
    });
    binding.titleText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AppUtils.openPrivacyPolicy(RegisterActivity.this);
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_register, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // This screen closes when switching to login; LoginActivity.start may open the privacy screen
    // instead.
    if (item.getItemId() == R.id.action_login) {
      LoginActivity.start(this);
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  public void register(View view) {
    if (!validateForm()) {
      return;
    }
    // The keyboard is hidden before the dialog appears. A new dialog is made for each attempt, and
    // submitRegistration's onError dismisses it, so it must exist before the request is sent.
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(binding.fourthEditText.getWindowToken(), 0);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.register_ing));
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
    binding.secondButton.setEnabled(false);

    submitRegistration();
  }

  /**
   * Bound from the layout. The number is checked before any request is made, and firstButton stays
   * disabled from the send until onError re-enables it or the countdown finishes.
   */
  public void sendCode(View view) {
    final String account = binding.firstEditText.getText().toString().trim();
    if (!AppUtils.isPhoneNumber(account)) {
      Toast.makeText(this, R.string.input_right_mobile, Toast.LENGTH_SHORT).show();
      return;
    }
    AppLog.info("RegisterActivity", "phone: " + account);
    binding.secondEditText.requestFocus();
    binding.firstButton.setEnabled(false);
    binding.firstButton.setText(R.string.send_ing);

    UserService.RC recordParams = new UserService.RC();
    recordParams.pm = account;
    App.getInstance().getRemoteService().resendCode(recordParams)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {

          @Override public void onCompleted() {
          }

          // On failure the button is re-enabled at once with the resend label, with no countdown.
          @Override public void onError(Throwable e) {
            String errorMsg = ColorUtils2.getErrorMessage(e);
            AppLog.error("RegisterActivity", "l e: " + errorMsg, e);
            if (!isDestroyed()) {
              binding.firstButton.setText(R.string.resend_code);
              binding.firstButton.setEnabled(true);
              showMessage("发送失败: " + errorMsg);
            }
          }

          @Override public void onNext(Void aVoid) {
            startResendCountdown();
          }
        });
  }

  /**
   * Counts 60000 ms in 1000 ms ticks, and each tick shows whole seconds left; for example, 42700
   * ms left shows 42. Callbacks can run after the activity is gone, so each checks isDestroyed
   * first.
   */
  private void startResendCountdown() {
    new CountDownTimer(60000, 1000) {

      public void onTick(long millisUntilFinished) {
        if (!isDestroyed()) {
          binding.firstButton.setText(getString(R.string.resend_second, millisUntilFinished / 1000));
        }
      }

      public void onFinish() {
        if (!isDestroyed()) {
          binding.firstButton.setText(R.string.click_resend);
          binding.firstButton.setEnabled(true);
        }
      }
    }.start();
  }

  /**
   * Checks run in order and stop at the first failure: the account must be non-blank, the code
   * non-empty if its row is visible, and the password non-empty and at least 6 characters. For
   * example, a 5-character password gets input_pw_short.
   */
  private boolean validateForm() {
    if (binding.firstEditText.getText().toString().trim().length() <= 0) {
      binding.firstEditText.setError(getString(R.string.input_account));
      return false;
    }
    if (binding.rootContainer.getVisibility() == View.VISIBLE && binding.secondEditText.getText().length() <= 0) {
      binding.secondEditText.setError(getString(R.string.input_code));
      return false;
    }
    if (binding.fourthEditText.getText().length() <= 0) {
      binding.fourthEditText.setError(getString(R.string.input_pw));
      return false;
    }
    if (binding.fourthEditText.getText().length() < 6) {
      binding.fourthEditText.setError(getString(R.string.input_pw_short));
      return false;
    }
    return true;
  }

  private void submitRegistration() {
    // Only the phone number is trimmed; the password and the code are sent as typed.
    final String phoneNumber = binding.firstEditText.getText().toString().trim();
    String password = binding.fourthEditText.getText().toString();
    String verificationCode = binding.secondEditText.getText().toString();

    UserService.RP params = new UserService.RP();
    params.pm = phoneNumber;
    params.ps = password;
    params.pc  = verificationCode;
    App.getInstance().getRemoteService().register(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {

          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            String errorMsg = ColorUtils2.getErrorMessage(e);
            AppLog.error("RegisterActivity", "r e: " + errorMsg, e);
            if (!isDestroyed()) {
              binding.secondButton.setEnabled(true);
              progressDialog.dismiss();
              showMessage(getString(R.string.register_fail) + errorMsg);
            }
          }

          // Saving the account, setting the backup tip flag, posting the event and showing the
          // toast all happen even if the activity is gone; only the dismissal and finish wait for
          // it to be alive.
          @Override public void onNext(Void aVoid) {
            AppLog.info("RegisterActivity", "r success");
            App.showLoginBackupTip = true;
            App.getInstance().getPrefs().edit().putString("account", phoneNumber).apply();
            EventBus.getDefault().post(new LoginSuccessEvent());
            Toast.makeText(RegisterActivity.this, getString(R.string.register_success) + phoneNumber, Toast.LENGTH_SHORT).show();
            if (!isDestroyed()) {
              progressDialog.dismiss();
              finish();
            }
          }
        });
  }
}
