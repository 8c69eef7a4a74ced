/*
 * Wraps the app's backend calls so that each response, a ResultProto.Result envelope, is first
 * checked and then decoded into a typed value. Each endpoint method builds a service proxy from
 * the injected Retrofit and runs resultHandler in doOnNext. It then maps the envelope through an
 * anonymous ResultCallback subclass, whose generic argument picks the Gson target type.
 * handleResult saves any user data carried in the envelope to SharedPreferences and turns a
 * nonzero code into ErrorCodeException, which stops the stream before anything is parsed.
 * uploadSync does the same two steps synchronously.
 */
package com.eldaza.day.data.remote;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import rx.Observable;

import com.eldaza.day.App;
import com.eldaza.day.data.UserService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import rx.functions.Action1;
import rx.functions.Func1;

import rx.exceptions.Exceptions;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.ZipUtils;

import app.diary.ErrorCodeException;

import com.google.gson.internal.$Gson$Types;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class UserRemoteClient {

    /**
     * Every endpoint method in this class builds its service from this instance.
     */
    private final Retrofit retrofit;
    private final Retrofit openWeatherRetrofit;
    private final Retrofit weChatRetrofit;

    /**
     * The two extra Retrofit instances share one OkHttp client with BASIC request logging and one
     * lenient Gson, so payloads that are not strict JSON still parse. The injected retrofit keeps
     * its own configuration.
     */
    public UserRemoteClient(Retrofit retrofit) {
        this.retrofit = retrofit;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        Gson jsonConverter = new GsonBuilder()
                .setLenient()
                .create();

        openWeatherRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.openweathermap.org/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(jsonConverter))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        weChatRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(jsonConverter))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * ErrorCodeException is checked and cannot leave Action1.call, so Exceptions.propagate wraps
     * it in an unchecked exception. Because this runs in doOnNext before map, the error reaches
     * the subscriber's onError and the envelope is never parsed.
     */
    Action1<ResultProto.Result> resultHandler = new Action1<ResultProto.Result>() {
        @Override
        public void call(ResultProto.Result result) {
            try {
                handleResult(result);
            } catch (ErrorCodeException e) {
                throw Exceptions.propagate(e);
            }
        }
    };

    /**
     * Does two independent steps on each envelope: it first applies any user blob in us, then
     * checks the result code.
     */
    private void handleResult(ResultProto.Result result) throws ErrorCodeException {
        SharedPreferences prefs = App.getInstance().getPrefs();
        // The user blob is applied only when us is non-empty and the notice flag is set. Any
        // decode or parse failure inside is printed and swallowed, so the code check below still
        // runs.
        if (!result.getUs().isEmpty()) {
            if (AppUtils.hasNoticeFlag()) {
                Gson jsonHelper = new Gson();
                try {
                    // us carries Base64 text (NO_WRAP, no line breaks) that decodes to the JSON of
                    // an AU object.
                    String au = new String(Base64.decode(result.getUs().toByteArray(), Base64.NO_WRAP));
                    Log.d("NW", "handleServerError: " + au);
                    AU au2 = jsonHelper.fromJson(au, AU.class);
                    String nick = au2.nk;
                    String desc = au2.ds;
                    // Nickname and description are blanked before re-serialising, so the JSON
                    // stored under au leaves them out and they live only under their own keys.
                    // apply() writes the preferences asynchronously.
                    au2.nk = "";
                    au2.ds = "";
                    String redo = jsonHelper.toJson(au2);
                    prefs.edit()
                            .putString("au", redo)
                            .putString("nick", nick)
                            .putString("desc", desc)
                            .putInt("file_size_type", au2.lo)
                            .apply();
                    AppLog.info("NW", "s au: " + au2.getUserId());
                    // Runs only after the new user data has been queued for saving.
                    AppUtils.clearProviderUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Zero means success. Any other code throws, so callers never see a parsed value for a
        // failed call. A 401 clears the provider user first, but only when an account exists.
        if (result.getCode() != 0) {
            if (result.getCode() == 401 && AppUtils.hasAccount()) {
                AppUtils.clearProviderUser();
            }
            throw new ErrorCodeException(result.getCode());
        }
    }

    /**
     * Must be used through an anonymous subclass, as in new ResultCallback<Point>() {}, because
     * the target type is read from the subclass's generic superclass at runtime.
     */
    private static abstract class ResultCallback<T> implements Func1<ResultProto.Result, T> {

        private Type resolveResultType() {
            // For the anonymous subclass this yields ResultCallback<Point>, so argument 0 is
            // Point. A raw subclass would return a plain Class, and this cast would throw
            // ClassCastException.
            ParameterizedType superclass = (ParameterizedType) ResultCallback.this.getClass().getGenericSuperclass();
            Type type = superclass.getActualTypeArguments()[0];
            // canonicalize normalises the reflected Type into the form Gson expects before it is
            // used in fromJson.
            Type itemType = $Gson$Types.canonicalize(type);
            return itemType;
        }

        @Override
        public T call(ResultProto.Result result) {
            return parseResult(result, resolveResultType());
        }

    }

    /**
     * Returns null when the envelope or its payload m is missing or empty, which is what the Void
     * endpoints normally emit. Field t picks the payload encoding: 1 gunzipWrapped, 2 plain
     * gunzip, 3 Base64, and any other value raw bytes. Every branch ends in Gson.fromJson against
     * the given type.
     */
    private static <T> T parseResult(ResultProto.Result result, Type type) {
        if (result == null)
            return null;
        if (result.getM().isEmpty())
            return null;
        Gson jsonConverter = new Gson();
        if (result.getT() == 1) {
            // The timing log records compressed size, expanded size and elapsed milliseconds for
            // the decode.
            long start = System.currentTimeMillis();
            byte[] b = ZipUtils.gunzipWrapped(result.getM().toByteArray());
            AppLog.info("NW", "b: " + result.getM().size() + " -> " + b.length + ", " + (System.currentTimeMillis() - start));
            String json = new String(b, StandardCharsets.UTF_8);
            return jsonConverter.fromJson(json, type);
        } else if (result.getT() == 2) {
            long start = System.currentTimeMillis();
            byte[] g = ZipUtils.gunzip(result.getM().toByteArray());
            AppLog.info("NW", "g: " + result.getM().size() + " -> " + g.length + ", " + (System.currentTimeMillis() - start));
            String json = new String(g, StandardCharsets.UTF_8);
            Log.d("NW", "resultToObject: " + json);
            return jsonConverter.fromJson(json, type);
        } else if (result.getT() == 3) {
            // Base64 text is decoded with NO_WRAP, the same flag used for the us field.
            String json = new String(Base64.decode(result.getM().toByteArray(), Base64.NO_WRAP));
            return jsonConverter.fromJson(json, type);
        } else {
            // The raw branch uses the platform default charset rather than explicit UTF-8.
            String json = new String(result.getM().toByteArray());
            return jsonConverter.fromJson(json, type);
        }
    }

    /**
     * Same pattern as every Observable endpoint below: create the proxy, check the envelope in
     * doOnNext, then decode into the callback's type argument. Nothing runs until the Observable
     * is subscribed.
     */
    public Observable<Point> fetchPoints() {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchPoints()
                .doOnNext(resultHandler)
                .map(new ResultCallback<Point>() {
                });
    }

    /**
     * Decodes the payload into CR and shares that target type with syncCollections.
     */
    public Observable<CR> fetchCollections(UserService.CP cp) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchCollections(cp)
                .doOnNext(resultHandler)
                .map(new ResultCallback<CR>() {
                });
    }

    public Observable<CR> syncCollections(UserService.CP sp) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .syncCollections(sp)
                .doOnNext(resultHandler)
                .map(new ResultCallback<CR>() {
                });
    }

    public Observable<DS> fetchSyncInfo(UserService.SP sp) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchSyncInfo(sp)
                .doOnNext(resultHandler)
                .map(new ResultCallback<DS>() {
                });
    }

    /**
     * A Long target means the payload must decode to a single JSON number.
     */
    public Observable<Long> fetchSyncIds() {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchSyncIds()
                .doOnNext(resultHandler)
                .map(new ResultCallback<Long>() {
                });
    }

    /**
     * Blocks the calling thread through execute(). ErrorCodeException from handleResult is thrown
     * directly rather than through a stream. The payload is decoded to DS using an explicit class
     * instead of a ResultCallback.
     */
    public DS uploadSync(UserService.SSP sp) throws Exception {
        UserService userService = retrofit.create(UserService.class);
        ResultProto.Result result = userService
                .uploadSync(sp)
                .execute()
                .body();
        handleResult(result);
        return parseResult(result, DS.class);
    }

    /**
     * The only endpoint here built from StateService rather than UserService, though from the same
     * Retrofit instance.
     */
    public Observable<Integer> uploadState(StateService.StateParams sp) {
        StateService stateService = retrofit.create(StateService.class);
        return stateService
                .uploadState(sp)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Integer>() {
                });
    }

    /**
     * With Void as the target, the subscriber only learns success or failure; the emitted value is
     * normally null.
     */
    public Observable<Void> updateBookmark(UserService.BMP bmp) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .updateBookmark(bmp)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    public Observable<Void> updateUserInfo(UserService.UU up) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .updateUserInfo(up)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    /**
     * Because resultHandler runs first, any user data in a successful login envelope is already
     * queued for saving when the LG value is emitted.
     */
    public Observable<LG> login(UserService.LP lp) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .login(lp)
                .doOnNext(resultHandler)
                .map(new ResultCallback<LG>() {
                });
    }

    public Observable<Void> register(UserService.RP rp) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .register(rp)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    public Observable<Void> resetPassword(UserService.RS rs) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .resetPassword(rs)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    /**
     * fetchPosts, searchPosts and fetchFollowUsers all decode into PI.
     */
    public Observable<PI> fetchPosts() {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchPosts()
                .doOnNext(resultHandler)
                .map(new ResultCallback<PI>() {
                });

    }

    public Observable<CC> fetchCities() {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchCities()
                .doOnNext(resultHandler)
                .map(new ResultCallback<CC>() {
                });
    }

    public Observable<PI> searchPosts(PP pp) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .searchPosts(pp)
                .doOnNext(resultHandler)
                .map(new ResultCallback<PI>() {
                });
    }

    public Observable<PI> fetchFollowUsers() {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchFollowUsers()
                .doOnNext(resultHandler)
                .map(new ResultCallback<PI>() {
                });
    }

    public Observable<Void> checkBinding(UserService.RC rc) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .checkBinding(rc)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    public Observable<Void> resendCode(UserService.RC rc) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .resendCode(rc)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    public Observable<Void> cancelRecord(UserService.RC rc) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .cancelRecord(rc)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    /**
     * Decodes into LG, the same type login uses.
     */
    public Observable<LG> fetchWishList(UserService.WC wc) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchWishList(wc)
                .doOnNext(resultHandler)
                .map(new ResultCallback<LG>() {
                });
    }

    public Observable<Void> bindWeibo(UserService.WC wc) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .bindWeibo(wc)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    public Observable<Void> submitFeedback(Feedback f) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .submitFeedback(f)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    /**
     * A String target means the payload must decode to a JSON string value, not an object.
     */
    public Observable<String> fetchAppConfig() {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchAppConfig()
                .doOnNext(resultHandler)
                .map(new ResultCallback<String>() {
                });
    }

    public Observable<String> fetchWallpapers() {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .fetchWallpapers()
                .doOnNext(resultHandler)
                .map(new ResultCallback<String>() {
                });
    }

    /**
     * The Point model itself is sent as the request argument, while the reply carries no value.
     */
    public Observable<Void> submitPoint(Point ps) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .submitPoint(ps)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    public Observable<Void> updateDiaryPublic(UserService.US us) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .updateDiaryPublic(us)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    public Observable<Void> uploadDiary(UserService.WDP wdp) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .uploadDiary(wdp)
                .doOnNext(resultHandler)
                .map(new ResultCallback<Void>() {
                });
    }

    /**
     * Decodes the reply into LOR after the same code check as every other endpoint.
     */
    public Observable<LOR> followLocation(UserService.LOP lop) {
        UserService userService = retrofit.create(UserService.class);
        return userService
                .followLocation(lop)
                .doOnNext(resultHandler)
                .map(new ResultCallback<LOR>() {
                });
    }

}
