package com.eldaza.day.data.remote;

import androidx.annotation.Keep;

import http.Body;
import http.Endpoint;

import reactive.Observable;

public interface StateService {

    /**
     * The reply type is ResultProto.Result, not the Result class in this package.
     */
    @Endpoint("s/u2")
    Observable<ResultProto.Result> uploadState(@Body StateParams stateParams);

    @Keep
    class StateParams {
        public String po;
        public int pp;
    }
}
