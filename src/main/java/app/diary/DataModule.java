/*
 * Builds the app's shared infrastructure: a Gson that writes only @Expose fields and leaves out
 * zero, empty or false boxed values, a Retrofit client whose OkHttp interceptor signs every
 * request, and a greenDAO session over the "notes-db" database. The three factory methods are
 * independent, and each call builds new objects rather than reusing earlier ones. The Retrofit
 * interceptor shares the app's SharedPreferences with later requests. It reads the "n" entry to
 * sign and tag each request, and it overwrites that entry when a response sets an "n" cookie, so
 * the next request uses the new value.
 */
package app.diary;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldaza.day.App;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.database.Database;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.schedulers.Schedulers;

import app.constants.MonthNames;

import app.db.DaoMaster;
import app.db.DaoSession;

import app.util.ApiSigner;
import app.util.AppUtils;

public class DataModule {

    /**
     * Each serializer below returns null for its type's zero value. Gson then writes JSON null,
     * which it drops from objects unless serializeNulls is enabled. For example, an object with a
     * Long of 0, an Integer of 5 and a Boolean of false serializes to just the Integer field. Only
     * boxed types are registered, so primitive fields keep their zeros.
     */
    public Gson createGson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Long.class, new JsonSerializer<Long>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
                        // Unboxed comparison, so the Double case below also treats -0.0 as zero
                        // and omits it.
                        if (src == 0) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .registerTypeAdapter(String.class, new JsonSerializer<String>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
                        // Empty strings are written as null.
                        if (StringUtils.isEmpty(src)) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .registerTypeAdapter(Integer.class, new JsonSerializer<Integer>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
                        if (src == 0) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .registerTypeAdapter(Boolean.class, new JsonSerializer<Boolean>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
                        // Only true is written; false behaves like an absent field.
                        if (!src) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .registerTypeAdapter(Double.class, new JsonSerializer<Double>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                        if (src == 0) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .create();
    }

    /**
     * Requests go through the interceptor, then the 60-second timeouts and a fresh connection
     * pool. The Retrofit instance uses its own lenient Gson, not the one from createGson, so the
     * Expose filtering and zero-dropping rules do not apply to request bodies here.
     */
    public Retrofit createRetrofit() {
        SharedPreferences sp = App.getInstance().getPrefs();
        // 连接池
        ConnectionPool connectionPool = new ConnectionPool();
        // 拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException, NullPointerException {
                        Request request = chain.request();
                        String method = request.method();
                        TreeMap<String, Object> forSignList = new TreeMap<>();
                        Request.Builder newRequestBuilder = request.newBuilder();
                        // Only POST requests contribute a "p" entry to the signing map: the whole
                        // body read as UTF-8 text, or "" when there is no body. Other methods are
                        // signed over the common parameters alone.
                        if (method.equals("POST")) {
                            RequestBody body = request.body();
                            if (body != null) {
                                // prepare body params
                                Buffer buffer = new Buffer();
                                body.writeTo(buffer);
                                String encoded = buffer.readUtf8();
                                String param = StringUtils.defaultString(encoded);
                                // 构造签名用map
                                forSignList.put("p", param);
                                // 更新到请求中
                                newRequestBuilder.post(body);
                            } else {
                                forSignList.put("p", "");
                            }
                        }
                        // prepare common params
                        String userId = sp.getString("n", "");
                        // The TreeMap keeps keys in sorted order, so the signature input is
                        // ordered by key whatever order buildRequestParams produced. Header "s"
                        // signs the body plus the common parameters, while "t" signs only the
                        // common parameters.
                        SortedMap<String, Object> urlParams = AppUtils.buildRequestParams(userId);
                        // 构造签名
                        try {
                            forSignList.putAll(urlParams);
                            // add header
                            newRequestBuilder.addHeader("s", ApiSigner.signPayload(forSignList));
                            newRequestBuilder.addHeader("t", ApiSigner.signUrlEncoded(urlParams));
                            newRequestBuilder.addHeader("n", userId);
                            newRequestBuilder.addHeader("b", StringUtils.defaultString(AppUtils.getUserObjectId()));
                            newRequestBuilder.addHeader("r", AppUtils.getEmptyString());
                            newRequestBuilder.addHeader("m","3");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // proceed
                        Response response = chain.proceed(newRequestBuilder.build());
                        // 获取到cookie，保存起来，下次用
                        String setCookie = response.header("Set-Cookie");
                        // OkHttp's header() returns only the last Set-Cookie value. Splitting with
                        // the separator characters "; " breaks on each semicolon or space and
                        // merges runs of them. For example, "n=abc; Path=/" yields "n=abc" and
                        // "Path=/".
                        if (!StringUtils.isEmpty(setCookie)) {
                            String[] datas = StringUtils.split(setCookie, "; ");
                            for (String data : datas) {
                                // The limit of 2 keeps any further '=' in the value, so "n=a=b"
                                // stores "a=b". Pairs without '=' are skipped.
                                String[] pair = data.split("=", 2);
                                if (pair.length == 2) {
                                    String key = pair[0];
                                    if (key.equals("n")) {
                                        sp.edit().putString("n", pair[1]).apply();
                                    }
                                }
                            }
                        }
                        return response;
                    }
                });
        // 设置
        OkHttpClient okHttpClient = builder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectionPool(connectionPool)
                .build();
        // Gson
        Gson gson = new GsonBuilder().setLenient().create();
        // build retrofit
        return new Retrofit.Builder()
                .baseUrl(MonthNames.baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ProtoConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    /**
     * Getting the writable database opens it, running DiaryOpenHelper.onUpgrade first when the
     * stored schema version is older. The helper is not kept or closed here.
     */
    public DaoSession createSession(Context context) {
        DiaryOpenHelper helper = new DiaryOpenHelper(context, "notes-db");
        Database database = helper.getWritableDb();
        DaoMaster master = new DaoMaster(database);
        return master.newSession();
    }

}
