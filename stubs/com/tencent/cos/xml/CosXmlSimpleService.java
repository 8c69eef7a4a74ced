// Stand-in for Tencent COS's CosXmlSimpleService (not served here), written from the app's callers:
// an object store in a local folder.
package com.tencent.cos.xml;

import android.content.Context;
import android.net.Uri;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One folder per region and bucket, the object key as the path below it. The folder is the system
 * property "cos.store.dir", by default "cos" in the app's files dir. Requests need valid,
 * unexpired credentials.
 */
public class CosXmlSimpleService {

    public static final String STORE_DIR_PROPERTY = "cos.store.dir";

    private final File regionDir;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config) {
        String storeDir = System.getProperty(STORE_DIR_PROPERTY);
        File root = storeDir != null ? new File(storeDir) : new File(context.getFilesDir(), "cos");
        regionDir = new File(root, config.getRegion());
    }

    public CosXmlResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        String requestId = UUID.randomUUID().toString();
        File object = objectFile(request, requestId);
        copy(new File(request.getSrcPath()), object, request.getProgressListener());
        return result(object, requestId);
    }

    public CosXmlResult getObject(GetObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        String requestId = UUID.randomUUID().toString();
        File object = objectFile(request, requestId);
        if (!object.isFile()) {
            throw new CosXmlServiceException("NoSuchKey", requestId);
        }
        copy(object, new File(request.getDownloadPath()), request.getProgressListener());
        return result(object, requestId);
    }

    /** The object's file, after checking the credentials; keys may not leave their bucket. */
    private File objectFile(CosXmlRequest request, String requestId) throws CosXmlServiceException {
        if (request.getCredential() == null || !request.getCredential().isValid()) {
            throw new CosXmlServiceException("AccessDenied", requestId);
        }
        File bucketDir = new File(regionDir, request.getBucket());
        File object = new File(bucketDir, request.getCosPath());
        try {
            if (!object.getCanonicalPath().startsWith(bucketDir.getCanonicalPath() + File.separator)) {
                throw new CosXmlServiceException("InvalidObjectName", requestId);
            }
        } catch (IOException e) {
            throw new CosXmlServiceException("InvalidObjectName", requestId);
        }
        return object;
    }

    private static void copy(File from, File to, CosXmlProgressListener progress) throws CosXmlClientException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long total = from.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                done += read;
                if (progress != null) {
                    progress.onProgress(done, total);
                }
            }
        } catch (IOException e) {
            throw new CosXmlClientException(e.getMessage(), e);
        }
    }

    private static CosXmlResult result(File object, String requestId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-cos-request-id", requestId);
        headers.put("Content-Length", String.valueOf(object.length()));
        // The accessUrl is a file: URI of the stored copy in this stub, where the SDK returns the
        // object's https address.
        return new CosXmlResult(200, "OK", Uri.fromFile(object).toString(), headers);
    }
}
