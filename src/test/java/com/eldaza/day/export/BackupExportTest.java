/*
 * Runs the diary backup, restore and the text, PDF and picture exports end to end under
 * Robolectric against the app's own database. setUp empties the book and saves three diaries at
 * 9:00 on 5 January, 10 February and 15 March 2023; the February one points at a 4×4 PNG in the
 * cache folder and has the type Travel, whose category is saved first. Each test taps through its
 * screen, then waits for the success toast or dialog and takes the single export-folder file
 * matching a prefix and suffix. The paid-only exports are tapped once without the "ip" pref, to
 * show the pay screen, and again with it set.
 */
package com.eldaza.day.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.setting.ExportSetting2;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.backup.DiaryBackup;
import app.util.FileDirs;

/**
 * Backup, restore and the exports, driven through their screens with three diaries (one with a
 * picture, in January, February and March 2023).
 */
@RunWith(RobolectricTestRunner.class)
public class BackupExportTest {

    private LocalRepository db;
    /**
     * The PNG on disk that diary u2 points at; the restore test deletes it to prove the picture
     * comes back from the zip.
     */
    private File image;
    private File exportDir;

    @Before
    public void setUp() throws Exception {
        db = App.getInstance().getDatabase();
        // past the first start: the privacy notice accepted, the welcome diary written (removed here)
        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).apply();
        TestDiaries.emptyBook();
        exportDir = new File(FileDirs.getExportDir(App.getInstance()));
        image = new File(App.getInstance().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4×4 bitmap, so a restored copy can be recognised later by decoding it and reading
            // a width of 4.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The Travel category is saved before u2 is given that type, so the category exists to be
        // backed up, wiped and looked up by name after restore.
        Category travel = new Category();
        travel.setName("Travel");
        travel.setUuid("c1");
        db.saveCategory(travel);
        save("u1", "January snow", 1, 5, "", "");
        save("u2", "February beach", 2, 10, image.getPath(), "Travel");
        save("u3", "March rain", 3, 15, "", "");
    }

    /**
     * The creation time is 9:00 local time on the given 2023 day; for example, month 3, day 15
     * gives 2023-03-15 09:00, the exact line the text export test searches for. An empty images or
     * type string leaves the diary without a picture or category.
     */
    private void save(String uuid, String content, int month, int day, String images, String type) {
        Diary diary = new Diary();
        diary.setUuid(uuid);
        diary.setContent(content);
        diary.setLocalImages(images);
        diary.setType(type);
        diary.setCreateTime(new LocalDate(2023, month, day).toDateTimeAtStartOfDay().plusHours(9).getMillis());
        db.saveDiary(diary);
    }

    /** Waits for the message that the export is done, then returns the one file in the export folder named so. */
    private File exported(String prefix, String suffix, Callable<Boolean> done) throws Exception {
        TestDiaries.waitUntil(done);
        // The filter keeps names with both the prefix and the suffix; an empty prefix, as in the
        // PDF test, matches every name with the suffix.
        File[] files = exportDir.listFiles((d, n) -> n.startsWith(prefix) && n.endsWith(suffix));
        // Exactly one match is required, so a second file with the same name pattern fails the
        // test rather than being picked at random.
        assertEquals(1, files.length);
        return files[0];
    }

    private static Callable<Boolean> toast(int message) {
        // The check becomes true only once the newest toast's text equals the string resource, so
        // waitUntil keeps polling until then.
        return () -> App.getInstance().getString(message).equals(ShadowToast.getTextOfLatestToast());
    }

    private static Callable<Boolean> dialog(String title) {
        return () -> {
            // No dialog, or a dialog without the AppCompat alert title view, yields false instead
            // of throwing, so this works as a polling condition; contentEquals compares against
            // the CharSequence title.
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView titleView = dialog == null ? null : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            return titleView != null && title.contentEquals(titleView.getText());
        };
    }

