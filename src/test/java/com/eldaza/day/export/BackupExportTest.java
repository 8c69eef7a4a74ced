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
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.eldaza.day.App;
import com.eldaza.day.R;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util.FileDirs;

/**
 * Backup, restore and the exports, driven through their screens with three diaries (one with a
 * picture, in January, February and March 2023).
 */
@RunWith(RobolectricTestRunner.class)
public class BackupExportTest {

    private LocalRepository db;
    private File image;
    private File exportDir;

    @Before
    public void setUp() throws Exception {
        db = App.getInstance().getDatabase();
        exportDir = new File(FileDirs.getExportDir(App.getInstance()));
        image = new File(App.getInstance().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Category travel = new Category();
        travel.setName("Travel");
        travel.setUuid("c1");
        db.saveCategory(travel);
        save("u1", "January snow", 1, 5, "", "");
        save("u2", "February beach", 2, 10, image.getPath(), "Travel");
        save("u3", "March rain", 3, 15, "", "");
    }

    private void save(String uuid, String content, int month, int day, String images, String type) {
        Diary diary = new Diary();
        diary.setUuid(uuid);
        diary.setContent(content);
        diary.setLocalImages(images);
        diary.setType(type);
        diary.setCreateTime(new LocalDate(2023, month, day).toDateTimeAtStartOfDay().plusHours(9).getMillis());
        db.saveDiary(diary);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    /** Waits for the one file in the export folder whose name starts and ends so. */
    private File exported(String prefix, String suffix) throws Exception {
        File[] found = new File[1];
        waitFor(() -> {
            File[] files = exportDir.listFiles((d, n) -> n.startsWith(prefix) && n.endsWith(suffix));
            found[0] = files != null && files.length == 1 ? files[0] : null;
            return found[0] != null;
        });
        return found[0];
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
            return IOUtils.toString(zipFile.getInputStream(zipFile.getEntry(name)), StandardCharsets.UTF_8);
        }
    }

    private static void pickDate(Activity activity, int viewId, int year, int month, int day) {
        activity.findViewById(viewId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void backupThenWipeThenRestoreBringsBackDiariesAndPicture() throws Exception {
        ExportSelectActivity export = Robolectric.buildActivity(ExportSelectActivity.class).setup().get();
        export.findViewById(R.id.btnAll).performClick();
        File zip = exported("diary_backup_", ".zip");
        assertTrue(zip.getName().matches("diary_backup_\\d{8}_\\d{6}\\.zip"));
        List<String> names = entries(zip);
        assertTrue(names.containsAll(Arrays.asList("source.json", "category.json", "version", "imageu2-0.png")));
        assertEquals("0", read(zip, "version"));

        // wipe: no diaries, no categories, the picture gone
        db.getDaoSession().getDiaryDao().deleteAll();
        db.getDaoSession().getCategoryDao().deleteAll();
        db.getDaoSession().clear();
        assertTrue(image.delete());

        // restore through the import row: pick the zip
        ExportSetting2 settings = Robolectric.buildActivity(ExportSetting2.class).setup().get();
        settings.findViewById(R.id.viewImport).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(FilePickerActivity.RESULT_FILE_PATH, zip.getPath()));
        waitFor(() -> db.listActiveDiaries().size() == 3);

        Diary beach = db.findDiaryByUuid("u2");
        assertEquals("February beach", beach.getContent());
        File restored = new File(beach.getLocalImages());
        assertTrue(restored.exists());
        assertEquals(4, android.graphics.BitmapFactory.decodeFile(restored.getPath()).getWidth());
        assertTrue(db.hasCategoryNamed("Travel"));
        assertEquals("January snow", db.findDiaryByUuid("u1").getContent());

        // the same zip again adds nothing
        new app.backup.DiaryBackup(settings, App.getInstance().getGson(), db).importZip(zip.getPath());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, db.listActiveDiaries().size());
    }

    @Test
    public void dateRangeBackupHoldsOnlyTheRange() throws Exception {
        ExportSelectActivity export = Robolectric.buildActivity(ExportSelectActivity.class).setup().get();
        export.findViewById(R.id.btnOther).performClick();
        pickDate(export, R.id.tvStart, 2023, 2, 1);
        pickDate(export, R.id.tvEnd, 2023, 2, 28);
        waitFor(() -> export.findViewById(R.id.btnRender).isEnabled());
        export.findViewById(R.id.btnRender).performClick();
        String source = read(exported("diary_backup_", ".zip"), "source.json");
        assertTrue(source.contains("February beach"));
        assertFalse(source.contains("January snow"));
        assertFalse(source.contains("March rain"));
    }

    @Test
    public void textExportIsForPaidUsersAndWritesTheText() throws Exception {
        Intent intent = new Intent(App.getInstance(), PdfSelectActivity.class).putExtra("TYPE", 1);
        PdfSelectActivity select = Robolectric.buildActivity(PdfSelectActivity.class, intent).setup().get();
        select.findViewById(R.id.all).performClick();
        waitFor(() -> select.findViewById(R.id.btnRender).isEnabled());

        select.findViewById(R.id.btnRender).performClick();
        assertEquals(PayActivity.class.getName(), nextStarted(select));
        assertEquals(0, exportDir.listFiles((d, n) -> n.endsWith(".txt")).length);

        App.getInstance().getPrefs().edit().putBoolean("ip", true).apply();
        select.findViewById(R.id.btnRender).performClick();
        String text = FileUtils.readFileToString(exported("diary_", ".txt"), StandardCharsets.UTF_8);
        assertTrue(text.indexOf("January snow") < text.indexOf("February beach"));
        assertTrue(text.contains("2023-03-15 09:00\nMarch rain"));
        assertNull(nextStarted(select));
    }

    @Test
    public void pdfExportIsForPaidUsersAndWritesThePdf() throws Exception {
        Intent intent = new Intent(App.getInstance(), PdfActivity.class).putExtra("DIARY_LIST", new ArrayList<>(Arrays.asList("u1", "u2")));
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(pdf.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf((android.webkit.WebView) pdf.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("February beach"));
        assertFalse(html.contains("March rain"));

        shadowOf(pdf).clickMenuItem(R.id.action_export);
        assertEquals(PayActivity.class.getName(), nextStarted(pdf));

        App.getInstance().getPrefs().edit().putBoolean("ip", true).apply();
        shadowOf(pdf).clickMenuItem(R.id.action_export);
        assertNull(nextStarted(pdf));
        byte[] head = Arrays.copyOf(FileUtils.readFileToByteArray(exported("", ".pdf")), 5);
        assertArrayEquals("%PDF-".getBytes(StandardCharsets.US_ASCII), head);
    }

    @Test
    public void imageCardIsSavedAsPicture() throws Exception {
        Intent intent = new Intent(App.getInstance(), ExportImageActivity.class).putExtra("DIARY", db.findDiaryByUuid("u2"));
        ExportImageActivity card = Robolectric.buildActivity(ExportImageActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(card).clickMenuItem(R.id.action_export);
        File picture = exported("image", ".jpg");
        assertNotNull(android.graphics.BitmapFactory.decodeFile(picture.getPath()));
    }
}
