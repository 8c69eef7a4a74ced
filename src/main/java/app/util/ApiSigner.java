/*
 * Serializes a sorted map to JSON with Gson, then either MD5-hashes it or encrypts it and
 * URL-encodes the result as UTF-8; the SortedMap keeps keys in order, so equal contents give equal
 * JSON and digest.
 */
package app.util;

import com.google.gson.Gson;

import app.crypto.Crypto;
import com.eldaza.day.util.Md5Utils;

import java.net.URLEncoder;
import java.util.SortedMap;

public class ApiSigner {
    public static String signPayload(SortedMap<String, Object> data) throws Exception {
        return Md5Utils.md5(new Gson().toJson(data));
    }

    public static String signUrlEncoded(SortedMap<String, Object> data) throws Exception {
        return URLEncoder.encode(Crypto.encrypt("YOUR_ENCRYPTION_KEY", new Gson().toJson(data)), "UTF-8");
    }
}
