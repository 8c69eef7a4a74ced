// Stand-in for Tencent COS's CosXmlResult (not served here), written from the app's callers: the
// object store's answer to a request.
package com.tencent.cos.xml.model;

import java.util.Map;

public class CosXmlResult {

    public int httpCode;
    public String httpMessage;
    /** Where the object is kept. */
    public String accessUrl;
    private final Map<String, String> headers;

    public CosXmlResult(int httpCode, String httpMessage, String accessUrl, Map<String, String> headers) {
        this.httpCode = httpCode;
        this.httpMessage = httpMessage;
        this.accessUrl = accessUrl;
        this.headers = headers;
    }

    public String getHeader(String name) {
        return headers.get(name);
    }
}
