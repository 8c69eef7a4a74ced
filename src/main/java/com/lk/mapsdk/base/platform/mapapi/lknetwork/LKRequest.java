/*
 * Base for SDK HTTP requests. It holds the URL, the content type and an ordered parameter map, and
 * turns that map into a query string, a form or JSON body, or a signature. All subclasses share
 * one OkHttpClient built in a static block. Its interceptor stamps each request with the
 * User-Agent that initUserAgent composes from package and device info. getResponseState maps a
 * finished response to the state callers use to choose success or failure.
 */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.lk.mapsdk.base.platform.mapapi.MapStrictMode;
import okio.Buffer;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.base.platform.mapapi.util.SignUtils;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 请求基类
 *
 */
public abstract class LKRequest<T> {

    private static final String TAG = "LkRequest";

    // User-Agent
    public static String userAgent;

    public final static int JSON = 1;

    public final static int FORM = 2;

    public final static int GET = 2;

    public final static int DELETE = 3;

    public final static int POST = 4;

    public final static int PUT = 1;

    public String url;
    @ContentType
    public int contentType;

    /**
     * Left null by this class's constructor; subclasses create and fill it. Its insertion order is
     * the order every builder below writes entries in.
     */
    public LinkedHashMap<String, Object> params;

    /**
     * Shared client for all requests
     */
    public static final OkHttpClient httpClient;

