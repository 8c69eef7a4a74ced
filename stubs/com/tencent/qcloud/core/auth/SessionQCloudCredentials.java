// Stand-in for Tencent Cloud's SessionQCloudCredentials (not served here), written from the app's
// callers: temporary keys for the object store, valid until expiredTime (seconds since 1970).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials {

    private final String secretId;
    private final long expiredTime;

    /**
     * The secretKey and token are dropped in this stub; the SDK keeps them to sign requests.
     */
    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime) {
        this.secretId = secretId;
        this.expiredTime = expiredTime;
    }

    /** True while the keys have an id and have not expired. */
    public boolean isValid() {
        return secretId != null && !secretId.isEmpty() && System.currentTimeMillis() / 1000 < expiredTime;
    }
}
