/*
 * Signs a user in, either through a WeChat SDK authorization request or with an account and
 * password sent to the remote service, then records the account and payment state and finishes.
 * Both paths show the shared progressDialog and disable buttonTwo. The password reply reaches an
 * Rx subscriber on the main thread, while the WeChat reply comes later as an EventBus event, which
 * is why the activity registers in onCreate and unregisters in onDestroy. handleLoginResult is the
 * common end of both paths, and scrollViewOne and scrollViewTwo are toggled so that only one form
 * is visible.
 */
package com.eldaza.day.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import org.apache.commons.lang3.StringUtils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import com.eldaza.day.App;
import com.meituan.android.walle.WalleChannelReader;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.data.remote.LG;
import com.eldaza.day.data.remote.PI;
import com.eldaza.day.setting.PrivacyActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.backup.DiaryBackup;
import com.eldaza.day.base.BaseActivity;
import app.crypto.Crypto;
import app.databinding.LoginBinding2;
import com.eldaza.day.event.LoginSuccessEvent;
import com.eldaza.day.event.UpdateUserEvent;
import com.eldaza.day.event.WXLoginErrorEvent;
import com.eldaza.day.event.WXLoginSuccessEvent;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

  private ProgressDialog progressDialog;

  private LoginBinding2 binding;

  /**
   * Precondition: when shouldShowPayDialog is true, context must be an Activity, because it is
   * cast to apply the slide-in transition; otherwise the privacy screen opens instead of this one.
   */
  public static void start(Context context) {
    if (AppUtils.shouldShowPayDialog()) {
      Intent intent = new Intent(context, LoginActivity.class);
      context.startActivity(intent);
      ((Activity) context).overridePendingTransition(R.anim.slide_in_to_top_part_alpha,R.anim.hold);
    } else {
      PrivacyActivity.start(context);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

    binding.setLoginActivity(this);

    setSupportActionBar(binding.toolbar);
    ActionBar supportActionBar = getSupportActionBar();

    if (NightModeHelper.isNightMode()) {
      getSupportActionBar().setHomeAsUpIndicator(
          AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
      ViewUtils.setTransparentStatusBar(getWindow());
    } else {
      getSupportActionBar().setHomeAsUpIndicator(
          AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
      ViewUtils.setTransparentStatusBarLight(getWindow());
    }
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("");

    binding.emailInput.setTypeface(FontManager.getDinTypeface());
    binding.passwordInput.setTypeface(FontManager.getDinTypeface());
    binding.buttonTwo.setTypeface(FontManager.getSelectedFont());
    binding.buttonFive.setTypeface(FontManager.getSelectedFont());
    binding.buttonThree.setTypeface(FontManager.getSelectedFont());
    binding.buttonOne.setTypeface(FontManager.getSelectedFont());
    binding.buttonFour.setTypeface(FontManager.getSelectedFont());
    binding.hintText.setTypeface(FontManager.getCurrentFont());
    binding.subtitleText.setTypeface(FontManager.getCurrentFont());
    binding.titleText.setTypeface(FontManager.getCurrentFont());

    // A saved account is prefilled only if it is non-empty and isValidUsername rejects it; focus
    // then moves to the password field and the password form is shown.
    String emailAccount = prefs.getString("account", "");
    if (!TextUtils.isEmpty(emailAccount) && !AppUtils.isValidUsername(emailAccount)) {
      binding.emailInput.setText(emailAccount);
      binding.emailInput.setSelection(binding.emailInput.getText().length());
      binding.passwordInput.requestFocus();

      showPasswordForm();
    }

    // && binds tighter than ||, so the back button is hidden and the password form forced either
    // when isChina() is false and the channel is "play", or when the "ban" flag is set.
    if (!AppUtils.isChina() && StringUtils.equals(WalleChannelReader.getChannel(App.getInstance()), "play") || prefs.getBoolean("ban", false)) {
      binding.backButton.setVisibility(View.GONE);
      showPasswordForm();
    }

    binding.buttonThree.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showPasswordForm();
      }
    });
    binding.buttonFive.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // WeChat login starts only when rememberCheck is ticked; otherwise the form shakes 8 dp
        // each way for 500 ms, converted to pixels for the screen density.
        if (binding.rememberCheck.isChecked()) {
          registerXW(v);
        } else {
          float distance = DisplayUtil.dpToPxFloat(LoginActivity.this, 8);
          ObjectAnimator animator = ObjectAnimator.ofFloat(binding.formLayout, "translationX", distance, -distance, distance, -distance, distance, 0);
          animator.setDuration(500);
          animator.start();
        }
      }
    });
    // After its first change, buttonTwo is enabled exactly while agreeCheck is ticked.
    binding.agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        binding.buttonTwo.setEnabled(isChecked);
      }
    });
    binding.subtitleText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AppUtils.openPrivacyPolicy(LoginActivity.this);
      }
    });

    binding.hintText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AppUtils.openPrivacyPolicy(LoginActivity.this);
      }
    });

    // Created once, then reused by every login attempt and by both EventBus handlers.
    progressDialog = new ProgressDialog(this);

    EventBus.getDefault().register(this);


  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_login, menu);

    boolean isNight = NightModeHelper.isNightMode();
    AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_other), isNight ? R.color.color43 : R.color.color51);

    return true;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_other) {
      // With the WeChat form visible this switches to the password form, otherwise to the WeChat
      // form.
      if (binding.scrollViewTwo.getVisibility() == View.VISIBLE) {
        showPasswordForm();
      } else {
        changeToWx(null);
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  public void changeToWx(View view) {
    binding.scrollViewTwo.setVisibility(View.VISIBLE);
    binding.scrollViewOne.setVisibility(View.GONE);
  }


  /**
   * Created on each WeChat attempt in doLogin; null until the first one.
   */
  private IWXAPI wxApi;
  public void registerXW(View view) {
    doLogin(1);
  }

  public void forgetPassword(View view) {
    ResetPasswordActivity.launch(this);
  }

  public void login(View view) {
    if (!validateInput()) {
      return;
    }

    AppUtils.hideKeyboard(binding.passwordInput);
    doLogin(0);
  }

  /**
   * l selects the path: 1 sends a WeChat authorization request, and any other value logs in with
   * the typed account and password. The dialog and the disabled buttonTwo are undone later by
   * onError, onWXLoginError or handleLoginResult.
   */
  private void doLogin(int l) {
    AppLog.info("L", "l: " + l);
    progressDialog.setMessage(getString(R.string.login_ing));
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
    binding.buttonTwo.setEnabled(false);

    if (l == 1) {
      // The SDK client is created and registered before the request; the answer is not returned
      // here but arrives as a WXLoginSuccessEvent or WXLoginErrorEvent.
      wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
      wxApi.registerApp("YOUR_WX_APP_ID");

      if (!wxApi.isWXAppInstalled()) {
        progressDialog.dismiss();
        Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
      }

      // 初始化一个 SendAuth.Req ，其中包含要请求的权限信息
      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "wechat_aouth";
      wxApi.sendReq(req);
    } else {
      // The account is trimmed, while the password is taken as typed and encrypted with Crypto
      // into params.ls.
      String emailAccount = binding.emailInput.getText().toString().trim();
      String emailPassword = binding.passwordInput.getText().toString();

      UserService.LP params = new UserService.LP();
      params.la = emailAccount;

      try {
        params.ls = Crypto.encrypt("YOUR_ENCRYPTION_KEY", emailPassword);
      } catch (Exception e) {
      }
      AppLog.info("L", "a: " + emailAccount);
      App.getInstance().getRemoteService().login(params)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<LG>() {

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
              String errorMsg = ColorUtils2.getErrorMessage(e);
              AppLog.error("L", "l e: " + errorMsg, e);
              // The reply can arrive after the user has left, so views are touched only while the
              // activity is alive.
              if (!isDestroyed()) {
                binding.buttonTwo.setEnabled(true);
                progressDialog.dismiss();
                showMessage("登录失败: " + errorMsg);
              }
            }

            @Override public void onNext(LG loginResult) {
              AppLog.debug("L", loginResult.toString());
              handleLoginResult(progressDialog, loginResult.pi, false);
            }
          });
    }
  }

  public void register(View view) {
    RegisterActivity.start(this);
    finish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWXLoginError(WXLoginErrorEvent event) {
    progressDialog.dismiss();
    binding.buttonTwo.setEnabled(true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWXLoginSuccess(WXLoginSuccessEvent event) {
    handleLoginResult(progressDialog, event.loginResult.pi, true);
  }

  /**
   * Stores the account ("wx_login" for WeChat, else the trimmed email field), posts
   * LoginSuccessEvent, applies the payment data and posts UpdateUserEvent. Only if the activity is
   * still alive does it import the user's backup, dismiss the dialog and finish.
   */
  private void handleLoginResult(ProgressDialog progressDialog, PI purchaseInfo, boolean isWeChat) {
    if (isWeChat) {
      prefs.edit().putString("account", "wx_login").apply();
    } else {
      prefs.edit().putString("account", ViewUtils.getTrimmedText(binding.emailInput)).apply();
    }
    EventBus.getDefault().post(new LoginSuccessEvent());

    // With purchase info, sync_type is set to 1 unless the paid flag is set and the user is
    // neither type 100 nor plan type; for example, a paid user who is neither keeps the previous
    // sync_type. Without purchase info, the payment data is cleared, the backup tip is flagged in
    // both App and prefs, and sync_type becomes 1.
    if (purchaseInfo != null) {
      AppUtils.applyPaymentState(prefs, purchaseInfo);
      if (AppUtils.isPaidFlag()) {
        App.isDebugMode = false;
        if (AppUtils.isPaidType100()) {
          prefs.edit().putInt("sync_type", 1).apply();
        }
      } else {
        prefs.edit().putInt("sync_type", 1).apply();
      }
      if (AppUtils.isPaidPlanType()) {
        prefs.edit().putInt("sync_type", 1).apply();
      }
    } else {
      AppUtils.clearPaymentData(prefs);
      App.showLoginBackupTip = true;
      prefs.edit().putBoolean("showLoginBackupTip", true).apply();
      prefs.edit().putInt("sync_type", 1).apply();
    }

    EventBus.getDefault().post(new UpdateUserEvent());
    if (!isDestroyed()) {
      // The import runs only when parseAuInfo yields user info, and it uses the app-wide Gson and
      // database rather than this activity.
      AU au = AppUtils.parseAuInfo();
      if (au != null) {
        new DiaryBackup(App.getInstance(), App.getInstance().getGson(), App.getInstance().getDatabase()).importUserBackup(au.getUserId());
      }

      progressDialog.dismiss();
      finish();
    }
  }

  /**
   * Only emptiness is checked: the trimmed account must be non-blank, and the password, untrimmed,
   * must have at least one character. The first failing field gets the error and ends the check.
   */
  private boolean validateInput() {
    if (binding.emailInput.getText().toString().trim().length() <= 0) {
      binding.emailInput.setError(getString(R.string.input_account));
      return false;
    }

    if (binding.passwordInput.getText().length() <= 0) {
      binding.passwordInput.setError(getString(R.string.input_pw));
      return false;
    }

    return true;
  }
  private void showPasswordForm() {
    binding.scrollViewTwo.setVisibility(View.GONE);
    binding.scrollViewOne.setVisibility(View.VISIBLE);
  }
}
