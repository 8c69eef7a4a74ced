/*
 * Shows the signed-in user's account screen, where a hosted preference fragment offers entries to
 * edit the nickname and description, bind or unbind WeChat, and log out. Local copies of these
 * values live in shared preferences, while edits go to the Bmob user record and are announced with
 * an EventBus UpdateUserEvent. Binding WeChat can require re-entering the password first:
 * checkPassword collects it, login verifies it, and onLoginVerified then starts WeChat
 * authorization, whose outcome comes back to the fragment as a BindWxEvent. The fragment reaches
 * the activity's repository and backup manager by casting getActivity(), so it only works inside
 * this activity.
 */
package com.eldaza.day.user;

import android.databinding.e_2;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.backup.BackupManager;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.base.ErrorMessages;
import com.eldaza.day.event.BindWxEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.UpdateUserEvent;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.databinding.ActivitySettingBinding;
import com.eldaza.day.util.AppUtils;
import com.eldaza.day.util.LogUtil;
import com.eldaza.day.util.Md5Utils;
import com.eldaza.day.data.remote.User;
import com.eldaza.day.feedback.FeedbackActivity;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.sync.SyncStrategy;
import com.eldaza.day.view.EditTextLayout;
import com.eldaza.day.wxapi.WXEntryActivity;
import com.google.a.f_2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity shell: sets up the toolbar, the feedback menu and the up button, and holds the objects
 * the fragment borrows through its cast to UserInfoActivity.
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Read by the fragment to decide whether to show the logout tip, and to clear diaries,
     * categories, records and the session on logout; it must be set before onCreate builds
     * backupManager from it.
     */
    DiaryRepository dataStore;

    /**
     * Entry point that sends signed-out users to the login screen instead, because the fragment
     * reads the current user's username without checking for null.
     */
    public static void start(Context context) {
        User user = (User) BmobUser.getCurrentUser(User.class);
        if (user == null) {
            LoginActivity.start(context);
        } else {
            context.startActivity(new Intent(context, UserInfoActivity.class));
        }
    }

    /**
     * Handed to BackupManager together with dataStore; it is not used anywhere else in the
     * activity.
     */
    f_2 gson;

    /**
     * Built in onCreate and used only by the Export button of the fragment's logout dialog.
     */
    BackupManager backupManager;

    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySettingBinding) e_2.a(this, R.layout.activity_setting);
        // Component injection runs before the next line, because BackupManager is constructed from
        // gson and dataStore.
        getApp().getComponent().inject(this);
        backupManager = new BackupManager(this, gson, dataStore);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        SharedPreferences defaultSP = PreferenceManager.getDefaultSharedPreferences(this);
        // Picks the tint of the back arrow: night mode, or a theme name not starting with "light",
        // gives color5, otherwise color51. For example, theme "light_blue" with night off gives
        // color51, while a missing theme falls back to "default" and gives color5.
        if (defaultSP.getBoolean("night", false)
                || !StringUtils.startsWith(
                defaultSP.getString("theme", "default"), "light")) {
            getSupportActionBar().a(AppUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_back, R.color
                    .color5));
        } else {
            getSupportActionBar().a(AppUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_back, R.color
                    .color51));
        }
        actionBar.a(true);        //左上角关闭按钮
        actionBar.a(R.string.account_info);

        // A new UserInfoFragment is created on every onCreate and placed in R.id.layout_settings;
        // all account entries and dialogs live in that fragment.
        getSupportFragmentManager().a().b(R.id.layout_settings, new UserInfoFragment()).c();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the feedback item is handled here; every item, feedback included, is still passed
        // on to the superclass afterwards.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_feedback:
                FeedbackActivity.start(this);
                break;
            default:
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back key and closes this screen.
        onBackPressed();
        return true;
    }


    /**
     * Preference fragment holding every account action; it keeps prefs as shared state for all
     * dialogs and listens to both shared-preference changes and BindWxEvent.
     */
    public static class UserInfoFragment extends PreferenceFragmentCompat implements SharedPreferences
            .OnSharedPreferenceChangeListener {

        /**
         * Assigned in onCreatePreferences and read by every dialog and by onResume; the change
         * listener on it is active only between onResume and onPause.
         */
        private SharedPreferences prefs;

        /**
         * Common success step for both password attempts in login: it returns without doing
         * anything if the fragment has lost its activity, otherwise it closes the progress dialog
         * and starts WeChat authorization.
         */
        private void onLoginVerified(ProgressDialog dialog) {
            if (getActivity() == null) {
                return;
            }
            Toast.makeText(getActivity(), "检验成功，正在绑定微信", Toast.LENGTH_LONG).show();
            dialog.dismiss();
            startWeChatAuth();
        }

        /**
         * The Retry button reopens checkPassword, so the user can keep entering the password until
         * it verifies or they cancel.
         */
        private void showLoginError(String err) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage(err)
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserInfoFragment.this.checkPassword();
                        }
                    }).setNegativeButton("取消", null)
                    .show();
        }

        /**
         * Verifies the typed password by logging in again as the current username, showing a
         * non-dismissible progress dialog while the asynchronous call runs. Success from either
         * attempt goes to onLoginVerified; failure ends in showLoginError with the mapped error
         * text.
         */
        private void login(String username, String password) {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.check_ing));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            final User user = new User();
            user.setUsername(username);
            user.setPassword(password);
            user.login(new SaveListener<User>() {
                @Override
                public void done(User loggedInUser, BmobException e) {
                    if (e == null) {
                        LogUtil.logInfo("SettingActivity", "login success");
                        onLoginVerified(progressDialog);
                    } else {
                        // Only error code 101 gets a second attempt, reusing the same User object
                        // and progress dialog; any other code goes straight to the error dialog.
                        if (e.getErrorCode() == 101) {
                            // 账号密码错误，考虑 md5 加过密
                            LogUtil.logInfo("SettingActivity", "use md5");
                            user.setPassword(Md5Utils.md5Hex(password));
                            user.login(new SaveListener<User>() {
                                @Override
                                public void done(User loggedInUser, BmobException e) {
                                    if (e == null) {
                                        LogUtil.logInfo("SettingActivity", "login success");
                                        onLoginVerified(progressDialog);
                                    } else {
                                        LogUtil.logInfo("SettingActivity", "login fail: " + e.getErrorCode());
                                        // The callback can arrive after the fragment is detached,
                                        // so it stops before dismissing or building a dialog
                                        // against a missing activity.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        progressDialog.dismiss();
                                        showLoginError(getString(R.string.check_fail) + ErrorMessages.getErrorMessage(e.getErrorCode(), e.getMessage()));
                                    }
                                }
                            });
                        } else {
                            LogUtil.logInfo("SettingActivity", "login fail: " + e.getErrorCode());
                            if (getActivity() == null) {
                                return;
                            }
                            progressDialog.dismiss();
                            showLoginError(getString(R.string.check_fail) + ErrorMessages.getErrorMessage(e.getErrorCode(), e.getMessage()));

                        }
                    }
                }

            });
        }

        /**
         * Binding path used when neither bind flag is set: after the user confirms, authorization
         * starts at once without a password check.
         */
        private void confirmWeChatBind() {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.tip)
                    .setMessage("确定绑定微信？绑定成功后下次登录即可使用微信登录")
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getActivity(), "正在绑定...", Toast.LENGTH_SHORT).show();
                            startWeChatAuth();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }


        /**
         * Recreated and registered on each startWeChatAuth call; the authorization response is not
         * handled here, and the fragment only reacts to BindWxEvent posted on the bus.
         */
        private IWXAPI wxApi;

        /**
         * Sends a WeChat authorization request asking for the snsapi_userinfo scope with a fixed
         * state string; it is reached from confirmWeChatBind, onLoginVerified, unbindWeChat's 206
         * branch and onWXBindEvent.
         */
        private void startWeChatAuth() {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_aouth";
            wxApi.sendReq(req);
        }

        /**
         * Opens an input dialog filled with the stored nick and the cursor placed at its end. On
         * OK, the preference is written first, then only the nickname field is sent as an update
         * on the current user's objectId, and the entry's summary is refreshed from prefs without
         * waiting for the server.
         */
        private void editNickname() {
            final EditTextLayout editText = new EditTextLayout(getActivity());
            final User currentUser = BmobUser.getCurrentUser(User.class);
            editText.setText(prefs.getString("nick", ""));
            editText.getEditText().setSelection(prefs.getString("nick", "").length());
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.update_nick)
                    .setView(editText)
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putString("nick", editText.getContent()).apply();
                            User user = new User();
                            user.setNickName(editText.getContent());
                            // The callback ignores e, so UpdateUserEvent is posted whether or not
                            // the remote update succeeded.
                            user.update(currentUser.getObjectId(), new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    EventBus.getDefault().post(new UpdateUserEvent());
                                }
                            });
                            UserInfoFragment.this.findPreference("info_nick")
                                    .a(StringUtils.defaultString(prefs.getString("nick", "")));
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(editText.getEditText().getWindowToken(), 0);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(editText.getEditText().getWindowToken(), 0);
                        }
                    })
                    .create();

            // The keyboard is forced visible when the dialog opens, which is why both buttons hide
            // it explicitly with the edit field's window token.
            Window window = alertDialog.getWindow();
            if (null != window) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            alertDialog.show();
        }


        /**
         * Same flow as editNickname for the "desc" key and the info_desc entry, except the current
         * user is looked up when OK is pressed rather than when the dialog opens.
         */
        private void editDescription() {
            final EditTextLayout editText = new EditTextLayout(getActivity());
            editText.setText(prefs.getString("desc", ""));
            editText.getEditText().setSelection(prefs.getString("desc", "").length());
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.update_desc)
                    .setView(editText)
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putString("desc", editText.getContent()).apply();
                            User user = new User();
                            user.setDesc(editText.getContent());
                            user.update(BmobUser.getCurrentUser(User.class).getObjectId(), new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    EventBus.getDefault().post(new UpdateUserEvent());
                                }
                            });
                            UserInfoFragment.this.findPreference("info_desc")
                                    .a(StringUtils.defaultString(prefs.getString("desc", "")));
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(editText.getEditText().getWindowToken(), 0);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(editText.getEditText().getWindowToken(), 0);
                        }
                    })
                    .create();
            Window window = alertDialog.getWindow();
            if (null != window) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            alertDialog.show();
        }


        /**
         * Blocks logout with a toast while the sync strategy reports sync enabled. Otherwise the
         * message is the optional logout tip followed by logout_current with the username; OK logs
         * out, Export runs the backup export without logging out, and Cancel does nothing.
         */
        private void confirmLogout() {

            if (SyncStrategy.create().isSyncEnabled()) {
                Toast.makeText(getActivity(), R.string.sync_later, Toast.LENGTH_SHORT).show();
                return;
            }

            String tip = "";

            if (((UserInfoActivity) getActivity()).dataStore.shouldShowLogoutTip()) {
                tip = getActivity().getString(R.string.logout_tip);
            }
            User currentUser = BmobUser.getCurrentUser(User.class);

            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.tip)
                    .setMessage(tip + getActivity().getString(R.string.logout_current, currentUser
                            .getUsername()))
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }
                    })
                    .setNeutralButton(R.string.export, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((UserInfoActivity) getActivity()).backupManager.export();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }


        /**
         * Clears the account's local state in two stages: the listed preference keys are removed
         * at once, then the repository's three clear calls are handed together to l.e_2.a, and the
         * final callback ends the session and closes the screen.
         */
        private void logout() {
            DiaryRepository dataStore = ((UserInfoActivity) getActivity()).dataStore;
            // Removes user-specific keys, including both WeChat bind flag spellings, so the next
            // account starts without the old nick, description, payment or sync settings.
            prefs.edit().remove("sync_time")
                    .remove("userId")
                    .remove("orderId")
                    .remove("isPayed")
                    .remove("payType")
                    .remove("isEdu")
                    .remove("nick")
                    .remove("desc")
                    .remove("jg_auth")
                    .remove("jg_account")
                    .remove("sync_remote")
                    .remove("sync_type")
                    .remove("category")
                    .remove("bindWX")
                    .remove("bind_wx")
                    .apply();

            // The function passed here has a method a that ignores its three Void inputs and
            // returns null; only the callback registered afterwards acts.
            l.e_2.a(
                    dataStore.clearDiaries(),
                    dataStore.clearCategories(),
                    dataStore.clearRecords(),
                    new l.c.g_2<Void, Void, Void, Void>() {

                        @Override
                        public Void a(Void aVoid, Void aVoid2, Void aVoid3) {
                            return null;
                        }
                    })
                    .a(l.a.b.a_2.a())
                    .b(new l.c.b_2<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The toast uses the application instance, so it still shows after the
                            // activity is gone. The LogoutSuccessEvent is posted before the activity
                            // goes away.
                            dataStore.getSession().clear();
                            // User.logOut runs after the repository session is cleared and before
                            // LogoutSuccessEvent is posted.
                            User.logOut();
                            Toast.makeText(App.getInstance(), R.string.logout_success, Toast
                                    .LENGTH_SHORT).show();
                            EventBus.getDefault().post(new LogoutSuccessEvent());
                            // The callback may run after the fragment is detached, so finish is
                            // called only while an activity is still attached.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
        }


        /**
         * Asks for the current account's password, with the username shown in the message. OK
         * passes the username and typed text to login; the neutral button opens feedback instead.
         */
        private void checkPassword() {
            final EditTextLayout editText = new EditTextLayout(getActivity());
            editText.getEditText().setHint(R.string.input_login_pw);
            final User currentUser = BmobUser.getCurrentUser(User.class);
            final AlertDialog dialog =
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.login_check)
                            .setMessage(getString(R.string.account_desc) + currentUser.getUsername())
                            .setView(editText)
                            .setNeutralButton(R.string.feedback, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FeedbackActivity.start(getActivity());
                                }
                            })
                            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // login returns before verification finishes, so the keyboard
                                    // is hidden while the progress dialog is already on screen.
                                    login(currentUser.getUsername(), editText.getContent());
                                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                            .hideSoftInputFromWindow(
                                                    editText.getEditText().getWindowToken(), 0);
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                            .hideSoftInputFromWindow(
                                                    editText.getEditText().getWindowToken(), 0);
                                }
                            }).create();
            Window window = dialog.getWindow();
            if (null != window) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            dialog.show();
        }

        /**
         * Gets prefs and wires the four click handlers. The region check and the bind flags decide
         * how the info_wx entry is treated, and the password-change entry is treated separately
         * for some usernames.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            b(R.xml.preferences_info);
            prefs = a().I();
            User currentUser = BmobUser.getCurrentUser(User.class);
            findPreference("info_nick").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            editNickname();
                            return true;
                        }
                    });
            findPreference("info_desc").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            editDescription();
                            return true;
                        }
                    });
            findPreference("info_logout").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            confirmLogout();
                            return true;
                        }
                    }
            );

            // Either bind flag marks the account as bound: bind_wx or bindWX set to true leads to
            // unbinding, and only when both are false does binding start.
            findPreference("info_wx").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            if (prefs.getBoolean("bind_wx", false) || prefs.getBoolean
                                    ("bindWX", false)) {
                                unbindWeChat();
                            } else {
                                confirmWeChatBind();
                            }
                            return true;
                        }
                    }
            );
            if (!AppUtils.isChinaRegion()) {
                ((PreferenceCategory) findPreference("info_other")).e(findPreference("info_wx"));
            } else if (prefs.getBoolean("bindWX", false) || prefs.getBoolean("bind_wx", false)) {
                findPreference("info_wx").a("已绑定微信, 点击解绑");
            }

            User currentUser2 = BmobUser.getCurrentUser(User.class);
            // Applies to accounts whose username fails the email-or-phone check and that have no
            // mobile number; for example, "abc123" with an empty mobile matches, while an email
            // address does not.
            if (AppUtils.isNotEmailOrPhone(currentUser2
                    .getUsername())
                    && TextUtils.isEmpty(currentUser2.getMobilePhoneNumber())) {
                ((PreferenceCategory) findPreference("info_other")).e(findPreference("info_change_pw"));
            }
        }

        /**
         * Asks for confirmation, then detaches the "weixin" auth data from the current user.
         * Success shows a toast through the application instance, clears both bind flags and
         * clears the summary only if still attached. Code 208 is handled like success but leaves
         * the summary as it is, and code 206 restarts authorization. Any other code shows a toast
         * with the mapped error text.
         */
        public void unbindWeChat() {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.tip)
                    .setMessage("确定解绑微信？")
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getActivity(), "正在解绑...", Toast.LENGTH_SHORT).show();
                            User user = BmobUser.getCurrentUser(User.class);
                            user.dissociateAuthData("weixin", new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    if (e == null) {
                                        // 解绑成功
                                        Toast.makeText(App.getInstance(), "解绑成功", Toast.LENGTH_SHORT).show();
                                        if (getActivity() != null) {
                                            findPreference("info_wx").a("");
                                        }
                                        prefs.edit().putBoolean("bind_wx", false)
                                                .putBoolean("bindWX", false).apply();
                                    } else {
                                        int errorCode = e.getErrorCode();
                                        if (errorCode == 208) {
                                            Toast.makeText(App.getInstance(), "解绑成功", Toast.LENGTH_SHORT).show();
                                            prefs.edit().putBoolean("bind_wx", false)
                                                    .putBoolean("bindWX", false).apply();
                                        } else if (errorCode == 206) {
                                            LogUtil.logInfo("SettingActivity", "dissociateAuthData 206");
                                            if (prefs.getBoolean("bindWX", false)) {
                                                // Set only when the bindWX spelling of the flag is
                                                // true, and set before startWeChatAuth is called.
                                                WXEntryActivity.useOpenId = true;
                                            }
                                            startWeChatAuth();
                                        } else {
                                            Toast.makeText(App.getInstance(), "解绑失败: " + ErrorMessages.getErrorMessage
                                                    (errorCode, e.getMessage()), Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The bus subscription lasts from onCreate to onDestroy, so BindWxEvent is still
            // received while the fragment is paused.
            EventBus.getDefault().register(this);

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Pairs with the registration at the end of onResume, so preference changes are only
            // observed while the screen is in the foreground.
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }


        /**
         * Refreshes the entries each time the screen returns: the current username, a payment
         * line, nick, description and mobile. The payment text depends on isPayed and payType,
         * whose default is 1. Types 1 and 2 show the paid string, type 3 compares the time window,
         * and a paid account with any other type gets no new payment text.
         */
        @Override
        public void onResume() {
            super.onResume();
            User currentUser = BmobUser.getCurrentUser(User.class);
            Preference account_current = findPreference("info_current");
            account_current.c(getString(R.string.current_account) + currentUser.getUsername());

            if (prefs.getBoolean("isPayed", false)) {
                int payType = prefs.getInt("payType", 1);
                if (payType == 1 || payType == 2) {
                    account_current.a(getString(R.string.payed));
                } else if (payType == 3) {
                    long payTime = prefs.getLong("payTime", 0);
                    long payEndTime = prefs.getLong("payEndTime", 0);
                    long currentTime = System.currentTimeMillis();
                    // Both bounds are exclusive: with payTime 1000 and payEndTime 5000, a current
                    // time of 3000 shows the expiry date, while 5000 or 6000 shows the expired
                    // range. Missing values default to 0, so they always show expired.
                    if (currentTime > payTime && currentTime < payEndTime) {
                        account_current.a("已订阅一年高级版，到期时间: " + DateFormatUtils.format(payEndTime, "yyyy-MM-dd"));
                    } else {
                        account_current.a("订阅已过期，订阅时间: " + DateFormatUtils.format(payTime, "yyyy-MM-dd") + " 到 " + DateFormatUtils.format(payEndTime, "yyyy-MM-dd"));
                    }
                }
            } else {
                account_current.d(R.string.unpay);
                // Unpaid accounts whose stored payType is 3 also get the expired-subscription
                // range, built from the stored times the same way.
                if (prefs.getInt("payType", 1) == 3) {
                    long payTime = prefs.getLong("payTime", 0);
                    long payEndTime = prefs.getLong("payEndTime", 0);
                    account_current.a("订阅已过期，订阅日期: " + DateFormatUtils.format(payTime,
                            "yyyy-MM-dd") + " 到 " + DateFormatUtils.format(payEndTime, "yyyy-MM-dd"));
                }
            }

            findPreference("info_nick").a(StringUtils.defaultString(prefs.getString("nick", "")));
            findPreference("info_desc").a(StringUtils.defaultString(prefs.getString("desc", "")));

            Preference preferenceMobile = findPreference("info_mobile");
            // info_mobile is the only entry checked for null; its text is the phone number, or the
            // click_bind string when the number is null.
            if (preferenceMobile != null) {
                preferenceMobile.a(StringUtils.defaultString(currentUser.getMobilePhoneNumber(), getString(R.string.click_bind)));
            }


            // Registered last, after every refresh above, and undone in onPause.
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only lock_time is handled: its value defaults to "5", and "0" gives the lock_back
            // text while any other value is formatted into lock_time, so "5" produces that string
            // with 5 filled in.
            if (key.equals("lock_time")) {
                String lockTime = prefs.getString("lock_time", "5");
                if (StringUtils.equals(lockTime, "0")) {
                    findPreference("lock_time").d(R.string.lock_back);
                } else {
                    findPreference("lock_time").a(
                            getString(R.string.lock_time, lockTime));
                }
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // 设置分割线样式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The custom divider is applied only on Android 5.0 (API 21) and later; older
                // versions keep the default divider.
                setDivider(ContextCompat.a(getActivity(), R.drawable.divider_horizontal_padding_lr));
            }
        }


        /**
         * Handles bind results on the main thread: status 0 marks the entry as bound. Status 206
         * re-runs authorization with WXEntryActivity.verifying set if a bind flag is already true.
         * Otherwise it asks for the password first, and onLoginVerified then restarts
         * authorization. Other statuses are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onWXBindEvent(BindWxEvent bindWxEvent) {
            if (bindWxEvent.status == 0) {
                findPreference("info_wx").a("已绑定微信, 点击解绑");
            } else if (bindWxEvent.status == 206) {
                if (prefs.getBoolean("bindWX", false) || prefs.getBoolean("bind_wx", false)) {
                    WXEntryActivity.verifying = true;
                    startWeChatAuth();
                } else {
                    Toast.makeText(getActivity(), "本次绑定需要检验登录密码", Toast.LENGTH_SHORT).show();
                    checkPassword();
                }
            }
        }
    }
}
