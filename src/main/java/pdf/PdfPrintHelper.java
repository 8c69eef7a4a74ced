/*
 * Drives a PrintDocumentAdapter through start, layout, write and finish without the print dialog,
 * so that all of its pages land in one file. The write is requested only from inside the layout
 * callback, and the file is opened there too, so a failed layout never touches the file. Each path
 * ends with one onFinish and then exactly one call on the caller's WriteCallback. The work is
 * asynchronous: writePdf can return before either callback method runs.
 */
package pdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;

/**
 * Runs a print adapter's layout and write steps straight into a PDF file (fileName in directory),
 * without the print dialog. The callback hears the file path on success.
 */
public class PdfPrintHelper {

    /**
     * Page size, resolution and margins used for every layout pass; one instance serves all
     * writePdf calls on this helper.
     */
    private final PrintAttributes printAttributes;

    public PdfPrintHelper(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    public void writePdf(final PrintDocumentAdapter adapter, File directory, String fileName, final WriteCallback callback) {
        // Only a path for now; nothing is created or truncated until layout has finished.
        final File pdfFile = new File(directory, fileName);

        // onStart comes before onLayout, and every outcome below calls onFinish, so the adapter
        // always sees a complete start and finish pair.
        adapter.onStart();
        // The info and changed values the layout reports are not used; a finished layout alone
        // triggers the write.
        adapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor output;
                try {
                    // MODE_TRUNCATE clears an older file at this path, so a shorter PDF leaves
                    // none of its old bytes behind.
                    output = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    // When the file cannot be opened, the write is never asked for, but the
                    // adapter is still finished before failure is reported.
                    adapter.onFinish();
                    callback.onFailure();
                    return;
                }
                // ALL_PAGES asks for every page. The new CancellationSignal is never cancelled
                // here, so the write ends only in success or failure.
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        // The descriptor is released before the path goes to the caller, who may
                        // open the file at once.
                        close(output);
                        adapter.onFinish();
                        callback.onSuccess(pdfFile.getAbsolutePath());
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        // The partly written file is not deleted; it stays at the path.
                        close(output);
                        adapter.onFinish();
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                adapter.onFinish();
                callback.onFailure();
            }
        }, null);
    }

    /**
     * Close errors are swallowed so that onFinish and the caller's callback still run.
     */
    private static void close(ParcelFileDescriptor output) {
        try {
            output.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The adapter's error text is dropped, so onFailure carries no reason.
     */
    public interface WriteCallback {
        void onSuccess(String filePath);

        void onFailure();
    }
}
