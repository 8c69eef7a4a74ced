// Stand-in for Tencent COS's COSXMLTask (not served here), written from the app's callers.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * One transfer running on its own thread; its result reaches the result listener whether that is
 * set before or after the transfer ends.
 */
public class COSXMLTask {

    interface Transfer {
        CosXmlResult run() throws CosXmlClientException, CosXmlServiceException;
    }

    private final CosXmlRequest request;
    private CosXmlResultListener resultListener;
    private boolean done;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    /**
     * Unlike the COS SDK, where TransferManager hands back separate upload and download task
     * subclasses (COSXMLUploadTask, COSXMLDownloadTask), this one class serves both and starts its
     * transfer on a fresh thread as soon as it is constructed.
     */
    COSXMLTask(CosXmlRequest request, final Transfer transfer) {
        this.request = request;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    finish(transfer.run(), null, null);
                } catch (CosXmlClientException e) {
                    finish(null, e, null);
                } catch (CosXmlServiceException e) {
                    finish(null, null, e);
                } catch (RuntimeException e) {
                    finish(null, new CosXmlClientException(String.valueOf(e.getMessage()), e), null);
                }
            }
        }, "cos-transfer").start();
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        request.setProgressListener(listener);
    }

    public void setInitMultipleUploadListener(InitMultipleUploadListener listener) {
        // Transfers here go in one part, so no multipart upload is ever started.
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        if (done) {
            deliver();
        }
    }

    private synchronized void finish(CosXmlResult result, CosXmlClientException clientException,
                                     CosXmlServiceException serviceException) {
        this.result = result;
        this.clientException = clientException;
        this.serviceException = serviceException;
        done = true;
        if (resultListener != null) {
            deliver();
        }
    }

    private void deliver() {
        if (result != null) {
            resultListener.onSuccess(request, result);
        } else {
            resultListener.onFail(request, clientException, serviceException);
        }
    }
}
