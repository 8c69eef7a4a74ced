/*
 * Declares the app's Retrofit endpoints and their request bodies. Each method pairs a path with a
 * POST body or a parameterless GET. The Observable methods send their request only when
 * subscribed, while uploadSync returns a Call that the caller executes itself. The public field
 * names of the body classes become the JSON keys, and @Keep stops shrinking from renaming them, so
 * renaming a field changes what the server receives.
 */
package com.eldaza.day.data;

import androidx.annotation.Keep;

import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.data.remote.Feedback;
import com.eldaza.day.data.remote.PP;
import com.eldaza.day.data.remote.Point;
import com.eldaza.day.data.remote.ResultProto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The app's own server API as UserRemoteClient calls it. Every reply is a ResultProto.Result;
 * bodies go out as JSON of the parameter classes below.
 */
public interface UserService {

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this interface.
     */
    @POST("u/l")
    Observable<ResultProto.Result> login(@Body LP lp);

    @POST("u/r")
    Observable<ResultProto.Result> register(@Body RP rp);

    @POST("u/p")
    Observable<ResultProto.Result> resetPassword(@Body RS rs);

    @POST("u/up")
    Observable<ResultProto.Result> updateDiaryPublic(@Body US us);

    /**
     * RC is the body for this call and the next two, so all three send only pm.
     */
    @POST("u/c")
    Observable<ResultProto.Result> resendCode(@Body RC rc);

    @POST("u/cb")
    Observable<ResultProto.Result> checkBinding(@Body RC rc);

    @POST("u/cr")
    Observable<ResultProto.Result> cancelRecord(@Body RC rc);

    @POST("u/bm")
    Observable<ResultProto.Result> updateBookmark(@Body BMP bmp);

    @POST("u/uu")
    Observable<ResultProto.Result> updateUserInfo(@Body UU uu);

    @POST("u/w")
    Observable<ResultProto.Result> fetchWishList(@Body WC wc);

    @POST("u/wb")
    Observable<ResultProto.Result> bindWeibo(@Body WC wc);

    @POST("y/i")
    Observable<ResultProto.Result> fetchSyncInfo(@Body SP sp);

    /**
     * GET calls send no body; any identification must come from outside these parameters.
     */
    @GET("y/s")
    Observable<ResultProto.Result> fetchSyncIds();

    /**
     * The one blocking call: UserRemoteClient executes it on the sync thread.
     */
    @POST("y/u")
    Call<ResultProto.Result> uploadSync(@Body SSP ssp);

    /**
     * This call and syncCollections share CP, with isU choosing which fields matter.
     */
    @POST("c/f")
    Observable<ResultProto.Result> fetchCollections(@Body CP cp);

    @POST("c/s")
    Observable<ResultProto.Result> syncCollections(@Body CP cp);

    @GET("p/f")
    Observable<ResultProto.Result> fetchPoints();

    /**
     * Point, PP and Feedback are sent as JSON just as they are, with no wrapper class.
     */
    @POST("p/s")
    Observable<ResultProto.Result> submitPoint(@Body Point point);

    @GET("pi/f")
    Observable<ResultProto.Result> fetchPosts();

    @GET("pi/u")
    Observable<ResultProto.Result> fetchFollowUsers();

    @POST("pi/s")
    Observable<ResultProto.Result> searchPosts(@Body PP pp);

    @GET("cc")
    Observable<ResultProto.Result> fetchCities();

    @GET("k/a")
    Observable<ResultProto.Result> fetchAppConfig();

    @GET("k/w")
    Observable<ResultProto.Result> fetchWallpapers();

    @POST("f/s")
    Observable<ResultProto.Result> submitFeedback(@Body Feedback feedback);

    /**
     * WDP has no fields, so this body carries no data of its own.
     */
    @POST("d/u")
    Observable<ResultProto.Result> uploadDiary(@Body WDP wdp);

    @POST("l/f")
    Observable<ResultProto.Result> followLocation(@Body LOP lop);

    /** Login: account (mobile or e-mail) and the encrypted password. */
    @Keep
    class LP {
        public String la;
        public String ls;
    }

    /** Register: mobile or e-mail, password and the code sent to the mobile. */
    @Keep
    class RP {
        public String pm;
        public String ps;
        public String pc;
    }

    /** Reset password: mobile, code and the encrypted new password. */
    @Keep
    class RS {
        public String pm;
        public String pc;
        public String ps;
    }

    /** Update password: the encrypted old and new passwords. */
    @Keep
    class US {
        public String pso;
        public String psn;
    }

    /** The mobile a code is sent to. */
    @Keep
    class RC {
        public String pm;
    }

    /** Bind mobile: mobile, code and an optional encrypted password. */
    @Keep
    class BMP {
        public String pm;
        public String pc;
        public String ps;
    }

    /** User info update: nick and description; an unset one stays as it is. */
    @Keep
    class UU {
        public String pn;
        public String pd;
    }

    /**
     * This class has no fields, so its JSON body is an empty object.
     */
    @Keep
    class WC {
    }

    @Keep
    class WDP {
    }

    @Keep
    class LOP {
    }

    /** Sync info request: order, sync protocol, last sync time, pay type, last local sync. */
    @Keep
    class SP {
        /**
         * The primitive fields default to 0 when the caller does not set them, so a value is
         * always present.
         */
        public String po;
        public int pt;
        public long ps;
        public int ptp;
        public long ot;
    }

    /** Sync upload: last sync time and the changed categories, tags, records and diaries. */
    @Keep
    class SSP {
        /**
         * The lists hold the local entity classes themselves, so their fields form the upload
         * format.
         */
        public long sT;
        public List<Category> tSCL;
        public List<Tag> tSTL;
        public List<RecordModel> tSML;
        public List<Diary> tSDL;
    }

    /**
     * Media-store credentials: for an upload (isU) the bucket and region, for a download the
     * file url and whether it is a preview.
     */
    @Keep
    class CP {
        /**
         * isU defaults to false, so a caller that does not set it asks for download credentials.
         */
        public boolean isU;
        public String b;
        public String r;
        public String url;
        public boolean isPreview;
    }
}
