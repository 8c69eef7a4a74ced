// Stand-in for Tencent COS's TransferManager (not served here), written from the app's callers:
// runs uploads and downloads of a CosXmlSimpleService in the background, as COSXMLTasks.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {

    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /** Uploads in one part; uploadId (of an earlier multipart upload) has nothing to resume. */
    public COSXMLTask upload(final PutObjectRequest request, String uploadId) {
        return new COSXMLTask(request, new COSXMLTask.Transfer() {
            @Override
            public CosXmlResult run() throws CosXmlClientException, CosXmlServiceException {
                return service.putObject(request);
            }
        });
    }

    public COSXMLTask download(Context context, final GetObjectRequest request) {
        return new COSXMLTask(request, new COSXMLTask.Transfer() {
            @Override
            public CosXmlResult run() throws CosXmlClientException, CosXmlServiceException {
                return service.getObject(request);
            }
        });
    }
}
