/*
 * Wraps the WeChat SDK response object unchanged so it can be posted as an event.
 */
package com.eldaza.day.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * A WeChat payment result.
 */
public class PayResultEvent {

    public BaseResp resp;

    public PayResultEvent(BaseResp resp) {
        this.resp = resp;
    }
}
