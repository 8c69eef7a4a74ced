/*
 * Shows an about screen with version and app info, checks a remote service for a newer build, and
 * takes donations through Alipay or WeChat Pay. onCreate binds the layout, wires the click
 * handlers and registers with EventBus, and onDestroy unregisters. The donate sheet has to be
 * shown first, because both payment paths read the amount from the ThanksView it creates. The
 * Alipay path fetches a string, signs an order and runs PayTask on an IO thread, then reports the
 * status on the main thread. The WeChat path posts an order XML, parses the reply and hands a
 * PayReq to the WeChat SDK, whose result arrives later as a PayResultEvent; the static
 * App.lastSyncTag carries the newest version seen from one instance of this screen to the next.
 */
package com.eldaza.day.about;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import com.alipay.sdk.app.PayTask;
import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.remote.CC;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.pay.MemoryIntroActivity;
import com.eldaza.day.pay.MoneyIntroActivity;
import com.eldaza.day.pay.TextIntroActivity;
import com.eldaza.day.pay.ThanksView;
import com.eldaza.day.pay.ali.AliPayUtils;
import com.eldaza.day.pay.ali.PayResult;
import com.eldaza.day.pay.ali.PayResultBody;
import com.eldaza.day.setting.DebugActivity;
import com.eldaza.day.setting.LicenseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.crypto.Crypto;
import app.databinding.RecordToolsBinding;
import com.eldaza.day.event.PayResultEvent;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import androidx.core.content.ContextCompat;

import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.FontManager;
import app.util.ViewUtils;

import com.eldaza.day.pay.wxpay.WeChatPayUtils;

public class AboutActivity extends BaseActivity {

    /**
     * Set once in onCreate and read by every handler and callback, so none of them may run before
     * onCreate.
     */
    private RecordToolsBinding binding;
    /**
     * Replaced on each successful showDonateSheet call, so dismissDonateSheet must not be called
     * before a sheet has been built.
     */
    private BottomSheetDialog donateSheet;


    /**
     * Called only from checkUpdate once a newer version code has arrived. It writes the version
     * note in color6, unlike the color32 used when onCreate restores a remembered version, and
     * then opens the update dialog.
     */
    private void showVersion(CC payConfig) {
        binding.noteText.setText(String.format(Locale.getDefault(), "", App.lastSyncTag));
        binding.noteText.setTextColor(ContextCompat.getColor(this, R.color.color6));
        showUpdateDialog(payConfig);
    }

