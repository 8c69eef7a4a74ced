/*
 * Builds HTTP requests from an ordered parameter map, parses each reply as JSON and delivers the
 * result to a caller's callback on the main thread. A constructor fills the map with device info,
 * then the caller's parameters, then the access token unless basic auth is chosen. doGet, doPost,
 * doPut or doDelete turn that map into a query string or a body through the base class and enqueue
 * the call on the shared client. MyCallback runs on the client's thread, classifies the response,
 * reads the body there and posts onSuccess or onFailed to the main looper.
 */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import com.lk.mapsdk.base.platform.mapapi.permission.PermissionManager;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.base.platform.mapapi.util.PhoneInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 数据格式为 Json 的网络请求和结果解析
 *
 */
public class LKJsonRequest extends LKRequest<JSONObject> {

    private static final String TAG = "LKJsonRequest";

    //是否需要对 url 进行 URLEncode
    public boolean needEncodeUrl = true;
    /**
     * Fixed at construction. When true, the constructor omits access_token and doPost sends an
     * HTTP Basic header. When false, the token goes into the parameters.
     */
    public final boolean basicAuth;

    public LKJsonRequest(final String url) {
        this(url, GET, new LinkedHashMap<String, Object>());
    }

    public LKJsonRequest(final String url, @Method final int method, final LinkedHashMap<String, Object> parameters) {
        this(url, method, parameters, false);
    }

    public LKJsonRequest(final String url, @Method final int method, final LinkedHashMap<String, Object> parameters, final boolean basicAuth) {
        super(url, method, FORM);
        // The base constructor never creates the map, so here it is null on entry and a fresh one
        // is made.
        if(params == null) {
            params = new LinkedHashMap<>();
        }

        // Device info goes in first, then caller parameters replace same-named keys. A replaced
        // key keeps its original position in the LinkedHashMap. That order is the order of the
        // query string and of the map handed to the signer.
        params.putAll(PhoneInfo.getPhoneInfoMap());
        params.putAll(parameters);

        this.basicAuth = basicAuth;
        if (!basicAuth) {
            // Put last, so it overrides any access_token the caller passed in.
            params.put("access_token", PermissionManager.getInstance().getPermissionToken());
        }
    }

    public LKJsonRequest(final String url, @Method final int method, final boolean basicAuth) {
        this(url, method, new LinkedHashMap<String, Object>(), basicAuth);
    }

    public void doGet(final LKNetWorkCallback<JSONObject> callback) {
        // Example: params {a=1, b=2} give "a=1&b=2&sign=<signature>". The signature is computed
        // over params, which do not contain sign at this point.
        StringBuilder paramsStringBuilder = new StringBuilder();
        paramsStringBuilder.append(buildQueryString());
        paramsStringBuilder.append("&sign=");
        paramsStringBuilder.append(getSign());

        try {
            boolean isNeedEncodeUrl = isNeedEncodeUrl();
            // The base url is followed by "?" and the parameter string, encoded as a whole only
            // when isNeedEncodeUrl returns true.
            String urlAndParam = this.url + "?" + (isNeedEncodeUrl ?
                    URLEncoder.encode(paramsStringBuilder.toString(), "utf-8") : paramsStringBuilder.toString());
            // 参数中含有 access_token，只记录不带参数的 url
            LKMapSDKLog.d(TAG, this.url);
            // The token is read from PermissionManager at call time and sent as a Bearer header,
            // in addition to the access_token parameter.
            final Request request = new Request.Builder()
                    .url(urlAndParam)
                    .header("Authorization", "Bearer " + PermissionManager.getInstance().getPermissionToken())
                    .addHeader("Content-Type", getContentType())
                    .get()
                    .build();

            LKMapSDKLog.d(TAG, url + " startTime:" + System.currentTimeMillis());

            // enqueue returns at once; the outcome arrives later through MyCallback on the main
            // thread.
            httpClient.newCall(request).enqueue(new MyCallback(callback));
        } catch (UnsupportedEncodingException exception) {
            // On this path no request is sent and the callback is never called.
            LKMapSDKLog.dforce(TAG, "UnsupportedEncodingException happend when url encode");
        }
    }

    public void doPost(final LKNetWorkCallback<JSONObject> callback) {
        Request.Builder requestBuilder = new Request.Builder();

        // Only basic-auth requests get an Authorization header here; other POSTs carry only the
        // access_token parameter added by the constructor.
        if (basicAuth) {
            requestBuilder.addHeader("Authorization", Credentials.basic(LKRequestHeaderUtil.getMapSDKApiKey(), LKRequestHeaderUtil.getMD5Digest()));
        }

        // The body comes from buildRequestBody. With the FORM type set in the constructor, each
        // non-null parameter becomes a form field.
        final Request request = requestBuilder
                .url(url)
                .post(buildRequestBody())
                .build();

        LKMapSDKLog.d(TAG, url + " startTime:" + System.currentTimeMillis());

        httpClient.newCall(request).enqueue(new MyCallback(callback));
    }