    private static List<String> entries(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(zipFile.entries())) {
                names.add(entry.getName());
            }
        }
        return names;
    }

    private static String read(File zip, String name) throws Exception {
        try (ZipFile zipFile = new ZipFile(zip)) {
            // Reads a single entry as UTF-8 text; the tests use it for the version marker and for
            // source.json.
            return IOUtils.toString(zipFile.getInputStream(zipFile.getEntry(name)), StandardCharsets.UTF_8);
        }
    }

    private static void pickDate(Activity activity, int viewId, int year, int month, int day) {
        activity.findViewById(viewId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are 1-based in the helper's arguments but 0-based in DatePickerDialog; for
        // example, (2023, 2, 1) sets index 1, which is 1 February.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so each call sees the next start;
        // null means nothing new was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void backupThenWipeThenRestoreBringsBackDiariesAndPicture() throws Exception {
        ExportSelectActivity export = Robolectric.buildActivity(ExportSelectActivity.class).setup().get();
        // The all-diaries button backs up the whole book.
        export.findViewById(R.id.btnAll).performClick();
        File zip = exported("diary_backup_", ".zip", toast(R.string.export_success));
        // The name carries an 8-digit date and a 6-digit time between underscores.
        assertTrue(zip.getName().matches("diary_backup_\\d{8}_\\d{6}\\.zip"));
        List<String> names = entries(zip);
        // Besides the diary and category JSON and a version marker, the zip stores u2's picture
        // under a name built from that diary's uuid.
        assertTrue(names.containsAll(Arrays.asList("source.json", "category.json", "version", "imageu2-0.png")));
        assertEquals("0", read(zip, "version"));

        // wipe: no diaries, no categories, the picture gone
        db.getDaoSession().getDiaryDao().deleteAll();
        // The wipe clears both tables. Clearing the DAO session drops entities it still holds in
        // memory, so the lookups after restore read rows from the database.
        db.getDaoSession().getCategoryDao().deleteAll();
        db.getDaoSession().clear();
        // The picture file is removed too, so the restore must write it back from the zip.
        assertTrue(image.delete());

        // restore through the import row: pick the zip
        ExportSetting2 settings = Robolectric.buildActivity(ExportSetting2.class).setup().get();
        settings.findViewById(R.id.viewImport).performClick();
        // The import row asks the file picker for a result; the test answers with the zip path as
        // the picker's result extra.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(FilePickerActivity.RESULT_FILE_PATH, zip.getPath()));
        // The import runs asynchronously; the diaries are read only after all three are active
        // again.
        TestDiaries.waitUntil(() -> db.listActiveDiaries().size() == 3);

        Diary beach = db.findDiaryByUuid("u2");
        assertEquals("February beach", beach.getContent());
        // The restored path comes from the diary record, and decoding a width of 4 shows it holds
        // the PNG from setUp.
        File restored = new File(beach.getLocalImages());
        assertTrue(restored.exists());
        assertEquals(4, android.graphics.BitmapFactory.decodeFile(restored.getPath()).getWidth());
        assertTrue(db.hasCategoryNamed("Travel"));
        assertEquals("January snow", db.findDiaryByUuid("u1").getContent());

        // the same zip again adds nothing; a zip not named like a backup is refused
        DiaryBackup backup = new DiaryBackup(settings, App.getInstance().getGson(), db);
        backup.importZip(zip.getPath());
        // Importing the same zip a second time reports that there is no new data, and the diary
        // count stays at 3.
        TestDiaries.waitUntil(toast(R.string.no_found_new_data));
        assertEquals(3, db.listActiveDiaries().size());
        File renamed = new File(zip.getParentFile(), "photos.zip");
        FileUtils.copyFile(zip, renamed);
        // The copy has the same contents but a name that is not a backup name, so refusal depends
        // on the file name alone.
        backup.importZip(renamed.getPath());
        // The error toast is checked at once, without waiting, so it must already be shown when
        // importZip returns.
        assertTrue(toast(R.string.diary_import_error).call());
    }

    @Test
    public void dateRangeBackupHoldsOnlyTheRange() throws Exception {
        ExportSelectActivity export = Robolectric.buildActivity(ExportSelectActivity.class).setup().get();
        // This button chooses a date range instead of the whole book; the render button is enabled
        // only after both dates are picked, hence the wait.
        export.findViewById(R.id.btnOther).performClick();
        pickDate(export, R.id.tvStart, 2023, 2, 1);
        pickDate(export, R.id.tvEnd, 2023, 2, 28);
        TestDiaries.waitUntil(() -> export.findViewById(R.id.btnRender).isEnabled());
        export.findViewById(R.id.btnRender).performClick();
        // The range 1 to 28 February covers only u2, dated 10 February; the January and March
        // diaries must be missing.
        String source = read(exported("diary_backup_", ".zip", toast(R.string.export_success)), "source.json");
        assertTrue(source.contains("February beach"));
        assertFalse(source.contains("January snow"));
        assertFalse(source.contains("March rain"));
    }

    @Test
    public void textExportIsForPaidUsersAndWritesTheText() throws Exception {
        // TYPE 1 puts the select screen into text-export mode.
        Intent intent = new Intent(App.getInstance(), PdfSelectActivity.class).putExtra("TYPE", 1);
        PdfSelectActivity select = Robolectric.buildActivity(PdfSelectActivity.class, intent).setup().get();
        select.findViewById(R.id.all).performClick();
        TestDiaries.waitUntil(() -> select.findViewById(R.id.btnRender).isEnabled());

        // Without the paid flag, the render tap opens the pay screen and writes no .txt file.
        select.findViewById(R.id.btnRender).performClick();
        assertEquals(PayActivity.class.getName(), nextStarted(select));
        assertEquals(0, exportDir.listFiles((d, n) -> n.endsWith(".txt")).length);

        App.getInstance().getPrefs().edit().putBoolean("ip", true).apply();
        select.findViewById(R.id.btnRender).performClick();
        // With "ip" set, the same tap writes diary_*.txt and shows a dialog with this title.
        String text = FileUtils.readFileToString(exported("diary_", ".txt", dialog("导出成功")), StandardCharsets.UTF_8);
        // Diaries are written oldest first.
        assertTrue(text.indexOf("January snow") < text.indexOf("February beach"));
        // Each diary starts with its creation time as yyyy-MM-dd HH:mm on its own line; 09:00
        // comes from save.
        assertTrue(text.contains("2023-03-15 09:00\nMarch rain"));
        // The earlier pay-screen intent was already consumed, so null shows the paid run starts no
        // screen.
        assertNull(nextStarted(select));
    }

    /** Stand-in for the web engine's printing, which Robolectric's WebView lacks: a one-page PDF. */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        /**
         * onLayout reports one page at once, and onWrite writes only a PDF header and trailer to
         * the given descriptor, reporting an IOException through onWriteFailed. The test then
         * checks just the leading %PDF- bytes.
         */
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                                     LayoutResultCallback callback, Bundle extras) {
                    // Passing true reports the layout as changed, which lets the print pipeline go
                    // on to call onWrite.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).setPageCount(1).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                                    WriteResultCallback callback) {
                    try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                        out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
                        callback.onWriteFinished(pages);
                    } catch (java.io.IOException e) {
                        callback.onWriteFailed(e.getMessage());
                    }
                }
            };
        }
    }

    /**
     * The printing shadow applies to this test only.
     */
    @Test
    @Config(shadows = PrintingWebView.class)
    public void pdfExportIsForPaidUsersAndWritesThePdf() throws Exception {
        // Only u1 and u2 are passed by uuid, so the rendered HTML must hold February's text and
        // not March's.
        Intent intent = new Intent(App.getInstance(), PdfActivity.class).putExtra("DIARY_LIST", new ArrayList<>(Arrays.asList("u1", "u2")));
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        WebView webView = pdf.findViewById(R.id.webView);
        // The page HTML is loaded asynchronously through loadDataWithBaseURL; the test waits until
        // the shadow has recorded that call.
        TestDiaries.waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("February beach"));
        assertFalse(html.contains("March rain"));

        // The export menu item first opens the pay screen, because "ip" is not set yet.
        shadowOf(pdf).clickMenuItem(R.id.action_export);
        assertEquals(PayActivity.class.getName(), nextStarted(pdf));

        App.getInstance().getPrefs().edit().putBoolean("ip", true).apply();
        shadowOf(pdf).clickMenuItem(R.id.action_export);
        assertNull(nextStarted(pdf));
        // The PDF name is a date and a 6-digit time, with no prefix.
        File pdfFile = exported("", ".pdf", dialog("导出成功"));
        assertTrue(pdfFile.getName().matches("\\d{4}-\\d{2}-\\d{2}_\\d{6}\\.pdf"));
        // Arrays.copyOf pads with zeros if the file is shorter than 5 bytes, so a short file fails
        // the comparison instead of throwing.
        byte[] head = Arrays.copyOf(FileUtils.readFileToByteArray(pdfFile), 5);
        assertArrayEquals("%PDF-".getBytes(StandardCharsets.US_ASCII), head);
    }

    /**
     * Native graphics mode makes views really render, so the saved JPEG holds pixels that
     * BitmapFactory can decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageCardIsSavedAsPicture() throws Exception {
        // The card screen receives the whole u2 Diary object as an extra, not a uuid.
        Intent intent = new Intent(App.getInstance(), ExportImageActivity.class).putExtra("DIARY", db.findDiaryByUuid("u2"));
        // visible() attaches the window so the card is measured and laid out before it is drawn to
        // a picture.
        ExportImageActivity card = Robolectric.buildActivity(ExportImageActivity.class, intent).setup().visible().get();
        // Idling the main looper runs posted layout and loading work before export.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(card).clickMenuItem(R.id.action_export);
        // The picture is written as image*.jpg, and the save_pic toast marks it as done.
        File picture = exported("image", ".jpg", toast(R.string.save_pic));
        assertNotNull(android.graphics.BitmapFactory.decodeFile(picture.getPath()));
    }
}
