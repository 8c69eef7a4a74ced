// Stand-in for Tencent COS's CosXmlServiceException (not served here), written from the app's
// callers: a request the object store refused (e.g. AccessDenied, NoSuchKey).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private final String requestId;

    /**
     * Here the error code is only the message, unlike the SDK's getErrorCode.
     */
    public CosXmlServiceException(String errorCode, String requestId) {
        super(errorCode);
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