    static {
        Dispatcher dispatcher = new Dispatcher();
        // Allows up to 20 concurrent calls per host on API 21 and later, and 10 below; the
        // dispatcher's other limits keep their defaults.
        dispatcher.setMaxRequestsPerHost(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 20 : 10);
        // Connect and read give up after 10 s, writes after 60 s. The same client and settings
        // serve every request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Reads userAgent each time a call runs, so requests sent before
                        // initUserAgent carry whatever value the field held then.
                        return chain.proceed(chain.request().newBuilder()
                                // User-Agent
                                .addHeader("User-Agent", userAgent)
                                .build());
                    }
                })
                .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)));

        final OkHttpClient client = builder.build();
        httpClient = client;
    }

    public LKRequest(final String url, @Method int method, @ContentType int contentType) {
        // Stores only the url and content type; params stays null until a subclass sets it.
        this.url = url;
        this.contentType = contentType;
    }

    /**
     * 初始化 userAgent
     */
    public static void initUserAgent(final Context context) {
        // User-Agent format: <package-name>/<version-name> (<version-code>) Android/<sdk-int> (<cpu-abi>)
        String androidVersion = Build.VERSION.SDK_INT + "";
        String deviceModel = Build.CPU_ABI;

        String appName = "";
        String appVersion = "";
        String appId = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appId = context.getPackageName();
            int versionCode = packageInfo.versionCode;
            appVersion = packageInfo.versionName;
            appName = String.format("%s/%s (%s)", appId, appVersion, versionCode);
        } catch (Exception e) {
            // A failed package lookup is reported to MapStrictMode and leaves the app part empty
            // instead of stopping.
            MapStrictMode.strictModeViolation(e);
        }

        // Example: package com.example.app, version 2.1, code 21, API 30 and ABI arm64-v8a give
        // "com.example.app/2.1 (21) Android/30 (arm64-v8a)". If the lookup failed, the string
        // starts with a space.
        String result = String.format("%s Android/%s (%s)", appName, androidVersion, deviceModel);
        // Replace all characters outside printable ASCII with "?".
        int resultLength = result.length();
        // Scans by code point. The first one outside 0x20–0x7e starts a rebuild that copies the
        // clean prefix and writes one '?' per remaining out-of-range code point, so a surrogate
        // pair becomes a single '?'. This keeps the value usable as an ASCII header.
        for (int i = 0; i < resultLength; ) {
            int c = result.codePointAt(i);
            if (c <= 0x1f || c >= 0x7f) {
                Buffer buffer = new Buffer();
                buffer.writeUtf8(result, 0, i);
                while (i < resultLength) {
                    int codePoint = result.codePointAt(i);
                    buffer.writeUtf8CodePoint(codePoint > 0x1f && codePoint < 0x7f ? codePoint : '?');
                    i += Character.charCount(codePoint);
                }
                result = buffer.readUtf8();
                // The inner loop has already consumed the rest of the string.
                break;
            }
            i += Character.charCount(c);
        }
        userAgent = result;
    }

    /**
     * 根据返回值获取错误类别
     *
     * @return ErrorState 请求错误的类别
     */
    public NetWorkConstant.NetWorkResponseState getResponseState(final Response response){
        NetWorkConstant.NetWorkResponseState errorState;
        if(response == null){
            // A null response counts as INNER_ERROR; isSuccessful covers 200–299.
            errorState = NetWorkConstant.NetWorkResponseState.INNER_ERROR;
        }else if(response.isSuccessful()){
            errorState = NetWorkConstant.NetWorkResponseState.NO_ERROR;
        }else{
            int httpStatus = response.code();
            // For other codes, 500 and above give SERVER_ERROR and 400–499 give REQUEST_ERROR.
            // Anything lower, such as an unfollowed 3xx, gives INNER_ERROR; for example, 404 gives
            // REQUEST_ERROR.
            if(httpStatus >= 500){
                errorState = NetWorkConstant.NetWorkResponseState.SERVER_ERROR;
            }else if(httpStatus >= 400){
                errorState = NetWorkConstant.NetWorkResponseState.REQUEST_ERROR;
            }else{
                errorState = NetWorkConstant.NetWorkResponseState.INNER_ERROR;
            }
            LKMapSDKLog.dforce(TAG,
                    "Get response from server failed, http response code = " + httpStatus + ", error = " + errorState);
        }
        return errorState;
    }

    public String buildQueryString() {
        if(params == null || params.isEmpty()){
            LKMapSDKLog.dforce(TAG, "Request parameters map is null, please check");
            // Returns null, not an empty string, when there is nothing to send.
            return null;
        }

        final StringBuilder paramStr = new StringBuilder();
        // Counts written pairs, so only pairs after the first get a leading "&".
        int pos = 0;

        for (final Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry == null) {
                continue;
            }
            String k = entry.getKey();
            Object v = params.get(k);
            // Null values are skipped and Map values are written as JSON text; nothing is escaped
            // here. Example: {a=1, b=null, c={x=2}} gives a=1&c={"x":2}.
            if (v != null) {
                if (v instanceof Map) {
                    String mapValue = new JSONObject((Map) v).toString();
                    if (pos != 0) {
                        paramStr.append("&");
                    }
                    paramStr.append(k).append("=").append(mapValue);
                    pos++;
                } else {
                    if (pos != 0) {
                        paramStr.append("&");
                    }
                    paramStr.append(k).append("=").append(v.toString());
                    pos++;
                }
            }
        }
        return paramStr.toString();
    }

    /**
     * Build RequestBody by Content-Type
     */
    public RequestBody buildRequestBody() {
        // FORM sends each non-null entry as a field, with Map values as JSON text, and FormBody
        // does the percent-encoding. A null or empty map gives an empty form rather than null.
        if(contentType == FORM){
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            if (params != null) {
                for(String k : params.keySet()){
                    Object v = params.get(k);
                    if (v == null) {
                        continue;
                    }
                    formBodyBuilder.add(k, v instanceof Map ? new JSONObject((Map)v).toString() : v.toString());
                }
            }
            return formBodyBuilder.build();
        }else{
            // Any other content type sends the whole map as one JSON object and returns null when
            // there are no parameters.
            if(params == null || params.isEmpty()){
                LKMapSDKLog.dforce(TAG, "Request parameters map is null, please check");
                return null;
            }

            return RequestBody.create(
                    MediaType.get(getContentType()),
                    new JSONObject(params).toString());
        }
    }

    public String getSign() {
        // Signs the current params with the digest from LKRequestHeaderUtil, so the result changes
        // whenever params change.
        return SignUtils.getSign(params, LKRequestHeaderUtil.getMD5Digest());
    }

    public String getContentType(){
        // Any value other than JSON, including FORM, yields the form-urlencoded type.
        return contentType == JSON ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded; charset=utf-8";
    }

    public void doSignParameters() {
        if(params != null) {
            // Stores the sign inside params, so it travels in the body or query built afterwards.
            // doGet instead appends sign to the query string without storing it.
            params.put("sign", getSign());
        }
    }

    /**
     * Set Content-Type
     * @param contentType override content-type
     */
    public void setContentType(@ContentType int contentType){
        this.contentType = contentType;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Method {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ContentType {
    }
}
