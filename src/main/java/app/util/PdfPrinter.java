/*
 * Prints a WebView's content into a PDF file through PdfPrintHelper on A4 paper at 600 dpi with no
 * margins. The WebView supplies the PrintDocumentAdapter, and the write result is passed unchanged
 * to the caller's PrintCallback, which must therefore be non-null.
 */
package app.util;

import pdf.PdfPrintHelper;

import android.app.Activity;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;

import java.io.File;

public class PdfPrinter {
    public static void printToPdf(Activity activity, WebView webView, File pdfFile, String jobName, final PrintCallback callback) {
        // The resolution id and label are both "pdf"; 600 and 600 are horizontal and vertical dots
        // per inch.
        PrintAttributes printAttrs = new PrintAttributes.Builder().
                setMediaSize(PrintAttributes.MediaSize.ISO_A4).
                setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).
                setMinMargins(PrintAttributes.Margins.NO_MARGINS).
                build();
        PdfPrintHelper pdfPrintHelper = new PdfPrintHelper(printAttrs);
        PrintDocumentAdapter documentAdapter;
        PdfPrintHelper.WriteCallback writeCallback;
        // Both branches forward results the same way and differ only in the adapter factory: from
        // Lollipop the adapter is created with the document name "ONE DIARY PDF".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            documentAdapter = webView.createPrintDocumentAdapter("ONE DIARY PDF");
            writeCallback = new PdfPrintHelper.WriteCallback() {
                @Override
                public void onSuccess(String filePath) {
                    callback.onSuccess(filePath);
                }

                @Override
                public void onFailure() {
                    callback.onFailure();
                }
            };
        } else {
            documentAdapter = webView.createPrintDocumentAdapter();
            writeCallback = new PdfPrintHelper.WriteCallback() {
                @Override
                public void onSuccess(String filePath) {
                    callback.onSuccess(filePath);
                }

                @Override
                public void onFailure() {
                    callback.onFailure();
                }
            };
        }
        pdfPrintHelper.writePdf(documentAdapter, pdfFile, jobName, writeCallback);
    }

    public interface PrintCallback {
        void onSuccess(String filePath);

        void onFailure();
    }
}
