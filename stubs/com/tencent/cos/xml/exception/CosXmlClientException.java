// Stand-in for Tencent COS's CosXmlClientException (not served here), written from the app's
// callers: a request that failed on this side (e.g. an unreadable local file).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
