/*
 * Drives the account screens and the remote service against a DayServer started once for the whole
 * class, and checks the outcome through AppUtils' stored account and paid flag. Users come either
 * from the register screen or straight from the remote service's register call. Every screen is
 * opened through open, which records its controller so that destroyScreens can end each activity
 * after the test. The helpers find views by id, find buttons by their text, or gather every text
 * under a view.
 */
package com.eldaza.day.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
import com.eldaza.day.base.ErrorMessages;
import com.eldaza.day.data.UserService;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.user.UserInfoActivity2;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.crypto.Crypto;
import app.util.AppUtils;
import server.DayServer;

/**
 * Signing up, signing in and buying as a new user does it, against the app server's replacement
 * started in-process (App points app.constants.MonthNames.baseUrl at it through day.baseUrl).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Static, so one server serves every test in the class. startServer starts it before the first
     * test and stopServer stops it after the last.
     */
    private static DayServer server;
    /**
     * JUnit makes a new instance for each test, so this list holds only the controllers opened by
     * the current test.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = DayServer.start(0, null);
        // The property is set before any test builds an activity or calls the remote service, so
        // every request in the class goes to this server.
        System.setProperty("day.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : built) {
            // Takes each screen opened in the test through the rest of its lifecycle, so no
            // activity carries over into the next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void signUpThenSignIn() {
        String account = "in@ex.org";
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.etAccount, account);
        type(register, R.id.etPassword, "secret1");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        // The register button has no id and is found by its text. The agreement checkbox is ticked
        // just before the click.
        button(register, R.string.register).performClick();
        TestDiaries.waitUntil(register::isFinishing);
        // Registering alone stores no account, so a sign-in is still needed.
        assertFalse(AppUtils.hasAccount());

        LoginActivity login = open(LoginActivity.class);
        // The login screen opens with the account just registered already in etAccount, so only
        // the password is entered.
        assertEquals(account, text(login, R.id.etAccount));
        signIn(login, "secret1");
        TestDiaries.waitUntil(login::isFinishing);
        // After the sign-in, the stored auth info names the account, and a new account starts
        // unpaid.
        assertEquals(account, AppUtils.parseAuInfo().getUsername());
        assertFalse(AppUtils.isPaidFlag());

        UserInfoActivity2 info = open(UserInfoActivity2.class);
        // The name may sit in a nested layout, so shown gathers every text under userNameView. The
        // test only asks that the account appears somewhere in it.
        assertTrue(shown(info.findViewById(R.id.userNameView)).contains(account));
    }

    @Test
    public void wrongPasswordIsRefused() {
        String account = "no@ex.org";
        // signUp gives the account the password secret1, so secret2 below is wrong.
        signUp(account);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etAccount, account);
        signIn(login, "secret2");
        // The refusal is an androidx AlertDialog. Waiting on that type keeps an earlier dialog of
        // another kind from being taken for it.
        TestDiaries.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The expected text is the fixed prefix followed by the ErrorMessages text for code 101,
        // with null as the second argument.
        assertEquals("登录失败: " + ErrorMessages.getErrorMessage(101, null), message.getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.hasAccount());
    }

    @Test
    public void purchaseStaysUnpaid() {
        String account = "buy@ex.org";
        signUp(account);
        UserService.LP params = new UserService.LP();
        params.la = account;
        params.ls = Crypto.encrypt("YOUR_ENCRYPTION_KEY", "secret1");
        // Signs in through the remote service and blocks on the first result, so the pay screen
        // opens for a signed-in user without the login screen. Unlike signUp, the password here is
        // first run through Crypto.encrypt.
        App.getInstance().getRemoteService().login(params).toBlocking().first();

        PayActivity pay = open(PayActivity.class);
        TestDiaries.waitUntil(() -> App.cloudConfig != null);
        for (int method : new int[]{R.id.ivAli, R.id.ivWx}) {
            // Clears the toasts first. Otherwise the previous method's toast, which already
            // contains 403, would end the next wait at once.
            ShadowToast.reset();
            pay.findViewById(R.id.btnPay).performClick();
            // Runs the queued main-thread work so that the sheet opened by btnPay is shown before
            // getLatestDialog looks for it.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(method).performClick();
            // String.valueOf turns a missing toast into the text null, so the check returns false
            // instead of throwing while no toast has appeared.
            TestDiaries.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("403"));
            assertFalse(AppUtils.isPaidFlag());
            // The pay button is usable again after the attempt, so the second pass of the loop can
            // click it.
            assertTrue(pay.findViewById(R.id.btnPay).isEnabled());
        }
        // No order id was kept in the prefs; the default passed to getString comes back.
        assertEquals("", App.getInstance().getPrefs().getString("orderId", ""));
    }

    /**
     * Registers through the remote service with no screen and blocks on the first result. Every
     * account made this way has the password secret1.
     */
    private static void signUp(String account) {
        UserService.RP params = new UserService.RP();
        params.pm = account;
        params.ps = "secret1";
        App.getInstance().getRemoteService().register(params).toBlocking().first();
    }

    /**
     * Taps btnOther before typing the password and ticking the checkbox. The login button has no
     * id and is then found by its text.
     */
    private void signIn(LoginActivity login, String password) {
        login.findViewById(R.id.btnOther).performClick();
        type(login, R.id.etPassword, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        button(login, R.string.login).performClick();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup brings the screen to resumed. The controller is kept for destroyScreens.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        built.add(controller);
        return controller.get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The buttons the layouts bind by tag have no id: found by their word. */
    private static View button(Activity activity, int word) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view under the decor view whose text matches the resource string.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(word), View.FIND_VIEWS_WITH_TEXT);
        // A label with the same words may come first, so only a Button is returned. If no button
        // matches, the test fails with the missing text.
        for (View view : found) {
            if (view instanceof Button) {
                return view;
            }
        }
        throw new AssertionError("no button " + activity.getString(word));
    }

    private static String shown(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
