/*
 * Receives the WeChat SDK's callback after a payment and forwards the result through EventBus. The
 * intent is passed to the SDK on create and on every new intent; onResp posts a PayResultEvent
 * holding the whole response for pay responses and then finishes, while requests are only logged.
 */
package com.eldaza.day.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.eldaza.day.event.PayResultEvent;
import app.util.AppLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "appid", true);
        api.registerApp("appid");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step for a reused instance, so the newest pay callback is
        // the one handled.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXPayEntryActivity", "onReq: ");
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are neither posted nor cause the activity to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            AppLog.info("WXPayEntryActivity", "onPayFinish, errCode=" + resp.errCode + ", " + resp.errStr);
            EventBus.getDefault().post(new PayResultEvent(resp));
            finish();
        }
    }

}
