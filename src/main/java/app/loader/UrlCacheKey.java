/*
 * Glide cache key built from either a URL string or a java.net.URL plus request headers. Equality
 * and hashCode use the unescaped URL string and the headers, while the disk cache digest uses only
 * the URL's UTF-8 bytes. The escaped string and the parsed URL are computed lazily and kept.
 */
package app.loader;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class UrlCacheKey implements Key {
    private final Headers headers;
    private final String urlString;
    private final URL urlObject;
    private String stringUrl;
    private URL javaUrl;
    private int hashCode_cached;
    private volatile byte[] utf8Bytes;

    public UrlCacheKey(String str) {
        this(str, Headers.DEFAULT);
    }

    public UrlCacheKey(String str, Headers headers) {
        this.urlObject = null;
        // Rejects a null or empty string, so exactly one of urlString and urlObject is set in
        // every instance, and headers are never null.
        this.urlString = Preconditions.checkNotEmpty(str);
        this.headers = Preconditions.checkNotNull(headers);
    }

    public UrlCacheKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    public UrlCacheKey(URL url, Headers headers) {
        this.urlObject = Preconditions.checkNotNull(url);
        this.urlString = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    private byte[] getUtf8Bytes() {
        if(this.utf8Bytes == null) {
            this.utf8Bytes = this.getUrlString().getBytes(Key.CHARSET);
        }
        return this.utf8Bytes;
    }

    private String getEscapedUrl() {
        if(TextUtils.isEmpty(this.stringUrl)) {
            String result = this.urlString;
            if(TextUtils.isEmpty(result)) {
                result = Preconditions.checkNotNull(this.urlObject).toString();
            }
            this.stringUrl = Uri.encode(result, "@#&=*+-_.,:!?()/~\'%;$");
        }
        return this.stringUrl;
    }

    private URL toUrl() throws MalformedURLException {
        if(this.javaUrl == null) {
            this.javaUrl = new URL(this.getEscapedUrl());
        }
        return this.javaUrl;
    }

    /**
     * Headers are not fed in here, so two keys that differ only by headers share a disk cache
     * entry.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.getUtf8Bytes());
    }

    /**
     * Prefers the string given to the constructor and otherwise uses the URL's toString, so a
     * string key and a URL key with the same text compare equal.
     */
    public String getUrlString() {
        String s = this.urlString;
        if(s == null) {
            s = Preconditions.checkNotNull(this.urlObject).toString();
        }
        return s;
    }

    public Map<String, String> getHeaders() {
        return this.headers.getHeaders();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if(obj instanceof UrlCacheKey) {
            UrlCacheKey glideUrl = (UrlCacheKey) obj;
            if(this.getUrlString().equals(glideUrl.getUrlString()) && this.headers.equals(glideUrl.headers)) {
                equals = true;
            }
        }
        return equals;
    }

    public String getCacheKey() {
        return this.getEscapedUrl();
    }

    public URL toURL() throws MalformedURLException {
        return this.toUrl();
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed. The result is urlString.hashCode() * 31 +
        // headers.hashCode().
        if(this.hashCode_cached == 0) {
            this.hashCode_cached = this.getUrlString().hashCode();
            this.hashCode_cached = this.hashCode_cached * 31 + this.headers.hashCode();
        }
        return this.hashCode_cached;
    }

    @Override
    public String toString() {
        return this.getUrlString();
    }
}
