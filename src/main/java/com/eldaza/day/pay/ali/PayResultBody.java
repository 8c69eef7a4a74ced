/*
 * Gson target for the result JSON. @SerializedName maps the snake_case keys to resp and tradeNo,
 * and @Keep preserves the names that Gson reads by reflection.
 */
package com.eldaza.day.pay.ali;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * PayResult.getResult() parsed: Alipay's response to the app payment.
 */
@Keep
public class PayResultBody {

    @SerializedName("alipay_trade_app_pay_response")
    public Response resp;

    @Keep
    public static class Response {
        public String code;
        @SerializedName("trade_no")
        public String tradeNo;
    }
}
