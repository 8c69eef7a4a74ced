/*
 * Order response holder: status, code and message wrapping order details; @Keep stops shrinkers
 * renaming fields.
 */
package com.eldaza.day.pay;

import androidx.annotation.Keep;

@Keep
public class PayOrder {

    public Data data;
    public String msg;
    public boolean status;
    public int code;

    @Keep
    public class Data {
        public int consume;
        public String createTime;
        public String goodsName;
        public String orderId;
    }

}
