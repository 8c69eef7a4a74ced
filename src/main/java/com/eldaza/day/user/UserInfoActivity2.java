/*
 * Shows the signed-in account's profile screen and its account actions. updateViews reads the
 * stored account and many preference keys and fills rows for the name, nickname, bio, registration
 * date, membership, storage, sync provider, email, phone, WeChat binding and unsynced diaries. It
 * runs in onCreate and onResume, after each nickname or bio edit, and again when fetchProfile's
 * server response arrives. Logout first exports backups on an IO thread, then clearLocalData wipes
 * preferences, local tables, drafts and history, posts LogoutSuccessEvent and closes the screen.
 * The activity is registered with EventBus from onCreate until onDestroy, so a successful
 * BindWxEvent starts a profile refetch.
 */
package com.eldaza.day.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.data.remote.PI;
import com.eldaza.day.export.ExportSelectActivity;
import com.eldaza.day.feedback.FeedbackActivity;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.login.UpdatePasswordActivity;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.setting.PrivacyActivity;
import com.eldaza.day.sync.SyncActivity;
import com.eldaza.day.sync.WebDavActivity;
import com.eldaza.day.view.EditTextView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collection;
import java.util.Locale;

import com.eldaza.day.base.BaseActivity;

import app.backup.DiaryBackup;
import app.databinding.ProfileBinding;
import app.diary.SimpleSubscriber;
import app.sync.SyncStrategy;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FontManager;
import app.util.SpanUtils;

import org.apache.commons.lang3.StringUtils;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eldaza.day.event.BindWxEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.UpdateUserEvent;

public class UserInfoActivity2 extends BaseActivity {

    /**
     * Built in onCreate from the app's Gson and database; the logout path creates its own separate
     * instance on the worker thread.
     */
    DiaryBackup dataManager;

    /**
     * Set in onCreate by DataBindingUtil; every row in updateViews is reached through it, so
     * updateViews must not run before onCreate has assigned it.
     */
    private ProfileBinding mBinding;

    /**
     * Taken from the HIDE_LOGOUT intent extra; when true, onCreate hides both the logout and the
     * delete-account buttons.
     */
    private boolean hideLogout = false;
    /**
     * WeChat API handle, created again on each bind attempt in loginWithWx.
     */
    private IWXAPI api;

    /**
     * Asks for confirmation before binding WeChat; the outcome is not returned here, because
     * onWXBindEvent refetches the profile when a BindWxEvent with errCode 0 arrives.
     */
    private void showBindWxDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage("确定绑定微信？绑定成功后下次登录即可使用微信登录")
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shown with the application context right before the WeChat request is
                        // sent.
                        Toast.makeText(App.getInstance(), "正在绑定...", Toast.LENGTH_SHORT).show();
                        loginWithWx();
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Creates and registers the WeChat API with the app id, then sends an authorization request;
     * the reply is handled outside this method.
     */
    private void loginWithWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope, so the authorization also grants access to the WeChat
        // profile.
        req.scope = "snsapi_userinfo";

        // WeChat echoes the state value back in its response, so the receiving side can match the
        // reply to this request.
        req.state = "wechat_aouth";

