/*
 * Drives the app lock through its real screens. setUp marks the privacy notice as shown and resets
 * the static last-unlock time and bypass flag, which would otherwise keep what an earlier test
 * left. The pattern test sets a pattern in lock settings and then starts the splash to meet the
 * confirm screen; follow checks each next started intent's class and builds that activity from it,
 * extras included. draw turns cell numbers into touch events, and typePin taps keypad buttons by
 * their labels. The paid flag "ip" decides whether the PIN and fingerprint switches open the pay
 * screen.
 */
package com.eldaza.day.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.preference.SwitchPreferenceCompat;

import com.eldaza.day.App;
import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.launch.SplashActivity;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.setting.LockSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.util.AppLockCallbacks;
import me.zhanghai.android.patternlock.PatternView;

/**
 * The app lock as a new user meets it: a pattern set from the lock settings guards the next start
 * and the return after lock_time in the background; PIN and fingerprint locks need the paid
 * version.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = App.getInstance().getPrefs();
        // commit writes synchronously, so the screens built next read the value.
        prefs.edit().putBoolean("show_p_dialog", true).commit();
        AppConfirmPatternActivity.lastUnlockTime = 0;
        AppLockCallbacks.bypassLock = false;
    }

    private static LockSettingActivity.LockSettingFragment fragment(Activity activity) {
        return (LockSettingActivity.LockSettingFragment) ((LockSettingActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.layout_settings);
    }

    /**
     * Building from the started intent carries its extras into the new activity.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Draws the cells (0..8, row by row) on the activity's pattern view with the finger. */
    private static void draw(Activity activity, int... cells) {
        PatternView view = activity.findViewById(R.id.pl_pattern);
        // The inner area is split into a 3×3 grid; for example, at 300×300 with no padding, w and
        // h are 100.
        float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float h = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Cell c is centred at column c % 3 and row c / 3; in the 300×300 example, cell 5 sits
            // at x 250, y 150.
            x = view.getPaddingLeft() + (cells[i] % 3 + 0.5f) * w;
            y = view.getPaddingTop() + (cells[i] / 3 + 0.5f) * h;
            // The first cell is a DOWN and the rest are MOVEs, all sharing one timestamp t.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP at the last point ends the gesture, and idling the main looper runs the pattern
        // callbacks it posts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typePin(Activity activity, String pin) {
        // The pad holds rows of Buttons; every button whose label equals the digit is clicked.
        ViewGroup pad = activity.findViewById(R.id.pinLockView);
        for (char digit : pin.toCharArray()) {
            for (int r = 0; r < pad.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) pad.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    Button key = (Button) row.getChildAt(c);
                    if (key.getText().toString().equals(String.valueOf(digit))) {
                        key.performClick();
                    }
                }
            }
        }
    }

    @Test
    public void patternSetInLockSettingsGuardsTheNextStart() {
        LockSettingActivity settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        fragment(settings).findPreference("lock").performClick();
        AppSetPatternActivity set = follow(settings, AppSetPatternActivity.class);
        View next = set.findViewById(R.id.pl_right_button);

        // The pattern is the top row and then down the right column; the right button moves from
        // the first draw to the confirm step.
        draw(set, 0, 1, 2, 5, 8);
        next.performClick();
        // The confirm draw is a different pattern: the left column and then the bottom row.
        draw(set, 0, 3, 6, 7, 8);
        // a different pattern on confirm is refused
        assertFalse(next.isEnabled());
        assertEquals("", prefs.getString("PATTERN_LOCK", ""));

        draw(set, 0, 1, 2, 5, 8);
        next.performClick();
        // Drawing the first pattern again confirms it; the screen finishes and a non-empty
        // PATTERN_LOCK is saved.
        assertTrue(set.isFinishing());
        assertFalse(prefs.getString("PATTERN_LOCK", "").isEmpty());

        // the next start stops at the pattern screen; only the right pattern opens the main list
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppConfirmPatternActivity confirm = follow(splash, AppConfirmPatternActivity.class);
        draw(confirm, 0, 3, 6, 7, 8);
        assertFalse(confirm.isFinishing());
        // A wrong pattern keeps the confirm screen open and starts nothing.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        draw(confirm, 0, 1, 2, 5, 8);
        assertEquals(MainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void lockAsksAgainOnlyAfterLockTimeInTheBackground() {
        // Any non-empty PATTERN_LOCK turns the lock on; lock_time is in seconds, as the 20 s and
        // 31 s steps below show.
        prefs.edit().putString("PATTERN_LOCK", "x").putString("lock_time", "30").commit();
        ActivityController<LockSettingActivity> screen = Robolectric.buildActivity(LockSettingActivity.class).setup();

        screen.pause().stop();
        // Moving lastUnlockTime back simulates time away without waiting; 20 s is under the 30 s
        // limit, so resuming asks for nothing.
        AppConfirmPatternActivity.lastUnlockTime -= 20_000; // back after 20 s
        screen.restart().start().resume();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        screen.pause().stop();
        AppConfirmPatternActivity.lastUnlockTime -= 31_000; // back after 31 s
        screen.restart().start().resume();
        Intent lock = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AppConfirmPatternActivity.class.getName(), lock.getComponent().getClassName());
        // The lock raised on return carries TO_MAIN set to false; the default of true would make a
        // missing extra fail too.
        assertFalse(lock.getBooleanExtra("TO_MAIN", true));
    }

    /**
     * Fingerprint hardware is reported present first, so the fingerprint switch is offered.
     * Without "ip", each switch opens the pay screen and stays unchecked, and no PIN is stored.
     */
    @Test
    public void pinAndFingerprintLocksNeedThePaidVersion() {
        ((ShadowFingerprintManager) Shadow.extract(App.getInstance().getSystemService(FingerprintManager.class)))
                .setIsHardwareDetected(true);
        LockSettingActivity settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        LockSettingActivity.LockSettingFragment fragment = fragment(settings);
        for (String key : new String[]{"lock_pin", "lock_finger"}) {
            fragment.findPreference(key).performClick();
            assertEquals(PayActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            assertFalse(((SwitchPreferenceCompat) fragment.findPreference(key)).isChecked());
        }
        assertEquals("", prefs.getString("pin_lock", ""));

        prefs.edit().putBoolean("ip", true).commit();
        fragment.findPreference("lock_pin").performClick();
        PinLockSetActivity pin = follow(settings, PinLockSetActivity.class);
        // The PIN is typed twice, to set it and to confirm it; only then is it saved and the
        // screen finishes.
        typePin(pin, "2580");
        typePin(pin, "2580");
        assertEquals("2580", prefs.getString("pin_lock", ""));
        assertTrue(pin.isFinishing());
    }

    @Test
    public void aPinKeptWithoutThePaidVersionStillOpensTheMainScreen() {
        // signing out removes the paid flag ("ip") but keeps the PIN
        prefs.edit().putString("pin_lock", "2580").putBoolean("ip", false).commit();
        // With a stored PIN but "ip" false, the splash goes straight to the main screen and asks
        // for no PIN.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