    /**
     * Fetches the remote CC record and, on the main thread, takes either the update path or the
     * latest-version dialog. Both onError and onNext dismiss the progress dialog that the
     * formatLayout click showed, so the two must stay paired.
     */
    private void checkUpdate() {
        App.getInstance().getRemoteService().fetchCities()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CC>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors show as a long toast through ColorUtils2.getErrorMessage, and the
                        // version note is left unchanged.
                        Toast.makeText(AboutActivity.this, ColorUtils2.getErrorMessage(throwable), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(CC msg) {
                        // Dismissing comes first so the spinner closes before any dialog opens.
                        // The fetched newVersionCode must exceed the fixed 4644 to count as newer:
                        // 4645 takes the update branch, and 4644 or less takes the else branch. On
                        // the update branch the version text goes into the static App.lastSyncTag,
                        // so later instances of this screen show it from onCreate.
                        progressDialog.dismiss();
                        // 与当前版本号比较
                        if (4644 < msg.newVersionCode) {
                            App.lastSyncTag = msg.newVersion;
                            showVersion(msg);
                         } else {
                            // Else branch: the note and a dialog both show the same fixed message,
                            // and the positive button opens the app market.
                            binding.noteText.setText("\u5df2\u662f\u6700\u65b0\u7248\u672c");
                            new AlertDialog.Builder(AboutActivity.this).setTitle("")
                                    .setMessage("\u5df2\u662f\u6700\u65b0\u7248\u672c")
                                    .setPositiveButton("\u53bb\u5e94\u7528\u5e02\u573a\u770b\u770b", (dialog, which) -> {
                                        AppUtils.openAppMarket(AboutActivity.this);
                                    }).setNegativeButton("", null).show();
                        }
                    }
                });
    }

    /**
     * Created in onCreate before any click can reach checkUpdate, which dismisses it on every
     * path.
     */
    private ProgressDialog progressDialog;
    /**
     * Counts taps on the image and goes back to zero only on reaching five, so taps spread over
     * any length of time still add up while this instance lives.
     */
    private int tapCount;

    /**
     * Builds a dialog with three buttons: neutral opens the home page, positive opens the app
     * market, and negative only closes it. Touches outside are ignored, while back still cancels
     * it by the dialog default.
     */
    private void showUpdateDialog(CC msg) {
        Dialog dialog = new AlertDialog.Builder(this).setTitle("")
                .setMessage(msg.newVersion)
                .setNeutralButton("", (dialogInterface, i) ->
                        AppUtils.openHomePage(AboutActivity.this)).setNegativeButton("", null)
                .setPositiveButton("", (dialog1, which) -> AppUtils.openAppMarket(AboutActivity.this)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Static launcher, so callers need only a Context to open this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Alipay donation path; thanksView must already be set by showDonateSheet. It fetches a string
     * from the remote service, signs and submits the order off the main thread, and then maps the
     * result status to a toast. All the work happens in onNext.
     */
    public void donateByAlipay() {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        App.getInstance().getRemoteService().fetchWallpapers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Skips the toast if the screen was destroyed while the request ran.
                        if (isDestroyed()) {
                            return;
                        }
                        Toast.makeText(AboutActivity.this, "" + ColorUtils2.getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String t) {
                        // Wraps the blocking PayTask call in an Observable that emits one result
                        // map. subscribeOn(io) keeps payV2 off the main thread, as the Alipay SDK
                        // requires, and the DROP mode has no effect with a single emission.
                        Observable.create(new Action1<Emitter<Map<String, String>>>() {
                            @Override
                            public void call(Emitter<Map<String, String>> mapEmitter) {
                                // The amount is read on the IO thread, from whichever view
                                // thanksView holds at that moment.
                                double amount = thanksView.getAmount();
                                Map<String, String> params;
                                try {
                                    // buildParams gives the order fields and buildQueryString
                                    // joins them. The signature from sign, computed with the
                                    // fetched string t, is then appended after an ampersand, so
                                    // the order string reads query&sign.
                                    params = AliPayUtils.buildParams("", true, amount, "");
                                    String orderParam = AliPayUtils.buildQueryString(params);

                                    // 对订单做签名
                                    String sign = AliPayUtils.sign(params, t, true);

                                    orderParam += "&" + sign;
                                    // payV2 blocks until the payment UI returns, and its map is
                                    // forwarded as the only emission. Any exception from building,
                                    // signing or paying goes to onError instead.
                                    Map<String, String> result = new PayTask(AboutActivity.this).payV2(orderParam, true);
                                    mapEmitter.onNext(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mapEmitter.onError(e);
                                }
                                mapEmitter.onCompleted();
                            }
                        }, Emitter.BackpressureMode.DROP)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Map<String, String>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // Failures from signing or paying show the exception
                                        // message.
                                        Toast.makeText(AboutActivity.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT)
                                                .show();
                                    }

                                    @Override
                                    public void onNext(Map<String, String> map) {
                                        // PayResult wraps the raw map, and its result text is
                                        // parsed as JSON only to reach resp.code for the fallback
                                        // toast. If parsing throws, only the status is shown and
                                        // the method returns before the status checks.
                                        PayResult payResult = new PayResult(map);
                                        // 支付结果解析
                                        String result = payResult.getResult();
                                        PayResultBody resultBody = null;
                                        try {
                                            resultBody = new Gson().fromJson(result, PayResultBody.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(AboutActivity.this, "" + payResult.getResultStatus(), Toast
                                                    .LENGTH_SHORT)
                                                    .show();
                                            return;
                                        }
                                        // Status 9000 shows a long toast with a fixed message and
                                        // 6001 shows its own short toast. Any other status shows
                                        // the code from the parsed body.
                                        String resultInfo = payResult.getResultStatus();
                                        // 判断resultStatus 为9000则代表支付成功
                                        if (TextUtils.equals(resultInfo, "9000")) {
                                            Toast.makeText(AboutActivity.this, "\u6350\u52a9\u6210\u529f, \u5341\u5206\u611f\u8c22\u60a8\u5bf9\u6211\u4eec\u7684\u652f\u6301\uff0c\u6211\u4eec\u4f1a\u52aa\u529b\u505a\u5230\u66f4\u597d", Toast
                                                    .LENGTH_LONG)
                                                    .show();
                                        } else if (TextUtils.equals(resultInfo, "6001")) {
                                            Toast.makeText(AboutActivity.this, "", Toast
                                                    .LENGTH_SHORT)
                                                    .show();
                                        } else {
                                            Toast.makeText(AboutActivity.this, "" + resultBody.resp.code, Toast
                                                    .LENGTH_SHORT)
                                                    .show();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * WeChat Pay donation path; thanksView must already be set by showDonateSheet. The fetched
     * config string is transformed by Crypto.encrypt before it reaches the main thread. There an
     * order is built and posted with OkHttp, and the XML reply becomes a PayReq for the WeChat
     * SDK. The payment result comes back through onWXPayEvent, not through this method.
     */
    public void donateByWeChat() {
        Toast.makeText(this, "\u6b63\u5728\u8df3\u8f6c\u5fae\u4fe1\u652f\u4ed8", Toast.LENGTH_SHORT).show();
        App.getInstance()
                .getRemoteService()
                .fetchAppConfig()
                .map(s -> {
                    try {
                        // A checked exception from encrypt is rethrown unchecked with
                        // Exceptions.propagate, so Rx delivers it to onError.
                        return Crypto.encrypt("", s);
                    } catch (Exception e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(String t) {
                        // Nothing is built if the screen is gone by the time the config arrives.
                        if (isDestroyed()) {
                            return;
                        }

                        // 金额单位为分
                        int amount = (int) (thanksView.getAmount() * 100);
                        // 订单号：去掉横线的 UUID，末尾替换为用户 ID
                        String userId = AppUtils.getUserId();
                        // The amount in cents is made an int by truncation: 12.5 gives 1250 and
                        // 0.125 gives 12. The trade number starts as a 32-character hex UUID, and
                        // its tail is overwritten by the user ID, which keeps the length at 32.
                        // With user ID 12345, for example, the first 27 hex characters are kept. A
                        // user ID longer than 32 characters makes substring throw.
                        String tradeNo = UUID.randomUUID().toString().replace("-", "");
                        tradeNo = tradeNo.substring(0, tradeNo.length() - userId.length()) + userId;

                        // The transformed config string t goes into the order XML along with the
                        // amount and the trade number.
                        String xml = WeChatPayUtils.buildOrderXml("", amount, t, tradeNo);

                        // A new client with 30-second connect, read and write timeouts is built
                        // for each donation.
                        final OkHttpClient httpClient = new OkHttpClient.Builder()
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .build();
                        RequestBody requestBody = RequestBody.create(MediaType.parse("text"), xml);
                        Request request = new Request.Builder().url("https://api.mch.weixin.qq.com/pay/unifiedorder")
                                .post(requestBody)
                                .build();

                        // enqueue runs the call on an OkHttp worker thread, so the reply has to be
                        // moved to the UI thread before any toast or SDK call.
                        httpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                if (isDestroyed()) {
                                    return;
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Everything from reading the response body stream to sendReq
                                // happens inside this runnable on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DocumentBuilderFactory factory = DocumentBuilderFactory
                                                .newInstance();
                                        DocumentBuilder builder;
                                        try {
                                            // 禁止 DOCTYPE，防止外部实体注入；解析器不支持时忽略
                                            try {
                                                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                                            } catch (ParserConfigurationException ignored) {
                                            }
                                            builder = factory.newDocumentBuilder();
                                            Document doc = builder.parse(
                                                    response.body().byteStream());
                                            Element root = doc.getDocumentElement();
                                            NodeList returnCodes = root.getElementsByTagName(
                                                    "return_code");
                                            // Each tag is read as the text of the first child of
                                            // its first match. When the tag is absent the value
                                            // stays empty and fails the SUCCESS check below.
                                            String returnCode = "";
                                            if (returnCodes.getLength() > 0) {
                                                returnCode = returnCodes.item(0).getChildNodes()
                                                        .item(0).getNodeValue();
                                            }
                                            NodeList resultCodes = root.getElementsByTagName(
                                                    "result_code");
                                            String resultCode = "";
                                            if (resultCodes.getLength() > 0) {
                                                resultCode = resultCodes.item(0).getChildNodes()
                                                        .item(0).getNodeValue();
                                            }
                                            // Both return_code and result_code must equal SUCCESS.
                                            // Otherwise both codes are shown and no payment
                                            // starts.
                                            if (!StringUtils.equals(returnCode, "SUCCESS") || !StringUtils.equals(
                                                    resultCode, "SUCCESS")) {
                                                Toast.makeText(AboutActivity.this,
                                                        "" + returnCode + ", "
                                                                + resultCode, Toast.LENGTH_SHORT)
                                                        .show();
                                                return;
                                            }
                                            // prepay_id is read the same way and stays empty if
                                            // absent.
                                            String prepayId = "";
                                            NodeList prepayIds = root.getElementsByTagName("prepay_id");
                                            if (prepayIds.getLength() > 0) {
                                                prepayId = prepayIds.item(0).getChildNodes()
                                                        .item(0).getNodeValue();
                                            }

                                            // The API object is created and registered under the
                                            // same app ID string before sendReq.
                                            IWXAPI wxapi = WXAPIFactory.createWXAPI(AboutActivity.this,
                                                    "appid", true);
                                            wxapi.registerApp("appid");

                                            // buildPayParams derives the client-side fields from
                                            // the prepay ID and t. String.valueOf turns any
                                            // missing key into the text "null".
                                            Map<String, Object> params = WeChatPayUtils.buildPayParams(prepayId, t);

                                            PayReq request = new PayReq();
                                            request.appId = "";
                                            request.partnerId = String.valueOf(
                                                    params.get("partnerid"));
                                            request.prepayId = prepayId;
                                            request.packageValue = String.valueOf(
                                                    params.get("package"));
                                            request.nonceStr = String.valueOf(
                                                    params.get("noncestr"));
                                            request.timeStamp = String.valueOf(
                                                    params.get("timestamp"));
                                            request.sign = String.valueOf(
                                                    params.get("sign"));
                                            // Hands off to the WeChat app; the outcome arrives
                                            // later as a PayResultEvent.
                                            wxapi.sendReq(request);
                                        } catch (ParserConfigurationException
                                                | SAXException
                                                | IOException e) {
                                            // Only parser and IO exceptions are caught here, and
                                            // each shows a toast with its message.
                                            e.printStackTrace();
                                            Toast.makeText(AboutActivity.this,
                                                    "\u652f\u4ed8\u53d1\u751f\u9519\u8bef: " + e.getMessage(),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Set only by showDonateSheet, and read by both payment paths for the amount.
     */
    private ThanksView thanksView;

    /**
     * Needs an account: without one it opens login and returns, leaving any earlier sheet and view
     * in place. Otherwise each call builds a new sheet and a new ThanksView, replacing the old
     * references. The state is forced to expanded before show, so the sheet opens at full height.
     */
    private void showDonateSheet() {
        if (!AppUtils.hasAccount()) {
            LoginActivity.start(this);
            return;
        }
        donateSheet = new BottomSheetDialog(this);
        thanksView = new ThanksView(this);
        thanksView.bindActions();
        donateSheet.setContentView(thanksView);
        BottomSheetBehavior mBehavior = (BottomSheetBehavior) donateSheet.getBehavior();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        donateSheet.show();
    }

    /**
     * donateSheet is set only by showDonateSheet, so this works only after a sheet has been built.
     */
    public void dismissDonateSheet() {
        donateSheet.dismiss();
    }

    /**
     * The View parameter matches the shape of an XML onClick handler, and the argument is unused.
     */
    public void license(View view) {
        LicenseActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any view below is touched.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.quotaText.setTypeface(FontManager.getSelectedFont());
        binding.timeText.setTypeface(FontManager.getSelectedFont());
        binding.hint.setTypeface(FontManager.getSelectedFont());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // The night flag from the inherited prefs picks the status bar style.
        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentStatusBar(getWindow());
        } else {
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }
        binding.title.setTypeface(FontManager.getDinTypeface());
        binding.countText.setTypeface(FontManager.getDinTypeface());
        binding.countText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(AboutActivity.this, "https://beian.miit.gov.cn");
            }
        });
        binding.tagText.setTypeface(FontManager.getDinTypeface());
        binding.tagText.setText(String.format(Locale.getDefault(), "", "1.96.57"));
        // Five taps on the image open the debug screen, and the counter then restarts at zero.
        binding.image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 连续点击五次进入调试页
                tapCount++;
                if (tapCount >= 5) {
                    tapCount = 0;
                    DebugActivity.start(AboutActivity.this);
                }
            }
        });
        binding.actionsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openPrivacyPolicy(AboutActivity.this);
            }
        });
        binding.toolsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDonateSheet();
            }
        });

        // Created before the update click handler, so checkUpdate always finds it.
        progressDialog = new ProgressDialog(this);
        // Update checking is wired only when isChina returns true; elsewhere the whole
        // formatLayout is hidden.
        if (AppUtils.isChina()) {
            binding.formatLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The spinner cannot be cancelled by the user. The no-argument Handler posts
                    // to this thread's looper, and checkUpdate runs after 2000 ms; its callbacks
                    // then close the spinner.
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        public void run() {
                            checkUpdate();
                        }
                    };
                    handler.postDelayed(runnable, 2000);

                }
            });
            // A version remembered in App.lastSyncTag by an earlier check is shown at once, in
            // color32.
            if (!StringUtils.isEmpty(App.lastSyncTag)) {
                binding.noteText.setText(String.format(Locale.getDefault(), "", App.lastSyncTag));
                binding.noteText.setTextColor(ContextCompat.getColor(this, R.color.color32));
            }
        } else {
            binding.formatLayout.setVisibility(View.GONE);
        }

        // Play channel builds hide the llOther block, and other builds wire its three rows to
        // their intro screens. These views are found by ID on the root rather than through binding
        // fields.
        if (AppUtils.isPlayChannel()) {
            binding.getRoot().findViewById(R.id.llOther).setVisibility(View.GONE);
        } else {
            binding.getRoot().findViewById(R.id.llMemory).setOnClickListener(v -> MemoryIntroActivity.start(AboutActivity.this));
            binding.getRoot().findViewById(R.id.llMoney).setOnClickListener(v -> MoneyIntroActivity.start(AboutActivity.this));
            binding.getRoot().findViewById(R.id.llText).setOnClickListener(v -> TextIntroActivity.start(AboutActivity.this));
        }

        // Registered at the end of onCreate and unregistered in onDestroy, so onWXPayEvent
        // receives events only while this instance exists.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts as back, and returning true marks it as handled.
        onBackPressed();
        return true;
    }

    /**
     * Receives the WeChat payment result posted after sendReq. ERR_COMM shows a message derived
     * from errStr and ERR_USER_CANCEL a fixed text. Every other code shows the same message as the
     * Alipay 9000 branch. No thread mode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onWXPayEvent(PayResultEvent event) {
        BaseResp result = event.resp;
        Toast.makeText(this,
                result.errCode == BaseResp.ErrCode.ERR_COMM
                        ? "" + StringUtils.defaultIfEmpty(result.errStr, "")
                        : result.errCode == BaseResp.ErrCode.ERR_USER_CANCEL
                        ? ""
                        : "\u6350\u52a9\u6210\u529f, \u5341\u5206\u611f\u8c22\u60a8\u5bf9\u6211\u4eec\u7684\u652f\u6301\uff0c\u6211\u4eec\u4f1a\u52aa\u529b\u505a\u5230\u66f4\u597d", Toast.LENGTH_SHORT).show();
    }

}
