/*
 * Exception handed to network callbacks, carrying either an int type or a NetWorkConstant state,
 * depending on which constructor built it.
 */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

/**
 * 网络请求错误类
 *
 */
public class LKNetWorkError extends Exception {

    /**
     * Set only by the int constructor. LKJsonRequest uses the state constructors, so type stays 0
     * for its errors.
     */
    public int type;

    public NetWorkConstant.NetWorkResponseState state;

    public LKNetWorkError(int type, String details, Throwable throwable) {
        super(details, throwable);
        this.type = type;
    }

    public LKNetWorkError(final NetWorkConstant.NetWorkResponseState state) {
        this.state = state;
    }

    public LKNetWorkError(final NetWorkConstant.NetWorkResponseState state, String details, Throwable throwable) {
        super(details, throwable);
        this.state = state;
    }

    public NetWorkConstant.NetWorkResponseState getState() {
        return state;
    }

    public int getType() {
        return type;
    }
}
