/*
 * Builds WeChat Pay requests: buildOrderXml makes the unified-order body, and buildPayParams makes
 * the fields for the client payment request. Both are signed by sign with the caller's key. Each
 * puts its fields in a TreeMap, so sign sees them in key order, and the sign entry goes in only
 * after signing.
 */
package com.eldaza.day.pay.wxpay;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * WeChat Pay for the app: the unified-order request (XML) and the parameters of the PayReq sent
 * to WeChat, each signed with MD5 under the key the server hands out.
 */
public class WeChatPayUtils {

    /** The app's WeChat ids are not in the tree; "appid" is what the callers give WXAPIFactory. */
    private static final String APP_ID = "appid";
    private static final String MCH_ID = "";

    /**
     * totalFee is an int copied unchanged into total_fee. The XML then lists every field, sign
     * included, in key order, each as <key><![CDATA[value]]></key>.
     */
    public static String buildOrderXml(String body, int totalFee, String key, String outTradeNo) {
        Map<String, Object> params = new TreeMap<>();
        params.put("appid", APP_ID);
        params.put("body", body);
        params.put("mch_id", MCH_ID);
        params.put("nonce_str", nonce());
        params.put("out_trade_no", outTradeNo);
        params.put("spbill_create_ip", "127.0.0.1");
        params.put("total_fee", totalFee);
        params.put("trade_type", "APP");
        // Signing happens before sign is put into the map, so the signature never covers itself.
        params.put("sign", sign(params, key));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, Object> e : params.entrySet()) {
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue())
                    .append("]]></").append(e.getKey()).append('>');
        }
        return xml.append("</xml>").toString();
    }

    /**
     * appid, partnerid, prepayid, package, noncestr, timestamp and their sign.
     */
    public static Map<String, Object> buildPayParams(String prepayId, String key) {
        Map<String, Object> params = new TreeMap<>();
        params.put("appid", APP_ID);
        params.put("noncestr", nonce());
        params.put("package", "Sign=WXPay");
        params.put("partnerid", MCH_ID);
        params.put("prepayid", prepayId);
        // Seconds since the epoch, stored as a Long; sign turns it into its decimal text.
        params.put("timestamp", System.currentTimeMillis() / 1000);
        params.put("sign", sign(params, key));
        return params;
    }

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Upper-case MD5 of the sorted non-empty pairs followed by "&key=". */
    private static String sign(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Null or empty values are left out of the signed string entirely.
            if (e.getValue() != null && !String.valueOf(e.getValue()).isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        // The key goes last, after the trailing "&" of the last pair; for pairs a=1 and b=2 the
        // input is "a=1&b=2&key=K".
        sb.append("key=").append(key);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so a digest that starts with a zero byte still gives
            // 32 hex digits, which are then upper-cased.
            return String.format("%032x", new BigInteger(1, md5)).toUpperCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this only rewraps
            // the checked exception as an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
