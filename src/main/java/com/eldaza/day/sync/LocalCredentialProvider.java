/*
 * Builds signing credentials locally. Each call to a() takes the current time in epoch seconds and
 * forms a "start;end" window that runs for durationSeconds. It HMAC-SHA1 signs that window string
 * with the secret key. The signature, the secret id and the window are then passed to the b_2
 * constructor.
 */
package com.eldaza.day.sync;

import com.eldaza.day.util.LogUtil;
import com.tencent.a.a.b.b.h_2;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地Sign算法
 */
public class LocalCredentialProvider extends com.tencent.a.a.b.b.a_2 {

    /**
     * Length of each credential's validity window, in seconds, added to the start time.
     */
    private long durationSeconds;
    private String secretId;
    private String secretKey;

    public LocalCredentialProvider(String id, String key, long duration) {
        secretId = id;
        secretKey = key;
        durationSeconds = duration;
    }

    @Override
    protected h_2 a() throws com.tencent.a.a.b.c.a_2 {
        // Worked example: a start of 1000 and a duration of 600 give the window string
        // "1000;1600".
        long start = System.currentTimeMillis() / 1000;
        long end = start + durationSeconds;

        String qKeyTime = start + ";" + end;

        String signKey = sign(secretKey, qKeyTime);
        h_2 cred = new com.tencent.a.a.b.b.b_2(secretId, signKey, qKeyTime);
        return cred;
    }

    /**
     * Encodes both the key and the window as UTF-8 and passes the raw HMAC bytes to c.a_2.a. Any
     * encoding, algorithm or key exception is logged and the empty string is returned as the sign
     * key.
     */
    private String sign(String secretKey, String keyTime) {
        String signKey = "";
        try {
            byte[] keyBytes = secretKey.getBytes("utf-8");
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(keyTime.getBytes("utf-8"));
            signKey = com.tencent.cos.xml.c.a_2.a(rawHmac);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            LogUtil.logErrorWithThrowable("LocalCredentialProvider", "secretKeyToSignKey error", e);
        }
        return signKey;
    }
}
