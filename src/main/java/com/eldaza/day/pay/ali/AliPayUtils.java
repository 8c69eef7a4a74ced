/*
 * Builds a signed Alipay app-payment order in three steps. buildParams makes the parameter map,
 * sign signs its plain key=value form, and buildQueryString URL-encodes it. Both later steps walk
 * the same TreeMap, so the order that is signed matches the order that is sent, and sign returns a
 * ready "sign=..." pair.
 */
package com.eldaza.day.pay.ali;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The order string Alipay's PayTask takes for an app payment (alipay.trade.app.pay): the request
 * parameters, their query form and their RSA signature with the key the server hands out.
 */
public class AliPayUtils {

    /**
     * The request parameters, sorted by name (the order the signature is made in).
     */
    public static Map<String, String> buildParams(String appId, boolean rsa2, double amount, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("timeout_express", "30m");
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        // Locale.US keeps the decimal separator a dot in any device locale; an amount of 12.5
        // becomes "12.50", and 9.999 becomes "10.00".
        biz.addProperty("total_amount", String.format(Locale.US, "%.2f", amount));
        biz.addProperty("subject", subject);
        // A random UUID without its dashes gives a 32-character hex order number, new on every
        // call.
        biz.addProperty("out_trade_no", UUID.randomUUID().toString().replace("-", ""));

        // TreeMap keeps the keys in ascending order, e.g. app_id, biz_content, charset, method,
        // and both the query string and the signed content follow that order.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", appId);
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Device local time to the second, with no zone in the text.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * key=value pairs joined by "&", values URL-encoded.
     */
    public static String buildQueryString(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are encoded; the keys here are plain ASCII names. The space in the
            // timestamp becomes "+", and each colon becomes "%3A".
            sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * "sign=..." for the parameters: SHA256withRSA (RSA2) or SHA1withRSA over the plain
     * key=value pairs, with the Base64 PKCS#8 private key.
     */
    public static String sign(Map<String, String> params, String privateKey, boolean rsa2)
            throws GeneralSecurityException, UnsupportedEncodingException {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            // Values stay unencoded here: the signature covers the raw text, while the sent query
            // carries the encoded form.
            content.append(e.getKey()).append('=').append(e.getValue());
        }
        Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
        // The key string is Base64 for a PKCS#8 private key; one that decodes but is not a valid
        // RSA PKCS#8 key fails with InvalidKeySpecException.
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
        signature.update(content.toString().getBytes("UTF-8"));
        // NO_WRAP keeps line breaks out of the Base64 text, and URL encoding is needed because
        // that text can contain "+", "/" and "=".
        return "sign=" + URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
    }
}
