/*
 * Receives WeChat SDK callbacks and turns a successful WeChat authorization into a Bmob login or
 * account binding. onCreate and onNewIntent pass the incoming intent to the SDK, which calls
 * onResp; an auth response goes to handleAuthResponse, and the activity finishes after every
 * response. On success the auth code is sent to the getWXAccessToken cloud endpoint, the returned
 * token is parsed, and the app either binds WeChat to the logged-in user or logs in with it,
 * depending on the current user and the static verifying flag. Results are reported with toasts
 * and EventBus events, and both static flags are reset after either path succeeds.
 */
package com.eldaza.day.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import cn.bmob.v3.AsyncCustomEndpoints;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.UpdateListener;

import com.eldaza.day.base.ErrorMessages;
import com.eldaza.day.event.BindWxEvent;
import com.eldaza.day.event.WXLoginErrorEvent;
import com.eldaza.day.event.WXLoginSuccessEvent;
import com.eldaza.day.data.remote.WXAccessToken;
import app.util.AppLog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so its value survives across instances of this activity; when true even a logged-in
     * user goes through loginWithAuthData, and success reports a verification instead of a login.
     */
    public static boolean verifying = false;
    /**
     * When true the Bmob auth data uses the WeChat openid, otherwise the unionid.
     */
    public static boolean useOpenId = false;
    private IWXAPI api;

    /**
     * Logs every response, then maps its error code: success continues with the auth code, denial
     * and cancel get their own toasts, and any other code shows the SDK's error text. Only onResp
     * calls this, and only with a SendAuth.Resp, so the cast in the success case holds.
     */
    private void handleAuthResponse(BaseResp resp) {
        AppLog.info("WXEntryActivity", "error code: " + resp.errCode + ", error msg: " + resp.errStr);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                requestAccessToken(((SendAuth.Resp) resp).code);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(WXEntryActivity.this, "用户拒绝", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(WXEntryActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(WXEntryActivity.this, resp.errStr, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Exchanges the one-time auth code for an access token through the getWXAccessToken cloud
     * endpoint; the result arrives in the listener's done callback.
     */
    private void requestAccessToken(String code) {
        AsyncCustomEndpoints endpoints = new AsyncCustomEndpoints();
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        endpoints.callEndpoint("getWXAccessToken", object, new CloudCodeListener() {

            @Override
            public void done(Object object, BmobException e) {
                // A null exception means the endpoint answered, and its result is read as the JSON
                // text of a WXAccessToken.
                if (e == null) {
                    String result = object.toString();
                    final WXAccessToken accessToken;
                    try {
                        // Any parse failure is handled like a failed authorization: a toast, a
                        // WXLoginErrorEvent and no login attempt.
                        accessToken = new Gson().fromJson(result, WXAccessToken.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast.makeText(WXEntryActivity.this, "授权失败: " + e1.getMessage(), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new WXLoginErrorEvent());
                        return;
                    }
                    final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(WXEntryActivity.this);
                    // expiresIn is passed as a string, and the user id comes from openid or
                    // unionid per useOpenId; with useOpenId false, for example, the unionid is
                    // sent.
                    final BmobUser.BmobThirdUserAuth bmobUserAuth = new BmobUser.BmobThirdUserAuth("weixin", accessToken.accessToken,
                            String.valueOf(accessToken.expiresIn), useOpenId ? accessToken.openid : accessToken.unionid);
                    // Binding needs an existing session: with a current user and verifying false
                    // the WeChat account is attached to that user, and in every other case,
                    // verification included, the token is used to log in.
                    if (BmobUser.getCurrentUser(BmobUser.class) != null && !verifying) {

                        BmobUser.associateWithAuthData(bmobUserAuth, new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                                if (e == null) {
                                    Toast.makeText(WXEntryActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new BindWxEvent());
                                    // bind_wx records that WeChat is linked; both success paths
                                    // set it.
                                    pref.edit().putBoolean("bind_wx", true).apply();
                                    // The flags are reset only on success, so after a failure a
                                    // retry runs in the same mode.
                                    useOpenId = false;
                                    verifying = false;
                                } else {
                                    // The error code travels with BindWxEvent; the toast is
                                    // skipped for code 206, where only the event is posted.
                                    EventBus.getDefault().post(new BindWxEvent(e.getErrorCode()));
                                    if (e.getErrorCode() != 206) {
                                        Toast.makeText(WXEntryActivity.this, "绑定失败，请重试: " + ErrorMessages.getErrorMessage(e.getErrorCode(), e.getMessage()), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    } else {
                        BmobUser.loginWithAuthData(bmobUserAuth, new LogInListener() {

                            @Override
                            public void done(Object object, BmobException e) {
                                if (e == null) {
                                    Log.d("WXEntryActivity", "done");
                                    if (verifying) {
                                        Toast.makeText(WXEntryActivity.this, "校验成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(WXEntryActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    }
                                    // Success posts WXLoginSuccessEvent whether or not this was a
                                    // verification; only the toast text differs.
                                    EventBus.getDefault().post(new WXLoginSuccessEvent());
                                    pref.edit().putBoolean("bind_wx", true).apply();
                                    useOpenId = false;
                                    verifying = false;
                                } else {
                                    // Failure leaves both flags unchanged and reports through a
                                    // toast and WXLoginErrorEvent.
                                    Toast.makeText(WXEntryActivity.this, "登录失败，请重试: " + ErrorMessages.getErrorMessage(e.getErrorCode(), e.getMessage()), Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new WXLoginErrorEvent());
                                }
                            }

                        });
                    }
                } else {
                    // The endpoint call itself failed, and it is reported the same way as a parse
                    // failure.
                    Toast.makeText(WXEntryActivity.this, "授权失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new WXLoginErrorEvent());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API is created and registered, then the launching intent is handed to the SDK, which
        // calls back onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, "appid", true);
        api.registerApp("appid");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so a reused instance processes the
        // latest callback rather than the one it was created with.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are acted on here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth responses are handled, but finish runs for every response, so the activity
        // closes once WeChat has answered.
        if (baseResp instanceof SendAuth.Resp) {
            handleAuthResponse(baseResp);
        }
        finish();
    }
}
