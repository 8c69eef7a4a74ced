// Stand-in for Tencent COS's InitiateMultipartUpload (not served here), written from the app's
// callers: the id of a started multipart upload.
package com.tencent.cos.xml.model.tag;

public class InitiateMultipartUpload {

    public String uploadId;
}
