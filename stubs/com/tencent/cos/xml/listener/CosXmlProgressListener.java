// Stand-in for Tencent COS's CosXmlProgressListener (not served here), written from the app's
// callers.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