    public void doDelete(final LKNetWorkCallback<JSONObject> callback) {
        // Uses the same Bearer header as doGet, but the parameters travel as a request body rather
        // than a query string.
        final Request request = new Request.Builder()
                .url(url)
                .header("Authorization", "Bearer " + PermissionManager.getInstance().getPermissionToken())
                .delete(buildRequestBody())
                .build();

        LKMapSDKLog.d(TAG, url + " startTime:" + System.currentTimeMillis());

        httpClient.newCall(request).enqueue(new MyCallback(callback));
    }

    public void doPut(final LKNetWorkCallback<JSONObject> callback) {
        // Works like doDelete, but uses the PUT method.
        final Request request = new Request.Builder()
                .url(url)
                .header("Authorization", "Bearer " + PermissionManager.getInstance().getPermissionToken())
                .put(buildRequestBody())
                .build();

        LKMapSDKLog.d(TAG, url + " startTime:" + System.currentTimeMillis());

        httpClient.newCall(request).enqueue(new MyCallback(callback));
    }

    /**
     * Returns the live map, so the caller's changes affect the next request built from this
     * object.
     */
    public LinkedHashMap<String, Object> getParams() {
        return params;
    }

    /**
     * 是否需要对 url 进行 URLEncode
     */
    public boolean isNeedEncodeUrl() {
        return needEncodeUrl;
    }

    /**
     * Because getSign reads params, a key added here also changes the sign computed later by doGet
     * or doSignParameters.
     */
    public void putParam(String key, Object value){
        params.put(key, value);
    }

    /**
     * 设置是否需要对 url 进行 URLEncode
     */
    public void setNeedEncodeUrl(boolean needEncodeUrl) {
        this.needEncodeUrl = needEncodeUrl;
    }

    /**
     * Replaces every entry. The access_token added by the constructor is dropped and not re-added,
     * so a token-based request gets it back only through putParam.
     */
    public void setParams(LinkedHashMap<String, Object> params) {
        this.params.clear();
        this.params.putAll(PhoneInfo.getPhoneInfoMap());
        this.params.putAll(params);
    }

    /**
     * 请求网络，对结果进行解析，回调到主线程的回调函数
     *
     */
    public class MyCallback implements Callback {

        public final com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkCallback<JSONObject>  callback;
        /**
         * Bound to the main looper in the constructor, so every result posted through it runs on
         * the UI thread, whatever thread the client calls back on.
         */
        public Handler handler;

        public MyCallback(com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetWorkCallback<JSONObject>  callback) {
            this.callback = callback;
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onFailure(final Call call, final IOException exception) {
            LKMapSDKLog.d(TAG, url + " endTime(Failed):" + System.currentTimeMillis());

            // An IOException from OkHttp, such as a connect failure, a timeout or a cancel,
            // becomes INNER_ERROR carrying the exception's message and cause.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(new LKNetWorkError(NetWorkConstant.NetWorkResponseState.INNER_ERROR, exception.getMessage(), exception.getCause()));
                }
            });
        }

        @Override
        public void onResponse(final Call call, final Response response) throws IOException {
            LKMapSDKLog.d(TAG, url + " endTime(Success):" + System.currentTimeMillis());

            // The body is read here on the network thread; only the result is posted to the main
            // thread.
            final NetWorkConstant.NetWorkResponseState State = getResponseState(response);
            String body = null;
            // The body is read only for a successful status. A failed read leaves body null, which
            // the posted task treats as an empty reply.
            if (State == NetWorkConstant.NetWorkResponseState.NO_ERROR) {
                try {
                    body = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final String responseString = body;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (State == NetWorkConstant.NetWorkResponseState.NO_ERROR) {
                        // An empty or unread body, or text that is not a JSON object, is only
                        // logged. In those cases neither onSuccess nor onFailed is called.
                        if (TextUtils.isEmpty(responseString)) {
                            LKMapSDKLog.dforce(TAG, "服务器返回结果为 null");
                        } else {
                            LKMapSDKLog.d(TAG, responseString);
                            try {
                                JSONObject responseJsonObject = new JSONObject(responseString);
                                callback.onSuccess(responseJsonObject);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                LKMapSDKLog.dforce(TAG, "Convert to JSONObject failed", ex);
                            }
                        }

                    } else {
                        // A non-2xx status is reported with only its category; for example, 404
                        // gives REQUEST_ERROR. The status code and body are not passed on.
                        callback.onFailed(new LKNetWorkError(State));
                    }
                }
            });
        }
    }
}
