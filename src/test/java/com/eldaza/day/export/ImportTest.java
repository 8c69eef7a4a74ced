/*
 * Checks that each importer turns a tiny hand-written export into the expected active diaries.
 * Each zip test builds an archive in the cache folder with zip(), opens the import screen, taps
 * the format's row and answers the file-pick request it starts with the archive's path;
 * importOnScreen then polls the repository until the expected number of active diaries appears.
 * The JSON test walks the whole route instead, from the settings home through the real file
 * picker. The text test calls the importer directly, waits for its host activity to finish, and
 * then repeats the import to show that nothing is added twice.
 */
package com.eldaza.day.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.export.daygram.DaygramImporter;
import com.eldaza.day.setting.ExportSetting2;
import com.eldaza.day.setting.SettingActivity2;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import org.apache.commons.io.FileUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Imports from other diary apps, each with a small export made here: Day One, WithMe and Journey
 * ZIPs picked on the import screen, a diary-data JSON chosen in the file picker, and a Daygram text
 * export.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {

    private LocalRepository db;

    @Before
    public void setUp() throws Exception {
        db = App.getInstance().getDatabase();
        // The counts the tests wait for assume the book starts empty here.
        TestDiaries.emptyBook();
    }

    /** A zip in the cache folder holding name/content pairs. */
    private static File zip(String name, String... entries) throws Exception {
        // Files go in the app's cache folder; names repeat across tests, so a later zip with the
        // same name overwrites the earlier one.
        File file = new File(App.getInstance().getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // entries alternate name and content, so an odd count makes entries[i + 1] throw.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                // Contents are written as UTF-8 bytes.
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    /** Taps an import row and picks the file, as the user does on the import screen. */
    private List<Diary> importOnScreen(int row, File file, int count) throws Exception {
        // A new import screen for each call.
        ExportSetting2 settings = Robolectric.buildActivity(ExportSetting2.class).setup().get();
        settings.findViewById(row).performClick();
        // Takes the pick request the row started; receiveResult answers that same intent, so the
        // result reaches the row's request code.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        // RESULT_FILE_PATH is the key under which the picker itself returns the chosen path.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(FilePickerActivity.RESULT_FILE_PATH, file.getPath()));
        // The import runs in the background; polling stops when exactly count active diaries
        // exist.
        TestDiaries.waitUntil(() -> db.listActiveDiaries().size() == count);
        return db.listActiveDiaries();
    }

    @Test
    public void dayOneZip() throws Exception {
        File file = zip("dayone.zip",
                "Journal.json", "{\"entries\":[{\"uuid\":\"A1\",\"creationDate\":\"2023-04-01T10:00:00Z\","
                        + "\"text\":\"Spring walk\\n\\n![](dayone-moment://P1)\\n\",\"photos\":[{\"md5\":\"m1\",\"type\":\"jpeg\"}],"
                        + "\"weather\":{\"conditionsDescription\":\"Sunny\",\"temperatureCelsius\":18.4},"
                        + "\"location\":{\"placeName\":\"Park\",\"localityName\":\"Town\",\"latitude\":1.5,\"longitude\":2.5}}]}",
                "photos/m1.jpeg", "picture");
        Diary diary = importOnScreen(R.id.viewDAYONE, file, 1).get(0);
        // The image link line and the trailing blank lines are dropped from the text, leaving
        // Spring walk.
        assertEquals("Spring walk", diary.getContent());
        // The journal's file name, Journal.json, becomes the category, which is also created as a
        // category of its own.
        assertEquals("Journal", diary.getType());
        // 18.4 becomes 18℃, a whole degree.
        assertEquals("18℃", diary.getTemperature());
        // The place name is kept and the locality dropped.
        assertEquals("Park", diary.getAddress());
        // The UTC creation date is kept as the same instant.
        assertEquals(DateTime.parse("2023-04-01T10:00:00Z").getMillis(), diary.getCreateTime());
        // The photo, found by its md5 and type as photos/m1.jpeg, is copied to a local file.
        assertTrue(new File(diary.getLocalImages()).exists());
        assertTrue(db.hasCategoryNamed("Journal"));
    }

    @Test
    public void withMeZip() throws Exception {
        // The data sits in a JavaScript file, after a var data= prefix.
        File file = zip("withme.zip", "withme/data.js",
                "var data={\"nodes\":[{\"dateStr\":\"2023-05-01\",\"timeStr\":\"21:30\",\"blocks\":["
                        + "{\"type\":\"text\",\"content\":\"Line one\"},{\"type\":\"pic\",\"content\":\"a.jpg\"},"
                        + "{\"type\":\"text\",\"content\":\"Line two\"}]}]};",
                "withme/a.jpg", "picture");
        Diary diary = importOnScreen(R.id.viewWITHME, file, 1).get(0);
        // Text blocks join with a newline, and the picture block leaves the text.
        assertEquals("Line one\nLine two", diary.getContent());
        // dateStr and timeStr are read as a local time, as DateTime.parse without a zone reads
        // them.
        assertEquals(DateTime.parse("2023-05-01T21:30").getMillis(), diary.getCreateTime());
        // The local image is a copy of withme/a.jpg with its bytes intact.
        assertEquals("picture", FileUtils.readFileToString(new File(diary.getLocalImages()), StandardCharsets.UTF_8));
    }

    @Test
    public void journeyZip() throws Exception {
        // Local midnight in milliseconds, the form the date fields carry.
        long time = new LocalDate(2023, 6, 2).toDateTimeAtStartOfDay().getMillis();
        File file = zip("journey.zip",
                "j1.json", "{\"id\":\"j1\",\"text\":\"Lake day\",\"lat\":3.5,\"lon\":4.5,\"address\":\"Lake\","
                        + "\"date_journal\":" + time + ",\"date_modified\":" + time + ",\"photos\":[\"p1.jpg\"],"
                        + "\"weather\":{\"description\":\"Cloudy\"},\"tags\":[\"Trips\"]}",
                "p1.jpg", "picture");
        Diary diary = importOnScreen(R.id.viewJOURNEY, file, 1).get(0);
        assertEquals("Lake day", diary.getContent());
        assertEquals("Cloudy", diary.getWeather());
        // The first tag becomes the category.
        assertEquals("Trips", diary.getType());
        // date_journal becomes the creation time unchanged.
        assertEquals(time, diary.getCreateTime());
        assertTrue(new File(diary.getLocalImages()).exists());
    }

    @Test
    public void journeyEntryWithoutWeather() throws Exception {
        long time = new LocalDate(2023, 6, 3).toDateTimeAtStartOfDay().getMillis();
        // No weather, photos, tags or location: the import must still bring in the text.
        File file = zip("journey.zip", "j2.json", "{\"id\":\"j2\",\"text\":\"Quiet day\","
                + "\"date_journal\":" + time + ",\"date_modified\":" + time + "}");
        assertEquals("Quiet day", importOnScreen(R.id.viewJOURNEY, file, 1).get(0).getContent());
    }

    @Test
    public void diaryDataJsonPickedInThePicker() throws Exception {
        long time = new LocalDate(2023, 7, 3).toDateTimeAtStartOfDay().getMillis();
        // Placed at the external storage root, where the picker's listing is expected to show it.
        FileUtils.writeStringToFile(new File(Environment.getExternalStorageDirectory(), "diaries.json"), "[{\"title\":\"Hike\","
                + "\"diaryTime\":" + time + ",\"content\":\"[{\\\"textInfo\\\":{\\\"text\\\":\\\"Up the hill\\\"}}]\"}]", "UTF-8");
        SettingActivity2 home = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        home.findViewById(R.id.exportView).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // Fails when the intent from the settings home resolves to no activity.
        assertNotNull("the manifest declares the screen", home.getPackageManager().resolveActivity(open, 0));
        ExportSetting2 settings = Robolectric.buildActivity(ExportSetting2.class, open).setup().get();
        settings.findViewById(R.id.viewDiaryData).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        // The picker's list is the first child of its content view.
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // getPosition gives -1 when the file is not listed.
        int at = ((ArrayAdapter<String>) files.getAdapter()).getPosition("diaries.json");
        assertTrue("the picker offers the file", at >= 0);
        // Taps the row as the user would; the picker sets its result from that tap.
        files.performItemClick(null, at, at);
        // Hands the picker's result code and intent to the import screen, as the system would.
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestDiaries.waitUntil(() -> db.listActiveDiaries().size() == 1);
        Diary diary = db.listActiveDiaries().get(0);
        // The text block yields its text plus a newline.
        assertEquals("Up the hill\n", diary.getContent());
        assertEquals(time, diary.getCreateTime());
    }

    @Test
    public void daygramText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two entries, each under a date header that includes the day name.
        String text = "** Jan 05 Mon 2015 **\n\nFirst day\n\n** Jan 06 Tue 2015 **\n\nSecond day\n\n";
        // Runs the importer directly on the text, without any import screen.
        new DaygramImporter().importDiaries(activity, db, text);
        // The importer closes the host activity once it is done.
        TestDiaries.waitUntil(activity::isFinishing);
        List<Diary> diaries = db.listActiveDiaries();
        assertEquals(2, diaries.size());
        // The list is newest first: Second day, dated January 6, comes before First day.
        assertEquals("Second day", diaries.get(0).getContent());
        assertEquals(new LocalDate(2015, 1, 5).toDateTimeAtStartOfDay().getMillis(), diaries.get(1).getCreateTime());

        // the same export again adds nothing
        Activity again = Robolectric.buildActivity(Activity.class).setup().get();
        // A new host, since the first one has finished.
        new DaygramImporter().importDiaries(again, db, text);
        TestDiaries.waitUntil(again::isFinishing);
        // Entries already imported are not added a second time.
        assertEquals(2, db.listActiveDiaries().size());
    }
}
