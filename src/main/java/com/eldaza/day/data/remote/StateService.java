/*
 * Retrofit interface whose uploadState POSTs StateParams as the request body to s/u2, emitting the
 * reply through an RxJava Observable.
 */
package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface StateService {

    @POST("s/u2")
    Observable<ResultProto.Result> uploadState(@Body StateParams stateParams);

    @Keep
    class StateParams {
        public String po;
        public int pp;
    }
}