        api.sendReq(req);
    }

    /**
     * Rebuilds every profile row from the parsed account and current preferences; it sets each
     * listener again on every call, so repeated calls after edits or fetches are expected.
     */
    private void updateViews() {
        final AU account;
        account = AppUtils.parseAuInfo();

        // With no parsed account, nothing is touched and the rows keep whatever they showed
        // before.
        if (account == null) {
            return;
        }

        // WeChat-only accounts show their user id, tagged as a WeChat login, in place of a
        // username.
        if (account.isOnlyWx()) {
            mBinding.userNameView.setTitleAndDesc("账号id", account.getUserId() + "(微信登录)");
        } else {
            mBinding.userNameView.setTitleAndDesc("账号", account.getUsername());
        }
        // A tap copies the same value the row displays into the clipboard under the label
        // d_account.
        mBinding.userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.isOnlyWx()) {
                    AppUtils.copyToClipboard(UserInfoActivity2.this, "d_account", account.getUserId());
                } else {
                    AppUtils.copyToClipboard(UserInfoActivity2.this, "d_account", account.getUsername());
                }
                Toast.makeText(UserInfoActivity2.this, R.string.copy_success, Toast.LENGTH_SHORT).show();
            }
        });
        // Nickname and bio come from preferences with an empty default, so a fresh account shows
        // blank descriptions.
        mBinding.nickNameView.setTitleAndDesc(getString(R.string.info_nick), prefs.getString("nick", ""));
        mBinding.nickNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditNickDialog();
            }
        });

        String desc = prefs.getString("desc", "");
        mBinding.descNameView.setTitleAndDesc(getString(R.string.info_desc), desc);
        mBinding.descNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDescDialog();
            }
        });

        // account.r is formatted as a yyyy-MM-dd date for the registration row.
        mBinding.timeView.setTitleAndDesc("注册时间", DateFormats.formatMillis(account.r, "yyyy-MM-dd"));

        // A missing pT reads as 0, which matches no branch below and falls through to the to_pay
        // label.
        int ludeType = prefs.getInt("pT", 0);
        mBinding.payView.setTitle(getString(R.string.pay_setting) + " \uD83D\uDC8E");
        // The first matching branch wins, and any code not listed shows to_pay; for example pT 9
        // gives the permanent 100M label and pT 20 the 500M label.
        if(ludeType == 1 || ludeType == 12 || ludeType== 15 || ludeType== 37 || ludeType== 39) {
            mBinding.payView.setDesc(getString(R.string.payed));
        }else if(ludeType == 2){
            mBinding.payView.setDesc("教育版");
        }else if(ludeType == 18 || ludeType == 1018){
            mBinding.payView.setDesc("永久高级版(Pro Max)");
        }else if(ludeType == 19 || ludeType == 105 || ludeType == 1019){
            mBinding.payView.setDesc("永久高级版(Pro)");
        }else if(ludeType == 20 || ludeType == 1020){
            mBinding.payView.setDesc("永久高级版(500M)");
        }else if(ludeType == 9){
            mBinding.payView.setDesc("永久高级版(100M)");
        }else if (ludeType == 100) {
            mBinding.payView.setDesc("永久高级版(无云同步)\n日记数据仅保存在该手机上");
        }else if(ludeType == 3 || ludeType == 1004 || ludeType == 1005|| ludeType == 1006){
            // If both time keys are missing they read as 0, so now is never below pEndTime and the
            // expired text is shown with epoch dates.
            long leftTime = prefs.getLong("pTime", 0);
            long rightTime = prefs.getLong("pEndTime", 0);
            long now = System.currentTimeMillis();
            if(now > leftTime && now < rightTime){
                mBinding.payView.setDesc("高级版到期时间: " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }else{
                mBinding.payView.setDesc("订阅已过期，订阅时间: " + DateFormats.formatMillis(leftTime, "yyyy-MM-dd") + " 到 " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }
        }else if(ludeType == 101 || ludeType == 102 || ludeType == 16){
            mBinding.payView.setDesc("永久版(WebDAV版)");
        }else if(ludeType == 11){
            long leftTime = prefs.getLong("pTime", 0);
            long rightTime = prefs.getLong("pEndTime", 0);
            long now = System.currentTimeMillis();
            if(now > leftTime && now < rightTime){
                mBinding.payView.setDesc("高级版到期时间: " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }else{
                mBinding.payView.setDesc("订阅已过期，订阅时间: " + DateFormats.formatMillis(leftTime, "yyyy-MM-dd") + " 到 " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }
        }else if(ludeType == 13){
            // Code 13 repeats the same window check.
            long leftTime = prefs.getLong("pTime", 0);
            long rightTime = prefs.getLong("pEndTime", 0);
            long now = System.currentTimeMillis();
            if(now > leftTime && now < rightTime){
                mBinding.payView.setDesc("高级版到期时间: " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }else{
                mBinding.payView.setDesc("订阅已过期，订阅时间: " + DateFormats.formatMillis(leftTime, "yyyy-MM-dd") + " 到 " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }
        }else if(ludeType == 14){
            // Code 14 repeats the same window check.
            long leftTime = prefs.getLong("pTime", 0);
            long rightTime = prefs.getLong("pEndTime", 0);
            long now = System.currentTimeMillis();
            if(now > leftTime && now < rightTime){
                mBinding.payView.setDesc("高级版到期时间: " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }else{
                mBinding.payView.setDesc("订阅已过期，订阅时间: " + DateFormats.formatMillis(leftTime, "yyyy-MM-dd") + " 到 " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }
        }else if(ludeType == 17){
            // Code 17 repeats the same window check.
            long leftTime = prefs.getLong("pTime", 0);
            long rightTime = prefs.getLong("pEndTime", 0);
            long now = System.currentTimeMillis();
            if(now > leftTime && now < rightTime){
                mBinding.payView.setDesc("高级版到期时间: " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }else{
                mBinding.payView.setDesc("订阅已过期，订阅时间: " + DateFormats.formatMillis(leftTime, "yyyy-MM-dd") + " 到 " + DateFormats.formatMillis(rightTime, "yyyy-MM-dd"));
            }
        }else{
            mBinding.payView.setDesc(getString(R.string.to_pay));
        }
        // Whichever label was chosen, a tap on the membership row always opens the pay screen.
        mBinding.payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity.start(UserInfoActivity2.this);
            }
        });

        // syncView is hidden unconditionally on every redraw.
        mBinding.syncView.setVisibility(View.GONE);
        // l_s is displayed as the left side of the storage ratio; sync_type picks the provider
        // branches below.
        long freeS = prefs.getLong("l_s", 0);
        int sysType = prefs.getInt("sync_type", 0);

        // Quota label built by independent ifs, so a later match overwrites an earlier one; pT 14
        // gives 20G, pT 1001 gives 10G, and unlisted codes leave it empty.
        String s = "";
        if(ludeType == 3 || ludeType == 14){
            s = "20G";
        }
        if(ludeType == 1004){
            s = "50G";
        }
        if(ludeType == 1005){
            s = "100G";
        }
        if(ludeType == 1006){
            s = "200G";
        }
        if(ludeType == 1 || ludeType == 11 || ludeType == 12 || ludeType == 13 || ludeType == 15 || ludeType == 17 || ludeType== 37 || ludeType== 1001 || ludeType== 1037 || ludeType== 39){
            s = "10G";
        }
        if(ludeType == 2){
            s = "5G";
        }
        if(ludeType == 18 || ludeType == 1018){
            s = "2G";
        }
        if(ludeType == 19 || ludeType == 105|| ludeType == 1019){
            s = "1G";
        }

        if(ludeType == 20 || ludeType == 1020){
            s = "500M";
        }

        if(ludeType == 9){
            s = "100M";
        }


        // A positive l_s without the paid flag replaces any quota found above with 5M.
        if(freeS > 0 && !AppUtils.isPaidFlag()){
            s = "5M";
        }

        // A positive s preference overrides everything above; its byte count is formatted with
        // formatSizeMG.
        long userS = prefs.getLong("s", 0);
        if(userS > 0){
            s = AppUtils.formatSizeMG(userS);
        }

        // The storage row appears only when sync_type is 1, l_s is positive, a quota label exists
        // and the account is not the special paid type; for example pT 2 gives the formatted l_s
        // followed by " / 5G".
        if(sysType == 1 && freeS > 0 && !StringUtils.isEmpty(s) && !AppUtils.isPaidSpecialType()){
            mBinding.storageView.setTitleAndDesc(getString(R.string.storage), AppUtils.formatSizeMG(freeS) + " / " + s);
            mBinding.storageView.setVisibility(View.VISIBLE);
            mBinding.storageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the pay screen with the extra true flag from the storage row.
                    PayActivity.start(UserInfoActivity2.this, true);
                }
            });
        }else{
            mBinding.storageView.setVisibility(View.GONE);
        }

        // Only paid accounts get a provider row: type 1 sets text but keeps it hidden, types 2 and
        // 3 open SyncActivity in modes 1 and 2, type 4 opens WebDavActivity, and any other type
        // hides it.
        if(AppUtils.isPaidFlag()){
            if(sysType == 1){
                mBinding.syncTypeView.setTitleAndDesc("同步云端", "默认云");
                mBinding.syncTypeView.setVisibility(View.GONE);
                // For normal paid accounts a tap only shows a toast pointing to pull-down sync on
                // the home screen.
                if(AppUtils.isPaidNormal()){
                    mBinding.syncTypeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(UserInfoActivity2.this, "首页下拉可云同步", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }else if(sysType == 2){
                mBinding.syncTypeView.setTitleAndDesc("同步云端", "坚果云");
                mBinding.syncTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SyncActivity.launch(UserInfoActivity2.this, 1, false);
                    }
                });
            }else if(sysType == 3){
                mBinding.syncTypeView.setTitleAndDesc("同步云端", "box");
                mBinding.syncTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SyncActivity.launch(UserInfoActivity2.this, 2, false);
                    }
                });
            }else if(sysType == 4){
                mBinding.syncTypeView.setTitleAndDesc("同步云端", "自定义WebDAV");
                mBinding.syncTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebDavActivity.start(UserInfoActivity2.this);
                    }
                });
            }else{
                mBinding.syncTypeView.setVisibility(View.GONE);
            }
        }else{
            mBinding.syncTypeView.setVisibility(View.GONE);
        }

        // The special paid type on sync_type 0 or 1 gets new text and a SyncActivity mode 1 tap;
        // visibility is not changed here, so the row stays as the branch above left it.
        if(AppUtils.isPaidSpecialType() &&  (sysType == 1 || sysType == 0)){
            mBinding.syncTypeView.setTitleAndDesc("同步云端", "绑定WebDAV");
            mBinding.syncTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SyncActivity.launch(UserInfoActivity2.this, 1, false);
                }
            });
        }

        // Code 100 overrides the storage and sync rows: storage is hidden and the sync row is
        // forced visible.
        if(ludeType == 100){
            mBinding.storageView.setVisibility(View.GONE);
            mBinding.syncTypeView.setVisibility(View.VISIBLE);
            // If either upgrade check passes, the row offers an upgrade in color26 and opens the
            // pay screen on tap.
            if(AppUtils.isJgUpgradeVisible(this) || AppUtils.isUpgrade1Visible(this)){
                mBinding.syncTypeView.setTitleAndDesc("云同步", SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.color26), "升级云同步版"));
                mBinding.syncTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayActivity.start(UserInfoActivity2.this);
                    }
                });
            }else{
                // Otherwise the small 12-size notice is shown and the listener is cleared, so a
                // tap on the row does nothing.
                mBinding.syncTypeView.setTitleAndDesc("云同步", SpanUtils.absoluteSize(12, "您的高级版不包含云同步功能"));
                mBinding.syncTypeView.setOnClickListener(null);
            }
        }

        // This title and listener are replaced, or the row is hidden, by the account-type check
        // further down.
        mBinding.pwView.setTitle(getString(R.string.update_pw));
        mBinding.pwView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdatePasswordActivity.launch(UserInfoActivity2.this);
            }
        });

        // Email is shown only when the username is not itself an email address, isChina holds and
        // account.e is non-empty.
        if(!AppUtils.isEmailAddress(account.getUsername()) && AppUtils.isChina()  && !StringUtils.isEmpty(account.e)) {
            mBinding.emailView.setVisibility(View.VISIBLE);
            mBinding.emailView.setTitleAndDesc("邮箱", account.e);
        }else{
            mBinding.emailView.setVisibility(View.GONE);
        }

        mBinding.mobileView.setVisibility(View.VISIBLE);
        mBinding.mobileView.setVisibility(View.VISIBLE);
        // With no phone bound, the row prompts for binding and opens BindMobileActivity;
        // defaultString substitutes the hint only for null, so an empty m shows an empty
        // description.
        if(StringUtils.isEmpty(account.m)){
            mBinding.mobileView.setTitleAndDesc("手机号", StringUtils.defaultString(account.m, "点击绑定，绑定后可手机号登录"));
            mBinding.mobileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BindMobileActivity.start(UserInfoActivity2.this);
                }
            });
        }else{
            // With a phone bound, a tap opens feedback prefilled with a change-number request
            // text.
            mBinding.mobileView.setTitleAndDesc("手机号", account.m);
            mBinding.mobileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackActivity.startWithContentAndExtra(UserInfoActivity2.this, "更换绑定手机号为: ", false);
                }
            });
        }

        mBinding.wxView.setVisibility(View.VISIBLE);
        // A bound account gets no listener set in this call; an unbound one opens the bind
        // confirmation on tap.
        if(account.hasWxBind()){
            mBinding.wxView.setTitleAndDesc("绑定微信", "已绑定微信");
        }else{
            mBinding.wxView.setTitleAndDesc("绑定微信", "未绑定，绑定后可用微信登录");
            mBinding.wxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBindWxDialog();
                }
            });
        }

        // Password change is offered only to accounts that are not WeChat-only.
        if(!account.isOnlyWx()){
            mBinding.pwView.setTitleAndDesc("更改密码", "");
            mBinding.pwView.setVisibility(View.VISIBLE);
            mBinding.pwView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdatePasswordActivity.launch(UserInfoActivity2.this);
                }
            });
        }else{
            mBinding.pwView.setVisibility(View.GONE);
        }

        // Unpaid accounts count the active diaries that are not flagged deleted; for example three
        // such diaries give a warning row saying 3 diaries are unsynced, in color57.
        if(!AppUtils.isPaidFlag()){
            Collection<Diary> diaries = App.getInstance().getDatabase().listActiveDiaries();
            int count = 0;
            for(Diary diary: diaries){
                if(diary.getDeleted()){
                    continue;
                }
                count++;
            }
            if(count > 0){
                mBinding.unSyncView.setTitleAndDesc("云同步", SpanUtils.foregroundColor(ContextCompat.getColor(this, R.color.color57), String.format(Locale.getDefault(), "有 %d 篇日记未同步", count)));
                mBinding.unSyncView.setVisibility(View.VISIBLE);
                mBinding.unSyncView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUnsyncTip();
                    }
                });
            }else{
                mBinding.unSyncView.setVisibility(View.GONE);
            }
        }else{
            mBinding.unSyncView.setVisibility(View.GONE);
        }

        // With an account the logout button opens the confirmation dialog; without one it just
        // closes the screen.
        mBinding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.hasAccount()){
                    showLogoutDialog();
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * Requests fetchPosts from the remote service and redraws on the main thread when a value
     * arrives; errors and completion are ignored, and the emitted value is not read because
     * updateViews reads preferences again.
     */
    private void fetchProfile(){
        App.getInstance().getRemoteService()
                .fetchPosts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PI>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PI purchaseInfo) {
                        // The response can arrive after the screen is gone, and touching the
                        // binding then must be avoided.
                        if(isDestroyed()){
                            return;
                        }
                        updateViews();
                    }
                });
    }

    /**
     * A non-empty orderId preference counts as a pending order, and showLogoutDialog refuses to
     * log out while it is set.
     */
    private boolean hasPendingOrder() {
        String orderId = prefs.getString("orderId", "");
        return !StringUtils.isEmpty(orderId);
    }

    /**
     * Removes the account and sync keys in one editor with an asynchronous apply, stops sync,
     * deletes diaries, categories and tags, and then finishes the logout on the main thread.
     */
    private void clearLocalData() {
        prefs.edit().remove("sync_time")
                .remove("userId")
                .remove("orderId")
                .remove("isPayed")
                .remove("pT")
                .remove("isEdu")
                .remove("nick")
                .remove("desc")
                .remove("jg_auth")
                .remove("jg_p")
                .remove("jg_account")
                .remove("box_account")
                .remove("box_p")
                .remove("box_auth")
                .remove("c_auth")
                .remove("c_account")
                .remove("sync_remote")
                .remove("sync_type")
                .remove("category")
                .remove("bindWX")
                .remove("bind_wx")
                .remove("remote_storage")
                .remove("local_storage")
                .remove("sync_time")
                .remove("first_time")
                .remove("sync_check_time")
                .remove("idu")
                .remove("ssi")
                .remove("se")
                .remove("stype")
                .remove("ip")
                .remove("o")
                .remove("st")
                .remove("cui")
                .remove("s_t")
                .remove("n")
                .remove("au")
                .remove("l_s")
                .remove("s")
                .apply();
        // Sync is stopped after the preferences are cleared and before the database deletes are
        // subscribed.
        SyncStrategy.create().onStop();

        // zip emits only after each of the three delete streams has emitted, so the cleanup below
        // runs once all three tables are cleared.
        Observable.zip(App.getInstance().getDatabase().deleteAllDiariesAsync(),
                App.getInstance().getDatabase().deleteAllCategoriesAsync(),
                App.getInstance().getDatabase().deleteAllTagsAsync(),
                new Func3<Void, Void, Void, Void>() {
                    // The combiner returns null; only the joint completion signal matters.
                    @Override
                    public Void call(Void aVoid, Void aVoid2, Void aVoid3) {
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            // Runs on the main thread because it shows a toast, posts LogoutSuccessEvent for other
            // screens and finishes this activity.
            @Override
            public void call(Void aVoid) {
                App.getInstance().getDatabase().clearDrafts();
                App.getInstance().getDatabase().clearHistory();
                AppUtils.clearProviderUser();
                AppLog.info("SettingActivity", "l out success");
                Toast.makeText(App.getInstance(), R.string.logout_success, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new LogoutSuccessEvent());
                UserInfoActivity2.this.finish();
            }
        });
    }


    /**
     * Account deletion requires typing the exact confirmation phrase; a match opens
     * FeedbackActivity in delete mode, and a mismatch shows an error and reopens this dialog,
     * repeating until the user cancels.
     */
    private void showDeleteAccountDialog() {
        final EditTextView input = new EditTextView(this);
        input.getEditText().setHint("请输入\"确定注销\"");
        input.getEditText().requestFocus();
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage("注销账号将删除该账号上的所有信息，包括您的日记数据和高级版订单。注销后无法找回您的数据。\n\n(一本日记，简笔，日子，记账助手，日记本子因账号共享，注销也会同时删除与之相关的数据)\n为避免手误，请输入\"确定注销\"用以验证。\n")
                .setView(input)
                .setPositiveButton("验证...", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // StringUtils.equals also handles null, so an input with no content simply
                        // fails the check.
                        if (StringUtils.equals(input.getContent(), "确定注销")) {
                            Toast.makeText(UserInfoActivity2.this, "验证通过", Toast.LENGTH_LONG).show();
                            FeedbackActivity.startForDelete(UserInfoActivity2.this, true);
                        } else {
                            Toast.makeText(UserInfoActivity2.this, "验证失败，请输入\"确定注销\"用以验证", Toast.LENGTH_LONG).show();
                            showDeleteAccountDialog();
                        }
                    }
                }).setNeutralButton("取消", null).show();
    }

    /**
     * Edits the bio, prefilled from the desc preference; the positive button saves locally first,
     * then sends the UU params to the server, posts UpdateUserEvent and redraws.
     */
    private void showEditDescDialog() {
        final EditTextView input = new EditTextView(this);
        input.setText(prefs.getString("desc", ""));
        String content = input.getContent();
        // Setting the selection at the content length puts the caret after the prefilled text.
        input.getEditText().setSelection(content.length());
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.update_desc)
                .setView(input)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String desc = input.getContent();
                        // An empty input is saved and sent as an empty bio; the remote call is not
                        // awaited, and SimpleSubscriber receives its result.
                        prefs.edit().putString("desc", desc).apply();
                        UserService.UU params = new UserService.UU();
                        params.pd = desc;
                        App.getInstance().getRemoteService().updateUserInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<>());
                        EventBus.getDefault().post(new UpdateUserEvent());
                        updateViews();
                        AppUtils.hideKeyboard(input.getEditText());
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.hideKeyboard(input.getEditText());
            }
        }).show();
    }

    /**
     * Logout is refused in order if sync is available, if an order is pending, or if no account
     * parses; otherwise it confirms and then exports backups before clearing data.
     */
    private void showLogoutDialog() {
        if(SyncStrategy.create().isAvailable()){
            Toast.makeText(App.getInstance(), R.string.sync_later, Toast.LENGTH_SHORT).show();
            return;
        }

        if (hasPendingOrder()) {
            Toast.makeText(UserInfoActivity2.this, "当前支付订单超时，请勿退出登录。", Toast.LENGTH_SHORT).show();
            return;
        }

        final AU account = AppUtils.parseAuInfo();
        if (account == null) {
            return;
        }

        final SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("是否确定退出登录？");
        // The no-cloud-sync warning is added for unpaid accounts and for the code 100 type.
        if(!AppUtils.isPaidFlag() || AppUtils.isPaidType100()){
            sp.append("\n您未开启云同步，当前的数据仅保存在该手机上");
        }
        final ProgressDialog progressDialog = new ProgressDialog(UserInfoActivity2.this);
        progressDialog.setMessage(getString(R.string.logout));
        // The progress dialog cannot be cancelled, so it stays up until the export finishes or
        // fails.
        progressDialog.setCancelable(false);
        new MaterialAlertDialogBuilder(UserInfoActivity2.this)
                .setTitle(R.string.tip)
                .setMessage(sp)
                .setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        progressDialog.show();
                        // The export runs on an IO thread and emits a single TRUE value; DROP
                        // backpressure is set on the emitter.
                        Observable.create(new Action1<Emitter<Boolean>>() {
                            @Override
                            public void call(Emitter<Boolean> emitter) {
                                DiaryBackup dataManager  = new DiaryBackup(UserInfoActivity2.this, App.getInstance().getGson(), App.getInstance().getDatabase());
                                dataManager.exportZipSimple();
                                String jgAuth = prefs.getString("jg_auth", "");
                                String cAuth = prefs.getString("c_auth", "");
                                // The special paid type with neither jg_auth nor c_auth stored
                                // exports two per-user archives, types 2 and 4; every other case
                                // uses one sync-type export.
                                if(AppUtils.isPaidSpecialType() && StringUtils.isEmpty(jgAuth) && StringUtils.isEmpty(cAuth)){
                                    dataManager.exportZipForUser(account.getUserId(), 2);
                                    dataManager.exportZipForUser(account.getUserId(), 4);
                                }else{
                                    dataManager.exportZipWithSyncType(account.getUserId());
                                }
                                emitter.onNext(Boolean.TRUE);
                                emitter.onCompleted();
                            }
                        }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An export failure still dismisses the progress dialog and clears
                                // local data, so logout completes either way.
                                progressDialog.dismiss();
                                clearLocalData();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                progressDialog.dismiss();
                                clearLocalData();

                            }
                        });
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Edits the nickname the same way the bio edit works, sending it in params.pn and saving it
     * under the nick key.
     */
    private void showEditNickDialog() {
        final EditTextView input = new EditTextView(this);
        input.setText(prefs.getString("nick", ""));
        String content = input.getContent();
        input.getEditText().setSelection(content.length());
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.update_nick)
                .setView(input)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nick = input.getContent();
                        prefs.edit().putString("nick", input.getContent()).apply();
                        UserService.UU params = new UserService.UU();
                        params.pn = nick;
                        App.getInstance().getRemoteService().updateUserInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<>());
                        EventBus.getDefault().post(new UpdateUserEvent());
                        updateViews();
                        AppUtils.hideKeyboard(input.getEditText());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.hideKeyboard(input.getEditText());
                    }
                }).show();
    }

    /**
     * Explains the risk of unsynced data and offers export or cloud sync; an extra paragraph is
     * added when the cached device id equals one specific value.
     */
    private void showUnsyncTip() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("未同步的数据存在丢失风险，推荐开启云同步或者定期导出备份");
        if(StringUtils.equals(AppUtils.getDeviceIdCached(), "huawei2")){
            sp.append("\n\n");
            sp.append("升级鸿蒙系统前请先导出一本日记备份存储微信或网盘或者开启云同步，避免升级丢失");
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage(sp)
                .setPositiveButton("导出备份", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExportSelectActivity.startExportSelect(UserInfoActivity2.this);
                    }
                }).setNeutralButton("云同步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cloud sync choice leads to the pay screen.
                PayActivity.start(UserInfoActivity2.this);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Checks run in order: when shouldShowPayDialog is false the privacy screen opens instead,
     * with no account the login screen opens, and otherwise this screen opens with HIDE_LOGOUT
     * left at false.
     */
    public static void launch(Context context){
        if(!AppUtils.shouldShowPayDialog()){
            PrivacyActivity.start(context);
            return;
        }
        if (!AppUtils.hasAccount()){
            LoginActivity.start(context);
            return;
        }
        context.startActivity(new Intent(context, UserInfoActivity2.class));
    }

    /**
     * Unlike launch, this skips the shouldShowPayDialog check and passes the hide flag through the
     * intent.
     */
    public static void launchHidingLogout(Context context, boolean hideLogout){
        if (!AppUtils.hasAccount()){
            LoginActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, UserInfoActivity2.class);
        intent.putExtra("HIDE_LOGOUT", hideLogout);
        context.startActivity(intent);
    }

    /**
     * Sets up the binding, the hide flag, the toolbar and the delete button, redraws, and
     * registers for EventBus events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        dataManager = new DiaryBackup(this, App.getInstance().getGson(), App.getInstance().getDatabase());

        hideLogout = getIntent().getBooleanExtra("HIDE_LOGOUT", false);

        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The back arrow is tinted color51 only for a non-night theme whose name starts with
        // light; the default theme value gives color5.
        if(!prefs.getBoolean("night", false) && StringUtils.startsWith(prefs.getString("theme", "default"), "light")){
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }else{
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.account_info);

        // A banned account gets a toast and finish(), but the rest of onCreate still runs,
        // including EventBus registration, which onDestroy later removes.
        if(prefs.getBoolean("ban", false)){
            Toast.makeText(this, "该账号已被封禁", Toast.LENGTH_SHORT).show();
            finish();
        }

        if(hideLogout){
            mBinding.tvLogout.setVisibility(View.GONE);
            mBinding.btnDelete.setVisibility(View.GONE);
        }
        mBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the idu preference is true, the delete button shows an in-progress toast
                // and skips the confirmation dialog.
                if (prefs.getBoolean("idu", false)){
                    Toast.makeText(UserInfoActivity2.this, "该账号正在注销中", Toast.LENGTH_SHORT).show();
                    return;
                }
                showDeleteAccountDialog();
            }
        });

        mBinding.tvLogout.setTypeface(FontManager.getSelectedFont());
        mBinding.btnDelete.setTypeface(FontManager.getDinTypeface());

        // On first open updateViews runs here and again in onResume.
        updateViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_info; only the action_feedback item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_feedback) {
            FeedbackActivity.start(this);
        }
        // Every item, feedback included, is still passed to the superclass.
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onResume() {
        // Redraws immediately from cached preferences, then fetches from the server to redraw once
        // more.
        super.onResume();
        updateViews();
        fetchProfile();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the system back button.
        onBackPressed();
        return true;
    }

    /**
     * Delivered on the main thread; only errCode 0 triggers a refetch, and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXBindEvent(BindWxEvent event) {
        if (event.errCode == 0) {
            fetchProfile();
        }
    }
}
