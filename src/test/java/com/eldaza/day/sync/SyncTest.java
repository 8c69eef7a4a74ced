/*
 * Runs the app's sync end to end against two servers: a WebDAV server reached over HTTP with the
 * configured login, and a DayServer started in this JVM, whose address reaches the app through the
 * day.baseUrl property. Before each test, signUp registers and signs in a new account named after
 * a random folder, turns premium on and subscribes the test to the event bus, so the sync's
 * success or error event lands in outcome. sync() and syncInWebDavActivity clear outcome, start a
 * sync and wait in awaitSync until it is set. The round trips upload two diaries, wipe the local
 * data, sync again and compare the picture downloaded back with the uploaded bytes; the other
 * tests cover the WebDAV password check, which host receives the stored sync credential, and an
 * edit conflict.
 */
package com.eldaza.day.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.History;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.event.SyncErrorEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import app.crypto.Crypto;
import app.util.FileDirs;
import app.imageload.ImageLoader;
import app.sync.SyncStrategy;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.DayServer;

/**
 * Sync as a signed-in premium user tries it: to the WebDAV server build/webdav.sh starts (its
 * address, user, password and folder from -Dwebdav.url/.user/.password/.dir or WEBDAV_URL/USER/
 * PASSWORD/DIR; the test fails when it isn't running) and to the Day cloud (the replacement server,
 * in-process, with the media store stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Each setting is read from a system property, then an environment variable, then the default
     * shown.
     */
    private static final String WEBDAV_URL = setting("webdav.url", "WEBDAV_URL", "http://127.0.0.1:8088/dav");
    private static final String WEBDAV_USER = setting("webdav.user", "WEBDAV_USER", "day");
    private static final String WEBDAV_PASSWORD = setting("webdav.password", "WEBDAV_PASSWORD", "day-webdav");
    /**
     * The server's storage on disk; the round trip reads uploaded files straight from dav under
     * it, so the server must run on this machine.
     */
    private static final File WEBDAV_DIR = new File(setting("webdav.dir", "WEBDAV_DIR", "/var/lib/day-webdav"), "dav");

    /**
     * Shared by every test of the class; started once in startServer.
     */
    private static DayServer server;
    private final LocalRepository db = App.getInstance().getDatabase();
    /** The account's name and, in the WebDAV tests, the test's own folder on that server. */
    private final String folder = "t" + UUID.randomUUID();
    /**
     * Set only after MKCOL is sent, so tearDown deletes only a folder this test made.
     */
    private boolean folderMade;
    /**
     * null while a sync runs; afterwards the SyncSuccessEvent, or the message of a SyncErrorEvent.
     */
    private Object outcome;

    private static String setting(String property, String env, String fallback) {
        // The environment value serves as the property's default, and value is null when neither
        // is set.
        String value = System.getProperty(property, System.getenv(env));
        return value != null ? value : fallback;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() reports the one chosen.
        server = DayServer.start(0, null);
        // The app's client reads its server address from this property.
        System.setProperty("day.baseUrl", server.baseUrl());
        // A fresh temporary folder for the media the server stores.
        System.setProperty("cos.store.dir", Files.createTempDirectory("cos").toString());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Removed so that the address of a stopped server does not outlive the class.
        System.clearProperty("day.baseUrl");
    }

    @Before
    public void signUp() {
        TestDiaries.emptyBook();
        UserService.RP account = new UserService.RP();
        // The account name also names the test's folder.
        account.pm = folder + "@example.org";
        account.ps = "secret1";
        // toBlocking().first() waits for the reply and throws when the call fails, which fails
        // setUp.
        App.getInstance().getRemoteService().register(account).toBlocking().first();
        signIn();
        // Registered after sign-in, so outcome hears only this test's syncs; the bus outlives the
        // test, so tearDown must unregister it.
        EventBus.getDefault().register(this);
    }

    /** Signs in through the app's client; premium is set by the test itself. */
    private void signIn() {
        UserService.LP login = new UserService.LP();
        login.la = folder + "@example.org";
        // The login password is sent through Crypto.encrypt, while register took it as entered.
        login.ls = Crypto.encrypt("YOUR_ENCRYPTION_KEY", "secret1");
        App.getInstance().getRemoteService().login(login).toBlocking().first();
        // Premium is a local flag, set here after each sign-in.
        App.getInstance().getPrefs().edit().putBoolean("ip", true).apply();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (folderMade) {
            // Removes the folder together with everything the sync put in it.
            webDav("DELETE", folder + "/");
        }
    }

    @Subscribe
    public void onSyncSuccess(SyncSuccessEvent event) {
        // Subscribers only store the outcome; awaitSync polls for it.
        outcome = event;
    }

    @Subscribe
    public void onSyncError(SyncErrorEvent event) {
        outcome = event.message;
    }

    @Test
    public void webDavCheckAcceptsOnlyTheRightPassword() {
        // The check needs an existing folder to answer.
        makeFolder();
        ActivityController<WebDavCheckActivity> controller = Robolectric.buildActivity(WebDavCheckActivity.class).setup();
        WebDavCheckActivity activity = controller.get();
        type(activity, R.id.urlInput, WEBDAV_URL + "/" + folder);
        type(activity, R.id.emailInput, WEBDAV_USER);
        // The right password with one extra character.
        type(activity, R.id.passwordInput, WEBDAV_PASSWORD + "x");
        activity.findViewById(R.id.button).performClick();
        // String.valueOf turns a missing toast into "null", so polling waits until a failure toast
        // appears.
        TestDiaries.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证失败"));
        // The full text adds the app's account-failure string to that prefix, and the screen stays
        // open.
        assertEquals("验证失败：" + activity.getString(R.string.jgy_account_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.passwordInput, WEBDAV_PASSWORD);
        activity.findViewById(R.id.button).performClick();
        // With the right password, the screen closes and records a passed check in webdav_check.
        TestDiaries.waitUntil(activity::isFinishing);
        assertTrue(App.getInstance().getPrefs().getBoolean("webdav_check", false));
        controller.pause().stop().destroy();
    }

    @Test
    public void webDavRoundTrip() throws Exception {
        makeFolder();
        writeTwoDiaries();
        syncInWebDavActivity();

        // The folder's diary subfolder on the server's disk.
        File remote = new File(WEBDAV_DIR, folder + "/diary");
        String json = FileUtils.readFileToString(new File(remote, "diary.json"), StandardCharsets.UTF_8);
        // Both diaries were written into diary.json.
        assertTrue(json.contains("first entry") && json.contains("second entry"));
        String image = db.findDiaryByUuid("d-1").getImages();
        // After upload, the local image path is replaced by its address on the server.
        assertTrue(image, image.startsWith(WEBDAV_URL + "/" + folder + "/diary/"));

        wipe();
        // The same screen flow restores everything from the server.
        syncInWebDavActivity();
        // Compares against the copy the server holds, found by the image's file name.
        assertBack(image, new File(remote, new File(image).getName()));
    }

    @Test
    public void cloudRoundTrip() throws Exception {
        // sync_type 1 sends the sync to the in-process server, which fetchSyncInfo then asks.
        App.getInstance().getPrefs().edit().putInt("sync_type", 1).apply();
        writeTwoDiaries();
        sync();
        String image = db.findDiaryByUuid("d-1").getImages();
        // The uploaded picture sits in the primary folder under the same file name as its remote
        // address.
        File stored = new File(new File(FileDirs.getPrimaryDir()), new File(image).getName());
        byte[] uploaded = Files.readAllBytes(stored.toPath());
        // The server now lists two diaries.
        assertEquals(2, App.getInstance().getRemoteService().fetchSyncInfo(new UserService.SP()).toBlocking().first().udl.size());

        // The bytes are copied out first because wipe empties the primary folder.
        File copy = File.createTempFile("uploaded", ".jpg");
        Files.write(copy.toPath(), uploaded);
        wipe();
        // wipe cleared the settings, so the sync type is set again.
        App.getInstance().getPrefs().edit().putInt("sync_type", 1).apply();
        sync();
        assertBack(image, copy);
    }

    @Test
    public void syncCredentialsStayOffOtherHosts() throws Exception {
        // jg_auth holds a Basic credential for the sync server.
        App.getInstance().getPrefs().edit().putInt("sync_type", 1).putString("jg_auth", Credentials.basic("me", "secret")).apply();
        // Written by the server's handler thread.
        String[] sent = new String[1];
        // Port 0 picks a free port on the loopback address.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            sent[0] = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            // Length 5 matches the five bytes of image.
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("image".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        other.start();
        try {
            // A picture address on this other host, not on the sync server.
            load("http://127.0.0.1:" + other.getAddress().getPort() + "/pictures/" + folder + ".jpg");
        } finally {
            // Stops in finally, so a failed load does not leave the server running.
            other.stop(0);
        }
        // A missing header becomes "null" through String.valueOf, which passes.
        assertFalse(sent[0], sent[0].contains(Credentials.basic("me", "secret")));
    }

    @Test
    public void conflictKeepsTheRemoteLoserInHistory() throws Exception {
        App.getInstance().getPrefs().edit().putInt("sync_type", 1).apply();
        // A fixed local time; the edits below sit one and two hours after it.
        DateTime written = new DateTime(2024, 5, 1, 9, 0);
        TestDiaries.save("d-1", written, "first entry");
        // The first sync puts the diary on the server.
        sync();

        // another device edits it, then this one edits it later, both before the next sync
        Diary other = db.findDiaryByUuid("d-1");
        other.setContent("edit on the other device");
        other.setUpdateTime(written.plusHours(1).getMillis());
        UserService.SSP upload = new UserService.SSP();
        upload.tSDL = Collections.singletonList(other);
        // Sends the other device's version, updated at +1h, straight to the server.
        App.getInstance().getRemoteService().uploadSync(upload);
        Diary mine = db.findDiaryByUuid("d-1");
        mine.setContent("edit on this device");
        mine.setUpdateTime(written.plusHours(2).getMillis());
        // Marked unsynced so that the next sync sends the local edit.
        mine.setIsSynced(false);
        db.updateDiary(mine);
        sync();

        // The later local edit, at +2h, wins.
        assertEquals("edit on this device", db.findDiaryByUuid("d-1").getContent());
        // The losing remote version is kept in history under its uuid and update time.
        History loser = db.findHistory("d-1", written.plusHours(1).getMillis());
        assertNotNull(loser);
        assertEquals("edit on the other device", loser.getContent());
        // The server now holds the winning local edit too.
        assertEquals("edit on this device", App.getInstance().getRemoteService()
                .fetchSyncInfo(new UserService.SP()).toBlocking().first().udl.get(0).getContent());
    }

    /** Two diaries, the first with a picked photo (a file outside the app's folders). */
    private void writeTwoDiaries() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // The bytes need not be an image; the round trip compares them as stored.
        Files.write(photo.toPath(), "not really a jpeg".getBytes(StandardCharsets.UTF_8));
        Diary first = TestDiaries.save("d-1", new DateTime(2024, 5, 1, 9, 0), "first entry");
        // The photo path is set after saving, and the diary is marked unsynced so that the sync
        // uploads it.
        first.setLocalImages(photo.getPath());
        first.setIsSynced(false);
        db.updateDiary(first);
        TestDiaries.save("d-2", new DateTime(2024, 5, 2, 9, 0), "second entry");
    }

    /** The user enters the server, account and password and starts the sync. */
    private void syncInWebDavActivity() {
        ActivityController<WebDavActivity> controller = Robolectric.buildActivity(WebDavActivity.class).setup();
        WebDavActivity activity = controller.get();
        // The address ends in the test's folder, with a trailing slash.
        type(activity, R.id.etUrl, WEBDAV_URL + "/" + folder + "/");
        type(activity, R.id.etAccount, WEBDAV_USER);
        type(activity, R.id.etPassword, WEBDAV_PASSWORD);
        // Cleared before the tap, so awaitSync waits for this sync's event.
        outcome = null;
        activity.findViewById(R.id.btn).performClick();
        awaitSync();
        // A successful sync closes the screen.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /** The app's data as after a reinstall: no diaries, pictures or settings; signed in again. */
    private void wipe() throws Exception {
        // Deletes every diary through the DAO.
        db.getDaoSession().getDiaryDao().deleteAll();
        FileUtils.cleanDirectory(new File(FileDirs.getPrimaryDir()));
        // commit writes the cleared settings before the next sign-in; clear also drops premium and
        // the sync type.
        App.getInstance().getPrefs().edit().clear().commit();
        // Signs in again, which sets premium once more.
        signIn();
    }

    /** The diaries are back, and their picture loads (downloaded) with the uploaded bytes. */
    private void assertBack(String image, File expected) throws Exception {
        assertEquals("first entry", db.findDiaryByUuid("d-1").getContent());
        assertEquals("second entry", db.findDiaryByUuid("d-2").getContent());
        // The restored diary keeps the remote image address.
        assertEquals(image, db.findDiaryByUuid("d-1").getImages());

        // After wipe the picture is not stored locally, so load downloads it.
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(load(image).toPath()));
    }

    /** Loads a picture as the list does, downloading it when it isn't stored yet. */
    private static File load(String image) {
        File[] loaded = new File[1];
        // onError throws inside the loader, and onLoaded stores the file for the poll below.
        ImageLoader.loadSized(App.getInstance(), image, null, false, 0, new ImageLoader.LoadCallback() {
            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onLoaded(File file, boolean cached) {
                loaded[0] = file;
            }
        }, null);
        TestDiaries.waitUntil(() -> loaded[0] != null);
        return loaded[0];
    }

    private void sync() {
        outcome = null;
        // pull starts the sync; its result arrives as an event, not as a return value.
        SyncStrategy.create().pull(App.getInstance(), App.getInstance().getGson(), db);
        awaitSync();
    }

    private void awaitSync() {
        TestDiaries.waitUntil(() -> outcome != null);
        // On failure, the message shows the error text held in outcome.
        assertTrue("sync failed: " + outcome, outcome instanceof SyncSuccessEvent);
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void makeFolder() {
        // MKCOL creates the folder on the WebDAV server.
        webDav("MKCOL", folder + "/");
        folderMade = true;
    }

    /** The test's own requests to the WebDAV server, to make and remove its folder. */
    private static void webDav(String method, String path) {
        // MKCOL and DELETE carry no body, so null is passed; the test's own Basic credential goes
        // in the header.
        Request request = new Request.Builder().url(WEBDAV_URL + "/" + path).method(method, null)
                .header("Authorization", Credentials.basic(WEBDAV_USER, WEBDAV_PASSWORD)).build();
        try {
            // The response is closed whatever its status; only a request that cannot complete
            // fails.
            new OkHttpClient().newCall(request).execute().close();
        } catch (Exception e) {
            // The message names the configured server, so a server that is not running is easy to
            // spot.
            throw new AssertionError("WebDAV server at " + WEBDAV_URL + " (build/webdav.sh): " + e.getMessage(), e);
        }
    }
}
