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

import xa.a0_2;
import xa.c0_2;
import xa.d0_2;
import xa.e0_2;
import xa.x_2;

import yc.t_2;

import zc.h_2;

import ac.c_2;

import app.constants.MonthNames;

import app.db.DaoMaster;
import app.db.DaoSession;

import app.util.ApiSigner;
import app.util.AppUtils;

public class DataModule {

    /**
     * Each serializer writes the type's default as JSON null. For example, Long 0 becomes null and
     * Long 5 stays 5; false and zero doubles become null as well.
     */
    public Gson createGson() {
        return new GsonBuilder().b()
                .c(Long.class, new JsonSerializer<Long>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
                        if (src == 0) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .c(String.class, new JsonSerializer<String>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
                        // Strings for which c_2.m returns true are written as null.
                        if (c_2.m(src)) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .c(Integer.class, new JsonSerializer<Integer>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
                        if (src == 0) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .c(Boolean.class, new JsonSerializer<Boolean>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
                        if (!src) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .c(Double.class, new JsonSerializer<Double>() { // 默认值序列化为null
                    @Override
                    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                        if (src == 0) {
                            return null;
                        }
                        return new JsonPrimitive(src);
                    }
                })
                .a();
    }

    public t_2 createRetrofit() {
        SharedPreferences sp = App.getInstance().getPrefs();
        // 连接池
        kb.u627_2 connectionPool = new kb.u627_2();
        // 拦截器
        a0_2.u627_2 builder = new a0_2.u627_2()
                .ا(new x_2() {
                    @Override
                    public e0_2 intercept(x_2.u627_2 chain) throws IOException, NullPointerException {
                        c0_2 request = chain.request();
                        String method = request.f();
                        // TreeMap keeps keys sorted, so the signing input has the same order
                        // whatever the insertion order.
                        TreeMap<String, Object> forSignList = new TreeMap<>();
                        c0_2.u627_2 newRequestBuilder = request.g();
                        // Only POST requests add a "p" entry; other methods are signed over the
                        // common params alone.
                        if (method.equals("POST")) {
                            d0_2 body = request.ا();
                            if (body != null) {
                                // prepare body params
                                lb.d_2 buffer = new lb.d_2();
                                body.writeTo(buffer);
                                String encoded = buffer.readUtf8();
                                String param = c_2.d(encoded);
                                // 构造签名用map
                                forSignList.put("p", param);
                                // 更新到请求中
                                newRequestBuilder.j(body);
                            } else {
                                // A POST without a body still signs a "p" entry, set to an empty
                                // string.
                                forSignList.put("p", "");
                            }
                        }
                        // prepare common params
                        String userId = sp.getString("n", "");
                        SortedMap<String, Object> urlParams = AppUtils.buildRequestParams(userId);
                        // 构造签名
                        try {
                            // Entries from urlParams overwrite an existing key of the same name,
                            // including "p".
                            forSignList.putAll(urlParams);
                            // add header
                            newRequestBuilder.ا("s", ApiSigner.signPayload(forSignList));
                            newRequestBuilder.ا("t", ApiSigner.signUrlEncoded(urlParams));
                            newRequestBuilder.ا("n", userId);
                            newRequestBuilder.ا("b", c_2.d(AppUtils.getUserObjectId()));
                            newRequestBuilder.ا("r", AppUtils.getEmptyString());
                            newRequestBuilder.ا("m","3");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // proceed
                        e0_2 response = chain.ا(newRequestBuilder.a());
                        // 获取到cookie，保存起来，下次用
                        String setCookie = response.m("Set-Cookie");
                        if (!c_2.m(setCookie)) {
                            String[] datas = c_2.C(setCookie, "; ");
                            for (String data : datas) {
                                // A limit of 2 keeps any '=' inside the value; parts without '='
                                // are skipped.
                                String[] pair = data.split("=", 2);
                                if (pair.length == 2) {
                                    String key = pair[0];
                                    // Only the "n" cookie is kept; it replaces the stored user id
                                    // that the next request sends.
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
        a0_2 okHttpClient = builder
                .b(60, TimeUnit.SECONDS)
                .N(60, TimeUnit.SECONDS)
                .P(60, TimeUnit.SECONDS)
                .ا(connectionPool)
                .a();
        // Gson
        Gson gson = new GsonBuilder().e().a();
        // build retrofit
        return new t_2.a_2()
                .b(MonthNames.BASE_URL)
                .f(okHttpClient)
                .a(ProtoConverterFactory.create(gson))
                .ا(h_2.d(pd.u627_2.b()))
                .d();
    }

    public DaoSession createSession(Context context) {
        // getWritableDb runs DiaryOpenHelper.onUpgrade when the stored schema version is older.
        DiaryOpenHelper helper = new DiaryOpenHelper(context, "notes-db");
        Database database = helper.getWritableDb();
        DaoMaster master = new DaoMaster(database);
        return master.newSession();
    }

}
