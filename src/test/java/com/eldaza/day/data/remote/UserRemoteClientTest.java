/*
 * Each test starts a DayServer in-process, points MonthNames.baseUrl at it, builds the client from
 * DataModule's Retrofit and registers one account, then stops the server afterwards. Setting the
 * URL before createRetrofit is what makes the client talk to this server. The login helper sends
 * the password through Crypto.encrypt, and the blocking calls turn server errors into exceptions
 * the tests can inspect.
 */
package com.eldaza.day.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldaza.day.data.UserService;
import com.eldaza.day.data.local.Diary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.constants.MonthNames;
import app.crypto.Crypto;
import app.diary.DataModule;
import app.diary.ErrorCodeException;
import app.util.AppUtils;
import server.DayServer;

/**
 * UserRemoteClient, built as App builds it, against the replacement server started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRemoteClientTest {

    private static final String ACCOUNT = "reader@example.org";

    private DayServer server;
    private UserRemoteClient client;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, and baseUrl reports the port that was chosen.
        server = DayServer.start(0, null);
        MonthNames.baseUrl = server.baseUrl();
        client = new UserRemoteClient(new DataModule().createRetrofit());
        UserService.RP register = new UserService.RP();
        register.pm = ACCOUNT;
        register.ps = "secret1";
        // first() blocks until the registration answer arrives, so every test starts with the
        // account in place.
        client.register(register).toBlocking().first();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private LG login(String password) {
        UserService.LP params = new UserService.LP();
        params.la = ACCOUNT;
        params.ls = Crypto.encrypt("YOUR_ENCRYPTION_KEY", password);
        return client.login(params).toBlocking().first();
    }

    @Test
    public void loginAcceptsOnlyTheRegisteredPassword() {
        LG result = login("secret1");
        assertEquals(ACCOUNT, result.au.getUsername());
        assertNull(result.pi);
        // the account sent in "us" was stored by the client's result handler
        assertEquals(result.au.getUserId(), AppUtils.parseAuInfo().getUserId());

        try {
            login("secret2");
            fail("wrong password accepted");
        } catch (RuntimeException e) {
            // A rejected login surfaces from the blocking call as a RuntimeException that wraps
            // the ErrorCodeException with the server's code.
            assertEquals(101, ((ErrorCodeException) e.getCause()).code);
        }
    }

    @Test
    public void uploadedDiaryComesBackFromSync() throws Exception {
        login("secret1");
        Diary diary = new Diary();
        diary.setUuid("d-1");
        diary.setContent("first entry");
        diary.setUpdateTime(1000);
        UserService.SSP upload = new UserService.SSP();
        upload.tSDL = Collections.singletonList(diary);
        // uploadSync is a plain blocking call, and its st becomes the since value used below.
        DS uploaded = client.uploadSync(upload);

        UserService.SP since = new UserService.SP();
        // An SP with no ps set returns every diary on the server.
        DS all = client.fetchSyncInfo(since).toBlocking().first();
        assertEquals("first entry", all.udl.get(0).getContent());
        since.ps = uploaded.st;
        // With ps set to the upload's st, nothing newer than that upload comes back.
        assertTrue(client.fetchSyncInfo(since).toBlocking().first().udl.isEmpty());
    }
}
