/*
 * Holds one payment record as a BmobObject: a user id, a version, an order id, a pay time and an
 * end time, an amount, a type code and a device string. The accessors only read and write fields.
 * Nothing here checks that payEndTime comes after payTime or that amount is positive.
 */
package com.eldaza.day.data.remote;

import android.support.annotation.Keep;

import cn.bmob.v3.BmobObject;

@Keep
public class PayInfo extends BmobObject {

    private String userId;
    private String version;
    private String orderId;
    /**
     * The unit of payTime and payEndTime is set by whoever writes them; both start at 0.
     */
    private long payTime;
    private long payEndTime;
    private double amount;
    private int type;
    private String device;


    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(long payEndTime) {
        this.payEndTime = payEndTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
