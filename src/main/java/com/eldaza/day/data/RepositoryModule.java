/*
 * Builds the three infrastructure objects the component caches: a greenDAO session over the local
 * notes database, a Retrofit client for the weather API and a Gson instance for app code. Each
 * method makes fresh objects on every call. Sharing comes only from the DoubleCheck wrappers in
 * the component, which reach these package-private methods through the factory classes in this
 * package.
 */
package com.eldaza.day.data;

import android.content.Context;
import android.util.Log;

import com.eldaza.day.data.local.DaoSession;
import com.eldaza.day.data.local.LocalDaoMaster;
import com.eldaza.day.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.greendao.database.Database;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryModule {

    DaoSession provideDaoSession(Context context) {
        Log.d("RepositoryModule", "provideDaoSession");
        DiaryOpenHelper devOpenHelper = new DiaryOpenHelper(context, "notes-db");
        // Getting the writable database creates or upgrades it, so DiaryOpenHelper.onUpgrade runs
        // here on the first access after a schema change.
        Database db = devOpenHelper.getWritableDb();
        return new LocalDaoMaster(db).createSession();
    }

    Retrofit provideRetrofit(){
        LogUtil.logVerbose("RepositoryModule", "provideRetrofitWithGson");

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs the request and response lines only, not headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .a(httpLoggingInterceptor)
                .build();

        // This Gson parses HTTP responses and is separate from the one provideGson returns.
        Gson gson = new GsonBuilder()
                .b()
                .create();

        return new Retrofit.Builder()
                .baseUrl("http://restapi.amap.com/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.a())
                .build();
    }

    Gson provideGson(){
        return new GsonBuilder()
                .a()
                .create();
    }

}
